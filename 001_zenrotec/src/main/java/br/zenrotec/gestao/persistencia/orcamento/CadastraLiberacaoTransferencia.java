/*
 * Records a transfer release in EST_PROD_REQ_TRANSF_LIB and then hands the same object to the item
 * DAO. Before the insert, addliberaTransferencia fills in the object's request number, cancel flag
 * and registration date. The request number comes from getNextLibTransferencia, which takes the
 * current maximum for the company and branch and adds one. Both methods share the connection given
 * at construction and wrap SQL errors in PersistenciaException.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.LiberacaoTransferencia;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class CadastraLiberacaoTransferencia extends ObjetoDAO {

    public CadastraLiberacaoTransferencia(Connection conexao) {
        super(conexao);
    }

    public Resultado addliberaTransferencia(LiberacaoTransferencia libTransferencia) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            // The number is computed per CD_EMP and CD_FILIAL pair, so the same CD_REQ can appear
            // under different branches.
            libTransferencia.setCdReq(getNextLibTransferencia(libTransferencia.getCdEmp(), libTransferencia.getCdFilial()));
            libTransferencia.setStsCancel(0);
            libTransferencia.setDtCad(new Date());

            sql = new StringBuffer();
            sql.append(" INSERT INTO EST_PROD_REQ_TRANSF_LIB(CD_EMP,CD_FILIAL,CD_REQ,CD_FILIAL_DEST,CD_USU,DT_CAD,STS_CANCEL) ");
            sql.append(" VALUES(?,?,?,?,?,?,?)");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, libTransferencia.getCdEmp());
            pstmt.setInt(2, libTransferencia.getCdFilial());
            pstmt.setInt(3, libTransferencia.getCdReq());
            pstmt.setInt(4, libTransferencia.getCdFilialDest());
            pstmt.setInt(5, libTransferencia.getCdUsu());
            // Only the date part of the registration timestamp is stored, converted by the base
            // class helper.
            pstmt.setDate(6, super.toSqlDate(libTransferencia.getDtCad()));
            pstmt.setInt(7, libTransferencia.getStsCancel());
            // An INSERT returns no rows, so it runs through executeUpdate (executeQuery is refused
            // by the driver for a statement that returns no rows).
            pstmt.executeUpdate();

            // Runs after the header insert on the same connection. It receives the object carrying
            // the assigned CD_REQ, the cancel flag 0 and the date.
            CadastraLiberacaoTransferenciaItens cadLibTrans = new CadastraLiberacaoTransferenciaItens(conexao);
            cadLibTrans.addliberaTransferenciaIens(libTransferencia);

            return new Resultado();
        } catch (SQLException ex) {
            String acao = "adicionar liberação transferência";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao =
                    new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Returns the highest CD_REQ for the company and branch plus one. For example, a maximum of 17
     * gives 18. With no rows, MAX is null and COALESCE substitutes 2, so the first number is 3.
     */
    private int getNextLibTransferencia(int cdEmp, int cdFilial) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();

            sql.append("SELECT COALESCE(MAX(CD_REQ),2) FROM EST_PROD_REQ_TRANSF_LIB WHERE CD_EMP=? AND CD_FILIAL=?");

            pstmt = conexao.prepareStatement(sql.toString());

            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdFilial);

            resultSet = pstmt.executeQuery();

            // The aggregate query yields a row even for an empty match, so the zero default only
            // matters if no row is returned at all, in which case the result is 1.
            int proximoRegistro = 0;
            if (resultSet.next()) {
                proximoRegistro = resultSet.getInt(1);
            }

            return ++proximoRegistro;
        } catch (SQLException ex) {
            String acao = "obeter próximo registro para liberação de transferência";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao =
                    new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
