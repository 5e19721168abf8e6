/*
 * Records and lists the stages of a service order in TELE_OS_ETAPA. The lookup joins each stage to
 * its status description in TELE_OS_TIPO_STATUS and to the user name in GLB_USU. It maps each row
 * into an OsEtapa whose nested Os, OsTipoStatus and Usuario hold only the codes and names read.
 * Insertion first gets the next CD_OS_ETAPA from nextOsEtapa as the table maximum plus one, writes
 * it into the entity and then inserts. Each SQL error becomes a PersistenciaException.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.Usuario;
import br.zenrotec.orcamento.entidade.televendas.Os;
import br.zenrotec.orcamento.entidade.televendas.OsEtapa;
import br.zenrotec.orcamento.entidade.televendas.OsTipoStatus;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

public class OsEtapaDAO extends ObjetoDAO {

	public OsEtapaDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * The argument is matched against CD_OS, so this returns every stage of one order. The inner
	 * joins leave out stages whose status or user has no matching row, and no match gives an empty
	 * collection.
	 */
	public Collection<OsEtapa> OsetapaById(int cdOsEtapa) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			// CD_OS_TIPO_STATUS and CD_USU are qualified with A because the joined tables have
			// them too; the mapping reads them back by their bare column names.
			sql.append(" select CD_OS_ETAPA,CD_OS,A.CD_OS_TIPO_STATUS,A.CD_USU,DTHR_ETAPA,OBS,DS_OS_TIPO_STATUS,NM_USU ");
			sql.append(" from TELE_OS_ETAPA A ");
			sql.append(" INNER JOIN TELE_OS_TIPO_STATUS B ON A.CD_OS_TIPO_STATUS=B.CD_OS_TIPO_STATUS ");
			sql.append(" INNER JOIN GLB_USU C ON C.CD_USU=A.CD_USU  ");
			sql.append(" where CD_OS = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdOsEtapa);
			resultSet = pstmt.executeQuery();
			return setObjetoOsEtapa(resultSet);

		} catch (SQLException ex) {
			String acao = "obter informações da OS";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	public Collection<OsEtapa> setObjetoOsEtapa(ResultSet rs) throws SQLException {
		Collection<OsEtapa> coOsEtapa = new ArrayList<OsEtapa>();
		// One GregorianCalendar in the default time zone is reused for every row. getTimestamp
		// uses its zone to build the timestamp when the column stores no zone.
		Calendar cal = new GregorianCalendar();
		while (rs.next()) {

			OsEtapa osEtapa = new OsEtapa();
			Os os = new Os();
			// Only the codes and names read here are filled in the nested Os, Usuario and
			// OsTipoStatus objects.
			os.setCdOs(rs.getInt("CD_OS"));
			Usuario usu = new Usuario();
			usu.setCdUsu(rs.getInt("CD_USU"));
			usu.setNmUsu(rs.getString("NM_USU"));
			OsTipoStatus osTipoStatus = new OsTipoStatus();
			osTipoStatus.setCdOsTipoStatus(rs.getInt("CD_OS_TIPO_STATUS"));
			osTipoStatus.setDsOsTipoStatus(rs.getString("DS_OS_TIPO_STATUS"));
			osEtapa.setCdOsEtapa(rs.getInt("CD_OS_ETAPA"));
			osEtapa.setCdOs(os);
			osEtapa.setCdOsTipoStatus(osTipoStatus);
			osEtapa.setCdUsu(usu);
			osEtapa.setDthrEtapa(rs.getTimestamp("DTHR_ETAPA", cal));
			osEtapa.setObs(rs.getString("OBS"));

			coOsEtapa.add(osEtapa);
		}
		return coOsEtapa;
	}

	/**
	 * Inserts one stage with a freshly numbered key and returns Resultado(true). A failed insert
	 * arrives as the wrapped exception, not as a false result.
	 */
	public ResultadoEM addOsEtapa(OsEtapa osEtapa) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" insert into TELE_OS_ETAPA(CD_OS_ETAPA,CD_OS,CD_OS_TIPO_STATUS,CD_USU,DTHR_ETAPA,OBS) ");
			sql.append(" values ");
			sql.append(" (?,?,?,?,?,?) ");
			pstmt = conexao.prepareStatement(sql.toString());
			// The key is computed and stored in the caller's object before binding, so the object
			// carries the new CD_OS_ETAPA afterwards, even if the insert then fails.
			osEtapa.setCdOsEtapa(nextOsEtapa()); 
			pstmt.setInt(1, osEtapa.getCdOsEtapa());
			// getCdOs, getCdOsTipoStatus and getCdUsu must return non-null objects here, since a
			// NullPointerException is not caught by the SQLException handler.
			pstmt.setInt(2, osEtapa.getCdOs().getCdOs());
			pstmt.setInt(3, osEtapa.getCdOsTipoStatus().getCdOsTipoStatus());
			pstmt.setInt(4, osEtapa.getCdUsu().getCdUsu());
			pstmt.setTimestamp(5, super.toTimestamp(osEtapa.getDthrEtapa()));
			pstmt.setString(6, osEtapa.getObs());

			pstmt.execute();
			return new Resultado(true);
		} catch (SQLException ex) {
			String acao = "adicionar OS";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Returns the highest CD_OS_ETAPA plus one. A maximum of 41 gives 42, and an empty table gives
	 * ISNULL(NULL, 0) + 1 = 1. It falls back to 1 if no row comes back.
	 */
	private int nextOsEtapa() throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			sql = new StringBuffer();
			sql.append(" SELECT ISNULL(MAX(CD_OS_ETAPA),0)+1");
			sql.append(" FROM TELE_OS_ETAPA ");
			pstmt = conexao.prepareStatement(sql.toString());
			resultSet = pstmt.executeQuery();
			return resultSet.next() ? resultSet.getInt(1) : 1;
		} catch (SQLException ex) {
			String acao = "obter próximo registro";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}

}
