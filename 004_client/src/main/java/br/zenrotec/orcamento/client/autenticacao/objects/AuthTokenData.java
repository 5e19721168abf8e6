package br.zenrotec.orcamento.client.autenticacao.objects;

/**
 * Token devolvido pelo servidor de autenticação e a situação do segundo fator do usuário
 * ("active", "pending" ou outra quando não há segundo fator).
 */
public class AuthTokenData {

    /**
     * Gson maps these fields by name, so they must match the JSON keys access_token and
     * two_fa_status.
     */
    private String access_token;
    private String two_fa_status;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getTwo_fa_status() {
        return two_fa_status;
    }

    public void setTwo_fa_status(String two_fa_status) {
        this.two_fa_status = two_fa_status;
    }
}
