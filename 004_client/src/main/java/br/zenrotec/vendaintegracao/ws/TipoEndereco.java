package br.zenrotec.vendaintegracao.ws;

/**
 * Kind of a customer's address. The screen stores the ordinal as the entity's tipoEndereco
 * (TIPO_END, where 1 is the customer's main address), so the order of the constants is the code.
 */
public enum TipoEndereco {

    /**
     * OUTRO must stay first: ordinal 0 and PRINCIPAL's 1 are the stored codes.
     */
    OUTRO,
    PRINCIPAL
}
