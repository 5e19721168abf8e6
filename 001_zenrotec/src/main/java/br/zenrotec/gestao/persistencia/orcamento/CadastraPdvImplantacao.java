/*
 * Inserts one row into PDV_VD_DEV_EST_PROD_IMP holding the company, branch, CdVd, CdImp and
 * product codes of a PdvImplantacao, and reports success through a Resultado.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.PdvImplantacao;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastraPdvImplantacao extends ObjetoDAO {


    public CadastraPdvImplantacao(Connection conexao) {
        super(conexao);
    }

    /**
     * Each call sends one statement, so adding several entries takes several calls. Success is set
     * only after execute returns, so a failed insert never yields a Resultado and arrives as a
     * PersistenciaException instead.
     */
    public Resultado addPdvImplantacao(PdvImplantacao pdvImplantacao)
            throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO PDV_VD_DEV_EST_PROD_IMP(CD_EMP,CD_FILIAL,CD_VD,CD_IMP,CD_PROD) ");
            sql.append(" VALUES (?,?,?,?,?)  ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, pdvImplantacao.getCdEmp());
            pstmt.setInt(2, pdvImplantacao.getCdFilial());
            pstmt.setInt(3, pdvImplantacao.getCdVd());
            pstmt.setInt(4, pdvImplantacao.getCdImp());
            pstmt.setInt(5, pdvImplantacao.getCdProd());
            pstmt.execute();
            Resultado resultado = new Resultado();
            resultado.setSucesso(true);
            return resultado;
        } catch (SQLException ex) {
            String acao = "adcionar implantação pdv";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            // resultSet is never assigned in this method and is passed as null.
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
