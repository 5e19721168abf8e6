package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.OperadorAgenda;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * DAO for operator schedules in TELE_OPERADOR_AGENDA.
 */
public class OperadorAgendaDAO extends ObjetoDAO {


	public OperadorAgendaDAO(Connection conexao) {
		super(conexao);
	}
	
	/*
	 * MÉTODOS DE MANUTENÇÃO
	 */
	
	public ResultadoEM addAgenda(OperadorAgenda agenda) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		// This is created before the try block because both branches return the same object. A
		// refused slot is reported through the result, not through an exception.
		ResultadoEM resultado = new ResultadoEM();
		
		try {
			// Caso já haja uma agenda marcada para essa data, não permitir.
			if( isAgendaForDateTime(agenda.getDtAgenda() ) ) {
				resultado.setSucesso(false);
				resultado.setMsgErro("Já existe agenda para o horário informado.");
			} else {
				sql = new StringBuffer();
				
				// Preparando a query
				sql.append(" INSERT INTO TELE_OPERADOR_AGENDA(CD_EMP, CD_CLI, CD_USU, DT_AGENDA, OBS)");
				sql.append(" values ");
				sql.append(" (?,?,?,?,?) ");
				
				pstmt = conexao.prepareStatement(sql.toString());
				
				pstmt.setInt(1, agenda.getCdEmp());
				pstmt.setInt(2, agenda.getCdCli());
				pstmt.setInt(3, agenda.getCdUsu());
				pstmt.setTimestamp(4, super.toTimestamp( agenda.getDtAgenda() ));
				pstmt.setString(5, agenda.getObs());
				
				pstmt.execute();
				resultado.setSucesso(true);				
			}
			
		} catch (SQLException ex) {
			// Envolve a exceção do tipo PersistenciaException
			String acao = "adicionar agenda";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
		} finally {
			// Fecha os cursores
			super.fecharCursores(resultSet, pstmt);
		}
		
		return resultado;
	}
	
	/**
	 * This method runs the collision check of addAgenda, ignoring the row itself, before changing
	 * the date and notes of the row identified by CD_AGENDA.
	 */
	public ResultadoEM uptAgenda(OperadorAgenda agenda) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			ResultadoEM resultado = new ResultadoEM();

			// Verifica se ja existe uma agenda para esta data (Para evitar schedule em colisao).
			if( isAgendaForDateTime(agenda.getDtAgenda(), agenda.getCdAgenda()) ) {
				resultado.setSucesso(false);
				resultado.setMsgErro("Já existe agenda para o horário informado.");
			} else {
				sql = new StringBuffer();
				// Atualizando a tabela TELE_OPERADOR_AGENDA
				sql.append(" UPDATE TELE_OPERADOR_AGENDA ");
				sql.append(" SET ");
				sql.append(" DT_AGENDA = ? , ");
				sql.append(" OBS = ?  ");
				sql.append(" WHERE CD_AGENDA = ? ");
				
				pstmt = conexao.prepareStatement(sql.toString());
				
				pstmt.setTimestamp(1, super.toTimestamp(agenda.getDtAgenda()) );
				pstmt.setString(2, agenda.getObs());
				pstmt.setInt(3, agenda.getCdAgenda());
				
				pstmt.execute();
				resultado.setSucesso(true);
			}
			
			return resultado;
			
		} catch (SQLException ex) {
			// Envolve a exceção do tipo PersistenciaException
			String acao = "alterar agenda";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
		} finally {
			// Fecha os cursores
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Closes a schedule entry. DT_FIM takes the database server clock, not the application clock.
	 * An unknown cdAgenda updates no rows and still reports success.
	 */
	public ResultadoEM finalizarAgenda(int cdAgenda) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			ResultadoEM resultado = new ResultadoEM();
			
			sql = new StringBuffer();
			
			// atualiza o status da agenda para encerrada
			sql.append(" UPDATE TELE_OPERADOR_AGENDA ");
			sql.append(" SET ");
			sql.append(" DT_FIM = GETDATE() , ");
			sql.append(" ATIVA = 0 ");
			sql.append(" WHERE CD_AGENDA = ? ");
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, cdAgenda);
			
			pstmt.execute();
			resultado.setSucesso(true);
			
			return resultado;
			
		} catch (SQLException ex) {
			// Envolve a exceção do tipo PersistenciaException
			String acao = "finalizar agenda";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
		} finally {
			// Fecha os cursores
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/*
	 * MÉTODOS de SELECAO
	 */
	
	public List<OperadorAgenda> getListAgendaByOperadorForPeriodo(int cdUsu, Date dtIni, Date dtFim, boolean isAtivas) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			// Se nao informado o periodo, traz a data atual
			if( dtIni == null ) {
				Calendar c = Calendar.getInstance();
				
				c.setTime(getDateDB());
				c.set(Calendar.HOUR_OF_DAY, 0);
				c.set(Calendar.MINUTE, 0);
				c.set(Calendar.SECOND, 0);
				
				dtIni = c.getTime();
			}
			if( dtFim == null ) {
				Calendar c = Calendar.getInstance();
				
				c.setTime(getDateDB());
				c.set(Calendar.HOUR_OF_DAY, 23);
				c.set(Calendar.MINUTE, 59);
				c.set(Calendar.SECOND, 59);
				
				dtFim = c.getTime();
			}
			
			sql = new StringBuffer();
			// Selecionado registro da tabela de agenda
			sql.append(" SELECT CD_AGENDA, CD_EMP, CD_CLI, CD_USU, DT_CAD, DT_AGENDA, DT_FIM, ATIVA, OBS ");
			sql.append(" from TELE_OPERADOR_AGENDA ");
			// BETWEEN includes both ends, so entries at exactly dtIni or dtFim are listed.
			sql.append(" where CD_USU = ? AND ATIVA = ? AND DT_AGENDA BETWEEN ? AND ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdUsu);
			pstmt.setBoolean(2, isAtivas);
			pstmt.setTimestamp(3, super.toTimestamp(dtIni));
			pstmt.setTimestamp(4, super.toTimestamp(dtFim));

			resultSet = pstmt.executeQuery();

			return setObjetoContato(resultSet);
		} catch (SQLException ex) {
			// Envolve a exceção do tipo PersistenciaException
			String acao = "obter lista de agenda";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
		} finally {
			// Fecha os cursores
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * Returns true when at least one row holds exactly this DT_AGENDA. Only the first row is
	 * needed.
	 */
	public boolean isAgendaForDateTime(Date date) throws AplicacaoException {
		return isAgendaForDateTime(date, null);
	}

	/**
	 * As isAgendaForDateTime(Date), leaving out the row cdAgenda when it is given.
	 */
	private boolean isAgendaForDateTime(Date date, Integer cdAgenda) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			sql = new StringBuffer();
			
			// Verifica se já existe agenda na data e hora informadas
			sql.append(" SELECT 1 ");
			sql.append(" from TELE_OPERADOR_AGENDA ");
			sql.append(" where DT_AGENDA = ? ");
			if (cdAgenda != null) {
				sql.append(" AND CD_AGENDA <> ? ");
			}
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setTimestamp(1, super.toTimestamp(date));
			if (cdAgenda != null) {
				pstmt.setInt(2, cdAgenda);
			}
			
			resultSet = pstmt.executeQuery();
			
			return resultSet.next();
		} catch (SQLException ex) {
			// Envolve a exceção do tipo PersistenciaException
			String acao = "validar data da agenda";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
		} finally {
			// Fecha os cursores
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	/**
	 * The dates are read with getTimestamp, so the time part of DT_AGENDA comes back through
	 * this mapper.
	 */
	private List<OperadorAgenda> setObjetoContato(ResultSet rs) throws SQLException {
		List<OperadorAgenda> oas = new ArrayList<OperadorAgenda>();
		
		while ( rs.next() ) {
			OperadorAgenda oa = new OperadorAgenda();
			
			oa.setCdAgenda(rs.getInt("CD_AGENDA"));
			oa.setCdEmp(rs.getInt("CD_EMP"));
			oa.setCdCli(rs.getInt("CD_CLI"));
			oa.setCdUsu(rs.getInt("CD_USU"));
			oa.setDtCad(rs.getTimestamp("DT_CAD"));
			oa.setDtAgenda(rs.getTimestamp("DT_AGENDA"));
			oa.setDtFim(rs.getTimestamp("DT_FIM"));
			oa.setAtiva(rs.getBoolean("ATIVA"));
			oa.setObs(rs.getString("OBS"));
			
			oas.add(oa);
		}
			
		return oas;
	}
	

	/*
	 * Outros
	 */
	
	public OperadorAgenda getAgenda(int cdAgenda) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			sql = new StringBuffer();
			// Selecionado registro da tabela de agenda
			sql.append(" SELECT CD_AGENDA, CD_EMP, CD_CLI, CD_USU, DT_CAD, DT_AGENDA, DT_FIM, ATIVA, OBS ");
			sql.append(" from TELE_OPERADOR_AGENDA ");
			sql.append(" where CD_AGENDA = ? ");
			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdAgenda);

			resultSet = pstmt.executeQuery();

			List<OperadorAgenda> oas = setObjetoContato(resultSet);
			// CD_AGENDA identifies a single row. This returns null when nothing matches, and only
			// the first row if more than one matches.
			return !oas.isEmpty() ? oas.get(0) : null;
		} catch (SQLException ex) {
			// Envolve a exceção do tipo PersistenciaException
			String acao = "obter agenda";
			String causa = "Erro de comando SQL";
			String detalhes = (sql != null) ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;
		} finally {
			// Fecha os cursores
			super.fecharCursores(resultSet, pstmt);
		}
	}

}
