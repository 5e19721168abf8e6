package br.zenrotec.pbm.epharma.enums;

/**
 * Kind of an agreement of the PBM. No caller names a kind yet, so there are no constants.
 */
public enum ETipoConvenioEPharma {

}
