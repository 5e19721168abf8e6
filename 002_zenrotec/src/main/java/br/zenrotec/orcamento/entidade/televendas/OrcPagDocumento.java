package br.zenrotec.orcamento.entidade.televendas;

/**
 * The document behind an OrcPag: a card, a cheque or a duplicata.
 */
public interface OrcPagDocumento {

}
