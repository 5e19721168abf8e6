/*
 * Pairs a user code with a whole-number percDesc. As an int, percDesc cannot hold fractions, and
 * no bound is checked.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class UsuarioTeleVendas {

    private int cdUsu;
    private int percDesc;

    public int getCdUsu() {
        return cdUsu;
    }

    public void setCdUsu(int cdUsu) {
        this.cdUsu = cdUsu;
    }

    public int getPercDesc() {
        return percDesc;
    }

    public void setPercDesc(int percDesc) {
        this.percDesc = percDesc;
    }
}
