package br.zenrotec.orcamento.interfaces;

/**
 * Enum whose constants are looked up by a numeric code.
 */
public interface IEnum<T> {

    /**
     * This is an instance method, so it needs some constant to call it on.
     */
    T getFromCode(int code);
}
