/*
 * Builds a throwaway local database once for the class and seeds it with products (stock, prices,
 * barcodes, active ingredients), doctors, competitors and quotation servers. The tests then drive
 * ServicoAdapter's product search and quotation methods and check the outcome both through the
 * adapter and by reading the tables with plain SQL. The static connection serves only the seeding
 * and checking helpers; the adapter is called without it. Quotations added by one test stay for
 * the others, so each test works from the number addOrcamento returns, while the returned-coupon
 * test writes back the stock it changes. The database is dropped after the last test.
 */
package br.zenrotec.orcamento.client.offline.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.persistencia.BaseLocal;
import br.zenrotec.core.persistencia.ConexaoLocal;
import br.zenrotec.gestao.persistencia.orcamento.CadastraOrcamentoServidores;
import br.zenrotec.gestao.persistencia.orcamento.CadastraProdutoPrincAtivo;
import br.zenrotec.gestao.persistencia.televendas.OrcamentoServidoresDAO;
import br.zenrotec.orcamento.entidade.Consulta;
import br.zenrotec.orcamento.entidade.Medico;
import br.zenrotec.orcamento.entidade.OrcCancelar;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.OrcamentoConcorrencia;
import br.zenrotec.orcamento.entidade.OrcamentoItens;
import br.zenrotec.orcamento.entidade.OrcamentoProduto;
import br.zenrotec.orcamento.entidade.OrcamentoServidores;
import br.zenrotec.orcamento.entidade.ProdutoConsulta;
import br.zenrotec.orcamento.entidade.ProdutoMovHistorico;
import br.zenrotec.orcamento.entidade.ProdutoPesquisa;
import br.zenrotec.orcamento.entidade.ProdutoPrincAtivo;
import br.zenrotec.orcamento.entidade.Receita;
import br.zenrotec.orcamento.entidade.ResultConsulta;
import br.zenrotec.orcamento.entidade.ResultadoConsulta;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Products and the quotation through the offline service on the local PostgreSQL
 * (127.0.0.1:5432, user postgres, trust auth), through ServicoAdapter, or through the DAO where no
 * adapter method reaches it.
 */
class ServicoAdapterProdutoOrcamentoTest {

	/**
	 * Name of the database created before the first test and dropped after the last, so every test
	 * of the class sees the same seeded rows.
	 */
	private static final String BASE = "orc_teste_orcamento";
	/**
	 * Opened by BaseLocal.criar and used only by executar and valor; closed in apagar before the
	 * database is dropped.
	 */
	private static Connection c;
	/**
	 * JUnit creates a new instance per test by default, so each test gets its own adapter, while
	 * the data they share lives in the database.
	 */
	private final ServicoAdapter servico = new ServicoAdapter();

	@BeforeAll
	static void criar() throws Exception {
		// In the seed, product 4 is the only one with status 1, so searches must leave it out.
		// Product 2 has no offer price and no barcode. Ingredient 1 is linked to products 1 and 2,
		// ingredient 2 to product 3 only, and doctor 10 has document 12345. The two server rows
		// expected back for argument 1 are inserted in the reverse of the expected order, so that
		// order cannot come from insertion.
		c = BaseLocal.criar(BASE);
		executar("INSERT INTO est_prod_fabric VALUES (1, 'LAB UM'), (2, 'LAB DOIS')",
				"INSERT INTO est_prod (cd_emp, cd_prod, ds_prod, ds_usual, cd_fabric, sts_prod, nr_reg_ms, apres_qt_vd) VALUES "
						+ "(1, 1, 'DIPIRONA 500MG 10CP', 'NOVALGINA', 1, 0, '1001', 1), "
						+ "(1, 2, 'DIPIRONA GOTAS 20ML', NULL, 2, 0, '1002', 1), "
						+ "(1, 3, 'PARACETAMOL 750MG', NULL, 2, 0, '1003', 1), "
						+ "(1, 4, 'DIPIRONA INATIVA', NULL, 1, 1, '1004', 1)",
				"INSERT INTO est_prod_cpl (cd_emp, cd_filial, cd_prod, qt_est, sts_prod, tp_prod, vlr_custo, flag_verba_descon) VALUES "
						+ "(1, 1, 1, 12, 0, 0, 4.10, 0), (1, 1, 2, 5, 0, 0, 6.00, 0), (1, 1, 3, 30, 0, 0, 3.00, 0), (1, 1, 4, 9, 1, 0, 1, 0)",
				"INSERT INTO est_prod_preco (cd_emp, cd_filial, cd_prod, vlr_tabela, vlr_oferta) VALUES "
						+ "(1, 1, 1, 8.90, 7.50), (1, 1, 2, 12.00, NULL), (1, 1, 3, 5.25, 4.99), (1, 1, 4, 1, 1)",
				"INSERT INTO est_prod_cd_barra (cd_emp, cd_prod, cd_barra) VALUES (1, 1, '7890000000011'), (1, 3, '7890000000035')",
				"INSERT INTO est_prod_princ_ativos (cd_princ_ativos, ds_princ_ativos) VALUES (1, 'DIPIRONA SODICA'), (2, 'PARACETAMOL')",
				"INSERT INTO est_prod_princ_ativos_est_prod VALUES (1, 1, 1), (1, 1, 2), (1, 2, 3)",
				"INSERT INTO glb_medicos (cd_emp, cd_ctr, nm_medico, nr_doc, uf_doc, st_doc) VALUES "
						+ "(1, 10, 'DRA ANA', '12345', 'SP', 0), (1, 11, 'DR BRUNO', '67890', 'RJ', 0)",
				"INSERT INTO glb_concorrencia VALUES (1, 1, 'DROGARIA VIZINHA'), (1, 2, 'FARMACIA DA PRACA')",
				"INSERT INTO prc_filial_srv_orc VALUES (1, 1, 2, 'http://srv2'), (1, 1, 1, 'http://srv1'), (1, 2, 1, 'http://outra')");
	}

	@AfterAll
	static void apagar() throws Exception {
		// Closed first so that no session of this class is left on the database being dropped.
		c.close();
		BaseLocal.apagar(BASE);
	}

	/**
	 * Runs the commands one after another on one statement; the first that fails throws, and the
	 * rest are not run.
	 */
	private static void executar(String... comandos) throws SQLException {
		try (Statement st = c.createStatement()) {
			for (String comando : comandos) {
				st.execute(comando);
			}
		}
	}

	/**
	 * Gives the first column of the first row as text, or null when the query gives no row, so
	 * counts come back as strings such as "0".
	 */
	private static String valor(String sql) throws SQLException {
		try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	private static ProdutoConsulta consulta(String cdProd) {
		// Builds a query for company 1, branch 1, one unit and promotion id "0", with the product
		// code given as text as ProdutoConsulta takes it.
		ProdutoConsulta pc = new ProdutoConsulta();
		pc.setCdEmp(1);
		pc.setCdFilial(1);
		pc.setCdProd(cdProd);
		pc.setQtdeProd(1);
		pc.setIdPromocao("0");
		return pc;
	}

	// ---------------------------------------------------------------- products

	@Test
	void produtoPesquisadoComEstoqueEPrecoEConsultadoPeloCodigo() throws Exception {
		// The lower-case fragment finds products 1 and 2 though the seed is upper case; product 4
		// also matches but has status 1.
		List<ProdutoPesquisa> achados = new ArrayList<>(servico.findProdutoBy(1, "dipi"));
		assertEquals(2, achados.size(), "the inactive product is left out");
		ProdutoPesquisa gotas = achados.stream().filter(p -> p.getCdProd() == 2).findFirst().get();
		assertEquals(5, gotas.getQtEst());
		assertEquals(new BigDecimal("12.00"), gotas.getVlrTabela());
		// The NULL offer price of product 2 comes back as 0.00, not null.
		assertEquals(new BigDecimal("0.00"), gotas.getVlrOferta());
		assertEquals("LAB DOIS", gotas.getFabricante());
		// The equivalence is the name of the active ingredient linked to product 2.
		assertEquals("DIPIRONA SODICA", gotas.getEquivalencia());
		// Only product 1 has a usual name, and the fragment matches it alone.
		assertEquals(1, servico.findProdutoBy(1, "novalg").size(), "the usual name is searched too");

		// These are the screen's parameters for company 1 and branch 1. With "dipirona g" only
		// product 2 is left, and the first five values of its row are code, description, stock,
		// offer and table price.
		Consulta tela = servico.getParametrosProduto(1, 1, true);
		tela.setValorConsulta("dipirona g");
		ResultadoConsulta linhas = servico.getResultadoConsulta(tela, 0);
		assertEquals(1, linhas.getDados().size());
		assertEquals(Arrays.asList("2", "DIPIRONA GOTAS 20ML", "5", "0.00", "12.00"), linhas.getDados().get(0).getValores().subList(0, 5));

		OrcamentoProduto produto = servico.getOrcamentoProduto(consulta("1"));
		assertEquals("DIPIRONA 500MG 10CP", produto.getDsProd());
		// compareTo rather than equals, since BigDecimal.equals also compares scale, and 8.9 would
		// not equal 8.90.
		assertEquals(0, new BigDecimal("8.90").compareTo(produto.getVlrTabela()));
		assertEquals(0, new BigDecimal("7.50").compareTo(produto.getVlrOferta()));
		assertEquals(12, produto.getQuantidadeEstoque());
		assertEquals("7890000000011", produto.getEan());
		assertEquals("LAB UM", produto.getNomeFabricante());

		// No product 99 is seeded.
		assertNull(servico.getOrcamentoProduto(consulta("99")), "a code the branch does not have gives no product");
		assertEquals("PARACETAMOL 750MG", servico.getInfProduto(3).getDsProd());
	}

	@Test
	void produtosDoMesmoPrincipioAtivo() throws Exception {
		// Only product 3 is linked to an ingredient whose name starts with the fragment.
		List<ProdutoPesquisa> achados = new ArrayList<>(servico.findProdutoByPrincipioAtivo(1, "parac"));
		assertEquals(1, achados.size());
		assertEquals(3, achados.get(0).getCdProd());

		// For product 1, the only other product sharing ingredient 1 is product 2; its third field
		// is its stock of 5.
		List<ResultConsulta> outros = servico.getConsultaProdPrincAtivo(1, 1, 1, 1);
		assertEquals(2, outros.size(), "a header row, then the others: the product itself is left out");
		assertEquals("codigo", outros.get(0).getCampo1());
		assertEquals("2", outros.get(1).getCampo1());
		assertEquals("5", outros.get(1).getCampo3());

		// no adapter method reaches CadastraProdutoPrincAtivo: run as the server would
		try (Connection conexao = ConexaoLocal.getInstance().getConnection()) {
			// Asked from product 2, the similar products are product 1 alone, the one sharing its
			// ingredient.
			Iterator<ProdutoPrincAtivo> similares = new CadastraProdutoPrincAtivo(conexao).getProdutoSimilar(1, 1, 2, 1);
			assertEquals(1, similares.next().getCdProd());
			assertFalse(similares.hasNext());
		}
	}

	@Test
	void devolucaoDeCupomGravaHistoricoEstoqueEVinculoDoCupom() throws Exception {
		// Two units each of products 2 and 3 come back, both recorded for user 1.
		List<ProdutoMovHistorico> itens = new ArrayList<>();
		for (int cdProd : new int[] { 2, 3 }) {
			ProdutoMovHistorico pmh = new ProdutoMovHistorico();
			pmh.setCdEmp(1);
			pmh.setCdFilial(1);
			pmh.setCdProd(cdProd);
			pmh.setQtImp(2);
			pmh.setCdUsu(1);
			itens.add(pmh);
		}
		// Coupon 55 of till 3 for sale 900, as the history text read back shows.
		assertTrue(servico.addDevCupom(itens, 55, 3, java.sql.Date.valueOf("2024-05-02"), 900));
		// Movement codes are 1 and 2 in item order, so product 3 got 2. This holds because the
		// table is empty here and the test empties it again at its end.
		assertEquals("1,2", valor("SELECT string_agg(cd_imp::text, ',' ORDER BY cd_imp) FROM est_prod_imp"));
		assertEquals("Devolução de Cupom Fiscal nº 55 do Caixa 3 do dia 02/05/2024",
				valor("SELECT hist FROM est_prod_imp WHERE cd_prod = 3"));
		assertEquals("2", valor("SELECT cd_imp FROM pdv_vd_dev_est_prod_imp WHERE cd_vd = 900 AND cd_prod = 3"));
		// the returned quantity goes back onto the branch's stock, which is then put back for the other tests
		assertEquals("7", valor("SELECT qt_est::int FROM est_prod_cpl WHERE cd_emp = 1 AND cd_filial = 1 AND cd_prod = 2"));
		// The stock of product 2 went from 5 to 7. The seeded values are written back as they were
		// rather than subtracted, and both movement tables are emptied.
		executar("UPDATE est_prod_cpl SET qt_est = 5 WHERE cd_prod = 2", "UPDATE est_prod_cpl SET qt_est = 30 WHERE cd_prod = 3",
				"DELETE FROM est_prod_imp", "DELETE FROM pdv_vd_dev_est_prod_imp");
	}

	// ---------------------------------------------------------------- quotation

	private Orcamento orcamentoDeDoisItens() throws Exception {
		// Builds a quotation for customer 7 with status "0" and items 1 and 2 for products 1 and
		// 3, two units each at table price. The products are read through the adapter, so prices
		// come from the seed: 8.90 gives 17.80 and 5.25 gives 10.50. The first item carries a
		// prescription from doctor 10, the second an offer of competitor 2 at 4.80.
		Orcamento orcamento = new Orcamento();
		orcamento.setCdEmp(1);
		orcamento.setCdFilial(1);
		orcamento.setCdCli(7);
		orcamento.setStsOrc("0");
		orcamento.setNmCli("MARIA TESTE");
		int cdItem = 0;
		for (String cdProd : new String[] { "1", "3" }) {
			OrcamentoProduto produto = servico.getOrcamentoProduto(consulta(cdProd));
			OrcamentoItens item = new OrcamentoItens(produto);
			item.setCdItem(++cdItem);
			item.setQt(2);
			item.setCdVend(1);
			item.setPrTab(produto.getVlrTabela());
			item.setVlrIt(produto.getVlrTabela());
			item.setVlrTotIt(produto.getVlrTabela().multiply(new BigDecimal(2)));
			orcamento.getItens().add(item);
		}
		Medico medico = new Medico();
		medico.setCdCtr(10);
		Receita receita = new Receita();
		receita.setMedicoReceita(medico);
		receita.setDataReceita(java.sql.Date.valueOf("2024-05-01"));
		receita.setTipoCaptacaoReceita("D");
		// The prescription sits on the item's product, while the doctor's code goes on the item
		// itself.
		orcamento.getItens().get(0).getProduto().setReceita(receita);
		orcamento.getItens().get(0).setCdMedicoRec(10);
		OrcamentoConcorrencia concorrente = new OrcamentoConcorrencia();
		concorrente.setCdProd(3);
		concorrente.setCdConcor(2);
		concorrente.setVlrConcor(new BigDecimal("4.80"));
		concorrente.setPercDesc(BigDecimal.ZERO);
		// Item 2 is the one whose competitor row is later read under cd_it = 2.
		orcamento.getItens().get(1).setConcorrente(concorrente);
		return orcamento;
	}

	@Test
	void orcamentoDeDoisItensGravadoLidoDeVoltaECancelado() throws Exception {
		Orcamento orcamento = orcamentoDeDoisItens();
		int cdOrc = servico.addOrcamento(orcamento);
		assertTrue(cdOrc > 0);

		Orcamento lido = servico.getOrcamento(1, 1, cdOrc);
		assertEquals("MARIA TESTE", lido.getNmCli());
		assertEquals("0", lido.getStsOrc());
		assertEquals(2, lido.getItens().size());
		OrcamentoItens primeiro = lido.getItens().get(0);
		assertEquals(1, primeiro.getProduto().getCdProd());
		assertEquals("DIPIRONA 500MG 10CP", primeiro.getProduto().getDsProd());
		assertEquals(0, new BigDecimal("17.80").compareTo(primeiro.getVlrTotIt()));
		assertEquals(12345, primeiro.getCdMedicoCrm(), "the doctor's document, a varchar, is read as the item's CRM");
		assertEquals(0, lido.getItens().get(1).getCdMedicoCrm(), "an item without a doctor reads 0");
		// The table keeps the doctor's code, 10, while the item read back carries his document
		// number.
		assertEquals("10", valor("SELECT cd_medico_rec FROM est_orc_glb_medico WHERE nr_orc = " + cdOrc + " AND cd_prod = 1"));
		assertEquals("4.80", valor("SELECT vlr_concor FROM est_orc_cpl_concor WHERE nr_orc = " + cdOrc + " AND cd_it = 2"));
		assertEquals("FARMACIA DA PRACA", servico.getConcorrencia(1, 2).getDsConcor());
		// Status 0 is the open status the quotation was saved with.
		assertTrue(servico.validaStatusOrc(lido, 0));
		assertTrue(servico.getOrcamentoByEmAberto(1, 1, 7).contains(cdOrc));

		assertTrue(servico.cancelOrc(1, 1, cdOrc));
		// Cancelling sets the status to "2".
		assertEquals("2", servico.getOrcamento(1, 1, cdOrc).getStsOrc());
		assertFalse(servico.cancelOrc(1, 1, cdOrc), "a quotation that is no longer open is not cancelled again");
		// No quotation 9999 exists, so the read gives null rather than an empty quotation.
		assertNull(servico.getOrcamento(1, 1, 9999));
	}

	@Test
	void alteracaoTrocaOsItensEConcorrentes() throws Exception {
		Orcamento orcamento = orcamentoDeDoisItens();
		int cdOrc = servico.addOrcamento(orcamento);
		// Item 2, the one with the competitor, is dropped and item 1 goes to three units, so the
		// update must replace the stored items and clear the competitor rows.
		orcamento.getItens().remove(1);
		orcamento.getItens().get(0).setQt(3);
		assertTrue(servico.uptOrcamento(orcamento));
		Orcamento lido = servico.getOrcamento(1, 1, cdOrc);
		assertEquals(1, lido.getItens().size());
		assertEquals(3, lido.getItens().get(0).getQt());
		assertEquals("0", valor("SELECT count(*) FROM est_orc_cpl_concor WHERE nr_orc = " + cdOrc));

		// The same items under a number that was never saved.
		orcamento.setCdOrc(9999);
		assertFalse(servico.uptOrcamento(orcamento), "no header with that number");
	}

	@Test
	void cancelamentoDeVariosOrcamentosDiz0SeAlgumNaoEstavaAberto() throws Exception {
		int aberto = servico.addOrcamento(orcamentoDeDoisItens());
		int cancelado = servico.addOrcamento(orcamentoDeDoisItens());
		// The second quotation is cancelled beforehand, so the batch meets one that is not open.
		servico.cancelOrc(1, 1, cancelado);
		OrcCancelar oc = new OrcCancelar();
		oc.setCdEmp(1);
		oc.setCdFilial(1);
		oc.setCdOrcs(Arrays.asList(aberto, cancelado));
		assertFalse(servico.cancelOrcs(oc));
		// The open quotation, listed first, is cancelled even though the batch answers false.
		assertEquals("2", servico.getOrcamento(1, 1, aberto).getStsOrc());
	}

	@Test
	void orcamentosDoDiaPorNumeroNomeEPendencia() throws Exception {
		int cdOrc = servico.addOrcamento(orcamentoDeDoisItens());
		// The search window runs from today to today, the day the quotation was just saved.
		Date hoje = new Date();
		// The number given as text, with 1 as the third argument, finds just this quotation.
		assertEquals(1, servico.findOrcamentoFromDay(1, String.valueOf(cdOrc), 1, hoje, hoje, false).size());
		assertTrue(servico.findOrcamentoFromDay(1, "MARIA", 2, hoje, hoje, true).stream().anyMatch(o -> o.getCdOrc() == cdOrc));
		servico.cancelOrc(1, 1, cdOrc);
		// With the last argument true, the same quotation no longer shows once cancelled, though
		// it did while open.
		assertTrue(servico.findOrcamentoFromDay(1, "", 0, hoje, hoje, true).stream().noneMatch(o -> o.getCdOrc() == cdOrc));
	}

	@Test
	void erroDeSqlAoGravarDesfazOCabecalhoEFechaAConexao() throws Exception {
		// Header count taken before the failing save.
		int antes = Integer.parseInt(valor("SELECT count(*) FROM est_orc"));
		// With the competitor table renamed, the save cannot write the competitor of item 2 and
		// throws; the header count must stay as before.
		executar("ALTER TABLE est_orc_cpl_concor RENAME TO est_orc_cpl_concor_fora");
		try {
			assertThrows(AplicacaoException.class, () -> servico.addOrcamento(orcamentoDeDoisItens()));
		} finally {
			// Renamed back in finally so that a failed assertion does not leave the table missing
			// for the other tests.
			executar("ALTER TABLE est_orc_cpl_concor_fora RENAME TO est_orc_cpl_concor");
		}
		assertEquals(antes, Integer.parseInt(valor("SELECT count(*) FROM est_orc")), "the header was rolled back");

		// The overload that takes a connection is reached through an anonymous subclass. Whatever
		// quotation 1 holds, the connection it is given is closed on return.
		Connection conexao = ConexaoLocal.getInstance().getConnection();
		new ServicoAdapter() {
			Orcamento ler() throws AplicacaoException {
				return getOrcamento(conexao, 1, 1, 1);
			}
		}.ler();
		assertTrue(conexao.isClosed());
	}

	@Test
	void servidoresDaFilial() throws Exception {
		// no adapter method reaches these DAOs: run as the server would
		try (Connection conexao = ConexaoLocal.getInstance().getConnection()) {
			// For argument 1 the servers come back with code 1 before code 2, the reverse of how
			// they were seeded.
			List<OrcamentoServidores> srv = new CadastraOrcamentoServidores(conexao).getSrvOrc(1);
			assertEquals(Arrays.asList("http://srv1", "http://srv2"), Arrays.asList(srv.get(0).getEndSrv(), srv.get(1).getEndSrv()));
			// The televendas list holds one address that is not in the seed.
			assertEquals(Arrays.asList("http://127.0.0.1:8091/VendaIntegracaoSRV"),
					new CadastraOrcamentoServidores(conexao).getServidoresTelevendas(1));
			List<OrcamentoServidores> tele = new OrcamentoServidoresDAO(conexao).getSrvOrc(1);
			assertEquals(1, tele.size());
			// This DAO gives a single entry with code 0 for argument 1 and nothing for 2.
			assertEquals(0, tele.get(0).getCdSrv());
			assertTrue(new OrcamentoServidoresDAO(conexao).getSrvOrc(2).isEmpty());
		}
	}
}
