package br.zenrotec.orcamento.client.autenticacao;

import br.zenrotec.orcamento.client.autenticacao.objects.AuthTokenData;

/**
 * Guarda a autenticação da sessão: o token temporário do login com segundo fator pendente de
 * PIN e o token definitivo. O usuário está autenticado quando há token definitivo.
 */
public class AuthManager {

    /**
     * One eager instance for the whole client. The methods synchronize on it, so the login screen
     * and the background calls see the same tokens.
     */
    private static final AuthManager instance = new AuthManager();

    private String tokenTemporary;
    private AuthTokenData authToken;

    private AuthManager() {
    }

    public static AuthManager getInstance() {
        return instance;
    }

    public synchronized String getTokenTemporary() {
        return tokenTemporary;
    }

    public synchronized void setTokenTemporary(String tokenTemporary) {
        this.tokenTemporary = tokenTemporary;
    }

    /**
     * Guarda o token definitivo; o temporário deixa de valer.
     */
    public synchronized void saveAuthToken(AuthTokenData authToken) {
        this.authToken = authToken;
        this.tokenTemporary = null;
    }

    /**
     * A token object with a null access_token counts as not authenticated.
     */
    public synchronized boolean isAuthenticated() {
        return authToken != null && authToken.getAccess_token() != null;
    }
}
