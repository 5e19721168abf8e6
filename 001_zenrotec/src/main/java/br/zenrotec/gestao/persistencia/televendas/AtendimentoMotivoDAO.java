/*
 * Reads and writes the call motive rows of a televendas attendance in TELE_ATENDIMENTO_MOTIVO. The
 * lookup maps every matching row through setObjetoAtendimentoMotivo into a list. The insert writes
 * one row for an attendance whose code the caller must already have set on the entity, as
 * AtendimentoDAO does before calling it. SQL errors are wrapped in PersistenciaException with the
 * statement text, and cursors are closed by the base class in finally blocks.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.AtendimentoMotivo;
import br.zenrotec.orcamento.entidade.televendas.MotivoLigacao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

public class AtendimentoMotivoDAO extends ObjetoDAO {

    public AtendimentoMotivoDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * The argument is compared with CD_ATENDIMENTO, so the result holds every motive row of one
     * attendance, in no set order. An attendance without motives gives an empty list, never null.
     */
    public Collection<AtendimentoMotivo> AtendimentoMotivoById(int cdAtendimentoMotivo) throws AplicacaoException {
         StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_MOTIVO,DESCRICAO,CD_ATENDIMENTO ");
            sql.append(" FROM TELE_ATENDIMENTO_motivo ");
            sql.append(" WHERE CD_ATENDIMENTO = ? ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdAtendimentoMotivo);
            resultSet = pstmt.executeQuery();
            return setObjetoAtendimentoMotivo(resultSet);
        } catch (SQLException ex) {
            String acao = "obter motivo de atendimento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
                    super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Drains the cursor completely. Each row becomes one AtendimentoMotivo whose MotivoLigacao
     * carries only the motive code, without any other data of the motive itself.
     */
    public Collection<AtendimentoMotivo> setObjetoAtendimentoMotivo(ResultSet rs) throws SQLException {
        Collection<AtendimentoMotivo> coAtendimentoMotivo = new ArrayList<AtendimentoMotivo>();
        while (rs.next()) {
        AtendimentoMotivo atendimentoMotivo = new AtendimentoMotivo();
        MotivoLigacao motivoLigacao = new MotivoLigacao();
        motivoLigacao.setCdMotivo(rs.getInt("CD_MOTIVO"));
        atendimentoMotivo.setCdMotivo(motivoLigacao);
        atendimentoMotivo.setDescricao(rs.getString("DESCRICAO"));
        atendimentoMotivo.setCdAtendimento(rs.getInt("CD_ATENDIMENTO"));
        coAtendimentoMotivo.add(atendimentoMotivo);
        }
        return coAtendimentoMotivo;
    }

    /**
     * Needs a non-null MotivoLigacao on the entity, since its code is read for the first
     * parameter. Duplicates are not singled out: every SQLException, including a repeated key, is
     * wrapped and thrown. A returned result therefore always means the row was written.
     */
    public Resultado addAtendimentoMotivo(AtendimentoMotivo atendimentoMotivo) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO TELE_ATENDIMENTO_MOTIVO(CD_MOTIVO,DESCRICAO,CD_ATENDIMENTO) ");
            sql.append(" VALUES (?,?,?) ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, atendimentoMotivo.getCdMotivo().getCdMotivo());
            pstmt.setString(2, atendimentoMotivo.getDescricao());
            pstmt.setInt(3, atendimentoMotivo.getCdAtendimento());
            pstmt.execute();
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        } catch (SQLException ex) {
            String acao = "adicionar motivo de atendimento";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
                    super.fecharCursores(resultSet, pstmt);
        }
    }   

}
