package br.zenrotec.orcamento.enuns;

/**
 * Currency of a payment form (CD_TP_MOEDA of EST_FORMA_PGTO_MOEDA).
 */
public enum EMoeda {

    /**
     * Codes are fixed values, not ordinals.
     */
    DINHEIRO(1),
    CHEQUE_AVISTA(2),
    CHEQUE_APRAZO(3),
    CARTAO(4),
    CONVENIO(5),
    CREDIARIO(6),
    DUPLICATA(7),
    PBM(8);

    private final int codigo;

    private EMoeda(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    /**
     * Matches on codigo; an unlisted code returns null.
     */
    public static EMoeda fromCode(int code) {
        // A linear scan over the eight constants. A code such as 0 or 9 returns null, so callers
        // must check the result before use.
        for (EMoeda moeda : EMoeda.values()) {
            if (moeda.getCodigo() == code) {
                return moeda;
            }
        }
        return null;
    }
}
