package br.zenrotec.orcamento.client.autenticacao.objects;

/**
 * Corpo JSON da troca de senha, enviada com o token obtido no login.
 */
public class ChangePasswordLoginRequest {

    /**
     * Sent under these exact names as JSON keys, so renaming a field changes what the server
     * receives.
     */
    private String currentPassword;
    private String newPassword;

    public String getCurrentPassword() {
        return currentPassword;
    }

    public void setCurrentPassword(String currentPassword) {
        this.currentPassword = currentPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
