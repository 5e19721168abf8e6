package br.zenrotec.orcamento.entidade;

/**
 * How a prescription customer is recorded for SNGPC: S for the branch default customer, G for an identified one.
 */
public enum ClienteSNGPC {

	/**
	 * Declaration order fixes ordinal(): S is 0, G is 1.
	 */
	S, G

}
