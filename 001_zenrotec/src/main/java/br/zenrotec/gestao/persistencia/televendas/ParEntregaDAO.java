/*
 * Finds the delivery deadline, the serving branch and any risk hours for a street code and
 * delivery type. It does this with one SQL Server batch: if the street is mapped to a route, the
 * route's branches are used; if not, only the delivery type's minimum time is used. Both public
 * methods build that batch, bind its seven parameters and pass the result to setObjetoParEntrega.
 * That method fills a ParEntrega from the first row or throws when no deadline came back. The
 * methods differ only in the clock the deadline counts from.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.LogradouroRisco;
import br.zenrotec.orcamento.entidade.televendas.ParEntrega;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ParEntregaDAO extends ObjetoDAO 
{
    public ParEntregaDAO(Connection conexao)
	{
		super(conexao);
	}
	
	public ParEntrega ParEntregaByCep(int cdCidLogra, int tipoEntrega, int cdFilial) throws AplicacaoException
	{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try
		{
                        sql = new StringBuffer();
                        
                        // INICIO: VERIFICA SE O PARÂMETRO DE ENTREGA SERÁ PELO CEP (RC_CLI_ROTA_CEP) OU POR FILIAL 
                        sql.append(" IF EXISTS (SELECT * FROM RC_CLI_ROTA_CEP WHERE CD_CID_LOGRA = ?) ");
                        // TOP 1 with ORDER BY B.TEMPO picks the route branch with the smallest
                        // time. That branch's TEMPO sets the deadline only when the type's
                        // TIPO_PADRAO is 0 or less; otherwise the type's minimum applies. Example:
                        // TEMPO_MINIMO 30 and a best branch TEMPO of 45 give now plus 45 minutes
                        // when TIPO_PADRAO is 0, and now plus 30 minutes when it is 1.
                        sql.append(" SELECT TOP 1 B.CD_FILIAL, CASE WHEN TIPO_PADRAO > 0 THEN C.PRZ_ENTR ELSE DATEADD(MINUTE, B.TEMPO, DBO.GETDATE_FUSO_HORARIO(?)) END PRZ_ENTR ");
                        sql.append("      , D.HR_INI_RISCO, D.HR_FIM_RISCO  ");
                        sql.append("   FROM ");
                        sql.append(" 	RC_CLI_ROTA_CEP AS A ");
                        sql.append(" 	INNER JOIN PRC_FILIAL_RC_CLI_ROTA AS B ON A.CD_ROTA = B.CD_ROTA ");
                        sql.append(" 	INNER JOIN ( ");
                        sql.append(" 		SELECT ");
                        sql.append(" 			DATEADD(MINUTE, TEMPO_MINIMO, DBO.GETDATE_FUSO_HORARIO(?)) AS PRZ_ENTR, TIPO_PADRAO ");
                        sql.append(" 		FROM ");
                        sql.append(" 			TELE_TIPO_ENTREGA ");
                        sql.append(" 		WHERE ");
                        sql.append(" 			CD_TIPO_ENTREGA = ? ");
                        // The subquery gives at most one row and is joined to every route row. If
                        // the delivery type code does not exist, the join removes all rows and the
                        // caller gets the no-deadline error.
                        sql.append(" 	) AS C ON 1 = 1 ");
                        // LEFT JOIN keeps the route row when the street has no risk entry, leaving
                        // both risk hours NULL.
                        sql.append(" 	LEFT JOIN GLB_CID_LOGRA_RISCO AS D ON D.CD_CID_LOGRA = A.CD_CID_LOGRA ");
                        sql.append(" WHERE A.CD_CID_LOGRA = ? ");
                        sql.append(" ORDER BY B.TEMPO ");
                        sql.append("   ELSE ");
                        // Without a route mapping the branch is reported as 0. The risk columns
                        // are NULL, so no risk object is attached.
                        sql.append(" SELECT 0 CD_FILIAL, DATEADD(MINUTE, TEMPO_MINIMO, DBO.GETDATE_FUSO_HORARIO(?)) AS PRZ_ENTR, NULL AS HR_INI_RISCO, NULL AS HR_FIM_RISCO  ");
                        sql.append(" FROM   TELE_TIPO_ENTREGA ");
                        sql.append(" WHERE  CD_TIPO_ENTREGA = ?");
                        // FIM: VERIFICA SE O PARÂMETRO DE ENTREGA SERÁ PELO CEP (RC_CLI_ROTA_CEP) OU POR FILIAL
			
			pstmt = conexao.prepareStatement(sql.toString());
			
                        // Bindings follow the placeholder order: street code for the EXISTS test,
                        // branch for the two clock calls, delivery type, street code for the route
                        // filter, then branch and type for the fallback query.
                        pstmt.setInt(1, cdCidLogra);
                        pstmt.setInt(2, cdFilial);
                        pstmt.setInt(3, cdFilial);
                        pstmt.setInt(4, tipoEntrega);
                        pstmt.setInt(5, cdCidLogra);
                        pstmt.setInt(6, cdFilial);
                        pstmt.setInt(7, tipoEntrega);
                        resultSet = pstmt.executeQuery();
			return setObjetoParEntrega(resultSet);
		} 
		catch (SQLException ex)
		{
			String acao = "obter parâmetros de entrega";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			throw excecao;
		}
		finally
		{
			super.fecharCursores(resultSet, pstmt);
		}
	}
        
        /**
         * Same lookup, but the delivery type's minimum time counts from dataBase instead of the
         * branch clock; a null dataBase falls back to getDateDBTIME(cdFilial). The route-time side
         * of the CASE still calls DBO.GETDATE_FUSO_HORARIO. So with TIPO_PADRAO 0, a route
         * deadline starts from the current branch time, whatever dataBase holds.
         */
        public ParEntrega ParEntregaByCepDate(int cdCidLogra, int tipoEntrega, java.util.Date dataBase, int cdFilial) throws AplicacaoException
	{
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try
		{
                        sql = new StringBuffer();
                        
                        // INICIO: VERIFICA SE O PARÂMETRO DE ENTREGA SERÁ PELO CEP (RC_CLI_ROTA_CEP) OU POR FILIAL 
                        sql.append(" IF EXISTS (SELECT * FROM RC_CLI_ROTA_CEP WHERE CD_CID_LOGRA = ?) ");
                        sql.append(" SELECT TOP 1 B.CD_FILIAL, CASE WHEN TIPO_PADRAO > 0 THEN C.PRZ_ENTR ELSE DATEADD(MINUTE,B.TEMPO,DBO.GETDATE_FUSO_HORARIO(?)) END PRZ_ENTR ");
                        sql.append("      , D.HR_INI_RISCO, D.HR_FIM_RISCO  ");
                        sql.append("   FROM ");
                        sql.append(" 	RC_CLI_ROTA_CEP AS A ");
                        sql.append(" 	INNER JOIN PRC_FILIAL_RC_CLI_ROTA AS B ON A.CD_ROTA = B.CD_ROTA ");
                        sql.append(" 	INNER JOIN ( ");
                        sql.append(" 		SELECT ");
                        sql.append(" 			DATEADD(MINUTE, TEMPO_MINIMO, ?) AS PRZ_ENTR, TIPO_PADRAO ");
                        sql.append(" 		FROM ");
                        sql.append(" 			TELE_TIPO_ENTREGA ");
                        sql.append(" 		WHERE ");
                        sql.append(" 			CD_TIPO_ENTREGA = ? ");
                        sql.append(" 	) AS C ON 1 = 1 ");
                        sql.append(" 	LEFT JOIN GLB_CID_LOGRA_RISCO AS D ON D.CD_CID_LOGRA = A.CD_CID_LOGRA ");
                        sql.append(" WHERE A.CD_CID_LOGRA = ? ");
                        sql.append(" ORDER BY B.TEMPO ");
                        sql.append("   ELSE ");
                        sql.append(" SELECT 0 CD_FILIAL, DATEADD(MINUTE,TEMPO_MINIMO,?) AS PRZ_ENTR, NULL AS HR_INI_RISCO, NULL AS HR_FIM_RISCO ");
                        sql.append(" FROM   TELE_TIPO_ENTREGA ");
                        sql.append(" WHERE  CD_TIPO_ENTREGA = ?");
                        // FIM: VERIFICA SE O PARÂMETRO DE ENTREGA SERÁ PELO CEP (RC_CLI_ROTA_CEP) OU POR FILIAL 
			
			pstmt = conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, cdCidLogra);
			
                        pstmt.setInt(2, cdFilial);
                        
                        // The base time is resolved here for the route query and again for the
                        // fallback query, each time as dataBase when given, else the branch's
                        // database time.
                        if(dataBase == null)
                        {
                            pstmt.setTimestamp(3, super.toTimestamp(super.getDateDBTIME(cdFilial)));
                        }
                        else
                        {
                            pstmt.setTimestamp(3, super.toTimestamp(dataBase));
                        }
                        
                        pstmt.setInt(4, tipoEntrega);
                        pstmt.setInt(5, cdCidLogra);
                        pstmt.setDate(6, super.toSqlDate(dataBase));
                        
                        if(dataBase == null)
                        {
                            pstmt.setTimestamp(6, super.toTimestamp(super.getDateDBTIME(cdFilial)));
                        }
                        else
                        {
                            pstmt.setTimestamp(6, super.toTimestamp(dataBase));
                        }
                        
                        pstmt.setInt(7, tipoEntrega);
                        resultSet = pstmt.executeQuery();
			return setObjetoParEntrega(resultSet);
		} 
		catch (SQLException ex)
		{
			String acao = "obter parâmetros de entrega";
			String causa = "Erro de comando SQL";
			String detalhes = sql != null ? sql.toString() : null;			
			// Here the driver's own message is passed as the cause instead of the fixed text.
			PersistenciaException excecao = new PersistenciaException(ex, acao, ex.getMessage(), detalhes);
			throw excecao;
		}
		finally
		{
			super.fecharCursores(resultSet, pstmt);
		}
	}

	/**
	 * Reads only the first row. The risk window is attached only when both risk hours are
	 * non-null, so an entry with one hour missing is ignored. An empty result or a NULL PRZ_ENTR
	 * leaves the deadline unset and raises an SQLException, which both callers turn into a
	 * PersistenciaException.
	 */
	private ParEntrega setObjetoParEntrega(ResultSet rs) throws SQLException
	{
		ParEntrega parEntrega = new ParEntrega(); 
		
		if (rs.next())
		{
			Calendar cal = new GregorianCalendar();
			
			// TEM QUE VERIFICAR SE TEM RISCO
			if((rs.getTimestamp("HR_INI_RISCO")!=null) && (rs.getTimestamp("HR_FIM_RISCO")!=null)){
				
				Calendar cal2 = new GregorianCalendar();
				Calendar cal3 = new GregorianCalendar();
				
				LogradouroRisco risco = new LogradouroRisco();
				risco.setIniRisco(rs.getTimestamp("HR_INI_RISCO",cal2));
				risco.setFimRisco(rs.getTimestamp("HR_FIM_RISCO",cal3));
				parEntrega.setLogradouroRisco(risco);
			}
			parEntrega.setFilial(rs.getInt("CD_FILIAL"));
			// Timestamps are read through a GregorianCalendar in the JVM's default time zone.
			parEntrega.setDtHrEntrega(rs.getTimestamp("PRZ_ENTR",cal));
		}
		
		if(parEntrega.getDtHrEntrega() == null)
		{
			throw new SQLException("A ROTA DESTE LOGRADOURO NAO ESTA VINCULADO HA NENHUM POLO");
		}
		
		return parEntrega;
	}
}
