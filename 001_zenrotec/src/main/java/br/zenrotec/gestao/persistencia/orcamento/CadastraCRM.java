/*
 * Reads and writes CRM, client and SMS-phone records over the JDBC connection given to the
 * constructor. Each public method builds one SQL statement, binds its parameters, runs it, and
 * hands the statement and result set to the inherited fecharCursores in a finally block. List
 * queries pass their result set to the private setCRM or setClientes mappers, while the existence
 * checks read a single COUNT(*) value. The phone methods share the glb_crm_cli_sms table:
 * insertTelefoneCPF stores a row, existeTelefoneCPF and buscaCDCtr look it up by CPF and phone,
 * updateTelefoneCPF changes its status, and updateTelefoneCPFLog writes a log row keyed by a
 * cd_ctr value.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.CRM;
import br.zenrotec.orcamento.entidade.CadCliente;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Declares no fields of its own; every method reads the inherited conexao, so one instance runs
 * all its statements on the same connection.
 */
public class CadastraCRM extends ObjetoDAO {
	
	
	
	/**
	 * The connection is stored through the superclass and used as given; no method here opens a
	 * connection.
	 */
	public CadastraCRM(Connection conexao) {
		super(conexao);
	}

	
	



	/**
	 * Retorna todos os CRMs ativos de uma determinada Filial
	 * @param cdFilial
	 * @return List<CRM>
	 * @throws Exception
	 */
	public List<CRM> getCRMPorFilial( int cdFilial) throws Exception {
		StringBuffer sql = null;
		CallableStatement pstmt = null;

		ResultSet resultSet = null;

		try {	
			final Connection connection = this.conexao;

			sql = new StringBuffer();
			// CD_CRM is qualified with x because both joined tables have that column, as the ON
			// clause shows.
			sql.append("SELECT x.CD_CRM, STS_CRM, CD_FILIAL ");
			sql.append("FROM GLB_CRM x ");
			sql.append("JOIN PRC_FILIAL_GLB_CRM y on x.CD_CRM = y.CD_CRM ");
			sql.append("WHERE y.CD_FILIAL = ?"); 
			
			// prepareCall returns a CallableStatement, which extends PreparedStatement, so a plain
			// parameterised SELECT can be bound and run through it.
			pstmt = connection.prepareCall(sql.toString());
			pstmt.setInt(1, cdFilial);

			resultSet = pstmt.executeQuery();

			// The rows are mapped before finally runs, so the list is complete before the result
			// set reaches fecharCursores.
			return setCRM(resultSet);

		} catch (SQLException ex) {
			// The SQLException is rethrown unchanged; other exceptions propagate too, and finally
			// still runs in both cases.
			throw ex;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}

	}
	
	
	/**
	 * Retorna lista de clientes por CPF
	 * @param cpf
	 * @return List<CadCliente>
	 * @throws Exception
	 */
	public List<CadCliente> getListaClienteCPF( String cpf) throws Exception {
		StringBuffer sql = null;
		CallableStatement pstmt = null;
		
		ResultSet resultSet = null;
		
		try {	
			final Connection connection = this.conexao;
			
			sql = new StringBuffer();
			sql.append("SELECT CD_CLI ");
			sql.append("FROM rc_cli "); 
			// Only rows with sts_cli = 0 are returned; a CPF with no such row yields an empty
			// list, not null.
			sql.append("WHERE cgc_cpf = ?  and sts_cli = 0 ");
			
			pstmt = connection.prepareCall(sql.toString());
			pstmt.setString(1, cpf);
			
			resultSet = pstmt.executeQuery();
			
			return setClientes(resultSet);
			
		} catch (SQLException ex) {
			throw ex;
		} finally {
			super.fecharCursores(resultSet,  pstmt);
		}
		
	}
	
	
	/**
	 * Verifica o vínculo do CRM com o cliente; retorna true quando não há vínculo
	 * @param cdCrm 
	 * @param cdCli
	 * @return boolean
	 * @throws Exception
	 */
	public boolean existeCRMCadastradoFilial(int cdCrm, int cdCli) throws Exception {
		StringBuffer sql = null;
		CallableStatement pstmt = null;

		ResultSet resultSet = null;
		int size = 0;
		try {	

			final Connection connection = this.conexao;

			sql = new StringBuffer();
			sql.append("SELECT COUNT(*) AS QTD ");
			sql.append("FROM RC_CLI_GLB_CRM ");
			sql.append("WHERE CD_CRM = ? and CD_CLI = ?"); 

			pstmt = connection.prepareCall(sql.toString());
			pstmt.setInt(1, cdCrm);
			pstmt.setInt(2, cdCli);

			// guarda o resultado
			resultSet = pstmt.executeQuery();

			// COUNT(*) yields one row, so the loop assigns once; if no row came back, size would
			// stay 0 and the method would return true.
			while (resultSet.next()) {
				size = resultSet.getInt("QTD");
			}

			// Example: a count of 0 returns true, and a count of 1 or more returns false.
			return (size == 0); 

		} catch (SQLException ex) {
			throw ex;
		} finally {
			super.fecharCursores(resultSet,  pstmt);
		}

	}





	/**
	 * Returns a new list even for an empty result set. Only CRMs with a nonzero STS_CRM are added,
	 * so the list can be shorter than the query result.
	 */
	private List<CRM> setCRM(ResultSet rs) throws SQLException {
		List<CRM> crms = new ArrayList<CRM>();
		
		while (rs.next()) {
			CRM crm = new CRM();

			crm.setCdCrm(rs.getInt ("CD_CRM"));
			crm.setCdFilial(rs.getInt("CD_FILIAL"));
			crm.setStsCrm(rs.getInt("STS_CRM"));

			if (crm.getStsCrm() != 0)
				crms.add(crm);
		}
		
		return crms;
	}
	
	/**
	 * Only CD_CLI is read; every other CadCliente field keeps what its no-argument constructor
	 * leaves.
	 */
	private List<CadCliente> setClientes(ResultSet rs) throws SQLException {
		List<CadCliente> clientes = new ArrayList<CadCliente>();
		
		while (rs.next()) {
			CadCliente cliente = new CadCliente();

			cliente.setCdCli(rs.getInt("CD_CLI"));
			
			clientes.add(cliente);
		}
		
		return clientes;
	}




	/**
	 * Verifica se o CRM possui exatamente um vínculo cadastrado
	 * @param cdCrm 
	 * @return boolean
	 * @throws Exception
	 */
	public boolean existeCRMCadastradoFilialSemCliente(int cdCrm) throws Exception {
		StringBuffer sql = null;
		CallableStatement pstmt = null;

		ResultSet resultSet = null;
		int size = 0;
		try {	

			final Connection connection = this.conexao;

			sql = new StringBuffer();
			sql.append("SELECT COUNT(*) as QTD ");
			sql.append("FROM RC_CLI_GLB_CRM ");
			sql.append("WHERE CD_CRM = ?"); 

			pstmt = connection.prepareCall(sql.toString());
			pstmt.setInt(1, cdCrm);

			// guarda o resultado
			resultSet = pstmt.executeQuery();

			while (resultSet.next()) {
				size = resultSet.getInt("QTD");
			}

			// True only for a count of exactly 1; zero links and two or more links both return
			// false.
			return (size == 1); 

		} catch (SQLException ex) {
			throw ex;
		} finally {
			super.fecharCursores(resultSet,  pstmt);
		}

	}

	/**
	 * Verifica se o telefone já foi cadastrado para o CPF
	 * @param cpf
	 * @param telefone
	 * @return boolean
	 * @throws Exception
	 */
	public boolean existeTelefoneCPF(String cpf, String telefone) throws Exception {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;

		ResultSet resultSet = null;
		int size = 0;
		try {	

			final Connection connection = this.conexao;

			sql = new StringBuffer();
			sql.append("SELECT COUNT(*) as qtd ");
			sql.append("FROM glb_crm_cli_sms ");
			sql.append("WHERE cpf = ? and telefone = ?"); 

			pstmt = connection.prepareStatement(sql.toString());
			pstmt.setString(1, cpf);
			pstmt.setString(2, telefone);

			// guarda o resultado
			resultSet = pstmt.executeQuery();

			while (resultSet.next()) {
				size = resultSet.getInt("qtd");
			}

			// Same exactly-one rule: a CPF and phone pair stored twice returns false, just as an
			// absent pair does.
			return (size == 1); 

		} catch (SQLException ex) {
			throw ex;
		} finally {
			super.fecharCursores(resultSet,  pstmt);
		}

	}
	
	
	/**
	 * Insere o telefone do cliente
	 * @param cpf
	 * @param telefone
	 * @throws Exception
	 */
	public void insertTelefoneCPF(String cpf, String telefone, int cdCrm, int status, int codigoUsuario) throws Exception {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;

		ResultSet resultSet = null;
		
		try {	

			final Connection connection = this.conexao;

			sql = new StringBuffer();
			sql.append("insert into glb_crm_cli_sms (CD_CRM, CPF, TELEFONE, APP_ORIGEM, DT_CAD, STATUS, DT_ULT_ALT, CD_USU_CAD, CD_USU_ALT) "); 
			sql.append("values (?,?,?,?,?,?,?,?,?) ");

			pstmt = connection.prepareStatement(sql.toString());
			
			pstmt.setInt(1, cdCrm);
			pstmt.setString(2, cpf);
			pstmt.setString(3, telefone);
			// APP_ORIGEM is always stored as 0.
			pstmt.setInt(4, 0);
			// DT_CAD and DT_ULT_ALT each come from a separate getDateDBTIME call, converted by
			// toTimestamp.
			pstmt.setTimestamp(5, super.toTimestamp(super.getDateDBTIME()));
			pstmt.setInt(6, status);
			pstmt.setTimestamp(7, super.toTimestamp(super.getDateDBTIME()));
			// CD_USU_CAD gets codigoUsuario and CD_USU_ALT gets the fixed 1999; updateTelefoneCPF
			// filters on these same two columns.
			pstmt.setInt(8, codigoUsuario);
			pstmt.setInt(9, 1999);
			
			pstmt.execute();


		} catch (SQLException ex) {
			throw ex;
		} finally {
			// resultSet is never assigned in this method, so it reaches fecharCursores as null.
			super.fecharCursores(resultSet,  pstmt);
		}

	}
	
	
	/**
	 * Atualiza a tabela de números de telefones vinculados para o CPF
	 * @param cpf
	 * @param telefone
	 * @throws Exception
	 */
	public void updateTelefoneCPF(String cpf, String telefone, int codigoUsuario) throws Exception {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;

		ResultSet resultSet = null;
		// The new status is fixed at 3 on every call; callers cannot choose it.
		int status = 3;
		try {	

			final Connection connection = this.conexao;

			sql = new StringBuffer();
			// A row matches only if CD_USU_CAD equals codigoUsuario and CD_USU_ALT equals 1999,
			// the pair insertTelefoneCPF writes. Rows saved under another user are left unchanged,
			// and no error is raised when nothing matches.
			sql.append("update glb_crm_cli_sms set status = ? where cpf = ? and telefone = ? and CD_USU_CAD = ? and CD_USU_ALT = ? "); 

			pstmt = connection.prepareStatement(sql.toString());

			pstmt.setInt(1, status);
			pstmt.setString(2, cpf);
			pstmt.setString(3, telefone);
			pstmt.setInt(4, codigoUsuario);
			pstmt.setInt(5, 1999);

			pstmt.execute();


		} catch (SQLException ex) {
			throw ex;
		} finally {
			super.fecharCursores(resultSet,  pstmt);
		}

	}
	
	
	/**
	 * Registra no log um pedido de reenvio para o código informado
	 * @param cdctr
	 * @param telefone
	 * @throws Exception
	 */
	public void updateTelefoneCPFLog(int cdctr, String telefone) throws Exception {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;

		ResultSet resultSet = null;
		// cdctr is appended in decimal; for example, cdctr 42 gives "Por favor solicitar reenvio
		// do 42".
		String obs = "Por favor solicitar reenvio do " + cdctr;
		
		try {	

			final Connection connection = this.conexao;

			sql = new StringBuffer();
			// This inserts into the log table only; glb_crm_cli_sms itself is not changed.
			sql.append("insert into glb_crm_cli_sms_log (CD_CTR_SMS, OBS, DT_CAD, CD_USU) values (?,?,?,?) "); 

			pstmt = connection.prepareStatement(sql.toString());

			pstmt.setInt(1, cdctr);
			pstmt.setString(2, obs);
			pstmt.setTimestamp(3, super.toTimestamp(super.getDateDBTIME()));
			// CD_USU is always stored as 0, whoever calls.
			pstmt.setInt(4, 0);

			pstmt.execute();


		} catch (SQLException ex) {
			throw ex;
		} finally {
			super.fecharCursores(resultSet,  pstmt);
		}

	}
	
	/**
	 * Retorna o código (cd_ctr) da tabela glb_crm_cli_sms
	 * @param cpf
	 * @param telefone
	 * @throws Exception
	 */
	public int buscaCDCtr(String cpf, String telefone) throws Exception {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;

		ResultSet resultSet = null;
		
		try {	

			final Connection connection = this.conexao;

			sql = new StringBuffer();
			sql.append("SELECT cd_ctr "); 
			sql.append("FROM glb_crm_cli_sms "); 
			sql.append("WHERE cpf = ? and telefone = ?"); 
			
			pstmt = connection.prepareStatement(sql.toString());
			
			pstmt.setString(1, cpf);
			pstmt.setString(2, telefone);
			
			resultSet = pstmt.executeQuery();
			// Starts at 0 and is returned unchanged when no row matches the CPF and phone.
			int cdctr = 0;

			// With no ORDER BY the row order is undefined, so when several rows match, the cd_ctr
			// returned is whichever row comes last.
			while (resultSet.next()) {
				cdctr = resultSet.getInt("cd_ctr");
			}

			return cdctr;

		} catch (SQLException ex) {
			throw ex;
		} finally {
			super.fecharCursores(resultSet,  pstmt);
		}

	}
	
}
