/*
 * Stores one telephone entry of a client as ddd plus telefone, along with cdCli, cdTelefone and
 * tipo. Equality and hashing look only at ddd and telefone, so two entries with the same number
 * under different cdCli or cdTelefone are equal. toString renders the number for display.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.Entidade;

import java.util.Objects;

public class ClienteTelefone extends Entidade {

    private int cdCli;
    private int cdTelefone;
    /**
     * Both start empty so toString and equals work on a new object, though the two-argument
     * constructor and setters may still store null.
     */
    private String ddd = "";
    private String telefone = "";
    private int tipo;

    public ClienteTelefone() {
    }

    public ClienteTelefone(String ddd, String telefone) {
        this.ddd = ddd;
        this.telefone = telefone;
    }

    public int getCdCli() {
        return cdCli;
    }

    public void setCdCli(int cdCli) {
        this.cdCli = cdCli;
    }

    public void setDdd(String ddd) {
        this.ddd = ddd;
    }

    public String getDdd() {
        return ddd;
    }

    public void setTelefone(String telefone) {
        this.telefone = telefone;
    }

    public String getTelefone() {
        return telefone;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public int getCdTelefone() {
        return cdTelefone;
    }

    public void setCdTelefone(int cdTelefone) {
        this.cdTelefone = cdTelefone;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal objects share a hash;
        // Objects.hashCode maps null to 0.
        int hash = 5;
        hash = 83 * hash + Objects.hashCode(this.ddd);
        hash = 83 * hash + Objects.hashCode(this.telefone);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance never equals a ClienteTelefone.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ClienteTelefone other = (ClienteTelefone) obj;
        if (!Objects.equals(this.ddd, other.ddd)) {
            return false;
        }
        return Objects.equals(this.telefone, other.telefone);
    }

    @Override
    public String toString() {
        // Trims both parts: ddd " 12 " with telefone "3456" gives "(12) 3456", a blank or null ddd
        // gives "3456", and a null or blank telefone gives "" even when ddd is set.
        if (this.ddd != null && !this.ddd.trim().isEmpty()
                && this.telefone != null && !this.telefone.trim().isEmpty()) {
            return "(" + this.ddd.trim() + ") " + this.telefone.trim();
        } else if ((this.ddd == null || this.ddd.trim().isEmpty())
                && this.telefone != null && !this.telefone.trim().isEmpty()) {
            return telefone.trim();
        } else {
            return "";
        }
    }

}
