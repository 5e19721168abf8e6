/*
 * Serves the order and courier panels of one branch, each public method returning the rows of one
 * panel through the query helper inherited from ConsultaDAO. Every method fills a fresh Consulta
 * with four text pieces: the SELECT, a WHERE that carries the branch code, an ordering piece and a
 * two-entry condition fragment. It then hands that Consulta to formConsulta with index 0 and the
 * value "0". The methods share no state beyond the connection given to the base class, so they can
 * be called in any order and any number of times.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.orcamento.entidade.Consulta;
import br.zenrotec.orcamento.entidade.ResultadoConsulta;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Branch panel queries. Each one is a fixed SQL statement over a view, table or table function,
 * with only the branch code, and for delivery forecasts a date range, changing between calls.
 */
public class ConsultaPaineisDAO extends ConsultaDAO{

	/**
	 * The connection goes to ConsultaDAO, and formConsulta runs every query here through the base
	 * class.
	 */
	public ConsultaPaineisDAO(Connection conexao) {
		super(conexao);
	}
	
	/** Pedidos aguardando a lista
	 * de impressão */
	public List<ResultadoConsulta> getParPnlOSAguardImpressao (int cdFilial) throws AplicacaoException { 
		// Only entry 1 of campoBD and campoTipo is filled and entry 0 stays null. Every method
		// below builds the same two arrays, with only the spacing and the leading AND of the
		// fragment differing.
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		// The fragment starts with AND because the WHERE text set below already holds a condition.
		// The two pieces only form valid SQL if the fragment is appended after that condition.
		campoBD[1] = "  AND 0 = ";
		
		con.setSelect(" SELECT  CD_OS 'Numero', DTHR 'Data Hora Registro', DTHR_OS 'Data Hora Finalizar', PRAZO 'Prazo', Tipo " +
				" FROM  V_TELE_OS_AGUARD_SAIDA ");
		// cdFilial is an int, so the concatenation can only insert digits, including a minus sign
		// for negative codes.
		con.setWhere (" WHERE  CD_FILIAL = " +cdFilial+ " ");
		// The ordering slot holds only a blank here, so the view's rows come back in whatever
		// order the database returns them.
		con.setGroup (" ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		// Every panel ends with this same call, so a change to how formConsulta uses the index or
		// the value affects all the methods here at once.
		return formConsulta(con, 0, con.getValorConsulta());
	}

	/** Pedidos aguardando ser
	 * escalado para separacao */
	public List<ResultadoConsulta> getParPnlAguardSeparacao (int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		// The inner joins drop any order whose CD_CID_LOGRA has no street row, or whose street has
		// no city row. Such orders never show on this panel, even if the view lists them.
		con.setSelect(" SELECT " + 
				"\tA.CD_ORC 'Numero'," + 
				"\tA.DTHR_PEDIDO 'Data Hora Registro'," + 
				"\tA.ENT_DTHR 'Data Hora Entrega'," + 
				"\tA.PRAZO 'Prazo'," + 
				"\tA.TIPO, " + 
				"\tA.PROD_CONTROLADO 'Prod. controlado',   " +
				"    D.DS_CID 'Cidade'," + 
				"\tC.BAIRRO 'Bairro'," + 
				"\tC.DS_CID_LOGRA 'Logradouro'" +
				"FROM " + 
				"\tV_TELE_AGUARDSEPARACAO A INNER JOIN" + 
				"\tGLB_CID_LOGRA C " + 
				"ON A.CD_CID_LOGRA = C.CD_CID_LOGRA INNER JOIN" + 
				"\tGLB_CID D " + 
				"ON C.CD_CID = D.CD_CID" +
				"        LEFT JOIN RC_CLI_ROTA_CEP R " + 
				"ON  A.CD_CID_LOGRA = R.CD_CID_LOGRA");
		con.setWhere (" WHERE A.CD_FILIAL = " +cdFilial);
		// This slot carries ORDER BY, not GROUP BY, so the earliest delivery time is listed first.
		con.setGroup (" ORDER BY A.ENT_DTHR ASC ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	/** Pedidos em separacao */
	public List<ResultadoConsulta> getParPnlEmSeparacao (int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		// CONVERT(int, PRAZO) turns the deadline into an integer in SQL. A PRAZO value that cannot
		// be converted makes the whole query fail, not just its row.
		con.setSelect(" SELECT  CD_ORC 'Numero', DTHR_PEDIDO 'Data Hora Registro', ENT_DTHR 'Data Hora Entrega', CONVERT(int,PRAZO) 'Prazo' , NM_USU 'Usuário' , PROD_CONTROLADO " +
				" FROM  V_TELE_ORC_EMSEPARACAO ");
		con.setWhere (" WHERE  CD_FILIAL = " + cdFilial);
		con.setGroup (" ORDER BY ENT_DTHR ASC ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlEmCheckOut (int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		// Same columns and ordering as the in-separation panel, read from the checkout view
		// instead.
		con.setSelect(" SELECT  CD_ORC 'Numero', DTHR_PEDIDO 'Data Hora Registro', ENT_DTHR 'Data Hora Entrega', CONVERT(int,PRAZO) 'Prazo' , NM_USU 'Usuário' , PROD_CONTROLADO " +
				" FROM  V_TELE_ORC_EM_CHECK_OUT ");
		con.setWhere (" WHERE  CD_FILIAL = " + cdFilial);
		con.setGroup (" ORDER BY ENT_DTHR ASC ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	/** Pedidos separados
	 * Pendentes de escalar rota
	 * de entrega  */
	public List<ResultadoConsulta> getParPnlSeparado (int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		con.setSelect(" SELECT CD_ORC 'Numero', RZ_CLI 'Cliente', DTHR_PEDIDO 'Data Hora Pedido',ENT_DTHR 'Data Hora Entrega',PRAZO 'Prazo' FROM V_TELE_ORC_SEPARADO "); 
		// ENTREGA_BALCAO = 0 keeps the orders that go out for delivery. Orders with value 1 appear
		// on the pickup panel below, and rows with any other value or NULL appear on neither.
		con.setWhere (" WHERE ENTREGA_BALCAO = 0 AND CD_FILIAL = " +cdFilial);
		con.setGroup (" ORDER BY ENT_DTHR ASC ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}
	
	/** Pedidos Aguardado Retirada no Balcao */
	public List<ResultadoConsulta> getParPnlAguardandoRetirada (int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		con.setSelect(" SELECT CD_ORC 'Numero', DTHR_PEDIDO 'Data Hora Pedido',ENT_DTHR 'Data Hora Entrega',PRAZO 'Prazo' FROM V_TELE_ORC_SEPARADO "); 
		// The counterpart of the separated-orders query on the same view: only counter pickup
		// orders (ENTREGA_BALCAO = 1), without the client column.
		con.setWhere (" WHERE ENTREGA_BALCAO = 1 AND CD_FILIAL = " + cdFilial);
		con.setGroup (" ORDER BY ENT_DTHR ASC ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlConferido (int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		// CD_ROTA is listed with each checked order, and the same view also feeds the route list
		// built by getParPnlRotasSaida.
		con.setSelect(" SELECT CD_ORC 'Numero', DTHR_PEDIDO 'Data Hora Pedido',ENT_DTHR 'Data Hora Entrega',PRAZO 'Prazo' ,Tipo, CD_ROTA 'Rota', RZ_CLI 'Cliente' FROM V_TELE_ORC_CONFERIDO "); 
		con.setWhere (" WHERE CD_FILIAL = " +cdFilial);
		con.setGroup (" ORDER BY ENT_DTHR ASC ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlCancelado (int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		con.setSelect(" SELECT  CD_ORC 'Numero' , DTHR_ETAPA 'Data Hora Cancelamento', DS_ETAPAS 'Etapa', DS_MOTIVO 'Motivo' " +
				" FROM  V_TELE_ORC_CANCEL "); 
		con.setWhere (" WHERE CD_FILIAL = " + cdFilial );
		// With no ORDER BY, cancellations are not sorted by their timestamp.
		con.setGroup (" ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlAlterado (int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		con.setSelect(" SELECT  CD_ORC 'Numero', DTHR_ETAPA 'Data Hora Alteracao', DS_ETAPAS 'Etapa', DS_MOTIVO_UPT 'Motivo' " +
				" FROM  V_TELE_ORC_ALTERADO ");
		con.setWhere (" WHERE CD_FILIAL = " + cdFilial + "");
		con.setGroup (" ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlEntDisponivel (int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		// Couriers qualify only with EXP_STATUS 1 and STATUS 0. Espera is the number of minute
		// boundaries DATEDIFF counts between EXP_DATA and the current server time.
		con.setSelect(" SELECT A.CD_ENTREGADOR 'Codigo',A.DS_ENTREGADOR 'Motoqueiro',DATEDIFF(minute, A.EXP_DATA, GETDATE()) 'Espera' FROM TELE_ENTREGADOR A "); 
		con.setWhere (" WHERE A.EXP_STATUS = 1 AND A.STATUS = 0 AND A.EXP_FILIAL = " + cdFilial + " ");
		con.setGroup (" ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlEntExpediente (int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		con.setSelect(" SELECT  CD_ENTREGADOR 'Codigo', DS_ENTREGADOR 'Motoqueiro' " +
				" FROM  TELE_ENTREGADOR "); 
		// ISNULL maps a missing EXP_STATUS to 0, so couriers without a status are excluded. Any
		// non-zero value qualifies, which covers both the available (1) and in-transit (2) states
		// used by the neighbouring queries.
		con.setWhere (" WHERE ISNULL(EXP_STATUS, 0) <> 0  AND STATUS = 0 AND EXP_FILIAL = " + cdFilial + " ");
		con.setGroup (" ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlMotTransito(int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		// Retorno is 25 times QTDORC from the courier's TELE_SAIDA row with the highest CD_SAIDA,
		// minus the minutes since EXP_DATA. For example, QTDORC 3 with 40 minutes elapsed gives 75
		// - 40 = 35, and 90 minutes elapsed gives -15. A courier with no TELE_SAIDA row gets NULL,
		// because the subquery returns no value.
		con.setSelect(" SELECT A.CD_ENTREGADOR 'Codigo',A.DS_ENTREGADOR 'Motoqueiro',25 * (SELECT TOP 1 QTDORC FROM TELE_SAIDA WHERE CD_ENTREGADOR = A.CD_ENTREGADOR ORDER BY CD_SAIDA DESC) - DATEDIFF(minute, EXP_DATA, GETDATE()) 'Retorno', DATEDIFF(minute, EXP_DATA, GETDATE()) 'Saida' FROM TELE_ENTREGADOR A "); 
		con.setWhere (" WHERE A.EXP_STATUS = 2 AND A.EXP_FILIAL = " + cdFilial + " ");
		con.setGroup (" ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlPedTransito(int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		con.setSelect(" SELECT  CD_ORC 'Codigo', CD_SAIDA_ORC 'Cod.Saida', DTHR_ETAPA 'Dt Hr Saida', ENT_DTHR  'Dt Hr Entrega', PRAZO 'Prazo', CD_ENTREGADOR 'Cd Entr.', DS_ENTREGADOR 'Entregador' , TIPO 'Tipo',  CD_SAIDA 'Romaneio',  RZ_CLI 'Cliente' " +
				" FROM  V_TELE_ORC_TRANSITO_COMP "); 
		con.setWhere (" WHERE CD_FILIAL = " + cdFilial  +  "  ");
		// Sorted by the stage timestamp, so the orders that left earliest come first.
		con.setGroup (" ORDER BY DTHR_ETAPA ASC ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlPedEntregue(int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		con.setSelect(" SELECT CD_ORC 'Codigo',DTHR_ETAPA 'Dt Hr Entregue',DS_ENTREGADOR 'Entregador',NM_USU 'Usuario' ,TIPO 'Tipo' FROM V_TELE_ORC_ENTREGUE "); 
		con.setWhere (" WHERE CD_FILIAL = " + cdFilial );
		con.setGroup (" ORDER BY DTHR_ETAPA ASC ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlRetorno(int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		// Here the value for 'Dt Hr Entrega' is read from DTHR_SAIDA.
		con.setSelect(" SELECT CD_ORC 'Codigo',DTHR_RETORNO 'Dt Hr Retorno',DTHR_SAIDA 'Dt Hr Entrega',DS_RETORNO 'Motivo'FROM V_TELE_ORC_RETORNO "); 
		con.setWhere (" WHERE CD_FILIAL = " + cdFilial  +  " ");
		con.setGroup (" ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlDevolvido(int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		// The query text needs no space before FROM, because the closing quote of the alias
		// already ends that token.
		con.setSelect(" SELECT CD_ORC 'Codigo',DTHR_ETAPA 'Dt Hr Devolucao',DS_MOT_DEV 'Motivo',NM_USU 'Usuario'FROM V_TELE_ORC_DEVOLUCAO "); 
		con.setWhere (" WHERE CD_FILIAL = " + cdFilial + " "  + " ");
		con.setGroup (" ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlPendencia(int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		// The DTHR_ETAPA column is labelled 'Dt Hr Devolucao' on this pending-issues panel.
		con.setSelect(" SELECT CD_ORC 'Codigo', CD_PENDENCIA 'Cod.Pendencia',DTHR_ETAPA 'Dt Hr Devolucao', ENT_DTHR 'Dt Hr Entrega', PRAZO 'Prazo', DS_PENDENCIA 'Pendencia' FROM V_TELE_ORC_PENDENCIA "); 
		con.setWhere (" WHERE CD_FILIAL = " + cdFilial);
		con.setGroup (" ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlPendenciaResolucao(int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		// Mirrors the pending-issues query on the resolution view, swapping the description column
		// for the user name.
		con.setSelect(" SELECT CD_ORC 'Codigo', CD_PENDENCIA 'Cod.Pendencia',DTHR_ETAPA 'Dt Hr Pendencia', ENT_DTHR 'Dt Hr Entrega', PRAZO 'Prazo', NM_USU 'Usuario' FROM V_TELE_ORC_PENDENCIA_RESOLUCAO "); 
		con.setWhere (" WHERE CD_FILIAL = " + cdFilial);
		con.setGroup (" ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlEstoque(int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		// Per-item stock comparison for each order: ordered quantity against stock, pending
		// outflow, pending inflow and the virtual stock column.
		con.setSelect(" SELECT CD_ORC  'Pedido',  ENT_DTHR 'DtHr Entrega',  DS_PROD 'Produto',  QT_ITEM 'QtPedido',  QT_EST 'QtEstoque',  QT_PEND_SAI 'QtPendSaida',  QT_PEND_ENT 'QtPendEntrada',  QT_EST_PEND 'QtEst Virtual' FROM  V_TELE_ORC_ESTOQUE  "); 
		con.setWhere (" WHERE CD_FILIAL = " + cdFilial + " ");
		con.setGroup (" ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}
	
	public List<ResultadoConsulta> getParPnlEstoqueTeste(int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = "  AND 0 = ";
		
		// Identical to getParPnlEstoque apart from the extra CD_PROD column, so callers reading
		// columns by position see every later column shifted by one.
		con.setSelect(" SELECT CD_ORC  'Pedido',  ENT_DTHR 'DtHr Entrega',  CD_PROD 'CodProduto',  DS_PROD 'Produto',  QT_ITEM 'QtPedido',  QT_EST 'QtEstoque',  QT_PEND_SAI 'QtPendSaida',  QT_PEND_ENT 'QtPendEntrada',  QT_EST_PEND 'QtEst Virtual' FROM  V_TELE_ORC_ESTOQUE  "); 
		con.setWhere (" WHERE CD_FILIAL = " + cdFilial + " ");
		con.setGroup (" ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlPrevisaoEntrega(int cdFilial, Date dtInicial, Date dtFinal) throws AplicacaoException {
        String[] campoBD = new String[2];
        Consulta con  = new Consulta();
        String[] campoTipo = new String[2]; campoTipo[1] = "int";
        campoBD[1] = "  AND 0 = ";
       
        // A new SimpleDateFormat per call is never shared between threads. That matters because
        // the class keeps mutable state while formatting. The pattern uses the JVM default time
        // zone and drops milliseconds.
        SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A null dtInicial or dtFinal fails here, inside format, before any query is built.
        String inicialdt = formato.format(dtInicial);
        String finaldt = formato.format(dtFinal);
        
        
        con.setSelect(" SELECT ENT_DTHR FROM TELE_ORC "); 
        // BETWEEN includes both ends, so an order due exactly at dtFinal, down to the second, is
        // counted. Unlike most queries here, the branch code is quoted, and only ENT_DTHR is
        // selected.
        con.setWhere (" WHERE ENT_DTHR BETWEEN '"+inicialdt+"' AND '"+finaldt+"' AND CD_FILIAL = '"+ cdFilial +"' ");
        con.setGroup (" ");
        con.setValorConsulta("0");
        con.setCampoBD(Arrays.asList(campoBD));
        con.setCampoTipo(Arrays.asList(campoTipo));
       
        return formConsulta(con, 0, con.getValorConsulta());

	}
	public List<ResultadoConsulta> getParPnlVisaoGeral(int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con  = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		// The fragment has no AND because the WHERE text ends in a bare WHERE, so it must supply
		// the first condition itself.
		campoBD[1] = "  0 = ";
		
		con.setSelect(" SELECT CD_FILIAL,CD_ETAPAS,TIPO,QTD "); 
		// The FROM clause sits in the WHERE slot and calls the table function with the branch
		// code. The SELECT slot holds only the column list, so the SQL is only valid with the
		// select text first and this text right after it.
		con.setWhere (" FROM UFD_TELE_PAINEL_ETAPAS(" + cdFilial + ") WHERE " );
		con.setGroup (" ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		
		return formConsulta(con, 0, con.getValorConsulta());
	}
	
	public List<ResultadoConsulta> getParPnlRotasSaida (int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		campoBD[1] = " AND 0 = ";
		
		// UNION adds a fixed route 0 labelled 'ROTA PADRAO' and removes duplicate rows. The WHERE
		// text is appended after the join, so it filters only the second SELECT, and the fixed row
		// is returned for every branch.
		con.setSelect(" SELECT 0 AS 'Rota', 'ROTA PADRAO' AS 'Descricao Rota' UNION " +
				" SELECT DISTINCT PED.CD_ROTA 'Rota', ROTA.DS_ROTA 'Descricao Rota'" +
                " FROM V_TELE_ORC_CONFERIDO PED" +
                "  INNER JOIN RC_CLI_ROTA ROTA " +
                " ON PED.CD_ROTA = ROTA.CD_ROTA ");
		con.setWhere (" WHERE CD_FILIAL = '"+cdFilial+"' ");
		// ORDER BY applies to the whole union and sorts by the 'Rota' column alias, so the fixed
		// route is placed by its code 0 among the rest.
		con.setGroup (" ORDER BY ROTA ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return formConsulta(con, 0, con.getValorConsulta());
	}

	public List<ResultadoConsulta> getParPnlRotasDisponiveis (int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con = new Consulta();
		String[] campoTipo = new String[2]; campoTipo[1] = "int";
		// As in getParPnlVisaoGeral, the WHERE text below is a bare WHERE, so the fragment carries
		// the whole condition without AND.
		campoBD[1] = " 0 = ";
		
		// Lists every route in RC_CLI_ROTA, with the code and description aliased as cdRota and
		// dsRota, and DISTINCT collapsing repeated code and description pairs.
		con.setSelect(" SELECT DISTINCT A.CD_ROTA AS cdRota, A.DS_ROTA AS dsRota " +
				" FROM RC_CLI_ROTA A ");
		con.setWhere (" WHERE ");
		con.setGroup (" ORDER BY A.CD_ROTA ");
		con.setValorConsulta("0");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return formConsulta(con, 0, con.getValorConsulta());
	}
}
