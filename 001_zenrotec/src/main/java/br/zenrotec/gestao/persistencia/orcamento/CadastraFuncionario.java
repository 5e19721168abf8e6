/*
 * Reads employee records joined to their job role and turns them into Funcionario objects, then
 * attaches the list of branches the employee's user may access. The two lookup methods each run
 * one query, hand the cursor to setObjetoFuncionario to map the first row, and then call
 * getFiliaisAcesso with the mapped object, so that method depends on the user code already being
 * filled in. getUsuarioBiometria separately lists employees that have a biometric value. SQL
 * failures are wrapped in PersistenciaException with the SQL text as detail, and cursors are
 * always handed back to the base class in finally.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Funcionario;
import br.zenrotec.orcamento.entidade.Usuario;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CadastraFuncionario extends ObjetoDAO {

    public CadastraFuncionario(Connection conexao) {
        super(conexao);
    }

    /**
     * Looks up the employee linked to user code cdUsu. Unlike getFuncionarioById, it applies no
     * role, status or branch filter, so any matching employee is returned.
     */
    public Funcionario getFuncionarioByCdUsu(int cdUsu) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_FUN,FP_FUNC.NM_FUN, FP_FUNC.STS_FUN, FP_CARGO.TP_CARGO,PERC_DESC");
            sql.append(" ,FP_FUNC.SENHA,CD_FUNC_USU, FP_FUNC.USU_NM_FARM_POPULAR, FP_FUNC.USU_SH_FARM_POPULAR, LIBERA_DESC ");
            sql.append(" FROM FP_FUNC ");
            sql.append(" INNER JOIN FP_CARGO ON FP_FUNC.CD_EMP = FP_CARGO.CD_EMP AND FP_FUNC.CD_CARGO = FP_CARGO.CD_CARGO ");
            sql.append(" WHERE CD_FUNC_USU = ? ");

            // The user code is bound as a parameter, so the SQL text stays the same for every call
            // and is what ends up in the exception detail.
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdUsu);

            resultSet = pstmt.executeQuery();
            // When no row matches, setObjetoFuncionario returns null, which is raised as an
            // SQLException as in getFuncionarioById.
            Funcionario funcionario = setObjetoFuncionario(resultSet);
            if (funcionario == null) {
                throw new SQLException("Funcionário não encontrado");
            }
            // Must run after the row is mapped, because the branch query is keyed by the user code
            // that setObjetoFuncionario copies from CD_FUNC_USU.
            funcionario.setFiliais(getFiliaisAcesso(funcionario));

            return funcionario;
        } catch (SQLException ex) {
            String acao = "obter dados do funcionário";
            String causa = "Erro de comando SQL";
            // sql is null only if the failure came before the buffer was created, so the detail is
            // left null in that case.
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            // Runs on success and on error, so the result set and statement are always passed back
            // to the base class, even when the not-found exception is thrown.
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Returns the employee only if all of these hold: code cdfun, a role type of 1, 5 or 6,
     * STS_FUN other than 1, a linked GLB_USU row, and access to branch cdFilial in GLB_USU_FILIAL.
     * If any of them fails, no row comes back and the not-found SQLException is raised.
     */
    public Funcionario getFuncionarioById(int cdfun, int cdFilial) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_FUN,FP_FUNC.NM_FUN, FP_FUNC.STS_FUN, FP_CARGO.TP_CARGO,PERC_DESC");
            sql.append(" ,FP_FUNC.SENHA,CD_FUNC_USU, FP_FUNC.USU_NM_FARM_POPULAR, FP_FUNC.USU_SH_FARM_POPULAR, FP_FUNC.LIBERA_DESC ");
            sql.append("   FROM FP_FUNC INNER JOIN");
            sql.append("        FP_CARGO ON ");
            sql.append("           FP_FUNC.CD_EMP = FP_CARGO.CD_EMP AND ");
            sql.append("           FP_FUNC.CD_CARGO = FP_CARGO.CD_CARGO AND ");
            sql.append("           FP_CARGO.TP_CARGO IN (1,5,6) AND FP_FUNC.STS_FUN <> 1 ");
            sql.append("        INNER JOIN GLB_USU ON ");
            sql.append("              FP_FUNC.CD_FUNC_USU = GLB_USU.CD_USU ");
            sql.append("        INNER JOIN GLB_USU_FILIAL ON ");
            sql.append("              GLB_USU.CD_USU = GLB_USU_FILIAL.CD_USU ");
            // Filtering on GLB_USU_FILIAL.CD_FILIAL turns the branch join into an access check.
            // The full branch list is still loaded afterwards by getFiliaisAcesso.
            sql.append(" WHERE FP_FUNC.CD_FUN = ? AND GLB_USU_FILIAL.CD_FILIAL = ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdfun);
            pstmt.setInt(2, cdFilial);

            resultSet = pstmt.executeQuery();
            Funcionario funcionario = setObjetoFuncionario(resultSet);
            if (funcionario == null) {
                throw new SQLException("Funcionário não encontrado");
            }
            funcionario.setFiliais(getFiliaisAcesso(funcionario));

            return funcionario;
        } catch (SQLException ex) {
            String acao = "obter dados do funcionário";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Advances the cursor once and maps only that row; any further rows are ignored. It returns
     * null when the cursor is empty, which callers must check. Both lookup queries select the same
     * column names, which is what lets them share this mapper.
     */
    public Funcionario setObjetoFuncionario(ResultSet rs) throws SQLException {
        Funcionario funcionario = null;
        if (rs.next()) {
            funcionario = new Funcionario();
            funcionario.setCdFun(rs.getInt("CD_FUN"));
            funcionario.setNmFunc(rs.getString("NM_FUN"));
            funcionario.setStsFun(rs.getInt("STS_FUN"));
            funcionario.setTpCargo(rs.getInt("TP_CARGO"));
            funcionario.setPercDesc(rs.getBigDecimal("PERC_DESC"));
            funcionario.setSenha(rs.getString("SENHA"));
            funcionario.setCdUsu(rs.getInt("CD_FUNC_USU"));
            funcionario.setSenhaFarmaciaPopular(rs.getString("USU_SH_FARM_POPULAR"));
            funcionario.setUsuarioFarmaciaPopular(rs.getString("USU_NM_FARM_POPULAR"));
            // Only a stored 1 enables discount release. Any other value, and a SQL NULL (read by
            // getInt as 0), gives false.
            funcionario.setLiberaDesconto(rs.getInt("LIBERA_DESC")==1);
        }

        return funcionario;
    }

    /**
     * Collects every CD_FILIAL granted to the employee's user code, in the order the database
     * returns them. It returns an empty list, not null, when the user has no branch rows.
     */
    private List<Integer> getFiliaisAcesso(Funcionario funcionario) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = new StringBuffer();
            sql.append("SELECT CD_FILIAL ");
            sql.append("FROM GLB_USU_FILIAL ");
            sql.append("WHERE CD_USU = ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, funcionario.getCdUsu());
            resultSet = pstmt.executeQuery();
            List<Integer> filiais = new ArrayList<Integer>();

            while (resultSet.next()) {
                filiais.add(resultSet.getInt(1));
            }

            return filiais;
        } catch (SQLException ex) {
            String acao = "obter filiais de acesso do funcionário";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Lists employees whose BIOMETRIA is not an empty string, limited by the same role type and
     * status filter as getFuncionarioById. The result is empty when none match.
     */
    public Collection<Usuario> getUsuarioBiometria() throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        Collection<Usuario> usuario = new ArrayList<Usuario>();
        try {
            sql = new StringBuffer();
            sql.append(" SELECT CD_FUN,FP_FUNC.NM_FUN AS NM_FUN, BIOMETRIA ");
            sql.append(" FROM FP_FUNC INNER JOIN ");
            sql.append(" GLB_USU USU ON USU.CD_USU = FP_FUNC.CD_FUNC_USU INNER JOIN ");
            sql.append(" FP_CARGO ON FP_FUNC.CD_EMP = FP_CARGO.CD_EMP AND ");
            sql.append(" FP_FUNC.CD_CARGO = FP_CARGO.CD_CARGO AND ");
            sql.append(" FP_CARGO.TP_CARGO IN (1,5,6) AND FP_FUNC.STS_FUN <> 1 ");
            sql.append(" WHERE BIOMETRIA <> '' ");
            
            pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();
            while (resultSet.next()) {
                Usuario usuarioBiometria = new Usuario(resultSet.getInt("CD_FUN"));
                // Keeps the first row for each Usuario that contains() treats as already present
                // and skips later ones. The name and biometric value are set only for the object
                // that is kept.
                if (!usuario.contains(usuarioBiometria)) {
                    usuarioBiometria.setNmUsu(resultSet.getString("NM_FUN"));
                    usuarioBiometria.setBiometria(resultSet.getString("BIOMETRIA"));
                    usuario.add(usuarioBiometria);
                }
                
            }

            return usuario;
        } catch (SQLException ex) {
            String acao = "obter filiais de acesso do funcionário";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
