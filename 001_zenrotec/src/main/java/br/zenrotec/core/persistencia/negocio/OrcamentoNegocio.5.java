package br.zenrotec.core.persistencia.negocio;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.gestao.persistencia.orcamento.CadastraCampanha;
import br.zenrotec.gestao.persistencia.orcamento.CadastraConsulta;
import br.zenrotec.gestao.persistencia.orcamento.CadastraDadosReceita;
import br.zenrotec.gestao.persistencia.orcamento.CadastraFalta;
import br.zenrotec.gestao.persistencia.orcamento.CadastraFilial;
import br.zenrotec.gestao.persistencia.orcamento.CadastraMedico;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamento;
import br.zenrotec.gestao.persistencia.orcamento.CadastraParAplicacao;
import br.zenrotec.gestao.persistencia.orcamento.CadastraProduto;
import br.zenrotec.gestao.persistencia.orcamento.CadastroCliente;
import br.zenrotec.gestao.persistencia.orcamento.ConsultaPbmProdutoDao;
import br.zenrotec.gestao.persistencia.orcamento.TipoPgtoTelevendasDAO;
import br.zenrotec.orcamento.entidade.ArrayCombo;
import br.zenrotec.orcamento.entidade.CampanhaPromocionalFamiliaQtde;
import br.zenrotec.orcamento.entidade.CampanhaPromocionalProdutoPontuacao;
import br.zenrotec.orcamento.entidade.CampanhaPromocionalProdutoQtde;
import br.zenrotec.orcamento.entidade.ClienteCompraItens;
import br.zenrotec.orcamento.entidade.ClienteCompras;
import br.zenrotec.orcamento.entidade.Convenio;
import br.zenrotec.orcamento.entidade.EstOrcCplFalta;
import br.zenrotec.orcamento.entidade.EstornoFp;
import br.zenrotec.orcamento.entidade.Filial;
import br.zenrotec.orcamento.entidade.Lote;
import br.zenrotec.orcamento.entidade.MotivoCancelOrcamento;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.OrcamentoItemMedico;
import br.zenrotec.orcamento.entidade.OrcamentoReceitaDocExp;
import br.zenrotec.orcamento.entidade.OrcamentoReceitaTpDoc;
import br.zenrotec.orcamento.entidade.ParAplicacao;
import br.zenrotec.orcamento.entidade.ProdutoPbm;
import br.zenrotec.orcamento.entidade.TipoPgtoTelevendas;
import br.zenrotec.orcamento.entidade.dermaclub.EstOrcPbm;
import br.zenrotec.orcamento.entidade.dermaclub.ProdutoDermaclub;

import java.awt.Image;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Each method wraps one DAO call on the connection passed in and always hands that connection to
 * fecharConexao in finally, on success and on failure. Callers should treat the connection as
 * consumed after any call. Any SQLException, including one from commit, rollback or fecharConexao,
 * reaches the caller as AplicacaoException.
 */
public class OrcamentoNegocio {
	
	/**
	 * Read-only lookup with no commit. Note the argument order: cdEmp comes before cdFilial here,
	 * but consultar takes cdFilial first.
	 */
	protected ParAplicacao getParAplicacao(Connection conexao,int cdEmp,int cdFilial) throws AplicacaoException{
		try{
			try{
				CadastraParAplicacao parAplicacaoNeg = new CadastraParAplicacao(conexao);
				ParAplicacao parametrosFilial = parAplicacaoNeg.consultar(cdFilial, cdEmp);
				return parametrosFilial;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	protected Filial getFilial(Connection conexao,int cdFilial) throws AplicacaoException{
		try{
			try{
				CadastraFilial confFilial = new CadastraFilial(conexao);
				Filial filial = confFilial.consultar(cdFilial);
				return  filial;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	
	/**
	 * The write is committed only if vincularCartao returns normally. On an AplicacaoException or
	 * SQLException the work is rolled back before rethrowing.
	 */
	protected void vincularCartao(Connection conexao, Orcamento orcamento) throws AplicacaoException{
		try{
			try {
				CadastraOrcamento  cadastraOrcamento = new CadastraOrcamento(conexao);
				cadastraOrcamento.vincularCartao(orcamento);
				conexao.commit();
			} catch (AplicacaoException | SQLException throwable) {
				// If rollback itself throws, that SQLException goes to the outer catch and
				// replaces the original failure as the cause.
				conexao.rollback();
				throw new AplicacaoException(throwable);
			}finally{
				// This runs after commit or rollback, so the connection is released only once the
				// transaction has ended.
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}

	
	protected void incluirDadosItemMedico(Connection conexao, Orcamento orcamento) throws AplicacaoException{
		try{
			try {
				CadastraOrcamento  cadastraOrcamento = new CadastraOrcamento(conexao);
				// The false flag is passed through unchanged. Its meaning lives in
				// CadastraOrcamento.
				cadastraOrcamento.incluirDadosItemMedico(orcamento,false);
				conexao.commit();
			} catch (AplicacaoException | SQLException throwable) {
				conexao.rollback();
				throw new AplicacaoException(throwable);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	protected List<ClienteCompras> getCompras(Connection conexao,int cdCli,Date dtInicio,Date dtFim,int cdVendedor,int cdProduto) throws AplicacaoException{
		try{
			try{
				CadastraOrcamento  cadastraOrcamento = new CadastraOrcamento(conexao);
				List<ClienteCompras> ccs = cadastraOrcamento.getCompras(cdCli,dtInicio,dtFim,cdVendedor,cdProduto);
				return ccs;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	/**
	 * Same commit-or-rollback pattern as vincularCartao.
	 */
	protected void addMotivoCancelOrcamento(Connection conexao, MotivoCancelOrcamento mCancelOrc) throws AplicacaoException{
		try{
			try {
				CadastraOrcamento  cadastraOrcamento = new CadastraOrcamento(conexao);
				cadastraOrcamento.addMotivoCancelOrcamento(mCancelOrc);
				conexao.commit();
			} catch (AplicacaoException | SQLException throwable) {
				conexao.rollback();
				throw new AplicacaoException(throwable);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	protected List<ClienteCompraItens> getItensByCompra(Connection conexao,int cdFilial, int cdVd) throws AplicacaoException{
		try{
			try{
				CadastraOrcamento  cadastraOrcamento = new CadastraOrcamento(conexao);
				List<ClienteCompraItens> ccis = cadastraOrcamento.getCompraItens(cdFilial,cdVd);
				return ccis;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	protected byte[] getImgReceitaByCdRec(Connection conexao,int cdEmp,int cdRec) throws AplicacaoException{
		try{
			try{
				CadastraMedico  cadastraItemReceita = new CadastraMedico(conexao);
				byte[] cc = cadastraItemReceita.getImgReceitaByCdRec(cdEmp,cdRec);
				return cc;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	protected List<OrcamentoItemMedico> getLisReceitas(Connection conexao,int cdEmp,int cdTipo,String consulta,int tpDoc) throws AplicacaoException{
		try{
			try{
				CadastraMedico  cadastraItemReceita = new CadastraMedico(conexao);
				List<OrcamentoItemMedico> cc = cadastraItemReceita.getLisReceitas(cdEmp,cdTipo,consulta,tpDoc);
				return cc;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}	
	
	
	protected ClienteCompras getCompraByEcf(Connection conexao,int cdEmp,int cdFilial, int cdCli,int cdVenda) throws AplicacaoException{
		try{
			try{
				CadastraOrcamento  cadastraOrcamento = new CadastraOrcamento(conexao);
				ClienteCompras cc = cadastraOrcamento.getCompraByEcf(cdEmp,cdFilial,cdCli,cdVenda);
				return cc;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	protected boolean isCnpjCpfCadastrado(Connection conexao,String cnpjCpf) throws AplicacaoException{
		try{
			try{
				CadastroCliente cadastroCliente = new CadastroCliente(conexao);
				boolean isCadastrado = cadastroCliente.isCnpjCpfCadastrado(cnpjCpf);
				return isCadastrado;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
		
	}
	
	
	
	protected Image getImagemProduto(Connection conexao,int cdEmp,int cdProd) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				Image imagemProduto = cadastroProduto.getImagemProduto(cdEmp, cdProd);
				return imagemProduto;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}

	}
	
	
	protected List<ArrayCombo> getComboMotivoCancelOrcamento(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraConsulta cadastraConsulta=new CadastraConsulta(conexao);
				List<ArrayCombo> result = cadastraConsulta.getComboMotivoCancelOrcamento();
				return result;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
		
	}
	
	
	
	protected List<Lote> getControleLoteBipe(Connection conexao,int cdFilial,int cdProd) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				// The order of arguments to the DAO is cdProd then cdFilial, the reverse of this
				// method's parameters.
				List<Lote> lotes = cadastroProduto.getLotePorProdutoQtde(cdProd, cdFilial);
				return lotes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	
	protected List<Lote> getControleLote(Connection conexao,int cdFilial,int cdProd) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				// The DAO takes cdProd first, then cdFilial, the reverse of this method's
				// signature.
				List<Lote> lotes = cadastroProduto.getLotePorProduto(cdProd, cdFilial);
				return lotes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	protected Lote getLoteBipe(Connection conexao,String lote, int codProduto) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				Lote lotes = cadastroProduto.getLoteBipe(lote,codProduto);
				// A commit is issued even though this call only returns a Lote. It runs before the
				// return, so a commit failure means no Lote is returned.
				conexao.commit();
				return lotes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	protected Lote getLote(Connection conexao,String lote, int codProduto) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				Lote lotes = cadastroProduto.getLote(lote,codProduto);
				return lotes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}

	protected int salvarLote(Connection conexao,Lote salLote,int cdFilial) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				int result = cadastroProduto.salvarLote(salLote,cdFilial);
				conexao.commit();
				return result;
			}catch(NumberFormatException|SQLException throwable){
				// If rollback throws, the outer catch wraps that SQLException instead of the
				// original one.
				conexao.rollback();
				throw new AplicacaoException(throwable);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}

	
	protected void alterarLote(Connection conexao,Lote altLote) throws AplicacaoException{
		try{
			try{
				CadastraProduto cadastroProduto = new CadastraProduto(conexao);
				cadastroProduto.alterarLote(altLote);
				// The commit is the only transaction step here. A failure in alterarLote or commit
				// reaches the outer catch directly.
				conexao.commit();				
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	protected List<ProdutoPbm> getPbmsProduto(Connection conexao,int cdFilial, int cdProd) throws AplicacaoException{
		try{
			try{
				ConsultaPbmProdutoDao consProdutoPbm = new ConsultaPbmProdutoDao(conexao);
				List<ProdutoPbm> pbmsProdutos = consProdutoPbm.getPbmsProduto(cdFilial, cdProd);
				return pbmsProdutos;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	
	protected List<ProdutoDermaclub> getPbmsDermaclub(Connection conexao,List<BigDecimal> codigosProdutos) throws AplicacaoException{
		try{
			try{
				ConsultaPbmProdutoDao consultaPbmProduto = new ConsultaPbmProdutoDao(conexao);
				List<ProdutoDermaclub> pbmsDermaclub = consultaPbmProduto.getPbmsDermaclub(codigosProdutos);
				return pbmsDermaclub;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException sqle){
			throw new AplicacaoException(sqle);
		}
	}
	
	
	
	protected boolean savePbmDermaClubEstOrcPbm(Connection conexao,EstOrcPbm eop) throws AplicacaoException{
		try{
			try{
				ConsultaPbmProdutoDao consultaPbmProduto = new ConsultaPbmProdutoDao(conexao);
				boolean response = consultaPbmProduto.savePbmDermaClubEstOrcPbm(eop);
				// The DAO's boolean result is returned only after the commit succeeds.
				conexao.commit();
				return response;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException sqle){
			throw new AplicacaoException(sqle);		
		}
	}
	
	protected Convenio getConvenio(Connection conexao,int cdEmp,int cdConvenio) throws AplicacaoException{
		try{
			try{
				ConsultaPbmProdutoDao consProdutoPbm = new ConsultaPbmProdutoDao(conexao);
				Convenio convenio = consProdutoPbm.getConvenio(cdEmp,cdConvenio);
				return convenio;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	protected boolean isValorTabelaPBMByProduto(Connection conexao,int cdEmp,int cdRotConv,int cdProd) throws AplicacaoException{
		try{
			try{
				ConsultaPbmProdutoDao consProdutoPbm = new ConsultaPbmProdutoDao(conexao);
				// The return value is computed before the finally block runs, so fecharConexao
				// sees the query already finished. If fecharConexao throws, that exception
				// replaces the return.
				return consProdutoPbm.isValorTabelaPBMByProduto(cdEmp,cdRotConv,cdProd);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	/**
	 * On failure this rethrows without calling rollback. Only the commit path ends the transaction
	 * before fecharConexao.
	 */
	protected void addFalta(Connection conexao,EstOrcCplFalta falta) throws AplicacaoException{
		try{
			try{
				CadastraFalta cadastraFalta = new CadastraFalta(conexao);
				cadastraFalta.addFalta(falta);
				conexao.commit();
			}catch( AplicacaoException | SQLException throwable){
				throw new AplicacaoException(throwable);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	
	/**
	 * The commit runs before the number is returned. If getNextOrcamento or commit fails, the work
	 * is rolled back and no number reaches the caller.
	 */
	protected int nxtOrcamento(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraOrcamento co = new CadastraOrcamento(conexao);
				int cdOrc = co.getNextOrcamento();
				conexao.commit();
				
				return cdOrc;
				
				
			}catch(AplicacaoException | SQLException throwable){
				conexao.rollback();
				throw new AplicacaoException(throwable);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
		
	}
	
	
	protected List<Filial> getFiliais(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraFilial cf = new CadastraFilial(conexao);
				List<Filial> listar = cf.listar();
				return listar;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	protected List<Filial> getFiliaisConfigured(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraFilial cf = new CadastraFilial(conexao);
				List<Filial> listar = cf.listarConfigured();
				return listar;
			}catch(AplicacaoException throwable){
				throw new AplicacaoException(throwable);
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}	
	
	
	
	protected List<OrcamentoReceitaTpDoc> getDocReceita(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraDadosReceita receita = new CadastraDadosReceita(conexao);
				// This raw cast is unchecked. Element types are not verified here, so a mismatch
				// shows up as ClassCastException only where an element is used as
				// OrcamentoReceitaTpDoc.
				List<OrcamentoReceitaTpDoc> tpDocs = (List) receita.getDocumento();
				return tpDocs;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}
	
	protected List<OrcamentoReceitaDocExp> getExpReceita(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraDadosReceita receita = new CadastraDadosReceita(conexao);
				// Unchecked raw cast, as in getDocReceita. A wrong element type fails only when an
				// element is read.
				List<OrcamentoReceitaDocExp> exps = (List) receita.getTipoDocExp();
				return exps;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}

		
	}
	
	protected void addAudEstornoFp(Connection conexao,EstornoFp fp) throws AplicacaoException {
	}


	protected Collection<CampanhaPromocionalFamiliaQtde> getCampanhasPorFamilia(Connection conexao, int cdFilial) throws AplicacaoException {
		try{
			try{
				CadastraCampanha cc  = new CadastraCampanha(conexao);
				Collection<CampanhaPromocionalFamiliaQtde> familiaQtdes = cc.getCampanhasPorFamilia(cdFilial);
				return familiaQtdes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}


	protected Collection<CampanhaPromocionalProdutoQtde> getCampanhasPorProduto(Connection conexao, int cdFilial) throws AplicacaoException {
		try{
			try{
				CadastraCampanha cc  = new CadastraCampanha(conexao);
				// The variable name is reused from the family query, but it holds per-product
				// campaign rows.
				Collection<CampanhaPromocionalProdutoQtde> familiaQtdes = cc.getCampanhasPorProduto(cdFilial);
				return familiaQtdes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}

	protected Collection<CampanhaPromocionalProdutoPontuacao> getCampanhasPorProdutoPontuacao(Connection conexao, int cdFilial) throws AplicacaoException {
		try{
			try{
				CadastraCampanha cc  = new CadastraCampanha(conexao);
				// Same pattern as the other campaign queries for cdFilial, returning point-based
				// product campaigns.
				Collection<CampanhaPromocionalProdutoPontuacao> familiaQtdes = cc.getCampanhasPorProdutoPontuacao(cdFilial);
				return familiaQtdes;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}


	protected List<ArrayCombo> getComboFilial(Connection conexao) throws AplicacaoException{
		try{
			try{
				CadastraConsulta cadastraConsulta = new CadastraConsulta(conexao);
				List<ArrayCombo> result=cadastraConsulta.getComboFilial();
				return result;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
		
	}

	/**
	 * This method is public, unlike the protected methods around it, so it can be called from
	 * outside the package and subclasses. It still consumes the connection.
	 */
	public List<TipoPgtoTelevendas> getTipoPgtoTelevendas(Connection conexao) throws AplicacaoException{
		try{
			try{
				TipoPgtoTelevendasDAO tipoPgtoTelevendasDAO  = new TipoPgtoTelevendasDAO(conexao);
				List<TipoPgtoTelevendas>  pgtoTelevendases= tipoPgtoTelevendasDAO.getTipoPgtoTelevendas();
				return pgtoTelevendases;
			}finally{
				fecharConexao(conexao);
			}
		}catch(SQLException ae){
			throw new AplicacaoException(ae);
		}
	}

}
