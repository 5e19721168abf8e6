package br.zenrotec.orcamento.client.autenticacao.objects;

/**
 * Configuração do autenticador lida de config/authenticator.json: o endereço do servidor de
 * autenticação (ex.: "http://127.0.0.1:8090").
 */
public class ConfigAuthenticator {

    /**
     * May end in slashes. AuthService strips them before adding the path.
     */
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
