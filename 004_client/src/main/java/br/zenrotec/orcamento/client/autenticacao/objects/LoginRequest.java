package br.zenrotec.orcamento.client.autenticacao.objects;

import com.google.gson.annotations.SerializedName;

/**
 * Corpo JSON das chamadas de login, esqueci a senha e redefinição de senha do servidor de
 * autenticação. Cada chamada preenche só os campos que usa; os nulos não são enviados.
 */
public class LoginRequest {

    private String username;
    private String password;
    /**
     * Only grantType is renamed on the wire. The others, new_password included, go out under their
     * Java names, so renaming a field changes its JSON key. Null fields are omitted.
     */
    @SerializedName("grant_type")
    private String grantType;
    private String new_password;
    private String pin;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGrantType() {
        return grantType;
    }

    public void setGrantType(String grantType) {
        this.grantType = grantType;
    }

    public String getNew_password() {
        return new_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }
}
