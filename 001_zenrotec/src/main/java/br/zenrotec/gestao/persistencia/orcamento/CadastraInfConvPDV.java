/*
 * Keeps a client's point-of-sale records in step with the client object: it rewrites per-client
 * convenio credit rows and convenio settings, rebuilds the client's crediario row from the
 * V_RC_CLI_PDV_ON_LINE view, overwrites passwords, appends password-change log rows, and stores
 * and reads biometric templates in RC_CLI_BIOMETRIA. AlterarInfPDV is the entry point for the full
 * update and hands off to atualizarDadosCliente, which runs the convenio, crediario and password
 * steps in a fixed order. The methods share the connection inherited from ObjetoDAO, prepare their
 * own statements and mostly release them through fecharCursores in a finally block. SQL errors are
 * wrapped in PersistenciaException carrying an action, a cause and the SQL text or statement as
 * detail. Most queries fix the company code at 1.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.com.linx.itec.biometria.enums.EDedoBiometria;
import br.com.linx.itec.biometria.enums.EMaoBiometria;
import br.com.linx.itec.biometria.model.Biometria;
import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.ClienteOrcamento;
import br.zenrotec.orcamento.entidade.televendas.ClienteConvenio;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every statement runs on the connection given to the constructor; no method here commits or rolls
 * back, so the enclosing transaction and its auto-commit setting are decided by whoever owns that
 * connection.
 */
public class CadastraInfConvPDV extends ObjetoDAO  {
	
	/**
	 * Cria o DAO sobre a conexão informada.
	 * @param conexao A conexão com a base de dados utilizada pela classe.
	 */
	public CadastraInfConvPDV(Connection conexao) {
		super(conexao);
	}
	
	/**
	 * Realiza a atualização das informações no PDV após a alteração da senha do cliente.
	 * @param clienteOrcamento O objeto que contém as informações do cliente que teve a senha alterada.
	 */
	public boolean AlterarInfPDV( Cliente clienteOrcamento, int idFilial) throws AplicacaoException {
		
		// A null client counts as nothing to update and still reports success; otherwise true
		// comes back only after atualizarDadosCliente finishes, and an SQL failure leaves as an
		// exception rather than as a false result.
		if (clienteOrcamento == null) 
			return true;
		atualizarDadosCliente(clienteOrcamento, idFilial);
		
		return true;
	}
	
	/**
	 * Takes the same path as the two-argument overload: a null client returns true, and otherwise
	 * the full update runs through atualizarDadosCliente.
	 */
	public boolean AlterarInfPDV( Cliente clienteOrcamento, int idFilial, boolean alteraSenha) throws AplicacaoException {
		
		if (clienteOrcamento == null) 
			return true;
		atualizarDadosCliente(clienteOrcamento, idFilial);
		
		return true;
	}
	
	/**
	 * Realiza a atualização dos dados do cliente no PDV.
	 * @param clienteOrcamento O objeto que contém as informações do cliente.
	 * @throws AplicacaoException Exceção genérica da aplicação. 
	 */
	private void atualizarDadosConveniado(Cliente clienteOrcamento, int idFilial) throws AplicacaoException {
		
		// Runs only for conveniado clients that carry a convenio list; an empty list still
		// prepares the statement and executes an empty batch.
		if (clienteOrcamento.isConveniado() 
				&& clienteOrcamento.getConvenios() != null) {
			
			List<ClienteConvenio> convenios = clienteOrcamento.getConvenios();
			
			PreparedStatement pstmt = null;
			ResultSet 		  resultSet = null;
			
			try {
				// The company code is fixed at 1 and is passed only to the credit/debit lookup;
				// the UPDATE itself matches rows by client and convenio code alone.
				int idEmpresa = 1;
				StringBuffer sql = new StringBuffer();
				sql.append("UPDATE RC_CLI_CONV_RC_CLI ");
				sql.append("SET STS_CRED = ?,");
				sql.append("VLR_CRED = ?, ");
				sql.append("VLR_DEB = ?, ");
				sql.append("perc_rec_min_conv = ?, ");
				sql.append("perc_rec_max_conv = ? ");
				sql.append("WHERE CD_CLI = ? ");
				sql.append("AND CD_CONV = ?  ");
				pstmt = this.conexao.prepareStatement(sql.toString());
				
				// Each convenio first re-reads its stored VLR_CRED and VLR_DEB through
				// DebCredCliente and writes them back, so those columns keep their values when a
				// company-1 row exists and are set to zero when the lookup finds none (if no row
				// matches at all, the UPDATE changes nothing).
				for (ClienteConvenio convenio : convenios) {
					BigDecimal[] valorDebitoCredito = DebCredCliente(idEmpresa, clienteOrcamento.getCdCli(), convenio.getCdConv());
					
					// The stored status is the inverse of the flag: isStsCred() true writes 0,
					// false writes 1.
					pstmt.setInt(1, (convenio.isStsCred() ? 0 : 1) );
					pstmt.setBigDecimal(2, valorDebitoCredito[0]);
					pstmt.setBigDecimal(3, valorDebitoCredito[1]);
					pstmt.setBigDecimal(4, convenio.getPercRecMinCliConv());
					pstmt.setBigDecimal(5, convenio.getPercRecMaxCliConv());
					pstmt.setInt(6, clienteOrcamento.getCdCli());
					pstmt.setInt(7, convenio.getCdConv());
					
					// Parameters are rebound for every convenio and queued, so an SQLException
					// from any of the queued rows only surfaces at executeBatch.
					pstmt.addBatch();
				}
				
				pstmt.executeBatch();
				
			} catch (SQLException ex) {
				
				String acao = "atualizar crédito";
				String causa = "Erro de comando SQL";
				
				// The error detail is the prepared statement's own text form, whose content
				// depends on the JDBC driver.
				String detalhes = (pstmt != null ? pstmt.toString() : null);
				
				PersistenciaException excecao = new PersistenciaException(ex, acao, causa, 
						detalhes);
				
				throw excecao;
			} finally {
				super.fecharCursores(resultSet, pstmt);
			}
		}
	} 
	
	/**
	 * Realiza a atualização dos dados do convênio no PDV.
	 * @param clienteOrcamento O objeto que contém as informações do cliente.
	 * @throws AplicacaoException Exceção genérica da aplicação. 
	 */
	private void atualizarDadosConvenio(Cliente clienteOrcamento, int idFilial) throws AplicacaoException {
		
		// Same guard as atualizarDadosConveniado, but this update targets the convenio table keyed
		// only by cd_conv, so a convenio shared by several clients is rewritten with this client's
		// copy of its settings.
		if (clienteOrcamento.isConveniado() 
				&& clienteOrcamento.getConvenios() != null) {
			
			List<ClienteConvenio> convenios = clienteOrcamento.getConvenios();
			
			
			PreparedStatement pstmt = null;
			ResultSet 		  resultSet = null;
			
			try {
				StringBuffer sql = new StringBuffer();
				sql.append(" UPDATE rc_cli_conv SET sts_cred = ? , flag_requer_senha = ?, flag_imp_prod = ? ");
				sql.append(",tp_conv = ?, instrucoes = ?, flag_imp_compr = ?, perc_rec_min_conv = ? , perc_rec_max_conv = ? WHERE cd_conv = ? ");
				pstmt = this.conexao.prepareStatement(sql.toString());
				
				for (ClienteConvenio convenio : convenios) {
					// sts_cred is inverted relative to isConvHabilitado (enabled writes 0), while
					// flag_requer_senha, flag_imp_prod and flag_imp_compr map true to 1 and false
					// to 0.
					pstmt.setInt(1, (convenio.isConvHabilitado() ? 0 : 1) );
					pstmt.setInt(2, (convenio.isFlagRequerSenha() ? 1 : 0) );
					pstmt.setInt(3, (convenio.isFlagImpProd() ? 1 : 0) );
					pstmt.setInt(4, convenio.getTpConv());
					pstmt.setString(5, convenio.getInstrucoes());
					pstmt.setInt(6, (convenio.isFlagImpCompr() ? 1 : 0) );
					pstmt.setBigDecimal(7, convenio.getPercRecMinConv());
					pstmt.setBigDecimal(8, convenio.getPercRecMaxConv());	
					pstmt.setInt(9, convenio.getCdConv());
					
					pstmt.addBatch();
				}
				
				pstmt.executeBatch();
				
			} catch (SQLException ex) {
				
				String acao = "atualizar dados do convênio";
				String causa = "Erro de comando SQL";
				
				String detalhes = (pstmt != null ? pstmt.toString() : null);
				
				PersistenciaException excecao = new PersistenciaException(ex, acao, causa, 
						detalhes);
				
				throw excecao;
			} finally {
				super.fecharCursores(resultSet, pstmt);
			}
		}
	} 
	
	/**
	 * Realiza a atualização da senha dos cartão de fidelidade no PDV.
	 * @param clienteOrcamento O objeto que contém as informações do cliente.
	 * @throws AplicacaoException Exceção genérica da aplicação.
	 */
	public void atualizarSenhaOnline(Cliente clienteOrcamento, int idFilial, boolean alteraSenha) throws AplicacaoException {
		
		// A null client is ignored silently; the WHERE clause uses only cd_cli, so every
		// fidelity-card row of that client receives the same password.
		if (clienteOrcamento == null) 
			return;
		
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet 		  resultSet = null;
		
		try {
			sql = new StringBuffer();
			sql.append("update rc_cli_fideli_cartao set senha = ? where cd_cli = ?");
			pstmt = this.conexao.prepareStatement(sql.toString());
			
			pstmt.setString(1, clienteOrcamento.getSenha());
			pstmt.setInt(2, clienteOrcamento.getCdCli());
			pstmt.execute();
			
			// The log is written only when the caller asks for it and, as in atualizarSenha, the
			// database reports itself as Microsoft SQL Server.
			if(alteraSenha && this.conexao.getMetaData().getDatabaseProductName().equals("Microsoft SQL Server")) {
				gravaLogSenha(clienteOrcamento, idFilial);	
			}
			
		} catch (SQLException ex) {
			
			String acao = "atualizar senha cartão fidelidade";
			String causa = "Erro de comando SQL";
			
			// Here the error detail is the SQL text without bound values, unlike the batch updates
			// that report the statement itself.
			String detalhes = (sql != null ? sql.toString() : null);
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, 
					detalhes);
			
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Realiza a atualização da senha do cliente no PDV.
	 * @param clienteOrcamento O objeto que contém as informações do cliente.
	 * @throws AplicacaoException Exceção genérica da aplicação.
	 */
	public void atualizarSenha(Cliente clienteOrcamento, int idFilial) throws AplicacaoException {
		
		// A null client is ignored; otherwise the rc_cli password is overwritten with getSenha()
		// for the client's code.
		if (clienteOrcamento == null) 
			return;
		
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet 		  resultSet = null;
		
		try {
			sql = new StringBuffer();
			sql.append("update rc_cli set senha = ? where cd_cli = ?");
			pstmt = this.conexao.prepareStatement(sql.toString());
			
			pstmt.setString(1, clienteOrcamento.getSenha());
			pstmt.setInt(2, clienteOrcamento.getCdCli());
			pstmt.execute();
			
			
			// The log insert uses GETDATE(), a SQL Server function, and is attempted only when the
			// database reports itself as Microsoft SQL Server; elsewhere the password still
			// changes but no log row is written.
			if(this.conexao.getMetaData().getDatabaseProductName().equals("Microsoft SQL Server")){
				gravaLogSenha(clienteOrcamento, idFilial);
			}
			
			
		} catch (SQLException ex) {
			
			String acao = "atualizar senha cartão fidelidade";
			String causa = "Erro de comando SQL";
			
			String detalhes = (sql != null ? sql.toString() : null);
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, 
					detalhes);
			
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Realiza a atualização dos dados do cliente no PDV (os dados de convênio e 
	 * crediário só são atualizados se o cliente estiver conveniado ou for cliente no crediário).
	 * @param clienteOrcamento O objeto que contém as informações do cliente.
	 * @throws AplicacaoException Exceção genérica da aplicação. 
	 */
	private void atualizarDadosCliente(Cliente clienteOrcamento, int idFilial) throws AplicacaoException {
		// The four steps run in this order: per-client convenio credit rows, convenio settings,
		// crediario row, then the rc_cli password; each opens and closes its own statement, and an
		// exception in one skips the steps after it.
		atualizarDadosConveniado(clienteOrcamento, idFilial);
		atualizarDadosConvenio(clienteOrcamento, idFilial);
		atualizarDadosCrediario(clienteOrcamento, idFilial);
		atualizarSenha(clienteOrcamento, idFilial);
	}
	
	/**
	 * Reads the stored credit and debit for one client-convenio pair of the given company and
	 * returns them as {VLR_CRED, VLR_DEB}; with no matching row both entries are BigDecimal.ZERO.
	 */
	private BigDecimal[] DebCredCliente(int cdEmp, int cdCliente, int cdConv) throws AplicacaoException{
		StringBuffer 	sql 		= null;
		PreparedStatement pstmt		= null;
		ResultSet			resultSet  = null;
		
		try{
			sql = new StringBuffer();
			sql.append(" SELECT VLR_CRED,VLR_DEB ");
			sql.append(" FROM RC_CLI_CONV_RC_CLI ");
			sql.append(" WHERE CD_EMP = ? AND CD_CLI = ? AND CD_CONV = ?");
			
			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdEmp);
			pstmt.setInt(2, cdCliente);
			pstmt.setInt(3, cdConv);
			
			resultSet = pstmt.executeQuery();
			//adicionado zero pois poderá zerar crédito e/ou débito caso não encontre o registro
			BigDecimal[] debitoCredito = {BigDecimal.ZERO, BigDecimal.ZERO};
			
			if(!resultSet.next()){
				return debitoCredito;
			} else {
				// Index 0 holds VLR_CRED and index 1 VLR_DEB, the order in which
				// atualizarDadosConveniado binds them; a NULL column comes back as null, not zero.
				debitoCredito[0] = resultSet.getBigDecimal(1);
				debitoCredito[1] = resultSet.getBigDecimal(2);
			}
			
			return debitoCredito;
		} catch(SQLException ex){
			String acao = "obter débito e crédito do cliente";
			String causa = "Erro de comando SQL";
			
			String detalhes = (sql != null ? sql.toString() : null);
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, 
					detalhes);
			
			throw excecao;
		} finally{
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Realiza a atualização dos dados do crediário no PDV.
	 * @param clienteOrcamento O objeto que contém as informações do cliente.
	 * @throws AplicacaoException Exceção genérica da aplicação. 
	 */
	private void atualizarDadosCrediario(Cliente clienteOrcamento, int idFilial) throws AplicacaoException {
		
		// Runs only for crediario clients that carry a crediario object; the row in
		// rc_cli_crediario is rebuilt by delete and insert rather than updated in place.
		if (clienteOrcamento.isClienteCrediario() 
				&& clienteOrcamento.getCrediario() != null) {
			
			clienteOrcamento.getCrediario();
			
			PreparedStatement pstmt = null;
			ResultSet resultSetCred = null;
			
			try {
				int idEmpresa = 1;
				
				
				// The company-1 row is deleted first, so if the view lookup below finds nothing
				// the client is left with no crediario row at all.
				pstmt = this.conexao.prepareStatement("delete from rc_cli_crediario where cd_emp = ? and cd_cli = ?");
				pstmt.setInt(1, idEmpresa); 
				pstmt.setInt(2, clienteOrcamento.getCdCli());
				pstmt.execute();
				
				// crediario returns an open cursor over the view, limited to rows with a crediario
				// code and CD_MDL_VD above zero; only the first row is copied.
				resultSetCred = crediario(idEmpresa, clienteOrcamento.getCdCli());
				if(resultSetCred.next()){
				
				
				StringBuffer sql = new StringBuffer();
				sql.append(" insert into rc_cli_crediario ");
				sql.append(" (cd_emp, cd_cli, vlr_lim_cred, sts_cred, vlr_deb_cred, cgc_cpf, rz_cli,");
				sql.append("  vlr_lim_parc_cred, vlr_deb_parc_cred, cd_mdl_vd, qtde_max_parc_vd, vlr_lim_fat_cred, vlr_deb_fat_cred ) ");
				sql.append(" values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
					
				// The delete statement is closed before being replaced by the insert statement,
				// which is closed in finally.
				pstmt.close();
				pstmt = this.conexao.prepareStatement(sql.toString());
				
				// Columns are copied one-to-one from the view row; getInt turns a NULL status,
				// sale model or installment count into 0, while the BigDecimal and String columns
				// stay null.
				pstmt.setInt(1, idEmpresa);
				pstmt.setInt(2, clienteOrcamento.getCdCli());
				pstmt.setBigDecimal(3, resultSetCred.getBigDecimal("VLR_LIM_CRED"));
				pstmt.setInt(4, resultSetCred.getInt("STS_CRED"));
				pstmt.setBigDecimal(5, resultSetCred.getBigDecimal("VLR_DEB_CRED"));
				pstmt.setString(6, resultSetCred.getString("CGC_CPF"));	
				pstmt.setString(7, resultSetCred.getString("RZ_CLI"));	
				pstmt.setBigDecimal(8, resultSetCred.getBigDecimal("VLR_LIM_PARC_CRED"));	
				pstmt.setBigDecimal(9, resultSetCred.getBigDecimal("VLR_DEB_PARC_CRED"));	
				pstmt.setInt(10, resultSetCred.getInt("CD_MDL_VD"));	
				pstmt.setInt(11, resultSetCred.getInt("QTDE_MAX_PARC_VD"));	
				pstmt.setBigDecimal(12, resultSetCred.getBigDecimal("vlr_lim_fat_cred"));
				pstmt.setBigDecimal(13, resultSetCred.getBigDecimal("vlr_deb_fat_cred"));
				pstmt.execute();
				}
				
			} catch (SQLException ex) {
				
				String acao = "atualizar dados do convênio";
				String causa = "Erro de comando SQL";
				
				String detalhes = (pstmt != null ? pstmt.toString() : null);
				
				PersistenciaException excecao = new PersistenciaException(ex, acao, causa, 
						detalhes);
				
				throw excecao;
			} finally {
				// Closing resultSetCred also closes the statement created inside crediario,
				// because that statement was marked closeOnCompletion.
				super.fecharCursores(resultSetCred, pstmt);
			}
		}
	} 
	
	// O ResultSet devolvido fica aberto; quem chama é responsável por fechá-lo.
	private ResultSet crediario(int cdEmp, int cdCliente) throws AplicacaoException{
		StringBuffer 	sql 		= null;
		PreparedStatement pstmt		= null;
		ResultSet			resultSet  = null;
		
		try{
			sql = new StringBuffer();
			sql.append(" SELECT VLR_LIM_CRED,STS_CRED, VLR_DEB_CRED, CGC_CPF, RZ_CLI,");
			sql.append(" VLR_LIM_PARC_CRED, VLR_DEB_PARC_CRED, CD_MDL_VD, QTDE_MAX_PARC_VD, vlr_lim_fat_cred, vlr_deb_fat_cred ");
			sql.append(" FROM V_RC_CLI_PDV_ON_LINE ");
			sql.append(" WHERE CD_EMP = ? AND CD_CLI = ? AND CD_CLI_CREDIARIO IS NOT NULL AND CD_MDL_VD > 0 ");
			
			pstmt = this.conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdEmp);
			pstmt.setInt(2, cdCliente);
			
			// closeOnCompletion makes the statement close itself once the returned result set is
			// closed, which lets the caller release both by closing the cursor alone.
			pstmt.closeOnCompletion();
			resultSet = pstmt.executeQuery();
			return resultSet;
		} catch(SQLException ex){
			String acao = "obter débito e crédito do cliente";
			String causa = "Erro de comando SQL";
			
			String detalhes = (sql != null ? sql.toString() : null);
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, 
					detalhes);
			
			throw excecao;
		} finally{
			super.fecharCursores(null, null);
		}
		
	}
	
	private void atualizarSaldoDescVerbaFilial(int idFilial) throws AplicacaoException {
		StringBuffer 	sql 		= null;
		PreparedStatement pstmt		= null;
		PreparedStatement pstmt1	= null;
		ResultSet			resultSet  = null;
		super.fecharCursores(resultSet, pstmt);
	}
	
	/**
	 * Writes one log row per convenio of the client into RC_CLI_CONV_RC_CLI_UPDATE_SENHA,
	 * timestamped by the database with GETDATE(); clients that are not conveniado or have no
	 * convenio list get no log row. Company and user codes come from the client object, the branch
	 * from idFilial.
	 */
	private void gravaLogSenha(Cliente clienteOrcamento, int idFilial) throws AplicacaoException {
		
		if (clienteOrcamento.isConveniado() 
				&& clienteOrcamento.getConvenios() != null) {
			
			List<ClienteConvenio> convenios = clienteOrcamento.getConvenios();
			
			StringBuffer 	  sql = null;
			PreparedStatement pstmt = null;
			ResultSet 		  resultSet = null;
			
			try {
				
				sql = new StringBuffer();
				
				sql.append("INSERT INTO RC_CLI_CONV_RC_CLI_UPDATE_SENHA ");
				sql.append("(CD_EMP, CD_FILIAL, CD_CLI, CD_CONV, CD_USU, DATA_ATUALIZACAO) ");
				sql.append("VALUES (?, ?, ?, ?, ?, GETDATE()) ");
				pstmt = this.conexao.prepareStatement(sql.toString());
				
				for (ClienteConvenio convenio : convenios) {
					pstmt.setInt(1, clienteOrcamento.getCdEmp());
					pstmt.setInt(2, idFilial);
					pstmt.setInt(3, clienteOrcamento.getCdCli());
					pstmt.setInt(4, convenio.getCdConv());
					pstmt.setInt(5, clienteOrcamento.getCdUsu());
					
					pstmt.addBatch();
				}
				
				pstmt.executeBatch();
				
			} catch (SQLException ex) {
				
				String acao = "inserir log de alteracao de senha do convenio";
				String causa = "Erro de comando SQL";
				
				String detalhes = (sql != null ? sql.toString() : null);
				
				PersistenciaException excecao = new PersistenciaException(ex, acao, causa, 
						detalhes);
				
				throw excecao;
			} finally {
				super.fecharCursores(resultSet, pstmt);
			}
		}
	} 
	
	/**
	 * Reports whether company 1 holds at least one biometric row for the client; only the first
	 * row is fetched, so how many templates exist does not change the answer.
	 */
	public boolean consultaBiometriaCliente(int codCli) throws AplicacaoException {
		
		Connection connection = this.conexao;
		StringBuffer 	  sql = null;
		PreparedStatement pstmt = null;
		ResultSet 		  resultSet = null;
		
		try {
			
			sql = new StringBuffer();
			
			sql.append("SELECT CD_EMP, CD_CLI, BIOMETRIA ");
			sql.append("FROM RC_CLI_BIOMETRIA ");
			sql.append("WHERE CD_EMP = ? AND CD_CLI = ? ");
			pstmt = connection.prepareStatement(sql.toString());
			
			pstmt.setInt(1, 1);
			pstmt.setInt(2, codCli);
			
			resultSet = pstmt.executeQuery();
			
			boolean possuiBiometria = resultSet.next();
			
			return possuiBiometria;
			
		} catch (SQLException ex) {
			
			String acao = "Erro ao Consultar Biometria do Cliente";
			String causa = "Erro de comando SQL";
			
			String detalhes = (sql != null ? sql.toString() : null);
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, 
					detalhes);
			
			throw excecao;
			
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	} 
	
	/**
	 * Inserts one template for company 1 without CD_BIO, date or hand and finger, then logs the
	 * change with autenticacao 1 unless the JDBC driver name contains PostgreSQL.
	 */
	public void cadBiometriaCli(ClienteOrcamento cliOrcCli, String bioCli, int idFilial) throws AplicacaoException {
		
		Connection connection = this.conexao;
		StringBuffer 	  sql = null;
		PreparedStatement pstmt = null;
		ResultSet 		  resultSet = null;
		
		try {
			
			sql = new StringBuffer();
			
			sql.append("INSERT INTO RC_CLI_BIOMETRIA (CD_EMP, CD_CLI, BIOMETRIA) ");
			sql.append("VALUES ( ?, ?, ? ) ");
			pstmt = connection.prepareStatement(sql.toString());
			
			pstmt.setInt(1, 1);
			// getCdCli() is a String here and goes through Integer.parseInt; a non-numeric code
			// throws NumberFormatException, which the SQLException handler does not catch.
			pstmt.setInt(2, Integer.parseInt(cliOrcCli.getCdCli()));
			pstmt.setString(3, bioCli);
			
			pstmt.execute();
			
			if(!connection.getMetaData().getDriverName().contains("PostgreSQL")){
				gravaLogSenha(cliOrcCli, idFilial, 1);			
			}
			
		} catch (SQLException ex) {
			
			String acao = "Erro ao Cadastrar Biometria para o Cliente";
			String causa = "Erro de comando SQL";
			
			String detalhes = (sql != null ? sql.toString() : null);
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, 
					detalhes);
			
			throw excecao;
			
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	} 
	
	/**
	 * The WHERE clause has no CD_BIO, so every template row of the client in company 1 receives
	 * the same value; the log is written only off PostgreSQL and only when the client has a
	 * non-zero convenio code.
	 */
	public void alterarBiometriaCli(ClienteOrcamento cliOrcCli, String bioCli, int idFilial) throws AplicacaoException {
		
		Connection connection = this.conexao;
		StringBuffer 	  sql = null;
		PreparedStatement pstmt = null;
		ResultSet 		  resultSet = null;
		
		try {
			
			sql = new StringBuffer();
			
			sql.append("UPDATE RC_CLI_BIOMETRIA ");
			sql.append("SET BIOMETRIA = ? ");
			sql.append("WHERE CD_EMP = ? AND CD_CLI = ? ");
			pstmt = connection.prepareStatement(sql.toString());
			
			pstmt.setString(1, bioCli);
			pstmt.setInt(2, 1);
			pstmt.setInt(3, Integer.parseInt(cliOrcCli.getCdCli()));
			
			pstmt.execute();
			
			if(!connection.getMetaData().getDriverName().contains("PostgreSQL") && cliOrcCli.getCdConv() != 0){
				gravaLogSenha(cliOrcCli, idFilial, 1);
			}
			
		} catch (SQLException ex) {
			
			String acao = "Erro ao Alterar Biometria para o Cliente";
			String causa = "Erro de comando SQL";
			
			String detalhes = (sql != null ? sql.toString() : null);
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, 
					detalhes);
			
			throw excecao;
			
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	} 
	
	/**
	 * Returns the client's templates for company 1 ordered by CD_BIO, or an empty list when there
	 * are none.
	 */
	public List<Biometria> consultarBiometriaCliente(int codigoCliente) throws AplicacaoException {
		
		Connection connection = this.conexao;
		StringBuffer 	  sql = null;
		PreparedStatement pstmt = null;
		ResultSet 		  resultSet = null;
		
		try {
			
			sql = new StringBuffer();
			
			sql.append("SELECT ");
			sql.append("    CD_EMP, ");
			sql.append("    CD_CLI, ");
			sql.append("    BIOMETRIA, ");
			sql.append("    CD_BIO, ");
			sql.append("    DT_CAD, ");
			sql.append("    MAO_BIOMETRIA, ");
			sql.append("    DEDO_BIOMETRIA ");
			sql.append("FROM ");
			sql.append("    RC_CLI_BIOMETRIA ");
			sql.append("WHERE ");
			sql.append("    CD_EMP = ? ");
			sql.append("    AND CD_CLI = ? ");
			sql.append("ORDER BY ");
			sql.append("    CD_BIO ASC ");
			
			pstmt = connection.prepareStatement(sql.toString());
			
			pstmt.setInt(1, 1);
			pstmt.setInt(2, codigoCliente);
			
			resultSet = pstmt.executeQuery();
			
			List<Biometria> listaBiometria = getListaBiometria(resultSet);
			
			return listaBiometria;
			
		} catch (SQLException ex) {
			
			String acao = "Erro ao Consultar Lista de Biometria do Cliente de Código: " + codigoCliente;
			String causa = "Erro de comando SQL";
			
			String detalhes = (sql != null ? sql.toString() : null);
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
			
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Maps each remaining row of the cursor to a Biometria; the caller owns and closes the result
	 * set. Hand and finger are stored as enum constant names and turned back into enums through
	 * fromEnumName.
	 */
	private List<Biometria> getListaBiometria(ResultSet rs) throws SQLException {
		
		List<Biometria> listaBiometria = new ArrayList<>();
		
		while (rs.next()) {
			
			Biometria biometria = new Biometria();
			biometria.setCodigoCliente(rs.getInt("CD_CLI"));
			biometria.setCodigoBiometria(rs.getInt("CD_BIO"));
			biometria.setTemplate(rs.getString("BIOMETRIA"));
			biometria.setDataCadastro(rs.getTimestamp("DT_CAD"));
			biometria.setMaoBiometria(EMaoBiometria.fromEnumName(rs.getString("MAO_BIOMETRIA")));
			biometria.setDedoBiometria(EDedoBiometria.fromEnumName(rs.getString("DEDO_BIOMETRIA")));
			
			listaBiometria.add(biometria);
		}
		
		return listaBiometria;
	}
	
	/**
	 * Inserts the whole list as one batch under company 1, taking the client code from each
	 * Biometria rather than from clienteOrcamento.
	 */
	public void cadastrarBiometriaCliente(ClienteOrcamento clienteOrcamento, int cdFilial, List<Biometria> listaBiometria) throws AplicacaoException {
		
		Connection connection = this.conexao;
		StringBuffer 	  sql = null;
		PreparedStatement pstmt = null;
		ResultSet 		  resultSet = null;
		
		try {
			
			sql = new StringBuffer();
			
			sql.append("INSERT INTO RC_CLI_BIOMETRIA (");
			sql.append("    CD_EMP, ");
			sql.append("    CD_CLI, ");
			sql.append("    CD_BIO, ");
			sql.append("    BIOMETRIA, ");
			sql.append("    DT_CAD, ");
			sql.append("    MAO_BIOMETRIA, ");
			sql.append("    DEDO_BIOMETRIA) ");
			sql.append("VALUES ( ?, ?, ?, ?, ?, ?, ?) ");
			pstmt = connection.prepareStatement(sql.toString());
			
			for (int i = 0; i < listaBiometria.size(); i ++) {
				
				Biometria biometria = listaBiometria.get(i);
				
				int codigoCliente = biometria.getCodigoCliente();
				
				pstmt.setInt(1, 1);
				pstmt.setInt(2, codigoCliente);
				// nextCdBio is queried on every pass, but the batch has not run yet, so for items
				// of one client it returns the same value each time and the loop index spreads the
				// codes: with CD_BIO 1 to 3 stored and three new templates, the codes are 4, 5 and
				// 6.
				pstmt.setInt(3, nextCdBio(codigoCliente) + i);
				pstmt.setString(4, biometria.getTemplate());
				// DT_CAD takes the JVM's current time, not the database clock used by the log
				// inserts.
				pstmt.setTimestamp(5, super.toTimestamp(new Date()));
				// The hand and finger enums must be set, since name() is called on them; the
				// stored text is the constant name that getListaBiometria reads back.
				pstmt.setString(6, biometria.getMaoBiometria().name());
				pstmt.setString(7, biometria.getDedoBiometria().name());
				
				pstmt.addBatch();
			}
			
			pstmt.executeBatch();
			
		} catch (SQLException ex) {
			
			String acao = "Erro ao Cadastrar Biometria para o Cliente";
			String causa = "Erro de comando SQL";
			
			String detalhes = (sql != null ? sql.toString() : null);
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
			
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Computes the next biometric code for a client in company 1 as MAX(CD_BIO) + 1. With no rows
	 * MAX yields NULL, getInt reads it as 0 and the default of 1 stays; with codes 1, 2 and 5
	 * stored it returns 6.
	 */
	private int nextCdBio(int codigoCliente) throws AplicacaoException {
		
		Connection connection = this.conexao;
		StringBuffer 	  sql = null;
		PreparedStatement pstmt = null;
		ResultSet 		  resultSet = null;
		
		try {
			
			sql = new StringBuffer();
			
			sql.append("SELECT ");
			sql.append("    MAX(CD_BIO) + 1 ");
			sql.append("FROM ");
			sql.append("    RC_CLI_BIOMETRIA ");
			sql.append("WHERE ");
			sql.append("    CD_EMP = ? ");
			sql.append("    AND CD_CLI = ? ");
			
			pstmt = connection.prepareStatement(sql.toString());
			
			pstmt.setInt(1, 1);
			pstmt.setInt(2, codigoCliente);
			
			resultSet = pstmt.executeQuery();
			
			int nextCdBio = 1;
			
			if (resultSet.next()){
				int result = resultSet.getInt(1);
				if (result > 0)
					nextCdBio = result;
			}
			
			return nextCdBio;
			
		} catch (SQLException ex) {
			
			String acao = "Erro ao Obter o Código da Próxima Biometria do Cliente: " + codigoCliente;
			String causa = "Erro de comando SQL";
			
			String detalhes = (sql != null ? sql.toString() : null);
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
			
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	
	/**
	 * Replaces one template, identified by company 1, the Biometria's client code and its CD_BIO,
	 * and resets DT_CAD to now; when no row matches, the update changes nothing and raises no
	 * error.
	 */
	public void alterarBiometriaCliente(ClienteOrcamento clienteOrcamento, int cdFilial, Biometria biometria) throws AplicacaoException {
		
		Connection connection = this.conexao;
		StringBuffer 	  sql = null;
		PreparedStatement pstmt = null;
		ResultSet 		  resultSet = null;
		
		try {
			
			sql = new StringBuffer();
			
			sql.append("UPDATE RC_CLI_BIOMETRIA ");
			sql.append("SET BIOMETRIA = ?, ");
			sql.append("    DT_CAD = ? ");
			sql.append("WHERE ");
			sql.append("    CD_EMP = ? ");
			sql.append("    AND CD_CLI = ? ");
			sql.append("    AND CD_BIO = ? ");
			
			pstmt = connection.prepareStatement(sql.toString());
			
			pstmt.setString(1, biometria.getTemplate());
			pstmt.setTimestamp(2, super.toTimestamp(new Date()));
			pstmt.setInt(3, 1);
			pstmt.setInt(4, biometria.getCodigoCliente());
			pstmt.setInt(5, biometria.getCodigoBiometria());
			
			pstmt.execute();
			
		} catch (SQLException ex) {
			
			// The action text carries the biometric and client codes so the failing row can be
			// identified from the exception alone.
			String acao = "Erro ao Alterar Biometria de Código: " 
					+ biometria.getCodigoBiometria() 
					+ " para o Cliente: "
					+ biometria.getCodigoCliente();
			
			String causa = "Erro de comando SQL";
			
			String detalhes = (sql != null ? sql.toString() : null);
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
			
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
		
	}
	
	/**
	 * Single-row variant of the password log for ClienteOrcamento: the convenio code comes from
	 * getCdConv, CD_USU is filled from getCdVend, and autenticacao goes to its own column; both
	 * callers pass 1 and call it only when the driver is not PostgreSQL, since the INSERT uses
	 * GETDATE().
	 */
	private void gravaLogSenha(ClienteOrcamento clienteOrcamento, int idFilial, int autenticacao) throws AplicacaoException {
		
		Connection connection = this.conexao;
		
		StringBuffer 	  sql = null;
		PreparedStatement pstmt = null;
		ResultSet 		  resultSet = null;
		
		try {
			
			// Parsed before any SQL is built, so a non-numeric client code fails with
			// NumberFormatException before a statement is prepared.
			int idCliente = Integer.parseInt(clienteOrcamento.getCdCli());
			
			sql = new StringBuffer();
			
			sql.append("INSERT INTO RC_CLI_CONV_RC_CLI_UPDATE_SENHA ");
			sql.append("(CD_EMP, CD_FILIAL, CD_CLI, CD_CONV, CD_USU, DATA_ATUALIZACAO, AUTENTICACAO) ");
			sql.append("VALUES (?, ?, ?, ?, ?, GETDATE(), ?) ");
			pstmt = connection.prepareStatement(sql.toString());
			
			pstmt.setInt(1, clienteOrcamento.getCdEmp());
			pstmt.setInt(2, idFilial);
			pstmt.setInt(3, idCliente);
			pstmt.setInt(4, clienteOrcamento.getCdConv());
			pstmt.setInt(5, clienteOrcamento.getCdVend());
			pstmt.setInt(6, autenticacao);
			
			pstmt.execute();
			
		} catch (SQLException ex) {
			
			String acao = "Erro ao inserir log de alteracao de senha do convenio";
			String causa = "Erro de comando SQL";
			
			String detalhes = (sql != null ? sql.toString() : null);
			
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, 
					detalhes);
			
			throw excecao;
			
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
}
