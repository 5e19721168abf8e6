package br.zenrotec.vendaintegracao.ws;

/**
 * Currency of a payment kind as the televendas central sends it; the constants of
 * br.zenrotec.orcamento.enuns.EMoeda, by name.
 */
public enum EMoeda {

    /**
     * Names must match br.zenrotec.orcamento.enuns.EMoeda, to which they correspond by name.
     */
    DINHEIRO,
    CHEQUE_AVISTA,
    CHEQUE_APRAZO,
    CARTAO,
    CONVENIO,
    CREDIARIO,
    DUPLICATA,
    PBM
}
