/*
 * A single JUnit test walks the televendas DAOs over one connection from CentralH2. It seeds
 * payment types, a card type, a cheque issuer's limit, a product with shelf, drawer and barcode,
 * and one item of order 100. It then reads that item back, writes three payments with card and
 * cheque details and reads them back, adds and renames a card type, records an installment
 * payment, and reads an order's link rows. Every step works on rows left by the earlier ones, so
 * their order matters.
 */
package br.zenrotec.gestao.persistencia.televendas;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.zenrotec.orcamento.entidade.televendas.ClienteChequeCMC7;
import br.zenrotec.orcamento.entidade.televendas.Orc;
import br.zenrotec.orcamento.entidade.televendas.OrcItem;
import br.zenrotec.orcamento.entidade.televendas.OrcPag;
import br.zenrotec.orcamento.entidade.televendas.OrcPagCartao;
import br.zenrotec.orcamento.entidade.televendas.OrcPagCheque;
import br.zenrotec.orcamento.entidade.televendas.OrcPagDuplicata;
import br.zenrotec.orcamento.entidade.televendas.TipoCartao;
import br.zenrotec.orcamento.entidade.televendas.TipoPag;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A televendas order's items and payments on the central database's stand-in.
 */
class OrcamentoTelevendasTest {

	@Test
	void pedidoComItensEPagamentos() throws Exception {
		// The try-with-resources closes the connection even when an assertion fails midway.
		try (Connection con = CentralH2.abrir()) {
			CentralH2.executar(con,
					"INSERT INTO TELE_TIPO_PAG VALUES (1, 'DINHEIRO', 'DI', 1), (2, 'CARTAO', 'CD', 0), (3, 'CHEQUE', 'CH', 1), (4, 'DUPLICATA', 'DU', 0)",
					"INSERT INTO TELE_TIPO_CARTAO VALUES (1, 'VISA', 1)",
					"INSERT INTO CHQ_EMI VALUES ('123456789-09', 500)",
					"INSERT INTO EST_PROD (CD_EMP, CD_PROD, DS_PROD, FLAG_VERBA_DESCON) VALUES (1, 10, 'DIPIRONA 500MG', 0)",
					"INSERT INTO EST_PROD_CPL (CD_EMP, CD_FILIAL, CD_PROD, PRAT, GAV) VALUES (1, 1, 10, 3, 4)",
					"INSERT INTO V_EST_PROD_PRT_GVT VALUES (1, 3, 4, 'P3', 'G4', '03-04')",
					"INSERT INTO EST_PROD_CD_BARRA VALUES ('7890000000010', 10)",
					"INSERT INTO TELE_ORC_ITEM (CD_ORC, QT_ITEM, VLR_TABELA, VLR_ITEM, VLR_DESCONTO, CD_TIPODESCONTO, CD_PROD) "
							+ "VALUES (100, 2, 10.50, 10.50, 0, 0, 10)");

			// The single TELE_ORC_ITEM row of order 100 seeded above comes back for product 10,
			// joined to its one barcode.
			Collection<OrcItem> itens = new OrcItemDAO(con).OrcitemById(100, 1, true);
			assertEquals(1, itens.size());
			OrcItem item = itens.iterator().next();
			assertEquals(10, item.getCdProd());
			assertEquals(1, item.getProdutoCdBarra().size());

			// The card and cheque details are attached below to their own payments before the
			// order is persisted.
			OrcPagCartao cartao = new OrcPagCartao();
			cartao.setNrCartao("4111111111111111");
			cartao.setValidade("12/30");
			cartao.setCdSeguranca("123");
			cartao.setNrAutorizacao("A1B2");
			cartao.setCdTipoCartao(tipoCartao(1));
			OrcPagCheque cheque = new OrcPagCheque();
			cheque.setDtCheque(new Date());
			cheque.setCpf("12345678909");
			ClienteChequeCMC7 cmc7 = new ClienteChequeCMC7();
			cmc7.setCmc7("23790123456789012345678901234567");
			cheque.setChequeCMC7(cmc7);

			// The three payments total 100.00 (50 cash, 30 card, 20 cheque). The type tags match
			// the TELE_TIPO_PAG rows seeded above.
			OrcPag emDinheiro = pagamento(1, "DI", "50.00");
			OrcPag noCartao = pagamento(2, "CD", "30.00");
			noCartao.setOrcPagCartaoCollection(Collections.singletonList(cartao));
			OrcPag emCheque = pagamento(3, "CH", "20.00");
			emCheque.setOrcPagChequeCollection(Collections.singletonList(cheque));
			Orc orc = new Orc();
			orc.setCdOrc(100);
			// The readback below indexes 1 as the card and 2 as the cheque, so it expects
			// OrcPagById to return the payments in this order.
			orc.setOrcPagCollection(Arrays.asList(emDinheiro, noCartao, emCheque));

			OrcPagDAO pagamentos = new OrcPagDAO(con);
			pagamentos.perOrcPag(orc);

			List<OrcPag> lidos = pagamentos.OrcPagById(100);
			assertEquals(3, lidos.size());
			assertEquals("4111111111111111", lidos.get(1).getOrcPagCartaoCollection().iterator().next().getNrCartao());
			assertEquals("12345678909", lidos.get(2).getOrcPagChequeCollection().iterator().next().getCpf());
			// The card-only and cheque-only queries report the value of their parent payment:
			// 30.00 and 20.00.
			assertEquals(new BigDecimal("30.00"), pagamentos.OrcPagCartaoById(100).get(0).getValorPagamento());
			assertEquals(new BigDecimal("20.00"), pagamentos.OrcPagChequeById(100).get(0).getValorPagamento());
			// The issuer's limit was seeded as 500. BigDecimal.equals compares scale too, so the
			// assertion expects it read back as 500.00.
			assertEquals(new BigDecimal("500.00"), new OrcPagChequeDAO(con).getLimiteCompraByEmitente("12345678909"));

			// a card type added without ATIVO is active, as the central database's default makes it
			new TipoCartaoDAO(con).addTipocartao(tipoCartao(2));
			// The table held only VISA before, so two rows means the new type was stored without
			// an explicit active flag.
			assertEquals(2, new TipoCartaoDAO(con).TipocartaoById().size());
			// renaming it changes that card type alone
			TipoCartao renomeado = tipoCartao(2);
			renomeado.setDsTipoCartao("DEBITO");
			new TipoCartaoDAO(con).uptTipocartao(renomeado);
			assertEquals(1, new TipoCartaoDAO(con).TipocartaoById().stream().filter(t -> "DEBITO".equals(t.getDsTipoCartao())).count());

			OrcPagDuplicata duplicata = new OrcPagDuplicata();
			duplicata.setCdEmp(1);
			duplicata.setCdCondPgto(7);
			duplicata.setQtParc(3);
			// The installment payment carries value 0 and takes the code the cash payment holds
			// after perOrcPag. It is then read back by that same code.
			OrcPag aPrazo = pagamento(4, "DU", "0");
			aPrazo.setCdOrcPag(emDinheiro.getCdOrcPag());
			aPrazo.setDocumento(duplicata);
			OrcPagDuplicataDao duplicatas = new OrcPagDuplicataDao(con);
			duplicatas.addOrcPagDuplicata(aPrazo);
			// The quantity of installments set on the duplicata, 3, comes back through the read by
			// payment code.
			assertEquals(3, duplicatas.OrcPagDuplicataById(emDinheiro.getCdOrcPag()).getQtParc());

			// the order's link to a store budget is read by its own code
			CentralH2.executar(con, "INSERT INTO TELE_ORC_EST_ORC VALUES (1, 100, 1, 1), (2, 100, 1, 2)");
			// The row with key 2 is read back, and its last seeded value, 2, is expected as the
			// branch.
			assertEquals(2, new OrcEstOrcDAO(con).OrcestorcById(2).getCdFilial());
		}
	}

	/**
	 * This builds an unsaved payment whose type holds only a code and a tag. The value string goes
	 * straight into BigDecimal, so "50.00" keeps scale 2.
	 */
	private static OrcPag pagamento(int cdTipoPag, String tipo, String valor) {
		TipoPag tipoPag = new TipoPag();
		tipoPag.setCdTipoPag(cdTipoPag);
		tipoPag.setTipo(tipo);
		OrcPag orcPag = new OrcPag();
		orcPag.setCdTipoPag(tipoPag);
		orcPag.setVlrPag(new BigDecimal(valor));
		return orcPag;
	}

	/**
	 * Only the code is set. A description is given only where the test sets one, as for the
	 * rename.
	 */
	private static TipoCartao tipoCartao(int cdTipoCartao) {
		TipoCartao tipoCartao = new TipoCartao();
		tipoCartao.setCdTipoCartao(cdTipoCartao);
		return tipoCartao;
	}
}
