/*
 * Exercises `ServicoAdapter` and the `OrcamentoNegocio` facade on a scratch PostgreSQL database.
 * The database is created and filled from `DADOS` before all tests and dropped after them. Rows
 * each test writes stay in the shared base, so tests that count rows depend on what other tests
 * add to the same tables. Some calls cannot reach the DAO through the adapter, so those go through
 * `Negocio`, a subclass that opens the facade's protected methods, or straight to the DAO on a
 * pooled connection. Some operations send SQL written for another database; for these the tests
 * check that the call fails, that nothing is written and that the connection is closed.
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
import br.zenrotec.core.persistencia.negocio.OrcamentoNegocio;
import br.zenrotec.gestao.persistencia.orcamento.CadastraNcc;
import br.zenrotec.gestao.persistencia.orcamento.CadastraTrocoPemiado;
import br.zenrotec.orcamento.entidade.CampanhaPromocionalFamiliaQtde;
import br.zenrotec.orcamento.entidade.CampanhaPromocionalProdutoQtde;
import br.zenrotec.orcamento.entidade.Consulta;
import br.zenrotec.orcamento.entidade.EspecialidadesMedico;
import br.zenrotec.orcamento.entidade.FilialVerba;
import br.zenrotec.orcamento.entidade.Instituicao;
import br.zenrotec.orcamento.entidade.Medico;
import br.zenrotec.orcamento.entidade.NCC;
import br.zenrotec.orcamento.entidade.Orcamento;
import br.zenrotec.orcamento.entidade.OrcamentoLinxPromo;
import br.zenrotec.orcamento.entidade.ProdutoDescLevePague;
import br.zenrotec.orcamento.entidade.ProdutoDesconto;
import br.zenrotec.orcamento.entidade.ResultadoConsulta;
import br.zenrotec.orcamento.entidade.Semafaro;
import br.zenrotec.orcamento.entidade.ValeCompra;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Descontos e campanhas, médicos e vale compra, NCC, semáforo, verba pelo
 * ServicoAdapter sobre o PostgreSQL local (127.0.0.1:5432, usuário postgres, trust). Onde o adapter não
 * chega ao DAO (lança "Not supported yet"), o teste vai pela fachada ou pelo DAO, como faria o servidor.
 */
class ServicoAdapterDescontoMedicoValeTest {

	/**
	 * Name of the scratch database created in `criarBase` and dropped in `apagarBase`.
	 */
	private static final String BASE = "orc_teste_desconto";

	/**
	 * One script runs once before all tests. Product 10, with a table price of 200, gets five
	 * discount rows: a valid 10 %, a valid fixed price of 150, an expired one, a type 3 and a code
	 * 0 with no dates. It also gets a valid and an expired quantity table. Campaign 2 ends today
	 * and campaign 3 has already ended. Point campaign 11 has expired, customer 1 has 300 points,
	 * voucher A2 and NCC 2 have status 1, and this month's allowance of 1000 has 300 used. Dates
	 * are offsets from CURRENT_DATE, so validity holds whatever day the tests run.
	 */
	private static final String DADOS = """
		INSERT INTO est_prod (cd_emp, cd_prod, ds_prod, sts_prod) VALUES (1,10,'DIPIRONA 500MG',0), (1,11,'PARACETAMOL 750MG',0), (1,12,'VITAMINA C',0);
		INSERT INTO est_prod_cpl (cd_emp, cd_filial, cd_prod, qt_est, tp_prod, vlr_custo, vlr_compra, vlr_custo_md) VALUES (1,1,10,5,0,3,4,3.5), (1,1,11,8,0,5,6,5.5), (1,1,12,2,9,1,1,1);
		INSERT INTO est_prod_preco (cd_emp, cd_filial, cd_prod, vlr_tabela, vlr_oferta) VALUES (1,1,10,200,0), (1,1,11,20,18), (1,1,12,5,0);
		INSERT INTO est_prod_cd_barra (cd_emp, cd_barra, cd_prod, flag_pre_vencidos) VALUES (1,'7890000000010',10,0), (1,'7890000000011',11,0);
		INSERT INTO glb_tp_desconto (cd_tp_desconto, ds_tp_desconto) VALUES (14,'ACIMA DE'), (24,'LEVE PAGUE');
		INSERT INTO v_est_prod_tbl_desc_tipos (cd_emp, cd_filial, cd_prod, cd_tbl_desc, cd_tp_desconto, ds_tbl_desc, ds_tp_desconto, dt_ini, dt_fim, perc_desc, perc_max, sts_tbl_desc, tp_desconto) VALUES
		  (1,1,10,100,1,'DEZ POR CENTO','TABELA',CURRENT_DATE-5,CURRENT_DATE+5,10,10,1,1),
		  (1,1,10,101,1,'PRECO FIXO','TABELA',CURRENT_DATE-5,CURRENT_DATE+5,150,0,1,1),
		  (1,1,10,102,1,'VENCIDA','TABELA',CURRENT_DATE-20,CURRENT_DATE-10,30,30,1,1),
		  (1,1,10,103,3,'TIPO 3','OUTRO',CURRENT_DATE-5,CURRENT_DATE+5,30,30,1,1),
		  (1,1,10,0,2,'SEM TABELA','CLASSE',NULL,NULL,5,5,1,1);
		INSERT INTO est_prod_tbl_desc (cd_emp, cd_tbl_desc, cd_tp_desconto, ds_tbl_desc, dt_ini, dt_fim, sts_tbl_desc) VALUES (1,200,14,'ACIMA DE 3',CURRENT_DATE-1,CURRENT_DATE+1,1), (1,201,14,'VENCIDA',CURRENT_DATE-9,CURRENT_DATE-2,1);
		INSERT INTO est_prod_tbl_desc_est_prod (cd_emp, cd_prod, cd_tbl_desc) VALUES (1,10,200), (1,10,201);
		INSERT INTO est_prod_tbl_desc_prc_filial (cd_emp, cd_filial, cd_tbl_desc) VALUES (1,1,200), (1,1,201);
		INSERT INTO est_prod_tbl_desc_qtde_acima (cd_tbl_desc, qtde_acima) VALUES (200,3), (201,5);
		INSERT INTO v_est_prod_tbl_desc_qtde_tipos (cd_emp, cd_filial, cd_prod, cd_tbl_desc_qtde, cd_tp_desconto, ds_tbl_desc_qtde, dt_ini, dt_fim, sts_tbl_desc) VALUES (1,1,10,300,24,'LEVE 3 PAGUE 2',CURRENT_DATE-1,CURRENT_DATE+1,1), (1,1,11,301,24,'LEVE 2 PAGUE 1',CURRENT_DATE-1,CURRENT_DATE+1,1);
		INSERT INTO est_prod_tbl_desc_qtde (cd_emp, cd_tbl_desc_qtde, cd_tp_desconto, dt_fim, qtde_leve, qtde_pague, sts_tbl_desc) VALUES (1,300,24,CURRENT_DATE+1,3,2,1), (1,301,24,CURRENT_DATE+1,2,1,1);
		INSERT INTO pdv_campanha_adicionais (cd_emp, cd_campanha_adic, ds_campanha_adic, dt_inicio, dt_valid, tipo_campanha_adic) VALUES (1,1,'COMPRE DIPIRONA',CURRENT_DATE-1,CURRENT_DATE+10,1), (1,2,'FAMILIA ANALGESICOS',CURRENT_DATE-1,CURRENT_DATE,2), (1,3,'ENCERRADA',CURRENT_DATE-30,CURRENT_DATE-2,1);
		INSERT INTO pdv_campanha_adicionais_prc_filial (cd_emp, cd_filial, cd_campanha_adic) VALUES (1,1,1), (1,1,2), (1,1,3);
		INSERT INTO pdv_campanha_adicionais_est_prod_campanha (cd_emp, cd_campanha_adic, cd_prod, qtde_prod) VALUES (1,1,10,2), (1,1,11,1), (1,3,10,1);
		INSERT INTO pdv_campanha_adicionais_est_prod (cd_emp, cd_campanha_adic, cd_prod, qt_venda, vlr_venda) VALUES (1,1,12,1,0.01), (1,2,12,1,0.01);
		INSERT INTO est_prod_est_arv_mercadologica (cd_emp, cd_prod, cd_arv_merc_familia) VALUES (1,10,5), (1,11,5);
		INSERT INTO pdv_campanha_adicionais_est_arv_merc_familia_campanha (cd_emp, cd_campanha_adic, cd_arv_merc_familia, qtde_prod) VALUES (1,2,5,3);
		INSERT INTO pdv_campanha_adicionais_pontuacao (cd_emp, cd_campanha_adic, ds_campanha_adic) VALUES (1,10,'PONTOS EM DOBRO'), (1,11,'PONTOS VENCIDOS');
		INSERT INTO pdv_campanha_adicionais_pontuacao_prc_filial (cd_emp, cd_filial, cd_campanha_adic) VALUES (1,1,10), (1,1,11);
		INSERT INTO pdv_campanha_adicionais_pontuacao_est_prod_campanha (cd_emp, cd_campanha_adic, cd_prod, dt_valid, qtde_limite_venda, qt_pontos_troca) VALUES (1,10,10,CURRENT_DATE+3,2,50), (1,11,11,CURRENT_DATE-3,2,50);
		INSERT INTO pdv_campanha_adicionais_pontuacao_est_prod (cd_emp, cd_campanha_adic, cd_prod, dt_valid, qt_pontos, vlr_venda) VALUES (1,10,12,CURRENT_DATE+3,100,0.01), (1,11,11,CURRENT_DATE-3,100,0.01);
		INSERT INTO rc_cli (cd_emp, cd_cli, rz_cli, cgc_cpf, qtde_pontos) VALUES (1,1,'MARIA DA SILVA','11144477735',300), (1,2,'JOSE SEM PONTOS','52998224725',NULL);
		INSERT INTO rc_cli_fideli_pontos_est_prod_para_troca (cd_emp, cd_prod, qtde_pontos_troca) VALUES (1,12,200), (1,11,1000);
		INSERT INTO glb_tp_fidel_linxpromo (cd_emp, cd_filial, cd_ctr, cd_tp_cartao, ds_tp_cartao, prefixo_tp_cartao, sts_tp_cartao) VALUES (1,1,1,'1','CARTAO OURO','60',1), (1,1,2,'2','CARTAO INATIVO','61',0);
		INSERT INTO glb_especialidades (cd_especialidade, descricao, sigla) VALUES (1,'CLINICA GERAL','CG'), (2,'CARDIOLOGIA','CAR');
		INSERT INTO glb_medicos_instituicao (ds_instituicao) VALUES ('HOSPITAL CENTRAL'), ('CLINICA SUL');
		INSERT INTO glb_medicos (cd_emp, cd_ctr, cd_tp_doc, nr_doc, uf_doc, nm_medico, st_doc) VALUES (1,1,1,'11111','SP','ANA PAULA SOUZA',0), (1,2,2,'22222','RJ','BRUNO LIMA',0);
		INSERT INTO rc_cli_fideli_vale_compra (cd_emp, cd_filial, cd_cli, cd_usu, dt_cad, nr_autorizador, qtde_pontos, sts_vale_cp, vlr_un_ponto, vlr_vale_cp) VALUES (1,1,1,1,CURRENT_DATE,'A1',100,0,0.1,10), (1,1,1,1,CURRENT_DATE,'A2',50,1,0.1,5);
		INSERT INTO pdv_vd_dev_ncc (cd_emp, cd_filial, cd_ctr_ncc, cd_usu, dt_cad, sts_ncc, tipo_ncc, vlr_ncc) VALUES (1,1,1,1,CURRENT_DATE,0,1,10), (1,1,2,1,CURRENT_DATE,1,1,10);
		INSERT INTO pdv_integra_icatu_cpl (cd_ctr, sts_nr_sorte) VALUES (1,0), (2,0);
		INSERT INTO est_meta_filial (cd_emp, cd_filial, ano_meta, mes_meta, perc_lucratividade) VALUES (1,1,EXTRACT(YEAR FROM CURRENT_DATE),EXTRACT(MONTH FROM CURRENT_DATE),25), (1,2,EXTRACT(YEAR FROM CURRENT_DATE),EXTRACT(MONTH FROM CURRENT_DATE),30);
		INSERT INTO est_semafaro_meta (cd_emp, cd_seq, perc_max) VALUES (1,1,10), (1,2,20);
		INSERT INTO prc_filial_verba_desc (cd_emp, cd_filial, ano, mes, vlr_verba, vlr_verba_desc) VALUES (1,1,EXTRACT(YEAR FROM CURRENT_DATE),EXTRACT(MONTH FROM CURRENT_DATE),1000,1000), (1,1,EXTRACT(YEAR FROM CURRENT_DATE-40),EXTRACT(MONTH FROM CURRENT_DATE-40),500,500);
		INSERT INTO prc_filial_verba_desc_controle (cd_emp, cd_filial, data_verba_util, hostname, vlr_verba_util) VALUES (1,1,CURRENT_DATE,'CAIXA1',300), (1,1,CURRENT_DATE-40,'CAIXA1',100);
		""";

	/**
	 * The single connection from `BaseLocal.criar`; it stays open for the whole class and is used
	 * by `contar`.
	 */
	private static Connection conexao;
	/**
	 * JUnit makes a new test instance for each test method by default, so each test gets its own
	 * adapter.
	 */
	private final ServicoAdapter servico = new ServicoAdapter();
	/**
	 * Used for the voucher query, the doctor lookup with a council and the NCC record, which the
	 * adapter does not reach.
	 */
	private final Negocio negocio = new Negocio();

	/** A fachada como o servidor a usaria: métodos protegidos que o adapter não expõe. */
	static class Negocio extends OrcamentoNegocio {
		/**
		 * Company 1, document type 1 and UF "SP" are fixed; only the document number and the
		 * council vary between calls.
		 */
		Medico medico(Connection c, int nrDoc, String tipoDocumento) throws AplicacaoException {
			return getMedico(c, 1, nrDoc, 1, "SP", tipoDocumento);
		}

		/**
		 * Returns the customer's vouchers as the facade filters them; the test shows that a status
		 * of 1 is left out.
		 */
		List<ValeCompra> valesCompra(Connection c, int cdCli) throws AplicacaoException {
			return consultaValeCompras(c, cdCli);
		}

		/**
		 * Records an NCC through the facade, which runs the insert and handles rollback and
		 * closing on the connection it is given.
		 */
		int ncc(Connection c, NCC ncc) throws AplicacaoException {
			return geraNccValePresente(c, ncc);
		}
	}

	@BeforeAll
	static void criarBase() throws Exception {
		// The connection returned here is kept so the seed script and later `contar` calls run on
		// this base.
		conexao = BaseLocal.criar(BASE);
		try (Statement st = conexao.createStatement()) {
			// The whole multi-statement script is sent in one execute call.
			st.execute(DADOS);
		}
	}

	@AfterAll
	static void apagarBase() throws Exception {
		// Closed before the drop, because PostgreSQL refuses to drop a database while a session is
		// still connected to it.
		conexao.close();
		BaseLocal.apagar(BASE);
	}

	/**
	 * Runs a query that must return at least one row and gives the first column of that row; it is
	 * meant for COUNT(*), which always returns exactly one row.
	 */
	private static int contar(String sql) throws SQLException {
		try (Statement st = conexao.createStatement(); ResultSet rs = st.executeQuery(sql)) {
			// With no row, `getInt` would throw, so only queries that always return a row belong
			// here.
			rs.next();
			return rs.getInt(1);
		}
	}

	/**
	 * Builds a voucher for customer 1 at 0.10 per point, with its value equal to the points
	 * divided by 10: 100 points give 10, and 1000 points give 100.
	 */
	private static ValeCompra vale(int pontos) {
		ValeCompra v = new ValeCompra();
		v.setCdEmp(1); v.setCdFilial(1); v.setCdCli(1); v.setCdUsu(1); v.setCdMtPonto(1);
		v.setQtdePontos(new BigDecimal(pontos));
		v.setVlrUnPontos(new BigDecimal("0.10"));
		// Dividing by ten always ends, so `BigDecimal.divide` without a scale does not throw here.
		v.setVlrValeCp(new BigDecimal(pontos).divide(BigDecimal.TEN));
		return v;
	}

	// --- descontos e campanhas

	@Test
	void descontosDoProdutoPeloAdapter() throws Exception {
		// vigentes, fora dos tipos 3 e 19, o maior desconto primeiro; preço fixo (>= 100) vira percentual
		List<ProdutoDesconto> pds = servico.getProdutoDesconto(1, 10);
		// 101 comes first: a fixed price of 150 on 200 is a 25 % discount, more than 100's 10 %.
		// Row 102 is expired, 103 has type 3, and code 0 has no dates, so none of them is
		// returned.
		assertEquals(List.of(101, 100), pds.stream().map(ProdutoDesconto::getCdTblDesc).toList());
		// (200 - 150) / 200 = 25 %.
		assertEquals(0, new BigDecimal("25").compareTo(pds.get(0).getPercDesc()));
		// `getVlrCusto` holds the price after the discount: the fixed 150 here, and 200 less 10 %
		// = 180 for table 100.
		assertEquals(0, new BigDecimal("150").compareTo(pds.get(0).getVlrCusto()));
		assertEquals(0, new BigDecimal("180").compareTo(pds.get(1).getVlrCusto()));

		// a lista de descontos aceita a linha sem tabela (código 0, sem datas) e não calcula valores
		List<ProdutoDesconto> lista = servico.getListaDescontos(1, 10);
		// The order is not part of this check, so the codes are sorted; the list keeps code 0 but
		// still leaves out the expired 102 and the type 3 row 103.
		assertEquals(List.of(0, 100, 101), lista.stream().map(ProdutoDesconto::getCdTblDesc).sorted().toList());
		// In this list the percentage and the table price stay zero.
		assertTrue(lista.stream().allMatch(pd -> pd.getPercDesc().signum() == 0 && pd.getVlrTabela().signum() == 0));
		// An unknown product gives an empty list, not null.
		assertTrue(servico.getProdutoDesconto(1, 99).isEmpty());
	}

	@Test
	void descontoTemporarioConsultadoSemApagar() throws Exception {
		// The arguments are budget control 900, branch 1, product 10, quantity 1, table price 200
		// and discounted price 180.
		servico.salvarEstProdDescTemp(900, 1, 10, 1, BigDecimal.ONE, new BigDecimal("200"), new BigDecimal("180"));
		assertTrue(servico.buscarEstProdDescTemp(900, 1, 10));
		// The lookup above must not remove the row, so exactly one row is still there after it.
		assertEquals(1, contar("SELECT COUNT(*) FROM est_prod_desconto_temp WHERE cd_ctr_orc = 900 AND cd_prod = 10"));
		// The same budget with another product has no temporary discount.
		assertFalse(servico.buscarEstProdDescTemp(900, 1, 11));
	}

	@Test
	void levePagueEAcimaDePorCodigoOuCodigoDeBarras() throws Exception {
		List<ProdutoDescLevePague> porCodigo = servico.getProdLevePague(1, 10L);
		// The same method takes a product code or a barcode; 7890000000010 is registered to
		// product 10, so both lists must match.
		List<ProdutoDescLevePague> porBarra = servico.getProdLevePague(1, 7890000000010L);
		for (List<ProdutoDescLevePague> l : List.of(porCodigo, porBarra)) {
			// Product 10 has the valid above-quantity table 200 and the buy-pay table 300. Table
			// 201 has expired and table 301 belongs to product 11, so neither is included.
			assertEquals(2, l.size());
			ProdutoDescLevePague acima = l.stream().filter(p -> p.getTipoDesconto() == 14).findFirst().get();
			ProdutoDescLevePague leve = l.stream().filter(p -> p.getTipoDesconto() == 24).findFirst().get();
			assertEquals(200, acima.getTabelaDescQtde());
			assertEquals(3, acima.getQtdeAcima());
			assertEquals("LEVE PAGUE", leve.getDescTipoDesconto());
			assertEquals(3, leve.getQtdeLeve());
			assertEquals(2, leve.getQtdePague());
		}
	}

	@Test
	void campanhasVigentesDaFilial() throws Exception {
		Collection<CampanhaPromocionalProdutoQtde> porProduto = servico.getCampanhasPorProduto(1);
		// Campaign 3 has ended and campaign 2 is the family kind, so campaign 1 is the only
		// per-product campaign.
		assertEquals(1, porProduto.size());
		CampanhaPromocionalProdutoQtde campanha = porProduto.iterator().next();
		assertEquals("COMPRE DIPIRONA", campanha.getDsCampanha());
		// Products 10 and 11 must be bought for campaign 1 to apply, and product 12 is the gift.
		assertEquals(2, campanha.getProdutosCampanha().size());
		assertEquals(12, campanha.getProdutosBrindes().iterator().next().getCdProd());

		// a da família vence hoje: vale até o fim do dia
		Collection<CampanhaPromocionalFamiliaQtde> porFamilia = servico.getCampanhasPorFamilia(1);
		assertEquals(1, porFamilia.size());
		// Family 5 groups products 10 and 11, so the family campaign lists both.
		assertEquals(2, porFamilia.iterator().next().getFamiliaCampanha().iterator().next().getProdutosCampanha().size());

		// Point campaign 11's product has a past validity, so only campaign 10 is returned.
		assertEquals(List.of(10), servico.getCampanhasPorProdutoPontuacao(1).stream().map(c -> c.getCdCampanha()).toList());
		// cabeçalho e uma linha por produto de brinde
		assertEquals(2, servico.getConsultaProdutoCampanha(1).size());
		assertEquals(2, servico.getProdutoCampanhaPontuacao().size());
	}

	@Test
	void pontosDoClienteETrocaPorPremio() throws Exception {
		assertEquals(0, new BigDecimal(300).compareTo(servico.getClientePontuacao(1)));
		// Customer 2 has null points, which are read as zero and not returned as null.
		assertEquals(0, BigDecimal.ZERO.compareTo(servico.getClientePontuacao(2)));
		// prêmios até o saldo; o prêmio-alvo é o primeiro acima dos pontos
		assertEquals(List.of(12), servico.getConsultaPremiosPontuacao(new BigDecimal(300), 1).stream().map(p -> p.getCdProd()).toList());
		// Product 12, at 200 points, is the first prize above a balance of 100.
		assertEquals(12, servico.getProdutoPremioByPontos(new BigDecimal(100)).getCdProd());
		// No prize costs more than 5000 points, so the result is null.
		assertNull(servico.getProdutoPremioByPontos(new BigDecimal(5000)));
	}

	@Test
	void cestaComOrcamento() throws Exception {
		// No basket exists yet for budget 77, so the lookup gives null, not an empty object.
		assertNull(servico.getParCesta(77));
		servico.cadastraCesta(1, 77);
		// The basket code is generated by the insert, so the test reads it back instead of
		// assuming a value.
		int cdCesta = servico.getParCesta(77).getCdCesta();
		assertTrue(cdCesta > 0);
		Orcamento orcamento = new Orcamento();
		orcamento.setCdEmp(1);
		orcamento.setCdFilial(1);
		orcamento.setCdOrc(55);
		servico.cadastraOrcamentoCesta(55, orcamento, cdCesta);
		assertEquals(55, servico.buscaOrcamentoCesta(cdCesta));
		servico.removeOrcamentoCesta(cdCesta);
		// After removal the lookup returns 0, not null.
		assertEquals(0, servico.buscaOrcamentoCesta(cdCesta));
	}

	@Test
	void orcamentoDaPromocaoComCartoes() throws Exception {
		// Card type 2 has status 0 and is filtered out, so only the active type is offered.
		assertEquals(List.of("CARTAO OURO"), servico.getTipoFidelLinxPromo(1).stream().map(t -> t.getDsTpCartao()).toList());
		OrcamentoLinxPromo o = new OrcamentoLinxPromo();
		o.setCdEmp(1); o.setCdFilial(1); o.setCdOrc(60);
		o.setNrCartaoLinxPromo("6000001");
		o.setVlrLinxPromo(BigDecimal.TEN);
		o.setNrCartaoFidelidade("999");
		o.setCdCtrGlbTpFidelLinxpromo(1);
		// The row is inserted with the first card numbers, and then each field is changed by its
		// own update call.
		servico.addOrcamentoLinxPromo(o);
		o.setNrCartaoLinxPromo("6000002");
		o.setNrCartaoFidelidade("888");
		o.setCdCtrGlbTpFidelLinxpromo(2);
		servico.atualizarNrCartaoLinxPromoOrcLinxPromo(o);
		servico.atualizarNrCartaoFidelidadeOrcLinxPromo(o);
		OrcamentoLinxPromo lido = servico.buscarOrcamentosLinxPromo(1, 1, 60).get(0);
		assertEquals("6000002", lido.getNrCartaoLinxPromo());
		assertEquals("888", lido.getNrCartaoFidelidade());
		// The card type control also reads back as 2, so one of the two updates writes it as well.
		assertEquals(2, lido.getCdCtrGlbTpFidelLinxpromo());
	}

	// --- médicos, especialidades, instituições

	@Test
	void cadastraEEncontraMedicoPeloAdapter() throws Exception {
		Medico m = new Medico();
		m.setCdEmp(1);
		m.setCdCtr(3); // fora do SQL Server o código vem de quem chama
		m.setCdTpDoc((short) 1);
		m.setNrDoc("33333");
		m.setUfDoc("SP");
		m.setNmMedico("CARLOS NOVO");
		// `addMedico` returns the control code of the new record, which on this database is the
		// one already set on the entity.
		assertEquals(3, servico.addMedico(m));

		assertEquals("CARLOS NOVO", servico.getMedico(1, 33333, 1, "SP", "CRM").getNmMedico());
		// With type 0 and null UF and council, the number 1 finds the doctor whose control code is
		// 1, not one with document 1, since no document is "1".
		assertEquals("ANA PAULA SOUZA", servico.getMedico(1, 1, 0, null, null).getNmMedico());
		// texto com dígitos procura o documento, o resto procura parte do nome
		assertEquals(3, servico.findMedicoBy("33333").iterator().next().getCdCtr());
		assertEquals(3, servico.findMedicoBy("NOVO").iterator().next().getCdCtr());

		m.setNmMedico("CARLOS ALTERADO");
		servico.updateMedico(m);
		Consulta consulta = servico.getParametrosMedico();
		// "carl" is lower case yet matches "CARLOS ALTERADO", so the search ignores case.
		consulta.setValorConsulta("carl");
		ResultadoConsulta rc = servico.getResultadoConsulta(consulta, 0);
		assertEquals(1, rc.getDados().size());
		// In each result row the value at index 1 is the name, and it shows the update made above.
		assertEquals("CARLOS ALTERADO", rc.getDados().get(0).getValores().get(1));

		// um documento que ninguém tem não acha médico
		assertNull(servico.getMedico(1, 99999, 1, "SP", "CRM"));
		assertTrue(servico.findMedicoBy("ZZZ").isEmpty());
	}

	@Test
	void conselhoDesconhecidoEscapaComoNullPointerEFechaAConexao() throws Exception {
		// The connection is taken outside try-with-resources because the test checks afterwards
		// that the facade closed it.
		Connection c = ConexaoLocal.getInstance().getConnection();
		// "XYZ" is not a council the lookup knows, and the exception that comes out is a
		// `NullPointerException`, not an `AplicacaoException`.
		assertThrows(NullPointerException.class, () -> negocio.medico(c, 11111, "XYZ"));
		assertTrue(c.isClosed());
	}

	@Test
	void instituicoesEEspecialidades() throws Exception {
		Instituicao i = new Instituicao();
		i.setDsInstituicao("HOSPITAL NOVO");
		// The insert sets no code, and the new institution gets the next generated one, 3, after
		// the two seeded rows.
		servico.addInstituicao(i);
		List<Instituicao> instituicoes = servico.getComboInstituicoes();
		assertEquals(3, instituicoes.size());
		assertEquals(3, instituicoes.get(2).getCdIns());
		// The specialties come in seed order: code 1 "CG", then code 2 "CAR".
		assertEquals(List.of("CG", "CAR"), servico.getComboEspecialidades().stream().map(e -> e.getSiglaEspecialidade()).toList());

		// o cadastro de especialidade é um lote do SQL Server (DECLARE @numero): falha e nada grava
		EspecialidadesMedico e = new EspecialidadesMedico();
		e.setDescricaoEspecialidade("PEDIATRIA");
		e.setSiglaEspecialidade("PED");
		assertThrows(AplicacaoException.class, () -> servico.addEspecialidadesMedico(e));
		// The count is still the two seeded rows, so the failed insert left nothing behind.
		assertEquals(2, servico.getComboEspecialidades().size());
	}

	// --- vale compra, NCC, troco premiado, semáforo, verba da filial

	@Test
	void valeCompraLidoVinculadoEDesvinculado() throws Exception {
		// o adapter não consulta vales ("Not supported yet"): pela fachada, só os de status diferente de 1
		List<ValeCompra> vales = negocio.valesCompra(ConexaoLocal.getInstance().getConnection(), 1);
		// Voucher A2 has status 1, so only A1 is returned.
		assertEquals(1, vales.size());
		assertEquals("A1", vales.get(0).getNrAutorizado());

		ValeCompra v = vale(100);
		v.setCdCtrValeCp(1);
		v.setCdOrcVinculado(55);
		v.setNrAutorizado("A1");
		// The check is false before the voucher is linked, true after `vinculaValeCompra` and
		// false again after `deletaValeComprasExiste`.
		assertFalse(servico.consultaValeComprasExiste(1));
		assertTrue(servico.vinculaValeCompra(v));
		assertTrue(servico.consultaValeComprasExiste(1));
		servico.deletaValeComprasExiste(1);
		assertFalse(servico.consultaValeComprasExiste(1));
	}

	@Test
	void emissaoDeValeCompraDesfazTudoQuandoFalha() throws Exception {
		// The count is taken first so the test can show that neither failed call changes the
		// table.
		int antes = contar("SELECT COUNT(*) FROM rc_cli_fideli_vale_compra");
		// saldo de 300 pontos: pedir mais é recusado antes de gravar
		AplicacaoException saldo = assertThrows(AplicacaoException.class, () -> servico.addValeCompras(vale(1000)));
		// 1000 points are asked against a balance of 300, so the call stops before anything is
		// written.
		assertTrue(saldo.getMessage().contains("Saldo indisponível"));
		// com saldo, o vale é gravado e numerado, mas o débito dos pontos é SQL Server (INSERT sem INTO):
		// a falha desfaz o vale
		assertThrows(AplicacaoException.class, () -> servico.addValeCompras(vale(100)));
		// The count is unchanged, so the voucher row written before the point debit failed was
		// rolled back.
		assertEquals(antes, contar("SELECT COUNT(*) FROM rc_cli_fideli_vale_compra"));
	}

	@Test
	void nccETrocoPremiado() throws Exception {
		try (Connection c = ConexaoLocal.getInstance().getConnection()) {
			// NCC 1 has status 0 and counts as valid; NCC 2, with status 1, and NCC 9, which does
			// not exist, are both refused.
			assertTrue(new CadastraNcc(c).validarNcc(1));
			assertFalse(new CadastraNcc(c).validarNcc(2));
			assertFalse(new CadastraNcc(c).validarNcc(9));
			// número da sorte: lote do SQL Server (DECLARE @CD_CTR)
			assertThrows(AplicacaoException.class, () -> new CadastraTrocoPemiado(c).getNexNumeroPremiado());
		}
		// a NCC é gravada por um INSERT … OUTPUT do SQL Server: a fachada desfaz, fecha a conexão e nada grava
		Connection c = ConexaoLocal.getInstance().getConnection();
		NCC ncc = new NCC();
		ncc.setCdEmp(1); ncc.setCdFilial(1);
		ncc.setVlrNcc(BigDecimal.TEN);
		assertThrows(AplicacaoException.class, () -> negocio.ncc(c, ncc));
		assertTrue(c.isClosed());
		// Only the two seeded NCC rows remain, so the failed insert wrote nothing.
		assertEquals(2, contar("SELECT COUNT(*) FROM pdv_vd_dev_ncc"));
	}

	@Test
	void semaforoEVerbaDaFilialNoMes() throws Exception {
		Semafaro s = servico.getSemafaroByFilial(1, 1);
		// Branch 1's goal for the current month is 25 %, and the two `est_semafaro_meta` rows
		// become its two profitability bands.
		assertEquals(0, new BigDecimal(25).compareTo(s.getPercLucratividade()));
		assertEquals(2, s.getLucratividades().size());
		// filial sem meta no mês: nenhum semáforo
		assertNull(servico.getSemafaroByFilial(1, 3));

		// 1000 do mês menos 300 usados neste mês (o uso de outro mês não conta)
		FilialVerba verba = servico.getFilialVerba(1, "CAIXA1");
		assertEquals(0, new BigDecimal(700).compareTo(verba.getVlrVerbaDesc()));
		// `getVc` holds only this host's usage for the current month: CAIXA1's 300.
		assertEquals(0, new BigDecimal(300).compareTo(verba.getVc().getVlrVerbaUtil()));

		// CAIXA2 first uses 50 and is then changed to 70. The balance drops by all hosts' usage in
		// the month: 1000 - 300 - 70 = 630.
		servico.inserirPrcFilialVerbaControle(1, 1, "CAIXA2", new BigDecimal(50));
		servico.atualizarPrcFilialVerbaControle(1, 1, "CAIXA2", new BigDecimal(70));
		verba = servico.getFilialVerba(1, "CAIXA2");
		assertEquals(0, new BigDecimal(630).compareTo(verba.getVlrVerbaDesc()));
		assertEquals(0, new BigDecimal(70).compareTo(verba.getVc().getVlrVerbaUtil()));

		// With CAIXA2's row deleted, the balance goes back to 1000 - 300 = 700 and the host has no
		// control row, so its hostname is null.
		servico.deletarPrcFilialVerbaControle(1, 1, "CAIXA2");
		verba = servico.getFilialVerba(1, "CAIXA2");
		assertEquals(0, new BigDecimal(700).compareTo(verba.getVlrVerbaDesc()));
		assertNull(verba.getVc().getHostname());
	}
}
