/*
 * Reads, inserts and deletes card payment data for telesales order payments in
 * tele_orc_pag_cartao. Reading joins the card-type table, so each returned OrcPagCartao carries a
 * TipoCartao with its code and description. Inserting takes a card from an OrcPag's card
 * collection and ties it to that payment's id, and deleting removes cards through the payments of
 * an order. Every method uses a prepared statement on the inherited connection, wraps a
 * SQLException in a PersistenciaException holding the SQL text, and closes the cursor and
 * statement in finally.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.NegocioException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.OrcPag;
import br.zenrotec.orcamento.entidade.televendas.OrcPagCartao;
import br.zenrotec.orcamento.entidade.televendas.TipoCartao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrcPagCartaoDAO extends ObjetoDAO {

    public OrcPagCartaoDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * Returns all cards of one payment id, or an empty list when there are none. Because of the
     * inner join, a card whose type code has no row in TELE_TIPO_CARTAO is left out.
     */
    public List<OrcPagCartao> OrcPagCartaoById(int cdOrcPag) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT A.NR_CARTAO, A.CD_SEGURANCA, A.VALIDADE, A.CD_ORC_PAG_CARTAO, A.CD_TIPO_CARTAO, ");
            sql.append(" A.CD_ORC_PAG, B.DS_TIPO_CARTAO, A.NR_AUTORIZACAO ");
            sql.append("   FROM TELE_ORC_PAG_CARTAO A INNER JOIN ");
            sql.append("        TELE_TIPO_CARTAO B ON B.CD_TIPO_CARTAO = A.CD_TIPO_CARTAO  ");
            sql.append("  WHERE CD_ORC_PAG = ? ");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdOrcPag);
            resultSet = pstmt.executeQuery();
            return setObjetoOrcPagCartao(resultSet);

        } catch (SQLException ex) {
            String acao = "obter informações de pagamento em cartão";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The selected CD_ORC_PAG column is not read here; only the card fields and the joined type
     * are copied into each object.
     */
    private List<OrcPagCartao> setObjetoOrcPagCartao(ResultSet rs) throws SQLException {
        List<OrcPagCartao> coOrcCartao = new ArrayList<OrcPagCartao>();
        while (rs.next()) {
            OrcPagCartao orcPagCartao = new OrcPagCartao();
            // A new TipoCartao per row holds the joined code and description, so no two returned
            // cards share a type instance.
            TipoCartao tipoCartao = new TipoCartao();
            tipoCartao.setCdTipoCartao(rs.getInt("CD_TIPO_CARTAO"));
            tipoCartao.setDsTipoCartao(rs.getString("DS_TIPO_CARTAO"));

            orcPagCartao.setNrCartao(rs.getString("NR_CARTAO"));
            orcPagCartao.setCdSeguranca(rs.getString("CD_SEGURANCA"));
            orcPagCartao.setValidade(rs.getString("VALIDADE"));
            orcPagCartao.setCdOrcPagCartao(rs.getInt("CD_ORC_PAG_CARTAO"));
            orcPagCartao.setNrAutorizacao(rs.getString("NR_AUTORIZACAO"));
            orcPagCartao.setCdTipoCartao(tipoCartao);
            coOrcCartao.add(orcPagCartao);
        }
        return coOrcCartao;
    }

    /**
     * Inserts at most one card. If the OrcPag has an empty card collection, nothing is inserted
     * and the method still returns success.
     */
    public Resultado addOrcPagCartao(OrcPag orcPag) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        String acao = "adicionar informações de pagamento em cartão";
        try {
            sql = new StringBuffer();
            sql.append(" insert into tele_orc_pag_cartao(NR_CARTAO,CD_SEGURANCA,VALIDADE,CD_TIPO_CARTAO,CD_ORC_PAG,NR_AUTORIZACAO) ");
            sql.append(" values ");
            sql.append(" (?,?,?,?,?,?) ");

            pstmt = conexao.prepareStatement(sql.toString());

            // Only the first card of the collection is recorded
            Iterator iterator = orcPag.getOrcPagCartaoCollection().iterator();
            if (iterator.hasNext()) {
                OrcPagCartao orcPagCartao = (OrcPagCartao) iterator.next();
                // A null card, or an empty number or expiry date, stops the insert with a
                // NegocioException, which is not caught here and reaches the caller as is. The
                // check calls equals on these getters, so the number and the expiry date must be
                // non-null.
                if (orcPagCartao == null || orcPagCartao.getNrCartao().equals("") || orcPagCartao.getValidade().equals("")) {
                    throw new NegocioException(acao, "informações do cartão imcompletas");
                }
                pstmt.setString(1, orcPagCartao.getNrCartao());
                pstmt.setString(2, orcPagCartao.getCdSeguranca());
                pstmt.setString(3, orcPagCartao.getValidade());
                // The type code is read from the nested TipoCartao, so the card must carry one.
                pstmt.setInt(4, orcPagCartao.getCdTipoCartao().getCdTipoCartao());
                // The foreign key is the id of the payment passed in, not a value stored on the
                // card.
                pstmt.setInt(5, orcPag.getCdOrcPag());
                pstmt.setString(6, orcPagCartao.getNrAutorizacao());
                pstmt.execute();
            }

            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;

        } catch (SQLException ex) {
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * The argument is compared with cd_orc in tele_orc_pag, so this deletes the cards of every
     * payment of that order. Deleting zero rows is not an error and still yields success.
     */
    public Resultado delOrcPagCartao(int cdOrcPag) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" delete from tele_orc_pag_cartao ");
            sql.append(" where CD_ORC_PAG in ( select cd_orc_pag from tele_orc_pag where cd_orc = ? ) ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdOrcPag);
            pstmt.execute();

            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;

        } catch (SQLException ex) {
            // The action text is empty here, so the resulting PersistenciaException names no
            // action.
            String acao = "";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
