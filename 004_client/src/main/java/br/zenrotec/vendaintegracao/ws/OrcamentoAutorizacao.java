package br.zenrotec.vendaintegracao.ws;

/**
 * Release of a procedure given by a user for an order; one per procedure.
 */
public class OrcamentoAutorizacao extends br.zenrotec.orcamento.entidade.OrcamentoAutorizacao {

    private int cdProc;
    private int cdUsu;

    public int getCdProc() {
        return cdProc;
    }

    public void setCdProc(int cdProc) {
        this.cdProc = cdProc;
    }

    public int getCdUsu() {
        return cdUsu;
    }

    public void setCdUsu(int cdUsu) {
        this.cdUsu = cdUsu;
    }

    /**
     * Only cdProc counts, as in equals, so releases of one procedure by different users are equal
     * and a list or set holds one per procedure.
     */
    @Override
    public int hashCode() {
        return cdProc;
    }

    /**
     * The screen asks the order's list whether a procedure was already released.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof OrcamentoAutorizacao)) {
            return false;
        }
        return cdProc == ((OrcamentoAutorizacao) obj).cdProc;
    }
}
