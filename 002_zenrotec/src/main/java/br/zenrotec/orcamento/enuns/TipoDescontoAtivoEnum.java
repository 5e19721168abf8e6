package br.zenrotec.orcamento.enuns;

/**
 * Kind of active discount of a quotation item; num is the code stored in
 * tipo_desconto_linx_promo.
 */
public enum TipoDescontoAtivoEnum {

    PROMO_ATIVAS(1);

    private final int num;

    private TipoDescontoAtivoEnum(int num) {
        this.num = num;
    }

    /**
     * Use getNum, not ordinal(): PROMO_ATIVAS has ordinal 0 but num 1.
     */
    public int getNum() {
        return num;
    }
}
