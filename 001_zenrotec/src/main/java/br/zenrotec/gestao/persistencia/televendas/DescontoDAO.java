/*
 * Validates a discount percentage requested for a budget product and computes the resulting unit
 * and total prices, without running any SQL on the inherited connection. ValidaDesconto starts
 * from the product's best percentage and discount type. It then either rejects a request above a
 * positive product limit, or reclassifies a request that differs from the best percentage and
 * exceeds the loyalty maximum as a store discount gated by the authorized or seller percentages,
 * or labels the existing type and decides whether the discount is locked. The price step runs
 * last, applying the accepted percentage on success and the table price on failure.
 */
package br.zenrotec.gestao.persistencia.televendas;

import br.zenrotec.core.persistencia.ObjetoDAO;
import br.zenrotec.orcamento.entidade.televendas.Desconto;
import br.zenrotec.orcamento.entidade.televendas.DescontoRetorno;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;


public class DescontoDAO extends ObjetoDAO {

	public DescontoDAO(Connection conexao) {
		super(conexao);
	}
	
	
	/**
	 * The result starts as successful, with the product's best percentage and type, so the
	 * branches below only overwrite what they change. A type code that matches no branch keeps
	 * these defaults and gets no description.
	 */
	public DescontoRetorno ValidaDesconto(Desconto prod)
	{

		DescontoRetorno descRetorno = new DescontoRetorno();
		descRetorno.setPercDesc(prod.getOrcamentoProduto().getMaiorPercDesc());
		descRetorno.setTipoDesconto(prod.getOrcamentoProduto().getTpDesconto());
		descRetorno.setSucesso(true);
		//compara se o desconto do produto é maior que o limite de desconto
		if (prod.getOrcamentoProduto().getLimiteDeDesconto().compareTo(BigDecimal.ZERO)>0 &&
			prod.getPercDesc().compareTo(prod.getOrcamentoProduto().getLimiteDeDesconto())>0  ) {
			// A limit of zero or less means no limit, because the check first requires it to be
			// positive. Example: with a limit of 10, a request of 12 is rejected with action -1
			// and the product's own description is kept.
			descRetorno.setSucesso(false);
			descRetorno.setAcao(-1);
			descRetorno.setDsDesconto(prod.getOrcamentoProduto().getDsDesconto());
			descRetorno.setMotivo("Desconto maior que o limite permitido para o produto.");
		}
		else {
			//caso esteja selecionado um desconto, o percentual é diferente do maior percentual e maior que o percentual máximo de fidelidade
			if (prod.getPercDesc().compareTo(BigDecimal.ZERO)>0 &&
				prod.getPercDesc().compareTo(prod.getOrcamentoProduto().getMaiorPercDesc()) !=0 && 
				prod.getPercDesc().compareTo(prod.getOrcamentoProduto().getPercDescFidelMax())>0					
				)
			{
				//tipo desconto LOJA
				descRetorno.setDsDesconto("LOJA");
				// Example: with a best of 5 and a loyalty maximum of 8, a request of 10 becomes
				// store type 2. It is accepted if the authorized percentage is at least 10,
				// otherwise if the seller percentage is at least 10, and otherwise it is rejected.
				descRetorno.setTipoDesconto(2);
				//Verifica se o percentual autorizado é maior o percentual selecionado
				if (prod.getPercAut().compareTo(prod.getPercDesc())>=0) {
					// The accepted request replaces the default best percentage. On rejection the
					// best percentage stays, but pricing then falls back to the table price.
					descRetorno.setPercDesc(prod.getPercDesc());
				}
				else
					//Se não for é verificado se o percentual de desconto do vendedor poderá utilizar o desconto
					if ( prod.getPercVend().compareTo(prod.getPercDesc())>=0)
						descRetorno.setPercDesc(prod.getPercDesc());
				else {
					descRetorno.setSucesso(false);
					descRetorno.setMotivo("Desconto não permitido.");
				}
			}						
			else if ((prod.getOrcamentoProduto().getTpDesconto() == 2 && //LOJA
						prod.getPercDesc().compareTo(BigDecimal.ZERO)== 0)
			 ){
				// A store-type product with a request of zero is reset to no discount at 0%.
				descRetorno.setDsDesconto("SEM DESCONTO");
				descRetorno.setTipoDesconto(0);
				descRetorno.setPercDesc(BigDecimal.ZERO);
			}
			else if (prod.getOrcamentoProduto().getTpDesconto()  == 0) {
				descRetorno.setDsDesconto("SEM DESCONTO");
				// A PercDescFix of 1 locks the discount, and any other value leaves it unlocked.
				if (prod.getOrcamentoProduto().getPercDescFix() ==1)
					descRetorno.setTravarDesconto(true);		
				else 
					descRetorno.setTravarDesconto(false);	
			}
			else if (prod.getOrcamentoProduto().getTpDesconto()  == 1) {
				descRetorno.setDsDesconto("PRODUTO");
				if (prod.getOrcamentoProduto().getPercDescFix() ==1)
					descRetorno.setTravarDesconto(true);		
				else 
					descRetorno.setTravarDesconto(false);	
			}
			else if (prod.getOrcamentoProduto().getTpDesconto()  == 4) { //FIDELIDADE
					descRetorno.setTravarDesconto(false);
					descRetorno.setDsDesconto("FIDELIDADE");
					// Loyalty keeps the best percentage unless the request is above it and at most
					// the loyalty maximum. Example: best 5, maximum 8: a request of 7 gives 7 and
					// a request of 3 keeps 5. A request of 9 never reaches this branch, because
					// the store branch takes it first.
					descRetorno.setPercDesc(prod.getOrcamentoProduto().getMaiorPercDesc());
					
					if (prod.getPercDesc().compareTo(prod.getOrcamentoProduto().getMaiorPercDesc())>0 &&
						prod.getPercDesc().compareTo(prod.getOrcamentoProduto().getPercDescFidelMax()) <=0
					    
						)
						descRetorno.setPercDesc(prod.getPercDesc());
			
			}
			
			else if ( prod.getOrcamentoProduto().getTpDesconto()  == 6 || // OFERTA / PRECO DE FABRICA - Travar desconto
					 prod.getOrcamentoProduto().getTpDesconto() == 13)
			{
				// Types 6 and 13 always lock the discount, and only the label depends on the code.
				descRetorno.setTravarDesconto(true);		
				if (prod.getOrcamentoProduto().getTpDesconto()  == 6)
					descRetorno.setDsDesconto("OFERTA");
				else
					descRetorno.setDsDesconto("PRECO FABRICA");
			}
			else if ((prod.getOrcamentoProduto().getTpDesconto()  == 3 //CONVENIO
						|| prod.getOrcamentoProduto().getTpDesconto() == 11 // ANIVERSARIO
						|| prod.getOrcamentoProduto().getTpDesconto() == 12	// CLASSIFICACOES CLIENTE
						|| prod.getOrcamentoProduto().getTpDesconto() == 14	// QUANTIDADE	
						|| prod.getOrcamentoProduto().getTpDesconto() == 15	// PROMOCAO		
					)) {
				// Every code accepted by the condition above has its own switch case, so each one
				// gets a label and the lock.
				descRetorno.setTravarDesconto(true);		
				switch (prod.getOrcamentoProduto().getTpDesconto()) {
				case 3:
					descRetorno.setDsDesconto("CONVENIO");
					break;
				case 11:
					descRetorno.setDsDesconto("ANIVERSARIO");					
					break;
				case 12:
					descRetorno.setDsDesconto("CLASS. CLIENTE");					
					break;
				case 14:
					descRetorno.setDsDesconto("QUANTIDADE");					
					break;	
				case 15:
					descRetorno.setDsDesconto("PROMOCAO ");
					break;
				}			
			}
		}
		if (descRetorno.isSucesso()) {
			// Unit price = table price × (100 − percentage) / 100, with the factor rounded to 4
			// places, half-even, before multiplying. Example: 12.5% on a table price of 40.00
			// gives a factor of 0.8750, a unit price of 35 and, for quantity 3, a total of 105.
			BigDecimal x = new BigDecimal("100");
			x=x.subtract(descRetorno.getPercDesc()).divide(new BigDecimal("100"), 4 ,RoundingMode.HALF_EVEN);
			x =x.multiply(prod.getOrcamentoProduto().getVlrTabela());
			descRetorno.setQtd(prod.getQtd());
			descRetorno.setVlrUnitario(x);					
			descRetorno.setVlrTotal(descRetorno.getVlrUnitario().multiply(new BigDecimal(descRetorno.getQtd())));
		}
		else {
			// On rejection the quantity is kept and both prices fall back to the undiscounted
			// table price.
			descRetorno.setQtd(prod.getQtd());
			descRetorno.setVlrUnitario(prod.getOrcamentoProduto().getVlrTabela());			
			descRetorno.setVlrTotal(descRetorno.getVlrUnitario().multiply(new BigDecimal(descRetorno.getQtd())));
		}
		
		return descRetorno;
	}


}
