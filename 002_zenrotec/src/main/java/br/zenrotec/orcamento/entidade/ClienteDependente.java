/*
 * Holds an int code and three strings. The strings default to "" so their getters return an empty
 * string rather than null until a setter stores something else.
 */
package br.zenrotec.orcamento.entidade;

public class ClienteDependente extends Entidade{

    private int cdCli;
    private String nmCli = "";
    private String nrCartao = "";
    private String cpf = "";

    public int getCdCli() {
        return cdCli;
    }

    public void setCdCli(int cdCli) {
        this.cdCli = cdCli;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getNmCli() {
        return nmCli;
    }

    public void setNmCli(String nmCli) {
        this.nmCli = nmCli;
    }

    public String getNrCartao() {
        return nrCartao;
    }

    public void setNrCartao(String nrCartao) {
        this.nrCartao = nrCartao;
    }

    /**
     * Joins code and name, so 7 and "ABC" give "7 - ABC". A null name prints as "7 - null" because
     * string concatenation renders null that way.
     */
    @Override
    public String toString() {
        return this.cdCli + " - " + nmCli;
    }
}
