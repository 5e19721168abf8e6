/*
 * Reads a client's agreements and sums agreement sales over billing periods. getResumoConvenioMes
 * first looks up the agreement through getConvenioCliente to learn its billing day. It then
 * derives five consecutive date windows from that day and calls getVendaMes once per window,
 * storing each total in a VendaConvenioMes slot. getVendaMes assembles its SQL at run time from
 * the online flag, the list of closing statuses and whether a start date exists, and binds the
 * statuses through definirSituacao. Every query method closes its cursor and statement in finally
 * and wraps SQLException in PersistenciaException.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.ConvenioCliente;
import br.zenrotec.orcamento.entidade.VendaConvenioMes;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ConvenioClienteDAO extends ObjetoDAO {

    public ConvenioClienteDAO(Connection conexao) {
        super(conexao);
    }

    /**
     * Lists the enabled agreements of one client within a company, sorted by description; it
     * returns an empty list, never null, when none qualify.
     */
    public List<ConvenioCliente> getConveniosCliente(int cdEmp, int cdCli) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            sql = new StringBuffer();
            // The left join keeps agreements that have no rc_cli_conv_rc_cli row, because coalesce
            // turns the missing sts_ativo into 0; only a link row with sts_ativo = 1 excludes an
            // agreement. conv_habilitado must be 0, and DISTINCT collapses duplicate rows the join
            // may produce.
            sql.append("select DISTINCT"
                    + "  a.cd_conv, "
                    + "  a.ds_conv, "
                    + "  a.dia_fat, "
                    + "  a.qt_max_parc, "
                    + "  a.vlr_cred, "
                    + "  a.vlr_deb, "
                    + "  a.tp_limite_rotativo, "
                    + "  a.flag_libera_limite_compra "
                    + "from v_pdv_vd_rc_cli_conv a "
                    + "left join rc_cli_conv_rc_cli conv_rc on "
                    + "conv_rc.cd_emp = a.cd_emp and "
                    + "conv_rc.cd_cli = a.cd_cli "
                    + "and conv_rc.cd_conv = a.cd_conv "
                    + "where a.cd_emp = ? "
                    + "and a.cd_cli = ? "
                    + "and a.conv_habilitado = 0 "
                    + "and coalesce(conv_rc.sts_ativo, 0) != 1 "
                    + "ORDER BY a.ds_conv ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdCli);

            List<ConvenioCliente> list = new ArrayList<>();
            rs = pstmt.executeQuery();

            while (rs.next()) {
                ConvenioCliente item = new ConvenioCliente();
                item.setCdConv(rs.getInt("cd_conv"));
                item.setDsConv(rs.getString("ds_conv"));
                item.setDiaFat(rs.getInt("dia_fat"));
                item.setQtMaxParc(rs.getInt("qt_max_parc"));
                item.setVlrCred(rs.getDouble("vlr_cred"));
                item.setVlrDeb(rs.getDouble("vlr_deb"));
                item.setTpLimiteRotativo(rs.getInt("tp_limite_rotativo"));
                item.setFlagLiberaLimiteCompra(rs.getInt("flag_libera_limite_compra"));
                list.add(item);
            }

            return list;

        } catch (SQLException ex) {
            String acao = "consultar compras";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(rs, pstmt);
        }
    }

    /**
     * Applies the same filters as getConveniosCliente, narrowed to one agreement; yields the first
     * row, or null when the agreement does not qualify for this client.
     */
    public ConvenioCliente getConvenioCliente(int cdEmp, int cdConv, int cdCli) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            sql = new StringBuffer();
            sql.append("select DISTINCT "
                    + "  a.cd_conv, "
                    + "  a.ds_conv, "
                    + "  a.dia_fat, "
                    + "  a.qt_max_parc, "
                    + "  a.vlr_cred, "
                    + "  a.vlr_deb, "
                    + "  a.tp_limite_rotativo, "
                    + "  a.flag_libera_limite_compra "
                    + "from v_pdv_vd_rc_cli_conv a "
                    + "left join rc_cli_conv_rc_cli conv_rc on "
                    + "conv_rc.cd_emp = a.cd_emp and "
                    + "conv_rc.cd_cli = a.cd_cli and "
                    + "conv_rc.cd_conv = a.cd_conv   "
                    + "where a.cd_emp = ? "
                    + "and a.cd_cli = ? "
                    + "and a.cd_conv = ? "
                    + "and a.conv_habilitado = 0 "
                    + "and coalesce(conv_rc.sts_ativo, 0) != 1 "
                    + "ORDER BY a.ds_conv ");

            pstmt = conexao.prepareStatement(sql.toString());
            // Placeholder order is company, client, agreement, which differs from this method's
            // parameter order; the binds must follow the SQL.
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdCli);
            pstmt.setInt(3, cdConv);

            List<ConvenioCliente> list = new ArrayList<>();
            rs = pstmt.executeQuery();

            while (rs.next()) {
                ConvenioCliente item = new ConvenioCliente();
                item.setCdConv(rs.getInt("cd_conv"));
                item.setDsConv(rs.getString("ds_conv"));
                item.setDiaFat(rs.getInt("dia_fat"));
                item.setQtMaxParc(rs.getInt("qt_max_parc"));
                item.setVlrCred(rs.getDouble("vlr_cred"));
                item.setVlrDeb(rs.getDouble("vlr_deb"));
                item.setTpLimiteRotativo(rs.getInt("tp_limite_rotativo"));
                item.setFlagLiberaLimiteCompra(rs.getInt("flag_libera_limite_compra"));
                list.add(item);
            }

            return list.size() > 0 ? list.get(0) : null;

        } catch (SQLException ex) {
            String acao = "consultar covenio cliente";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(rs, pstmt);
        }
    }

    public VendaConvenioMes getResumoConvenioMes(int cdEmp, int cdConv, int cdCli, String stFechvdConv, boolean online) throws AplicacaoException {
        VendaConvenioMes vendaConvenioMes = new VendaConvenioMes();
        ConvenioCliente convenio = getConvenioCliente(cdEmp, cdConv, cdCli);
        // When no agreement is found, an empty VendaConvenioMes is returned and no window query
        // runs.
        if (convenio == null) {
            return vendaConvenioMes;
        }
        int diaFat = convenio.getDiaFat() > 0 ? convenio.getDiaFat() : 1;
        Calendar hoje = Calendar.getInstance();
        Calendar mesBase = Calendar.getInstance();
        // mesBase keeps today's month and time of day, with the day moved to the billing day (0 or
        // less was already turned into 1). A lenient Calendar rolls a day past the month's end,
        // such as 31 in April, into the next month.
        mesBase.set(Calendar.DATE, diaFat);

        // When the billing day is not after now, the base moves to the next month. Example: on 10
        // March, billing day 5 gives 5 March, which has passed, so the base becomes 5 April.
        if (mesBase.compareTo(hoje) <= 0) {
            mesBase.add(Calendar.MONTH, 1);
        }

        // Fills five windows, slots 1 to 5. With base 5 April: slot 1 holds everything closed up
        // to 5 April, with no start date; slot 2 covers 6 April to 5 May; slot 3 covers 6 May to 5
        // June; and so on up to slot 5, 6 July to 5 August.
        for (int i = 0; i <= 4; i++) {
            Calendar dataIni = Calendar.getInstance(), dataFim = Calendar.getInstance();
            dataIni.setTime(mesBase.getTime());
            dataFim.setTime(mesBase.getTime());

            if (i == 0)
                dataIni = null;
            else {
                // Starting one day after the previous window's end keeps neighbouring windows from
                // sharing a day, since BETWEEN includes both ends.
                dataIni.add(Calendar.MONTH, i - 1);
                dataIni.add(Calendar.DATE, 1);
                dataFim.add(Calendar.MONTH, i);
            }

            double vrVenda = getVendaMes(cdEmp, cdConv, cdCli, stFechvdConv, dataIni != null ? dataIni.getTime() : null, dataFim.getTime(), online);
            vendaConvenioMes.setVrVendaMes(i + 1, vrVenda);
        }

        return vendaConvenioMes;
    }

    public Double getVendaMes(int cdEmp, int cdConv, int cdCli, String stFechvdConv, Date dataIni, Date dataFim, boolean online) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;

        try {
            sql = new StringBuffer();
            // coalesce makes the query return 0.00 when no sale matches; the trailing return of
            // 0.0 covers the case where no row comes back at all.
            sql.append("select coalesce(sum(a.vlr_conv), 0.00) as vlr_conv ");
            sql.append("from rc_vd_conv a ");
            // In online mode, sales are joined to pdv_vd and, further down, kept only when b.st_vd
            // is 0.
            if (online) {
                sql.append("  inner join pdv_vd b   ") ;
                sql.append("  on a.cd_emp = b.cd_emp  ");
                sql.append("  and a.cd_filial = b.cd_filial ");
                sql.append("  and a.cd_cx = b.cd_cx ");
                sql.append("  and a.cd_cli = b.cd_cli ");
                sql.append("  and a.cd_conv =  b.cd_conv ");
                sql.append("  and a.nr_ecf = b.nr_ecf ");
            }
            sql.append(" where a.cd_emp = ? ");
            sql.append(" and a.cd_cli = ? ");
            sql.append(" and a.cd_conv = ? ");
            if (online) {
                sql.append("and b.st_vd = 0 ");
            }
            // stFechvdConv is a comma-separated list of closing statuses, one placeholder each, so
            // "1, 2" gives IN(?,?). A null list becomes IN(NULL), which matches no row in SQL, so
            // the sum comes back as 0.
            String[] situacoes = stFechvdConv != null ? stFechvdConv.split(",") : new String[0];
            StringBuilder marcadores = new StringBuilder();
            for (int i = 0; i < situacoes.length; i++) {
                marcadores.append(i == 0 ? "?" : ",?");
            }
            sql.append("and a.st_fechvd_conv IN(" + (situacoes.length > 0 ? marcadores.toString() : "NULL") + ") ");
            sql.append("and a.dt_fecha ");
            // Without a start date the window is open backwards (dt_fecha <= end); otherwise it
            // uses BETWEEN start and end, both inclusive.
            if (dataIni == null)
                sql.append(" <= ? ");
            else sql.append(" between ? and ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEmp);
            pstmt.setInt(2, cdCli);
            pstmt.setInt(3, cdConv);
            // Positions 1 to 3 are fixed, statuses fill from 4, and the date or dates follow. With
            // two statuses, the end date lands at 6, or the start lands at 6 and the end at 7.
            int indice = 4;
            for (String situacao : situacoes) {
                definirSituacao(pstmt, indice++, situacao.trim());
            }
            if (dataIni == null) 
                pstmt.setDate(indice, new java.sql.Date(dataFim.getTime()));
            else {
                pstmt.setDate(indice++, new java.sql.Date(dataIni.getTime()));
                pstmt.setDate(indice, new java.sql.Date(dataFim.getTime()));
            }


            rs = pstmt.executeQuery();
            if (rs.next()) {
                return rs.getDouble("vlr_conv");
            }

        } catch (SQLException ex) {
            String acao = "consultar venda mes";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(rs, pstmt);
        }
        return 0.0;
    }

    /**
     * A value wrapped in single quotes is bound as text, with the quotes removed and doubled
     * quotes collapsed, so 'O''K' becomes O'K. Otherwise the value is bound as a long when it
     * parses (3 binds 3L) and as text when it does not.
     */
    private static void definirSituacao(PreparedStatement pstmt, int indice, String valor) throws SQLException {
        if (valor.length() >= 2 && valor.startsWith("'") && valor.endsWith("'")) {
            pstmt.setString(indice, valor.substring(1, valor.length() - 1).replace("''", "'"));
            return;
        }
        try {
            pstmt.setLong(indice, Long.parseLong(valor));
        } catch (NumberFormatException ex) {
            pstmt.setString(indice, valor);
        }
    }


}
