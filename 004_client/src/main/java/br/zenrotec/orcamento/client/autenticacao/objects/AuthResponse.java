package br.zenrotec.orcamento.client.autenticacao.objects;

import java.util.ArrayList;
import java.util.List;

/**
 * Resposta JSON do login e das chamadas de senha: sucesso, mensagem do servidor e os tokens.
 */
public class AuthResponse {

    private boolean success;
    private String message;
    /**
     * Empty by default, so answers built in code, like the failures in AuthService, have a list.
     * setData accepts null.
     */
    private List<AuthTokenData> data = new ArrayList<AuthTokenData>();

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<AuthTokenData> getData() {
        return data;
    }

    public void setData(List<AuthTokenData> data) {
        this.data = data;
    }
}
