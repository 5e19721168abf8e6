/*
 * Writes product movement history rows into EST_PROD_IMP for two flows: a requisition transfer
 * entry and a fiscal coupon return. Each item first gets its CD_IMP from
 * getNextLibProdMovHistorico, which reads the current maximum for its company and branch. The item
 * is then inserted before the next one is numbered, so the numbers run in sequence. Both flows set
 * fixed fields on the passed items (date, history text, QT_ANT 0, TP_EST 0, and TP_IMP 5 or 6).
 * They then write dependent rows through other DAOs built on the same connection, and no method
 * here calls commit or rollback.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.EntradaLiberacaoTransferencia;
import br.zenrotec.orcamento.entidade.PdvImplantacao;
import br.zenrotec.orcamento.entidade.ProdutoComplemento;
import br.zenrotec.orcamento.entidade.ProdutoMovHistorico;
import br.zenrotec.orcamento.entidade.Resultado;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class CadastraProdutoMovHistorico extends ObjetoDAO{
	/**
	 * The connection goes to the base class as conexao. Every statement here and every helper DAO
	 * created in the loops runs on it, so they all share its transaction.
	 */
	public CadastraProdutoMovHistorico( Connection conexao ){
		//construtor
		super( conexao );
	}

	/**
	 * Inserts one EST_PROD_IMP row from the item's fields as they are, with no defaults filled in;
	 * AddDevCupom sets CD_IMP, date, text and type codes before calling it. The eleven
	 * placeholders follow the column list in order, so a new column must be added to both and
	 * numbered in step. A failure is thrown as a PersistenciaException carrying the SQL text,
	 * never returned as a Resultado.
	 */
	private Resultado  AddProdutoMovHistorico( ProdutoMovHistorico prodMovHistorico ) throws AplicacaoException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();

			sql.append(	" INSERT INTO EST_PROD_IMP  ");
			sql.append(" (CD_EMP,CD_FILIAL,CD_IMP,CD_PROD,QT_ANT,QT_IMP,CD_USU,DT_CAD,HIST,TP_IMP,TP_EST)");
			sql.append(" values (?,?,?,?,?,?,?,?,?,?,?) ");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, prodMovHistorico.getCdEmp());
			pstmt.setInt(2, prodMovHistorico.getCdFilial());
			pstmt.setInt(3, prodMovHistorico.getCdImp());
			pstmt.setInt(4, prodMovHistorico.getCdProd());
			pstmt.setInt(5, prodMovHistorico.getQtAnt());
			pstmt.setInt(6, prodMovHistorico.getQtImp());
			pstmt.setInt(7, prodMovHistorico.getCdUsu());
			pstmt.setDate(8, super.toSqlDate( prodMovHistorico.getDtCad() ));
			pstmt.setString(9, prodMovHistorico.getHist());
			pstmt.setInt(10, prodMovHistorico.getTpImp());
			pstmt.setInt(11, prodMovHistorico.getTpEst());

			pstmt.execute();

			Resultado resultado = new Resultado();
			resultado.setSucesso( true );

			return resultado;
		}
		catch( SQLException ex ){
			String acao = "atualizar histórico de movimentação do produto";
			String causa = "Erro de comando SQL";
			String detalhes = ( sql != null ? sql.toString() : null );
			PersistenciaException excecao = new PersistenciaException( ex, acao, causa, detalhes );
			throw excecao;
		}
		finally{
			super.fecharCursores( resultSet, pstmt );
		}
	}

	/**
	 * Fills and inserts each item as a requisition entry with TP_IMP 5 and links it to requisition
	 * cdReq. The statement is prepared once and reused, with only its parameters changing per
	 * item. The passed items are changed in place, so the caller sees their new CD_IMP, date and
	 * fixed fields afterwards.
	 */
	public Resultado  AddEntradaLiberacaoTransferencia( List<ProdutoMovHistorico> liProdMovHistorico, int cdReq, int cdFilial ) throws Exception {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();

			sql.append(	" INSERT INTO EST_PROD_IMP  ");
			sql.append(" (CD_EMP,CD_FILIAL,CD_IMP,CD_PROD,QT_ANT,QT_IMP,CD_USU,DT_CAD,HIST,TP_IMP,TP_EST)");
			sql.append(" values (?,?,?,?,?,?,?,?,?,?,?) ");

			pstmt = conexao.prepareStatement(sql.toString());

			Iterator<ProdutoMovHistorico> itProdMovHistorico = liProdMovHistorico.iterator();
			// One timestamp is taken before the loop, so every row of this call gets the same
			// DT_CAD, unlike AddDevCupom, which takes the time per item.
			Date data = new Date();

			while ( itProdMovHistorico.hasNext() ) {
				ProdutoMovHistorico prodMovHistorico = itProdMovHistorico.next();

				// Each number comes from MAX(CD_IMP)+1 read at this point, and each row is inserted
				// before the next item is read, so CD_IMP values follow each other for a given
				// company and branch. For example, with MAX 7, two items get 8 and 9.
				prodMovHistorico.setCdImp( getNextLibProdMovHistorico(prodMovHistorico.getCdEmp(), prodMovHistorico.getCdFilial()) );
				prodMovHistorico.setDtCad( data );
				prodMovHistorico.setHist("ENTRADA POR REQUISIÇÃO");
				prodMovHistorico.setQtAnt( 0 );
				prodMovHistorico.setTpEst( 0 );
				prodMovHistorico.setTpImp( 5 );
				
                pstmt.setInt(1, prodMovHistorico.getCdEmp());
				pstmt.setInt(2, prodMovHistorico.getCdFilial());
				pstmt.setInt(3, prodMovHistorico.getCdImp());
				pstmt.setInt(4, prodMovHistorico.getCdProd());
				pstmt.setInt(5, prodMovHistorico.getQtAnt());
				pstmt.setInt(6, prodMovHistorico.getQtImp());
				pstmt.setInt(7, prodMovHistorico.getCdUsu());
				pstmt.setDate(8, super.toSqlDate( prodMovHistorico.getDtCad() ));
				pstmt.setString(9, prodMovHistorico.getHist());
				pstmt.setInt(10, prodMovHistorico.getTpImp());
				pstmt.setInt(11, prodMovHistorico.getTpEst());
				
				pstmt.executeUpdate();

				// The link row reuses the company, product and fresh CD_IMP of the history row
				// just written, and stores the item's branch as the destination branch.
				EntradaLiberacaoTransferencia entLibTransf = new EntradaLiberacaoTransferencia();
				entLibTransf.setCdEmp( prodMovHistorico.getCdEmp() );
				entLibTransf.setCdFilialDest( prodMovHistorico.getCdFilial() );
				entLibTransf.setCdImp( prodMovHistorico.getCdImp() );
				entLibTransf.setCdProd( prodMovHistorico.getCdProd() );
				entLibTransf.setCdReq( cdReq );

                /** Cadastrar Entrada Liberacao Transferencia */
				CadastraEntradaLiberacaoTransferencia cadEntradaLiberacaoTransferencia = new CadastraEntradaLiberacaoTransferencia(conexao);
				// This child row is written at once on the same connection, right after its history
				// row. If a later item fails, the rows already written stay unless the caller
				// rolls back.
				cadEntradaLiberacaoTransferencia.AddEntradaLiberacaoTransferencia( entLibTransf );

			}

			// Each history row is already inserted inside the loop. An empty list still returns
			// success.
			Resultado resultado = new Resultado();
			resultado.setSucesso( true );

			return resultado;
		}
		catch( SQLException ex ){
			String acao = "incluir entrada liberação transferência";
			String causa = "Erro de comando SQL";
			String detalhes = ( sql != null ? sql.toString() : null );
			PersistenciaException excecao = new PersistenciaException( ex, acao, causa, detalhes );
			throw excecao;
		}
		finally{
			super.fecharCursores( resultSet, pstmt );
		}
	}

	/**
	 * As in the transfer entry, each item is inserted at once, so CD_IMP values follow each other
	 * (8, 9, ...). The stock complement and PDV rows for an item are written right after its
	 * history row. A failure partway leaves the earlier items written unless the caller rolls
	 * back.
	 */
	public Resultado  AddDevCupom( List<ProdutoMovHistorico> liProdMovHistorico, int cdEcf, int cdCx, Date dtData, int cdVd ) throws AplicacaoException {
		// The return date is formatted only for the history text; each row's DT_CAD is the current
		// time taken per item below.
		String datatxt = new SimpleDateFormat("dd/MM/yyyy").format( dtData ); 
		
		Iterator<ProdutoMovHistorico> itProdMovHistorico = liProdMovHistorico.iterator();

		while ( itProdMovHistorico.hasNext() ) {
			ProdutoMovHistorico prodMovHistorico = itProdMovHistorico.next();
			
			prodMovHistorico.setCdImp( getNextLibProdMovHistorico(prodMovHistorico.getCdEmp(), prodMovHistorico.getCdFilial()) );
			prodMovHistorico.setDtCad( new Date() );
			// For example, cdEcf 12 and cdCx 3 give "Devolução de Cupom Fiscal nº 12 do Caixa 3 do
			// dia " followed by the formatted date.
			prodMovHistorico.setHist("Devolução de Cupom Fiscal nº "+cdEcf+" do Caixa "+cdCx+" do dia "+datatxt);
			prodMovHistorico.setQtAnt( 0 );
			prodMovHistorico.setTpEst( 0 );
			prodMovHistorico.setTpImp( 6 );
			
			// The result is not checked because failure comes as an exception, which stops the
			// loop before this item's complement and PDV rows are written.
			AddProdutoMovHistorico( prodMovHistorico );

			
			CadastraProdutoComplemento cadProdComplemento = new CadastraProdutoComplemento(conexao);
			ProdutoComplemento prodComplemento = new ProdutoComplemento();
			prodComplemento.setCdEmp( prodMovHistorico.getCdEmp() );
			prodComplemento.setCdFilial( prodMovHistorico.getCdFilial() );
			prodComplemento.setCdProd( prodMovHistorico.getCdProd() );
			// The complement update receives the returned quantity QT_IMP as QT_EST for the item's
			// company, branch and product.
			prodComplemento.setQtEst( prodMovHistorico.getQtImp() );
			
			cadProdComplemento.uptProdutoComplemento(prodComplemento);
			
			/** Registro de devolução dos items do Cupom */
			CadastraPdvImplantacao cadPdvImplantacao = new CadastraPdvImplantacao(conexao);
			PdvImplantacao pdvImplantacao = new PdvImplantacao();
			pdvImplantacao.setCdEmp( prodMovHistorico.getCdEmp() );
			pdvImplantacao.setCdFilial( prodMovHistorico.getCdFilial() );
			// The PDV row reuses the CD_IMP just assigned, tying it to the history row, and every
			// item gets the same sale code cdVd.
			pdvImplantacao.setCdImp( prodMovHistorico.getCdImp() );
			pdvImplantacao.setCdProd( prodMovHistorico.getCdProd() );
			pdvImplantacao.setCdVd( cdVd );
			
			cadPdvImplantacao.addPdvImplantacao(pdvImplantacao);
		}

		Resultado resultado = new Resultado();
		resultado.setSucesso( true );

		return resultado;
	}
	
	/**
	 * Returns the next CD_IMP for one company and branch as the current maximum plus one. COALESCE
	 * turns "no rows yet" into 0, so the first number is 1. The query sees rows inserted earlier
	 * on the same connection, which lets the loops number one item after another.
	 */
	private int getNextLibProdMovHistorico(int cdEmp, int cdFilial ) throws AplicacaoException {
		int proximoRegistro;
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;

		try {
			sql = new StringBuffer();

			sql.append("SELECT COALESCE( MAX(CD_IMP), 0 ) FROM EST_PROD_IMP WHERE CD_EMP = ? AND CD_FILIAL = ?");

			pstmt = conexao.prepareStatement(sql.toString());
			pstmt.setInt(1, cdEmp);
			pstmt.setInt(2, cdFilial);
			resultSet = pstmt.executeQuery();

			// An aggregate query yields one row; this 0 default keeps the result at 1 if none
			// comes back.
			proximoRegistro = 0;

			if ( resultSet.next() ) {
				proximoRegistro = resultSet.getInt(1);
			}
		}
		catch( SQLException ex ){
			String acao = "abter próximo registro do histórico de movimentação do produto";
			String causa = "Erro de comando SQL";
			String detalhes = ( sql != null ? sql.toString() : null );
			PersistenciaException excecao = new PersistenciaException( ex, acao, causa, detalhes );
			throw excecao;
		}
		finally{
			super.fecharCursores( resultSet, pstmt );
		}

		return (proximoRegistro + 1);
	}
}
