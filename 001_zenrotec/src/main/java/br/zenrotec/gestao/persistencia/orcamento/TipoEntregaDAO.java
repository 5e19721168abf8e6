/*
 * Lists the active delivery types from TELE_TIPO_ENTREGA, each mapped by setObjetoTipoEntrega into
 * a TipoEntrega with its code, description, fee, minimum time and default flag. SQL failures are
 * wrapped in a PersistenciaException holding the query, and the result set and statement are
 * closed in finally.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.TipoEntrega;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoEntregaDAO extends ObjetoDAO {

    public TipoEntregaDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * Takes no argument and returns every row with ATIVO = 1; the list is empty when none is
     * active, and with no ORDER BY the order is whatever the database yields.
     */
    public List<TipoEntrega> getTipoEntregaById() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" select CD_TIPO_ENTREGA,DS_TIPO_ENTREGA,TX_ENTREGA,TEMPO_MINIMO, TIPO_PADRAO ");
            sql.append(" from TELE_TIPO_ENTREGA WHERE ATIVO = 1 ");

            pstmt = this.conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            return this.setObjetoTipoEntrega(resultSet);
        } catch (SQLException ex) {
            String acao = "obter tipo de entrega";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        }finally{
            super.fecharCursores(resultSet,pstmt);
        }
    }

    /**
     * Builds one TipoEntrega per row, reading columns by name, so the query must keep selecting
     * all five.
     */
    private List<TipoEntrega> setObjetoTipoEntrega(ResultSet rs) throws SQLException {
        List<TipoEntrega> liTipoEntrega = new ArrayList<TipoEntrega>();
        while (rs.next()) {
            TipoEntrega tipoEntrega = new TipoEntrega();
            tipoEntrega.setCdTipoEnterga(rs.getInt("CD_TIPO_ENTREGA"));
            tipoEntrega.setDsTipoEntrega(rs.getString("DS_TIPO_ENTREGA"));
            // getBigDecimal keeps the fee exact and returns null for a NULL fee, whereas the int
            // and boolean reads below turn NULL into 0 and false.
            tipoEntrega.setTaxaEntrega(rs.getBigDecimal("TX_ENTREGA"));
            tipoEntrega.setTempoMinimo(rs.getInt("TEMPO_MINIMO"));
            tipoEntrega.setTipoPadrao(rs.getBoolean("TIPO_PADRAO"));
            liTipoEntrega.add(tipoEntrega);
        }
        return liTipoEntrega;
    }
}
