package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.CondicaoPagamento;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads active payment conditions from GLB_COND_PGTO; every query runs on the connection handed to
 * the constructor.
 */
public class CondicaoPagamentoDAO extends ObjetoDAO {

	public CondicaoPagamentoDAO(Connection conexao) throws PersistenciaException {
		super(conexao);
	}
	
	/**
	 * Returns only rows with SIT = 0 and CD_COND_PGTO > 0; an empty table yields an empty list,
	 * never null.
	 */
	public List<CondicaoPagamento> getAllCondicaoPagamento() throws PersistenciaException, AplicacaoException {
        StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        
        try {
			sql = new StringBuffer();
			
			//Junto o SQL
			sql.append(" SELECT * FROM GLB_COND_PGTO WHERE SIT = 0 AND CD_COND_PGTO > 0 ");

			//Preparo o objeto para iniciar a execução do SQL
			pstmt = conexao.prepareStatement(sql.toString());
			
			//Executo o SQL
			resultSet = pstmt.executeQuery();
		
			//Ao terminar de executar o SQL você guarda o objeto utilizando um proximo metodo
			return setObjeto(resultSet);
			
        } catch(SQLException ex) {
            // This action text is what reaches the PersistenciaException, so callers see it as the
            // failing step.
            String acao = "obter informações de pagamento em cheque";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            
            PersistenciaException excecao = new PersistenciaException(ex, acao, causa, detalhes);
            throw excecao;
        } finally {
            // Runs after the return value is built, so the cursor is closed only once setObjeto
            // has read every row.
            super.fecharCursores(resultSet, pstmt);
        }
	}
	
	/**
	 * Utilizando a classe CondicaoPagamento, e recebendo um ResultSet, você instancia um objeto CondicaoPagamento e add ele a um ArrayList de CondicaoPagamento, que é o retorno do metodo
	 */
	private List<CondicaoPagamento> setObjeto(ResultSet rs) throws SQLException {
		
		//Instacia uma lista de condições de pagamento
		List<CondicaoPagamento> cps = new ArrayList<>();
		//Percorre o retorno do resultset
		while(rs.next()) {
			//Instacia um objeto CondicaoPagamento
			CondicaoPagamento pagamento = new CondicaoPagamento();
			//Seta o codigo da empresa no objeto
			pagamento.setCdEmp(rs.getInt("CD_EMP"));
			//Seta o codigo da forma de pagamento no objeto
			pagamento.setCdFrmPgto(rs.getInt("CD_COND_PGTO"));
			//Seta a descrição da forma de pagamento
			pagamento.setDsFrmPgto(rs.getString("DS_COND_PGTO"));
			//Seta a quantidade de parcelas da condição de pagamento
			pagamento.setQtParc(rs.getInt("QT_PARC"));
		
			//Add o objeto
			cps.add(pagamento);
		}
		
		// Rows keep the order the database returns, since the query has no ORDER BY.
		return cps;
	}
}
