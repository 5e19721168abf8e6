/*
 * Writes the Linx Promo data of a quote into EST_ORC_LINX_PROMO and reads a product's promotional
 * profile for one company and branch from the stock tables. Each public method builds its SQL in a
 * private builder, binds parameters by position, runs it on the connection inherited from
 * ObjetoDAO and closes the statement in finally. Any SQLException becomes a PersistenciaException
 * that carries the SQL text as details. The lookup passes its result to a private mapper, which
 * fills a ProdutoLinxPromo from the first row.
 */
package br.zenrotec.gestao.persistencia.orcamento;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.PersistenciaException;
import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.OrcamentoLinxPromo;
import br.zenrotec.orcamento.entidade.ProdutoLinxPromo;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class CadastroOrcamentoLinxPromo extends ObjetoDAO {

	public CadastroOrcamentoLinxPromo(Connection conexao) {
        super(conexao);
    }
	
	/**
	 * Inserts one row per call. The seven bound values follow the column order in getSqlInserir,
	 * so the column list and these bindings have to change together.
	 */
	public void inserirOrcamentoLinxPromo(OrcamentoLinxPromo orcamento) throws PersistenciaException {
		StringBuffer sql = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		
		try {
			sql = getSqlInserir();
			pstmt = conexao.prepareStatement(sql.toString());

			pstmt.setInt(1, orcamento.getCdEmp());
			pstmt.setInt(2, orcamento.getCdFilial());
			pstmt.setInt(3, orcamento.getCdOrc());
			pstmt.setString(4, orcamento.getNrCartaoLinxPromo());
			pstmt.setBigDecimal(5, orcamento.getVlrLinxPromo());
			pstmt.setString(6, orcamento.getNrCartaoFidelidade());
			pstmt.setInt(7, orcamento.getCdCtrGlbTpFidelLinxpromo());

			pstmt.execute();
		} catch (SQLException ex){
			String acao = "inserir orçamento linx promo";
			String causa = "Erro de comando SQL";
			// The SQL text is attached only if the builder ran before the failure; otherwise the
			// details are null.
			String detalhes = (sql != null ? sql.toString() : null);
			throw new PersistenciaException(ex, acao, causa, detalhes);
		} finally {
			super.fecharCursores(resultSet, pstmt);
		}
	}
	
	private StringBuffer getSqlInserir() {
		StringBuffer sql = new StringBuffer();
		
		sql.append(" INSERT INTO EST_ORC_LINX_PROMO(CD_EMP, CD_FILIAL, CD_ORC, NR_CARTAO_LINX_PROMO, VLR_LINX_PROMO, NR_CARTAO_FIDELIDADE, CD_CTR_GLB_TP_FIDEL_LINXPROMO)");
		sql.append(" VALUES(?, ?, ?, ?, ?, ?, ?)");
		
		return sql;
	}
	
	/**
	 * The returned ProdutoLinxPromo is never null, because the mapper always creates one. When no
	 * product matches cdProd and cdEmpresa, the object comes back empty except for cdProd and
	 * cdFilial.
	 */
	public ProdutoLinxPromo getProdutoLinxPromo(int cdProd, int cdEmpresa, int cdFilial) throws AplicacaoException {
		StringBuffer sql = null;
        PreparedStatement pstmt = null;
        ResultSet resultSet = null;
        try {
            sql = getSqlProdutoLinxPromo();
            pstmt = conexao.prepareStatement(sql.toString());
            

            // The five placeholders appear in this order: branch for est_prod_cpl (stock), branch
            // for est_prod_preco (offer price), branch for the lot subquery, then product and
            // company in the WHERE. For example, cdFilial 3, cdProd 100 and cdEmpresa 1 bind 3, 3,
            // 3, 100, 1.
            int i = 1;
            pstmt.setInt(i++, cdFilial);
            pstmt.setInt(i++, cdFilial);
            pstmt.setInt(i++, cdFilial);
            pstmt.setInt(i++, cdProd);
            pstmt.setInt(i++, cdEmpresa);
            
            resultSet = pstmt.executeQuery();

            ProdutoLinxPromo prod = setObjetoProdutoLinxPromo(resultSet);
            if(prod != null) {
            	prod.setCdProd(cdProd);
            	prod.setCdFilial(cdFilial);
            }
            
            return prod;
        } catch (SQLException ex) {
            String acao = "buscar produto linx promo";
            String causa = "Erro de comando SQL";
            String detalhes = (sql != null ? sql.toString() : null);
            // Before rethrowing, the action, cause and SQL are also printed to standard output on
            // separate lines.
            System.out.println("ERRO: " + acao + "\r\n" + causa + "\n\r" + detalhes);
            throw new PersistenciaException(ex, acao, causa, detalhes);
        } finally {
            super.fecharCursores(resultSet, pstmt);
        }
	}
	
	/**
	 * Reads at most the first row, although the lot lateral join can yield several rows per
	 * product. Stock and offer price are read with getInt and getFloat, so a missing stock or
	 * price row maps to 0 rather than null.
	 */
	private ProdutoLinxPromo setObjetoProdutoLinxPromo(ResultSet rs) throws SQLException {
		ProdutoLinxPromo prod = new ProdutoLinxPromo();
        if (rs.next()) {
        	prod.setCategoria(rs.getString("ds_arv_merc_categ"));
        	prod.setCodigoBarras(rs.getString("cd_barra"));
        	prod.setEstoque(rs.getInt("qt_est"));
        	prod.setFabricante(rs.getString("nm_fabric"));
        	prod.setFamilia(rs.getString("ds_arv_merc_familia"));
        	prod.setLinha(rs.getString("ds_arv_merc_linha"));
        	prod.setSubCategoria(rs.getString("ds_arv_merc_categ_sub"));
        	prod.setDepartamento(rs.getString("ds_arv_merc_depto"));
        	prod.setMarca(rs.getString("ds_mc"));
        	prod.setVlrOferta(rs.getFloat("vlr_oferta"));
        	prod.setNrLote(rs.getString("nr_lote"));
        	// The date is converted to java.util.Date only when present, so a product with no
        	// matching lot leaves the validity date unset.
        	Date sqlDate = rs.getDate("dt_valid");

        	if (sqlDate != null) {
        		prod.setDtValid(new java.util.Date(sqlDate.getTime()));
        	}
        	
        }
        
        return prod;
	}
	
	private StringBuffer getSqlProdutoLinxPromo() {
		StringBuffer sql = new StringBuffer();
		// Every join is a left join, so the product row survives when barcode, manufacturer,
		// category tree, stock, price or lot data are absent, and those columns come back null.
		// The barcode lateral takes one barcode with LIMIT 1 and no ORDER BY, so which barcode is
		// returned is not fixed. The lot lateral only considers barcodes whose flag_pre_vencidos
		// is non-null and non-zero and that have a pre-expiry lot entry.
		sql
			.append(" select epcb.cd_barra, epf.nm_fabric, eamf.ds_arv_merc_familia, eaml.ds_arv_merc_linha, eamc.ds_arv_merc_categ")
			.append(", eamcs.ds_arv_merc_categ_sub, epc.qt_est, eamc.ds_arv_merc_depto, em.ds_mc, epp.vlr_oferta ")
			.append(" ,venc.nr_lote, venc.dt_valid ")
			.append(" from est_prod ep ")
			.append(" left join lateral (select cd_barra from est_prod_cd_barra where cd_prod = ep.cd_prod limit 1) epcb on true ")
			.append(" left join est_prod_fabric epf on (epf.cd_fabric = ep.cd_fabric) ")
			.append(" left join est_prod_est_arv_mercadologica epeam on (epeam.cd_prod = ep.cd_prod) ")
			.append(" left join est_arv_merc_familia eamf on (epeam.cd_arv_merc_familia = eamf.cd_arv_merc_familia) ")
			.append(" left join est_arv_merc_linha eaml on (eaml.cd_arv_merc_linha = epeam.cd_arv_merc_linha) ")
			.append(" left join est_arv_merc_categoria eamc on (eamc.cd_arv_merc_categ = epeam.cd_arv_merc_categ) ")
			.append(" left join est_arv_merc_categoria_sub eamcs on (eamcs.cd_arv_merc_categ_sub = epeam.cd_arv_merc_categ_sub) ")
			.append(" left join est_prod_cpl epc on (epc.cd_prod = ep.cd_prod and epc.cd_filial = ?) ")
			.append(" left join est_mc em on (em.cd_mc = ep.cd_mc) ")
			.append(" left join est_prod_preco epp on (epp.cd_prod = ep.cd_prod and epp.cd_filial = ?) ")
			.append(" left join lateral ( ")
			.append("       select epcl.nr_lote, epcl.dt_valid ")
			.append("       from est_prod ")
			.append("       inner join est_prod_cd_barra on est_prod.cd_emp = est_prod_cd_barra.cd_emp and est_prod.cd_prod = est_prod_cd_barra.cd_prod ")
			.append("       left join est_prod_rem_pre_venc_it_lote on est_prod_rem_pre_venc_it_lote.cd_emp = est_prod_cd_barra.cd_emp and est_prod_rem_pre_venc_it_lote.ean = est_prod_cd_barra.cd_barra ")
			.append("       left join est_prod_cpl_lote epcl on (epcl.cd_emp = ep.cd_emp and epcl.cd_filial = ? and epcl.cd_lote = est_prod_rem_pre_venc_it_lote.cd_lote) ")
			.append("       where est_prod.cd_emp = ep.cd_emp and est_prod_rem_pre_venc_it_lote.cd_lote is not null ")
			.append("       and est_prod_cd_barra.flag_pre_vencidos <> 0 and est_prod_cd_barra.flag_pre_vencidos is not null and est_prod.cd_prod = ep.cd_prod ")
			.append(" ) venc on true ")
			.append(" where ep.cd_prod = ? and ep.cd_emp = ?");
		
		return sql;
	}
	
}
