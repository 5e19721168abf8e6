/*
 * Reads and writes the prescription data attached to a quote item in TELE_ORC_ITEM_RECEITA.
 * OrcItemReceitaById selects by item code and passes the open cursor to setObjetoOrcItemReceita,
 * which builds an OrcItemReceita from at most one row. addOrcItemReceita inserts one row built
 * from the OrcItemReceita carried inside an OrcItem. Both statement methods wrap SQLException in
 * PersistenciaException with the SQL text and close their cursors in finally. Neither method
 * commits or closes the connection, which the caller passes to the constructor.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Medico;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.MedicoPK;
import br.zenrotec.orcamento.entidade.televendas.OrcItem;
import br.zenrotec.orcamento.entidade.televendas.OrcItemReceita;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class OrcItemReceitaDAO extends ObjetoDAO {

    /**
     * Keeps the caller's connection in the inherited conexao field, on which every statement in
     * this class is prepared.
     */
    public OrcItemReceitaDAO( Connection conexao ) {
        super(conexao);
    }

    /**
     * Returns null when no row has the given CD_ORC_ITEM, because the mapper builds an object only
     * after a successful next().
     */
    public OrcItemReceita OrcItemReceitaById( int cdOrcItem ) throws AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" SELECT ");
            sql.append(" CD_ORC_ITEM, ");
            sql.append(" CD_MED, ");
            sql.append(" DT_RECEITA, ");
            sql.append(" NR_RECEITA, ");
            sql.append(" QT_REC,");
            sql.append(" DADOSEMITENTE, ");
            sql.append(" DADOSCOMPRADOR, ");
            sql.append(" DADOSPACIENTE, ");
            sql.append(" DADOSNUMERACAO, ");
            sql.append(" CD_RECEITA ");
            sql.append(" FROM ");
            sql.append(" TELE_ORC_ITEM_RECEITA ");
            sql.append(" WHERE ");
            sql.append(" CD_ORC_ITEM = ?  "); // 1

            pstmt = this.conexao.prepareStatement( sql.toString() );
            pstmt.setInt(1, cdOrcItem);

            resultSet = pstmt.executeQuery();

            // The mapping runs inside the try, so the object is fully built from the still-open
            // ResultSet before finally closes it.
            return this.setObjetoOrcItemReceita(resultSet);

        } catch (SQLException ex) {
            String acao = "obter itens da receita";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }

    }

    /**
     * Advances the cursor once, so only the first row is mapped and any further rows are ignored;
     * the caller owns the ResultSet and must close it.
     */
    public OrcItemReceita setObjetoOrcItemReceita(ResultSet rs) throws SQLException {

        OrcItemReceita orcItemReceita = null;

        if (rs.next()) {
            orcItemReceita = new OrcItemReceita();
            orcItemReceita.setCdOrcItem(rs.getInt("CD_ORC_ITEM"));

            // The Calendar gives the driver the time zone for building the Timestamp; a new
            // GregorianCalendar uses the JVM default zone.
            Calendar cal = new GregorianCalendar();
            orcItemReceita.setDtReceita(rs.getTimestamp("DT_RECEITA", cal));

            orcItemReceita.setNrReceita(rs.getString("NR_RECEITA"));
            orcItemReceita.setQtRec(rs.getInt("QT_REC"));
            // Under JDBC, getBoolean returns false and getInt returns 0 when the column is SQL
            // NULL, so a null flag reads the same as an unset one.
            orcItemReceita.setDadosComprador(rs.getBoolean("DADOSCOMPRADOR"));
            orcItemReceita.setDadosEmitente(rs.getBoolean("DADOSEMITENTE"));
            orcItemReceita.setDadosPaciente(rs.getBoolean("DADOSPACIENTE"));
            orcItemReceita.setDadosNumeracao(rs.getBoolean("DADOSNUMERACAO"));
            orcItemReceita.setCodigoReceita(rs.getInt("CD_RECEITA"));

            // Only the doctor's key is filled: the company code is fixed at 1 and CD_MED becomes
            // CD_CTR; no other doctor fields are loaded.
            Medico medico = new Medico();
            MedicoPK medicoPK = new MedicoPK();
            medicoPK.setCdEmp(1);
            medicoPK.setCdCtr(rs.getInt("CD_MED"));
            medico.setMedicoPK(medicoPK);

            orcItemReceita.setMedicoM(medico);
        }
        return orcItemReceita;
    }

    /**
     * Every value except the item code comes from orcItem.getCoOrcItemReceita(), whose MedicoM and
     * MedicoPK must be non-null; a null anywhere in that chain throws NullPointerException, which
     * the SQLException catch does not wrap.
     */
    public ResultadoEM addOrcItemReceita( OrcItem orcItem ) throws AplicacaoException {

        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO TELE_ORC_ITEM_RECEITA (CD_ORC_ITEM,CD_MED,DT_RECEITA,QT_REC,");
            sql.append("DADOSEMITENTE,DADOSCOMPRADOR,DADOSPACIENTE,DADOSNUMERACAO, NR_RECEITA, TP_CAPT_RECEITA, CD_RECEITA) ");
            sql.append(" VALUES ");
            sql.append(" (?,?,?,?,?,?,?,?,?,?,?) "); // 11 itens

            pstmt = conexao.prepareStatement(sql.toString());

            pstmt.setInt(1, orcItem.getCdOrcItem());
            pstmt.setInt(2, orcItem.getCoOrcItemReceita().getMedicoM().getMedicoPK().getCdCtr());

            // A missing prescription date is written as a typed SQL NULL, not passed to toSqlDate.
            if (orcItem.getCoOrcItemReceita().getDtReceita() == null) {
                pstmt.setNull(3, java.sql.Types.DATE);
            } else {
                pstmt.setDate(3, super.toSqlDate(orcItem.getCoOrcItemReceita().getDtReceita()));
            }

            pstmt.setInt(4, orcItem.getCoOrcItemReceita().getQtRec());
            pstmt.setBoolean(5, orcItem.getCoOrcItemReceita().isDadosEmitente());
            pstmt.setBoolean(6, orcItem.getCoOrcItemReceita().isDadosComprador());
            pstmt.setBoolean(7, orcItem.getCoOrcItemReceita().isDadosPaciente());
            pstmt.setBoolean(8, orcItem.getCoOrcItemReceita().isDadosNumeracao());
            pstmt.setString(9, orcItem.getCoOrcItemReceita().getNrReceita());
            // TP_CAPT_RECEITA is written here, but the select in OrcItemReceitaById does not read
            // it back.
            pstmt.setString(10, orcItem.getCoOrcItemReceita().getTipoCaptacaoReceita());
            pstmt.setInt(11, orcItem.getCoOrcItemReceita().getCodigoReceita());

            pstmt.execute();

            // Success always yields Resultado(true); failures reach the caller only as exceptions,
            // never as a false result.
            return new Resultado(true);

        } catch (SQLException ex) {
            String acao = "";
            String causa = "Erro de comando SQL";
            String detalhes = sql != null ? sql.toString() : null;

            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

}
