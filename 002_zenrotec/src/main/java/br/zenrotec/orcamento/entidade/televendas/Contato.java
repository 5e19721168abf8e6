/*
 * Holds one contact's fields as plain properties with no checks. cdCont and cdEmpEntega read 0
 * when unset, and the Strings read null.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class Contato {

    private String cargo;
    private int cdCont;
    /**
     * The accessors keep this spelling, getCdEmpEntega and setCdEmpEntega, so mappings by name
     * must use it.
     */
    private int cdEmpEntega;
    /**
     * ddd and telefone are Strings, so leading zeros and any formatting are kept as given. Nothing
     * joins or validates them.
     */
    private String ddd;
    private String dsContato;
    private String telefone;

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public int getCdCont() {
        return cdCont;
    }

    public void setCdCont(int cdCont) {
        this.cdCont = cdCont;
    }

    public int getCdEmpEntega() {
        return cdEmpEntega;
    }

    public void setCdEmpEntega(int cdEmpEntega) {
        this.cdEmpEntega = cdEmpEntega;
    }

    public String getDdd() {
        return ddd;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public String getDsContato() {
        return dsContato;
    }

    public void setDsContato(String dsContato) {
        this.dsContato = dsContato;
    }

    public String getTelefone() {
        return telefone;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }
}
