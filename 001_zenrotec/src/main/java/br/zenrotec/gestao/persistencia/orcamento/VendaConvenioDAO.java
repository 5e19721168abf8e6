/*
 * Reads the agreement-sale installments of one company, agreement and client whose closing status
 * is in a caller-supplied comma-separated list, and maps each row to a VendaConvenio ordered by
 * sale date, fiscal printer number, installment and closing date. The status string is first split
 * by separarValores, one placeholder is emitted per value, and the values are bound as integers
 * ahead of the company, agreement and client keys. When online is true the query also joins the
 * point-of-sale sale table and keeps only rows whose sale status there is 0.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.VendaConvenio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class VendaConvenioDAO extends ObjetoDAO {

    public VendaConvenioDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * Returns a new list, empty when no row matches; any SQLException becomes a
     * PersistenciaException, and the statement and cursor are closed in every case.
     */
    public List<VendaConvenio> getVendasConvenio(int cdEmp, int cdConv, int cdCli, String stFechvdConv,
            boolean online) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            List<String> situacoes = separarValores(stFechvdConv);
            // The placeholders are built from the same parsed values that are bound later, so the
            // number of question marks in the IN clause always matches the binds; a null or blank
            // status string produces no values and so an empty IN list.
            StringBuilder marcadores = new StringBuilder();
            for (int i = 0; i < situacoes.size(); i++) {
                if (i > 0) {
                    marcadores.append(", ");
                }
                marcadores.append("?");
            }

            sql = new StringBuffer();

            // DISTINCT collapses duplicate rows that the joins below can yield for one
            // installment.
            sql.append("select DISTINCT ");
            sql.append("  a.cd_filial, ");
            sql.append("  a.cd_cx, ");
            sql.append("  a.cd_cli, ");
            sql.append("  a.cd_conv, ");
            sql.append("  a.dt_vd, ");
            sql.append("  a.dt_fecha, ");
            sql.append("  a.nr_ecf, ");
            sql.append("  a.parc, ");
            sql.append("  a.vlr_conv ");
            sql.append("from rc_vd_conv a ");
            if (online) {
            sql.append(" inner join pdv_vd b ");
            sql.append(" on a.cd_emp = b.cd_emp and a.cd_filial = b.cd_filial and a.cd_cx = b.cd_cx and a.nr_ecf = b.nr_ecf ");
            }
            sql.append(" left join v_pdv_vd_rc_cli_conv conv ");
            sql.append(" on conv.cd_conv = a.cd_conv ");
            sql.append(" and conv.cd_cli = a.cd_cli ");
            sql.append("where a.st_fechvd_conv in(" + marcadores + ") ");
            if (online) {
                sql.append("and b.st_vd = 0 ");
            }
            sql.append("and a.cd_emp = ? ");
            sql.append("and a.cd_conv = ? ");
            sql.append("and a.cd_cli = ? ");

            sql.append("order by a.dt_vd, a.nr_ecf, a.parc, a.dt_fecha ");
            
            pstmt = this.conexao.prepareStatement(sql.toString());
            // Bind order has to follow placeholder order in the SQL: statuses first, then company,
            // agreement and client, which is why the index advances in this sequence.
            int indice = 1;
            // ST_FECHVD_CONV is numeric: each status is bound as an integer (a text bind is
            // refused against the numeric column).
            for (String situacao : situacoes) {
                pstmt.setObject(indice++, situacao, java.sql.Types.INTEGER);
            }
            pstmt.setInt(indice++, cdEmp);
            pstmt.setInt(indice++, cdConv);
            pstmt.setInt(indice, cdCli);

            List<VendaConvenio> list = new ArrayList<VendaConvenio>();

            rs = pstmt.executeQuery();

            while (rs.next()) {
                VendaConvenio item = new VendaConvenio();
                item.setCdFilial(rs.getInt("cd_filial"));
                item.setCdCx(rs.getInt("cd_cx"));
                item.setCdCli(rs.getInt("cd_cli"));
                item.setCdConv(rs.getInt("cd_conv"));
                item.setDtVd(rs.getDate("dt_vd"));
                item.setDtFecha(rs.getDate("dt_fecha"));
                item.setNrEcf(rs.getInt("nr_ecf"));
                item.setParc(rs.getInt("parc"));
                item.setVlrConv(rs.getDouble("vlr_conv"));
                list.add(item);
            }

            return list;

        } catch (SQLException ex) {
            String acao = "consultar vendas convenio";
            String causa = "Erro de comando SQL";
            // sql is null only if the failure came before it was assigned, so the exception detail
            // carries the statement text whenever it was built.
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(rs, pstmt);
        }
    }

    /**
     * Splits on commas, trims each piece, strips one pair of enclosing single quotes and drops
     * empty pieces; for example "'1', 2 ,,'3'" gives ["1", "2", "3"], and null gives an empty
     * list.
     */
    private static List<String> separarValores(String valores) {
        List<String> lista = new ArrayList<String>();
        if (valores == null) {
            return lista;
        }
        for (String valor : valores.split(",")) {
            String item = valor.trim();
            if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
                item = item.substring(1, item.length() - 1).trim();
            }
            if (!item.isEmpty()) {
                lista.add(item);
            }
        }
        return lista;
    }

}
