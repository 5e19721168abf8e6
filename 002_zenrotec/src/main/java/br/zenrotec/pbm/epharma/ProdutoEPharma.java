package br.zenrotec.pbm.epharma;

/**
 * Product of an agreement of the PBM. No caller reads or sets any of its data yet.
 */
public class ProdutoEPharma {

}
