package br.zenrotec.orcamento.client.util;

/**
 * The program version, shown in messages and sent with the televendas orders.
 */
public class Versao {

    /**
     * Created once when the class loads. Every screen reads the same instance and the same fixed
     * string.
     */
    private static final Versao INSTANCE = new Versao();

    private final String versao = "1.0-SNAPSHOT";

    private Versao() {
    }

    public static Versao getInstance() {
        return INSTANCE;
    }

    public String getVersao() {
        return versao;
    }
}
