/*
 * Reads and writes the stage history of an order in TELE_ORC_ETAPA over the connection inherited
 * from ObjetoDAO, using SQL Server syntax (TOP, GETDATE, SCOPE_IDENTITY). OrcetapaById runs one
 * joined query and hands the cursor to setObjetoOrcetapa, which builds OrcEtapa objects.
 * addOrcetapa first calls the movement validator, then closes the current stage through
 * updateDataEtapa, inserts the new stage and reads back its identity. isEtapaInicializada and
 * updateDataEtapa both treat the row with the highest CD_ORC_ETAPA for an order as its current
 * stage. The query methods wrap any SQLException in a PersistenciaException that carries the
 * action, the cause and the SQL text, and they close their cursors in finally.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Usuario;
import br.zenrotec.orcamento.entidade.televendas.OrcEtapa;
import br.zenrotec.orcamento.entidade.televendas.TipoEtapa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;

/**
 * Define operações de banco de dados para a tabela TELE_ORC_ETAPA.
 *
 */
public class OrcEtapaDAO extends ObjetoDAO {

	/**
	 * Cria um novo agente de persistência de etapas do orçamento.
	 *
	 * @param conexao
	 * conexão a ser utilizada para acesso a base de dados
	 */
	public OrcEtapaDAO(Connection conexao) {
		super(conexao);
	}

	/**
	 * Returns the stages of one order, newest first. The argument is bound to CD_ORC, so it is the
	 * order code, and an order with no matching rows yields an empty list. The inner joins drop
	 * any stage whose stage type, user or stage/type validation row is missing.
	 */
	public Collection<OrcEtapa> OrcetapaById(int cdOrcetapa)
            throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			// consulta
			sql = new StringBuffer();
            sql.append(" SELECT A.CD_ORC_ETAPA,CD_ORC,A.CD_ETAPAS,A.CD_TIPO,C.CD_USU, ");
            // The stage description comes from DS_ETAPA_VALIDACAO and is exposed as DS_ETAPAS, the
            // name that setObjetoOrcetapa reads.
            sql.append(" DTHR_ETAPA,DS_ETAPA_VALIDACAO DS_ETAPAS,C.NM_USU, ");
            // OBS_ETAPA here is the reason description from derived table E, not the stored
            // OBS_ETAPA column, so a stage with no reason row gets null.
            sql.append(" E.DESCRICAO OBS_ETAPA,E.MOTIVO ");
			sql.append(" FROM TELE_ORC_ETAPA A ");
            sql.append(" INNER JOIN TELE_TIPO_ETAPA B ON A.CD_Etapas = B.cd_etapas ");
			sql.append(" INNER JOIN GLB_USU C ON C.CD_USU = A.CD_USU ");
            sql.append(" INNER JOIN TELE_ETAPA_VALIDACAO D ON D.CD_ETAPA=A.CD_ETAPAS AND D.CD_TIPO=A.CD_TIPO ");
            // Derived table E gathers a reason label and a free-text description for each stage
            // from five sources: updates, cancellations, returns, exit returns and pendencies.
            // Because it is a LEFT JOIN, a stage with no reason keeps its row, and a stage matched
            // by two distinct reasons appears twice.
            sql.append(" LEFT JOIN (select CD_ORC_ETAPA,DS_MOTIVO_UPT 'MOTIVO',MOTIVO 'DESCRICAO' ");
            sql.append(" \t\tfrom tele_orc_upt a ");
            sql.append(" \t\tinner join tele_orc_etapa_upt b on a.cd_orc_upt=b.cd_orc_upt ");
            sql.append(" \t\tinner join tele_motivo_upt c on c.cd_motivo_upt=a.cd_motivo_upt ");
            sql.append("               UNION ");
            sql.append("               select CD_ORC_ETAPA,DS_MOTIVO 'MOTIVO',MOTIVO 'DESCRICAO' ");
            sql.append(" \t\tfrom tele_orc_cancel a ");
            sql.append(" \t\tinner join tele_orc_etapa_cancel b on a.cd_cancel=b.cd_cancel ");
            sql.append(" \t\tinner join tele_motivo_cancel c on c.cd_motivo=a.cd_motivo ");
            sql.append("               UNION    ");
            sql.append("               select CD_ORC_ETAPA,DS_MOT_DEV  'MOTIVO',DS_OBSERVACAO'DESCRICAO' ");
            sql.append("               from tele_orc_dev a ");
            sql.append("               inner join tele_orc_etapa_dev b on a.cd_orc_dev=b.cd_orc_dev ");
            sql.append("               inner join tele_motivo_devolucao c on c.cd_mot_dev=a.cd_mot_dev ");
            sql.append("               UNION    ");
            sql.append("               select CD_ORC_ETAPA,C.DS_RETORNO  'MOTIVO',A.DS_RETORNO'DESCRICAO' ");
            sql.append("               from tele_SAIDA_RETORNO a ");
            sql.append("               inner join tele_orc_etapa_RETORNO b on a.cd_SAIDA_RETORNO=b.cd_SAIDA_RETORNO ");
            sql.append("               inner join tele_motivo_RETORNO c on c.cd_RETORNO=a.cd_RETORNO ");
            sql.append("               UNION    ");
            sql.append("               select B.CD_ORC_ETAPA,C.DS_PENDENCIA  'MOTIVO',A.DS_PENDENCIA'DESCRICAO'");
            sql.append("               from tele_PENDENCIA a  ");
            sql.append("               inner join tele_orc_etapa_PENDENCIA b on a.cd_PENDENCIA=b.cd_PENDENCIA  ");
            sql.append("               inner join tele_TIPO_PENDENCIA c on A.cd_TIPO_PENDENCIA=C.cd_PENDENCIA ");

            sql.append(") E ON E.CD_ORC_ETAPA=A.CD_ORC_ETAPA ");
			sql.append(" WHERE CD_ORC = ? ");
			sql.append(" ORDER BY DTHR_ETAPA DESC ");

			pstmt = conexao.prepareStatement(sql.toString());

			// chaves
			pstmt.setInt(1, cdOrcetapa);

			// executa consulta
			resultSet = pstmt.executeQuery();

			// obtem conjunto resultante
            return setObjetoOrcetapa(resultSet);

		} catch (SQLException ex) {
			// erro de acesso a base de dados
			String acao = "obter dados do processo de logística";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			// The SQL text is attached so the failing statement shows in the error.
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;

		} finally {
			// fecha conjunto de resultados
			super.fecharCursores(resultSet, pstmt);
		}
	}

    /**
     * Maps every remaining row of the cursor to an OrcEtapa, with nested TipoEtapa and Usuario
     * objects holding only a code and a name. It leaves the cursor open for the caller to close.
     * An SQL NULL integer column comes back as 0 from getInt.
     */
    public Collection<OrcEtapa> setObjetoOrcetapa(ResultSet rs)
			throws SQLException {

        Collection<OrcEtapa> coOrcEtapa = new ArrayList<OrcEtapa>();

		while (rs.next()) {

            OrcEtapa orcetapa = new OrcEtapa();
            Usuario usuario = new Usuario();
            TipoEtapa etapa = new TipoEtapa();

            etapa.setCdEtapas(rs.getInt("CD_ETAPAS"));
            etapa.setDsEtapas(rs.getString("DS_ETAPAS"));

            usuario.setCdUsu(rs.getInt("CD_USU"));
            usuario.setNmUsu(rs.getString("NM_USU"));

			orcetapa.setCdOrcEtapa(rs.getInt("CD_ORC_ETAPA"));

            orcetapa.setCdTipo(rs.getInt("CD_TIPO"));
            orcetapa.setCdEtapas(etapa);
            orcetapa.setCdUsu(usuario);
            // A fresh calendar in the default time zone tells the driver how to interpret
            // DTHR_ETAPA.
            Calendar cal = new GregorianCalendar();
            orcetapa.setDthrEtapa(rs.getTimestamp("DTHR_ETAPA", cal));
            orcetapa.setObsEtapa(rs.getString("OBS_ETAPA"));
            orcetapa.setMotivo(rs.getString("MOTIVO"));
            coOrcEtapa.add(orcetapa);
		}

        return coOrcEtapa;
	}

    /**
     * Shorthand for a stage that is not the order's first, so the current stage is closed before
     * the insert.
     */
    public synchronized int addOrcetapa(OrcEtapa orcEtapa, int cdOrc)throws AplicacaoException {
        return addOrcetapa(orcEtapa, cdOrc, false);
    }

    /**
     * synchronized serializes calls on this DAO instance, so closing the previous stage and
     * inserting the next one are not interleaved with another caller using the same object.
     */
    public synchronized int addOrcetapa(OrcEtapa orcEtapa, int cdOrc, boolean primeiraEtapa)throws AplicacaoException {

        OrcMovValidacaoDAO orcMovValidacaoDAO = new OrcMovValidacaoDAO(conexao);
        // Validation runs before the try, so anything it throws reaches the caller unwrapped and
        // nothing has been written yet.
        orcMovValidacaoDAO.ValidaMovOrc(cdOrc,orcEtapa.getCdOrcEtapa(),orcEtapa.getCdTipo());

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
            // Stamps DTHR_FIM and CD_USU_RESP_FIM on the order's latest stage. For a first stage
            // there is no such row, and updateDataEtapa would throw because no row changes; the
            // flag skips this step.
            if (!primeiraEtapa) updateDataEtapa(false, cdOrc, orcEtapa.getCdUsu().getCdUsu());

			sql = new StringBuffer();
            sql.append(" insert into Tele_Orc_Etapa(CD_ORC,CD_ETAPAS,CD_TIPO,CD_USU,DTHR_ETAPA,OBS_ETAPA) ");
			sql.append(" values ");
			// The insert and SCOPE_IDENTITY run as one batch, so the identity read back belongs to
			// this insert in this scope.
			sql.append(" (?,?,?,?,?,?); SELECT SCOPE_IDENTITY() AS ID  ");
			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, cdOrc);
			// The incoming getCdOrcEtapa value is stored in CD_ETAPAS, the stage type. The
			// object's field is then overwritten with the new row's identity.
			pstmt.setInt(2, orcEtapa.getCdOrcEtapa());
            pstmt.setInt(3, orcEtapa.getCdTipo());
            pstmt.setInt(4, orcEtapa.getCdUsu().getCdUsu());
            pstmt.setTimestamp(5, super.toTimestamp(orcEtapa.getDthrEtapa()));
            pstmt.setString(6, orcEtapa.getObsEtapa());

            ResultSet generatedKeys = pstmt.executeQuery();

            if (generatedKeys.next()) {
                orcEtapa.setCdOrcEtapa(generatedKeys.getInt(1));
            }
            else {
                // No row means no key was produced. Raising SQLException sends this case through
                // the same wrapping as any other database error.
                throw new SQLException("Não foi possível recuperar código de Pedido");
            }

            return orcEtapa.getCdOrcEtapa();

		} catch (SQLException ex) {
			// erro de acesso a base de dados
			String acao = "adicionar informações da etapa";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;

		} finally {
			// fecha conjunto de resultados
			super.fecharCursores(resultSet, pstmt);
		}
	}

    /**
     * Draws a number by inserting a timestamp row into TELE_ORC_ETAPA_SEQ and returning its
     * identity. Each call adds a row, and the method returns 0 if the SELECT yields no row.
     */
    public int getProximoRegistro() throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
            // consulta
			sql = new StringBuffer();

            sql.append(" INSERT INTO TELE_ORC_ETAPA_SEQ VALUES (GETDATE()); SELECT SCOPE_IDENTITY() AS ID");
			pstmt = conexao.prepareStatement(sql.toString());

			// executa consulta
			resultSet = pstmt.executeQuery();

            return (resultSet.next() ? resultSet.getInt(1) : 0);
		} catch (SQLException ex) {
			// erro de acesso a base de dados
			String acao = "obter próximo registro";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;

		} finally {
			// fecha conjunto de resultados
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Returns true only when the order's latest stage (the highest CD_ORC_ETAPA) has DTHR_INI set.
	 * An order with no stages, or one whose latest stage has not started, gives false.
	 */
	public boolean isEtapaInicializada(int cdOrc)throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
            // consulta
			sql = new StringBuffer();
			sql.append(" SELECT 1 FROM TELE_ORC_ETAPA ");
			sql.append(" WHERE CD_ORC_ETAPA = (SELECT TOP 1 CD_ORC_ETAPA FROM TELE_ORC_ETAPA WHERE CD_ORC = ? ORDER BY CD_ORC_ETAPA DESC) AND NOT DTHR_INI IS NULL");
			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, cdOrc);

			// executa consulta
			resultSet = pstmt.executeQuery();

			return resultSet.next();
		} catch (SQLException ex) {
			// erro de acesso a base de dados
			String acao = "verificar inicialização";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;

		} finally {
			// fecha conjunto de resultados
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Atualiza data da etapa Atual.
	 *
	 * @param inicalizacao
	 * alteração de data de inicialização (true)/finalização (false)
	 * @param cdOrc
	 * código do orçamento
	 * @param cdUsuResp
	 * código do usuário responsável pela alteração
	 */
	public void updateDataEtapa(boolean inicalizacao, int cdOrc, int cdUsuResp)throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		// Both column names come from fixed literals chosen by the flag, so concatenating them
		// into the SQL never inserts caller text. true gives DTHR_INI and CD_USU_RESP_INI; false
		// gives DTHR_FIM and CD_USU_RESP_FIM.
		String column = inicalizacao ? "DTHR_INI" : "DTHR_FIM";
		String columnUsuario = inicalizacao ? "CD_USU_RESP_INI" : "CD_USU_RESP_FIM";

		try {
			// atualiza data e responsável da última etapa do orçamento
			sql = new StringBuffer();
			sql.append(" UPDATE TELE_ORC_ETAPA ");
			sql.append("    SET ").append(column).append(" = GETDATE(), ");
			sql.append("        ").append(columnUsuario).append(" = ?");
			// Targets the order's latest stage. The subquery and the outer CD_ORC check each need
			// the order code.
			sql.append(" WHERE CD_ORC_ETAPA = (SELECT TOP 1 CD_ORC_ETAPA FROM TELE_ORC_ETAPA WHERE CD_ORC = ? ORDER BY CD_ORC_ETAPA DESC)");
			sql.append(" AND CD_ORC = ? ");
			pstmt = conexao.prepareStatement(sql.toString());

			// Placeholder order is the responsible user, then the order code for the subquery,
			// then the order code for the outer filter. For cdOrc 10 and user 3, the newest stage
			// of order 10 gets GETDATE() and 3.
			pstmt.setInt(1, cdUsuResp);
			pstmt.setInt(2, cdOrc);
			pstmt.setInt(3, cdOrc);

			// Zero rows updated, as for an order with no stages, becomes an error instead of
			// passing silently.
			if (pstmt.executeUpdate() < 1) {
				// registro não alterado: exceção
				throw new SQLException(column + " não alterado");
			}

		} catch (SQLException ex) {
			// erro de acesso a base de dados
			String acao = "alterar data " + column;
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao,
					causa, detalhes);
			throw excecao;

		} finally {
			// fecha conjunto de resultados
			super.fecharCursores(resultSet, pstmt);
		}
	}
}
