/*
 * Enumerates status messages, each carrying a numeric code and a Portuguese description chosen by
 * a switch in getDescription.
 */
package br.zenrotec.orcamento.entidade.televendas.motoxml;

public enum LocamotoMsg {

    OS_REC_SUCESSO(2001), USU_INVALIDO(2009),
    ERRO_N_INDENTIFICADO(2011), ENT_CONCLUIDA(205),
    CLI_AUSENTE(206), END_ERRADO(207),
    PED_RECUSADO(209), CANC_ENTREGA(210),
    DESISTENCIA_CLI(219), REC_SUCESSO(301),
    ERRO_REC(302);
    private int id;

    LocamotoMsg(int id) {
	this.id = id;
    }

    /**
     * Returns the code given to the constant; there is no lookup from a code back to a constant
     * here.
     */
    public int getid() {
	return id;
    }

    public String getDescription(){
	switch (this){
	    case OS_REC_SUCESSO:
		return "OS recebida pelo Ksys-Locamoto com sucesso";

	    case USU_INVALIDO:
		return "Usuário ou senha inválidos";

	    case ERRO_N_INDENTIFICADO:
		return "Erro não identificado";

	    case ENT_CONCLUIDA:
		return "Entrega Concluída";

            case CLI_AUSENTE:
		return "Cliente Ausente";

	    case END_ERRADO:
		return "Endereço Errado";

	    case PED_RECUSADO:
		return "Pedido Recusado";

	    case CANC_ENTREGA:
		return "Cancelado na Entrega";

	    case DESISTENCIA_CLI:
		return "Desistência do Cliente";

	    case REC_SUCESSO:
		return "Recebido com sucesso";

	    case ERRO_REC:
		return "Erro no recebimento";

	    // Every constant has its own case, so this text is reached only by a constant added
	    // without one.
	    default:
		return "Sem mensagens";
	}
    }
}
