/*
 * Lists the active payment types from TELE_TIPO_PAG, each mapped by setObjeto into a
 * TipoPgtoTelevendas with its code, description, type and flags. SQL failures are wrapped in a
 * PersistenciaException holding the query text, and the result set and statement are closed in
 * finally.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.TipoPgtoTelevendas;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TipoPgtoTelevendasDAO extends ObjetoDAO {

    public TipoPgtoTelevendasDAO(Connection conexao) {
        super(conexao);
    }

    public List<TipoPgtoTelevendas> getTipoPgtoTelevendas() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            // ISNULL replaces a null TIPO with 'VI' and the alias keeps the column name TIPO, so
            // setTipo receives 'VI' instead of null.
            sql.append(" SELECT CD_TIPO_PAG, DS_TIPO_PAG, ATIVO, ISNULL(TIPO, 'VI') TIPO, AVISTA, MAQUINETA ");
            // Because of this filter every object returned has ativo set to true.
            sql.append(" FROM TELE_TIPO_PAG WHERE ATIVO = 1 ");

            pstmt = this.conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            return this.setObjeto(resultSet);
        } catch (SQLException ex) {
            String acao = "obter tipo de entrega";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Builds one TipoPgtoTelevendas per row and returns an empty list when there are none;
     * getBoolean reads the ATIVO, AVISTA and MAQUINETA flags, a NULL flag becoming false.
     */
    private List<TipoPgtoTelevendas> setObjeto(ResultSet rs) throws SQLException {
        List<TipoPgtoTelevendas> lista = new ArrayList<TipoPgtoTelevendas>();
        while (rs.next()) {
            TipoPgtoTelevendas pgtoTelevendas = new TipoPgtoTelevendas();
            pgtoTelevendas.setCdTipoPag(rs.getInt("CD_TIPO_PAG"));
            pgtoTelevendas.setDsTipoPag(rs.getString("DS_TIPO_PAG"));
            pgtoTelevendas.setAtivo(rs.getBoolean("ATIVO"));
            pgtoTelevendas.setTipo(rs.getString("TIPO"));
            pgtoTelevendas.setAvista(rs.getBoolean("AVISTA"));
            pgtoTelevendas.setMaquineta(rs.getBoolean("MAQUINETA"));

            lista.add(pgtoTelevendas);
        }
        return lista;
    }
}
