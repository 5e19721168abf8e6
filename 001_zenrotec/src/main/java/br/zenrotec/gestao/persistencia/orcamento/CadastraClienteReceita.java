/*
 * Persists prescription records in est_sngpc_receita and patient clients in rc_cli_sngpc, using
 * the connection held by the ObjetoDAO base class. New codes come from reading the current column
 * maximum and adding one: getNextReceita does this for nr_receita and getUltimoClienteSNGPC for
 * cd_cli. cadastrarReceita fills nr_receita when it is zero and copies the generated cd_receita
 * back into the same object. cadastrarClienteSNGPC stores the new cd_cli on the object it
 * receives, so a caller can insert the client before the prescription. getById reads one row and
 * alterar updates one, with setObjeto mapping a result row to a ClienteReceita, and each method
 * closes its cursors in finally.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.RepositorioException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ClienteReceita;
import br.zenrotec.orcamento.entidade.ParEmpresa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;

public class CadastraClienteReceita extends ObjetoDAO {

	/**
	 * Message template; each method replaces {acao} with a description of the failed action before
	 * wrapping the SQLException in AplicacaoException.
	 */
	private String msg = "Não foi possível {acao}";

	/**
	 * Construtor padrão
	 * 
	 * @param conexao
	 *            Contexto de conexão com o banco de dados
	 */
	public CadastraClienteReceita(Connection conexao) {
		// usar o da super classe
		super(conexao);
	}

	public int nextCodigoReceita(int nrReceita) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			// The computed column is aliased as NR_RECEITA so it can be read by that name.
			sql.append("SELECT MAX(NR_RECEITA) + 1 AS NR_RECEITA FROM EST_SNGPC_RECEITA ");
			pstmt = conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			long ultimoRegistro = 0;
			if (resultSet.next()) {
				ultimoRegistro = resultSet.getLong("NR_RECEITA");
			}
			return nrReceita;
		} catch (SQLException ex) {
			throw new AplicacaoException(this.msg.replace("{acao}", "obter dados "), ex);
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}

	}

	/**
	 * Returns the largest stored nr_receita plus one; coalesce makes an empty table yield 1, and
	 * with rows numbered up to 99 the result is 100. An aggregate query without GROUP BY returns
	 * exactly one row, so the 0 default only remains if the cursor has no row.
	 */
	public long getNextReceita() throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append("select coalesce(max(nr_receita)+1, 1) as nr_receita from est_sngpc_receita");
			pstmt = conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			long ultimoRegistro = 0;
			if (resultSet.next()) {
				ultimoRegistro = resultSet.getLong("nr_receita");
			}
			return ultimoRegistro;
		} catch (SQLException ex) {
			throw new AplicacaoException(this.msg.replace("{acao}", "obter próximo código da receita"), ex);
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Inserts one prescription and returns the same object with cd_receita set from the generated
	 * key, or null when the driver returns no generated key. The caller's object is changed in
	 * place: nr_receita is assigned when it arrives as 0, and cd_receita is set after the insert.
	 */
	public ClienteReceita cadastrarReceita(ClienteReceita clienteReceita) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		this.getUltimoClienteSNGPC();
		try {
			Calendar dtMovimentacao = Calendar.getInstance();

			sql = new StringBuffer();
			sql.append("insert into est_sngpc_receita (cd_emp, cd_filial, dt_receita, cd_tp_receita, nr_receita, cd_ctr, ");
			sql.append("cd_cli, nr_doc_cli, cd_tp_doc, cd_org_exp, uf_doc, nm_paciente, dt_ult_alt, cd_usu, idade, und_idade, ");
			sql.append("sexo, cid, cli_sngpc_gestao) ");
			sql.append(" values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?); ");

			// prepara SQL
			pstmt = this.conexao.prepareStatement(sql.toString(), Statement.RETURN_GENERATED_KEYS);
			// A zero nr_receita means the prescription has no number yet; it is replaced from
			// getNextReceita before binding, so parameter 5 receives the assigned value. An
			// AplicacaoException from that lookup is caught below and wrapped again with the
			// insert message.
			if (clienteReceita.getNrReceita() == 0) {
				clienteReceita.setNrReceita(this.getNextReceita());
			}
			pstmt.setInt(1, clienteReceita.getCdEmp());
			pstmt.setInt(2, clienteReceita.getCdFilial());
			pstmt.setDate(3, super.toSqlDate(clienteReceita.getDtReceita()));
			pstmt.setInt(4, clienteReceita.getCdTpReceita());
			pstmt.setLong(5, clienteReceita.getNrReceita());
			pstmt.setInt(6, clienteReceita.getCdCtr());
			pstmt.setInt(7, clienteReceita.getCdCli());
			pstmt.setString(8, clienteReceita.getNrDocCli());
			pstmt.setInt(9, clienteReceita.getCdTpDoc());
			pstmt.setInt(10, clienteReceita.getCdOrgExp());
			pstmt.setString(11, clienteReceita.getUfDoc());
			pstmt.setString(12, clienteReceita.getNmPaciente());
			// On insert dt_ult_alt comes from the object, whereas alterar sets it to
			// current_timestamp in the SQL.
			pstmt.setDate(13, super.toSqlDate(clienteReceita.getDtUltAlt()));
			pstmt.setInt(14, clienteReceita.getCdUsu());
			pstmt.setInt(15, clienteReceita.getIdade());
			pstmt.setInt(16, clienteReceita.getUnidadeIdade());
			pstmt.setInt(17, clienteReceita.getSexo());
			pstmt.setString(18, clienteReceita.getCid());
			// Stores the enum constant name as text; a null getClienteSNGPC here throws
			// NullPointerException, which neither catch clause handles.
			pstmt.setString(19, clienteReceita.getClienteSNGPC().name());

			// executa SQL
			pstmt.executeUpdate();

			// obtém resultado gerado
			resultSet = pstmt.getGeneratedKeys();

			// coloca resultado gerado no objeto
			if (resultSet.next()) {
				// The generated key is read by the column name cd_receita, so the driver must
				// return it under that label.
				clienteReceita.setCdReceita(resultSet.getInt("cd_receita"));
			} else {
				clienteReceita = null;
			}

			return clienteReceita;
		} catch (AplicacaoException | SQLException ex) {
			throw new AplicacaoException(this.msg.replace("{acao}", "adicionar receita"), ex);
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Updates the row matched by cd_receita alone and leaves cd_emp, cd_filial and
	 * cli_sngpc_gestao untouched. Returns the object when at least one row changed and null when
	 * no row has that cd_receita.
	 */
	public ClienteReceita alterar(ClienteReceita clienteReceita) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append("update est_sngpc_receita set ");
			sql.append("	dt_receita     = ?, ");
			sql.append("	cd_tp_receita  = ?, ");
			sql.append("	nr_receita     = ?, ");
			sql.append("	cd_ctr         = ?, ");
			sql.append("	cd_cli         = ?, ");
			sql.append("	nr_doc_cli     = ?, ");
			sql.append("	cd_tp_doc      = ?, ");
			sql.append("	cd_org_exp     = ?, ");
			sql.append("	uf_doc         = ?, ");
			sql.append("	nm_paciente    = ?, ");
			sql.append("	dt_ult_alt     = current_timestamp, ");
			sql.append("	cd_usu         = ?, ");
			sql.append("	idade          = ?, ");
			sql.append("	und_idade      = ?, ");
			sql.append("	sexo           = ?, ");
			sql.append("	cid            = ? ");
			sql.append("where ");
			sql.append("	cd_receita = ?; ");

			// prepara SQL
			pstmt = this.conexao.prepareStatement(sql.toString());
			// Indexes follow the placeholders in order. dt_ult_alt is set in the SQL and takes no
			// parameter, so cd_usu is 11 and the key cd_receita comes last at 16. Adding or
			// removing a column means renumbering every index after it.
			pstmt.setDate(1, super.toSqlDate(clienteReceita.getDtReceita()));
			pstmt.setInt(2, clienteReceita.getCdTpReceita());
			pstmt.setLong(3, clienteReceita.getNrReceita());
			pstmt.setInt(4, clienteReceita.getCdCtr());
			pstmt.setInt(5, clienteReceita.getCdCli());
			pstmt.setString(6, clienteReceita.getNrDocCli());
			pstmt.setInt(7, clienteReceita.getCdTpDoc());
			pstmt.setInt(8, clienteReceita.getCdOrgExp());
			pstmt.setString(9, clienteReceita.getUfDoc());
			pstmt.setString(10, clienteReceita.getNmPaciente());
			pstmt.setInt(11, clienteReceita.getCdUsu());
			pstmt.setInt(12, clienteReceita.getIdade());
			pstmt.setInt(13, clienteReceita.getUnidadeIdade());
			pstmt.setInt(14, clienteReceita.getSexo());
			pstmt.setString(15, clienteReceita.getCid());
			pstmt.setInt(16, clienteReceita.getCdReceita());

			if (pstmt.executeUpdate() < 1) {
				clienteReceita = null;
			}
			return clienteReceita;
		} catch (SQLException ex) {
			throw new AplicacaoException(this.msg.replace("{acao}", "obter dados do funcionário"), ex);
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Fetches one prescription by company, branch and cd_receita together, and returns null when
	 * no row matches because setObjeto yields null on an empty result. cli_sngpc_gestao is not
	 * selected, so the returned object does not have it set.
	 */
	public ClienteReceita getById(int cdEmp, int cdFilial, int cdReceita) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" select ");
			sql.append(" 	  rec.cd_emp ");
			sql.append(" 	, rec.cd_filial ");
			sql.append(" 	, rec.cd_receita ");
			sql.append(" 	, rec.dt_receita");
			sql.append(" 	, rec.cd_tp_receita ");
			sql.append(" 	, rec.nr_receita ");
			sql.append(" 	, rec.cd_ctr ");
			sql.append(" 	, rec.cd_cli ");
			sql.append(" 	, rec.nr_doc_cli ");
			sql.append(" 	, rec.cd_tp_doc ");
			sql.append(" 	, rec.cd_org_exp ");
			sql.append(" 	, rec.uf_doc ");
			sql.append(" 	, rec.nm_paciente ");
			sql.append(" 	, rec.dt_ult_alt ");
			sql.append(" 	, rec.cd_usu ");
			sql.append(" 	, rec.idade ");
			sql.append(" 	, rec.und_idade ");
			sql.append(" 	, rec.sexo ");
			sql.append(" 	, rec.cid ");
			sql.append(" from est_sngpc_receita as rec ");
			sql.append(" where rec.cd_emp = ? ");
			sql.append(" 	and rec.cd_filial = ? ");
			sql.append(" 	and rec.cd_receita = ? ");
			// seta o contexto da query
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdEmp);
			pstmt.setInt(2, cdFilial);
			pstmt.setInt(3, cdReceita);

			resultSet = pstmt.executeQuery();
			ClienteReceita clienteReceita = setObjeto(resultSet);
			return clienteReceita;
		} catch (SQLException ex) {
			throw new AplicacaoException(this.msg.replace("{acao}", "obter dados do funcionário"), ex);
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Advances the cursor itself and maps only the first row, so callers must pass a result set
	 * positioned before its first row. Further rows are ignored, and an empty result gives null.
	 * dt_ult_alt is read as a timestamp, keeping the time part, while dt_receita is read as a
	 * date.
	 */
	public ClienteReceita setObjeto(ResultSet rs) throws SQLException {
		ClienteReceita clienteReceita = null;
		if (rs.next()) {
			clienteReceita = new ClienteReceita();
			clienteReceita.setCdEmp(rs.getInt("cd_emp"));
			clienteReceita.setCdFilial(rs.getInt("cd_filial"));
			clienteReceita.setCdReceita(rs.getInt("cd_receita"));
			clienteReceita.setDtReceita(rs.getDate("dt_receita"));
			clienteReceita.setCdTpReceita(rs.getInt("cd_tp_receita"));
			clienteReceita.setNrReceita(rs.getLong("nr_receita"));
			clienteReceita.setCdCtr(rs.getInt("cd_ctr"));
			clienteReceita.setCdCli(rs.getInt("cd_cli"));
			clienteReceita.setNrDocCli(rs.getString("nr_doc_cli"));
			clienteReceita.setCdTpDoc(rs.getInt("cd_tp_doc"));
			clienteReceita.setCdOrgExp(rs.getInt("cd_org_exp"));
			clienteReceita.setUfDoc(rs.getString("uf_doc"));
			clienteReceita.setNmPaciente(rs.getString("nm_paciente"));
			clienteReceita.setDtUltAlt(rs.getTimestamp("dt_ult_alt"));
			clienteReceita.setCdUsu(rs.getInt("cd_usu"));
			clienteReceita.setIdade(rs.getInt("idade"));
			clienteReceita.setUnidadeIdade(rs.getInt("und_idade"));
			clienteReceita.setSexo(rs.getInt("sexo"));
			clienteReceita.setCid(rs.getString("cid"));
		}
		return clienteReceita;
	}

	/**
	 * Returns one more than the highest CD_CLI in RC_CLI_SNGPC. On an empty table MAX yields SQL
	 * NULL, which getInt reads as 0, so the first code is 1; with a maximum of 41 the result is
	 * 42.
	 */
	public int getUltimoClienteSNGPC() throws AplicacaoException {
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		int proximoCodigo = 0;
		try {
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT MAX(CD_CLI) ");
			sql.append("FROM RC_CLI_SNGPC ");

			pstmt = super.conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			if (resultSet.next()) {
				proximoCodigo = resultSet.getInt(1);
			}
		} catch (SQLException ex) {
			throw new AplicacaoException(this.msg.replace("{acao}", "obter ultimo cliente do SNGPC "), ex);
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}

		int codigo = proximoCodigo + 1;

		return codigo;

	}

	/**
	 * Inserts a patient as a client in rc_cli_sngpc with the code from getUltimoClienteSNGPC,
	 * writes that code into the object's cd_cli and returns the object. The company's default
	 * client code from its ParEmpresa goes into cd_cli_rc_cli, so the company lookup runs first,
	 * outside the try, and its exceptions propagate without being wrapped.
	 */
	public ClienteReceita cadastrarClienteSNGPC(ClienteReceita clienteReceita)
			throws RepositorioException, AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		ParEmpresa parEmpresa = new CadastraEmpresa(this.conexao).getEmpresa(clienteReceita.getCdEmp())
				.getParEmpresa();
		int codigoCli = this.getUltimoClienteSNGPC();
		try {
			sql = new StringBuffer();
			sql.append(" insert into rc_cli_sngpc ( ");
			sql.append(" cd_emp, cd_filial, cd_cli, cd_cli_rc_cli, rz_cli, nm_fant, documento, dt_cad, tipo_doc, cd_usu, dt_ult_alt) ");
			sql.append(" values (?, ?, ?, ?, ?, ? , ?, ?, ?, ?, ?); ");
			// Set before binding because parameter 3 reads the code back from the object.
			clienteReceita.setCdCli(codigoCli);
			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, clienteReceita.getCdEmp());
			pstmt.setInt(2, clienteReceita.getCdFilial());
			pstmt.setInt(3, clienteReceita.getCdCli());
			pstmt.setInt(4, parEmpresa.getCdCliPadrao());
			// The patient name fills both rz_cli and nm_fant, and dt_receita fills both dt_cad and
			// dt_ult_alt.
			pstmt.setString(5, clienteReceita.getNmPaciente());
			pstmt.setString(6, clienteReceita.getNmPaciente());
			pstmt.setString(7, clienteReceita.getNrDocCli());
			pstmt.setDate(8, super.toSqlDate(clienteReceita.getDtReceita()));
			pstmt.setInt(9, clienteReceita.getCdTpDoc());
			pstmt.setInt(10, clienteReceita.getCdUsu());
			pstmt.setDate(11, super.toSqlDate(clienteReceita.getDtReceita()));
			pstmt.executeUpdate();
		} catch (SQLException ex) {
			AplicacaoException retornoException = new AplicacaoException(this.msg.replace("{acao}", "inserir cliente SNGPC "), ex);
			throw retornoException;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}

		return clienteReceita;
	}

}
