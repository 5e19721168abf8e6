package br.zenrotec.orcamento.client.autenticacao.objects;

/**
 * Corpo JSON da verificação do PIN de dois fatores; o usuário é identificado pelo token
 * temporário enviado no cabeçalho.
 */
public class TwoFACodeRequest {

    /**
     * Sent as the JSON key twofaCode, so renaming the field changes the request.
     */
    private String twofaCode;

    public String getTwofaCode() {
        return twofaCode;
    }

    public void setTwofaCode(String twofaCode) {
        this.twofaCode = twofaCode;
    }
}
