/*
 * Describes one card type keyed by cdEmp, cdFilial and cdCtr, with its code, description, prefix
 * and status, as a mutable bean built on Entidade. Identity rests on those three ints alone:
 * equals and hashCode both use exactly them. Two instances with different card codes or
 * descriptions therefore still match. Changing any of the three after the object is placed in a
 * hash collection makes the entry unreachable by lookup. toString shows only the description.
 */
package br.zenrotec.orcamento.entidade;

public class TipoFidelidadeLinxPromo extends Entidade {
    //Atributos
    private int cdEmp;
    private int cdFilial;
    private int cdCtr;
    private String cdTpCartao;
    private String dsTpCartao;
    private String prefixoTpCartao;
    private int stsTpCartao;

    public TipoFidelidadeLinxPromo() {
    }

    /**
     * Sets all seven fields at once. The no-argument constructor instead leaves the ints at 0 and
     * the strings null.
     */
    public TipoFidelidadeLinxPromo(int cdEmp, int cdFilial,  int cdCtr,String cdTpCartao, String dsTpCartao, String prefixoTpCartao, int stsTpCartao) {
        this.cdEmp = cdEmp;
        this.cdFilial = cdFilial;
        this.cdCtr = cdCtr;
        this.cdTpCartao = cdTpCartao;
        this.dsTpCartao = dsTpCartao;
        this.prefixoTpCartao = prefixoTpCartao;
        this.stsTpCartao = stsTpCartao;
    }

    public int getCdEmp() {
        return cdEmp;
    }

    public void setCdEmp(int cdEmp) {
        this.cdEmp = cdEmp;
    }

    public int getCdFilial() {
        return cdFilial;
    }

    public void setCdFilial(int cdFilial) {
        this.cdFilial = cdFilial;
    }

    public String getCdTpCartao() {
        return cdTpCartao;
    }

    public void setCdTpCartao(String cdTpCartao) {
        this.cdTpCartao = cdTpCartao;
    }

    public String getDsTpCartao() {
        return dsTpCartao;
    }

    public void setDsTpCartao(String dsTpCartao) {
        this.dsTpCartao = dsTpCartao;
    }

    public String getPrefixoTpCartao() {
        return prefixoTpCartao;
    }

    public void setPrefixoTpCartao(String prefixoTpCartao) {
        this.prefixoTpCartao = prefixoTpCartao;
    }

    public int getStsTpCartao() {
        return stsTpCartao;
    }

    public void setStsTpCartao(int stsTpCartao) {
        this.stsTpCartao = stsTpCartao;
    }

    public int getCdCtr() {
        return cdCtr;
    }

    public void setCdCtr(int cdCtr) {
        this.cdCtr = cdCtr;
    }

    @Override
    public int hashCode() {
        // Example: cdEmp 1, cdFilial 2 and cdCtr 3 give 43*3+1=130, then 43*130+2=5592, then
        // 43*5592+3=240459.
        int hash = 3;
        hash = 43 * hash + this.cdEmp;
        hash = 43 * hash + this.cdFilial;
        hash = 43 * hash + this.cdCtr;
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
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TipoFidelidadeLinxPromo other = (TipoFidelidadeLinxPromo) obj;
        if (this.cdEmp != other.cdEmp) {
            return false;
        }
        if (this.cdFilial != other.cdFilial) {
            return false;
        }
        if (this.cdCtr != other.cdCtr) {
            return false;
        }
        return true;
    }

    
    @Override
    public String toString() {
        // Returns null when dsTpCartao was never set.
        return this.dsTpCartao;
    }
           
}
