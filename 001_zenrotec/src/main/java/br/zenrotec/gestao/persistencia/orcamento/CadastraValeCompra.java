/*
 * Issues purchase vouchers paid with a customer's loyalty points, links vouchers to budget
 * records, checks and removes those links, and lists a customer's vouchers whose status is not 1.
 * addValeCompra drives a fixed sequence of steps on the shared connection: check the point
 * balance, insert the voucher, read its id back, optionally build an authorization number, write
 * that number, record the points debit and link the debit to the voucher. The private helpers
 * exist only for that sequence and depend on the ids that earlier steps store in the ValeCompra.
 * Every SQLException is wrapped in a PersistenciaException that carries an action label and the
 * SQL text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.NegocioException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.Verificadores;
import br.zenrotec.orcamento.entidade.ParEmpresa;
import br.zenrotec.orcamento.entidade.ValeCompra;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CadastraValeCompra extends ObjetoDAO {

	public CadastraValeCompra(Connection conexao) {
		super(conexao);
	}

	public String addValeCompra(ValeCompra vcmp) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			// The company parameters are loaded before anything is written, because they decide
			// later whether an authorization number is generated.
			ParEmpresa parEmpresa = (new CadastraEmpresa(conexao)).getEmpresa(vcmp.getCdEmp()).getParEmpresa();
			CadastraClientePontuacao ccp = new CadastraClientePontuacao(conexao);

			// Rejects the voucher when the balance is lower than the points requested. For
			// example, a balance of 100 against 150 points gives compareTo = -1. The SQLException
			// is caught below and rethrown as a PersistenciaException; sql is still null at this
			// point, so its details are null.
			if (ccp.getPontuacaoClienteById(vcmp.getCdCli()).compareTo(vcmp.getQtdePontos()) < 0) {
				throw new SQLException("Saldo indisponível para gerar o Vale Compra!");
			}

			sql = new StringBuffer();
			sql.append(" INSERT INTO RC_CLI_FIDELI_VALE_COMPRA ");
			sql.append(" (CD_EMP,CD_CLI,QTDE_PONTOS,VLR_UN_PONTO,VLR_VALE_CP,STS_VALE_CP,CD_USU,DT_CAD,CD_FILIAL) ");
			// New vouchers start with status 0, so consultaValeCompras, which excludes status 1,
			// lists them. The registration date comes from the database server clock.
			sql.append(" VALUES (?,?,?,?,?,0,?,GETDATE(),?)");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, vcmp.getCdEmp());
			pstmt.setInt(2, vcmp.getCdCli());
			pstmt.setBigDecimal(3, vcmp.getQtdePontos());
			pstmt.setBigDecimal(4, vcmp.getVlrUnPontos());
			pstmt.setBigDecimal(5, vcmp.getVlrValeCp());
			pstmt.setInt(6, vcmp.getCdUsu());
			pstmt.setInt(7, vcmp.getCdFilial());

			pstmt.execute();

			// The new id is read back as the client's highest CD_CTR_VALE_CP. This holds only if
			// the row just inserted is that client's highest.
			vcmp.setCdCtrValeCp(getCdCtrValeCp(vcmp.getCdCli()));

			if (parEmpresa.isGerarNrAutValeCp()) {
				// Concatenates the value from getDBToLong with the voucher id zero-padded to eight
				// digits, so id 42 becomes "00000042". A modulo-10 check digit is then appended to
				// the whole string.
				String nrAut = super.getDBToLong() + String.format("%08d", vcmp.getCdCtrValeCp());
				nrAut += Verificadores.modulo10(nrAut);
				vcmp.setNrAutorizado(nrAut);
			}

			// Runs even when no number was generated. In that case the column receives whatever
			// the ValeCompra already holds.
			addNrAutorizacao(vcmp);

			addDebitoPontos(vcmp);

			// Returns the authorization number, which may be null when the company does not
			// generate one and the caller set none.
			return vcmp.getNrAutorizado();

		} catch (SQLException ex) {
			String acao = "cadastrar vale compra";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Links a voucher to a budget by inserting one row with its control id, authorization number
	 * and value. It returns true on success; any failure surfaces as an exception.
	 */
	public boolean vinculaValeCompra(ValeCompra vcmp) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {

			sql = new StringBuffer();
			sql.append(" INSERT INTO est_orc_rc_cli_fideli_vale_compra ");
			sql.append(" (CD_EMP,CD_FILIAL,CD_ORC,CD_CTR_VALE_CP,NR_AUTORIZADOR,VLR_VALE_CP)");
			sql.append(" VALUES (?,?,?,?,?,?)");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, vcmp.getCdEmp());
			pstmt.setInt(2, vcmp.getCdFilial());
			pstmt.setInt(3, vcmp.getCdOrcVinculado());
			pstmt.setInt(4, vcmp.getCdCtrValeCp());
			pstmt.setString(5, vcmp.getNrAutorizado());
			pstmt.setBigDecimal(6, vcmp.getVlrValeCp());

			pstmt.execute();

			return true;

		} catch (SQLException ex) {
			String acao = "cadastrar vale compra";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Returns true when at least one link row exists for the voucher id, and false when none does.
	 */
	public boolean consultaValeComprasExiste(int cdCtrValeCp) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		boolean isJaVinculado = false;
		try {

			sql = new StringBuffer();
			sql.append(" SELECT  ");
			sql.append(" *");
			sql.append(" FROM EST_ORC_RC_CLI_FIDELI_VALE_COMPRA WHERE CD_CTR_VALE_CP = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCtrValeCp);
			resultSet = pstmt.executeQuery();
			if (resultSet.next()) {
				isJaVinculado = true;
			}
			return isJaVinculado;
		} catch (SQLException ex) {
			String acao = "Consultar vale compra";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Deletes every link row for the voucher id. If no row matches, it does nothing and raises no
	 * error.
	 */
	public void deletaValeComprasExiste(int cdCtrValeCp) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		boolean isJaVinculado = false;
		try {

			sql = new StringBuffer();
			sql.append(" DELETE ");
			sql.append(" FROM EST_ORC_RC_CLI_FIDELI_VALE_COMPRA WHERE CD_CTR_VALE_CP = ? ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCtrValeCp);
			pstmt.execute();

		} catch (SQLException ex) {
			String acao = "Consultar vale compra";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Loads each voucher of the client whose status differs from 1; a client with none gives an
	 * empty list. The control id goes into cdTabela, not into cdCtrValeCp.
	 */
	public List<ValeCompra> consultaValeCompras(int cdCli) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		List<ValeCompra> valeList = new ArrayList<ValeCompra>();

		try {

			sql = new StringBuffer();
			sql.append(" SELECT  ");
			sql.append(
					" CD_CTR_VALE_CP, CD_EMP,CD_CLI,QTDE_PONTOS,VLR_UN_PONTO,VLR_VALE_CP,STS_VALE_CP,CD_USU,DT_CAD,CD_FILIAL,NR_AUTORIZADOR ");
			sql.append(" FROM RC_CLI_FIDELI_VALE_COMPRA WHERE CD_CLI = ? AND STS_VALE_CP <>1");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, cdCli);
			resultSet = pstmt.executeQuery();

			while (resultSet.next()) {
				ValeCompra valeCompra = new ValeCompra();
				valeCompra.setCdEmp(resultSet.getInt("CD_EMP"));
				valeCompra.setVlrValeCp(resultSet.getBigDecimal("VLR_VALE_CP"));
				valeCompra.setCdFilial(resultSet.getInt("CD_FILIAL"));
				valeCompra.setCdTabela(resultSet.getInt("CD_CTR_VALE_CP"));
				valeCompra.setQtdePontos(resultSet.getBigDecimal("QTDE_PONTOS"));
				valeCompra.setNrAutorizado(resultSet.getString("NR_AUTORIZADOR"));
				valeCompra.setStsValeCompras(resultSet.getInt("STS_VALE_CP"));
				// getDate returns only the date part of DT_CAD, without the time of day.
				valeCompra.setDtCad(resultSet.getDate("DT_CAD"));
				valeList.add(valeCompra);
			}

			return valeList;

		} catch (SQLException ex) {
			String acao = "Consultar vale compra";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Writes the pair that ties one points debit row to the voucher it paid for.
	 */
	private void addCtrlDebitoPontosVale(int cdCtrValeCp, int cdCtrPontoDeb) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(
					" INSERT RC_CLI_FIDELI_PONTOS_DEBITO_RC_CLI_FIDELI_VALE_COMPRA(CD_CTR_VALE_CP, CD_CTR_PONTOS)");
			sql.append(" VALUES(?,?)");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, cdCtrValeCp);
			pstmt.setInt(2, cdCtrPontoDeb);

			pstmt.execute();

		} catch (SQLException ex) {
			String acao = "inserir debito de pontos";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Writes the authorization number onto the voucher row. It throws a NegocioException when no
	 * row has the id, and that exception passes the SQLException handler unchanged.
	 */
	private void addNrAutorizacao(ValeCompra vcmp) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append("UPDATE RC_CLI_FIDELI_VALE_COMPRA SET NR_AUTORIZADOR = ? WHERE CD_CTR_VALE_CP = ?");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setString(1, vcmp.getNrAutorizado());
			pstmt.setInt(2, vcmp.getCdCtrValeCp());

			if (pstmt.executeUpdate() < 1) {
				String acao = "vincular autorização vale compra";
				String causa = "Não foi possível vincular autorização ao vale compras";
				String detalhes = "Não foi possível vincular autorização ao vale compras";

				throw new NegocioException(acao, causa, detalhes);
			}
		} catch (SQLException ex) {
			String acao = "vincular autorização vale compra";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Returns the client's highest voucher id. For example, ids 3 and 7 give 7; COALESCE makes the
	 * result 0 for a client with no voucher.
	 */
	private int getCdCtrValeCp(int cdCli) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(
					"SELECT COALESCE(MAX(CD_CTR_VALE_CP),0) as CD_CTR_VALE_CP FROM RC_CLI_FIDELI_VALE_COMPRA WHERE CD_CLI=?");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdCli);
			resultSet = pstmt.executeQuery();

			return (resultSet.next() ? resultSet.getInt("CD_CTR_VALE_CP") : 0);
		} catch (SQLException ex) {
			String acao = "obter código vale compra";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Records the points spent as a debit and then links that debit to the voucher. The link
	 * depends on the voucher id set earlier in addValeCompra.
	 */
	private void addDebitoPontos(ValeCompra vcmp) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append(
					" INSERT RC_CLI_FIDELI_PONTOS_DEBITO(CD_EMP,CD_CLI,QTDE_PONTOS,DT_CAD,CD_USU,CD_MT_PONTO)");
			sql.append(" VALUES(?,?,?,?,?,?)");

			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, vcmp.getCdEmp());
			pstmt.setInt(2, vcmp.getCdCli());
			// intValue drops any fraction, so 12.9 points is stored as a debit of 12.
			pstmt.setInt(3, vcmp.getQtdePontos().intValue());
			// Uses the database time turned into a java.sql.Date, so only the date is sent.
			pstmt.setDate(4, super.toSqlDate(super.getDateDBTIME()));
			pstmt.setInt(5, vcmp.getCdUsu());
			pstmt.setInt(6, vcmp.getCdMtPonto());

			pstmt.execute();

			// The debit id is found after the insert, so this call must come after execute.
			addCtrlDebitoPontosVale(vcmp.getCdCtrValeCp(), getCdCtrPontoDeb(vcmp));

		} catch (SQLException ex) {
			String acao = "inserir debito de pontos";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Returns the highest debit id for the same reason code, company and client, taken to be the
	 * row just inserted, or 0 when none exists.
	 */
	private int getCdCtrPontoDeb(ValeCompra vcmp) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();
			sql.append( "SELECT COALESCE(MAX(CD_CTR_PONTOS),0) as CD_CTR_PONTOS FROM RC_CLI_FIDELI_PONTOS_DEBITO WHERE CD_MT_PONTO = ? AND CD_EMP = ? AND CD_CLI=?");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1,  vcmp.getCdMtPonto());
			pstmt.setInt(2, vcmp.getCdEmp());
			pstmt.setInt(3, vcmp.getCdCli());
			resultSet = pstmt.executeQuery();

			return (resultSet.next() ? resultSet.getInt("CD_CTR_PONTOS") : 0);
		} catch (SQLException ex) {
			String acao = "obter código vale compra";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;

			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);

			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
}
