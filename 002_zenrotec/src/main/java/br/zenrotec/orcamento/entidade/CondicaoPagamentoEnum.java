/*
 * Lists seven fixed options, each with a display text and an a_vista flag; CHEQUE_A_PRAZO and
 * CARTAO_PARCELADO are false and the other five true. Because toString returns the display text,
 * name() is needed to get the constant's identifier.
 */
package br.zenrotec.orcamento.entidade;

public enum CondicaoPagamentoEnum {

    DINHEIRO("Dinheiro", true),
    CHEQUE_A_VISTA("Cheque á vista", true),
    CHEQUE_A_PRAZO("Cheque á prazo", false),
    CARTAO_DEBITO("Cartão de débito", true),
    CARTAO_CREDITO("Cartão de crédito", true),
    CARTAO_PARCELADO("Cartão parcelado", false),
    CONVENIO("Convênio", true);
    
    private String descricao;
    private boolean a_vista;

    private CondicaoPagamentoEnum(String descricao, boolean a_vista) {
        this.descricao = descricao;
        this.a_vista = a_vista;
    }

    public String getDescricao() {
        return descricao;
    }

    public boolean isA_vista() {
        return a_vista;
    }

    @Override
    public String toString() {
        return getDescricao();
    }
    

}
