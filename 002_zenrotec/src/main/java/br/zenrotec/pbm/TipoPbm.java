/*
 * Pairs each type with a fixed code; fromCode matches that code, not the ordinal, so 6 gives
 * FUNCIONAL_CARD and 4 gives null.
 */
package br.zenrotec.pbm;

public enum TipoPbm {

    E_PHARMA(3),
    FUNCIONAL_CARD(6);

    private final int codigo;

    private TipoPbm(int codigo) {
        this.codigo = codigo;
    }

    public int getCodigo() {
        return codigo;
    }

    public static TipoPbm fromCode(int code) {
        for (TipoPbm b : TipoPbm.values()) {
            if (b.getCodigo() == code) {
                return b;
            }
        }
        return null;
    }
}
