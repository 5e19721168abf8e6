package br.zenrotec.orcamento.client.autenticacao;

import br.zenrotec.core.util.file.ArquivoInicializacao;
import br.zenrotec.orcamento.client.autenticacao.objects.AuthResponse;
import br.zenrotec.orcamento.client.autenticacao.objects.AuthTokenData;
import br.zenrotec.orcamento.client.autenticacao.objects.ChangePasswordLoginRequest;
import br.zenrotec.orcamento.client.autenticacao.objects.ConfigAuthenticator;
import br.zenrotec.orcamento.client.autenticacao.objects.LoginRequest;
import br.zenrotec.orcamento.client.autenticacao.objects.QRCodeData;
import br.zenrotec.orcamento.client.autenticacao.objects.ResponseData;
import br.zenrotec.orcamento.client.autenticacao.objects.TwoFACodeRequest;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Cliente HTTP/JSON do servidor de autenticação. O endereço do servidor vem do arquivo
 * config/authenticator.json ({"url": "http://host:porta"}); sem ele não há chamadas.
 *
 * Chamadas (POST, corpo e resposta em JSON; respostas {"success", "message", "data": [...]}):
 * /auth/login, /auth/2fa/enable e /auth/2fa/verify (token no cabeçalho Authorization),
 * /auth/change-password (token do login), /auth/forgot-password e /auth/reset-password.
 */
public class AuthService {

    public static final String ARQUIVO_CONFIGURACAO = "authenticator";
    public static final String EXTENSAO_CONFIGURACAO = "json";

    private static final Duration TEMPO_LIMITE = Duration.ofSeconds(30);

    private final Gson gson = new Gson();
    /**
     * Cached after the first good read. post rereads the file only while this is null, so a
     * changed file is seen only by a new AuthService.
     */
    private ConfigAuthenticator configAuthenticator;

    /**
     * Lê config/authenticator.json da pasta de configuração. Devolve null quando o arquivo não
     * existe, não pode ser lido ou não informa a url.
     */
    public ConfigAuthenticator returnFileConfigAuthenticator() {
        try {
            File arquivo = ArquivoInicializacao.getConfigFile(ARQUIVO_CONFIGURACAO, EXTENSAO_CONFIGURACAO);
            if (!ArquivoInicializacao.isExistsConfigFileOrCreate(arquivo)) {
                return null;
            }
            try (Reader reader = Files.newBufferedReader(arquivo.toPath(), StandardCharsets.UTF_8)) {
                ConfigAuthenticator config = gson.fromJson(reader, ConfigAuthenticator.class);
                // A blank url counts as no configuration and leaves any cached one as it was.
                if (config == null || config.getUrl() == null || config.getUrl().trim().isEmpty()) {
                    return null;
                }
                configAuthenticator = config;
                return config;
            }
        } catch (Exception ex) {
            Logger.getLogger(AuthService.class.getName()).log(Level.SEVERE, "Erro ao ler a configuração do autenticador", ex);
            return null;
        }
    }

    /**
     * Login com usuário e senha. Em caso de sucesso, data traz o token e a situação do segundo
     * fator do usuário.
     */
    public AuthResponse sendAuthRequest(LoginRequest login) throws IOException, URISyntaxException {
        // Throws IOException on a network failure or on an empty or non-JSON body. data is never
        // null in the result.
        return lerAuthResponse(post("/auth/login", login, null));
    }

    /**
     * Habilita o segundo fator do usuário do token; em caso de sucesso, data traz o QRCodeData
     * a ser lido no aplicativo autenticador e o token passa a ser o temporário do AuthManager,
     * com o qual o PIN é conferido em verify2fa.
     */
    public ResponseData enable2fa(String token) throws IOException, URISyntaxException {
        // null when the server answers with an empty body.
        ResponseData responseData = lerResponseData(post("/auth/2fa/enable", null, token), QRCodeData.class);
        if (responseData != null && responseData.isSuccess()) {
            // The token passed in becomes the temporary one, not a token from the response.
            AuthManager.getInstance().setTokenTemporary(token);
        }
        return responseData;
    }

    /**
     * Confere o PIN com o token temporário guardado no AuthManager. Em caso de sucesso, o token
     * devolvido passa a ser o token da sessão. Uma falha de comunicação volta como resposta sem
     * sucesso, com a mensagem do erro.
     */
    public ResponseData verify2fa(TwoFACodeRequest twoFACodeRequest) throws URISyntaxException {
        try {
            // With no temporary token stored, the call goes out without an Authorization header.
            ResponseData responseData = lerResponseData(post("/auth/2fa/verify", twoFACodeRequest, AuthManager.getInstance().getTokenTemporary()), AuthTokenData.class);
            // Only the first item of data becomes the session token.
            if (responseData != null && responseData.isSuccess() && !responseData.getData().isEmpty()) {
                AuthManager.getInstance().saveAuthToken((AuthTokenData) responseData.getData().get(0));
            }
            return responseData;
        } catch (IOException ex) {
            Logger.getLogger(AuthService.class.getName()).log(Level.SEVERE, null, ex);
            ResponseData falha = new ResponseData();
            falha.setSuccess(false);
            falha.setMessage("Falha de comunicação com o servidor de autenticação: " + ex.getMessage());
            return falha;
        }
    }

    /**
     * Troca a senha: faz o login com a senha atual e envia a troca com o token obtido. Se o
     * login falhar, devolve a resposta do login.
     */
    public AuthResponse changePassword(LoginRequest login, ChangePasswordLoginRequest changePassword) throws IOException, URISyntaxException {
        AuthResponse authResponse = sendAuthRequest(login);
        if (!authResponse.isSuccess()) {
            return authResponse;
        }
        // lerAuthResponse never leaves data null, but the list may be empty.
        if (authResponse.getData() == null || authResponse.getData().isEmpty()) {
            AuthResponse falha = new AuthResponse();
            falha.setSuccess(false);
            falha.setMessage("O servidor de autenticação não devolveu o token.");
            return falha;
        }
        // If this token is null, the change is sent without an Authorization header.
        String token = authResponse.getData().get(0).getAccess_token();
        return lerAuthResponse(post("/auth/change-password", changePassword, token));
    }

    /**
     * Pede o envio, para o email do usuário, do PIN de recuperação de senha.
     */
    public AuthResponse forgotPassword(LoginRequest login) throws IOException, URISyntaxException {
        return lerAuthResponse(post("/auth/forgot-password", login, null));
    }

    /**
     * Grava a nova senha do usuário com o PIN recebido por email.
     */
    public AuthResponse resetPassword(LoginRequest login) throws IOException, URISyntaxException {
        return lerAuthResponse(post("/auth/reset-password", login, null));
    }

    private Resposta post(String caminho, Object corpo, String token) throws IOException, URISyntaxException {
        // Reads the file on first use. If there is still no configuration, every call fails before
        // any network access.
        if (configAuthenticator == null && returnFileConfigAuthenticator() == null) {
            throw new IOException("Configuração do autenticador não encontrada.");
        }
        String url = configAuthenticator.getUrl().trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        // A null body is sent as "{}", so every call is a POST with a JSON body. TEMPO_LIMITE
        // bounds the whole request here and the connect separately.
        HttpRequest.Builder builder = HttpRequest.newBuilder(new URI(url + caminho))
                .timeout(TEMPO_LIMITE)
                .header("Content-Type", "application/json; charset=UTF-8")
                .header("Accept", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(corpo == null ? "{}" : gson.toJson(corpo), StandardCharsets.UTF_8));
        if (token != null) {
            builder.header("Authorization", "Bearer " + token);
        }
        // A new client per call, so no connection is reused between calls.
        HttpClient client = HttpClient.newBuilder().connectTimeout(TEMPO_LIMITE).build();
        try {
            // The HTTP status is not checked. A 401 or 500 with a JSON body is read like any
            // answer, and its "success" field decides.
            HttpResponse<String> response = client.send(builder.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            return new Resposta(response.statusCode(), response.body());
        } catch (InterruptedException ex) {
            // Restores the interrupt flag for the caller's thread. InterruptedIOException lets
            // callers catch only IOException.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("Chamada ao servidor de autenticação interrompida.");
        }
    }

    /**
     * Lê o corpo JSON; um corpo vazio dá null e um corpo que não é JSON dá IOException.
     */
    private JsonObject lerJson(Resposta resposta) throws IOException {
        // A null, empty or whitespace-only body counts as no answer.
        if (resposta.corpo == null || resposta.corpo.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement elemento = JsonParser.parseString(resposta.corpo);
            // A top-level JSON array or value is rejected as well as broken JSON.
            if (!elemento.isJsonObject()) {
                throw new IOException("Resposta inválida do servidor de autenticação (HTTP " + resposta.status + ").");
            }
            return elemento.getAsJsonObject();
        } catch (JsonParseException ex) {
            throw new IOException("Resposta inválida do servidor de autenticação (HTTP " + resposta.status + ").", ex);
        }
    }

    private AuthResponse lerAuthResponse(Resposta resposta) throws IOException {
        JsonObject json = lerJson(resposta);
        if (json == null) {
            throw new IOException("Resposta vazia do servidor de autenticação (HTTP " + resposta.status + ").");
        }
        try {
            AuthResponse authResponse = gson.fromJson(json, AuthResponse.class);
            // A missing "data" or "data": null becomes an empty list, so callers need no null
            // check.
            if (authResponse.getData() == null) {
                authResponse.setData(new ArrayList<AuthTokenData>());
            }
            return authResponse;
        } catch (RuntimeException ex) {
            throw new IOException("Resposta inválida do servidor de autenticação (HTTP " + resposta.status + ").", ex);
        }
    }

    /**
     * Lê a resposta das chamadas de dois fatores convertendo cada item de data no tipo da
     * chamada; um corpo vazio dá null.
     */
    private ResponseData lerResponseData(Resposta resposta, Class<?> tipo) throws IOException {
        JsonObject json = lerJson(resposta);
        if (json == null) {
            return null;
        }
        try {
            ResponseData responseData = new ResponseData();
            JsonElement success = json.get("success");
            // A missing or null "success" counts as false.
            responseData.setSuccess(success != null && !success.isJsonNull() && success.getAsBoolean());
            JsonElement message = json.get("message");
            if (message != null && !message.isJsonNull()) {
                responseData.setMessage(message.getAsString());
            }
            List<Object> dados = new ArrayList<Object>();
            JsonElement data = json.get("data");
            // A "data" that is not an array, such as a single object, is ignored and leaves the
            // list empty.
            if (data != null && data.isJsonArray()) {
                for (JsonElement item : data.getAsJsonArray()) {
                    // Each item becomes an instance of tipo, so callers cast items to the class
                    // they passed.
                    dados.add(gson.fromJson(item, tipo));
                }
            }
            responseData.setData(dados);
            return responseData;
        } catch (RuntimeException ex) {
            throw new IOException("Resposta inválida do servidor de autenticação (HTTP " + resposta.status + ").", ex);
        }
    }

    /**
     * Status and body of one HTTP response. The status is used only in error messages.
     */
    private static class Resposta {

        private final int status;
        private final String corpo;

        private Resposta(int status, String corpo) {
            this.status = status;
            this.corpo = corpo;
        }
    }
}
