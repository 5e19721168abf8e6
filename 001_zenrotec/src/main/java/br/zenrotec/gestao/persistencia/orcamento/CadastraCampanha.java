/*
 * Loads the promotional campaigns active for one branch and builds them into nested objects for
 * the sale point. There are three campaign kinds: quantity campaigns keyed by product family,
 * quantity campaigns keyed by single product, and points campaigns. Each public loader runs one
 * joined query filtered by branch and date. A private builder then folds the flat rows, one per
 * campaign, family or product and barcode, into campaign objects holding their products and
 * barcodes. After that, one more query per campaign fills in that campaign's gift products.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.CampanhaFamiliaBrinde;
import br.zenrotec.orcamento.entidade.CampanhaProdutoBrinde;
import br.zenrotec.orcamento.entidade.CampanhaPromocionalFamiliaQtde;
import br.zenrotec.orcamento.entidade.CampanhaPromocionalProdutoPontuacao;
import br.zenrotec.orcamento.entidade.CampanhaPromocionalProdutoQtde;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CadastraCampanha extends ObjetoDAO {
	
	/**
	 * The connection is handed to ObjetoDAO, which exposes it as conexao for every query below.
	 */
	public CadastraCampanha(Connection conexao) {
		super(conexao);				
	}
	
	/**
	 * Returns the family-based campaigns for the branch, each with its families, the products in
	 * each family and the campaign's gift products. It returns an empty collection when nothing
	 * matches, and any SQLException surfaces as AplicacaoException.
	 */
	public Collection<CampanhaPromocionalFamiliaQtde> getCampanhasPorFamilia(int cdFilial) throws AplicacaoException{
		
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;		
		
		try {
			
			sql = new StringBuffer();
			sql.append("SELECT a.cd_campanha_adic, ");
			sql.append("       a.ds_campanha_adic, ");
			sql.append("       a.tipo_campanha_adic, ");
			sql.append("       a.dt_inicio, ");
			sql.append("       a.dt_valid, ");
			sql.append("       c.cd_arv_merc_familia, ");
			sql.append("       c.qtde_prod, ");
			sql.append("       p.cd_prod, ");
			sql.append("       p.ds_prod, ");
			sql.append("       x.cd_barra ");
			sql.append("FROM   pdv_campanha_adicionais a ");
			sql.append("       INNER JOIN pdv_campanha_adicionais_prc_filial b ");
			sql.append("               ON a.cd_emp = b.cd_emp ");
			sql.append("                  AND a.cd_campanha_adic = b.cd_campanha_adic ");
			// The family link table is expanded through the mercadological tree table, so one row
			// comes back for every product of every family in the campaign.
			sql.append("       INNER JOIN pdv_campanha_adicionais_est_arv_merc_familia_campanha c ");
			sql.append("               ON a.cd_emp = c.cd_emp ");
			sql.append("                  AND a.cd_campanha_adic = c.cd_campanha_adic ");
			sql.append("       INNER JOIN est_prod_est_arv_mercadologica d ");
			sql.append("               ON c.cd_emp = d.cd_emp ");
			sql.append("                  AND c.cd_arv_merc_familia = d.cd_arv_merc_familia ");
			sql.append("       INNER JOIN est_prod p ");
			sql.append("               ON d.cd_emp = p.cd_emp ");
			sql.append("                  AND d.cd_prod = p.cd_prod ");
			// A LEFT JOIN keeps products that have no barcode, so cd_barra can be null in those
			// rows.
			sql.append("       LEFT JOIN est_prod_cd_barra x ");
			sql.append("               ON a.cd_emp = x.cd_emp ");
			sql.append("                 AND p.cd_prod = x.cd_prod ");
			sql.append("WHERE  a.cd_emp = 1 ");
			// A campaign is returned only if the join table links it to the requested branch.
			sql.append("       AND b.cd_filial = ? ");
			// The expiry bound compares dates only, so a campaign whose dt_valid is today still
			// passes for the whole day; the start bound compares against the current moment,
			// so a campaign starting today passes from midnight on.
			sql.append("       AND a.dt_valid::DATE >= Cast(CURRENT_TIMESTAMP AS DATE) ");
			sql.append("       AND a.dt_inicio::DATE <= CURRENT_TIMESTAMP ");					
			// The builder keeps first-seen order, so campaigns come out with the latest expiry
			// first.
			sql.append("ORDER  BY a.dt_valid DESC");						
		
			pstmt = this.conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, cdFilial);
			
			resultSet = pstmt.executeQuery();
			
			// The builder reads the result set to the end before the per-campaign gift queries run
			// on the same connection.
			Collection<CampanhaPromocionalFamiliaQtde> familiaQtdes = this.setCampanhasPorFamilia(resultSet);
			
			if (!familiaQtdes.isEmpty()){
				for (CampanhaPromocionalFamiliaQtde familiaQtde: familiaQtdes){
					// This issues one extra query per campaign, so ten campaigns cost eleven round
					// trips.
					familiaQtde.setProdutosBrindes(this.getProdutoBrindeQtde(familiaQtde.getCdCampanha()));
				}
			}
			
			return familiaQtdes;	
			
		} catch (SQLException ex){
			// Only the driver's message text is carried into the new exception.
			throw new AplicacaoException("buscar campanhas por familia : " + ex.getMessage());
		} finally {
			// Runs on both the return and the exception path, so the statement and result set are
			// released either way.
			super.fecharCursores(resultSet,pstmt);
		}
		
	}
	
	/**
	 * Folds each row into a three-level tree: campaign, then family, then product with barcodes.
	 * For example, campaign 10 with family 5 holding product 7 (two barcodes) and product 8 (one
	 * barcode) gives three rows. These become one campaign, one family, two products, and product
	 * 7 with two barcodes.
	 */
	private Collection<CampanhaPromocionalFamiliaQtde> setCampanhasPorFamilia(ResultSet rs) throws SQLException{
		
		Collection<CampanhaPromocionalFamiliaQtde> campanhaFamiliaBrindes = new ArrayList<CampanhaPromocionalFamiliaQtde>();
				
		while (rs.next()){												  
			
			CampanhaPromocionalFamiliaQtde cpfq = new CampanhaPromocionalFamiliaQtde();
			
			// Only the campaign code is filled before the lookup, so finding an earlier row's
			// campaign depends on how equals treats that field.
			cpfq.setCdCampanha(rs.getInt("cd_campanha_adic"));			
			
			if (!campanhaFamiliaBrindes.contains(cpfq)){
				cpfq.setDsCampanha(rs.getString("ds_campanha_adic"));	
				// Header fields are read only from the first row of a campaign; later rows for it
				// are not checked against them.
				cpfq.setInicio(rs.getDate("dt_inicio"));
				cpfq.setValidade(rs.getDate("dt_valid"));
				campanhaFamiliaBrindes.add(cpfq);
			} else {				
				// The cast holds because the collection was created above as an ArrayList; indexOf
				// then returns the instance already stored, so the following steps add to it
				// rather than to the throwaway object.
				List<CampanhaPromocionalFamiliaQtde> lcpfq = (List<CampanhaPromocionalFamiliaQtde>)campanhaFamiliaBrindes;
				cpfq = lcpfq.get(lcpfq.indexOf(cpfq));
			}
			
			CampanhaFamiliaBrinde cfb = new CampanhaFamiliaBrinde();
			cfb.setCdFamilia(rs.getInt("cd_arv_merc_familia"));
			// Campaign type is set on the family object before the lookup, whereas quantity is set
			// only when the family is new.
			cfb.setTipoCampanhaAdic(rs.getInt("tipo_campanha_adic"));
			
			if (!cpfq.getFamiliaCampanha().contains(cfb)){
				// The quantity comes from the first row seen for the family, and repeated rows for
				// that family leave it unchanged.
				cfb.setQtde(rs.getInt("qtde_prod"));
				cpfq.getFamiliaCampanha().add(cfb);
			} else {
				List<CampanhaFamiliaBrinde> cfbs = (List)cpfq.getFamiliaCampanha();
				cfb = cfbs.get(cfbs.indexOf(cfb));
			}
			
			CampanhaProdutoBrinde cpb = new CampanhaProdutoBrinde();
			cpb.setCdProd(rs.getInt("cd_prod"));
			cpb.setDescProd(rs.getString("ds_prod"));		
			
			// A new product is stored before its barcode is added, and a repeated product only
			// contributes its barcode. The barcode may be null from the LEFT JOIN.
			if (!cfb.getProdutosCampanha().contains(cpb)){
				cfb.getProdutosCampanha().add(cpb);
				cpb.add(rs.getString("cd_barra"));
			} else {
				List<CampanhaProdutoBrinde> cpbs = (List)cfb.getProdutosCampanha();
				cpb = cpbs.get(cpbs.indexOf(cpb));
				cpb.add(rs.getString("cd_barra"));
			}
			
		}
		
		return campanhaFamiliaBrindes;
		
	}
	
	
/**
 * Same flow as the family loader, but campaigns link products directly. Each product therefore
 * carries its own quantity and campaign type, and there is no family level.
 */
public Collection<CampanhaPromocionalProdutoQtde> getCampanhasPorProduto(int cdFilial) throws AplicacaoException{
		
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;		
		
		try {
			
			StringBuffer sql = new StringBuffer();
			sql.append("SELECT a.cd_campanha_adic, ");
			sql.append("       a.ds_campanha_adic, ");
			sql.append("       a.tipo_campanha_adic, ");
			sql.append("       a.dt_inicio, ");
			sql.append("       a.dt_valid, ");
			sql.append("       c.qtde_prod, ");
			sql.append("       p.cd_prod, ");
			sql.append("       p.ds_prod, ");
			sql.append("       x.cd_barra ");
			sql.append("FROM   pdv_campanha_adicionais a ");
			sql.append("       INNER JOIN pdv_campanha_adicionais_prc_filial b ");
			sql.append("               ON a.cd_emp = b.cd_emp ");
			sql.append("                  AND a.cd_campanha_adic = b.cd_campanha_adic ");
			// Direct product link table, so rows multiply only by barcodes, not by family
			// membership.
			sql.append("       INNER JOIN pdv_campanha_adicionais_est_prod_campanha c ");
			sql.append("               ON a.cd_emp = c.cd_emp ");
			sql.append("                  AND a.cd_campanha_adic = c.cd_campanha_adic ");
			sql.append("       INNER JOIN est_prod p ");
			sql.append("               ON c.cd_emp = p.cd_emp ");
			sql.append("                  AND c.cd_prod = p.cd_prod ");
			sql.append("       LEFT JOIN est_prod_cd_barra x ");
			sql.append("               ON p.cd_emp = x.cd_emp ");
			sql.append("                  AND p.cd_prod = x.cd_prod ");
			sql.append("WHERE  a.cd_emp = 1 ");
			sql.append("       AND b.cd_filial = ? ");
			sql.append("       AND a.dt_valid::DATE >= Cast(CURRENT_TIMESTAMP AS DATE) ");
			sql.append("       AND a.dt_inicio::DATE <= CURRENT_TIMESTAMP ");					
			sql.append("ORDER  BY a.dt_valid DESC");						
		
			pstmt = this.conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, cdFilial);
			
			resultSet = pstmt.executeQuery();			
			
			// The gift list is attached through the same per-campaign query that the family loader
			// uses.
			Collection<CampanhaPromocionalProdutoQtde> produtoQtdes = this.setCampanhasPorProduto(resultSet);
			
			if (!produtoQtdes.isEmpty()){
				for (CampanhaPromocionalProdutoQtde produtoQtde: produtoQtdes){
					produtoQtde.setProdutosBrindes(this.getProdutoBrindeQtde(produtoQtde.getCdCampanha()));					
				}
			}
			
			return produtoQtdes;
			
		} catch (SQLException ex){
			throw new AplicacaoException("buscar campanhas por produto : " + ex.getMessage());
		} finally {
			super.fecharCursores(resultSet,pstmt);
		}
		
	}
	
	/**
	 * Builds a two-level tree, campaign then product with barcodes, using the same first-seen
	 * merge as the family builder.
	 */
	private Collection<CampanhaPromocionalProdutoQtde> setCampanhasPorProduto(ResultSet rs) throws SQLException{
		
		Collection<CampanhaPromocionalProdutoQtde> campanhaProdutoBrindes = new ArrayList<CampanhaPromocionalProdutoQtde>();
				
		while (rs.next()){												  
			
			CampanhaPromocionalProdutoQtde cppq = new CampanhaPromocionalProdutoQtde();
			
			cppq.setCdCampanha(rs.getInt("cd_campanha_adic"));			
			
			if (!campanhaProdutoBrindes.contains(cppq)){
				cppq.setDsCampanha(rs.getString("ds_campanha_adic"));	
				cppq.setInicio(rs.getDate("dt_inicio"));
				cppq.setValidade(rs.getDate("dt_valid"));
				campanhaProdutoBrindes.add(cppq);
			} else {				
				List<CampanhaPromocionalProdutoQtde> lcpfq = (List<CampanhaPromocionalProdutoQtde>)campanhaProdutoBrindes;
				cppq = lcpfq.get(lcpfq.indexOf(cppq));
			}			
			
			CampanhaProdutoBrinde cpb = new CampanhaProdutoBrinde();
			cpb.setCdProd(rs.getInt("cd_prod"));
			cpb.setDescProd(rs.getString("ds_prod"));
			// Quantity and type are read on every row, but when the product is already listed this
			// object is dropped and only its barcode is kept. The stored values therefore come
			// from the product's first row.
			cpb.setQtde(rs.getInt("qtde_prod"));
			cpb.setTipoCampanhaAdic(rs.getInt("tipo_campanha_adic"));
			
			if (!cppq.getProdutosCampanha().contains(cpb)){
				cppq.getProdutosCampanha().add(cpb);
				cpb.add(rs.getString("cd_barra"));
			} else {
				List<CampanhaProdutoBrinde> cpbs = (List)cppq.getProdutosCampanha();
				cpb = cpbs.get(cpbs.indexOf(cpb));
				cpb.add(rs.getString("cd_barra"));
			}			
		}
		
		return campanhaProdutoBrindes;
		
	}
	
	/**
	 * Returns the points campaigns for the branch. Each product carries the points needed for
	 * exchange, and the campaign's points gift list comes from a separate query.
	 */
	public Collection<CampanhaPromocionalProdutoPontuacao> getCampanhasPorProdutoPontuacao(int cdFilial) throws AplicacaoException{

		PreparedStatement pstmt = null;
		ResultSet resultSet = null;		

		try {
			
			StringBuffer sql = new StringBuffer();
			// Campaign code and description come from the points header table d, but validity
			// comes from the product link table a.
			sql.append("SELECT d.cd_campanha_adic, ");
			sql.append("       d.ds_campanha_adic, ");
			sql.append("       a.dt_valid, ");
			sql.append("       a.qt_pontos_troca, ");
			sql.append("       a.qtde_limite_venda, ");
			sql.append("       p.cd_prod, ");
			sql.append("       x.cd_barra, ");
			sql.append("       p.ds_prod ");
			sql.append("FROM   pdv_campanha_adicionais_pontuacao d ");
			sql.append("       INNER JOIN pdv_campanha_adicionais_pontuacao_est_prod_campanha a ");
			sql.append("               ON d.cd_emp = a.cd_emp ");
			sql.append("                  AND d.cd_campanha_adic = a.cd_campanha_adic ");
			sql.append("       INNER JOIN pdv_campanha_adicionais_pontuacao_prc_filial b ");
			sql.append("               ON a.cd_emp = b.cd_emp ");
			sql.append("                  AND a.cd_campanha_adic = b.cd_campanha_adic ");
			sql.append("       INNER JOIN est_prod p ");
			sql.append("               ON a.cd_emp = p.cd_emp ");
			sql.append("                  AND a.cd_prod = p.cd_prod ");
			sql.append("       LEFT JOIN est_prod_cd_barra x ");
			sql.append("               ON a.cd_emp = x.cd_emp ");
			sql.append("                  AND a.cd_prod = x.cd_prod ");
			sql.append("WHERE  a.cd_emp = 1 ");
			sql.append("       AND b.cd_filial = ? ");
			// Only expiry is tested here, on the link table's date without a cast, and no
			// start-date bound is applied.
			sql.append("       AND a.dt_valid >= Cast(CURRENT_TIMESTAMP AS DATE) ");
			sql.append("ORDER  BY a.dt_valid DESC");
			
			pstmt = this.conexao.prepareStatement(sql.toString());
			
			pstmt.setInt(1, cdFilial);
			
			resultSet = pstmt.executeQuery();			
			
			Collection<CampanhaPromocionalProdutoPontuacao> produtoPontuacaos = this.setCampanhasPorProdutoPontuacao(resultSet);
			
			if (!produtoPontuacaos.isEmpty()){
				for (CampanhaPromocionalProdutoPontuacao produtoPontuacao: produtoPontuacaos){
					// Points campaigns take their gift list from the points product table, not
					// from the quantity gift query.
					produtoPontuacao.setProdutosBrindes(this.getProdutoPontuacao(produtoPontuacao.getCdCampanha()));					
				}
			}
			
			return produtoPontuacaos;
			
		} catch (SQLException ex){
			// Same error text as the per-product loader, so the message alone does not tell the
			// two apart.
			throw new AplicacaoException("buscar campanhas por produto : " + ex.getMessage());
		} finally {
			super.fecharCursores(resultSet,pstmt);
		}

	}
	
	/**
	 * Same campaign-then-product merge as the other builders. No start date is read because the
	 * points query does not select one.
	 */
	private Collection<CampanhaPromocionalProdutoPontuacao> setCampanhasPorProdutoPontuacao(ResultSet rs) throws SQLException{

		Collection<CampanhaPromocionalProdutoPontuacao> campanhaProdutoBrindes = new ArrayList<CampanhaPromocionalProdutoPontuacao>();

		while (rs.next()){												  

			CampanhaPromocionalProdutoPontuacao cppq = new CampanhaPromocionalProdutoPontuacao();

			cppq.setCdCampanha(rs.getInt("cd_campanha_adic"));			

			if (!campanhaProdutoBrindes.contains(cppq)){
				cppq.setDsCampanha(rs.getString("ds_campanha_adic"));	
				cppq.setValidade(rs.getDate("dt_valid"));
				campanhaProdutoBrindes.add(cppq);
			} else {				
				List<CampanhaPromocionalProdutoPontuacao> lcpfq = (List<CampanhaPromocionalProdutoPontuacao>)campanhaProdutoBrindes;
				cppq = lcpfq.get(lcpfq.indexOf(cppq));
			}			

			CampanhaProdutoBrinde cpb = new CampanhaProdutoBrinde();
			cpb.setCdProd(rs.getInt("cd_prod"));
			cpb.setDescProd(rs.getString("ds_prod"));
			// Points are a BigDecimal read from the first row of each product, and later barcode
			// rows do not overwrite them.
			cpb.setQtdePontos(rs.getBigDecimal("qt_pontos_troca"));

			if (!cppq.getProdutosCampanha().contains(cpb)){
				cppq.getProdutosCampanha().add(cpb);
				cpb.add(rs.getString("cd_barra"));
			} else {
				List<CampanhaProdutoBrinde> cpbs = (List)cppq.getProdutosCampanha();
				cpb = cpbs.get(cpbs.indexOf(cpb));
				cpb.add(rs.getString("cd_barra"));
			}			

		}

		return campanhaProdutoBrindes;

	}

	
	/**
	 * Loads the gift products of one campaign for both quantity loaders, with sale quantity, price
	 * and barcodes. It returns an empty collection when the campaign has no gifts.
	 */
	private Collection<CampanhaProdutoBrinde> getProdutoBrindeQtde(int cdCampanha) throws AplicacaoException{
		
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;		
		Collection<CampanhaProdutoBrinde> brindes = new ArrayList<CampanhaProdutoBrinde>();
		
		try {
		
			sql = new StringBuffer();
			sql.append("SELECT a.cd_prod, ");
			sql.append("       b.ds_prod, ");
			sql.append("       a.qt_venda, ");
			sql.append("       a.vlr_venda, ");
			sql.append("       x.cd_barra ");
			sql.append("FROM   pdv_campanha_adicionais_est_prod a inner join ");
			sql.append("       est_prod b on ");
			sql.append("\t     a.cd_emp = b.cd_emp and ");
			sql.append("\t     a.cd_prod = b.cd_prod ");
			sql.append("       LEFT JOIN est_prod_cd_barra x ");
			sql.append("               ON a.cd_emp = x.cd_emp ");
			sql.append("                 AND a.cd_prod = x.cd_prod ");
			sql.append("WHERE  a.cd_emp = 1 ");
			sql.append("       AND a.cd_campanha_adic = ? ");
			// Ordering by description keeps gifts in name order, and first-seen insertion
			// preserves that order in the result.
			sql.append("ORDER BY b.ds_prod");
			
			pstmt = this.conexao.prepareStatement(sql.toString());
		
			pstmt.setInt(1, cdCampanha);
			
			resultSet = pstmt.executeQuery();
			
			while (resultSet.next()) {				
				
				// Only the product code is given to the constructor before the lookup, so merging
				// barcode rows depends on equals over that code.
				CampanhaProdutoBrinde brinde = new CampanhaProdutoBrinde(resultSet.getInt("cd_prod"));				
				
				// The first row of a product fills its quantity, price and first barcode, and
				// later rows only append further barcodes.
				if (!brindes.contains(brinde)){				
					brinde.setDescProd(resultSet.getString("ds_prod"));
					brinde.setQtde(resultSet.getInt("qt_venda"));
					brinde.setVlrProd(resultSet.getBigDecimal("vlr_venda"));	
					brinde.add(resultSet.getString("cd_barra"));
					brindes.add(brinde);					
				} else {
					List<CampanhaProdutoBrinde> cpbs = (List<CampanhaProdutoBrinde>)brindes;
					brinde = cpbs.get(cpbs.indexOf(brinde));
					brinde.add(resultSet.getString("cd_barra"));
				}				
					
			}
		
			return brindes;
		
	} catch (SQLException ex){
		// Both quantity loaders pass this exception up unchanged from their per-campaign loop.
		throw new AplicacaoException("buscar produto brinde da campanhas por familia ou produto : " + ex.getMessage());
	} finally {
		super.fecharCursores(resultSet,pstmt);
	}	
	
}

/**
 * Loads the points gift products of one campaign, with points, price and barcode.
 */
private Collection<CampanhaProdutoBrinde> getProdutoPontuacao(int cdCampanha) throws AplicacaoException{
	
	StringBuffer sql = null;
	PreparedStatement pstmt = null;
	ResultSet resultSet = null;		
	Collection<CampanhaProdutoBrinde> brindes = new ArrayList<CampanhaProdutoBrinde>();
	
	try {
	
		sql = new StringBuffer();
		sql.append("SELECT a.cd_prod, ");
		sql.append("       b.ds_prod, ");
		sql.append("       a.qt_pontos, ");
		sql.append("       a.vlr_venda, ");
		sql.append("       x.cd_barra ");
		sql.append("FROM   pdv_campanha_adicionais_pontuacao_est_prod a inner join ");
		sql.append("       est_prod b on ");
		sql.append("\t     a.cd_emp = b.cd_emp and ");
		sql.append("\t     a.cd_prod = b.cd_prod ");
		sql.append("       LEFT JOIN est_prod_cd_barra x ");
		sql.append("               ON a.cd_emp = x.cd_emp ");
		sql.append("                 AND a.cd_prod = x.cd_prod ");
		sql.append("WHERE  a.cd_emp = 1 ");
		sql.append("       AND a.cd_campanha_adic = ? ");
		sql.append("ORDER BY b.ds_prod");
		
		pstmt = this.conexao.prepareStatement(sql.toString());
	
		pstmt.setInt(1, cdCampanha);
		
		resultSet = pstmt.executeQuery();
		
		// Every row becomes its own entry without a duplicate check. A product with two barcodes
		// therefore appears twice, each time with one barcode, unlike the merge done in
		// getProdutoBrindeQtde.
		while (resultSet.next()) {				
			
			CampanhaProdutoBrinde brinde = new CampanhaProdutoBrinde(resultSet.getInt("cd_prod"));
			brinde.setDescProd(resultSet.getString("ds_prod"));
			brinde.setQtdePontos(resultSet.getBigDecimal("qt_pontos"));
			brinde.setVlrProd(resultSet.getBigDecimal("vlr_venda"));	
			brinde.add(resultSet.getString("cd_barra"));
			brindes.add(brinde);	
		}
	
		return brindes;
	
	} catch (SQLException ex){
		// A failure here aborts the whole points load, since the caller lets it propagate.
		throw new AplicacaoException("buscar produto brinde da campanhas por pontuação : " + ex.getMessage());
	} finally {
		super.fecharCursores(resultSet,pstmt);
	}	

}
	
}
