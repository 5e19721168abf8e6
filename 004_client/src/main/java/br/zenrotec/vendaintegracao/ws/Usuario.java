package br.zenrotec.vendaintegracao.ws;

/**
 * User who sends the order, with the employee code.
 */
public class Usuario extends br.zenrotec.orcamento.entidade.Usuario {

    /**
     * Primitive, so a user without an employee code is sent as 0.
     */
    private int cdFunc;

    public int getCdFunc() {
        return cdFunc;
    }

    public void setCdFunc(int cdFunc) {
        this.cdFunc = cdFunc;
    }
}
