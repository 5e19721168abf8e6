package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.OrcamentoLinxPromo;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads and updates the loyalty card fields of a budget in EST_ORC_LINX_PROMO, keyed by company,
 * branch and budget code. The SQL is built from the column constants, so renaming a constant
 * changes both the query and the result-set lookup.
 */
public class OrcamentoLinxPromoDAO extends ObjetoDAO {

    private static final String SELECT = "SELECT ";
    private static final String UPDATE = "UPDATE ";
    private static final String FROM = " FROM ";
    private static final String WHERE = " WHERE ";
    private static final String AND = " AND ";
    private static final String SET = " SET ";
    //NOMES DE ENTIDADE
    private static final String EST_ORC_LINX_PROMO = "EST_ORC_LINX_PROMO";

    //NOMES DE COLUNAS
    private static final String CD_EMP = "CD_EMP";
    private static final String CD_FILIAL = "CD_FILIAL";
    private static final String CD_ORC = "CD_ORC";
    private static final String NR_CARTAO_LINX_PROMO = "NR_CARTAO_LINX_PROMO";
    private static final String NR_CARTAO_FIDELIDADE = "NR_CARTAO_FIDELIDADE";
    private static final String CD_CTR_GLB_TP_FIDEL_LINXPROMO = "CD_CTR_GLB_TP_FIDEL_LINXPROMO";

    public OrcamentoLinxPromoDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * Método para obter orçamentos linx promo dados os parâmetros
     *
     * @param cdEmp Código da empresa
     * @param cdFilial Código da filial
     * @param cdOrc Código do orçamento
     * @return Lista de objetos OrcamentoLinxPromo
     * @throws AplicacaoException
     */
    public List<OrcamentoLinxPromo> getOrcamentosLinxPromo(int cdEmp, int cdFilial, int cdOrc)
            throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            // The buffer is assigned before any statement work, so the catch block can report the
            // SQL text when prepare or execute fails.
            sql = getSqlBuscar();
            // The parameter index follows the order of the placeholders in getSqlBuscar: company,
            // branch, budget. Reordering one side without the other binds the values to the wrong
            // columns.
            int i = 1;
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(i++, cdEmp);
            pstmt.setInt(i++, cdFilial);
            pstmt.setInt(i++, cdOrc);

            rs = pstmt.executeQuery();

            return getListaOrcamentoLinxPromo(rs);

        } catch (SQLException ex) {
            String acao = "buscar lista de ORC_LINX_PROMO";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(rs, pstmt);
        }
    }

    /**
     * Método gera o SQL de consulta de orçamento linx promo
     *
     * @return StringBuffer contendo o SQL de consulta
     */
    private StringBuffer getSqlBuscar() {
        StringBuffer sql = new StringBuffer();
        sql.append(SELECT);
        sql.append(CD_ORC + ", ");
        sql.append(CD_EMP + ", ");
        sql.append(CD_FILIAL + ", ");
        sql.append(NR_CARTAO_LINX_PROMO + ", ");
        sql.append(NR_CARTAO_FIDELIDADE + ", ");
        // This last column has no trailing comma, because FROM follows directly.
        sql.append(CD_CTR_GLB_TP_FIDEL_LINXPROMO);
        sql.append(FROM + EST_ORC_LINX_PROMO);
        sql.append(WHERE + CD_EMP + " = ? ");
        sql.append(AND + CD_FILIAL + " = ? ");
        sql.append(AND + CD_ORC + " = ? ");

        return sql;
    }

    /**
     * Obtém lista de orçamentos linx promo
     *
     * @param rs Resultado da consulta
     * @return Lista de objetos OrcamentoLinxPromo
     * @throws SQLException
     */
    private List<OrcamentoLinxPromo> getListaOrcamentoLinxPromo(ResultSet rs) throws SQLException {
        List<OrcamentoLinxPromo> lista = new ArrayList<OrcamentoLinxPromo>();

        while (rs.next()) {
            OrcamentoLinxPromo orcLinxPromo = new OrcamentoLinxPromo();
            orcLinxPromo.setCdEmp(rs.getInt(CD_EMP));
            orcLinxPromo.setCdFilial(rs.getInt(CD_FILIAL));
            orcLinxPromo.setCdOrc(rs.getInt(CD_ORC));
            orcLinxPromo.setNrCartaoLinxPromo(rs.getString(NR_CARTAO_LINX_PROMO));
            orcLinxPromo.setNrCartaoFidelidade(rs.getString(NR_CARTAO_FIDELIDADE));
            // getInt returns 0 for a SQL NULL, so a missing type code arrives as 0.
            orcLinxPromo.setCdCtrGlbTpFidelLinxpromo(rs.getInt(CD_CTR_GLB_TP_FIDEL_LINXPROMO));
            lista.add(orcLinxPromo);
        }
        return lista;
    }

    /**
     * Método para atualizar o número do cartão linx promo
     *
     * @param orcamento Orçamento linx promo a ser atualizado
     * @throws PersistenciaException
     */
    public void atualizarNrCartaoLinxPromo(OrcamentoLinxPromo orcamento) throws PersistenciaException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        // No result set is opened by an UPDATE. This variable stays null and is passed only so the
        // shared close call has the same shape.
        ResultSet resultSet = null;

        try {
            sql = getSqlAtualizarNrCartaoLinxPromo();
            pstmt = this.conexao.prepareStatement(sql.toString());

            int i = 1;

            // The binding order must follow the SET clause first and then the WHERE keys, as built
            // in getSqlAtualizarNrCartaoLinxPromo.
            pstmt.setString(i++, orcamento.getNrCartaoLinxPromo());
            pstmt.setInt(i++, orcamento.getCdEmp());
            pstmt.setInt(i++, orcamento.getCdFilial());
            pstmt.setInt(i++, orcamento.getCdOrc());

            pstmt.execute();
        } catch (SQLException ex) {

            String acao = "atualizar número do cartão linx promo do orçamento linx promo";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Método gera o SQL de alteração do número do cartão linx promo
     *
     * @return StringBuffer contendo o SQL de alteração
     */
    private StringBuffer getSqlAtualizarNrCartaoLinxPromo() {
        StringBuffer sql = new StringBuffer();
        sql.append(UPDATE + EST_ORC_LINX_PROMO);
        sql.append(SET + NR_CARTAO_LINX_PROMO + " = ?");
        sql.append(WHERE + CD_EMP + " = ? ");
        sql.append(AND + CD_FILIAL + " = ? ");
        sql.append(AND + CD_ORC + " = ?");

        return sql;
    }

    /**
     * Método para atualizar o número do cartão fidelidade
     *
     * @param orcamento Orçamento linx promo a ser atualizado
     * @throws PersistenciaException
     */
    public void atualizarNrCartaoFidelidade(OrcamentoLinxPromo orcamento) throws PersistenciaException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = getSqlAtualizarNrCartaoFidelidade();
            pstmt = this.conexao.prepareStatement(sql.toString());

            int i = 1;

            // The five placeholders are bound as card number, type code, company, branch, budget,
            // the same order as the SQL below.
            pstmt.setString(i++, orcamento.getNrCartaoFidelidade());
            pstmt.setInt(i++, orcamento.getCdCtrGlbTpFidelLinxpromo());
            pstmt.setInt(i++, orcamento.getCdEmp());
            pstmt.setInt(i++, orcamento.getCdFilial());
            pstmt.setInt(i++, orcamento.getCdOrc());

            pstmt.execute();
        } catch (SQLException ex) {

            String acao = "atualizar número do cartão fidelidade do orçamento linx promo";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null) ? sql.toString() : null;
            throw new PersistenciaException(ex, acao, causa, detalhes);

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Método gera o SQL de alteração do orçamento linx promo
     *
     * @return StringBuffer contendo o SQL de alteração
     */
    private StringBuffer getSqlAtualizarNrCartaoFidelidade() {
        StringBuffer sql = new StringBuffer();
        sql.append(UPDATE + EST_ORC_LINX_PROMO);
        // A comma separates the two SET columns. The WHERE fragment supplies its own leading
        // space.
        sql.append(SET + NR_CARTAO_FIDELIDADE + " = ?, ");
        sql.append(CD_CTR_GLB_TP_FIDEL_LINXPROMO + " = ?");
        sql.append(WHERE + CD_EMP + " = ? ");
        sql.append(AND + CD_FILIAL + " = ? ");
        sql.append(AND + CD_ORC + " = ?");

        return sql;
    }

}
