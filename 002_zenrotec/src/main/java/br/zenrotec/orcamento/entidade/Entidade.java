package br.zenrotec.orcamento.entidade;

import java.io.Serializable;

/**
 * Base of the entities: they travel serialized between the client and its services.
 */
public class Entidade implements Serializable {

	/**
	 * A changed serialVersionUID makes earlier serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

}
