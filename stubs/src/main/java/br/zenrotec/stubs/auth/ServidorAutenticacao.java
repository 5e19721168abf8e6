/*
 * Stand-in for the sign-in server (the authentication service that AuthService calls over
 * HTTP/JSON). Plain HTTP server on 127.0.0.1 holding the users of usuarios.json (beside this
 * class) in memory: password, email, 2FA status ("active", "pending" or none) and a fixed PIN
 * per user in place of the authenticator app's code. The forgot-password PIN is "emailed" by
 * keeping it (getPinEnviado) and printing it on the console.
 *
 * Start: java -cp <jar and dependencies> br.zenrotec.stubs.auth.ServidorAutenticacao [porta]
 * (or -Dauth.porta=...); default port 8090.
 */
package br.zenrotec.stubs.auth;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Every path goes through responder, which takes only POST, reads the token after "Bearer " in
 * Authorization, parses the body into a JsonObject (400 when the JSON is bad or not an object) and
 * writes the Acao's result as success, message and a data list. Login gives a full token to users
 * with no 2FA status and a temporary one otherwise. Verify swaps a temporary token for a full one
 * and marks 2FA active. Change-password accepts either kind of token. Forgot-password stores a
 * six-digit PIN that a successful reset removes. All state lives in these maps, so password and
 * 2FA changes last only until the server stops.
 */
public class ServidorAutenticacao {

    public static final int PORTA_PADRAO = 8090;

    private static final String SEM_2FA = "disabled";

    private final HttpServer server;
    private final Gson gson = new Gson();
    private final Map<String, Usuario> usuarios = new ConcurrentHashMap<String, Usuario>();
    /** Tokens do login com segundo fator, aceitos só para habilitar/verificar o 2FA e trocar a senha. */
    private final Map<String, String> tokensTemporarios = new ConcurrentHashMap<String, String>();
    private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
    private final Map<String, String> pinsEnviados = new ConcurrentHashMap<String, String>();
    private final SecureRandom random = new SecureRandom();

    /**
     * Carrega os usuários e abre a porta em 127.0.0.1 (0 escolhe uma porta livre).
     */
    public ServidorAutenticacao(int porta) throws IOException {
        carregarUsuarios();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        server.createContext("/auth/login", troca -> responder(troca, this::login));
        server.createContext("/auth/2fa/enable", troca -> responder(troca, this::habilitar2fa));
        server.createContext("/auth/2fa/verify", troca -> responder(troca, this::verificar2fa));
        server.createContext("/auth/change-password", troca -> responder(troca, this::trocarSenha));
        server.createContext("/auth/forgot-password", troca -> responder(troca, this::esqueciSenha));
        server.createContext("/auth/reset-password", troca -> responder(troca, this::redefinirSenha));
    }

    public static void main(String[] args) throws IOException {
        int porta = PORTA_PADRAO;
        if (args.length > 0) {
            porta = Integer.parseInt(args[0]);
        } else if (System.getProperty("auth.porta") != null) {
            porta = Integer.parseInt(System.getProperty("auth.porta"));
        }
        ServidorAutenticacao servidor = new ServidorAutenticacao(porta);
        servidor.iniciar();
        System.out.println("Servidor de autenticação (stand-in) em http://127.0.0.1:" + servidor.getPorta());
    }

    public void iniciar() {
        server.start();
    }

    public void parar() {
        server.stop(0);
    }

    public int getPorta() {
        return server.getAddress().getPort();
    }

    /**
     * O PIN de recuperação "enviado por email" ao usuário, ou null.
     */
    public String getPinEnviado(String usuario) {
        return pinsEnviados.get(usuario);
    }

    private void carregarUsuarios() throws IOException {
        try (InputStream in = ServidorAutenticacao.class.getResourceAsStream("usuarios.json")) {
            if (in == null) {
                throw new IOException("usuarios.json não encontrado");
            }
            List<Usuario> lista = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<List<Usuario>>() { }.getType());
            for (Usuario usuario : lista) {
                usuarios.put(usuario.usuario, usuario);
            }
        }
    }

    private Resposta login(JsonObject corpo, String token) {
        Usuario usuario = usuarios.get(texto(corpo, "username"));
        if (usuario == null || !usuario.senha.equals(texto(corpo, "password"))) {
            return falha(401, "Usuário ou senha inválidos.");
        }
        String novoToken = UUID.randomUUID().toString();
        if (usuario.twoFa == null) {
            tokens.put(novoToken, usuario.usuario);
        } else {
            tokensTemporarios.put(novoToken, usuario.usuario);
        }
        return sucesso("Login efetuado.", dadosToken(novoToken, usuario.twoFa == null ? SEM_2FA : usuario.twoFa));
    }

    private Resposta habilitar2fa(JsonObject corpo, String token) {
        Usuario usuario = usuarioDoToken(tokensTemporarios, token);
        if (usuario == null) {
            return falha(401, "Token inválido.");
        }
        if (!"pending".equals(usuario.twoFa)) {
            return falha(400, "A autenticação em dois fatores não está pendente para este usuário.");
        }
        Map<String, Object> qrcode = new LinkedHashMap<String, Object>();
        qrcode.put("qrcode", "data:image/png;base64," + imagemQrCode("otpauth://totp/Orcamento:" + usuario.usuario + "?secret=" + usuario.pin));
        return sucesso("Leia o QR code no aplicativo autenticador.", qrcode);
    }

    private Resposta verificar2fa(JsonObject corpo, String token) {
        Usuario usuario = usuarioDoToken(tokensTemporarios, token);
        if (usuario == null) {
            return falha(401, "Token inválido.");
        }
        if (usuario.pin == null || !usuario.pin.equals(texto(corpo, "twofaCode"))) {
            return falha(401, "PIN inválido.");
        }
        tokensTemporarios.remove(token);
        usuario.twoFa = "active";
        String novoToken = UUID.randomUUID().toString();
        tokens.put(novoToken, usuario.usuario);
        return sucesso("Login efetuado.", dadosToken(novoToken, usuario.twoFa));
    }

    private Resposta trocarSenha(JsonObject corpo, String token) {
        Usuario usuario = usuarioDoToken(tokens, token);
        if (usuario == null) {
            usuario = usuarioDoToken(tokensTemporarios, token);
        }
        if (usuario == null) {
            return falha(401, "Token inválido.");
        }
        if (!usuario.senha.equals(texto(corpo, "currentPassword"))) {
            return falha(400, "Senha atual inválida.");
        }
        String novaSenha = texto(corpo, "newPassword");
        if (novaSenha == null || novaSenha.isEmpty()) {
            return falha(400, "Nova senha inválida.");
        }
        usuario.senha = novaSenha;
        return sucesso("Senha alterada.");
    }

    private Resposta esqueciSenha(JsonObject corpo, String token) {
        Usuario usuario = usuarios.get(texto(corpo, "username"));
        if (usuario == null) {
            return falha(404, "Usuário não encontrado.");
        }
        String pin = String.format("%06d", random.nextInt(1000000));
        pinsEnviados.put(usuario.usuario, pin);
        System.out.println("E-mail para " + usuario.email + ": PIN de recuperação de senha " + pin);
        return sucesso("Código de acesso enviado para o email do usuário.");
    }

    private Resposta redefinirSenha(JsonObject corpo, String token) {
        Usuario usuario = usuarios.get(texto(corpo, "username"));
        if (usuario == null) {
            return falha(404, "Usuário não encontrado.");
        }
        String pin = pinsEnviados.get(usuario.usuario);
        if (pin == null || !pin.equals(texto(corpo, "pin"))) {
            return falha(400, "PIN de recuperação inválido.");
        }
        String novaSenha = texto(corpo, "new_password");
        if (novaSenha == null || novaSenha.isEmpty()) {
            return falha(400, "Nova senha inválida.");
        }
        pinsEnviados.remove(usuario.usuario);
        usuario.senha = novaSenha;
        return sucesso("Senha redefinida.");
    }

    private void responder(HttpExchange troca, Acao acao) throws IOException {
        Resposta resposta;
        try {
            if (!"POST".equals(troca.getRequestMethod())) {
                resposta = falha(405, "Método não permitido.");
            } else {
                String token = null;
                String autorizacao = troca.getRequestHeaders().getFirst("Authorization");
                if (autorizacao != null && autorizacao.startsWith("Bearer ")) {
                    token = autorizacao.substring("Bearer ".length()).trim();
                }
                String texto = new String(troca.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                JsonObject corpo = texto.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(texto).getAsJsonObject();
                resposta = acao.executar(corpo, token);
            }
        } catch (JsonParseException | IllegalStateException ex) {
            resposta = falha(400, "Requisição inválida.");
        }
        byte[] bytes = gson.toJson(resposta.corpo).getBytes(StandardCharsets.UTF_8);
        troca.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        troca.sendResponseHeaders(resposta.status, bytes.length);
        try (OutputStream out = troca.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Usuario usuarioDoToken(Map<String, String> mapa, String token) {
        String usuario = token == null ? null : mapa.get(token);
        return usuario == null ? null : usuarios.get(usuario);
    }

    private static String texto(JsonObject corpo, String campo) {
        return corpo.has(campo) && !corpo.get(campo).isJsonNull() ? corpo.get(campo).getAsString() : null;
    }

    private static Map<String, Object> dadosToken(String token, String situacao2fa) {
        Map<String, Object> dados = new LinkedHashMap<String, Object>();
        dados.put("access_token", token);
        dados.put("token_type", "Bearer");
        dados.put("two_fa_status", situacao2fa);
        return dados;
    }

    @SafeVarargs
    private static Resposta sucesso(String mensagem, Map<String, Object>... dados) {
        return resposta(200, true, mensagem, dados);
    }

    private static Resposta falha(int status, String mensagem) {
        return resposta(status, false, mensagem);
    }

    @SafeVarargs
    private static Resposta resposta(int status, boolean sucesso, String mensagem, Map<String, Object>... dados) {
        Map<String, Object> corpo = new LinkedHashMap<String, Object>();
        corpo.put("success", sucesso);
        corpo.put("message", mensagem);
        List<Map<String, Object>> lista = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> item : dados) {
            lista.add(item);
        }
        corpo.put("data", lista);
        return new Resposta(status, corpo);
    }

    /**
     * Imagem PNG em Base64 que faz as vezes do QR code: um quadriculado tirado do resumo do texto,
     * com os três quadros de posição, sem codificar de fato o texto.
     */
    private static String imagemQrCode(String texto) {
        try {
            final int modulos = 25;
            final int escala = 8;
            final int margem = 4;
            byte[] resumo = MessageDigest.getInstance("SHA-256").digest(texto.getBytes(StandardCharsets.UTF_8));
            int lado = (modulos + 2 * margem) * escala;
            BufferedImage imagem = new BufferedImage(lado, lado, BufferedImage.TYPE_BYTE_BINARY);
            for (int x = 0; x < lado; x++) {
                for (int y = 0; y < lado; y++) {
                    imagem.setRGB(x, y, 0xFFFFFF);
                }
            }
            for (int linha = 0; linha < modulos; linha++) {
                for (int coluna = 0; coluna < modulos; coluna++) {
                    boolean preto;
                    int quadro = quadroPosicao(linha, coluna, modulos);
                    if (quadro >= 0) {
                        preto = quadro != 1;
                    } else {
                        int bit = linha * modulos + coluna;
                        preto = ((resumo[(bit / 8) % resumo.length] >> (bit % 8)) & 1) == 1;
                    }
                    if (preto) {
                        for (int x = 0; x < escala; x++) {
                            for (int y = 0; y < escala; y++) {
                                imagem.setRGB((coluna + margem) * escala + x, (linha + margem) * escala + y, 0x000000);
                            }
                        }
                    }
                }
            }
            ByteArrayOutputStream saida = new ByteArrayOutputStream();
            ImageIO.write(imagem, "png", saida);
            return Base64.getEncoder().encodeToString(saida.toByteArray());
        } catch (IOException | NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * -1 fora dos quadros de posição; dentro deles 0 (borda ou centro, preto) ou 1 (anel branco).
     */
    private static int quadroPosicao(int linha, int coluna, int modulos) {
        int[][] cantos = {{0, 0}, {0, modulos - 7}, {modulos - 7, 0}};
        for (int[] canto : cantos) {
            int l = linha - canto[0];
            int c = coluna - canto[1];
            if (l >= 0 && l < 7 && c >= 0 && c < 7) {
                boolean borda = l == 0 || l == 6 || c == 0 || c == 6;
                boolean centro = l >= 2 && l <= 4 && c >= 2 && c <= 4;
                return borda || centro ? 0 : 1;
            }
        }
        return -1;
    }

    private interface Acao {
        Resposta executar(JsonObject corpo, String token);
    }

    private static class Resposta {

        private final int status;
        private final Map<String, Object> corpo;

        private Resposta(int status, Map<String, Object> corpo) {
            this.status = status;
            this.corpo = corpo;
        }
    }

    private static class Usuario {

        private String usuario;
        private String senha;
        private String email;
        private String twoFa;
        private String pin;
    }
}
