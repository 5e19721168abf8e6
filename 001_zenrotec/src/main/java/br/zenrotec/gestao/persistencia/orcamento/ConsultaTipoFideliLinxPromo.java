/*
 * Loads the active card-type rows of glb_tp_fidel_linxpromo for one company and turns each row
 * into a TipoFidelidadeLinxPromo. The public query method builds the statement and runs it on the
 * inherited connection, then passes the open ResultSet to mapear. It closes both in finally,
 * whichever way the method exits. SQL failures are printed to standard output and rethrown as
 * PersistenciaException, carrying the query text.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.TipoFidelidadeLinxPromo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ConsultaTipoFideliLinxPromo extends ObjetoDAO {

    public ConsultaTipoFideliLinxPromo(Connection conexao) {
        super(conexao);
    }

    public List<TipoFidelidadeLinxPromo> getTipoFidelLinxPromoList(int cdEmpresa) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT cd_emp, cd_filial, cd_ctr, cd_tp_cartao, ds_tp_cartao, prefixo_tp_cartao, sts_tp_cartao ");
            sql.append(" FROM glb_tp_fidel_linxpromo ");
            // Only rows whose sts_tp_cartao equals the literal '1' are returned; the company code
            // is the single bound parameter.
            sql.append(" WHERE cd_emp = ? AND sts_tp_cartao = '1'");
            sql.append(" ORDER BY cd_tp_cartao ASC");
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmpresa);
            resultSet = pstmt.executeQuery();
            // mapear must run here, before finally closes the cursor; it returns an empty list,
            // not null, when nothing matches.
            return mapear(resultSet);
        } catch (SQLException ex) {
            String acao = "buscar lista Tipo Fidelidade Linx Promo";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            System.out.println("ERRO: " +acao+ "\r\n" +causa+ "\n\r" + detalhes);
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    private List<TipoFidelidadeLinxPromo> mapear(ResultSet rs) throws SQLException {
        List<TipoFidelidadeLinxPromo> tipoFidelidadeList = new ArrayList<>();
        // Columns are read by name, so the SELECT column order need not match the constructor
        // argument order.
        while (rs.next()) {
            TipoFidelidadeLinxPromo tipo = new TipoFidelidadeLinxPromo(
                rs.getInt("cd_emp"), 
                rs.getInt("cd_filial"), 
                rs.getInt("cd_ctr"), 
                rs.getString("cd_tp_cartao"), 
                rs.getString("ds_tp_cartao"), 
                rs.getString("prefixo_tp_cartao"), 
                rs.getInt("sts_tp_cartao")
            );
            tipoFidelidadeList.add(tipo);
        }
        return tipoFidelidadeList;
    }
}
