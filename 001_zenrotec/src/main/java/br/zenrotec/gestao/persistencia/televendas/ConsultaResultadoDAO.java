/*
 * Builds read-only lookups for telesales screens. Each public method fills a new Consulta with
 * SELECT text, WHERE text and trailing GROUP/ORDER text, plus one extra condition: a prefix in
 * campoBD[1], its type in campoTipo[1] and a value in valorConsulta. It then returns whatever the
 * inherited formConsulta produces for that Consulta. The methods share no fields and can be called
 * in any order; the only state is the Connection passed to the ConsultaDAO constructor. Most int
 * and Date arguments are concatenated into the SQL text, and the text uses T-SQL forms such as
 * TOP, ISNULL, OUTER APPLY and GETDATE.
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
 * Adds no fields, so every method is independent of the others, and all SQL execution goes through
 * the inherited formConsulta.
 */
public class ConsultaResultadoDAO extends ConsultaDAO{

	/**
	 * The connection is handed to ConsultaDAO unchanged; this class never touches it directly.
	 */
	public ConsultaResultadoDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Lists the card type, number, security code and expiry for each card payment of quote cdOrc,
	 * going from payment to card to card type. A payment with no card row, or a card with no
	 * matching type, is dropped by the inner joins.
	 */
	public List<ResultadoConsulta> getParPagCartao(int cdOrc)
			throws AplicacaoException {
				// Every method uses two-slot arrays with only index 1 filled; Arrays.asList then
				// wraps them as fixed-size lists backed by those arrays, and index 0 stays null.
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				// Read as campoBD[1] followed by the value "0", this gives AND 0 = 0, which holds
				// for every row, so only the quote filter set below narrows the result.
				campoBD[1] = " AND 0 = ";
				
				con.setSelect(" SELECT "+
				" C.DS_TIPO_CARTAO 'Tipo', "+
				" B.NR_CARTAO 'Numero', "+
				" B.CD_SEGURANCA 'Codigo', "+
				" B.VALIDADE 'Validade' "+
				" FROM "+
				" TELE_ORC_PAG A "+
				" INNER JOIN TELE_ORC_PAG_CARTAO B "+
				"   ON A.CD_ORC_PAG = B.CD_ORC_PAG "+
				" INNER JOIN TELE_TIPO_CARTAO C "+
				"   ON B.CD_TIPO_CARTAO =  C.CD_TIPO_CARTAO ");
				// The quote code is written into the WHERE text itself rather than passed through
				// valorConsulta.
				con.setWhere(" WHERE A.CD_ORC = " + cdOrc + " ");
				con.setGroup("");
				con.setValorConsulta("0");
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Returns code and description of call reasons whose ativo column equals the text 'true';
	 * there is no ORDER BY, so row order is up to the database.
	 */
	public List<ResultadoConsulta> getParMotAtendimento()
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = " AND 0 = ";
				
				con.setSelect(" SELECT "+
				" CD_MOTIVO, DS_MOTIVO "+
				" FROM "+
				" TELE_MOTIVO_LIGACAO  ");
				// ativo is compared with a quoted string here, while getParCondPagto compares its
				// ativo with the number 1.
				con.setWhere(" WHERE ativo = 'true' ");
				con.setGroup(" ");
				con.setValorConsulta("0");
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Lists branches flagged POLO_DISTR = 1 with code, trade name, CGC and the
	 * SENHA_USU_PHARMALINK column, in no defined order.
	 */
	public List<ResultadoConsulta> getParFiliaisPolos()
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = " AND 0 = ";
				
				con.setSelect(" SELECT "+
				" CD_FILIAL,"+
				" NM_FANT, "+
				" CGC, "+
				" SENHA_USU_PHARMALINK"+
				" FROM "+
				" PRC_FILIAL ");
				con.setWhere(" WHERE POLO_DISTR = 1 ");
				con.setGroup(" ");
				con.setValorConsulta("0");
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Lists active payment types with their TIPO, AVISTA and MAQUINETA flags, sorted by
	 * description.
	 */
	public List<ResultadoConsulta> getParCondPagto()
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				// Unlike the prefixes above there is no leading AND, because the WHERE text below
				// already ends in "and"; paired with "0" it reads and 0 = 0.
				campoBD[1] = " 0 = ";
				
				con.setSelect(" SELECT"+
				" CD_TIPO_PAG,"+
				" DS_TIPO_PAG,"+
				" TIPO,"+
				" AVISTA,"+
				" MAQUINETA "+
				" FROM TELE_TIPO_PAG  ");
				con.setWhere(" WHERE ativo = 1 and ");
				// The GROUP slot is used for ordering here; it is the last piece of text, so ORDER
				// BY comes after the WHERE condition.
				con.setGroup(" ORDER BY "+
				"       DS_TIPO_PAG ");
				con.setValorConsulta("0");
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Calls the stored procedure for one product's stock across branches instead of running a
	 * SELECT, so the WHERE, GROUP and value slots are empty strings.
	 */
	public List<ResultadoConsulta> getParEstoqueFiliais(int cdEmp, int cdFilial, int cdPro)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "";
				campoBD[1] = "";
                
                StringBuilder sql = new StringBuilder();
                
                // Uses the JDBC call escape syntax, for example cdEmp 1, cdFilial 5, cdPro 123
                // gives {call P_EST_PROD_CPL_ESTOQUE_TELEVENDAS(1, 5, 123)};.
                sql.append("{call P_EST_PROD_CPL_ESTOQUE_TELEVENDAS(").append(cdEmp).append(", ").append(cdFilial).append(", ").append(cdPro).append(")};");
				
				con.setSelect(sql.toString());
				con.setWhere("");
				con.setGroup("");
				con.setValorConsulta("");
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Returns a fixed list of prescription capture types, built in SQL with no table access.
	 */
	public List<ResultadoConsulta> getTipoCaptacaoReceita() throws AplicacaoException 
    {
		String[] campoBD = new String[2];
		Consulta con = new Consulta();
		String[] campoTipo = new String[2];
		campoTipo[1] = "";
		campoBD[1] = "";
        
        StringBuilder sb = new StringBuilder();
				
		// UNION ALL stacks four one-row SELECTs; the column names TP_CAP_RECEITA and
		// DS_TP_CAP_RECEITA come from the first SELECT only, so the later rows just give values in
		// the same order (M, S, G, R).
		sb.append(" SELECT" +
          				" 'M' AS TP_CAP_RECEITA," +
          				" 'Medicamento prescrito' AS DS_TP_CAP_RECEITA " +
              " UNION ALL " +
          				" SELECT 'S', 'Subsr. do medicamento prescrito' " +
              " UNION ALL " +
          				" SELECT 'G', 'Foi prescrito o princípio ativo' " +
              " UNION ALL " +
          				" SELECT 'R', 'A Receita é recompra (Delivery)'  ");
				        
        sb.append(sb);
		
		con.setSelect(sb.toString());
		con.setWhere("");
		con.setGroup("");
		con.setValorConsulta("");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
            
		return formConsulta(con, 0, con.getValorConsulta());
	}
    
    /**
     * Returns a fixed list of the four prescription form types, coded '0' to '3', built the same
     * way as getTipoCaptacaoReceita and under the same column names.
     */
    public List<ResultadoConsulta> getTipoReceita() throws AplicacaoException 
    {
        String[] campoBD = new String[2];
        Consulta con = new Consulta();
        String[] campoTipo = new String[2];
        campoTipo[1] = "";
        campoBD[1] = "";
        
        StringBuilder sb = new StringBuilder();
        
        sb.append(" SELECT" +
            " '0' AS TP_CAP_RECEITA," +
            " 'RECEITA DE CONTROLE ESPECIAL (BRANCA)' AS DS_TP_CAP_RECEITA " +
            " UNION ALL " +
            " SELECT '1', 'NOTIFICAÇÃO DE RECEITA B (AZUL)' " +
            " UNION ALL " +
            " SELECT '2', 'NOTIFICAÇÃO DE RECEITA ESPECIAL (RETINÓIDES)' " +
            " UNION ALL " +
            " SELECT '3', 'NOTIFICAÇÃO DE RECEITA A (AMARELA)'  ");
        
        sb.append(sb);
        
        con.setSelect(sb.toString());
        con.setWhere("");
        con.setGroup("");
        con.setValorConsulta("");
        con.setCampoBD(Arrays.asList(campoBD));
        con.setCampoTipo(Arrays.asList(campoTipo));
        
        return formConsulta(con, 0, con.getValorConsulta());
    }
    
    /**
     * Lists every specialty code with its SIGLA from GLB_ESPECIALIDADES, with no filter or
     * ordering; campoBD[1] and valorConsulta are empty strings.
     */
    public List<ResultadoConsulta> getTipoConselhos() throws AplicacaoException 
    {
        String[] campoBD = new String[2];
        Consulta con = new Consulta();
        String[] campoTipo = new String[2];
        campoTipo[1] = "";
        campoBD[1] = "";
        
        StringBuilder sb = new StringBuilder();
        
        sb.append(" SELECT CD_ESPECIALIDADE, SIGLA FROM GLB_ESPECIALIDADES ");
        sb.append(sb);
        
        con.setSelect(sb.toString());
        con.setWhere("");
        con.setGroup("");
        con.setValorConsulta("");
        con.setCampoBD(Arrays.asList(campoBD));
        con.setCampoTipo(Arrays.asList(campoTipo));
        
        return formConsulta(con, 0, con.getValorConsulta());
    }
    
    /**
     * Lists all issuing bodies (code and acronym) from EST_SNGPC_ORG_EXP_DOC, unfiltered and
     * unordered.
     */
    public List<ResultadoConsulta> getTipoOrgaoExpedidor() throws AplicacaoException 
    {
        String[] campoBD = new String[2];
        Consulta con = new Consulta();
        String[] campoTipo = new String[2];
        campoTipo[1] = "";
        campoBD[1] = "";
        
        StringBuilder sb = new StringBuilder();
        
        sb.append(" SELECT CD_ORG_EXP, SIGLA_ORG_EXP  FROM  EST_SNGPC_ORG_EXP_DOC ");
        sb.append(sb);
        
        con.setSelect(sb.toString());
        con.setWhere("");
        con.setGroup("");
        con.setValorConsulta("");
        con.setCampoBD(Arrays.asList(campoBD));
        con.setCampoTipo(Arrays.asList(campoTipo));
        
        return formConsulta(con, 0, con.getValorConsulta());
    }
    
    /**
     * Lists all document types (code and description) from EST_SNGPC_TIPO_DOC, unfiltered and
     * unordered.
     */
    public List<ResultadoConsulta> getTipoDocumento() throws AplicacaoException 
    {
        String[] campoBD = new String[2];
        Consulta con = new Consulta();
        String[] campoTipo = new String[2];
        campoTipo[1] = "";
        campoBD[1] = "";
        
        StringBuilder sb = new StringBuilder();
        
        sb.append(" SELECT CD_TP_DOC, DS_TP_DOC  FROM  EST_SNGPC_TIPO_DOC  ");
        sb.append(sb);
        
        con.setSelect(sb.toString());
        con.setWhere("");
        con.setGroup("");
        con.setValorConsulta("");
        con.setCampoBD(Arrays.asList(campoBD));
        con.setCampoTipo(Arrays.asList(campoTipo));
        
        return formConsulta(con, 0, con.getValorConsulta());
    }
    
    /**
     * Lists every state code with its UF abbreviation from GLB_ESTADOS, unfiltered and unordered.
     */
    public List<ResultadoConsulta> getUf() throws AplicacaoException 
    {
        String[] campoBD = new String[2];
        Consulta con = new Consulta();
        String[] campoTipo = new String[2];
        campoTipo[1] = "";
        campoBD[1] = "";
        
        StringBuilder sb = new StringBuilder();
        
        sb.append(" SELECT CD_ESTADO, UF FROM GLB_ESTADOS  ");
        sb.append(sb);
        
        con.setSelect(sb.toString());
        con.setWhere("");
        con.setGroup("");
        con.setValorConsulta("");
        con.setCampoBD(Arrays.asList(campoBD));
        con.setCampoTipo(Arrays.asList(campoTipo));
        
        return formConsulta(con, 0, con.getValorConsulta());
    }

	/**
	 * Lists a client's quotes, newest code first, each with branch, time of its latest stage,
	 * stage name and value rounded to two decimals.
	 */
	public List<ResultadoConsulta> getParOrcamentoCliente(int cdCli)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = " TELE_ORC.CD_CLI = ";
				
				// OUTER APPLY with TOP 1 ordered by CD_ORC_ETAPA DESC keeps only the
				// highest-numbered stage per quote, and it still returns quotes that have no stage
				// yet. ISNULL then shows 'N FINALIZ' whenever no stage description is found.
				con.setSelect(" SELECT " +
																		" TELE_ORC.CD_ORC 'Orc.', "+
																		" TELE_ORC.CD_FILIAL 'Fl.', "+
																		" DTHR_ETAPA 'Data Hora', "+
																		" ISNULL(DS_ETAPAS,'N FINALIZ') 'Etapa', "+
																		" Convert(Decimal(12,2),VLR_ORCAMENTO) 'Valor'"+
																		" FROM "+
																		"  TELE_ORC "+
																		"  OUTER APPLY (SELECT TOP 1"+
																		" CD_ORC,DTHR_ETAPA,CD_ETAPAS "+
																		"  FROM TELE_ORC_ETAPA "+
																		"  WHERE CD_ORC = TELE_ORC.CD_ORC "+
																		" ORDER BY CD_ORC_ETAPA DESC) ULT_ETAPA " +
																		" LEFT JOIN TELE_TIPO_ETAPA ON TELE_TIPO_ETAPA.CD_ETAPAS = ULT_ETAPA.CD_ETAPAS ");
				// The WHERE text ends open; the client filter comes only from campoBD[1] "
				// TELE_ORC.CD_CLI = " with cdCli as the value, reading WHERE TELE_ORC.CD_CLI = 42
				// for client 42.
				con.setWhere(" WHERE  ");
				con.setGroup(" ORDER BY TELE_ORC.CD_ORC DESC ");
				con.setValorConsulta("" + cdCli);
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Reads a client's discount, average ticket and purchase count from the table function
	 * UFD_ESTATISTICA_CLIENTE. The other four columns are literal zeros, so callers expecting the
	 * full column layout get 0 for them.
	 */
	public List<ResultadoConsulta> getParEstCliente(int cdCli)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = "  0 = ";
				
				con.setSelect(" SELECT" +
																		" DESCONTO AS '% Desconto' , " +
																		" TICKET_MEDIO AS 'Ticket Medio'," +
																		" QTD_COMPRAS As 'Qtd Compras', " +
																		" 0 AS 'VlrAcumulado', " +
																		" 0 AS 'Qtd Acumulado', " +
																		" 0 AS 'Qtd Media', " +
																		" 0  AS 'Compra TLV' " +
																		" FROM UFD_ESTATISTICA_CLIENTE(" + cdCli + ") ");
				// The bare WHERE is completed by campoBD[1] "  0 = " and the value "0", giving
				// WHERE 0 = 0, which keeps every row the function returns.
				con.setWhere(" WHERE ");
				con.setGroup("  ");
				con.setValorConsulta("0");
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Finds a client's ten most frequent products: items of quotes that reached a PDV sale stage
	 * are grouped per product and ordered by how often they occur. The price shown is the higher
	 * of table and offer price for branch cdFilial.
	 */
	public List<ResultadoConsulta> getParDezProd(int cdEmp, int cdFilial, int cdCli)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = " TELE_ORC.CD_CLI = ";
				
				// In the CASE, table 10.00 with offer 12.00 yields 12.00, and table 12.00 with
				// offer 10.00 yields 12.00. If VLR_OFERTA is NULL the comparison is not true, so
				// the ELSE branch returns NULL.
				con.setSelect(" SELECT TOP 10 "+
				" TELE_ORC_ITEM.CD_PROD 'Codigo', "+
				" SUBSTRING(DS_PROD,1,25) 'Produto', "+
				" COUNT(*) 'Qtd', "+
				" CASE WHEN EST_PROD_PRECO.VLR_TABELA > VLR_OFERTA THEN EST_PROD_PRECO.VLR_TABELA ELSE VLR_OFERTA END 'Preco' "+
				" FROM  "+
				" TELE_ORC_ETAPA_PDV_VD "+
				" INNER JOIN TELE_ORC_ETAPA ON " +
				" TELE_ORC_ETAPA.CD_ORC_ETAPA = TELE_ORC_ETAPA_PDV_VD.CD_ORC_ETAPA "+
				" INNER JOIN TELE_ORC ON " +
				" TELE_ORC_ETAPA.CD_ORC = TELE_ORC.CD_ORC "+
				" INNER JOIN TELE_ORC_ITEM ON " +
				" TELE_ORC.CD_ORC = TELE_ORC_ITEM.CD_ORC "+
				" INNER JOIN EST_PROD ON " +
				" EST_PROD.CD_PROD = TELE_ORC_ITEM.CD_PROD AND EST_PROD.CD_EMP = " + cdEmp +
				" INNER JOIN EST_PROD_PRECO ON " +
				" EST_PROD_PRECO.CD_EMP = EST_PROD.CD_EMP AND EST_PROD_PRECO.CD_FILIAL = " + cdFilial +
				" AND EST_PROD_PRECO.CD_PROD = TELE_ORC_ITEM.CD_PROD ");
				// The client filter " TELE_ORC.CD_CLI = " plus cdCli must sit between this WHERE
				// and the GROUP BY that follows, since TOP 10 and the count depend on the filtered
				// rows.
				con.setWhere(" WHERE ");
				con.setGroup(" GROUP BY "+
				" TELE_ORC_ITEM.CD_PROD ,"+
				" DS_PROD ,"+
				" EST_PROD_PRECO.VLR_TABELA ,"+
				" VLR_OFERTA " +
				" ORDER BY   COUNT(*) DESC ");
				con.setValorConsulta("" + cdCli);
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Lists the products tied to cdProd in EST_PROD_VENDA_CASADA, with description cut to 22
	 * characters and table price at branch cdFilial, ordered by QT descending.
	 */
	public List<ResultadoConsulta> getParProdOferta(int cdEmp, int cdFilial, int cdProd)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = "  AND 0 = ";
				
				con.setSelect(" SELECT B.CD_PROD 'Codigo'," +
																		"SUBSTRING(DS_PROD,1,22) 'Produto'," +
																		"VLR_TABELA 'Valor' " +
																		" FROM EST_PROD_VENDA_CASADA A " +
																		" INNER JOIN EST_PROD B ON B.CD_EMP = " + cdEmp + " AND B.CD_PROD = A.CD_PROD_REL " +
																		" INNER JOIN EST_PROD_PRECO C ON C.CD_EMP = " + cdEmp + " AND C.CD_PROD = B.CD_PROD AND C.CD_FILIAL = " + cdFilial
																);
				con.setWhere(" WHERE A.CD_PROD = " + cdProd + " ");
				con.setGroup(" ORDER BY QT DESC ");
				con.setValorConsulta("0");
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Lists products in campaigns valid right now for company cdEmp at branch cdFilial. ISNULL
	 * turns a missing group price into 0.
	 */
	public List<ResultadoConsulta> getParProdTabloide(int cdEmp, int cdFilial)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = " AND 0 =  ";
				
				con.setSelect(" SELECT "+
				" \tB.CD_PROD 'Codigo', "+
				" \tSubsTring(D.DS_PROD,1,20) 'Descrição', "+
				" \tISNULL(VLR_GRP_PROD,0) 'Valor' "+
				" FROM  "+
				" \tEST_PROD_TABLOIDE A " +
				" \tINNER JOIN EST_PROD_TABLOIDE_CPL B  "+
				" \t\tON A.CD_EMP = B.CD_EMP AND A.CD_TABLOIDE=B.CD_TABLOIDE " +
				" \tINNER JOIN EST_PROD D " +
				" \t\tON D.CD_EMP=A.CD_EMP AND B.CD_PROD=D.CD_PROD" +
				" INNER JOIN EST_PROD_TABLOIDE_FILIAL E ON A.CD_EMP = E.CD_EMP AND A.CD_TABLOIDE = E.CD_TABLOIDE ");
				// GETDATE() BETWEEN DT_INICIO AND DT_FIM includes both ends, so a campaign still
				// shows on the exact instant of DT_FIM. FLAG_VIGENCIA = 1 must also hold, and the
				// branch check goes through the EST_PROD_TABLOIDE_FILIAL join.
				con.setWhere(" WHERE A.CD_EMP = " + cdEmp + " " +
																		"\tAND GETDATE() BETWEEN DT_INICIO AND DT_FIM " +
																		"       AND A.FLAG_VIGENCIA = 1 " +
																		"      AND E.CD_FILIAL = " + cdFilial);
				con.setGroup("");
				con.setValorConsulta("0");
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Builds daily order totals for one operator between two dates. It counts only quotes whose
	 * final stage view row has CD_ETAPAS 5 and CD_TIPO 0, and sums (price × quantity − discount)
	 * and item quantities per day.
	 */
	public List<ResultadoConsulta> getParTotOperador(int cdUsu, Date dtIni, Date dtFim)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				// yyyy/MM/dd drops the time, so dtIni becomes midnight of its day whatever time it
				// carried.
				SimpleDateFormat formato = new SimpleDateFormat("yyyy/MM/dd");
				campoTipo[1] = "int";
				campoBD[1] = " AND A.CD_USU = ";
				
				// The day is rebuilt as year-month-day text and converted back to DateTime. Rows
				// are grouped and ordered by the same three parts, so each output row is one
				// calendar day.
				con.setSelect(" SELECT "+
				" Convert(DateTime,"+
				"  Convert(VarChar(4),year(A.DTHR_PEDIDO))+'-'+"+
				"  Convert(VarChar(2),month(A.DTHR_PEDIDO))+'-'+"+
				"  Convert(VarChar(2),day(A.DTHR_PEDIDO))) 'Data', "+
				" Count(DISTINCT A.CD_ORC) 'Pedido',"+
				" Convert(Decimal(12,2),SUM((B.VLR_ITEM*B.QT_ITEM)-B.VLR_DESCONTO)) 'Total',"+
				" SUM(B.QT_ITEM) 'Itens' "+
				" FROM "+
				" TELE_ORC A "+
				" INNER JOIN V_TELE_ORC_ULTIMA_ETAPA_FINAL C "+
				"   ON C.CD_ORC=A.CD_ORC AND C.CD_ETAPAS = 5 AND C.CD_TIPO = 0" +
				" INNER JOIN TELE_ORC_ITEM B ON A.CD_ORC = B.CD_ORC ");
				// Appending 23:59:59 to the formatted end date stretches the range to the last
				// second of dtFim's day, so orders placed late on the last day are included.
				con.setWhere(" WHERE A.DTHR_PEDIDO BETWEEN '" + formato.format(dtIni) + "'" +
																		" AND '" + formato.format(dtFim) + " 23:59:59' ");
				con.setGroup(" GROUP BY "+
				" year(A.DTHR_PEDIDO),month(A.DTHR_PEDIDO),day(A.DTHR_PEDIDO) "+
				" ORDER BY  "+
				" year(A.DTHR_PEDIDO),month(A.DTHR_PEDIDO),day(A.DTHR_PEDIDO) ");
				// The operator filter " AND A.CD_USU = " plus cdUsu follows the date range and
				// comes before the GROUP BY text.
				con.setValorConsulta("" + cdUsu);
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Lists one operator's agenda entries, either pending or not as chosen by ativa, scheduled
	 * between two instants, joined to the client name and sorted by agenda date.
	 */
	public List<ResultadoConsulta> getParOperadorAgenda(int cdUsu, Date dtIni, Date dtFim, boolean ativa)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				// Unlike getParTotOperador this format keeps hours and minutes, so the BETWEEN
				// bounds are exact to the minute and seconds are treated as zero.
				SimpleDateFormat formato = new SimpleDateFormat("yyyy/MM/dd HH:mm");
				campoTipo[1] = "int";
				campoBD[1] = " AND A.CD_USU = ";
				
				con.setSelect(" SELECT A.CD_AGENDA 'Código', A.ATIVA 'Pendente', A.CD_CLI 'Cód. Cliente', RZ_CLI 'Nome Cliente', DT_AGENDA 'Data agenda', SUBSTRING(A.OBS, 1, 200) AS 'Obs'  " +
																		" FROM TELE_OPERADOR_AGENDA A INNER JOIN " +
																		"        RC_CLI C ON  " +
																		"          A.CD_EMP = C.CD_EMP AND  " +
																		"          A.CD_CLI = C.CD_CLI ");
				// ativa true writes A.ATIVA = '1' and false writes '0', quoted as text.
				con.setWhere(" WHERE A.ATIVA = '" + (ativa ? 1 : 0) + "' AND A.DT_AGENDA BETWEEN " +
																		"'" + formato.format(dtIni) +
																		"' AND '" + formato.format(dtFim) + "'");
				con.setGroup(" ORDER BY A.DT_AGENDA ");
				con.setValorConsulta("" + cdUsu);
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Lists a client's pending agenda entries with the operator's code and name, sorted by date.
	 * Entries whose user is missing from TELE_GLB_USU or GLB_USU are dropped by the inner joins.
	 */
	public List<ResultadoConsulta> getParClienteAgenda(int cdCli)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = " A.CD_CLI = ";
				
				con.setSelect(" SELECT A.CD_AGENDA 'Código', A.ATIVA 'Pendente', A.CD_USU 'Cód. usuario', U.NM_USU 'Nome Operador', DT_AGENDA 'Data agenda', SUBSTRING(A.OBS, 1, 200) AS 'Obs'  " +
																		" FROM TELE_OPERADOR_AGENDA A INNER JOIN " +
																		"        TELE_GLB_USU C ON  " +
																		"          A.CD_USU = C.CD_USU INNER JOIN " +
																		"       GLB_USU U ON  " +
																		"         C.CD_USU = U.CD_USU ");
				// The WHERE ends in AND, so campoBD[1] " A.CD_CLI = " plus cdCli is what completes
				// it.
				con.setWhere(" WHERE  A.ATIVA = 1 AND ");
				con.setGroup(" ORDER BY A.DT_AGENDA ");
				con.setValorConsulta("" + cdCli);
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}
	
	
	/**
	 * Returns every column of the table function TELE_ESTATISTICA_OPERADOR for one operator and
	 * period.
	 */
	public List<ResultadoConsulta> getParTotOperadorEstatistica(int cdUsu, Date dtIni, Date dtFim)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				// The compact yyyyMMdd form is passed as quoted text for the two date arguments.
				SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd");
				campoTipo[1] = "int";
				campoBD[1] = " 0 = ";
				
				// The operator and dates are arguments of the function, so the WHERE below is only
				// closed by 0 = 0.
				con.setSelect(" SELECT *" +
																		" FROM TELE_ESTATISTICA_OPERADOR(" + cdUsu + "," +
																		"'" + formato.format(dtIni) + "'," +
																		"'" + formato.format(dtFim) + "') ");
				con.setWhere(" WHERE ");
				con.setGroup("  ");
				con.setValorConsulta("0");
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Lists alternatives to product cd_pro that share active ingredient cd_princ_ativo at one
	 * branch, with maker, stock, line and price, highest stock first. Only products with STS_PROD
	 * = 0 are listed, and cd_pro itself is left out.
	 */
	public List<ResultadoConsulta> getParProdPrincAtivo(int cd_princ_ativo, int cd_pro, int cdEmp, int cdFilial)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = " AND CD_PRINC_ATIVOS = ";
				
				// The price join uses C.CD_FILIAL, so price and stock come from the same branch.
				// The LEFT JOINs keep products with no category entry, and for them Linha is NULL.
				con.setSelect(" SELECT A.CD_PROD 'Código', D.NM_FABRIC 'Fabricante', B.DS_PROD 'Produto', Convert(decimal(12,2),C.QT_EST) 'Estoque', DS_ARV_MERC_LINHA 'Linha', VLR_TABELA 'Preco' " +
																		" FROM EST_PROD_PRINC_ATIVOS_EST_PROD A " +
																		" INNER JOIN EST_PROD B ON A.CD_EMP = B.CD_EMP AND A.CD_PROD = B.CD_PROD " +
																		" INNER JOIN EST_PROD_CPL C ON B.CD_EMP = C.CD_EMP AND  B.CD_PROD = C.CD_PROD " +
																		" INNER JOIN EST_PROD_FABRIC D ON D.CD_FABRIC = B.CD_FABRIC " +
																		" INNER JOIN EST_PROD_PRECO E ON E.CD_EMP = B.CD_EMP AND E.CD_FILIAL = C.CD_FILIAL AND E.CD_PROD = B.CD_PROD " +
																		" LEFT JOIN EST_PROD_EST_ARV_MERCADOLOGICA F ON F.CD_EMP = B.CD_EMP AND F.CD_PROD = B.CD_PROD " +
																		" LEFT JOIN EST_ARV_MERC_CATEGORIA G ON F.CD_EMP = G.CD_EMP AND F.CD_ARV_MERC_CATEG = G.CD_ARV_MERC_CATEG " +
																		" LEFT JOIN EST_ARV_MERC_LINHA H ON F.CD_ARV_MERC_LINHA = H.CD_ARV_MERC_LINHA ");
				// The ingredient filter " AND CD_PRINC_ATIVOS = " plus cd_princ_ativo is added
				// after these conditions by way of campoBD.
				con.setWhere(" WHERE A.CD_EMP = " + cdEmp + " AND C.CD_FILIAL = " + cdFilial + " AND A.CD_PROD <> " + cd_pro + " AND B.STS_PROD = 0  ");
				con.setGroup(" ORDER BY C.QT_EST DESC,B.DS_PROD ");
				con.setValorConsulta("" + cd_princ_ativo);
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Shows, for company 1, every branch other than 99 that holds stock of product cdProd, with
	 * its curve code, whole-unit stock and economic group. Distribution hubs are listed first,
	 * then branches in ascending code order.
	 */
	public List<ResultadoConsulta> getParCurvaEstoque(	int cdProd)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = " AND EST_PROD_CPL.CD_PROD = ";
				
				// The CASE left-pads the branch code to four characters: 7 becomes '0007', 42
				// becomes '0042', 123 becomes '0123'. A code of four or more digits matches no
				// WHEN, and with no ELSE it yields NULL.
				con.setSelect(" SELECT "+
				" CASE LEN(EST_PROD_CPL.CD_FILIAL) "+
				" WHEN 1 THEN '000'+Convert(VarChar(4),EST_PROD_CPL.CD_FILIAL) "+
				" WHEN 2 THEN '00'+Convert(VarChar(4),EST_PROD_CPL.CD_FILIAL) "+
				" WHEN 3 THEN '0'+Convert(VarChar(4),EST_PROD_CPL.CD_FILIAL) END 'Filial', "+
				" \t\t EST_PROD_CURVA_SIGLA.DS_SIGLA 'Curva', "+
				" Convert(int,EST_PROD_CPL.QT_EST) 'Estoque', "+
				" PRC_GRP_ECON.NM_GRP_ECON 'Grupo' "+
				
				" FROM "+
				" \tEST_PROD_CPL LEFT JOIN "+
				" \t\t\tEST_PROD_CURVA_SIGLA ON "+
				" \t\t\t   EST_PROD_CPL.CD_EMP = EST_PROD_CURVA_SIGLA.CD_EMP AND "+
				"        EST_PROD_CPL.CD_SIGLA = EST_PROD_CURVA_SIGLA.CD_SIGLA LEFT JOIN "+
				" \tPRC_FILIAL ON "+
				"        EST_PROD_CPL.CD_EMP = PRC_FILIAL.CD_EMP AND "+
				"        EST_PROD_CPL.CD_FILIAL = PRC_FILIAL.CD_FILIAL LEFT JOIN "+
				"     PRC_GRP_ECON_PRC_FILIAL ON "+
				"        PRC_FILIAL.CD_EMP = PRC_GRP_ECON_PRC_FILIAL.CD_EMP AND "+
				"        PRC_FILIAL.CD_FILIAL = PRC_GRP_ECON_PRC_FILIAL.CD_FILIAL LEFT JOIN "+
				"     PRC_GRP_ECON ON "+
				"        PRC_GRP_ECON_PRC_FILIAL.CD_GRP_ECON = PRC_GRP_ECON.CD_GRP_ECON ");
				// The company is fixed at 1 here rather than taken from an argument, and the
				// product filter " AND EST_PROD_CPL.CD_PROD = " plus cdProd follows these
				// conditions.
				con.setWhere(" WHERE  EST_PROD_CPL.CD_EMP =  1 " +
																		" AND  EST_PROD_CPL.QT_EST > 0" +
																		" AND  EST_PROD_CPL.CD_FILIAL <> 99");
				con.setGroup(" ORDER BY PRC_FILIAL.POLO_DISTR DESC, EST_PROD_CPL.CD_FILIAL ASC ");
				con.setValorConsulta("" + cdProd);
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Reads one product's stock row at a branch with unit, curve code and controlled-product flag,
	 * limited to active products of certain TP_PROD values.
	 */
	public List<ResultadoConsulta> getParTransferencia(int cdEmp, int cdFilial, int cdProd, int cdTipo)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = " AND 0 = ";
				String condicao;
				// cdTipo 0 selects TP_PROD 0, 8 or 9. Any other cdTipo, for example 1 or -1,
				// selects only 7, because IN (7, 7, 7) matches the same rows as IN (7).
				if (cdTipo == 0) {
					condicao = " 0 , 8 , 9 ";
				} else {
					condicao = " 7 , 7 , 7 ";
				}
				
				// Every join here is inner, so a product with no unit of measure or curve code
				// returns no row even when it has stock.
				con.setSelect(" SELECT EST_PROD_CPL.CD_PROD, EST_PROD.DS_PROD, EST_PROD_CPL.QT_EST, EST_PROD_UN_MED.DS_UN, EST_PROD_CURVA_SIGLA.DS_SIGLA, EST_PROD.FLAG_PRODUTO_CONTROLADO " +
																		" FROM EST_PROD " +
																		" INNER JOIN EST_PROD_CPL ON EST_PROD.CD_EMP = EST_PROD_CPL.CD_EMP AND EST_PROD.CD_PROD = EST_PROD_CPL.CD_PROD " +
																		" INNER JOIN EST_PROD_UN_MED ON " +
																		" EST_PROD.CD_EMP = EST_PROD_UN_MED.CD_EMP AND " +
																		" EST_PROD.CD_UN_VD = EST_PROD_UN_MED.CD_CTR_UN " +
																		" INNER JOIN EST_PROD_CURVA_SIGLA ON EST_PROD_CPL.CD_EMP = EST_PROD_CURVA_SIGLA.CD_EMP AND EST_PROD_CPL.CD_SIGLA = EST_PROD_CURVA_SIGLA.CD_SIGLA ");
				con.setWhere(" WHERE EST_PROD_CPL.CD_EMP = " + cdEmp + " AND EST_PROD_CPL.CD_FILIAL = " + cdFilial +
																		" AND EST_PROD_CPL.CD_PROD = " + cdProd + " AND EST_PROD_CPL.TP_PROD IN (" + condicao + ") AND EST_PROD.STS_PROD = 0 ");
				con.setGroup(" ");
				con.setValorConsulta("0");
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Turns the parameter columns of TELE_PARAMETROS into key/value rows, one key per column.
	 */
	public List<ResultadoConsulta> getParFilialParametros()
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = "  0 = ";
				
				// UNION removes duplicate rows. Each branch has its own key literal, so only
				// repeats within one key collapse, and several parameter rows with equal values
				// give one row for that key.
				con.setSelect(" SELECT 'NR_PEDIDOS_SAIDA' CHAVE,NR_PEDIDOS_SAIDA VALOR " +
																		" FROM TELE_PARAMETROS " +
																		" UNION " +
																		" SELECT 'DIAS_NOTIF_ANIVERSARIO',DIAS_NOTIF_ANIVERSARIO " +
																		" FROM TELE_PARAMETROS " +
																		" UNION " +
																		" SELECT 'MIN_AVAL_ENTREGA',MIN_AVAL_ENTREGA " +
																		" FROM TELE_PARAMETROS " +
																		" UNION " +
																		" SELECT 'SAIDA_PEDIDOS_AUTO', SAIDA_PEDIDOS_AUTO " +
																		" FROM TELE_PARAMETROS " +
																		" UNION " +
																		" SELECT 'MODO_SELECAO', MODO_SELECAO " +
																		" FROM TELE_PARAMETROS  ");
				con.setWhere(" WHERE ");
				con.setGroup(" ");
				con.setValorConsulta("0");
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * For quote cdOrc at branch cdFilial, lists each product with the stock left after subtracting
	 * the quoted quantity. QT is negative when the quote asks for more than is in stock, for
	 * example stock 3 and item 5 give -2.
	 */
	public List<ResultadoConsulta> getParEstoquePedido(int cdFilial, int cdOrc)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = " AND 0 = ";
				
				con.setSelect(" SELECT  CD_PROD , DS_PROD, (QT_EST - QT_ITEM) 'QT' " +
																		" FROM    V_TELE_ORC_ESTOQUE ");
				con.setWhere(" WHERE  \tCD_FILIAL = " + cdFilial + " AND CD_ORC = " + cdOrc);
				con.setGroup(" ");
				con.setValorConsulta("0");
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Lists alert rows from V_TELE_ORC_ALERTA for operator cdUsu, earliest delivery time first.
	 */
	public List<ResultadoConsulta> getParAlertas(int cdUsu)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				// The WHERE is bare, so " CD_USU = " plus cdUsu is the only filter applied.
				campoBD[1] = " CD_USU = ";
				
				con.setSelect(" SELECT CD_ORC as 'Cód. Orçamento', " +
																		"        CD_FILIAL Filial, " +
																		"        CD_CLI as 'Cód. Cliente'," +
																		"        RZ_CLI as 'Nome Cliente'," +
																		"        ENT_DTHR as 'Data e hora entrega'," +
																		"        DS_ETAPA_VALIDACAO as 'Descrição'" +
																		" FROM V_TELE_ORC_ALERTA ");
				con.setWhere(" WHERE ");
				con.setGroup(" ORDER BY ENT_DTHR ");
				con.setValorConsulta("" + cdUsu);
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}

	/**
	 * Lists donation entities with STS_ENTID = 0 for company cdEmp, in ascending name order.
	 */
	public List<ResultadoConsulta> getParEntidadeDoacao(int cdEmp)
			throws AplicacaoException {
				String[] campoBD = new String[2];
				Consulta con = new Consulta();
				String[] campoTipo = new String[2];
				campoTipo[1] = "int";
				campoBD[1] = " CD_EMP = ";
				
				con.setSelect(" SELECT CD_ENTID as 'Cód. endtidade', NM_ENTID Entidade FROM EST_ENTID_DOACAO ");
				con.setWhere(" WHERE STS_ENTID = 0 AND ");
				con.setGroup(" ORDER BY NM_ENTID ASC ");
				con.setValorConsulta("" + cdEmp);
				con.setCampoBD(Arrays.asList(campoBD));
				con.setCampoTipo(Arrays.asList(campoTipo));
				return formConsulta(con, 0, con.getValorConsulta());
	}
	
	/**
	 * Lists gift-campaign products of company cdEmp at branch cdFilial with description and gift
	 * value, sorted by description. Products with no matching EST_PROD_CPL row for that branch are
	 * left out by the inner join.
	 */
	public List<ResultadoConsulta> getParProdutoBrinde(int cdEmp, int cdFilial)
          throws AplicacaoException {
		String[] campoBD = new String[2];
		Consulta con = new Consulta();
		String[] campoTipo = new String[2];
		campoTipo[1] = "int";
		campoBD[1] = " A.CD_FILIAL = ";
		
		con.setSelect(" SELECT A.CD_PROD as 'Cód. Produto', C.DS_PROD as 'Descrição', A.VLR_BRINDE as 'Vlr brinde'   " +
          " FROM EST_PROD_CPL_CAMP_BRINDE A " +
          "        INNER JOIN EST_PROD_CPL B ON B.CD_EMP = A.CD_EMP AND B.CD_FILIAL = A.CD_FILIAL AND B.CD_PROD = A.CD_PROD " +
          "        INNER JOIN EST_PROD C ON C.CD_EMP = A.CD_EMP AND C.CD_PROD = A.CD_PROD ");
		// The company goes into the WHERE text, and the branch arrives through campoBD[1] "
		// A.CD_FILIAL = " with cdFilial as the value, which closes the trailing AND.
		con.setWhere(" WHERE A.CD_EMP = " + cdEmp + " AND ");
		con.setGroup(" ORDER BY C.DS_PROD ASC ");
		con.setValorConsulta("" + cdFilial);
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return formConsulta(con, 0, con.getValorConsulta());
	}
}
