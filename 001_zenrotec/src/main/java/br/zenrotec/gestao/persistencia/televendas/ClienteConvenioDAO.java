/*
 * Reads the CD_CONV data linked to a client, and decides whether a delivery charge is dropped for
 * a CD_CONV, using the connection given to the constructor. Both query methods wrap SQLException
 * in PersistenciaException with an action label and the SQL text. Both pass their cursors to the
 * inherited fecharCursores in finally.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.gestao.persistencia.orcamento.CadastraParAplicacao;
import br.zenrotec.orcamento.entidade.televendas.ClienteConvenio;
import br.zenrotec.orcamento.entidade.televendas.ClienteConvenioPK;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ClienteConvenioDAO extends ObjetoDAO {
	public ClienteConvenioDAO(Connection conexao) {
		super(conexao);
	}
	
	/**
	 * Joins the client to a derived table C of its RC_CLI_CONV_RC_CLI links, each with its
	 * RC_CLI_CONV row and a VLR_SALDO of credit minus debit. Only links of company 1 are kept, and
	 * setObjetoClienteConvenio maps the result.
	 */
	public ClienteConvenio ClienteConvenioById(int cdCliente) throws AplicacaoException {

		StringBuffer sql = null;
		PreparedStatement pstmt = null;
	  ResultSet resultSet = null;
	  
		try {
			sql= new StringBuffer();
			sql.append(" SELECT ");
			sql.append("CD_CONV,");
			sql.append("VLR_SALDO,");
			sql.append("DS_CONV,");
			sql.append("C.VLR_CRED,");
			sql.append("C.STS_CRED,");
			sql.append("CONV_HABILITADO,");
			sql.append("C.MATRICULA,");
			sql.append("RC_CLI.CD_CLI,  ");
			sql.append("FLAG_REQUER_SENHA,");
			sql.append("FLAG_IMP_COMPR,");
			sql.append("INSTRUCOES, ");
			sql.append("TP_CONV,");
			sql.append("FLAG_IMP_PROD ");
			sql.append("FROM RC_CLI  ");
			sql.append("INNER JOIN (SELECT RC_CLI_CONV_RC_CLI.CD_EMP,RC_CLI.CD_CLI,RC_CLI_CONV_RC_CLI.CD_CONV,  RC_CLI_CONV_RC_CLI.VLR_CRED - RC_CLI_CONV_RC_CLI.VLR_DEB AS VLR_SALDO,    ");
			sql.append(" RC_CLI_CONV.DS_CONV,RC_CLI_CONV_RC_CLI.VLR_CRED, RC_CLI.STS_CRED,RC_CLI_CONV.CONV_HABILITADO,RC_CLI_CONV_RC_CLI.MATRICULA,  FLAG_REQUER_SENHA,FLAG_IMP_COMPR,INSTRUCOES");
			sql.append(" , TP_CONV,FLAG_IMP_PROD");
			sql.append(" FROM RC_CLI_CONV_RC_CLI   ");
			sql.append(" INNER JOIN RC_CLI_CONV ON  RC_CLI_CONV_RC_CLI.CD_EMP = RC_CLI_CONV.CD_EMP AND  RC_CLI_CONV_RC_CLI.CD_CONV = RC_CLI_CONV.CD_CONV   ");
			sql.append(" INNER JOIN RC_CLI ON  RC_CLI_CONV_RC_CLI.CD_EMP = RC_CLI.CD_EMP AND  RC_CLI_CONV_RC_CLI.CD_CLI = RC_CLI.CD_CLI ) C ON C.CD_EMP =1 AND C.CD_CLI=RC_CLI.CD_CLI  ");
			sql.append(" where RC_CLI.CD_CLI = ? ");
		  
		  pstmt = conexao.prepareStatement(sql.toString());
 
		  pstmt.setInt(1,cdCliente);
		  
			resultSet = pstmt.executeQuery();
			return setObjetoClienteConvenio(resultSet);

		} catch (SQLException ex){
			final String acao = "obter dados do conveniado";
			final String causa = "Erro de comando SQL";
			
			String detalhes = (sql!=null)?sql.toString():null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;

		} finally{
			super.fecharCursores(resultSet,pstmt);
		}

	}

	/**
	 * Maps only the first row, copying DS_CONV, VLR_CRED, MATRICULA and TP_CONV; further rows are
	 * ignored. With no row it still returns a new, empty ClienteConvenio rather than null, so a
	 * client without any link cannot be detected by a null test.
	 */
	private ClienteConvenio setObjetoClienteConvenio(ResultSet rs) throws SQLException {
		ClienteConvenio clienteConvenio = new ClienteConvenio();
	
		if(rs.next()){
			clienteConvenio = new ClienteConvenio();
			ClienteConvenioPK convPK = new ClienteConvenioPK();

			convPK.setCdCli(rs.getInt("CD_CLI"));
			convPK.setCdConv(rs.getInt("CD_CONV"));

			
			clienteConvenio.setDsConv(rs.getString("DS_CONV"));
			clienteConvenio.setVlrCred(rs.getBigDecimal("VLR_CRED"));
			clienteConvenio.setMatricula(rs.getString("MATRICULA"));
			clienteConvenio.setTpConv(rs.getInt("TP_CONV"));
		}
		return clienteConvenio;
	}
	
	/**
	 * Returns true only when company 1's CONVENIO_NAO_COBRA_ENTREGA parameter equals 1 and the
	 * first location found for the CD_CONV's client equals cdCidLograEntrega. For example,
	 * parameter "1" with a stored 305 and delivery 305 gives true. Delivery 306, or parameter "0",
	 * gives false.
	 */
	public boolean removerTaxaEntregaConvenio(int cdConv, int cdCidLograEntrega) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
	  ResultSet resultSet = null;
	  CadastraParAplicacao cpa = null;
	  String naoCobraEntrega = null;
	  
		try {
			cpa = new CadastraParAplicacao(conexao);
			naoCobraEntrega = cpa.getParamEmpresa(1, "CONVENIO_NAO_COBRA_ENTREGA");
			int parseInt = 0;
			
			try{
				// A null or non-numeric parameter throws NumberFormatException, which leaves
				// parseInt at 0 and so counts as off.
				parseInt = Integer.parseInt(naoCobraEntrega);
			} catch(NumberFormatException e){
				// ignora
			}
			
			// Returning here skips the query entirely, so no statement is prepared.
			if(parseInt != 1)
				return false;

			sql= new StringBuffer();
			sql.append("SELECT A.CD_CID_LOGRA ");
			sql.append("FROM   RC_CLI_GLB_CID_LOGRA AS A "); 
			sql.append("       INNER JOIN RC_CLI AS B "); 
			sql.append("         ON A.CD_EMP = B.CD_EMP "); 
			sql.append("            AND A.CD_CLI = B.CD_CLI "); 
			sql.append("       INNER JOIN RC_CLI_CONV AS C ");
			sql.append("         ON B.CD_EMP = C.CD_EMP ");
			sql.append("            AND B.CD_CLI = C.CD_CLI ");
			sql.append("WHERE C.CD_CONV = ? ");
		  
		  pstmt = conexao.prepareStatement(sql.toString());
		  
		  pstmt.setInt(1, cdConv);
		  
			resultSet = pstmt.executeQuery();
			
			// Only the first row is compared; no row at all gives false.
			if(resultSet.next())
				return resultSet.getInt("CD_CID_LOGRA") == cdCidLograEntrega; 
			else
				return false;

		} catch (SQLException ex){
			final String acao = "obter código do logradouro do convênio";
			final String causa = "Erro de comando SQL";
			
			String detalhes = (sql!=null)?sql.toString():null;
			PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
			
			throw excecao;

		} finally{
			super.fecharCursores(resultSet, pstmt);
		}
		
		
	}

}
