package br.zenrotec.vendaintegracao.ws;

/**
 * A televendas branch: call centre or delivering branch; the entity's fields.
 */
public class FilialTelevendas extends br.zenrotec.orcamento.entidade.televendas.FilialTelevendas {
}
