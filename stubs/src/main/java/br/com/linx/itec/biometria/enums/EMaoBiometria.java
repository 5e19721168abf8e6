/*
 * Stand-in for the fingerprint reader library (br.com.linx.itec.biometria): the hand a
 * fingerprint template was taken from. Only the members this project calls.
 */
package br.com.linx.itec.biometria.enums;

public enum EMaoBiometria {

    DIREITA,
    ESQUERDA;

    /**
     * The constant stored under this name, or null for null or an unknown name.
     */
    public static EMaoBiometria fromEnumName(String nome) {
        for (EMaoBiometria mao : values()) {
            if (mao.name().equals(nome)) {
                return mao;
            }
        }
        return null;
    }
}
