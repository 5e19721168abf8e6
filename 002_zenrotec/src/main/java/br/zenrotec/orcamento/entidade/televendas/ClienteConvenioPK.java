/*
 * Pairs cdCli and cdConv but overrides neither equals nor hashCode, so two instances holding the
 * same values are not equal.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class ClienteConvenioPK {

    private int cdCli;
    private int cdConv;

    public int getCdCli() {
        return cdCli;
    }

    public void setCdCli(int cdCli) {
        this.cdCli = cdCli;
    }

    public int getCdConv() {
        return cdConv;
    }

    public void setCdConv(int cdConv) {
        this.cdConv = cdConv;
    }
}
