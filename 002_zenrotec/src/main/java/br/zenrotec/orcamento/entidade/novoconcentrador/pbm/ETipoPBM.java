package br.zenrotec.orcamento.entidade.novoconcentrador.pbm;

/**
 * PBM type of a quotation item, looked up by the operation code stored in TIPO_NOVO_PBM. No caller
 * names a type yet, so there are no constants and every lookup gives null.
 */
public enum ETipoPBM {

    ;

    /**
     * Final, so each constant's code is fixed by its declaration.
     */
    private final int cdOperacao;

    private ETipoPBM(int cdOperacao) {
        this.cdOperacao = cdOperacao;
    }

    public int getCdOperacao() {
        return cdOperacao;
    }

    /**
     * Matches on cdOperacao; an unlisted code returns null.
     */
    public static ETipoPBM fromCdOperacao(int cdOperacao) {
        // Linear scan in declaration order; if two constants share a code, the first one wins.
        for (ETipoPBM tipo : ETipoPBM.values()) {
            if (tipo.getCdOperacao() == cdOperacao) {
                return tipo;
            }
        }
        return null;
    }
}
