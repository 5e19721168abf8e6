/*
 * Stand-in for the fingerprint reader library (br.com.linx.itec.biometria): the finger a
 * fingerprint template was taken from. Only the members this project calls.
 */
package br.com.linx.itec.biometria.enums;

public enum EDedoBiometria {

    POLEGAR,
    INDICADOR,
    MEDIO,
    ANELAR,
    MINIMO;

    /**
     * The constant stored under this name, or null for null or an unknown name.
     */
    public static EDedoBiometria fromEnumName(String nome) {
        for (EDedoBiometria dedo : values()) {
            if (dedo.name().equals(nome)) {
                return dedo;
            }
        }
        return null;
    }
}
