/*
 * Reads and writes delivery-person rows in TELE_ENTREGADOR over a connection supplied by the
 * caller, and turns every SQLException into a PersistenciaException carrying an action, a cause
 * and the SQL text. The lookup by code joins the delivery company, so the loaded Entregador
 * carries its company code and a flag for whether that company has a URL. It then attaches routes
 * fetched through RotaDAO on the same connection. Inserts take their key from nextEntregador,
 * which reads the maximum plus one just before the insert. Separate updates cover registration
 * fields and shift state, and a grouped query totals departures per type over a date range.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.Resultado;
import br.zenrotec.orcamento.entidade.televendas.EmpresaEntrega;
import br.zenrotec.orcamento.entidade.televendas.Entregador;
import br.zenrotec.orcamento.entidade.televendas.EntregadorSaidas;
import br.zenrotec.orcamento.entidade.televendas.ResultadoEM;
import br.zenrotec.orcamento.entidade.televendas.Rota;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Each method prepares a fresh statement on the inherited conexao and passes its result set and
 * statement to fecharCursores in finally, so cursors are released on success, on failure and on
 * early return. The connection itself stays open for the caller.
 */
public class EntregadorDAO extends ObjetoDAO
{
    public EntregadorDAO(Connection conexao)
    {
        super(conexao);
    }

    /**
     * Builds the Entregador with setObjetoEntregador, then replaces its route list with
     * RotaDAO.getRotas for the same code, sharing this connection.
     */
    public Entregador EntregadorById(int cdEntregador) throws AplicacaoException
    {

        StringBuffer        sql     = null;
        PreparedStatement   pstmt   = null;
        ResultSet           resultSet = null;
        Entregador          entregador = null;
        try {
            sql = new StringBuffer();
            sql.append(" SELECT A.CD_ENTREGADOR,B.CD_EMP_ENTREGA,A.DS_ENTREGADOR,A.PLACA,A.MOTO,A.NR_RADIO,B.URL, A.EXP_FILIAL, A.EXP_ROTA, A.EXP_STATUS ");
            sql.append(" FROM TELE_ENTREGADOR A INNER JOIN TELE_EMPRESA_ENTREGA B ON ");
            sql.append(" B.CD_EMP_ENTREGA = A.CD_EMP_ENTREGA");
            sql.append(" WHERE CD_ENTREGADOR = ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEntregador);
            resultSet = pstmt.executeQuery();
            // When no row matches, setObjetoEntregador returns null and null is returned without
            // loading routes.
            entregador = setObjetoEntregador(resultSet);
            if (entregador == null) {
                return null;
            }
            RotaDAO rotaDao = new RotaDAO(this.conexao);
            List<Rota> rotas = rotaDao.getRotas(cdEntregador);
            entregador.setExpRotasCollection(rotas);
            
            return entregador;
        } catch (SQLException ex) {
            String      acao = "obter dados do entregador";
            String      causa = "Erro de comando SQL";
            // detalhes passes the SQL text into the exception, and the null guard covers a failure
            // before the buffer exists. The same pattern repeats in every catch block below.
            String      detalhes = sql != null ? sql.toString() : null;
            PersistenciaException   excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Only the first row is mapped, because next() is called once and any further rows are
     * ignored. The EmpresaEntrega built here holds just the company code and the XML flag.
     */
    private Entregador setObjetoEntregador(ResultSet rs)  throws SQLException
    {
        Entregador entregador = null;
        
        if (rs.next())
        {            
            entregador = new Entregador();
            EmpresaEntrega empEntrega = new EmpresaEntrega();
            empEntrega.setCdEmpEntrega(rs.getInt("CD_EMP_ENTREGA"));
            // enviaXml is true only when URL is non-null and not empty. A null or empty URL gives
            // false, and any other text gives true.
            empEntrega.setEnviaXml((rs.getString("URL") != null && !rs.getString("URL").equals("")) ? true : false);
            entregador.setCdEntregador(rs.getInt("CD_ENTREGADOR"));
            entregador.setCdEmpEntrega(empEntrega);
            entregador.setDsEntregador(rs.getString("DS_ENTREGADOR"));
            entregador.setPlaca(rs.getString("PLACA"));
            entregador.setMoto(rs.getString("MOTO"));
            entregador.setNrRadio(rs.getString("NR_RADIO"));
            // The EXP_ columns are read with getInt, so an SQL NULL in any of them arrives as 0.
            entregador.setExpFilial(rs.getInt("EXP_FILIAL"));
            entregador.setExpRota(rs.getInt("EXP_ROTA"));
            entregador.setExpStatus(rs.getInt("EXP_STATUS"));
        }
        return  entregador;
    }
    
    /**
     * The EXP_ shift columns are not in the column list, so a new row gets the table's defaults
     * for them. getCdEmpEntrega() must be non-null, since its code is read directly.
     */
    public ResultadoEM addEntregador(Entregador entregador) throws AplicacaoException
    {
        StringBuffer        sql     = null;
        PreparedStatement   pstmt   = null;
        ResultSet           resultSet = null;

        try {
            sql = new StringBuffer();
            sql.append(" INSERT INTO TELE_ENTREGADOR(CD_ENTREGADOR,CD_EMP_ENTREGA,DS_ENTREGADOR,PLACA,MOTO, NR_RADIO) ");
            sql.append(" VALUES ");
            sql.append(" (?,?,?,?,?,?) ");

            pstmt = conexao.prepareStatement(sql.toString());
            // The key comes from a separate query run on the same connection just before this
            // insert. The Entregador passed in is not given the new code.
            pstmt.setInt(1, nextEntregador());
            pstmt.setInt(2, entregador.getCdEmpEntrega().getCdEmpEntrega());
            pstmt.setString(3, entregador.getDsEntregador());
            pstmt.setString(4, entregador.getPlaca());
            pstmt.setString(5, entregador.getMoto());
            pstmt.setString(6, entregador.getNrRadio());

            pstmt.execute();

            Resultado   resultado   = new Resultado();
            resultado.setSucesso(true);

            // Success is set only on the path where execute returned without throwing.
            return resultado;

        } catch (SQLException ex) {
            String      acao = "adicionar entregador";
            String      causa = "Erro de comando SQL";
            String      detalhes = sql != null ? sql.toString() : null;
            PersistenciaException   excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * Overwrites the company, name, plate, motorcycle and radio columns for the row matching
     * getCdEntregador(), and leaves the shift columns untouched. If no row matches, execute still
     * completes and success is reported.
     */
    public ResultadoEM uptEntregador(Entregador entregador) throws AplicacaoException
    {
        StringBuffer        sql = null;
        PreparedStatement   pstmt = null;
        ResultSet           resultSet = null;
        
        try {
            sql = new StringBuffer();
            sql.append(" UPDATE Tele_Entregador ");
            sql.append(" SET ");
            sql.append(" CD_EMP_ENTREGA = ? , ");
            sql.append(" DS_ENTREGADOR = ? , ");
            sql.append(" PLACA = ? , ");
            sql.append(" MOTO = ? , ");
            sql.append(" NR_RADIO = ? ");
            sql.append(" WHERE CD_ENTREGADOR = ? ");
            
            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, entregador.getCdEmpEntrega().getCdEmpEntrega());
            pstmt.setString(2, entregador.getDsEntregador());
            pstmt.setString(3, entregador.getPlaca());
            pstmt.setString(4, entregador.getMoto());
            pstmt.setString(5, entregador.getNrRadio());
            pstmt.setInt(6, entregador.getCdEntregador());
            
            pstmt.execute();
            
            ResultadoEM         resultadoEM = new ResultadoEM();
            resultadoEM.setSucesso(true);
            
            return resultadoEM;
        } catch (SQLException ex) {
            String      acao = "alterar dados do entregador";
            String      causa = "Erro de comando SQL";
            String      detalhes = sql != null ? sql.toString() : null;
            PersistenciaException           excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }
    
    /**
     * proximo starts at 1 and is replaced by the first column of the returned row. For example,
     * with codes 3 and 7 present the query yields 8.
     */
    private int nextEntregador() throws AplicacaoException
    {
        
        StringBuffer	    sql		= null;
        PreparedStatement	pstmt	= null;
        ResultSet		    resultSet	= null;

        try
        {
        	sql = new StringBuffer();
		    sql.append(" select MAX(CD_ENTREGADOR)+1 ");
		    sql.append(" from Tele_Entregador ");

		    pstmt = conexao.prepareStatement(sql.toString());
            resultSet = pstmt.executeQuery();

            int proximo = 1;
            if (resultSet.next())
            {
                proximo = resultSet.getInt(1);
            }

            return proximo;
        } catch (SQLException ex) {
            String              acao = "obter próximo registro";
            String              causa = "Erro de comando SQL";
            String              detalhes = sql != null ? sql.toString() : null;
            PersistenciaException		excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Writes shift state only: status, branch and route come from the object. EXP_DATA is stamped
     * by the database's own clock, not by the application.
     */
    public void setStatusEntregador(Entregador entregador) throws AplicacaoException
    {

        StringBuffer        sql     = null;
        PreparedStatement   pstmt   = null;
        ResultSet           resultSet = null;

        try {

            sql = new StringBuffer();
            sql.append(" UPDATE TELE_ENTREGADOR ");
            sql.append(" SET ");
            sql.append(" EXP_DATA = GETDATE(), ");
            sql.append(" EXP_STATUS = ?, ");
            sql.append(" EXP_FILIAL = ?, ");
            sql.append(" EXP_ROTA = ? ");
            sql.append(" WHERE CD_ENTREGADOR = ? ");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, entregador.getExpStatus());
            pstmt.setInt(2, entregador.getExpFilial());
            pstmt.setInt(3, entregador.getExpRota());
            pstmt.setInt(4, entregador.getCdEntregador());
            pstmt.executeUpdate();

            // Logs one INFO line on the DEBUG logger, and only after the update succeeds.
            Logger.getLogger("DEBUG").log(Level.INFO, new Date() + " registrando TELE_ENTREGADOR :: Entregador (" + entregador.getCdEntregador() + ") setando status e etc");

        } catch (SQLException ex) {
            String              acao = "alterar expediente do entregador";
            String              causa = "Erro de comando SQL";
            String              detalhes = sql != null ? sql.toString() : null;
            PersistenciaException       excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Sums QTD_SAIDA from the V_TELE_SAIDA_MOTOQUEIRO view for one delivery person, giving one
     * result row per distinct combination of code, name and TIPO.
     */
    public List<EntregadorSaidas> getEntregadorSaida(int cdEntregador, String ini, String fim) throws AplicacaoException
    {

        StringBuffer            sql     = null;
        PreparedStatement       pstmt   = null;
        ResultSet               resultSet = null;

        try {

            sql = new StringBuffer();
            sql.append(" SELECT CD_ENTREGADOR, DS_ENTREGADOR, TIPO, SUM(QTD_SAIDA) QTD_SAIDA  ");
            sql.append("   FROM V_TELE_SAIDA_MOTOQUEIRO  ");
            sql.append("  WHERE CD_ENTREGADOR = ? AND DTHR_ETAPA BETWEEN ? AND ? ");
            sql.append("  GROUP BY CD_ENTREGADOR, DS_ENTREGADOR, TIPO");

            pstmt = conexao.prepareStatement(sql.toString());
            pstmt.setInt(1, cdEntregador);
            // Padding ini with the start of the day and fim with its last second makes BETWEEN
            // cover both end days in full. The strings must be in a form the database converts to
            // its date-time type, and a null ini or fim throws before the query runs.
            pstmt.setString(2, ini.concat(" 00:00:00"));
            pstmt.setString(3, fim.concat(" 23:59:59"));
            resultSet = pstmt.executeQuery();

            return setObjetoEntregadorSaida(resultSet);
        } catch (SQLException ex) {
            String      acao = "obter dados do entregador";
            String      causa = "Erro de comando SQL";
            String      detalhes = sql != null ? sql.toString() : null;
            PersistenciaException   excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
    }

    /**
     * Builds one EntregadorSaidas per row, in the order the rows are returned. An empty result
     * gives an empty list, never null.
     */
    private List<EntregadorSaidas> setObjetoEntregadorSaida(ResultSet rs)  throws SQLException
    {
        List<EntregadorSaidas> eses = new ArrayList<EntregadorSaidas>();

        while (rs.next())
        {
            EntregadorSaidas es = new EntregadorSaidas();
            es.setCdEntregador(rs.getInt("CD_ENTREGADOR"));
            es.setDsEntregador(rs.getString("DS_ENTREGADOR"));
            es.setTipo(rs.getString("TIPO"));
            es.setQtdSaida(rs.getInt("QTD_SAIDA"));
            eses.add(es);
        }
        return  eses;
    }
}
