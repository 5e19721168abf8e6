/*
 * Lists loyalty program types, looked up by ordinal through fromCode or through the IEnum
 * getFromCode, which delegates to it.
 */
package br.zenrotec.orcamento.enuns;

import br.zenrotec.orcamento.interfaces.IEnum;

public enum ETipoFidel implements IEnum<ETipoFidel> {

    NENHUMA, FIDELIDADE_ITEC, MARKA, NETPOINTS, DOTZ,
    ZOOMBOX, RE_SHOP, CRESCE_VENDAS;

    public static ETipoFidel fromCode(int code) {
	for (ETipoFidel b : ETipoFidel.values()) {
	    if (b.ordinal() == code) {
		return b;
	    }
	}
	return null;
    }

    @Override
    public String toString() {
        // Prints code and name, so MARKA shows as 2-MARKA.
        return ordinal() + "-" + name();
    }

    @Override
    public ETipoFidel getFromCode(int code) {
        return fromCode(code);
    }
}
