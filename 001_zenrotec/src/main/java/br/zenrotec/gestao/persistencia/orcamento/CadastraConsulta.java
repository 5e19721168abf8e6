/*
 * Builds and runs the SQL behind lookup grids, combo boxes and a set of sales, stock, loyalty and
 * payment checks, over the JDBC connection held by ObjetoDAO. Most getParametros* methods only
 * fill a Consulta: a SELECT, a WHERE prefix, an ORDER/GROUP suffix, and parallel lists of filter
 * text, labels and bind types whose slot 0 is left empty. They also append a marker ParamConsulta
 * to the caller's list. Execution happens later in forArrayList or getResultadoConsulta, which
 * append the filter at slot campo + 1 plus a "?" and bind a single search value. The remaining
 * methods either build a Consulta and run it at once, or prepare their own statements and map rows
 * to entity objects, closing cursors in finally and wrapping SQLException.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ArrayCombo;
import br.zenrotec.orcamento.entidade.CondicaoPagamento;
import br.zenrotec.orcamento.entidade.Consulta;
import br.zenrotec.orcamento.entidade.ParamConsulta;
import br.zenrotec.orcamento.entidade.ProdutoEstoque;
import br.zenrotec.orcamento.entidade.ProdutoFidelidadeTroca;
import br.zenrotec.orcamento.entidade.ResultConsulta;
import br.zenrotec.orcamento.entidade.ResultadoConsulta;
import br.zenrotec.orcamento.entidade.ResultadoLinha;
import br.zenrotec.orcamento.entidade.TipoMoeda;
import br.zenrotec.orcamento.entidade.televendas.ClienteConvenio;
import br.zenrotec.orcamento.enuns.EMoeda;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Declares no fields of its own; every query below prepares its statement on the inherited
 * conexao, so the connection's lifetime and transaction state belong to whoever built this object.
 */
public class CadastraConsulta extends ObjetoDAO {

	/**
	 * Construtor da classe responsável pela geração das consultas
	 *
	 * @param conexao
	 *        conexão com o banco.
	 */
	public CadastraConsulta(Connection conexao) {
		// Hands the connection to ObjetoDAO; all statements in this class are prepared on that
		// inherited field, including the method that receives a Connection argument.
		super(conexao);
	}

	/**
	 * Método responsável por montar a consulta para formar o <code>combobox</code> do aplicativo.
	 *
	 * @param con
	 * 			Instância de <code>Consulta</code> com os dados para montar a consulta.
	 * @return
	 * 			Retorna o resultado da consulta montado em uma <code>List</code> para preenchimento do
	 * 			<code>combobox</code>.
	 * @throws AplicacaoException
	 */
	public List<ArrayCombo> formArray(Consulta con) throws AplicacaoException {
		// Declared before the try so the catch block can put the SQL built so far into the
		// exception details, even when preparing or executing fails.
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			sql = new StringBuffer();
			sql.append(con.getSelect());

			// The filter is appended only after a WHERE prefix and always comes from slot 1 of
			// campoBD, so combo queries that need a search must place their filter there and end
			// the prefix where a condition can start, such as " WHERE ".
			if(con.getWhere() != null) {
				sql.append(con.getWhere());
				// Appends the filter text and one placeholder only when both the filter list and a
				// search value are present; the bind after prepareStatement tests the same pair,
				// so the "?" and the bound value appear together.
				if (con.getCampoBD() != null && con.getValorConsulta() != null)
					sql.append(con.getCampoBD().get(1)).append(" ? ");
			}
			// The suffix goes last so ORDER BY, GROUP BY or LIMIT follows the filter and its
			// placeholder in the final text.
			if(con.getGroup() != null )
				sql.append(con.getGroup());
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			if (con.getCampoBD() != null && con.getValorConsulta() != null) {
				// A filter whose text contains "like" in any case turns the value into a prefix
				// match: "ANA" is bound as "ANA%". Any other operator gets the value exactly as
				// typed.
				if(con.getCampoBD().get(1).toLowerCase().contains("like"))
					pstmt.setString(1, con.getValorConsulta()+"%");
				else
					pstmt.setString(1, con.getValorConsulta());
			}
			resultSet = pstmt.executeQuery();
			// i starts at 0 and grows by one per row, so each item's indice equals its position in
			// the returned list.
			int i = 0;
			List<ArrayCombo> ac = new ArrayList<ArrayCombo>();
			while (resultSet.next()) {
				ArrayCombo arrayCombo = new ArrayCombo();
				// Columns are read by position: column 1 is the display text, column 2 the integer
				// code, column 3 an extra string. Every combo SELECT in this class lists at least
				// three columns in that order, adding '' when there is nothing extra.
				arrayCombo.setCodigo(resultSet.getInt(2));
				arrayCombo.setDescricao(resultSet.getString(1));
				arrayCombo.setVlrExtra(resultSet.getString(3));
				arrayCombo.setIndice(i);
				ac.add(arrayCombo);
				i++;
			}
			return ac;
		} catch (SQLException ex) { 
			// The message names the query through getNomeConsulta; the combo builders below set
			// only the select, so their errors carry whatever Consulta returns for an unset name.
			String acao = "executar consulta '" + con.getNomeConsulta() + "'";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			// Runs whether the method returns or throws, releasing the result set and statement on
			// every exit path.
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Builds, without running, the salesperson lookup with one filter in slot 1: a LIKE on
	 * UPPER(NM_FUN). Arrays have length 2 because executors read slot campo + 1, so campo 0 picks
	 * slot 1 and slot 0 stays null.
	 */
	public Consulta getParametrosFuncionario(List<ParamConsulta> pc) {
		String[] campoBD = new String[2], campoNome = new String[2], campoTipo = new String[2];
		Consulta con = new Consulta();
		// A null list is replaced so the marker can still be added; the caller sees that marker
		// afterwards only when it passed a list of its own.
		if (pc == null) 
			pc = new ArrayList<ParamConsulta>();
		con.setPc(pc);
		// The marker uses key "Consulta" and this method's name as value; getValue stops at the
		// first matching key, so a later lookup of "Consulta" finds the earliest marker in the
		// list.
		pc.add(new ParamConsulta("Consulta", "getParametrosFuncionario"));
		campoNome[1] = "Funcionario";
		campoBD[1] = "UPPER(NM_FUN) LIKE ";
		campoTipo[1] = "String";
		// The prefix " WHERE " is left bare, so the filter text supplies the whole first condition
		// and needs no leading AND.
		con.setSelect(" SELECT CD_FUN Código,NM_FUN Funcionario    FROM FP_FUNC INNER JOIN         FP_CARGO ON            FP_FUNC.CD_EMP = FP_CARGO.CD_EMP AND            FP_FUNC.CD_CARGO = FP_CARGO.CD_CARGO AND            FP_CARGO.TP_CARGO IN (1,5,6) ");
		con.setWhere(" WHERE ");
		// LIMIT 50 lives in the suffix, so it lands after the filter and placeholder when the SQL
		// is assembled.
		con.setGroup(" ORDER BY NM_FUN LIMIT 50");
		con.setNomeConsulta("Consulta de Vendedor");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return con;
	}

	/**
	 * Two filters: slot 1 is a name LIKE, slot 2 an exact code match typed "int".
	 * forArrayList(con, campo) and getResultadoConsulta bind an "int" slot with Integer.parseInt,
	 * so campo 1 needs a numeric search value or parsing throws.
	 */
	public Consulta getParametrosFuncionarioUsuario(List<ParamConsulta> pc) {
		// Length 3 gives slots 1 and 2 to the two filters; index 0 is never read by the executors.
		String[] campoBD = new String[3], campoNome = new String[3], campoTipo = new String[3];
		Consulta con = new Consulta();
		if (pc == null) 
			pc = new ArrayList<ParamConsulta>();
		con.setPc(pc);
		pc.add(new ParamConsulta("Consulta", "getParametrosFuncionarioUsuario"));
		campoNome[1] = "Funcionario";
		campoNome[2] = "CodVendedor";
		campoBD[1] = "NM_FUN LIKE ";
		campoBD[2] = "CD_FUN = ";		
		campoTipo[1] = "String";
		campoTipo[2] = "int";
		// The WHERE is bare, so each filter starts with its own column and operator rather than
		// with AND.
		con.setSelect(" SELECT CD_FUN 'CodVendedor', NM_FUN 'Nome', A.cd_func_usu 'CodUsuario'  FROM fp_func A  INNER JOIN glb_usu B ON A.cd_func_usu = b.cd_usu ");
		con.setWhere(" WHERE ");
		con.setGroup(" ORDER BY NM_FUN ");
		con.setNomeConsulta("Consulta de Vendedor");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return con;
	}

	/**
	 * Client lookup whose WHERE already holds fixed conditions, so both filters start with " AND "
	 * to extend it. Slot 2 compares CGC_CPF with "=", so executors that test the filter text for
	 * "like" bind the document number exactly, without a trailing "%".
	 */
	public Consulta getParametrosCliente(List<ParamConsulta> pc) throws AplicacaoException {
		String[] campoBD = new String[3], campoNome = new String[3], campoTipo = new String[3];
		// alinhamento uses index 0 as well, unlike the filter arrays whose slot 0 is unused; here
		// the four entries are 2, 1, 1, 1.
		Integer[] alinhamento = new Integer[4];
		Consulta con = new Consulta();
		if (pc == null) 
			pc = new ArrayList<ParamConsulta>();
		con.setPc(pc);
		pc.add(new ParamConsulta("Consulta", "getParametrosCliente"));
		
		campoTipo[1] = "String";
		campoTipo[2] = "String";
		
		campoNome[1] = "Cliente";
		campoNome[2] = "CNPJ/CPF";
		
		campoBD[1] = " AND RZ_CLI LIKE ";
		campoBD[2] = " AND RC_CLI.CGC_CPF = ";	
		
		// Text columns are trimmed and wrapped in COALESCE so address, complement and district
		// come back as '' instead of null; NUMERO is cast to VARCHAR for the text grid.
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT RC_CLI.CD_CLI                                  AS CODIGO, ");
		sql.append("       RC_CLI.RZ_CLI                                  AS CLIENTE, ");
		sql.append("       RC_CLI.CGC_CPF                                 AS CNPJ_CPF, ");
		sql.append("       COALESCE(LTRIM(RTRIM(RC_CLI.END_CLI)), '')     AS ENDERECO, ");
		sql.append("       CAST(RC_CLI.NUMERO AS VARCHAR)                 AS NR, ");
		sql.append("       COALESCE(LTRIM(RTRIM(RC_CLI.COMPLEMENTO_RESIDENCIAL)), '') AS COMPLEMENTO_RESIDENCIAL, ");
		sql.append("       COALESCE(LTRIM(RTRIM(RC_CLI.BAIRRO)), '')      AS BAIRRO ");
		sql.append("FROM   RC_CLI RC_CLI ");

		con.setSelect(sql.toString());
		// Company 1 and the status and kind conditions apply to every search, whichever filter
		// slot is picked.
		con.setWhere(" WHERE RC_CLI.STS_CLI <> 1 AND RC_CLI.ESP_CLI IN (0,2,6) AND RC_CLI.CD_EMP=1 ");
		con.setGroup(" ORDER BY RZ_CLI ");
		con.setNomeConsulta("Consulta de Cliente");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		alinhamento[0] = 2;
		alinhamento[1] = 1;
		alinhamento[2] = 1;
		alinhamento[3] = 1;
		con.setAlinhamento(Arrays.asList(alinhamento));
		return con;
	}

	/**
	 * Dependent-client lookup whose two filters are typed "fixo". getResultadoConsulta then
	 * appends the filter text without its own "?", so each filter carries its own "LIKE ?", and
	 * choosing slot 1 or 2 decides which dependent link must exist.
	 */
	public Consulta getParametrosClienteDependente(List<ParamConsulta> pc) throws AplicacaoException {
		String[] campoBD = new String[3], campoNome = new String[3], campoTipo = new String[3];
		Integer[] alinhamento = new Integer[8];
		Consulta con = new Consulta();
		if (pc == null) 
			pc = new ArrayList<ParamConsulta>();
		con.setPc(pc);
		pc.add(new ParamConsulta("Consulta", "getParametrosClienteDependente"));
		
		// "fixo" changes only how getResultadoConsulta assembles the SQL; the value is still bound
		// to parameter 1 and, because the filter contains "like", uppercased with "%" appended.
		campoTipo[1] = "fixo";
		campoTipo[2] = "fixo";
		
		campoNome[1] = "Crediário";
		campoNome[2] = "Convênio";
		
		// UPPER on the column together with the uppercased bound value makes the match ignore
		// case: typing "maria" binds "MARIA%".
		campoBD[1] = " UPPER( RC_CLI.RZ_CLI ) LIKE ? AND NOT RC_CLI_CREDIARIO_DEPENDENTE.CD_CLI_DEPEND IS NULL ";
		campoBD[2] = " UPPER( RC_CLI.RZ_CLI ) LIKE ? AND NOT RC_CLI_CONV_DEPENDENTE.CD_CLI_DEPEND IS NULL ";

		StringBuilder sql = new StringBuilder();
		
		// The holder code comes from the crediário dependent link when one exists, otherwise from
		// the convênio link; CODIGO_DEPENDENTE follows the same rule.
		sql.append(" SELECT CASE "); 
		sql.append(" WHEN NOT RC_CLI_CREDIARIO_DEPENDENTE.CD_CLI_DEPEND IS NULL "); 
		sql.append(" THEN RC_CLI_CREDIARIO_DEPENDENTE.CD_CLI_TITULAR "); 
		sql.append(" ELSE RC_CLI_CONV_DEPENDENTE.CD_CLI_TITULAR "); 
		sql.append(" END AS CODIGO_TITULAR "); 
		sql.append(" , PRINCIPAL.NM_FANT AS NOME_TITULAR "); 
		sql.append(" , CASE "); 
		sql.append(" WHEN NOT RC_CLI_CREDIARIO_DEPENDENTE.CD_CLI_DEPEND IS NULL "); 
		sql.append(" THEN RC_CLI_CREDIARIO_DEPENDENTE.CD_CLI_DEPEND "); 
		sql.append(" ELSE RC_CLI_CONV_DEPENDENTE.CD_CLI_DEPEND "); 
		sql.append(" END AS CODIGO_DEPENDENTE "); 
		sql.append(" , RC_CLI_CONV_RC_CLI.MATRICULA AS MATRICULA ");
		sql.append(" , RC_CLI_FIDELI_CARTAO.NR_CARTAO AS NR_CARTAO ");
		sql.append(" , RC_CLI.RZ_CLI AS CLIENTE "); 
		sql.append(" , DS_CONV AS CONVENIO "); 
		sql.append(" , RC_CLI.TEL AS TELEFONE ");
		sql.append(" , RC_CLI.CGC_CPF AS CNPJ_CPF ");
		sql.append(" , CAST(RC_CLI_CONV_RC_CLI.VLR_CRED AS DECIMAL(12, 2)) AS CREDITO "); 
		// Balance is credit minus debit cast to two decimals: a credit of 500.00 and a debit of
		// 120.50 give 379.50.
		sql.append(" , CAST((RC_CLI_CONV_RC_CLI.VLR_CRED - RC_CLI_CONV_RC_CLI.VLR_DEB) AS DECIMAL(12, 2)) AS SALDO "); 
		sql.append(" , RC_CLI.END_CLI AS ENDERECO ");
		sql.append(" , CASE "); 
		// These CASE columns turn optional joined data into 'SIM' or 'NAO'; COALESCE to 0 makes a
		// missing joined row read as 'NAO'.
		sql.append(" WHEN COALESCE(RC_CLI.FLAG_CLI_FIDEL, 0) = 0 "); 
		sql.append(" THEN 'NAO' "); 
		sql.append(" ELSE 'SIM' "); 
		sql.append(" END AS FIDELIZADO "); 
		sql.append(" , CASE "); 
		sql.append(" WHEN COALESCE(RC_CLI_CONV_RC_CLI.CD_CLI, 0) = 0 "); 
		sql.append(" THEN 'NAO' "); 
		sql.append(" ELSE 'SIM' "); 
		sql.append(" END AS CONVENIADO "); 
		sql.append(" , CASE "); 
		sql.append(" WHEN COALESCE(RC_CLI_CREDIARIO.CD_CLI, 0) = 0 "); 
		sql.append(" THEN 'NAO' "); 
		sql.append(" ELSE 'SIM' "); 
		sql.append(" END AS CREDIARIO "); 
		sql.append(" , DS_MDL_VD AS MODELO_DE_VENDA ");
		sql.append(" FROM "); 
		sql.append(" RC_CLI "); 
		sql.append(" LEFT JOIN GLB_CID "); 
		sql.append(" ON GLB_CID.CD_CID = RC_CLI.CD_CID "); 
		sql.append(" LEFT JOIN RC_CLI_CONV_RC_CLI "); 
		sql.append(" ON RC_CLI.CD_EMP = RC_CLI_CONV_RC_CLI.CD_EMP "); 
		sql.append(" AND RC_CLI.CD_CLI = RC_CLI_CONV_RC_CLI.CD_CLI "); 
		sql.append(" LEFT JOIN RC_CLI_CONV "); 
		sql.append(" ON RC_CLI_CONV_RC_CLI.CD_EMP = RC_CLI_CONV.CD_EMP "); 
		sql.append(" AND RC_CLI_CONV_RC_CLI.CD_CONV = RC_CLI_CONV.CD_CONV "); 
		sql.append(" LEFT JOIN RC_CLI_FIDELI_CARTAO "); 
		sql.append(" ON RC_CLI_FIDELI_CARTAO.CD_EMP = RC_CLI.CD_EMP "); 
		sql.append(" AND RC_CLI_FIDELI_CARTAO.CD_CLI = RC_CLI.CD_CLI ");
		sql.append(" LEFT JOIN RC_CLI_CREDIARIO ");
		sql.append(" ON RC_CLI_CREDIARIO.CD_EMP = RC_CLI.CD_EMP "); 
		sql.append(" AND RC_CLI_CREDIARIO.CD_CLI = RC_CLI.CD_CLI "); 
		sql.append(" LEFT JOIN RC_CLI_CREDIARIO_DEPENDENTE "); 
		sql.append(" ON RC_CLI_CREDIARIO_DEPENDENTE.CD_EMP = RC_CLI.CD_EMP "); 
		sql.append(" AND RC_CLI_CREDIARIO_DEPENDENTE.CD_CLI_DEPEND = RC_CLI.CD_CLI "); 
		sql.append(" LEFT JOIN RC_CLI_CONV_DEPENDENTE "); 
		sql.append(" ON RC_CLI_CONV_DEPENDENTE.CD_EMP = RC_CLI.CD_EMP "); 
		sql.append(" AND RC_CLI_CONV_DEPENDENTE.CD_CLI_DEPEND = RC_CLI.CD_CLI "); 
		// RC_MDL_VENDA is reached through the crediário row, so MODELO_DE_VENDA stays null for
		// clients without a crediário record.
		sql.append(" LEFT JOIN RC_MDL_VENDA ");
		sql.append(" ON RC_MDL_VENDA.CD_EMP = RC_CLI_CREDIARIO.CD_EMP ");
		sql.append(" AND RC_CLI_CREDIARIO.CD_MDL_VD = RC_MDL_VENDA.CD_MDL_VD ");		
		// The holder is joined with the same CASE used for CODIGO_TITULAR; a client with neither
		// dependent link gets a null key here, so the inner join drops that row from the result.
		sql.append(" inner JOIN RC_CLI PRINCIPAL ON  "); 
		sql.append(" PRINCIPAL.CD_CLI = CASE WHEN NOT RC_CLI_CREDIARIO_DEPENDENTE.CD_CLI_DEPEND IS NULL "); 
		sql.append(" THEN RC_CLI_CREDIARIO_DEPENDENTE.CD_CLI_TITULAR "); 
		sql.append(" ELSE RC_CLI_CONV_DEPENDENTE.CD_CLI_TITULAR "); 
		sql.append(" END "); 
		sql.append(" AND PRINCIPAL.CD_EMP = CASE WHEN NOT RC_CLI_CREDIARIO_DEPENDENTE.CD_EMP IS NULL "); 
		sql.append(" THEN RC_CLI_CREDIARIO_DEPENDENTE.CD_EMP "); 
		sql.append(" ELSE RC_CLI_CONV_DEPENDENTE.CD_EMP "); 
		sql.append(" END ");

		con.setSelect(sql.toString());
		// The trailing " AND " leaves the condition open; the chosen filter closes it before ORDER
		// BY is appended.
		con.setWhere(" WHERE  " + " RC_CLI.STS_CLI <> 1 " + " AND RC_CLI.ESP_CLI IN(0, 2, 6) " + " AND RC_CLI.CD_EMP = 1 AND " );
		
		con.setGroup(" ORDER BY RC_CLI.RZ_CLI  ");
		con.setNomeConsulta("Consulta de Cliente Dependente");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		// Eight alignment values, one per leading result column, each set to 2 or 1.
		alinhamento[0] = 2;
		alinhamento[1] = 2;
		alinhamento[2] = 2;
		alinhamento[3] = 1;
		alinhamento[4] = 2;
		alinhamento[5] = 1;
		alinhamento[6] = 1;
		alinhamento[7] = 2;
		con.setAlinhamento(Arrays.asList(alinhamento));
		return con;
	}

	/**
	 * Agreement lookup with a single name filter that extends the fixed CONV_HABILITADO = 0
	 * condition. TP_CONV labels are produced inside the SQL; a code other than 0, 1, 2 or 4 has no
	 * WHEN branch and yields a null Tipo.
	 */
	public Consulta getParametrosConvenio(List<ParamConsulta> pc) {
		String[] campoBD = new String[2], campoNome = new String[2], campoTipo = new String[2];
		Consulta con = new Consulta();
		if (pc == null) 
			pc = new ArrayList<ParamConsulta>();
		con.setPc(pc);
		pc.add( new ParamConsulta("Consulta", "getParametrosConvenio") );
		
		campoTipo[1] = "String";
		campoNome[1] = "Convenio";
		campoBD[1] = " AND DS_CONV LIKE ";
		con.setSelect("  SELECT CD_CONV as Codigo, DS_CONV as Convenio, CASE TP_CONV WHEN 0 THEN 'Prazo' WHEN 1 THEN 'Desconto' WHEN 2 THEN 'PBM' WHEN 4 THEN 'Consignet' END as Tipo, Instrucoes  FROM RC_CLI_CONV");
		con.setWhere(" WHERE CONV_HABILITADO = 0 ");
		con.setGroup(" ORDER BY DS_CONV ");
		con.setNomeConsulta("Consulta de Convenio");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return con;
	}
	
	public ClienteConvenio getClienteConvenio(String clienteConvenio) {
		return null;
	}

	/**
	 * Builds its lists with ArrayList and add instead of Arrays.asList, pushing "" at index 0 so
	 * the telephone filter lands at index 1, where the executors look for campo 0.
	 */
	public Consulta getParametrosClienteByTelefone(List<ParamConsulta> pcs) {
		Consulta con = new Consulta();
		con.setCampoNome(new ArrayList<String>());
		con.setCampoBD(new ArrayList<String>());
		con.setCampoTipo(new ArrayList<String>());
		con.setAlinhamento(new ArrayList<Integer>());
		con.getCampoNome().add("");
		con.getCampoNome().add("Telefone");
		con.getCampoBD().add("");
		// The filter text contains "like", so the executors append "%": "3333" binds as "3333%".
		// ILIKE is PostgreSQL's case-insensitive LIKE.
		con.getCampoBD().add(" AND UPPER(fone.ds_telefone) ILIKE ");
		con.getCampoTipo().add("");
		con.getCampoTipo().add("string");
		
		con.setSelect(" SELECT CLI.CD_CLI AS \"Código\", CLI.NM_FANT AS \"Cliente\", FONE.DDDTEL AS \"DDD\", FONE.DS_TELEFONE AS \"Telefone\", CLI.NR_CARTAO AS \"Cartão\"  FROM  RC_CLI CLI  INNER JOIN RC_CLIENTE_TELEFONE CLI_FONE  ON CLI.CD_CLI = CLI_FONE.CD_CLI  INNER JOIN RC_TELEFONE FONE  ON CLI_FONE.CD_TELEFONE = FONE.CD_TELEFONE ");
		con.setWhere(" WHERE CLI.ESP_CLI IN (0,2,6) AND CLI.STS_CLI <> 1 ");
		// LIMIT 50 OFFSET 0 returns only the first 50 rows in client-name order.
		con.setGroup(" ORDER BY CLI.NM_FANT LIMIT 50 OFFSET 0 ");
		con.setNomeConsulta("Consulta de Cliente por telefone");
		// Four alignment values are added in the same order as the first four result columns.
		con.getAlinhamento().add(2);
		con.getAlinhamento().add(1);
		con.getAlinhamento().add(1);	
		con.getAlinhamento().add(1);
		return con;
	}

	/**
	 * Prescription lookup that throws on a null list instead of creating one, because its WHERE
	 * reads cdEmp and cdFilial from pc. The caller must add both keys beforehand; getIntValue
	 * throws when either is missing or not an integer.
	 */
	public Consulta getParametrosReceita(List<ParamConsulta> pc) throws AplicacaoException {
		String[] campoBD = new String[6], campoNome = new String[6], campoTipo = new String[6];
		Consulta con = new Consulta();
		if (pc == null)
			throw new AplicacaoException("Parâmetros de consulta nao informados # int cdEmp, int cdFilial"); 
		con.setPc(pc);
		pc.add( new ParamConsulta("Consulta", "getParametrosReceita") );
		
		// The executors lowercase the type before comparing, so "Int" binds through
		// Integer.parseInt just as "int" does.
		campoTipo[1] = "Int";
		campoNome[1] = "Nº da receita";
		campoBD[1] = " AND REC.NR_RECEITA = ";
		
		// "date" is not special-cased by any executor; this slot binds the search value as text,
		// and with "=" in the filter no "%" is added.
		campoTipo[2] = "date";
		campoNome[2] = "Data da receita";
		campoBD[2] = " AND REC.DT_RECEITA = ";
		
		// Slots 3 to 5 are name LIKE filters, each getting a trailing "%" from executors that test
		// the filter text for "like".
		campoTipo[3] = "String";
		campoNome[3] = "Médico";
		campoBD[3] = " AND MED.NM_MEDICO LIKE ";
		
		campoTipo[4] = "String";
		campoNome[4] = "Comprador";
		campoBD[4] = " AND CLI.RZ_CLI LIKE ";
		
		campoTipo[5] = "String";
		campoNome[5] = "Paciente";
		campoBD[5] = " AND REC.NM_PACIENTE LIKE ";
		
		con.setSelect(" SELECT REC.CD_RECEITA  'Cód. receita'       , REC.NM_PACIENTE 'Paciente'       , REC.NR_RECEITA  'Nr. receita'       , REC.DT_RECEITA  'Data da receita' \t     , MED.NM_MEDICO   'Médico'       , CLI.RZ_CLI      'Cliente'    FROM \t       EST_SNGPC_RECEITA AS REC INNER JOIN         GLB_MEDICOS AS MED ON            REC.CD_EMP = MED.CD_EMP AND            REC.CD_CTR = MED.CD_CTR INNER JOIN         RC_CLI AS CLI ON            REC.CD_EMP = CLI.CD_EMP AND            REC.CD_CLI = CLI.CD_CLI ");
		// Company and branch are read from pc here and written into the WHERE as plain integers;
		// the marker added above uses key "Consulta", so it does not match these keys.
		con.setWhere("  WHERE         REC.CD_EMP = " + getIntValue(pc, "cdEmp") + " AND         REC.CD_FILIAL = " + getIntValue(pc, "cdFilial")); 
		con.setGroup(" ORDER BY REC.NM_PACIENTE ASC ");
		con.setNomeConsulta("Consulta de Receita");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return con;
	}
	
	/**
	 * Loyalty-card client lookup with a bare WHERE, so both filters begin with their column. Slot
	 * 2 is an exact card number match; with no "like" in its text, it binds without "%".
	 */
	public Consulta getParametrosClienteCMV(List<ParamConsulta> pc) {
		String[] campoBD = new String[3], campoNome = new String[3], campoTipo = new String[3];
		Consulta con = new Consulta();
		if (pc == null) 
			pc = new ArrayList<ParamConsulta>();
		con.setPc(pc);
		pc.add(new ParamConsulta("Consulta", "getParametrosClienteCMV"));
		
		campoTipo[1] = "String";
		campoTipo[2] = "String";

		campoNome[1] = "Cliente";
		campoNome[2] = "Cartao";

		campoBD[1] = " RZ_CLI LIKE ";
		campoBD[2] = " NR_CARTAO = ";
		
		con.setSelect(" SELECT NR_CARTAO 'Cartao' ,RZ_CLI 'Nome' ,A.cd_cli 'Codigo'  FROM RC_CLI A INNER JOIN RC_CLI_FIDELI_CARTAO B ON A.cd_cli=B.cd_Cli ");
		con.setWhere(" WHERE ");
		con.setGroup(" ORDER BY RZ_CLI ");
		con.setNomeConsulta("Consulta de Cliente CMV");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return con;
	}

	/**
	 * Doctor lookup limited to company 1 and ST_DOC 0, capped at 100 rows after ordering by name.
	 * The CASE labels document type codes 1 to 3; any other code leaves DOCUMENTO null.
	 */
	public Consulta getParametrosMedico(List<ParamConsulta> pc) {
		String[] campoBD = new String[2], campoNome = new String[2], campoTipo = new String[2];
		Consulta con = new Consulta();
		if (pc == null) 
			pc = new ArrayList<ParamConsulta>();
		con.setPc(pc);
		pc.add( new ParamConsulta("Consulta", "getParametrosMedico") );

		campoNome[1] = "Medico";
		// ILIKE makes the name search ignore case, and the "like" in the text makes executors
		// append "%".
		campoBD[1] = " AND NM_MEDICO ILIKE ";
		campoTipo[1] = "string";
		
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT  CD_CTR    AS CODIGO, "); 
		sql.append("              NM_MEDICO AS MEDICO, ");
		sql.append("              NR_DOC    AS NR_DOCUMENTO, ");
		sql.append("              UF_DOC    AS UF, ");
		sql.append("              CASE CD_TP_DOC ");
		sql.append("                WHEN 1 THEN 'CRM' ");
		sql.append("                WHEN 2 THEN 'CRO' ");
		sql.append("                WHEN 3 THEN 'CRV' ");
	    sql.append("              END       DOCUMENTO "); 
		sql.append("FROM   GLB_MEDICOS ");
		con.setSelect(sql.toString());
		con.setWhere(" WHERE CD_EMP = 1 AND ST_DOC = 0 ");
		con.setGroup(" ORDER BY NM_MEDICO LIMIT 100 ");
		con.setNomeConsulta("Consulta de Medico");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return con;
	}

	/**
	 * Product lookup whose SQL shape depends on usaComissionamento: when true, one extra column
	 * and two extra left joins are added, so the column count differs between the two modes. It
	 * needs cdEmp and cdFilial in pc and throws on a null list.
	 */
	public Consulta getParametrosProduto(List<ParamConsulta> pc, boolean usaComissionamento) throws AplicacaoException {
		String[] campoBD = new String[4], campoNome = new String[4], campoTipo = new String[4];
		Integer[] alinhamento = new Integer[9];
		Consulta con = new Consulta();
		if (pc == null)
			throw new AplicacaoException("Parâmetros de consulta nao informados # int cdEmp, int cdFilial"); 
		con.setPc(pc);
		pc.add( new ParamConsulta("Consulta", "getParametrosProduto") );
		
		// Three filters: product name, active ingredient and usual name, all LIKE on uppercased
		// columns, so getResultadoConsulta's uppercase binding matches regardless of what was
		// typed.
		campoTipo[1] = "String";
		campoNome[1] = "Produto nome";
		campoBD[1] = " AND UPPER(EST_PROD.DS_PROD) LIKE ";
		
		campoTipo[2] = "String";
		campoNome[2] = "Principio ativo";
		campoBD[2] = " AND UPPER(est_prod_princ_ativos.DS_PRINC_ATIVOS) LIKE ";

		campoTipo[3] = "String";
		campoNome[3] = "Produto nome usual";
		campoBD[3] = " AND UPPER(EST_PROD.DS_USUAL) LIKE ";
		
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT EST_PROD.CD_PROD AS Código,");
		sql.append("EST_PROD.DS_PROD AS Produto,");
		// Stock is cast to INT and prices are cast to two decimals, with missing prices shown as
		// 0.00.
		sql.append("CAST(EST_PROD_CPL.QT_EST AS INT) AS Estoque,");
		sql.append("CAST(COALESCE(EST_PROD_PRECO.VLR_OFERTA,0.00) AS Decimal(12,2)) AS Oferta,");
		sql.append("CAST(COALESCE(EST_PROD_PRECO.VLR_TABELA,0.00) AS Decimal(12,2)) AS Tabela");
		sql.append(", COALESCE(NM_FABRIC, '') AS Fabricante, ds_prt AS Prateleira");
		// The commission-group column and the two commission joins further down are guarded by the
		// same flag; emitting one without the other would reference a table missing from the FROM
		// clause.
		if (usaComissionamento) {
			sql.append(" ,COALESCE(est_grp_comis_pdv.ds_grp, 'Não informado') as \"grp comissão\" ");
		}
		// PBM is a correlated subquery: CD_EMP from one EST_PROD_RC_CLI_CONV row for this product,
		// or 0 when none exists, so any nonzero value means the product has such a link.
		sql.append(", COALESCE((SELECT ");                                         
		sql.append("                   CD_EMP ");
		sql.append("                FROM ");
		sql.append("                   EST_PROD_RC_CLI_CONV ");
		sql.append("                WHERE ");
		sql.append("                   EST_PROD.CD_EMP = EST_PROD_RC_CLI_CONV.CD_EMP AND ");
		sql.append("                   EST_PROD.CD_PROD = EST_PROD_RC_CLI_CONV.CD_PROD ");
		sql.append("                LIMIT 1),0 ) AS PBM ");
		sql.append(",EST_PROD_CPL.VLR_CUSTO AS VLR_CUSTO ");
		sql.append("FROM ");
		sql.append("EST_PROD_CPL INNER JOIN EST_PROD_PRECO ON ");
		sql.append("EST_PROD_CPL.CD_EMP = EST_PROD_PRECO.CD_EMP AND ");
		sql.append("EST_PROD_CPL.CD_FILIAL = EST_PROD_PRECO.CD_FILIAL AND ");
		sql.append("EST_PROD_CPL.CD_PROD = EST_PROD_PRECO.CD_PROD ");
		sql.append("INNER JOIN EST_PROD ON ");
		sql.append("EST_PROD_CPL.CD_EMP = EST_PROD.CD_EMP AND ");
		sql.append("EST_PROD_CPL.CD_PROD = EST_PROD.CD_PROD ");
		sql.append("LEFT JOIN EST_PROD_FABRIC ON ");
		sql.append("EST_PROD.CD_FABRIC = EST_PROD_FABRIC.CD_FABRIC ");
		sql.append("LEFT JOIN est_prod_prt ON est_prod_prt.cd_prt = est_prod_cpl.prat ");
		sql.append("LEFT JOIN EST_PROD_CPL_CAMP_BRINDE ON ");
		sql.append("EST_PROD_CPL_CAMP_BRINDE.CD_PROD = EST_PROD.CD_PROD ");
		// Joining active ingredients lets the slot 2 filter search by ingredient, and a product
		// with several ingredients can appear once per ingredient.
		sql.append("LEFT JOIN est_prod_princ_ativos_est_prod ON est_prod_cpl.cd_prod = est_prod_princ_ativos_est_prod.cd_prod ");
		sql.append("LEFT JOIN est_prod_princ_ativos ON est_prod_princ_ativos_est_prod.cd_princ_ativos = est_prod_princ_ativos.cd_princ_ativos ");
		if (usaComissionamento) {
			sql.append(" left join est_grp_comis_pdv_cpl on ");
			sql.append(" est_prod_cpl.cd_emp = est_grp_comis_pdv_cpl.cd_emp and");
			sql.append(" est_prod_cpl.cd_filial = est_grp_comis_pdv_cpl.cd_filial and ");
			sql.append(" est_prod_cpl.cd_prod = est_grp_comis_pdv_cpl.cd_prod ");
			
			sql.append(" left join est_grp_comis_pdv on ");
			sql.append(" est_grp_comis_pdv_cpl.cd_emp = est_grp_comis_pdv.cd_emp and ");
			sql.append(" est_grp_comis_pdv_cpl.cd_grp = est_grp_comis_pdv.cd_grp ");
		}
		
		con.setSelect(sql.toString());
		// The buffer is replaced only after setSelect has received its text, so starting over for
		// the WHERE leaves the stored select intact.
		sql = new StringBuffer();
		sql.append(" WHERE");
		sql.append(" EST_PROD_CPL.CD_EMP = ");
		// Both codes come from pc through getIntValue and are embedded as integers; the filter
		// chosen later is appended after the last condition below.
		sql.append(getIntValue(pc, "cdEmp"));
		sql.append(" AND EST_PROD_CPL.CD_FILIAL = ");
		sql.append(getIntValue(pc, "cdFilial"));
		sql.append(" AND EST_PROD.STS_PROD <> 1 ");
		sql.append(" AND (EST_PROD.FLAG_VD_CALL_CENTER = 0 OR EST_PROD.FLAG_VD_CALL_CENTER IS NULL)");
		sql.append(" AND EST_PROD_CPL.TP_PROD IN (0,9,10,11) ");
		sql.append(" AND EST_PROD_CPL_CAMP_BRINDE.CD_PROD IS NULL "); //Exclui produtos da campanha de brinde
		
		con.setWhere(sql.toString());
		con.setGroup(" ORDER BY EST_PROD.DS_PROD  ");	
		
		// Nine alignment values, set in result-column order.
		alinhamento[0] = 2;
		alinhamento[1] = 1;
		alinhamento[2] = 1;
		alinhamento[3] = 2;
		alinhamento[4] = 2;
		alinhamento[5] = 2;
		alinhamento[6] = 1;
		alinhamento[7] = 1;
		alinhamento[8] = 1;
		con.setNomeConsulta("Consulta de Produto");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setAlinhamento(Arrays.asList(alinhamento));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return con;
	}
	
	/**
	 * Competitor lookup with no suffix set; the executors then take the branch that appends filter
	 * and "?" without a group, so rows come back in no specified order.
	 */
	public Consulta getParametrosConcorrente(List<ParamConsulta> pc)  {
		String[] campoBD = new String[2], campoNome = new String[2], campoTipo = new String[2];
		Consulta con = new Consulta();
		if (pc == null) 
			pc = new ArrayList<ParamConsulta>();
		con.setPc(pc);
		pc.add( new ParamConsulta("Consulta", "getParametrosConcorrente") );

		campoNome[1] = "Concorrente";
		campoBD[1] = " AND GLB_CONCORRENCIA.DS_CONCOR ILIKE ";
		campoTipo[1] = "String";
		con.setSelect(" SELECT GLB_CONCORRENCIA.CD_CONCOR ,GLB_CONCORRENCIA.DS_CONCOR  FROM GLB_CONCORRENCIA ");
		con.setWhere(" WHERE GLB_CONCORRENCIA.CD_EMP = 1 ");
		con.setNomeConsulta("Consulta de Concorrente");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return con;
		
		
	}
	
	/**
	 * Ingredient lookup restricted to branch 1 and positive stock, ordered by highest stock first
	 * and then by usual name, capped at 50 rows.
	 */
	public Consulta getParametrosPrincipioAtivo(List<ParamConsulta> pc)  {
		String[] campoBD = new String[2], campoNome = new String[2], campoTipo = new String[2];
		Consulta con = new Consulta();
		if (pc == null) 
			pc = new ArrayList<ParamConsulta>();
		con.setPc(pc);
		pc.add( new ParamConsulta("Consulta", "getParametrosPrincipioAtivo") );

		campoNome[1] = "Principio Ativo";
		campoBD[1] = " AND EST_PROD_PRINC_ATIVOS.DS_PRINC_ATIVOS LIKE ";
		campoTipo[1] = "String";
		con.setSelect(" SELECT  EST_PROD.CD_PROD Codigo, EST_PROD.DS_USUAL Nome,EST_PROD_PRINC_ATIVOS.DS_PRINC_ATIVOS PrincAtivo,  EST_PROD_CPL.QT_EST Estoque   FROM EST_PROD_PRINC_ATIVOS   INNER JOIN EST_PROD_PRINC_ATIVOS_EST_PROD ON EST_PROD_PRINC_ATIVOS.CD_PRINC_ATIVOS = EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PRINC_ATIVOS    INNER JOIN EST_PROD ON  EST_PROD_PRINC_ATIVOS_EST_PROD.CD_EMP = EST_PROD.CD_EMP AND EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PROD = EST_PROD.CD_PROD    INNER JOIN EST_PROD_CPL ON  EST_PROD.CD_EMP = EST_PROD_CPL.CD_EMP AND  EST_PROD.CD_PROD = EST_PROD_CPL.CD_PROD  ");
		con.setWhere(" WHERE EST_PROD_CPL.CD_FILIAL =1 AND EST_PROD_CPL.QT_EST > 0  ");
		con.setGroup(" ORDER BY EST_PROD_CPL.QT_EST DESC, EST_PROD.DS_USUAL LIMIT 50 ");
		con.setNomeConsulta("Consulta de Principio Ativo");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return con;
	}
	
	/**
	 * Products with a positive loyalty discount in branch 1. 'Preço Total' is PERC_DESC_FIDEL ×
	 * VLR_TABELA / 100, and 'Economia' is VLR_TABELA minus that amount, each rounded to two
	 * places: 10 percent on 25.00 gives 2.50 and 22.50.
	 */
	public Consulta getParametrosProdDescFideliadade(List<ParamConsulta> pc)  {
		String[] campoBD = new String[2], campoNome = new String[2], campoTipo = new String[2];
		Consulta con = new Consulta();
		if (pc == null) 
			pc = new ArrayList<ParamConsulta>();
		con.setPc(pc);
		pc.add( new ParamConsulta("Consulta", "getParametrosProdDescFideliadade") );
		
		campoNome[1] = "Produto";
		campoBD[1] = " AND EST_PROD.DS_PROD LIKE ";
		campoTipo[1] = "String";
		con.setSelect(" SELECT  TOP 50 EST_PROD.CD_PROD Codigo, EST_PROD.DS_PROD Produto, Convert(decimal(12,2),EST_PROD.PERC_DESC_FIDEL) '% Desconto', Convert(decimal(12,2),EST_PROD_PRECO.VLR_TABELA) 'Preço',  Convert(decimal(12,2), ROUND((EST_PROD.PERC_DESC_FIDEL * EST_PROD_PRECO.VLR_TABELA) /100, 2)) AS 'Preço Total',  Convert(decimal(12,2), ROUND(EST_PROD_PRECO.VLR_TABELA - ((EST_PROD.PERC_DESC_FIDEL * EST_PROD_PRECO.VLR_TABELA) / 100), 2)) As 'Economia'  FROM EST_PROD  INNER JOIN EST_PROD_PRECO ON EST_PROD.CD_EMP = EST_PROD_PRECO.CD_EMP AND EST_PROD.Cd_Prod = EST_PROD_PRECO.Cd_Prod ");
		con.setWhere(" WHERE PERC_DESC_FIDEL > 0 AND EST_PROD.CD_EMP = 1 AND EST_PROD_PRECO.CD_FILIAL =1 ");
		con.setGroup(" ORDER BY EST_PROD.DS_PROD ");
		con.setNomeConsulta("Consulta de Produto desconto fidelidade");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return con;
	}
	/**
	 * Postal-code lookup with five LIKE filters in slots 1 to 5 and a bare WHERE. For example,
	 * campo 0 with "010" appends "GLB_CID_LOGRA.CEP LIKE ?" and binds "010%"; TOP (50) caps the
	 * rows.
	 */
	public Consulta getParametrosCEP(List<ParamConsulta> pc)  {
		String[] campoBD = new String[6], campoNome = new String[6], campoTipo = new String[6];
		Consulta con = new Consulta();
		if (pc == null) 
			pc = new ArrayList<ParamConsulta>();
		con.setPc(pc);
		pc.add( new ParamConsulta("Consulta", "getParametrosCEP") );
		
		campoTipo[1] = "String";
		campoTipo[2] = "String";
		campoTipo[3] = "String";
		campoTipo[4] = "String";
		campoTipo[5] = "String";
		
		campoNome[1] = "Numero CEP";
		campoNome[2] = "Nome Localidade";
		campoNome[3] = "Bairro";
		campoNome[4] = "Cidade";
		campoNome[5] = "UF";
		
		campoBD[1] = "GLB_CID_LOGRA.CEP LIKE ";
		campoBD[2] = "GLB_CID_LOGRA.DS_CID_LOGRA LIKE ";
		campoBD[3] = "GLB_CID_LOGRA.BAIRRO LIKE ";
		campoBD[4] = "GLB_CID.DS_CID LIKE ";
		campoBD[5] = "GLB_CID.UF LIKE ";
		
		con.setSelect(" SELECT TOP (50) GLB_CID_LOGRA.CEP, GLB_CID_LOGRA.DS_CID_LOGRA AS LOGRADOURO, GLB_CID_LOGRA.DS_TP_LOGRA AS TIPO, GLB_CID_LOGRA.CD_CID_LOGRA, GLB_CID_LOGRA.BAIRRO, GLB_CID.DS_CID AS CIDADE, GLB_CID.UF, GLB_CID.CD_CID  FROM GLB_CID INNER JOIN GLB_CID_LOGRA ON GLB_CID.CD_CID = GLB_CID_LOGRA.CD_CID ");
		con.setWhere(" WHERE ");
		con.setGroup(" ORDER BY UF, DS_CID, BAIRRO, DS_CID_LOGRA ");
		con.setNomeConsulta("Consulta de CEP");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return con;
	}
	
	/**
	 * The suffix is "" rather than null, so the executors still take the first branch and append
	 * it, which adds nothing to the SQL.
	 */
	public Consulta getParametrosCidades(List<ParamConsulta> pc)  {
		String[] campoBD = new String[2], campoNome = new String[2], campoTipo = new String[2];
		Consulta con = new Consulta();
		if (pc == null) 
			pc = new ArrayList<ParamConsulta>();
		con.setPc(pc);
		pc.add( new ParamConsulta("Consulta", "getParametrosCidades") );
		
		campoTipo[1] = "String";
		
		campoNome[1] = "Nome da Cidade";
		
		campoBD[1] = "DS_CID LIKE ";
		
		con.setSelect(" SELECT TOP (50) CD_CID, DS_CID, UF, CEP FROM GLB_CID ");
		con.setWhere(" WHERE ");
		con.setGroup("");
		con.setNomeConsulta("Consulta de Cidades");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return con;
	}

	/**
	 * Builds and runs a budget query in one step: budgets with STS_ORC '0' for one company between
	 * two dates, filtered by branch through slot 1 typed "int". Both dates are written as
	 * yyyy-MM-dd literals, and BETWEEN includes both ends.
	 */
	public List<ResultConsulta> getOrcamentoPeriodo(int cdEmp, int cdFilial, Date dtIni, Date dtFim) throws AplicacaoException {
		String[] campoBD = new String[2], campoTipo = new String[2];
		Consulta con = new Consulta();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		campoBD[1] = "  AND EST_ORC.CD_FILIAL = ";
		campoTipo[1] = "int";

		// The leading constant 0 makes five columns, which getArrayList handles in its case 5.
		con.setSelect(" SELECT 0" +
					  ", EST_ORC.CD_ORC     " +
					  ", EST_ORC.NM_CLI     " +
					  ", VLR_TOT     " +
					  ", NM_FUN  " +
					  "FROM EST_ORC INNER JOIN " +
					  "       RC_CLI ON RC_CLI.CD_CLI=EST_ORC.CD_CLI LEFT JOIN " +
					  "       FP_FUNC ON FP_FUNC.CD_FUN = EST_ORC.CD_VEND_LIB");
		con.setWhere(" WHERE EST_ORC.STS_ORC = '0' AND EST_ORC.CD_EMP= " + cdEmp + " AND DT_EMI BETWEEN '" + sdf.format(dtIni) + "' AND '" + sdf.format(dtFim) + "'");
		con.setGroup(" ORDER BY EST_ORC.CD_ORC ");
		// The branch number travels as text and is parsed back with Integer.parseInt by the "int"
		// bind.
		con.setValorConsulta(cdFilial + "");
		con.setNomeConsulta("");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		// campo 0 selects slot 1, so the branch condition is appended before ORDER BY.
		return forArrayList(con, 0, cdFilial);
	}
	
	/**
	 * Today's budgets (DT_EMI = CURRENT_DATE) for a company and branch read from pc. pc must be
	 * non-null and hold cdEmp and cdFilial. This builder neither stores pc in the Consulta nor
	 * adds a marker to it.
	 */
	public Consulta getParametrosOrcamento(List<ParamConsulta> pc) throws AplicacaoException {
		Consulta con = new Consulta();
		con.setCampoNome(new ArrayList<String>());
		con.setCampoBD(new ArrayList<String>());
		con.setCampoTipo(new ArrayList<String>());
		con.setAlinhamento(new ArrayList<Integer>());
		con.getCampoNome().add("");
		con.getCampoNome().add("Cod.Vendedor");
		con.getCampoNome().add("Nome informado");
		con.getCampoBD().add("");
		// Slots 1 and 2 have no leading AND because the WHERE ends in " AND "; slot 1 binds
		// through Integer.parseInt, and slot 2 is a prefix search on the uppercased name.
		con.getCampoBD().add(" EST_ORC_CPL.CD_VEND = ");
		con.getCampoBD().add(" UPPER(a.NM_CLI) ILIKE ");
		con.getCampoTipo().add("");
		con.getCampoTipo().add("int");
		con.getCampoTipo().add("string");
		con.setSelect(" SELECT a.CD_ORC as \"Orcamento\",a.NM_CLI as \"Nome Informado\", VLR_TOT as \"Valor\", VLR_DESC_GERAL as \"Valor Desc.\", VLR_TOT - VLR_DESC_GERAL as \"Valor Total\" FROM EST_ORC as a INNER JOIN EST_ORC_CPL ON a.CD_EMP=EST_ORC_CPL.CD_EMP AND a.CD_FILIAL=EST_ORC_CPL.CD_FILIAL AND a.CD_ORC=EST_ORC_CPL.CD_ORC  ");
		con.setWhere(" WHERE a.CD_EMP="+getIntValue(pc, "cdEmp")+" AND a.CD_FILIAL="+getIntValue(pc, "cdFilial")+" AND DT_EMI = CURRENT_DATE AND ");
		// The join to EST_ORC_CPL can return several rows per budget; grouping by every output
		// column collapses them to one row per budget.
		con.setGroup(" GROUP BY a.CD_FILIAL,a.CD_ORC,a.NM_CLI,VLR_TOT,VLR_DESC_GERAL ORDER BY a.CD_ORC");
		con.setNomeConsulta("Consulta de Orcamento");
		return con;
	}

	/**
	 * Budgets with TIPO_PBM other than -1, with a third filter on emission date. Its type "Date"
	 * is not special-cased, so the value binds as text and must be in a form the database accepts
	 * as a date.
	 */
	public Consulta getParametrosOrcamentoPbm(List<ParamConsulta> pc) throws AplicacaoException {
		String[] campoBD = new String[4], campoNome = new String[4], campoTipo = new String[4];
		Consulta con = new Consulta();
		if (pc == null)
			throw new AplicacaoException("Parâmetros de consulta nao informados # int cdEmp, int cdFilial"); 
		con.setPc(pc);
		pc.add( new ParamConsulta("Consulta", "getParametrosOrcamentoPbm") );
		
		campoTipo[1] = "int";
		campoNome[1] = "Cod.Vendedor";
		campoBD[1] = "EST_ORC_CPL.CD_VEND = ";
		
		campoTipo[2] = "String";
		campoNome[2] = "Nome informado";
		campoBD[2] = "EST_ORC.NM_CLI LIKE ";
		
		campoTipo[3] = "Date";
		campoNome[3] = "Data da Autorização";
		campoBD[3] = "DT_EMI = ";
		
		con.setSelect(" SELECT EST_ORC.CD_ORC Orcamento,EST_ORC.NM_CLI 'Nome Informado',RZ_CLI Cliente,Convert(Decimal(12,2),VLR_TOT) Valor  FROM EST_ORC  INNER JOIN RC_CLI ON RC_CLI.CD_CLI=EST_ORC.CD_CLI  INNER JOIN EST_ORC_CPL ON EST_ORC.CD_EMP=EST_ORC_CPL.CD_EMP AND EST_ORC.CD_FILIAL=EST_ORC_CPL.CD_FILIAL AND EST_ORC.CD_ORC=EST_ORC_CPL.CD_ORC ");
		// Like getParametrosOrcamento, the WHERE ends in " AND " so the chosen filter completes
		// the last condition.
		con.setWhere(" WHERE EST_ORC.CD_EMP="+getIntValue(pc, "cdEmp")+
								  " AND EST_ORC.CD_FILIAL="+getIntValue(pc, "cdFilial")+
								  " AND TIPO_PBM <> -1 AND ");
		con.setGroup(" GROUP BY EST_ORC.CD_FILIAL,EST_ORC.CD_ORC,EST_ORC.NM_CLI,RZ_CLI,VLR_TOT ORDER BY EST_ORC.CD_ORC");
		con.setNomeConsulta("Consulta de Orcamento Pbm");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoNome(Arrays.asList(campoNome));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return con;
	}
	
	/**
	 * Runs at once: products registered for client cdCli, with branch cdFilial written into the
	 * join and a product-name prefix in slot 1. dsProd + "" turns a null argument into the text
	 * "null", which is then searched as "null%".
	 */
	public List<ResultConsulta> getParametrosClienteDesconto(String dsProd, int cdFilial, int cdCli) throws AplicacaoException {
		String[] campoBD = new String[2], campoTipo = new String[2];
		Consulta con = new Consulta();
		campoBD[1] = " AND B.DS_PROD LIKE ";
		campoTipo[1] = "String";
		con.setSelect(" SELECT  A.CD_PROD 'Código', DS_PROD 'Produto', Convert(int,QT_EST) 'Estoque', Convert(Decimal(12,2),VLR_FORN) 'Valor' FROM  RC_CLI_EST_PROD A  INNER JOIN EST_PROD B ON A.CD_EMP=B.CD_EMP AND A.CD_PROD=B.CD_PROD  INNER JOIN EST_PROD_CPL C ON C.CD_EMP = A.CD_EMP AND C.CD_PROD=A.CD_PROD AND C.CD_FILIAL = " + cdFilial +
                      " INNER JOIN EST_PROD_PRECO_TBL D ON D.CD_EMP = A.CD_EMP AND D.CD_PROD = A.CD_PROD INNER JOIN RC_CLI ON RC_CLI.CD_EMP = A.CD_EMP AND RC_CLI.CD_CLI = A.CD_CLI");
		con.setWhere(" WHERE A.CD_CLI = " + cdCli + " AND RC_CLI.ESP_CLI IN (0,2,6) AND RC_CLI.STS_CLI <> 1 ");
		con.setGroup(" ORDER BY DS_PROD ");
		con.setValorConsulta(dsProd + "");
		con.setNomeConsulta("");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return forArrayList(con, 0);
	}

	/**
	 * Sale items of one company, branch and register on one day, with the ECF number as the int
	 * filter in slot 1. 'Qtde. Saldo' is the sold sum minus quantity already returned, with ISNULL
	 * turning no returns into 0: 5 sold and 2 returned gives 3.
	 */
	public List<ResultConsulta> getParametrosDevCumpon(int cdEmp, int cdFilial, int cdCx, int cdEcf, Date dtData) throws AplicacaoException {
		String[] campoBD = new String[2], campoTipo = new String[2];
		Consulta con = new Consulta();
		campoBD[1] = " AND NR_ECF = ";
		campoTipo[1] = "int"; 

		// yyyyMMdd gives an eight-digit literal, which the WHERE compares to DT_VD as a quoted
		// string.
		SimpleDateFormat formatoDataSimples = new SimpleDateFormat("yyyyMMdd");
		String datatxt = formatoDataSimples.format(dtData);
		con.setSelect(" SELECT  PDV_VD.CD_VD 'Codigo',    PDV_VD_IT.CD_PROD 'CodProduto',  EST_PROD.DS_PROD 'Descrição Produto',   EST_PROD_UN_MED.DS_UN 'Und',  Convert(int, SUM(PDV_VD_IT.QT_IT) - ISNULL(V_PDV_VD_DEV_EST_PROD_IMP.QT_DEVO, 0)) AS 'Qtde. Saldo',  0 AS 'Qtde. Devolução'  FROM  PDV_VD   INNER JOIN PDV_VD_IT ON   PDV_VD.CD_VD = PDV_VD_IT.CD_VD AND   PDV_VD.CD_FILIAL = PDV_VD_IT.CD_FILIAL AND  PDV_VD.CD_EMP = PDV_VD_IT.CD_EMP   INNER JOIN EST_PROD ON   PDV_VD_IT.CD_EMP = EST_PROD.CD_EMP AND   PDV_VD_IT.CD_PROD = EST_PROD.CD_PROD   INNER JOIN EST_PROD_UN_MED ON   EST_PROD.CD_UN_VD = EST_PROD_UN_MED.CD_CTR_UN AND  EST_PROD.CD_EMP = EST_PROD_UN_MED.CD_EMP   LEFT OUTER JOIN V_PDV_VD_DEV_EST_PROD_IMP ON  PDV_VD_IT.CD_EMP = V_PDV_VD_DEV_EST_PROD_IMP.CD_EMP AND  PDV_VD_IT.CD_FILIAL = V_PDV_VD_DEV_EST_PROD_IMP.CD_FILIAL AND   PDV_VD_IT.CD_VD = V_PDV_VD_DEV_EST_PROD_IMP.CD_VD AND  PDV_VD_IT.CD_PROD = V_PDV_VD_DEV_EST_PROD_IMP.CD_PROD");
		con.setWhere(" WHERE  PDV_VD.CD_EMP = " + cdEmp + " AND PDV_VD.CD_FILIAL = " + cdFilial + " AND PDV_VD.CD_CX = " + cdCx + " AND DT_VD = '" + datatxt + "' ");
		// QT_DEVO is in GROUP BY because the select uses it outside the SUM.
		con.setGroup(" GROUP BY  PDV_VD.CD_VD, PDV_VD_IT.CD_PROD,V_PDV_VD_DEV_EST_PROD_IMP.QT_DEVO,  EST_PROD.DS_PROD,EST_PROD_UN_MED.DS_UN ");
		con.setValorConsulta(cdEcf + "");
		con.setNomeConsulta("");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return forArrayList(con, 0);
	}

	/**
	 * Uses a statement with every value as a bound parameter to fetch PBM authorization data for
	 * items of sales from one register and ECF on one day. Only budgets with tipo_pbm 5 and items
	 * that carry an item authorization take part. Rows return through getArrayList, so element 0
	 * holds the column names.
	 */
	public List<ResultConsulta> getParametrosFPopular(Calendar data, int cdEmp, int cdFilial, int cdCaixa, int cdCupom) throws AplicacaoException {
	    PreparedStatement pstmt = null;
	    ResultSet resultSet = null;
	    try {
	    	StringBuffer sql = new StringBuffer();
	    	sql.append("SELECT ");
	    	sql.append("       est_orc.nr_autr_pbm, ");
	    	sql.append("       est_orc_cpl.cd_barra, ");
	    	sql.append("       Cast (est_orc_cpl.qt_aut_pbm AS INTEGER) AS qt_aut_pbm, ");
	    	sql.append("       est_orc_cpl.cd_prod, ");
	    	sql.append("       est_orc_cpl.cd_vend, ");
	    	sql.append("       pdv_vd.cd_vd ");
	    	sql.append("FROM   pdv_vd ");
	    	sql.append("       INNER JOIN est_orc ");
	    	sql.append("               ON pdv_vd.cd_emp = est_orc.cd_emp ");
	    	sql.append("                  AND pdv_vd.cd_filial = est_orc.cd_filial ");
	    	sql.append("                  AND pdv_vd.nr_orc = est_orc.cd_orc ");
	    	sql.append("                  AND est_orc.tipo_pbm = 5 ");
	    	sql.append("       INNER JOIN est_orc_cpl ");
	    	sql.append("               ON est_orc.cd_emp = est_orc_cpl.cd_emp ");
	    	sql.append("                  AND est_orc.cd_filial = est_orc_cpl.cd_filial ");
	    	sql.append("                  AND est_orc.cd_orc = est_orc_cpl.cd_orc ");
	    	// COALESCE to '' before comparing with '' keeps items whose item authorization is null
	    	// or empty out of the join.
	    	sql.append("                  AND coalesce(est_orc_cpl.NR_AUTR_PBM_ITEM, '') <> '' ");
	    	sql.append("WHERE  pdv_vd.cd_emp = ? ");
	    	sql.append("       AND pdv_vd.cd_filial = ? ");
	    	sql.append("       AND pdv_vd.cd_cx = ? ");
	    	sql.append("       AND pdv_vd.nr_ecf = ? ");
	    	sql.append("       AND pdv_vd.dt_vd = ?");
	    	pstmt = conexao.prepareStatement(sql.toString());
	    	pstmt.setInt(1, cdEmp);
	    	pstmt.setInt(2, cdFilial);
	    	pstmt.setInt(3, cdCaixa);
	    	pstmt.setInt(4, cdCupom);
	    	// The Calendar's moment is converted to a java.sql.Date through the inherited
	    	// toSqlDate before binding to dt_vd.
	    	pstmt.setDate(5, super.toSqlDate(data.getTime()));

	    	resultSet = pstmt.executeQuery();
	    	return getArrayList(resultSet);
	    } catch (SQLException ex) { 
	    	String acao = "obter dados para cancelamento de farmácia popular";
	    	String causa = "Erro de comando sql";
	    	String detalhes = (pstmt != null) ? pstmt.toString() : null;
	    	// Failure here becomes an AplicacaoException carrying the statement's toString and the
	    	// driver message, instead of the PersistenciaException used elsewhere.
	    	AplicacaoException excecao = new AplicacaoException(acao, detalhes, ex.getMessage());
	    	throw excecao;
	    } finally {
	    	super.fecharCursores(resultSet, pstmt);
	    }
	}

	/**
	 * Transfer requests of a company that are not cancelled and have no import record yet, which
	 * is what the left join with CD_IMP IS NULL tests. Destination branch cdFilial is the int
	 * filter in slot 1, and DISTINCT folds the item-level rows back to one per request.
	 */
	public List<ResultConsulta> getParametrosReqEntrada(int cdEmp, int cdFilial) throws AplicacaoException {
		String[] campoBD = new String[2], campoTipo = new String[2];
		Consulta con = new Consulta();
		campoBD[1] = " AND EST_PROD_REQ_TRANSF_LIB.CD_FILIAL_DEST = ";
		campoTipo[1] = "int";
		con.setSelect(" SELECT  DISTINCT EST_PROD_REQ_TRANSF_LIB.CD_FILIAL 'Filial',   EST_PROD_REQ_TRANSF_LIB.CD_REQ 'Registro',   EST_PROD_REQ_TRANSF_LIB.DT_CAD 'Data'  FROM   EST_PROD_REQ_TRANSF_LIB   INNER JOIN EST_PROD_REQ_TRANSF_LIB_ITENS ON   EST_PROD_REQ_TRANSF_LIB.CD_EMP = EST_PROD_REQ_TRANSF_LIB_ITENS.CD_EMP AND  EST_PROD_REQ_TRANSF_LIB.CD_FILIAL = EST_PROD_REQ_TRANSF_LIB_ITENS.CD_FILIAL AND  EST_PROD_REQ_TRANSF_LIB.CD_REQ = EST_PROD_REQ_TRANSF_LIB_ITENS.CD_REQ   LEFT OUTER JOIN EST_PROD_REQ_TRANSF_LIB_ITENS_ENT_EST_PROD_IMP ON  EST_PROD_REQ_TRANSF_LIB_ITENS.CD_EMP = EST_PROD_REQ_TRANSF_LIB_ITENS_ENT_EST_PROD_IMP.CD_EMP AND  EST_PROD_REQ_TRANSF_LIB_ITENS.CD_FILIAL = EST_PROD_REQ_TRANSF_LIB_ITENS_ENT_EST_PROD_IMP.CD_FILIAL_ORIG AND  EST_PROD_REQ_TRANSF_LIB_ITENS.CD_REQ = EST_PROD_REQ_TRANSF_LIB_ITENS_ENT_EST_PROD_IMP.CD_REQ AND  EST_PROD_REQ_TRANSF_LIB_ITENS.CD_PROD = EST_PROD_REQ_TRANSF_LIB_ITENS_ENT_EST_PROD_IMP.CD_PROD");
	    con.setWhere(" WHERE    EST_PROD_REQ_TRANSF_LIB.CD_EMP = " + cdEmp + " AND EST_PROD_REQ_TRANSF_LIB_ITENS_ENT_EST_PROD_IMP.CD_IMP IS NULL  AND EST_PROD_REQ_TRANSF_LIB.STS_CANCEL = 0 ");
	    con.setGroup(" ORDER BY   EST_PROD_REQ_TRANSF_LIB.CD_FILIAL, EST_PROD_REQ_TRANSF_LIB.CD_REQ ");
	    con.setValorConsulta(cdFilial + "");
	    con.setNomeConsulta("");
	    con.setCampoBD(Arrays.asList(campoBD));
	    con.setCampoTipo(Arrays.asList(campoTipo));
	    return forArrayList(con, 0);
	}

	/**
	 * Items of one transfer request: the WHERE fixes company, destination branch and request code,
	 * and the slot 1 filter adds the origin branch cdFilial.
	 */
	public List<ResultConsulta> getParametrosReqEntradaProdutos(int cdEmp, int cdFilial, int cdFilialDestino, int cdRequisicao) throws AplicacaoException {
	    String[] campoBD = new String[2], campoTipo = new String[2];
	    Consulta con = new Consulta();
	    campoBD[1] = " AND EST_PROD_REQ_TRANSF_LIB.CD_FILIAL = ";
	    campoTipo[1] = "int";
	    con.setSelect(" SELECT  PRC_FILIAL.CD_FILIAL,  PRC_FILIAL.NM_FANT,  EST_PROD_REQ_TRANSF_LIB_ITENS.CD_PROD,   EST_PROD.DS_PROD,  Convert(int,EST_PROD_REQ_TRANSF_LIB_ITENS.QT_PROD) AS QT_PROD  FROM  EST_PROD_REQ_TRANSF_LIB   INNER JOIN EST_PROD_REQ_TRANSF_LIB_ITENS ON   EST_PROD_REQ_TRANSF_LIB.CD_EMP = EST_PROD_REQ_TRANSF_LIB_ITENS.CD_EMP AND  EST_PROD_REQ_TRANSF_LIB.CD_FILIAL = EST_PROD_REQ_TRANSF_LIB_ITENS.CD_FILIAL AND  EST_PROD_REQ_TRANSF_LIB.CD_REQ = EST_PROD_REQ_TRANSF_LIB_ITENS.CD_REQ   INNER JOIN EST_PROD ON   EST_PROD_REQ_TRANSF_LIB_ITENS.CD_EMP = EST_PROD.CD_EMP AND  EST_PROD_REQ_TRANSF_LIB_ITENS.CD_PROD = EST_PROD.CD_PROD   INNER JOIN PRC_FILIAL ON   EST_PROD_REQ_TRANSF_LIB.CD_EMP = PRC_FILIAL.CD_EMP AND  EST_PROD_REQ_TRANSF_LIB.CD_FILIAL = PRC_FILIAL.CD_FILIAL ");
	    con.setWhere(" WHERE  EST_PROD_REQ_TRANSF_LIB.CD_EMP = " + cdEmp + " AND EST_PROD_REQ_TRANSF_LIB.CD_FILIAL_DEST = " + cdFilialDestino + " AND EST_PROD_REQ_TRANSF_LIB.CD_REQ = " + cdRequisicao + " AND EST_PROD_REQ_TRANSF_LIB.STS_CANCEL = 0  ");
	    con.setGroup(" ORDER BY   EST_PROD_REQ_TRANSF_LIB.CD_REQ, EST_PROD.DS_PROD ");
	    con.setValorConsulta(cdFilial + "");
	    con.setNomeConsulta("");
	    con.setCampoBD(Arrays.asList(campoBD));
	    con.setCampoTipo(Arrays.asList(campoTipo));
	    return forArrayList(con, 0);
	}

	/**
	 * Branches holding a positive transfer balance, with the origin-product branch as filter. The
	 * suffix is a single space, so the first executor branch appends it harmlessly. Every row
	 * shows the constant 'REVENDA'.
	 */
	public List<ResultConsulta> getParametrosReqFiliais(int cdEmp, int cdFilialOrigem) throws AplicacaoException {
	    String[] campoBD = new String[2], campoTipo = new String[2];
	    Consulta con = new Consulta();
	    campoBD[1] = " AND EST_PROD_REQ_TRANSF_SLD.CD_FILIAL_ORIG_PROD = ";
	    campoTipo[1] = "int";
	    con.setSelect(" SELECT  DISTINCT EST_PROD_CPL.CD_FILIAL 'FILIAL', 'REVENDA' 'TIPO PRODUTO'  FROM  EST_PROD_CPL  INNER JOIN EST_PROD_REQ_TRANSF_SLD ON  EST_PROD_CPL.CD_EMP = EST_PROD_REQ_TRANSF_SLD.CD_EMP  AND EST_PROD_CPL.CD_FILIAL = EST_PROD_REQ_TRANSF_SLD.CD_FILIAL  AND EST_PROD_CPL.CD_PROD = EST_PROD_REQ_TRANSF_SLD.CD_PROD");
	    con.setWhere(" WHERE  EST_PROD_CPL.CD_EMP = " + cdEmp + " AND EST_PROD_REQ_TRANSF_SLD.QT_PROD > 0 ");
	    con.setGroup(" ");
	    con.setValorConsulta(cdFilialOrigem + "");
	    con.setNomeConsulta("");
	    con.setCampoBD(Arrays.asList(campoBD));
	    con.setCampoTipo(Arrays.asList(campoTipo));
	    return forArrayList(con, 0);
	}

	/**
	 * EST_PROD_CPL is joined twice: on the origin-product branch for QT_EST, and as
	 * EST_PROD_CPL_FILIAL on the balance's own branch for QT_EST_FILIAL, so each row shows stock
	 * at both places. The seven columns are the most that getArrayList maps.
	 */
	public List<ResultConsulta> getParametrosReqFiliaisProdutos(int cdEmp, int cdFilial, int cdFilialOrigem) throws AplicacaoException {
	    String[] campoBD = new String[2], campoTipo = new String[2];
	    Consulta con = new Consulta();
	    campoBD[1] = " AND EST_PROD_REQ_TRANSF_SLD.CD_FILIAL_ORIG_PROD = ";
	    campoTipo[1] = "int";
	    con.setSelect(" SELECT  EST_PROD_REQ_TRANSF_SLD.CD_PROD,   EST_PROD.DS_PROD,   EST_PROD_UN_MED.DS_UN,   convert(int,EST_PROD_REQ_TRANSF_SLD.QT_PROD) AS QT_PROD,  convert(int,EST_PROD_CPL.QT_EST) AS QT_EST,   convert(int,EST_PROD_CPL_FILIAL.QT_EST) AS QT_EST_FILIAL,  PRC_FILIAL.NM_FANT  FROM   EST_PROD   INNER JOIN EST_PROD_CPL ON   EST_PROD.CD_EMP = EST_PROD_CPL.CD_EMP AND EST_PROD.CD_PROD = EST_PROD_CPL.CD_PROD  INNER JOIN EST_PROD_REQ_TRANSF_SLD ON   EST_PROD_CPL.CD_EMP = EST_PROD_REQ_TRANSF_SLD.CD_EMP AND   EST_PROD_CPL.CD_FILIAL = EST_PROD_REQ_TRANSF_SLD.CD_FILIAL_ORIG_PROD AND   EST_PROD_CPL.CD_PROD = EST_PROD_REQ_TRANSF_SLD.CD_PROD  INNER JOIN EST_PROD_UN_MED ON   EST_PROD.CD_EMP = EST_PROD_UN_MED.CD_EMP AND   EST_PROD.CD_EMP = EST_PROD_UN_MED.CD_EMP AND   EST_PROD.CD_UN_VD = EST_PROD_UN_MED.CD_CTR_UN  INNER JOIN EST_PROD_CPL EST_PROD_CPL_FILIAL ON   EST_PROD_CPL_FILIAL.CD_EMP = EST_PROD_REQ_TRANSF_SLD.CD_EMP AND   EST_PROD_CPL_FILIAL.CD_FILIAL = EST_PROD_REQ_TRANSF_SLD.CD_FILIAL AND   EST_PROD_CPL_FILIAL.CD_PROD = EST_PROD_REQ_TRANSF_SLD.CD_PROD  INNER JOIN PRC_FILIAL ON PRC_FILIAL.CD_EMP = EST_PROD_CPL_FILIAL.CD_EMP AND  PRC_FILIAL.CD_FILIAL = EST_PROD_CPL_FILIAL.CD_FILIAL");
	    con.setWhere(" WHERE  EST_PROD_REQ_TRANSF_SLD.CD_EMP = " + cdEmp + " AND EST_PROD_REQ_TRANSF_SLD.CD_FILIAL = " + cdFilialOrigem + " AND EST_PROD_REQ_TRANSF_SLD.QT_PROD > 0 ");
	    con.setGroup(" ORDER BY  EST_PROD.DS_PROD ");
	    con.setValorConsulta(cdFilial + "");
	    con.setNomeConsulta("");
	    con.setCampoBD(Arrays.asList(campoBD));
	    con.setCampoTipo(Arrays.asList(campoTipo));
	    return forArrayList(con, 0);
	}

	/**
	 * Branch is zero-padded to three characters in SQL: 7 becomes '007' and 42 becomes '042',
	 * while a length outside 1 to 3 gives null. Slot 1 is typed "String" with no "like", so
	 * forArrayList(con, 0) binds the branch number as exact text.
	 */
	public List<ResultConsulta> getParametrosTransferencia(int cdFilial) throws AplicacaoException {
		Consulta con = new Consulta();
		String[] campoBD = new String[2], campoTipo = new String[2];
		campoBD[1] = " AND EST_PROD_REQ_TRANSF_SLD.CD_FILIAL_ORIG_PROD = ";
		campoTipo[1] = "String";
		con.setSelect(" SELECT CASE LEN(EST_PROD_CPL.CD_FILIAL)  WHEN 1 THEN '00'+Convert(VarChar(3),EST_PROD_CPL.CD_FILIAL)  WHEN 2 THEN '0'+Convert(VarChar(3),EST_PROD_CPL.CD_FILIAL)  WHEN 3 THEN Convert(VarChar(3),EST_PROD_CPL.CD_FILIAL) End Filial,   CASE EST_PROD_CPL.TP_PROD  WHEN 0 THEN 'REVENDA' END 'Tipo Produto'  FROM EST_PROD_CPL, EST_PROD_REQ_TRANSF_SLD ");
		con.setWhere(" WHERE EST_PROD_CPL.CD_EMP = EST_PROD_REQ_TRANSF_SLD.CD_EMP " +
					  "AND EST_PROD_CPL.CD_FILIAL = " +
					  "  EST_PROD_REQ_TRANSF_SLD.CD_FILIAL " +
					  "AND EST_PROD_CPL.CD_PROD = EST_PROD_REQ_TRANSF_SLD.CD_PROD  AND EST_PROD_CPL.CD_EMP =1  AND EST_PROD_REQ_TRANSF_SLD.QT_PROD > 0  ");
		// GROUP BY collapses the per-product join rows to one per branch and product type.
		con.setGroup(" GROUP BY EST_PROD_CPL.CD_FILIAL,EST_PROD_CPL.TP_PROD   ORDER BY EST_PROD_CPL.CD_FILIAL ");
		con.setValorConsulta(cdFilial + "");
		con.setNomeConsulta("Consulta de Produto desconto fidelidade");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return forArrayList(con, 0);
	}

	/**
	 * Gift-campaign products of one branch with their gift value; rows pass through getArrayList,
	 * so the first element of the list holds the three column names.
	 */
	public List<ResultConsulta> getProdutoBrinde(int cdFilial) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT A.CD_PROD, C.DS_PROD, A.VLR_BRINDE ");
			sql.append("   FROM            EST_PROD_CPL_CAMP_BRINDE A ");
			sql.append("        INNER JOIN EST_PROD_CPL B ON B.CD_EMP = A.CD_EMP AND B.CD_FILIAL = A.CD_FILIAL AND B.CD_PROD = A.CD_PROD ");
			sql.append("        INNER JOIN EST_PROD C ON C.CD_EMP = A.CD_EMP AND C.CD_PROD = A.CD_PROD ");
			sql.append("  WHERE A.CD_FILIAL = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdFilial);
			
			resultSet = pstmt.executeQuery();
			List<ResultConsulta> resultado = getArrayList(resultSet);
			return resultado;
		} catch (SQLException ex) { 
			String acao = "obter estatísticas do cliente";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Calls a stored procedure through a PreparedStatement with the company written as 1 in the
	 * call text. Columns are read by name, so the procedure must return FILIAL, ESTOQUE, PENDENTE,
	 * FILIAL_NOME and FILIAL_END.
	 */
	public List<ProdutoEstoque> getParametrosEstoqueFiliais(int cdFilial, int cdProd) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		List<ProdutoEstoque> resultado = new ArrayList<ProdutoEstoque>();
		try {
			sql = new StringBuffer();
			sql.append("{call P_EST_PROD_CPL_ESTOQUE_ORCAMENTO(1, ?, ?)};");
			
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdFilial);
			pstmt.setInt(2, cdProd);
			
			resultSet = pstmt.executeQuery();
			while(resultSet.next()) {
				ProdutoEstoque produtoEstoque = new ProdutoEstoque();
				produtoEstoque.setCdFilial(resultSet.getInt("FILIAL"));
				// ESTOQUE is read as BigDecimal and intValue drops the fraction, so 12.75 becomes
				// 12; a SQL NULL here would make getBigDecimal return null and fail on intValue.
				produtoEstoque.setQtdeEstoque(resultSet.getBigDecimal("ESTOQUE").intValue());
				produtoEstoque.setQtdePendenteEntrada(resultSet.getInt("PENDENTE"));
				produtoEstoque.setNmFilial(resultSet.getString("FILIAL_NOME"));
				produtoEstoque.setEndFilial(resultSet.getString("FILIAL_END"));
				resultado.add(produtoEstoque);
			}
			return resultado;
		} catch (SQLException ex) { 
			String acao = "obter estoque de produto na filiais";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Reads discount, average ticket and purchase count from a table function taking the client
	 * code; the rows come back behind a header element with the three column names.
	 */
	public List<ResultConsulta> getParametrosEstCliente(int cdCli) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT DESCONTO  , ");
			sql.append(" TICKET_MEDIO ,");
			sql.append(" QTD_COMPRAS  ");
			sql.append(" FROM UFD_ESTATISTICA_CLIENTE(?) ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCli);
			
			resultSet = pstmt.executeQuery();
			List<ResultConsulta> resultado = getArrayList(resultSet);
			return resultado;
		} catch (SQLException ex) { 
			String acao = "obter estatísticas do cliente";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Last purchased items of a client from a table function, with quantity cast to int and value
	 * to two decimals; the four columns map to getArrayList's case 4.
	 */
	public List<ResultConsulta> getParametrosCompTeleVendas(int cd_cli) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT CODIGO AS 'Código' , ");
			sql.append(" PRODUTO AS 'Produto',");
			sql.append(" CAST(QTDE AS INT) As 'Qtd.',");
			sql.append(" CONVERT(DECIMAL(9,2),VALOR) As 'Valor' ");
			sql.append(" FROM UFD_ULT_ITENS_COMPRADO(?) ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cd_cli);
			
			resultSet = pstmt.executeQuery();
			List<ResultConsulta> resultado = getArrayList(resultSet);
			return resultado;
		} catch (SQLException ex) { 
			String acao = "obter ParametrosCompTeleVendas";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Items a client bought between two dates, newest first. Style 103 of CONVERT renders the sale
	 * date as dd/mm/yyyy text, and the six columns map to getArrayList's case 6.
	 */
	public List<ResultConsulta> consultaItensCompraPorPeriodo(int cdCli, Date dtInicial, Date dtFim) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT  CD_FILIAL AS 'Filial', ");
			sql.append("            CONVERT(VARCHAR(10), DT_VD, 103) AS 'Data',");
			sql.append("            CODIGO AS 'Codigo',");
			sql.append("            PRODUTO AS 'Produto',");
			sql.append("            CAST(QTDE AS INT) As 'Qtd.',");
			sql.append("            CONVERT(DECIMAL(9,2),VALOR) As 'Valor por item' ");
			sql.append(" FROM UFD_ITENS_COMPRADO(?, ?, ?) ORDER BY DT_VD DESC ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCli);
			pstmt.setDate(2, super.toSqlDate(dtInicial));
			pstmt.setDate(3, super.toSqlDate(dtFim));
			
			resultSet = pstmt.executeQuery();
			List<ResultConsulta> resultado = getArrayList(resultSet);
			return resultado;
		} catch (SQLException ex) { 
			String acao = "obter itens da compra por periodo";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Consulta para identificar produtos com o mesmo principio ativo do produto selecionado
	 * @param cd_princ_ativo
	 * @return
	 * @throws AplicacaoException 
	 */
	public List<ResultConsulta> getParametrosProdPrincAtivo(int cd_princ_ativo, int cd_pro, int cdEmp, int cdFilial) throws AplicacaoException {
		// Other active products of the same company and branch that share an ingredient: the
		// ingredient code is the int filter in slot 1, cd_pro is excluded in the WHERE, and the
		// highest stock comes first.
		String[] campoBD = new String[2];

		Consulta con = new Consulta();

		String[] campoTipo = new String[2];

		campoTipo[1] = "int";
		campoBD[1] = " AND EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PRINC_ATIVOS = ";

		con.setSelect(" SELECT  EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PROD AS CODIGO,  EST_PROD.DS_PROD AS PRODUTO, CAST ( EST_PROD_CPL.QT_EST AS DECIMAL(9) ) AS ESTOQUE  FROM  EST_PROD_PRINC_ATIVOS_EST_PROD   INNER JOIN EST_PROD ON   EST_PROD_PRINC_ATIVOS_EST_PROD.CD_EMP = EST_PROD.CD_EMP AND  EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PROD = EST_PROD.CD_PROD    INNER JOIN EST_PROD_CPL ON  EST_PROD.CD_EMP = EST_PROD_CPL.CD_EMP AND  EST_PROD.CD_PROD = EST_PROD_CPL.CD_PROD  ");
		con.setWhere(" WHERE  EST_PROD_PRINC_ATIVOS_EST_PROD.CD_EMP = " + cdEmp + " AND EST_PROD_CPL.CD_FILIAL = " + cdFilial + " AND EST_PROD_PRINC_ATIVOS_EST_PROD.CD_PROD <> " + cd_pro + " AND EST_PROD.STS_PROD=0  ");
		con.setGroup(" ORDER BY EST_PROD_CPL.QT_EST DESC,EST_PROD.DS_PROD ");
		con.setValorConsulta(cd_princ_ativo + "");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return forArrayList(con, 0);
	}
	
	/**
	 * Available stock of one product per branch in company 1, computed as QT_EST minus QT_PEND_SAI
	 * to two decimals: 40 in stock with 5 pending output shows 35.00. The product code is the int
	 * filter in slot 1.
	 */
	public List<ResultConsulta> getParametrosCurvaEstoque(int cd_prod) throws AplicacaoException {
		String[] campoBD = new String[2];

		Consulta con = new Consulta();

		String[] campoTipo = new String[2];

		campoTipo[1] = "int";
		campoBD[1] = " AND c.CD_PROD = ";

		con.setSelect(" SELECT DBO.F_PAD_STRING(c.cd_filial, '0', 5, 0) 'Filial', EST_PROD_CURVA_SIGLA.DS_SIGLA 'Curva',  CONVERT(Decimal(12,2),(c.QT_EST - c.QT_PEND_SAI)) 'Estoque', d.NM_FILIAL_LISTA 'Nome Filial'FROM V_EST_PROD_CPL_PENDENCIAS c INNER JOIN      EST_PROD_CURVA_SIGLA ON c.CD_EMP = EST_PROD_CURVA_SIGLA.CD_EMP        AND c.CD_SIGLA = EST_PROD_CURVA_SIGLA.CD_SIGLA  INNER JOIN PRC_FILIAL d on \t\tc.cd_emp = d.cd_emp and c.CD_FILIAL = d.CD_FILIAL");
		con.setWhere(" WHERE c.CD_EMP = 1 ");
		con.setGroup(" ORDER BY c.CD_FILIAL  ");
		con.setValorConsulta(cd_prod + "");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return forArrayList(con, 0);		
	}
	/**
	 * Método responsável por obter os prêmios disponíveis por pontuação
	 * @param nm_pontos
	 * @param cdFilial
	 * @return
	 * @throws AplicacaoException
	 */
	public List<ProdutoFidelidadeTroca> getParametrosPremiosPontuacao(BigDecimal nm_pontos, int cdFilial) throws AplicacaoException {
		// Builds ProdutoFidelidadeTroca objects for active products in one branch whose point cost
		// does not exceed nm_pontos, ordered by point cost and then by name.
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		List<ProdutoFidelidadeTroca> pfts = new ArrayList<ProdutoFidelidadeTroca>();
		try {
			sql = new StringBuffer();
			sql.append("SELECT PROD.CD_PROD, ");
			sql.append("       PROD.DS_PROD, ");
			sql.append("       Cast(PREMIO.QTDE_PONTOS_TROCA AS INT) QTDE_PONTOS_TROCA, ");
			// Sale value is the offer price when it is positive, otherwise the table price: an
			// offer of 0 and a table price of 19.90 gives 19.90.
			sql.append("       CASE ");
			sql.append("         WHEN PRECO.VLR_OFERTA > 0 THEN PRECO.VLR_OFERTA ");
			sql.append("         ELSE PRECO.VLR_TABELA ");
			sql.append("       END                                   VLR_VENDA, ");
			sql.append("       CPL.VLR_CUSTO, ");
			sql.append("       CPL.VLR_COMPRA, ");
			sql.append("       CPL.VLR_CUSTO_MD ");
			sql.append("FROM   RC_CLI_FIDELI_PONTOS_EST_PROD_PARA_TROCA PREMIO ");
			sql.append("       INNER JOIN EST_PROD PROD ");
			sql.append("               ON PROD.CD_EMP = PREMIO.CD_EMP ");
			sql.append("                  AND PROD.CD_PROD = PREMIO.CD_PROD ");
			sql.append("       INNER JOIN EST_PROD_CPL CPL ");
			sql.append("               ON PROD.CD_EMP = CPL.CD_EMP ");
			sql.append("                  AND PROD.CD_PROD = CPL.CD_PROD ");
			sql.append("       INNER JOIN EST_PROD_PRECO PRECO ");
			sql.append("               ON CPL.CD_EMP = PRECO.CD_EMP ");
			sql.append("                  AND PROD.CD_PROD = PRECO.CD_PROD ");
			sql.append("                  AND PRECO.CD_FILIAL = CPL.CD_FILIAL ");
			sql.append("WHERE  CPL.CD_FILIAL = ? ");
			sql.append("       AND PROD.STS_PROD = 0 ");
			sql.append("       AND CPL.TP_PROD IN ( 0, 9 ) ");
			sql.append("       AND PREMIO.QTDE_PONTOS_TROCA <= ? ");
			sql.append("ORDER  BY PREMIO.QTDE_PONTOS_TROCA, ");
			sql.append("          PROD.DS_PROD");
			
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdFilial);
			// Points are bound as BigDecimal, so a fractional balance is compared to
			// QTDE_PONTOS_TROCA without being truncated first.
			pstmt.setBigDecimal(2, nm_pontos);
			resultSet = pstmt.executeQuery();
			while (resultSet.next()){
				ProdutoFidelidadeTroca pft = new ProdutoFidelidadeTroca();
				pft.setCdProd(resultSet.getInt("CD_PROD"));
				pft.setDsProd(resultSet.getString("DS_PROD"));
				pft.setPontos(resultSet.getInt("QTDE_PONTOS_TROCA"));
				pft.setVlrVenda(resultSet.getBigDecimal("VLR_VENDA"));
				pft.setVlrCompra(resultSet.getBigDecimal("VLR_COMPRA"));
				pft.setVlrCusto(resultSet.getBigDecimal("VLR_CUSTO"));
				pft.setVlrCustoMedio(resultSet.getBigDecimal("VLR_CUSTO_MD"));
				pfts.add(pft);
			}
		} catch (SQLException ex) { 
			String acao = "obter prêmio";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
		// The return sits after finally; when a query fails the exception leaves first, so a
		// partly filled list is not returned.
		return pfts;
	}
	
	/**
	 * Only the select is set, so formArray runs the text as given, without filter or suffix; the
	 * columns follow formArray's text, code, extra layout.
	 */
	public List<ArrayCombo> getComboFilial() throws AplicacaoException {
		Consulta con = new Consulta();
		con.setSelect(" SELECT PRC_FILIAL.NM_FILIAL_LISTA AS NM_FANT, PRC_FILIAL.CD_FILIAL, '' FROM PRC_FILIAL WHERE POLO_DISTR = 1 ORDER BY NM_FANT");
		return formArray(con);
	}

	public List<ArrayCombo> getComboTipoCliente() throws AplicacaoException {
		Consulta con = new Consulta();
		// The description is built with string '+': 'NAO' is inserted before ' GERA SUB.
		// TRIBUTARIA' unless GERA_SUBS_TRIB is 1.
		con.setSelect("SELECT DS_TP + ' - ' + CASE GERA_SUBS_TRIB WHEN 1 THEN '' ELSE 'NAO' END + ' GERA SUB. TRIBUTARIA' DS_TP, CD_TP, '' FROM RC_TP_CLI ORDER BY DS_TP");
		return formArray(con);
	}

	public List<ArrayCombo> getComboFormaPagamento() throws AplicacaoException {
		Consulta con = new Consulta();
		// The extra column is TIPO, shown as 'VI' when null; formArray reads only the first three
		// columns, so MAQUINETA is not copied into the combo items.
		con.setSelect("SELECT DS_TIPO_PAG, CD_TIPO_PAG, ISNULL(TIPO, 'VI') TIPO, MAQUINETA  FROM TELE_TIPO_PAG WHERE ATIVO = 1");
		return formArray(con);
	}
	
	public List<ArrayCombo> getComboTipoCartao() throws AplicacaoException {
		Consulta con = new Consulta();
		con.setSelect("SELECT DS_TIPO_CARTAO, CD_TIPO_CARTAO, '' FROM TELE_TIPO_CARTAO ORDER BY DS_TIPO_CARTAO ASC");
		return formArray(con);
	}

	public List<ArrayCombo> getComboTipoDoc() throws AplicacaoException {
		Consulta con = new Consulta();
		con.setSelect(" SELECT DS_TP_DOC, CD_TP_DOC, '' FROM EST_SNGPC_TIPO_DOC ORDER BY DS_TP_DOC ASC ");
		return formArray(con);
	}

	public List<ArrayCombo> getComboOrgExpedidor() throws AplicacaoException {
		Consulta con = new Consulta();
		con.setSelect(" SELECT SIGLA_ORG_EXP, CD_ORG_EXP, '' FROM EST_SNGPC_ORG_EXP_DOC ORDER BY SIGLA_ORG_EXP ASC ");
		return formArray(con);
	}
	
	public List<ArrayCombo> getComboMotivoCancelOrcamento() throws AplicacaoException {
		Consulta con = new Consulta();
		con.setSelect("SELECT DS_MT_CANCEL, CD_MT_CANCEL, '' FROM GLB_MT_CANCEL_ORC ORDER BY CD_MT_CANCEL ASC ");
		return formArray(con);
	}

	public List<ArrayCombo> getComboRegiaoCliente() throws AplicacaoException {
		Consulta con = new Consulta();
		con.setSelect("SELECT DS_REG, CD_REG, '' FROM GLB_REG ORDER BY CD_REG ASC ");
		return formArray(con);
	}
	
	/**
	 * Executes a Consulta, choosing filter slot campo + 1. The value is bound as an integer for an
	 * "int" type; for any other type it gets "%" appended, whatever the operator. That last rule
	 * is what sets it apart from forArrayList(con, campo).
	 */
	public List<ResultConsulta> forArrayList(Consulta con, int campo, int cdFilial) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			// Takes the first branch whose parts are present. With filter list, suffix and WHERE
			// all set, it yields select + where + filter + "?" + suffix, for example " WHERE A=1"
			// + " AND B = " + "?" + " ORDER BY C".
			if (con.getCampoBD() != null && con.getGroup() != null && con.getWhere() != null)
				sql.append(con.getSelect()).append(con.getWhere()).append(con.getCampoBD().get(campo + 1)).append("?").append(con.getGroup());
			else if (con.getCampoBD() != null && con.getWhere() != null)
				sql.append(con.getSelect()).append(con.getWhere()).append(con.getCampoBD().get(campo + 1)).append("?");
			else if (con.getWhere() != null)
				sql.append(con.getSelect()).append(con.getWhere());
			else
				sql.append(con.getSelect());

			pstmt = conexao.prepareStatement(sql.toString());
			// A value is bound only when a filter list exists; the "?" appended above is then the
			// only placeholder in the text.
			if (con.getCampoBD() != null) {
				// Without a type list every value is bound as text with "%" appended.
				if (con.getCampoTipo() == null)
					pstmt.setString(1, con.getValorConsulta().concat("%"));
				else if (con.getCampoTipo().get(campo + 1).toLowerCase().equals("int"))
					pstmt.setInt(1, Integer.parseInt(con.getValorConsulta()));
				else 
					pstmt.setString( 1, con.getValorConsulta().concat("%"));
			}
			resultSet = pstmt.executeQuery();
			List<ResultConsulta> resultado = getArrayList(resultSet);
			return resultado;
		} catch (SQLException ex) { 
			String acao = "consultar '" + con.getNomeConsulta() + "'";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * The common executor for the lookups built above. campo is zero-based over the filters: campo
	 * 0 uses slot 1, campo 2 uses slot 3. Results come from getArrayList, so the list opens with a
	 * header element of column names.
	 */
	public List<ResultConsulta> forArrayList(Consulta con, int campo) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			if (con.getCampoBD() != null && con.getGroup() != null && con.getWhere() != null)
				sql.append(con.getSelect()).append(con.getWhere()).append(con.getCampoBD().get(campo + 1)).append("?").append(con.getGroup());
			else if (con.getCampoBD() != null && con.getWhere() != null)
				sql.append(con.getSelect()).append(con.getWhere()).append(con.getCampoBD().get(campo + 1)).append("?");
			else if (con.getWhere() != null)
				sql.append(con.getSelect()).append(con.getWhere());
			else
				sql.append(con.getSelect());

			pstmt = conexao.prepareStatement(sql.toString());
			if (con.getCampoBD() != null) {
				if (con.getCampoTipo() == null)
					pstmt.setString(1, con.getValorConsulta().concat("%"));
				else if (con.getCampoTipo().get(campo + 1).toLowerCase().equals("int"))
					pstmt.setInt(1, Integer.parseInt(con.getValorConsulta()));
				else if (con.getCampoBD().get(campo + 1).toLowerCase().contains("like"))
					pstmt.setString( 1, con.getValorConsulta().concat("%"));
				else
					pstmt.setString( 1, con.getValorConsulta());
			}
			resultSet = pstmt.executeQuery();
			List<ResultConsulta> resultado = getArrayList(resultSet);
			return resultado;
		} catch (SQLException ex) { 
			String acao = "consultar '" + con.getNomeConsulta() + "'";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Same assembly as the other overloads, but parameter 1 is bound even without a filter list,
	 * so the Consulta must carry a filter and a search value. An "int" slot is bound as a string,
	 * leaving the database to convert it.
	 */
	public List<ResultConsulta> forArrayList(Consulta con, int campo, Connection connection) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			if (con.getCampoBD() != null && con.getGroup() != null && con.getWhere() != null)
				sql.append(con.getSelect()).append(con.getWhere()).append(con.getCampoBD().get(campo + 1)).append("?").append(con.getGroup());
			else if (con.getCampoBD() != null && con.getWhere() != null)
				sql.append(con.getSelect()).append(con.getWhere()).append(con.getCampoBD().get(campo + 1)).append("?");
			else if (con.getWhere() != null)
				sql.append(con.getSelect()).append(con.getWhere());
			else
				sql.append(con.getSelect());

			pstmt = conexao.prepareStatement(sql.toString());
			if (con.getCampoTipo() == null)
				pstmt.setString(1, con.getValorConsulta().concat("%"));
			else if (con.getCampoTipo().get(campo + 1).toLowerCase().equals("int"))
				pstmt.setString(1, con.getValorConsulta());
			else if (con.getCampoBD().get(campo + 1).toLowerCase().contains("like"))
				pstmt.setString( 1, con.getValorConsulta().concat("%"));
			else
				pstmt.setString( 1, con.getValorConsulta());

			resultSet = pstmt.executeQuery();
			List<ResultConsulta> resultado = getArrayList(resultSet);
			return resultado;
		} catch (SQLException ex) { 
			String acao = "consultar '" + con.getNomeConsulta() + "'";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Runs only the select text, ignoring where, filters and suffix, and returns rows through
	 * getArrayListNoLimitColumn, so any number of columns is kept.
	 */
	public List<ResultadoConsulta> forArrayList(Consulta con) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(con.getSelect());

			pstmt = conexao.prepareStatement(sql.toString());
			
			resultSet = pstmt.executeQuery();
			List<ResultadoConsulta> resultado = getArrayListNoLimitColumn(resultSet);
			return resultado;
		} catch (SQLException ex) { 
			String acao = "consultar '" + con.getNomeConsulta() + "'";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Runs one statement given as text and returns the row count reported by executeUpdate; there
	 * is no result set, which is why null goes to fecharCursores.
	 */
	public int executeSql(String sql) throws AplicacaoException {
		PreparedStatement pstmt = null;
		try {
			pstmt = conexao.prepareStatement(sql);
			int resultSet = pstmt.executeUpdate();
			return resultSet;
		} catch (SQLException ex) { 
			String acao = "executar sql via pdv";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(null, pstmt);
		}
	}

	/**
	 * Turns a result set into ResultConsulta objects with up to seven text fields. Element 0 holds
	 * the column names and each later element one row, all with qtCampos set to the column count.
	 * With fewer than 2 or more than 7 columns no campo field is filled, yet one element per row
	 * is still added.
	 */
	public List<ResultConsulta> getArrayList(ResultSet rs) throws SQLException {
		ResultConsulta resultConsulta;
		ResultConsulta result;
		List<ResultConsulta> listObjeto = new ArrayList<ResultConsulta>();
		ResultSetMetaData metaData = rs.getMetaData();
		
		try {
			// The header comes from metadata before any row is read, so even an empty result
			// yields a list with one element.
			result = new ResultConsulta();
			result.setQtCampos(metaData.getColumnCount());
			
			switch(metaData.getColumnCount()) {
				case 2: 
					result.setCampo1(metaData.getColumnName(1));
					result.setCampo2(metaData.getColumnName(2));
					break;
				case 3: 
					result.setCampo1(metaData.getColumnName(1));
					result.setCampo2(metaData.getColumnName(2));
					result.setCampo3(metaData.getColumnName(3));
					break;
				case 4: 
					result.setCampo1(metaData.getColumnName(1));
					result.setCampo2(metaData.getColumnName(2));
					result.setCampo3(metaData.getColumnName(3));
					result.setCampo4(metaData.getColumnName(4));
					break;
				case 5: 
					result.setCampo1(metaData.getColumnName(1));
					result.setCampo2(metaData.getColumnName(2));
					result.setCampo3(metaData.getColumnName(3));
					result.setCampo4(metaData.getColumnName(4));
					result.setCampo5(metaData.getColumnName(5));
					break;
				case 6: 
					result.setCampo1(metaData.getColumnName(1));
					result.setCampo2(metaData.getColumnName(2));
					result.setCampo3(metaData.getColumnName(3));
					result.setCampo4(metaData.getColumnName(4));
					result.setCampo5(metaData.getColumnName(5));
					result.setCampo6(metaData.getColumnName(6));
					break;
				case 7: 
					result.setCampo1(metaData.getColumnName(1));
					result.setCampo2(metaData.getColumnName(2));
					result.setCampo3(metaData.getColumnName(3));
					result.setCampo4(metaData.getColumnName(4));
					result.setCampo5(metaData.getColumnName(5));
					result.setCampo6(metaData.getColumnName(6));
					result.setCampo7(metaData.getColumnName(7));
					break;
			}
			listObjeto.add(result);
			while(rs.next()) {
				resultConsulta = new ResultConsulta();
				resultConsulta.setQtCampos(metaData.getColumnCount());

				switch(metaData.getColumnCount()) {
				case 2: 
					// Each value is read with getString, so numbers and dates arrive in the
					// driver's text form.
					resultConsulta.setCampo1(rs.getString(1));
					resultConsulta.setCampo2(rs.getString(2));
					break;
				case 3: 
					resultConsulta.setCampo1(rs.getString(1));
					resultConsulta.setCampo2(rs.getString(2));
					resultConsulta.setCampo3(rs.getString(3));
					break;
				case 4: 
					resultConsulta.setCampo1(rs.getString(1));
					resultConsulta.setCampo2(rs.getString(2));
					resultConsulta.setCampo3(rs.getString(3));
					resultConsulta.setCampo4(rs.getString(4));
					break;
				case 5: 
					resultConsulta.setCampo1(rs.getString(1));
					resultConsulta.setCampo2(rs.getString(2));
					resultConsulta.setCampo3(rs.getString(3));
					resultConsulta.setCampo4(rs.getString(4));
					resultConsulta.setCampo5(rs.getString(5));
					break;
				case 6: 
					resultConsulta.setCampo1(rs.getString(1));
					resultConsulta.setCampo2(rs.getString(2));
					resultConsulta.setCampo3(rs.getString(3));
					resultConsulta.setCampo4(rs.getString(4));
					resultConsulta.setCampo5(rs.getString(5));
					resultConsulta.setCampo6(rs.getString(6));
					break;
				case 7: 
					resultConsulta.setCampo1(rs.getString(1));
					resultConsulta.setCampo2(rs.getString(2));
					resultConsulta.setCampo3(rs.getString(3));
					resultConsulta.setCampo4(rs.getString(4));
					resultConsulta.setCampo5(rs.getString(5));
					resultConsulta.setCampo6(rs.getString(6));
					resultConsulta.setCampo7(rs.getString(7));
					break;
				}
				listObjeto.add(resultConsulta);
			}
		} catch (SQLException e) { }
		return listObjeto;
	}
	
	/**
	 * Executor for lookups that use "fixo" filters and uppercase search values. campoTipo must be
	 * non-null, because slot campo + 1 is read before any null test. It returns a header list and
	 * one ResultadoLinha per row, every column as a string.
	 */
	public ResultadoConsulta getResultadoConsulta(Consulta con, int campo) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			// A "fixo" filter holds its own "?", so none is appended; any other filter gets "?"
			// right after its text, as in forArrayList.
			if (con.getCampoTipo().get(campo + 1).equals("fixo")) {
				if (con.getCampoBD() != null && con.getGroup() != null && con.getWhere() != null)
					sql.append(con.getSelect()).append(con.getWhere()).append(con.getCampoBD().get(campo + 1)).append(con.getGroup());
				else if (con.getCampoBD() != null && con.getWhere() != null)
					sql.append(con.getSelect()).append(con.getWhere()).append(con.getCampoBD().get(campo + 1));
				else if (con.getWhere() != null)
					sql.append(con.getSelect()).append(con.getWhere());
				else
					sql.append(con.getSelect());
			} else {
				if (con.getCampoBD() != null && con.getGroup() != null && con.getWhere() != null)
					sql.append(con.getSelect()).append(con.getWhere()).append(con.getCampoBD().get(campo + 1)).append("?").append(con.getGroup());
				else if (con.getCampoBD() != null && con.getWhere() != null)
					sql.append(con.getSelect()).append(con.getWhere()).append(con.getCampoBD().get(campo + 1)).append("?");
				else if (con.getWhere() != null)
					sql.append(con.getSelect()).append(con.getWhere());
				else
					sql.append(con.getSelect());
			}
				
			pstmt = conexao.prepareStatement(sql.toString());
			// Text values are uppercased before binding, so filters on UPPER(column) match
			// lowercase input: "ana" on a LIKE filter binds as "ANA%".
			if (con.getCampoTipo() == null)
				pstmt.setString(1, con.getValorConsulta().toUpperCase().concat("%"));
			else if (con.getCampoTipo().get(campo + 1).toLowerCase().equals("int"))
				pstmt.setInt(1, Integer.parseInt(con.getValorConsulta()));
			else if (con.getCampoBD().get(campo + 1).toLowerCase().contains("like"))
				pstmt.setString(1, con.getValorConsulta().toUpperCase().concat("%"));
			else
				pstmt.setString(1, con.getValorConsulta().toUpperCase());

			resultSet = pstmt.executeQuery();
			ResultadoConsulta str = new ResultadoConsulta();
			// Column names go into the header in metadata order, shifting the 1-based JDBC index
			// down to the list's 0-based position.
			for (int i=0; i<resultSet.getMetaData().getColumnCount(); i++)
				str.getCabecalho().add(resultSet.getMetaData().getColumnName(i+1));
			while(resultSet.next()) {
				ResultadoLinha temp = new ResultadoLinha();
				// Reading every column with getString keeps each row the same width as the header.
				for (int i=0; i<resultSet.getMetaData().getColumnCount(); i++)
					temp.add(resultSet.getString(i+1));
				str.getDados().add(temp);
			}
			return str;
		} catch (SQLException ex) { 
			String acao = "consultar '" + con.getNomeConsulta() + "'";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Wraps raw SQL in a Consulta with only a select and a name, then runs it through
	 * forArrayList(con) so the column count is not limited.
	 */
	public List<ResultadoConsulta> getConsultaSql(String sql) throws AplicacaoException {
		Consulta con = new Consulta();
		con.setNomeConsulta("Execução de sql dinâmico.");
		con.setSelect(sql);
		return forArrayList(con);
	}

	/**
	 * Element 0 holds column names and element 1 database type names; data rows start at element
	 * 2, each a list of strings as wide as the result.
	 */
	public List<ResultadoConsulta> getArrayListNoLimitColumn(ResultSet rs) throws SQLException {
		List<ResultadoConsulta> ls = new ArrayList<ResultadoConsulta>();
		ResultSetMetaData metaData = rs.getMetaData();
		int qtdColumn = metaData.getColumnCount();
		String []name = new String[qtdColumn];
		String []tipo = new String[qtdColumn];
		String []size = new String[qtdColumn];

		// Metadata indices are 1-based, so i + 1 maps array slot 0 to column 1.
		for (int i=0; i != qtdColumn; i++) {
			name[i] = metaData.getColumnName(i + 1);
			tipo[i] = metaData.getColumnTypeName(i + 1);
			// Precision is collected per column as text alongside names and types.
			size[i] = metaData.getPrecision(i + 1) + "";
		}
		ResultadoConsulta rsName = new ResultadoConsulta();
		ResultadoConsulta rsTipo = new ResultadoConsulta();
		ResultadoConsulta rsSize = new ResultadoConsulta();
		rsName.setStr(Arrays.asList(name));
		rsTipo.setStr(Arrays.asList(tipo));
		rsSize.setStr(Arrays.asList(size));
		ls.add(rsName);
		ls.add(rsTipo);
		
		while(rs.next()) {
			String []str = new String[qtdColumn];
			for (int i=0; i != qtdColumn; i++)
				str[i] = rs.getString(i + 1);
			ResultadoConsulta rsConsulta = new ResultadoConsulta();
			rsConsulta.setStr(Arrays.asList(str));
			ls.add(rsConsulta);
		}
		return ls;
	}

	/**
	 * Purchase vouchers with STS_VALE_CP 0 created within a date range. cdTipoCons picks the
	 * filter: 0 is client code (int), 1 a name prefix, 2 an exact CPF/CNPJ. A value of 3 or more
	 * reads past the filter list and throws.
	 */
	public List<ResultConsulta> getAutValeCompra(int cdTipoCons, String sDesc, Date dtIni, Date dtFim) throws AplicacaoException {
		String[] campoBD = new String[4], campoTipo = new String[4];
		Consulta con = new Consulta();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		
		campoBD[1] = " AND RC.CD_CLI = ";
		campoTipo[1] = "int";
		campoBD[2] = " AND RC.RZ_CLI LIKE ";
		campoTipo[2] = "string";
		campoBD[3] = " AND RC.CGC_CPF = ";
		campoTipo[3] = "string";
		
		// Style 120 of CONVERT renders DT_CAD as text, so the grid receives a formatted string.
		con.setSelect(" SELECT RC.CD_CLI, RC.RZ_CLI, RCFVC.NR_AUTORIZADOR, CONVERT(CHAR, RCFVC.DT_CAD, 120) AS DT_CAD, RCFVC.VLR_VALE_CP   FROM RC_CLI_FIDELI_VALE_COMPRA RCFVC INNER JOIN        RC_CLI RC ON            RC.CD_CLI = RCFVC.CD_CLI");
		con.setWhere(" WHERE RCFVC.STS_VALE_CP = 0 AND RCFVC.DT_CAD BETWEEN '" + sdf.format(dtIni) + "' AND '" + sdf.format(dtFim) + "'");
		con.setGroup(" ORDER BY RCFVC.DT_CAD ");
		con.setValorConsulta(sDesc);
		con.setNomeConsulta("");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));
		return forArrayList(con, cdTipoCons);
	}
	
	/**
	 * Budgets that carry a PBM authorization number within a date range. cdTipoCons 0 filters by
	 * client code and 1 by name prefix with ILIKE; ISNULL(..., '') <> '' excludes both null and
	 * empty numbers.
	 */
	public List<ResultConsulta> getAutPbm(int cdTipoCons, String sDesc, Date dtIni, Date dtFim) throws AplicacaoException {
		String[] campoBD = new String[3], campoTipo = new String[3];
		Consulta con = new Consulta();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		campoBD[1] = " AND RC_CLI.CD_CLI = ";
		campoTipo[1] = "int";
		campoBD[2] = " AND RC_CLI.RZ_CLI ILIKE ";
		campoTipo[2] = "string";
		
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT RC_CLI.CD_CLI, RC_CLI.RZ_CLI, EST_ORC.NR_AUTR_PBM, EST_ORC.DT_EMI ");
		sql.append("FROM   EST_ORC INNER JOIN RC_CLI ON RC_CLI.CD_CLI = EST_ORC.CD_CLI ");

		con.setSelect(sql.toString());
		con.setWhere(" WHERE ISNULL(NR_AUTR_PBM,'') <> '' AND EST_ORC.DT_EMI BETWEEN '" + sdf.format(dtIni) + "' AND '" + sdf.format(dtFim) + "'");
		con.setGroup(" ORDER BY EST_ORC.DT_EMI ");
		con.setValorConsulta(sDesc);
		con.setNomeConsulta("");
		con.setCampoBD(Arrays.asList(campoBD));
		con.setCampoTipo(Arrays.asList(campoTipo));		
		return forArrayList(con, cdTipoCons);
	}

	/**
	 * Discount percentage for one product on the merchandise line of an employee's role, found by
	 * joining employee, role, line discount, line and product, where CD_FUNC_USU equals cdVend.
	 * Only the first row is read, and no match gives zero.
	 */
	public BigDecimal getPercDescByLinhaByVend(int cdVend, int cdProd) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT C.PERC_DESC ");
			sql.append("   FROM            FP_FUNC A ");
			sql.append("        INNER JOIN FP_CARGO B ON A.CD_CARGO = B.CD_CARGO ");
			sql.append("        INNER JOIN FP_CARGO_EST_ARV_MERC_LINHA_DESCONTO C ON B.CD_EMP = C.CD_EMP AND B.CD_CARGO = C.CD_CARGO ");
			sql.append("        INNER JOIN EST_ARV_MERC_LINHA D ON C.CD_EMP = D.CD_EMP AND C.CD_ARV_MERC_LINHA = D.CD_ARV_MERC_LINHA ");
			sql.append("        INNER JOIN EST_PROD_EST_ARV_MERCADOLOGICA E ON D.CD_EMP = E.CD_EMP AND D.CD_ARV_MERC_LINHA = E.CD_ARV_MERC_LINHA ");
			sql.append("        INNER JOIN EST_PROD F ON E.CD_EMP = F.CD_EMP AND E.CD_PROD = F.CD_PROD ");
			sql.append("  WHERE A.CD_FUNC_USU = ? AND E.CD_PROD = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdVend);
			pstmt.setInt(2, cdProd);

			resultSet = pstmt.executeQuery();
			return resultSet.next() ? resultSet.getBigDecimal("PERC_DESC") : BigDecimal.ZERO;
		} catch (SQLException ex) { 
			String acao = "obter desconto por linha, por vendedor do produto";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Calls a database routine with company, branch, product and salesperson and returns perc_desc
	 * from its first row, or zero when it returns none. The call is prepared on this.conexao, the
	 * inherited field.
	 */
	public BigDecimal getPercDescProdVend(Connection conexao, int cdEmp, int cdFilial, int cdProd, int cdVend) throws AplicacaoException {
		CallableStatement cstmt = null;
		ResultSet resultSet = null;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("{call ufd_est_prod_desc_funcionario_cargo(?, ?, ?, ?) }");
		 
			cstmt = this.conexao.prepareCall(sql.toString());
			cstmt.setInt(1, cdEmp);
			cstmt.setInt(2, cdFilial);
			cstmt.setInt(3, cdProd);
			cstmt.setInt(4, cdVend);
			
			resultSet = cstmt.executeQuery();
			return resultSet.next() ? resultSet.getBigDecimal("perc_desc") : BigDecimal.ZERO;
		} catch (SQLException ex) { 
			String acao = "obter desconto por vendedor do produto";
			String causa = "Erro de comando SQL";
			String detalhes = (cstmt != null) ? cstmt.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, cstmt);
		}
	}
	
	/**
	 * Returns the description of an agreement code, or an empty string when no row matches.
	 */
	public String getConvenioById(int cdConvenio) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT DS_CONV FROM RC_CLI_CONV WHERE CD_CONV = ?");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdConvenio);
			resultSet = pstmt.executeQuery();
			return resultSet.next() ? resultSet.getString("DS_CONV") : "";
		} catch (SQLException ex) { 
			String acao = "obter convenio";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Each active payment form of company 1 appears once per currency in the join. Rows are folded
	 * into one CondicaoPagamento per code that collects all its currencies. contains and indexOf
	 * match through CondicaoPagamento.equals, so the grouping follows whatever that method
	 * compares.
	 */
	public List<CondicaoPagamento> getCondicaoPagamento() throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append("SELECT ");
			sql.append("   EFP.CD_EMP, ");
			sql.append("   EFP.CD_FRM_PGTO, ");
			sql.append("   EFP.DS_FRM_PGTO, ");
			sql.append("   EFP.TP_COND, ");
			sql.append("   EFP.FLAG_DESC_BALCAO, ");
			sql.append("   EFPM.CD_TP_MOEDA ");
			sql.append("  FROM EST_FORMA_PGTO EFP INNER JOIN EST_FORMA_PGTO_MOEDA EFPM ON ");
			sql.append("       EFP.CD_EMP = EFPM.CD_EMP AND EFP.CD_FRM_PGTO = EFPM.CD_FRM_PGTO ");
			sql.append(" WHERE EFP.CD_EMP = 1 AND EFP.STS_FRM_PGTO = 0 ");
			pstmt = conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			List<CondicaoPagamento> cps = new ArrayList<CondicaoPagamento>();
			while (resultSet.next()) {
				CondicaoPagamento cp = new CondicaoPagamento(resultSet.getInt("CD_FRM_PGTO"));
				// The currency is resolved before the branch because both the new-object path and
				// the existing-object path add it.
				EMoeda moeda = EMoeda.fromCode(resultSet.getInt("CD_TP_MOEDA"));
				if(!cps.contains(cp)){
					// TP_COND 0 marks the form as cash; description and counter-discount flag come
					// from the first row seen for that code.
					cp.setAvista(resultSet.getInt("TP_COND") == 0);
					cp.setDsFrmPgto(resultSet.getString("DS_FRM_PGTO"));
					cp.setDescBalcao(resultSet.getBoolean("FLAG_DESC_BALCAO"));
					cp.addMoeda(moeda);
					cps.add(cp);
				} else {
					// Later rows for the same code only add their currency: form 3 with currencies
					// 1 and 2 ends as one object holding both.
					cps.get(cps.indexOf(cp)).addMoeda(moeda);
				}
			}
			return cps;
		} catch (SQLException ex) { 
			String acao = "obter condições de pagamentos";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Every payment form and currency pair, ordered by form. An empty table is raised as an
	 * SQLException, so the caller receives the same PersistenciaException it gets for a database
	 * error.
	 */
	public List<TipoMoeda> getMoedas() throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT CD_FRM_PGTO ,CD_TP_MOEDA ");
			sql.append("   FROM EST_FORMA_PGTO_MOEDA ");
			sql.append("  ORDER BY CD_FRM_PGTO");
			pstmt = conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			List<TipoMoeda> TipoMoedas = new ArrayList<TipoMoeda>();
			while (resultSet.next()) {
				TipoMoeda tipoMoeda = new TipoMoeda();
				tipoMoeda.setCdFrmPgto(resultSet.getInt("CD_FRM_PGTO"));
				tipoMoeda.setCdTpMoeda(resultSet.getInt("CD_TP_MOEDA"));
				TipoMoedas.add(tipoMoeda);
			}
			if (TipoMoedas.isEmpty()) {
				throw new SQLException("Não foi encotrado nenhuma Moeda" +
						"\nPor favor verifique o cadastro e tente novamente");
			}
			return TipoMoedas;
		} catch (SQLException ex) { 
			String acao = "obter condições de pagamentos";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Clients of one agreement whose name starts with nmCli, matched by ILIKE so case is ignored,
	 * capped at 100 rows. Results come through getArrayListNoLimitColumn with its two header
	 * elements, and a null nmCli fails at concat.
	 */
	public List<ResultadoConsulta> getConsultaClienteByConvenio(int cdConv, String nmCli) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT  RC_CLI.CD_CLI  as  Codigo, ");
			sql.append("        RC_CLI_CONV_RC_CLI.MATRICULA as Matricula, RC_CLI.NR_CARTAO as NrCartao, ");
			sql.append("        RC_CLI.RZ_CLI as Cliente, DS_CONV as Convenio, TELEFONE1 as Telefone,");
			sql.append("         RC_CLI.CGC_CPF as CNPJCPF,  ");
			sql.append("        Cast(RC_CLI_CONV_RC_CLI.VLR_CRED as Decimal(12,2)) as Credito,      ");
			sql.append("        Cast(RC_CLI_CONV_RC_CLI.VLR_CRED-RC_CLI_CONV_RC_CLI.VLR_DEB as Decimal(12,2)) as Saldo  ");
			sql.append("   FROM RC_CLI LEFT JOIN ");
			sql.append("        GLB_CID ON GLB_CID.CD_CID = RC_CLI.CD_CID LEFT JOIN ");
			sql.append("        RC_CLI_CONV_RC_CLI ON RC_CLI.CD_EMP = RC_CLI_CONV_RC_CLI.CD_EMP ");
			sql.append("           AND RC_CLI.CD_CLI = RC_CLI_CONV_RC_CLI.CD_CLI LEFT ");
			sql.append("        JOIN RC_CLI_CONV ON RC_CLI_CONV_RC_CLI.CD_EMP = RC_CLI_CONV.CD_EMP ");
			sql.append("           AND RC_CLI_CONV_RC_CLI.CD_CONV = RC_CLI_CONV.CD_CONV LEFT JOIN ");
			sql.append("        RC_CLI_FIDELI_CARTAO ON RC_CLI_FIDELI_CARTAO.CD_EMP = RC_CLI.CD_EMP ");
			sql.append("           AND RC_CLI_FIDELI_CARTAO.CD_CLI = RC_CLI.CD_CLI ");
			sql.append("  WHERE RC_CLI.STS_CLI <> 1 AND RC_CLI.ESP_CLI IN (0,2,6) AND RC_CLI.CD_EMP=1 ");
			sql.append("        AND RC_CLI_CONV.CD_CONV = ? AND RC_CLI.RZ_CLI ILIKE ?");
			sql.append("  ORDER BY RZ_CLI limit 100 ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdConv);
			pstmt.setString(2, nmCli.concat("%"));
			resultSet = pstmt.executeQuery();
			List<ResultadoConsulta> resultado = getArrayListNoLimitColumn(resultSet);
			return resultado;
		} catch (SQLException ex) { 
			String acao = "obter lista de cliente por convênio";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * True when the destination branch belongs to the same economic group as the origin. The
	 * subquery fetches the origin's group and the outer query looks for the destination in it.
	 * When the origin has no group row the subquery yields null, nothing matches, and the result
	 * is false.
	 */
	public boolean isProdutoValidoTransferencia(int cdEmp, int cdFilialOrigen, int cdFilialDestino) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT ISNULL(CD_GRP_ECON, 0) AS CD_GRP_ECON ");
			sql.append("   FROM PRC_GRP_ECON_PRC_FILIAL ");
			sql.append("  WHERE CD_EMP = ? AND ");
			sql.append("        CD_FILIAL = ? AND ");
			sql.append("        CD_GRP_ECON = (SELECT CD_GRP_ECON ");
			sql.append("                         FROM PRC_GRP_ECON_PRC_FILIAL  ");
			sql.append("                        WHERE CD_EMP = ? AND CD_FILIAL = ?) ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdEmp);
			// Parameters follow the text order: the destination comes first, then the company and
			// origin inside the subquery.
			pstmt.setInt(2, cdFilialDestino);
			pstmt.setInt(3, cdEmp);
			pstmt.setInt(4, cdFilialOrigen);
			
			resultSet = pstmt.executeQuery();
			return resultSet.next();
		} catch (SQLException ex) { 
			String acao = "obter estatísticas do cliente";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * True when the branch has at least one inventory count with STS_BALAN other than 2 and
	 * EST_CONG 0; the query has no date condition.
	 */
	public boolean isFilialBalancoProgramadoDia(int cdEmp, int cdFilial) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT CD_BALAN ");
			sql.append(" FROM EST_PROD_BALAN ");
			sql.append(" WHERE CD_EMP = ? ");
			sql.append(" AND CD_FILIAL = ? ");
			sql.append(" AND STS_BALAN <> 2 ");
			sql.append(" AND EST_CONG = 0 ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdEmp);
			pstmt.setInt(2, cdFilial);
			
			resultSet = pstmt.executeQuery();
			return resultSet.next();
		} catch (SQLException ex) { 
			String acao = "pesquisar balanços programados para filial no dia";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Products of one additional-sales campaign with their sale value under the alias VLR_BRINDE,
	 * returned behind a header element of column names.
	 */
	public List<ResultConsulta> getProdutoCampanha(int cdCampanha) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT A.CD_PROD, C.DS_PROD, A.VLR_VENDA VLR_BRINDE ");
			sql.append("   FROM            PDV_CAMPANHA_ADICIONAIS_EST_PROD A ");
			sql.append("        INNER JOIN EST_PROD C ON C.CD_EMP = A.CD_EMP AND C.CD_PROD = A.CD_PROD ");
			sql.append("  WHERE A.CD_CAMPANHA_ADIC = ?");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCampanha);
			
			resultSet = pstmt.executeQuery();
			List<ResultConsulta> resultado = getArrayList(resultSet);
			return resultado;
		} catch (SQLException ex) { 
			String acao = "obter estatísticas do cliente";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Points-campaign products still valid today: DT_VALID is compared with the current timestamp
	 * cast to a date, so a product whose validity ends today is still listed.
	 */
	public List<ResultConsulta> getProdutoCampanhaPontuacao() throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT A.CD_PROD, C.DS_PROD, A.VLR_VENDA VLR_BRINDE, A.QT_PONTOS ");
			sql.append("    FROM            PDV_CAMPANHA_ADICIONAIS_PONTUACAO_EST_PROD A ");
			sql.append("         INNER JOIN EST_PROD C ON C.CD_EMP = A.CD_EMP AND C.CD_PROD = A.CD_PROD ");
			sql.append("   WHERE A.DT_VALID >= CAST(CURRENT_TIMESTAMP AS DATE) ");
			pstmt = conexao.prepareStatement(sql.toString());
			
			resultSet = pstmt.executeQuery();
			List<ResultConsulta> resultado = getArrayList(resultSet);
			return resultado;
		} catch (SQLException ex) { 
			String acao = "obter produtos da campanha pontuacao na venda";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Verifica se tipo de pagamento aceita a moeda passada
	 * @param cdTipoPgto
	 * @param moeda
	 * @return
	 * @throws AplicacaoException
	 */
	public boolean isMoeda(int cdTipoPgto, int moeda) throws AplicacaoException {
		// Only the existence of a matching form and currency pair matters; the row's value is not
		// read.
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT B.CD_TP_MOEDA  ");
			sql.append("   FROM EST_FORMA_PGTO A INNER JOIN ");
			sql.append("        EST_FORMA_PGTO_MOEDA B ON  ");
			sql.append("           A.CD_EMP = B.CD_EMP AND ");
			sql.append("           A.CD_FRM_PGTO = B.CD_FRM_PGTO ");
			sql.append(" WHERE A.CD_FRM_PGTO = ? AND B.CD_TP_MOEDA = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdTipoPgto);
			pstmt.setInt(2, moeda);			
			resultSet = pstmt.executeQuery();
			return resultSet.next();
		} catch (SQLException ex) { 
			String acao = "validar forma de pagameto e moeda";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * The same query as isMoeda with "<>": true when the form accepts at least one currency other
	 * than moeda. Form 5 with currencies 1 and 2 and moeda 1 gives true; with only currency 1 it
	 * gives false.
	 */
	public boolean isMoedaOutroTipo(int cdTipoPgto, int moeda) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT B.CD_TP_MOEDA  ");
			sql.append("   FROM EST_FORMA_PGTO A INNER JOIN ");
			sql.append("        EST_FORMA_PGTO_MOEDA B ON  ");
			sql.append("           A.CD_EMP = B.CD_EMP AND ");
			sql.append("           A.CD_FRM_PGTO = B.CD_FRM_PGTO ");
			sql.append(" WHERE A.CD_FRM_PGTO = ? AND B.CD_TP_MOEDA <> ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdTipoPgto);
			pstmt.setInt(2, moeda);			
			resultSet = pstmt.executeQuery();
			return resultSet.next();
		} catch (SQLException ex) { 
			String acao = "validar forma de pagameto e moeda";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Tells only whether the payment form has any currency linked to it, returning true as soon as
	 * one row exists.
	 */
	public boolean getMoedasPorTipoPagamento(int cdTipoPgto) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT B.CD_TP_MOEDA  ");
			sql.append("   FROM EST_FORMA_PGTO A INNER JOIN ");
			sql.append("        EST_FORMA_PGTO_MOEDA B ON  ");
			sql.append("           A.CD_EMP = B.CD_EMP AND ");
			sql.append("           A.CD_FRM_PGTO = B.CD_FRM_PGTO ");
			sql.append(" WHERE A.CD_FRM_PGTO = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdTipoPgto);	
			resultSet = pstmt.executeQuery();
			return resultSet.next();
		} catch (SQLException ex) { 
			String acao = "validar forma de pagameto";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Finds active agreement links of a client either by CPF/CNPJ or by registration number. Both
	 * SQL shapes hold exactly one "?", bound to consulta as text, and the rows are mapped by
	 * setObjectConvenios.
	 */
	public Collection<ClienteConvenio> getConsultaConveniadoInterno(String consulta, boolean isCpf) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT");
			sql.append(" RCCRC.CD_CLI,");
			sql.append(" RCC.CD_CONV,");
			sql.append(" RCC.DS_CONV,");
			sql.append(" COALESCE(RCCRC.VLR_CRED, 0) VLR_CRED,");
			sql.append(" RCC.CONV_HABILITADO,");
			sql.append(" COALESCE(RCCRC.STS_CRED, 0) STS_CRED,");
			sql.append(" COALESCE(RCCRC.VLR_DEB, 0) VLR_DEB,");
			sql.append(" COALESCE(RCCRC.STS_ATIVO, 0) STS_ATIVO,");
			sql.append(" RCC.INSTRUCOES,");
			// This CASE also labels code 3, so for the same code the text here can differ from the
			// Tipo produced in getParametrosConvenio.
			sql.append(" CASE RCC.TP_CONV WHEN 0 THEN 'Prazo' WHEN 1 THEN 'Desconto' WHEN 2 THEN 'Pbm' WHEN 3 THEN 'Plano de Saude' WHEN 4 THEN 'Consignet' END as TIPO");
			sql.append(" FROM");
						
			// The CPF branch resolves client codes in a derived table first, so every agreement of
			// every client with that document is returned.
			if(isCpf){
				sql.append(" (SELECT CD_CLI FROM RC_CLI WHERE CGC_CPF = ?) AS RC INNER JOIN RC_CLI_CONV_RC_CLI AS RCCRC");
				sql.append(" ON RC.CD_CLI = RCCRC.CD_CLI");
				sql.append(" INNER JOIN RC_CLI_CONV AS RCC");
				sql.append(" ON RCCRC.CD_CONV = RCC.CD_CONV");
				sql.append(" WHERE RCCRC.CD_EMP = 1 AND RCCRC.STS_ATIVO = 0");
			}
			else {
				sql.append(" RC_CLI_CONV_RC_CLI AS RCCRC ");
				sql.append(" INNER JOIN RC_CLI_CONV AS RCC");
				sql.append(" ON RCCRC.CD_CONV = RCC.CD_CONV");
				sql.append(" WHERE RCCRC.MATRICULA = ? AND RCCRC.CD_EMP = 1 AND RCCRC.STS_ATIVO = 0");
			}
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setString(1, consulta);
			resultSet = pstmt.executeQuery();
			return  setObjectConvenios(resultSet);
		} catch (SQLException ex) { 
			String acao = "obter convenio";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Maps each row to a ClienteConvenio and inverts the database flags: STS_CRED and STS_ATIVO
	 * equal to 0 become true, and CONV_HABILITADO 0 becomes convHabilitado true.
	 */
	private List<ClienteConvenio> setObjectConvenios(ResultSet rs) throws SQLException, AplicacaoException {
		List<ClienteConvenio> convenios = new ArrayList<ClienteConvenio>();
		while (rs.next()){
			ClienteConvenio cc = new ClienteConvenio();
			cc.setCdCli(rs.getInt("CD_CLI"));
			cc.setStsCred(!rs.getBoolean("STS_CRED"));
			cc.setStsAtivo(!rs.getBoolean("STS_ATIVO"));
			cc.setVlrCred(rs.getBigDecimal("VLR_CRED"));
			cc.setVlrDeb(rs.getBigDecimal("VLR_DEB"));
			cc.setCdConv(rs.getInt("CD_CONV"));
			cc.setConvHabilitado(rs.getInt("CONV_HABILITADO") == 0);
			cc.setDsConv(rs.getString("DS_CONV"));
			cc.setInstrucoes(rs.getString("INSTRUCOES"));
			cc.setTipo(rs.getString("TIPO"));
			convenios.add(cc);
		}
		return convenios;
	}
	
	/**
	 * Linear search returning the value of the first entry whose key equals chave; the comparison
	 * is case-sensitive, and a missing key raises AplicacaoException instead of returning null.
	 */
	private String getValue(List<ParamConsulta> pc, String chave) throws AplicacaoException {
		for (ParamConsulta paramConsulta : pc) {
			if (paramConsulta.getChave().equals(chave)) {
				return paramConsulta.getValue();
			}
		}
		throw new AplicacaoException(new Exception("Parametro nao informado"));
	}

	/**
	 * Trims before parsing, so " 12 " gives 12; a null value or non-numeric text ends as an
	 * AplicacaoException wrapping the NumberFormatException.
	 */
	private int getIntValue(List<ParamConsulta> pc, String chave) throws AplicacaoException {
		String valor = getValue(pc, chave);
		try {
			return Integer.parseInt(valor == null ? null : valor.trim());
		} catch (NumberFormatException ex) {
			throw new AplicacaoException(ex);
		}
	}

	/**
	 * Agreements with TP_CONV 2, ordered by description. Each carries the code of the client
	 * record tied to the agreement, and ROT_CONV_EXT is stored in the tipo field.
	 */
	public Collection<ClienteConvenio> getAllPbms() throws AplicacaoException {
		Collection<ClienteConvenio> pbms = new ArrayList<ClienteConvenio>();
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT A.CD_CONV, A.DS_CONV, A.CD_CLI, C.ROT_CONV_EXT ");
			sql.append("        FROM RC_CLI_CONV A INNER JOIN ");
			sql.append("                RC_CLI C ON A.CD_EMP = C.CD_EMP AND A.CD_CLI = C.CD_CLI ");
			sql.append("        WHERE A.TP_CONV = 2 ORDER BY A.DS_CONV ");
			pstmt = conexao.prepareStatement(sql.toString());
			rs = pstmt.executeQuery();
			while (rs.next()){
				ClienteConvenio cc = new ClienteConvenio();
				cc.setCdConv(rs.getInt("CD_CONV"));
				cc.setDsConv(rs.getString("DS_CONV"));
				cc.setCdCliConv(rs.getInt("CD_CLI"));
				cc.setTipo(rs.getString("ROT_CONV_EXT"));
				pbms.add(cc);
			}
			return pbms;
		} catch (SQLException ex) { 
			String acao = "obter pbms";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(rs, pstmt);
		}
	}

	/**
	 * Projects linked to one agreement, each turned into a ParamConsulta built from project code
	 * and description, in that order.
	 */
	public Collection<ParamConsulta> getAllProjetos(int cdConv) throws AplicacaoException {
		Collection<ParamConsulta> projeto = new ArrayList<ParamConsulta>();
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT A.CD_PROJETO, A.DS_PROJETO ");
			sql.append("        FROM EST_PBM_PROJETO A ");
			sql.append("                INNER JOIN EST_PBM_PROJETO_RC_CLI_CONV B ");
			sql.append("        ON A.CD_EMP = B.CD_EMP AND A.CD_PROJETO = B.CD_PROJETO ");
			sql.append("                INNER JOIN RC_CLI_CONV C ");
			sql.append("        ON B.CD_EMP = C.CD_EMP AND B.CD_CONV = C.CD_CONV ");
			sql.append("        WHERE C.CD_CONV = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdConv);
			rs = pstmt.executeQuery();
			while (rs.next()){
				ParamConsulta pc = new ParamConsulta(rs.getString("CD_PROJETO"),rs.getString("DS_PROJETO"));
				projeto.add(pc);
			}
			return projeto;
		} catch (SQLException ex) { 
			String acao = "obter projeto";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(rs, pstmt);
		}
	}
}
