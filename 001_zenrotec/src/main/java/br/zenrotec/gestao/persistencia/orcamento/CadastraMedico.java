/*
 * Reads and writes doctor records in GLB_MEDICOS and prescription records in EST_ORC_RECEITAS
 * through the JDBC Connection given to the constructor and held by the parent DAO. Most public
 * methods follow one pattern: build the SQL in a StringBuffer, bind parameters, run it, and map
 * rows through setObjetoMedico or setObjetoReceitas. They then wrap any SQLException in a
 * PersistenciaException carrying the action, the cause and the SQL text, and close the cursor and
 * statement in finally. Four methods ask whether the database reports itself as "Microsoft SQL
 * Server". If so, they read or write the full doctor record; otherwise they handle only the
 * identification columns.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.core.util.ListasEstaticas;
import br.zenrotec.orcamento.entidade.Medico;
import br.zenrotec.orcamento.entidade.OrcamentoItemMedico;
import br.zenrotec.orcamento.enuns.ETipoConsulta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CadastraMedico extends ObjetoDAO {

    /**
     * Maps each regional council name from ListasEstaticas.conselhosRegionais() to a 1-based code,
     * so the first entry maps to 1 and the third to 3. getMedicoByCRM binds this code as
     * CD_TP_DOC. It is built once per DAO instance in an instance initializer. If a name appears
     * twice, put keeps the later index.
     */
    private final Map<String, Integer> tiposDocumento = new HashMap<String, Integer>() {
        {
            // The static list is fetched again on every iteration and at every put, so the codes
            // depend only on its order, not on any copy held here.
            for (int i = 0; i < ListasEstaticas.conselhosRegionais().length; i++) {
                put(ListasEstaticas.conselhosRegionais()[i], i + 1);
            }
        }
    };

    /**
     * The connection is stored by the parent class as the inherited conexao field. Every query
     * below runs on it, and none of these methods closes it.
     */
    public CadastraMedico(Connection conexao) {
        super(conexao);
    }

    /**
     * Searches active doctors (CD_EMP = 1, ST_DOC = 0) either by exact document number or by name
     * substring, as decided by getTipoConsulta. Returns an empty collection when nothing matches.
     * A null valor fails on replaceAll before any SQL runs.
     */
    public Collection<Medico> findMedicoBy(String valor) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        Collection<Medico> medicos = new ArrayList<>();

        try {
            // The search type is decided once and then drives both the WHERE clause and the
            // parameter binding below. Both switches must stay in step, because each of them has
            // exactly one placeholder.
            ETipoConsulta tipoConsulta = this.getTipoConsulta(valor);

            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("MEDICO.CD_EMP, ");
            sql.append("MEDICO.CD_CTR, ");
            sql.append("MEDICO.CD_TP_DOC, ");
            sql.append("MEDICO.NR_DOC, ");
            sql.append("MEDICO.UF_DOC, ");
            sql.append("MEDICO.NM_MEDICO, ");
            sql.append("MEDICO.CD_ESPECIALIDADE, ");
            sql.append("MEDICO.ST_DOC, ");
            sql.append("MEDICO.DT_CAD, ");
            sql.append("MEDICO.TELEFONE, ");
            sql.append("MEDICO.CD_USU, ");
            sql.append("MEDICO.CPF, ");
            sql.append("MEDICO.CD_INSTITUICAO ");
            sql.append("FROM GLB_MEDICOS AS MEDICO ");
            // Company 1 and status 0 are fixed in the SQL for every search, whatever the caller
            // passes.
            sql.append("WHERE MEDICO.CD_EMP = 1 AND MEDICO.ST_DOC = 0 ");

            // Only NUMDOCUMENTO is matched as a document number. Every other type, currently NOME,
            // falls to the default branch and becomes a LIKE on the name.
            switch (tipoConsulta) {
                case NUMDOCUMENTO:
                    sql.append("AND MEDICO.NR_DOC = ? ");
                    break;
                default:
                    sql.append("AND MEDICO.NM_MEDICO LIKE ?");
                    break;
            }

            pstmt = conexao.prepareStatement(sql.toString());

            switch (tipoConsulta) {
                case NUMDOCUMENTO:
                    // The same digit stripping as in getTipoConsulta is applied, so "CRM 12.345"
                    // binds "12345" and must equal NR_DOC exactly as stored.
                    pstmt.setString(1, valor.replaceAll("\\D", ""));
                    break;
                default:
                    // The value is wrapped on both sides for a substring match, so "Silva" binds
                    // "%Silva%". An empty valor reaches this branch because parsing "" fails, and
                    // it binds "%%", which matches every non-null name.
                    pstmt.setString(1, '%' + valor + '%');
                    break;
            }

            resultSet = pstmt.executeQuery();

            // Every returned row becomes one Medico with the extended columns (CPF, phone,
            // specialty, institution, user). The SELECT above always lists them, with no SQL
            // Server check.
            while (resultSet.next()) {
                Medico medico = new Medico();
                medico.setCdCtr(resultSet.getInt("CD_CTR"));
                medico.setCdTpDoc(resultSet.getShort("CD_TP_DOC"));
                medico.setUfDoc(resultSet.getString("UF_DOC"));
                medico.setNrDoc(resultSet.getString("NR_DOC"));
                medico.setNmMedico(resultSet.getString("NM_MEDICO"));
                medico.setCpf(resultSet.getString("CPF"));
                medico.setTel(resultSet.getString("TELEFONE"));
                medico.setCdEspecialidade(resultSet.getInt("CD_ESPECIALIDADE"));
                medico.setInstituicao(resultSet.getInt("CD_INSTITUICAO"));
                medico.setCdEmp(resultSet.getInt("ST_DOC"));
                medico.setCdEmp(resultSet.getInt("CD_EMP"));
                medico.setCdUsu(resultSet.getInt("CD_USU"));

                medicos.add(medico);
            }
        } catch (SQLException ex) {

            // The SQL text is kept only for the exception details. It is null-checked because sql
            // is still null if the failure happens before the buffer is created.
            String acao = "consultar médico";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            // Runs on success and on failure alike, so the statement is released even when the
            // PersistenciaException propagates.
            super.fecharCursores(resultSet, pstmt);
        }

        return medicos;
    }

    // Valores com dígitos positivos são tratados como número de documento; os demais, como nome
    private ETipoConsulta getTipoConsulta(String valor) {

        // Strips every non-digit, so "CRM 12345" becomes "12345" and is searched as a document
        // number. The stripped digits, not the raw value, are what gets bound at the NR_DOC
        // parameter.
        String somenteDigitos = valor.replaceAll("\\D", "");

        // Long.parseLong rejects an empty string and any run of more than 19 digits, so such
        // values fall back to a name search. An input like "abc" reduces to "" and is searched by
        // name.
        try {
            long numDocumento = Long.parseLong(somenteDigitos);
            // Zero is excluded, so an input such as "000" or "0" is treated as a name and searched
            // as "%000%".
            if (numDocumento > 0) {
                return ETipoConsulta.NUMDOCUMENTO;
            }
        } catch (NumberFormatException e) {
        }

        // Reached both when the parsed number is not positive and when parsing failed.
        return ETipoConsulta.NOME;
    }

    /**
     * Busca e retorna os dados do médico através do Número do Documento(CRM,
     * etc), cd_tp_doc e UF
     *
     * @param cd_emp Código da Empresa
     * @param nr_doc Numero do documento(CRM, etc)
     * @param uf Unidade da Federação má qual foi emitido o documento
     * @param tipoDocumento Tipo do documento (CRM, etc)
     * @return Dados do Médico
     * @throws AplicacaoException
     */
    public Medico getMedicoByCRM(int cd_emp, int nr_doc, String uf, String tipoDocumento) throws AplicacaoException {

        // Looks up one active doctor by company, document number, issuing state and council type.
        // Returns null when no row matches, and the first row when several do.
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();

            // On SQL Server all thirteen columns are selected. On any other database only five are
            // selected, and setObjetoMedico is told which set it received.
            if (conexao.getMetaData().getDatabaseProductName().equals("Microsoft SQL Server")) {
                sql.append("SELECT ");
                sql.append("MEDICO.CD_EMP, ");
                sql.append("MEDICO.CD_CTR, ");
                sql.append("MEDICO.CD_TP_DOC, ");
                sql.append("MEDICO.NR_DOC, ");
                sql.append("MEDICO.UF_DOC, ");
                sql.append("MEDICO.NM_MEDICO, ");
                sql.append("MEDICO.CD_ESPECIALIDADE, ");
                sql.append("MEDICO.ST_DOC, ");
                sql.append("MEDICO.DT_CAD, ");
                sql.append("MEDICO.TELEFONE, ");
                sql.append("MEDICO.CD_USU, ");
                sql.append("MEDICO.CPF, ");
                sql.append("MEDICO.CD_INSTITUICAO ");
                sql.append("FROM   GLB_MEDICOS AS MEDICO ");
                sql.append("WHERE  MEDICO.CD_EMP = ? ");
                sql.append("       AND MEDICO.NR_DOC = ? ");
                sql.append("       AND MEDICO.UF_DOC = ? ");
                sql.append("       AND MEDICO.CD_TP_DOC = ? ");
                sql.append("       AND MEDICO.ST_DOC = 0 ");
            } else {
                // The short projection omits CD_EMP, CPF, TELEFONE and the other extended columns.
                // Reading them here would fail, which is why setObjetoMedico needs the false flag
                // for this branch.
                sql.append("SELECT MEDICO.CD_CTR, ");
                sql.append("       MEDICO.CD_TP_DOC, ");
                sql.append("       MEDICO.NR_DOC, ");
                sql.append("       MEDICO.UF_DOC, ");
                sql.append("       MEDICO.NM_MEDICO ");
                sql.append("FROM   GLB_MEDICOS AS MEDICO ");
                sql.append("WHERE  MEDICO.CD_EMP = ? ");
                sql.append("       AND MEDICO.NR_DOC = ? ");
                sql.append("       AND MEDICO.UF_DOC = ? ");
                sql.append("       AND MEDICO.CD_TP_DOC = ? ");
                sql.append("       AND MEDICO.ST_DOC = 0 ");
            }

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cd_emp);
            // NR_DOC is compared as text, so the int is converted to its decimal string: 12345
            // binds "12345".
            pstmt.setString(2, String.valueOf(nr_doc));
            pstmt.setString(3, uf);
            // tipoDocumento must match a council name from ListasEstaticas after trimming. An
            // unknown name makes get return null, and unboxing it to int throws
            // NullPointerException, which the SQLException handler below does not catch.
            pstmt.setInt(4, tiposDocumento.get(tipoDocumento.trim()));

            resultSet = pstmt.executeQuery();

            // The product name is queried again here to pick the same column set the SELECT used.
            // The flag and the query depend on the same check, so they agree.
            Medico medico = setObjetoMedico(resultSet, conexao.getMetaData().getDatabaseProductName().equals("Microsoft SQL Server"));

            return medico;
        } catch (SQLException ex) {

            String acao = "obter dados do médico";
            String causa = "Erro de comando SQL";

            String detalhes = (sql != null ? sql.toString() : null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Busca e retorna os dados do médico através do seu CD_CTR
     *
     * @param cd_crt Chave primária do médico
     * @return Dados do Médico
     * @throws AplicacaoException
     */
    public Medico getMedicoByID(int cd_crt) throws AplicacaoException {

        // Fetches an active doctor of company 1 by its CD_CTR key, with the same two projections
        // as getMedicoByCRM. Returns null when the key is absent or the doctor's ST_DOC is not 0.
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();

            if (conexao.getMetaData().getDatabaseProductName().equals("Microsoft SQL Server")) {
                sql.append("SELECT ");
                sql.append("MEDICO.CD_EMP, ");
                sql.append("MEDICO.CD_CTR, ");
                sql.append("MEDICO.CD_TP_DOC, ");
                sql.append("MEDICO.NR_DOC, ");
                sql.append("MEDICO.UF_DOC, ");
                sql.append("MEDICO.NM_MEDICO, ");
                sql.append("MEDICO.CD_ESPECIALIDADE, ");
                sql.append("MEDICO.ST_DOC, ");
                sql.append("MEDICO.DT_CAD, ");
                sql.append("MEDICO.TELEFONE, ");
                sql.append("MEDICO.CD_USU, ");
                sql.append("MEDICO.CPF, ");
                sql.append("MEDICO.CD_INSTITUICAO ");
                sql.append("FROM   GLB_MEDICOS AS MEDICO ");
                // The company is fixed at 1 here rather than passed in, unlike getMedicoByCRM.
                sql.append("WHERE  MEDICO.CD_EMP = 1 ");
                sql.append("       AND MEDICO.CD_CTR = ? ");
                sql.append("       AND MEDICO.ST_DOC = 0 ");
            } else {
                sql.append("SELECT MEDICO.CD_CTR, ");
                sql.append("       MEDICO.CD_TP_DOC, ");
                sql.append("       MEDICO.NR_DOC, ");
                sql.append("       MEDICO.UF_DOC, ");
                sql.append("       MEDICO.NM_MEDICO ");
                sql.append("FROM   GLB_MEDICOS AS MEDICO ");
                sql.append("WHERE  MEDICO.CD_EMP = 1 ");
                sql.append("       AND MEDICO.CD_CTR = ? ");
                sql.append("       AND MEDICO.ST_DOC = 0 ");
            }

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cd_crt);

            resultSet = pstmt.executeQuery();

            // The flag must match the branch taken above; passing true for the short projection
            // would raise an SQLException for the missing columns.
            Medico medico = setObjetoMedico(resultSet, conexao.getMetaData().getDatabaseProductName().equals("Microsoft SQL Server"));

            return medico;
        } catch (SQLException ex) {

            String acao = "obter dados do médico";
            String causa = "Erro de comando SQL";

            String detalhes = (sql != null ? sql.toString() : null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Returns the stored prescription image bytes for one company and CD_CTR, or null when no row
     * matches or the column is null.
     */
    public byte[] getImgReceitaByCdRec(int cdEmp, int cdRec) throws AplicacaoException {

        List<OrcamentoItemMedico> listRec = null;
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            // The column is selected in lower case and read below as "IMG_RECEITA". JDBC column
            // labels are matched case-insensitively, so both refer to the same column.
            sql.append("SELECT img_receita ");

            sql.append("FROM   est_orc_receitas ");

            sql.append("WHERE CD_EMP = ? ");
            sql.append("AND CD_CTR = ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdRec);

            resultSet = pstmt.executeQuery();

            resultSet = pstmt.executeQuery();
            byte[] imgReceita = null;

            // Only the first matching row is read, so for duplicated keys the returned image
            // depends on the row order the database chooses.
            if (resultSet.next()) {
                imgReceita = resultSet.getBytes("IMG_RECEITA");
            }
            return imgReceita;

        } catch (SQLException ex) {

            String acao = "obter dados das receitas";
            String causa = "Erro de comando SQL";

            String detalhes = (sql != null ? sql.toString() : null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    

    public List<OrcamentoItemMedico> getLisReceitas(int cdEmp, int cdTipo, String consulta, int tpDoc) throws AplicacaoException {

        // Lists prescriptions of a company filtered by one search field chosen by cdTipo and
        // optionally by whether an image document type is set (tpDoc). Returns an empty list when
        // nothing matches.
        List<OrcamentoItemMedico> listRec = null;
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append(" REC.CD_EMP,");
            sql.append(" REC.CD_FILIAL,");
            sql.append(" REC.CD_PROD,");
            sql.append(" REC.CD_MEDICO_REC,");
            sql.append(" REC.TP_DOC_EXP,");
            sql.append(" REC.CD_RECEITA,");
            sql.append(" REC.CD_VEND,");
            sql.append(" REC.DT_CAD,");
            sql.append(" REC.DT_RECEITA,");
            sql.append(" REC.IDADE,");
            sql.append(" REC.NM_COMPRADOR,");
            sql.append(" REC.NM_PACIENTE,");
            sql.append(" REC.NR_DOC_CLI,");
            sql.append(" REC.NR_RECEITA,");
            sql.append(" REC.SEXO,");
            sql.append(" REC.TP_CAPT_RECEITA,");
            sql.append(" REC.TIPO_DOCUMENTO,");
            sql.append(" REC.RECEITA_TIPO,");
            sql.append(" REC.UF,");
            sql.append(" REC.CD_IT,");
            sql.append(" REC.CD_CTR, ");
            sql.append(" DOC.DS_TP_DOC, ");
            sql.append(" DOC.CD_TP_DOC ");
            // The inner join keeps only prescriptions whose TP_DOC_IMG has a matching CD_TP_DOC in
            // EST_SNGPC_TIPO_DOC. A receipt with TP_DOC_IMG = 0 is listed only if that table has a
            // row with code 0.
            sql.append("FROM   EST_ORC_RECEITAS REC");
            sql.append(" INNER JOIN EST_SNGPC_TIPO_DOC  DOC ");
            sql.append(" ON REC.TP_DOC_IMG = DOC.CD_TP_DOC ");
            sql.append(" WHERE CD_EMP = ? ");
            // cdTipo selects the column: 1 is the buyer's name, 2 the patient's name, 3
            // CD_RECEITA, and any other value NR_RECEITA. The binding switch below must use the
            // same cases, because each branch adds exactly one placeholder at index 2.
            switch (cdTipo) {
                case 1:
                    sql.append("AND NM_COMPRADOR LIKE ? ");
                    break;
                case 2:
                    sql.append("AND NM_PACIENTE LIKE ? ");
                    break;
                case 3:
                    sql.append("AND CD_RECEITA = ?  ");
                    break;
                default:
                    sql.append("AND NR_RECEITA = ?  ");

            }
            // tpDoc 1 keeps receipts without an image type (0), tpDoc 2 keeps those with a
            // positive one, and any other value adds no filter.
            if (tpDoc == 1) {
                sql.append("AND TP_DOC_IMG = 0  ");
            } else if (tpDoc == 2) {
                sql.append("AND TP_DOC_IMG > 0  ");
            }

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);

            // Name searches are prefix matches in upper case, so "maria" binds "MARIA%". Whether
            // lower-case names in the table match depends on the column collation.
            switch (cdTipo) {
                case 1:
                    pstmt.setString(2, consulta.toUpperCase().concat("%"));
                    break;
                case 2:
                    pstmt.setString(2, consulta.toUpperCase().concat("%"));
                    break;
                case 3:
                    // Numeric searches parse consulta as int. A non-numeric or out-of-range value
                    // throws NumberFormatException, which escapes the SQLException handler.
                    pstmt.setInt(2, Integer.parseInt(consulta));
                    break;
                default:
                    pstmt.setInt(2, Integer.parseInt(consulta));
            }

            resultSet = pstmt.executeQuery();

            // The result set is consumed completely here, before finally closes it.
            listRec = setObjetoReceitas(resultSet);

            return listRec;

        } catch (SQLException ex) {

            String acao = "obter dados das receitas";
            String causa = "Erro de comando SQL";

            String detalhes = (sql != null ? sql.toString() : null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Maps at most the next row of rs into a Medico and returns null when there is none. The
     * cursor advances by one row. onOff must be true only when the query selected the extended
     * columns, as the SQL Server branches do.
     */
    public Medico setObjetoMedico(ResultSet rs, boolean onOff) throws SQLException {

        Medico medico = null;

        if (rs.next()) {
            medico = new Medico();
            medico.setCdCtr(rs.getInt("CD_CTR"));
            medico.setCdTpDoc(rs.getShort("CD_TP_DOC"));
            medico.setNrDoc(rs.getString("NR_DOC"));
            medico.setUfDoc(rs.getString("UF_DOC"));
            medico.setNmMedico(rs.getString("NM_MEDICO"));
            // The five identification columns are read for both projections; the rest exist only
            // in the full SELECT.
            if (onOff) {
                medico.setCpf(rs.getString("CPF"));
                medico.setTel(rs.getString("TELEFONE"));
                medico.setCdEspecialidade(rs.getInt("CD_ESPECIALIDADE"));
                medico.setInstituicao(rs.getInt("CD_INSTITUICAO"));
                medico.setCdEmp(rs.getInt("ST_DOC"));
                medico.setCdEmp(rs.getInt("CD_EMP"));
                medico.setCdUsu(rs.getInt("CD_USU"));
            }
        }

        return medico;
    }

    /**
     * Turns every remaining row into an OrcamentoItemMedico and returns an empty list, never null,
     * when there are no rows. It reads the exact column labels that getLisReceitas selects,
     * including DS_TP_DOC and CD_TP_DOC from the joined table.
     */
    private List<OrcamentoItemMedico> setObjetoReceitas(ResultSet rs) throws SQLException {

        List<OrcamentoItemMedico> itemMedicos = new ArrayList<>();

        while (rs.next()) {

            OrcamentoItemMedico item = new OrcamentoItemMedico();

            item.setCdEmp(rs.getInt("CD_EMP"));
            item.setCdFilial(rs.getInt("CD_FILIAL"));
            item.setCdProd(rs.getInt("CD_PROD"));
            item.setCdMedicoRec(rs.getInt("CD_MEDICO_REC"));
            // TP_DOC_EXP is stored through setCdOrgExp.
            item.setCdOrgExp(rs.getInt("TP_DOC_EXP"));
            item.setCdReceita(rs.getInt("CD_RECEITA"));
            item.setCdVend(rs.getInt("CD_VEND"));
            item.setDtCad(rs.getDate("DT_CAD"));
            item.setDtReceita(rs.getDate("DT_RECEITA"));
            item.setIdade(rs.getInt("IDADE"));
            item.setNmComprador(rs.getString("NM_COMPRADOR"));
            item.setNmPaciente(rs.getString("NM_PACIENTE"));
            item.setNrDocCli(rs.getString("NR_DOC_CLI"));
            item.setNrReceita(rs.getInt("NR_RECEITA"));
            item.setSexoCli(rs.getInt("SEXO"));
            item.setTipoCaptacaoReceita(rs.getString("TP_CAPT_RECEITA"));
            item.setTipoDocCli(rs.getInt("TIPO_DOCUMENTO"));
            item.setTpReceita(rs.getInt("RECEITA_TIPO"));
            item.setUf(rs.getString("UF"));
            item.setCdItem(rs.getInt("CD_IT"));
            // The receipt's own CD_CTR goes to setCdCtrRec, while CD_TP_DOC from the joined
            // document table goes to setTpDocImg.
            item.setCdCtrRec(rs.getInt("CD_CTR"));
            item.setDsDocImg(rs.getString("DS_TP_DOC"));
            item.setTpDocImg(rs.getInt("CD_TP_DOC"));

            itemMedicos.add(item);
        }

        return itemMedicos;
    }

    public int cadastrar(Medico medico) throws AplicacaoException {

        // Inserts a new active doctor (ST_DOC = 0) and returns the CD_CTR held by the object
        // afterwards. On SQL Server the full record is written with the current date; elsewhere
        // only the identification columns.
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();

            if (conexao.getMetaData().getDatabaseProductName().equals("Microsoft SQL Server")) {

                // The code stored in the object, and returned at the end, is the highest CD_CTR
                // of the company plus one.
                medico.setCdCtr(this.getUltimoMedicoEmpresa(medico.getCdEmp()) + 1);

                // The new key is computed inside the same batch as the highest CD_CTR of the
                // company plus one, or 1 for a company with no doctors. An empty company gives 1
                // here, and getUltimoMedicoEmpresa gives 0 + 1 = 1 for the object, so both agree.
                // They also agree when the maximum is 7, yielding 8. They match only if no other
                // row for that company is inserted between the two statements.
                sql.append(" DECLARE @numero VARCHAR(255); ");
                sql.append(" SET @numero = (SELECT COALESCE(MAX(CD_CTR)+1, 1) FROM GLB_MEDICOS WHERE CD_EMP = ?); ");
                sql.append(" INSERT INTO GLB_MEDICOS ");
                sql.append(" ( CD_EMP, ");
                sql.append(" CD_CTR, ");
                sql.append(" CD_TP_DOC, ");
                sql.append(" NR_DOC, ");
                sql.append(" UF_DOC, ");
                sql.append(" NM_MEDICO, ");
                sql.append(" CD_ESPECIALIDADE, ");
                sql.append(" ST_DOC, ");
                sql.append(" DT_CAD, ");
                sql.append(" TELEFONE, ");
                sql.append(" CD_USU, ");
                sql.append(" CPF, ");
                sql.append(" CD_INSTITUICAO ");
                // The CD_CTR value comes from @numero, not from a parameter. The SET and VALUES
                // lists together hold eleven placeholders, which the bindings below fill in order.
                sql.append(" ) VALUES ( ?, @numero, ?, ?, ?, ?, ?, 0, GETDATE(), ?, ?, ?, ? ); ");

                pstmt = conexao.prepareStatement(sql.toString());
                pstmt.setInt(1, medico.getCdEmp());
                // Placeholder 1 belongs to the MAX subquery and placeholder 2 to the CD_EMP
                // column, so the company code is bound twice.
                pstmt.setInt(2, medico.getCdEmp());
                pstmt.setInt(3, medico.getCdTpDoc());
                pstmt.setString(4, medico.getNrDoc());
                pstmt.setString(5, medico.getUfDoc());
                pstmt.setString(6, medico.getNmMedico());
                pstmt.setInt(7, medico.getCdEspecialidade());
                pstmt.setString(8, medico.getTel());
                pstmt.setInt(9, medico.getCdUsu());
                pstmt.setString(10, medico.getCpf());
                pstmt.setInt(11, medico.getInstituicao());

            } else {
                // This insert sets only company, key, document type, number, state, name and
                // status. The caller must already have put the intended CD_CTR on the object,
                // because it is bound as given.
                sql.append(" INSERT INTO GLB_MEDICOS ");
                sql.append(" ( CD_EMP, ");
                sql.append(" CD_CTR, ");
                sql.append(" CD_TP_DOC, ");
                sql.append(" NR_DOC, ");
                sql.append(" UF_DOC, ");
                sql.append(" NM_MEDICO, ");
                sql.append(" ST_DOC ");

                sql.append(" ) VALUES ( ?, ?, ?, ?, ?, ?, 0 ); ");

                pstmt = conexao.prepareStatement(sql.toString());
                pstmt.setInt(1, medico.getCdEmp());
                pstmt.setInt(2, medico.getCdCtr());
                pstmt.setInt(3, medico.getCdTpDoc());
                pstmt.setString(4, medico.getNrDoc());
                pstmt.setString(5, medico.getUfDoc());
                pstmt.setString(6, medico.getNmMedico());
            }

            // Runs the insert or the whole SQL Server batch. No generated key is read back, so the
            // returned code is the one on the object.
            pstmt.execute();

            return medico.getCdCtr();

        } catch (SQLException ex) {

            String acao = " cadastrar médico ";
            String causa = "Erro de comando SQL";

            String detalhes = (sql != null ? sql.toString() : null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;

        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    public int getUltimoMedico() throws AplicacaoException {

        // Returns the highest CD_CTR across all companies, or 0 when the table is empty. TOP 1
        // with descending order picks that single row.
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();

            sql.append("select top 1 CD_CTR from GLB_MEDICOS ORDER BY CD_CTR DESC;");

            pstmt = conexao.prepareStatement(sql.toString());

            resultSet = pstmt.executeQuery();

            int ultimoRegistro = 0;

            // An empty table leaves the default 0, so a caller adding 1 starts numbering at 1.
            if (resultSet.next()) {
                ultimoRegistro = resultSet.getInt("CD_CTR");
            }
            return ultimoRegistro;

        } catch (SQLException ex) {

            String acao = "obter próximo código orçamento";
            String causa = "Erro de comando SQL";

            String detalhes = (sql != null ? sql.toString() : null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Returns the highest CD_CTR of one company, or 0 when it has none, through COALESCE.
     * SQLException is thrown to the caller, so cadastrar's handler wraps it with the insert's SQL
     * text.
     */
    private int getUltimoMedicoEmpresa(int cdEmp) throws SQLException, AplicacaoException {
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            pstmt = conexao.prepareStatement("SELECT COALESCE(MAX(CD_CTR), 0) FROM GLB_MEDICOS WHERE CD_EMP = ?");
            pstmt.setInt(1, cdEmp);
            resultSet = pstmt.executeQuery();
            // An aggregate query always yields one row, and the false branch only guards a result
            // set without rows.
            return resultSet.next() ? resultSet.getInt(1) : 0;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    public int alterar(Medico medico) throws AplicacaoException {

        // Updates an existing doctor identified by CD_EMP and CD_CTR and returns that CD_CTR. The
        // status, registration date and user are never changed here.
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();

            // On SQL Server the extended fields (specialty, phone, CPF, institution) are also
            // overwritten; elsewhere only the four identification columns change.
            if (conexao.getMetaData().getDatabaseProductName().equals("Microsoft SQL Server")) {

                sql.append(" UPDATE dbo.GLB_MEDICOS SET ");
                sql.append(" CD_TP_DOC = ?, ");
                sql.append(" NR_DOC = ?, ");
                sql.append(" UF_DOC = ?, ");
                sql.append(" NM_MEDICO = ?, ");
                sql.append(" CD_ESPECIALIDADE = ?, ");
                sql.append(" TELEFONE = ?, ");
                sql.append(" CPF = ?, ");
                sql.append(" CD_INSTITUICAO = ? ");
                sql.append(" WHERE ");
                sql.append(" CD_EMP = ?  ");
                sql.append(" AND CD_CTR = ? ;");

                pstmt = conexao.prepareStatement(sql.toString());
                pstmt.setInt(1, medico.getCdTpDoc());
                pstmt.setString(2, medico.getNrDoc());
                pstmt.setString(3, medico.getUfDoc());
                pstmt.setString(4, medico.getNmMedico());
                pstmt.setInt(5, medico.getCdEspecialidade());
                pstmt.setString(6, medico.getTel());
                pstmt.setString(7, medico.getCpf());
                pstmt.setInt(8, medico.getInstituicao());
                pstmt.setInt(9, medico.getCdEmp());
                pstmt.setInt(10, medico.getCdCtr());

            } else {
                sql.append(" UPDATE GLB_MEDICOS SET ");
                sql.append(" CD_TP_DOC = ?, ");
                sql.append(" NR_DOC = ?, ");
                sql.append(" UF_DOC = ?, ");
                sql.append(" NM_MEDICO = ? ");
                sql.append(" WHERE ");
                sql.append(" CD_EMP = ?  ");
                sql.append(" AND CD_CTR = ? ;");

                pstmt = conexao.prepareStatement(sql.toString());
                pstmt.setInt(1, medico.getCdTpDoc());
                pstmt.setString(2, medico.getNrDoc());
                pstmt.setString(3, medico.getUfDoc());
                pstmt.setString(4, medico.getNmMedico());
                pstmt.setInt(5, medico.getCdEmp());
                pstmt.setInt(6, medico.getCdCtr());
            }

            // The affected row count is not checked, so when no row has this key the method still
            // returns the object's CD_CTR without error.
            pstmt.execute();

            return medico.getCdCtr();

        } catch (SQLException ex) {

            String acao = "atualizar dados médico";
            String causa = "Erro de comando SQL";

            String detalhes = (sql != null ? sql.toString() : null);

            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            // The exception is thrown and caught at once, logged, and then rethrown to the
            // caller.
            try {
                throw excecao;
            } catch (PersistenciaException ex1) {
                // The message is null, so the log entry carries only the exception and its stack
                // trace.
                Logger.getLogger(CadastraMedico.class.getName()).log(Level.SEVERE, null, ex1);
                throw ex1;
            }
        } finally {
            // Runs after the log and rethrow too; resultSet stays null in this method because the
            // update produces no cursor.
            super.fecharCursores(resultSet, pstmt);
        }
    }
}
