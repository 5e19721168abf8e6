/*
 * Lists search criteria; fromCode matches by ordinal, so 0 gives CODIGO, 7 gives MATRICULA and
 * anything else gives null.
 */
package br.zenrotec.orcamento.enuns;

public enum ETipoConsulta {

    CODIGO,
    NOME,
    CPF,
    CARTAO_FIDELIDADE,
    EAN,
    NUMDOCUMENTO,
    TELEFONE,
    MATRICULA;


    public static ETipoConsulta fromCode(int code) {
	for (ETipoConsulta b : ETipoConsulta.values()) {
	    if (b.ordinal() == code) {
		return b;
	    }
	}
	return null;
    }
}
