/*
 * Reads configuration values stored as key/value rows. consultar loads every row of
 * PRC_FILIAL_CONFIG for a company and branch and maps them onto a ParAplicacao by reflection,
 * where each key becomes a field name and that field's type picks the setter and the value
 * conversion. getParamFilial and getParamEmpresa read a single key from the branch or company
 * table. The generic getParamEmpresa then converts that text according to the type of a default
 * value.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.Utils;
import br.zenrotec.orcamento.entidade.ParAplicacao;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CadastraParAplicacao extends ObjetoDAO {
    public CadastraParAplicacao(Connection conexao) {
        super(conexao);
    }
    
    /**
     * Returns a new ParAplicacao even when no rows match, in which case no setter is called on it.
     */
    public ParAplicacao consultar(int codigoFilial, int cdEmp) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("SELECT * FROM PRC_FILIAL_CONFIG WHERE CD_EMP = ? AND CD_FILIAL = ?");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, codigoFilial);
            resultSet = pstmt.executeQuery();
            return mapear(resultSet);
        } catch (SQLException ex) {
            String acao = "consultar parâmetros do sistema";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    private ParAplicacao mapear(ResultSet rs) throws SQLException {
        ParAplicacao parAplicacao = new ParAplicacao();
        while (rs.next()) {
            String nomeParametro = rs.getString("CD_CHAVE");
            String valorParametro = rs.getString("VALOR");


            // Null or empty values are skipped, leaving that field untouched.
            if (valorParametro == null || valorParametro.isEmpty()) {
                continue;
            }

            try {
                //montando nome do parametro
                String method = Utils.getCamelCase(nomeParametro, "_");

                //verificando tipo do parametro
                Class clazz = ParAplicacao.class.getDeclaredField(method).getType();
                Method metodo = Utils.getSetMetodo(method, ParAplicacao.class, clazz);

                // enums são gravados pelo ordinal
                if (clazz.isEnum()) {
                    // Enum values are stored as ordinals: a value of "2" selects the third
                    // constant. A number outside the range matches no constant, so the setter is
                    // not called.
                    int code = (Integer) Utils.cast(Integer.class, valorParametro);
                    List asList = Arrays.asList(clazz.getEnumConstants());
                    for (Iterator<Enum> it = asList.iterator(); it.hasNext();) {
                        Enum object = it.next();

                        if (object.ordinal() == code) {
                            metodo.invoke(parAplicacao, object);
                        }
                    }
                } else {
                    metodo.invoke(parAplicacao, Utils.cast(clazz, valorParametro));
                }
            } catch (Exception ex) {
            }
        }
        return parAplicacao;
    }

        public String getParamFilial(int cdEmp, int codigoFilial, String chave) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            // ISNULL around the subquery makes the outer SELECT always return one row, so a
            // missing key or a stored NULL comes back as an empty string rather than null. More
            // than one matching row makes the subquery fail with an SQLException.
            sql.append("SELECT ISNULL((SELECT VALOR FROM PRC_FILIAL_CONFIG WHERE CD_EMP = ? AND CD_FILIAL = ? AND CD_CHAVE = ?), '') VALOR ");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, codigoFilial);
            pstmt.setString(3, chave);
            resultSet = pstmt.executeQuery();
            // The null branch is reached only if the query returns no row at all.
            return resultSet.next()?resultSet.getString("VALOR"):null;
        } catch (SQLException ex) {
            String acao = "consultar parâmetros do sistema";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

        public String getParamEmpresa(int cdEmp, String chave) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            // Same single-row pattern as getParamFilial, run against the company-level table.
            sql.append("SELECT ISNULL((SELECT VALOR FROM PRC_EMP_CONFIG WHERE CD_EMP = ? AND CD_CHAVE = ?),'') VALOR");
            pstmt = this.conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setString(2, chave);
            resultSet = pstmt.executeQuery();
            return resultSet.next()?resultSet.getString("VALOR"):null;
        } catch (SQLException ex) {
            String acao = "consultar parâmetros do sistema";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

        /**
         * Only Integer defaults are converted; any other T receives the raw string through an
         * unchecked cast. With default 5, a stored "12" gives 12 and "abc" gives 5. A missing key
         * gives "", which also fails parsing and so gives 5.
         */
        public <T> T getParamEmpresa(int cdEmp, String chave, T defaultValue) throws AplicacaoException {
        String valor = getParamEmpresa(cdEmp, chave);
            if(valor != null) {
                if(defaultValue instanceof Integer) {
                    try {
                        return (T) Integer.valueOf(valor);
                    } catch (NumberFormatException e) {
                        return defaultValue;
                    }
                }

                // With a String default, a missing key comes back from getParamEmpresa as "", so
                // the result here is "" and not defaultValue.
                return (T) valor;
            }

            // Reached only when getParamEmpresa returns null, which its query does only if no row
            // comes back.
            return defaultValue;
        }

    }
