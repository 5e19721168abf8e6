/*
 * Exercises the customer operations of ServicoAdapter on a PostgreSQL database that BaseLocal
 * creates once before all tests and drops after them. The static setup seeds cities, streets,
 * three customers, phones, loyalty cards, continuous-use products, occurrences, prescriptions and
 * one company setting. Tests then call the adapter, or a DAO on a ConexaoLocal connection, and
 * check the results either through the adapter's own reads or through raw SQL sent by consultar on
 * the shared connection. Every test uses the same database, and several of them write to it: new
 * customers, cards, points and prescriptions.
 */
package br.zenrotec.orcamento.client.offline.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.exececao.NegocioException;
import br.zenrotec.core.persistencia.BaseLocal;
import br.zenrotec.core.persistencia.ConexaoLocal;
import br.zenrotec.gestao.persistencia.orcamento.CadastraCEP;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteOcorrencia;
import br.zenrotec.gestao.persistencia.orcamento.CadastraClienteTelefone;
import br.zenrotec.orcamento.entidade.CadastraCartaoBean;
import br.zenrotec.orcamento.entidade.Cidade;
import br.zenrotec.orcamento.entidade.Cliente;
import br.zenrotec.orcamento.entidade.ClienteCartao;
import br.zenrotec.orcamento.entidade.ClienteContinuo;
import br.zenrotec.orcamento.entidade.ClienteFidelidade;
import br.zenrotec.orcamento.entidade.ClienteOcorrencia;
import br.zenrotec.orcamento.entidade.ClienteReceita;
import br.zenrotec.orcamento.entidade.ClienteSNGPC;
import br.zenrotec.orcamento.entidade.Logradouro;
import br.zenrotec.orcamento.entidade.televendas.ClienteTelefone;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The customer, through the offline service on the local PostgreSQL: find by
 * CPF/CNPJ, register and change, phones, addresses and CEP, cities, cards, continuous use,
 * occurrences, points and prescriptions. Needs the PostgreSQL of BaseLocal.
 */
class ServicoAdapterClienteTest {

    /**
     * Only criarBase and apagarBase use this name: the first creates the database under it and the
     * second drops it.
     */
    private static final String BASE = "orc_teste_cliente";
    /**
     * Document numbers of seeded customers 1 and 2; the first is also searched with its last digit
     * changed, which makes it an invalid CPF.
     */
    private static final String CPF_ANA = "52998224725";
    private static final String CPF_BRUNO = "11144477735";
    /**
     * Seeded as customer 9, the only row with esp_cli 1; getClienteByCpf refuses this document as
     * belonging to a convênio's responsible customer.
     */
    private static final String CNPJ_CONVENIO = "11222333000181";

    /**
     * Opened by BaseLocal.criar and held for the whole class: setup inserts through it, consultar
     * reads through it, and apagarBase closes it.
     */
    private static Connection c;
    /**
     * JUnit builds one test instance per method by default, so each test gets a new adapter.
     */
    private final ServicoAdapter servico = new ServicoAdapter();

    @BeforeAll
    static void criarBase() throws Exception {
        // City 1, used by streets 10 and 11 and by customers 1 and 9, is not inserted below, so it
        // comes with the created database; the reads later give its name as SAO PAULO and its
        // state as SP.
        c = BaseLocal.criar(BASE);
        try (Statement st = c.createStatement()) {
            // City 2 is stored with an accent and a dashed CEP, and city 3 with a NULL CEP;
            // getCidadeByUf gives them back as SAO CARLOS, 13560000 and an empty string.
            st.execute("INSERT INTO glb_cid (cd_cid, ds_cid, uf, cep) VALUES (2, 'SÃO CARLOS', 'SP', '13560-000'), (3, 'NITEROI', 'RJ', NULL)");
            // Every street CEP is stored without a dash; 01310100 and 01305000 both match the
            // prefix 013%, while 13560000 does not.
            st.execute("INSERT INTO glb_cid_logra (cd_cid, cd_cid_logra, bairro, cep, ds_cid_logra, ds_tp_logra) VALUES"
                    + " (1, 10, 'BELA VISTA', '01310100', 'PAULISTA', 'AVENIDA'), (1, 11, 'CONSOLACAO', '01305000', 'AUGUSTA', 'RUA'),"
                    + " (2, 20, 'CENTRO', '13560000', 'EPISCOPAL', 'RUA')");
            // Customer 1 has 150 points and customer 2 NULL; customer 9 has no street, address or
            // phone, which is the row the card tests attach cards to.
            st.execute("INSERT INTO rc_cli (cd_emp, cd_filial, cd_cli, cgc_cpf, rz_cli, nm_fant, esp_cli, sts_cli, cd_cid, cd_cid_logra,"
                    + " end_cli, bairro, cep, numero, ddd_tel, tel, telefone1, flag_cli_fidel, flag_cliente_crediario, qtde_pontos) VALUES"
                    + " (1, 1, 1, '" + CPF_ANA + "', 'ANA MARIA', 'ANA', 0, 0, 1, 10, 'PAULISTA', 'BELA VISTA', '01310100', '1000', '11', '3333-4444', NULL, 1, 1, 150),"
                    + " (1, 1, 2, '" + CPF_BRUNO + "', 'BRUNO COSTA', 'BRUNO', 0, 0, 2, 20, 'EPISCOPAL', 'CENTRO', '13560000', '12', '16', '98888-7777', NULL, 0, 1, NULL),"
                    + " (1, 1, 9, '" + CNPJ_CONVENIO + "', 'CONVENIO EXEMPLO', 'CONVENIO', 1, 0, 1, NULL, NULL, NULL, NULL, NULL, NULL, NULL, NULL, 0, 1, NULL)");
            // The two phone rows are linked to customer 1 in the next insert, with types 0 and 1,
            // so reading that customer gives two phones.
            st.execute("INSERT INTO rc_telefone (cd_telefone, dddtel, ds_telefone) VALUES (1, 11, '33334444'), (2, 11, '999990000')");
            st.execute("INSERT INTO rc_cliente_telefone (cd_emp, cd_cli, cd_telefone, tipo_telefone) VALUES (1, 1, 1, 0), (1, 1, 2, 1)");
            // Customer 1's card has status 0 and customer 2's has 1; the status-1 card is found by
            // validaCartaoFidelidade but not by validaCartaoFidelidadeVenda.
            st.execute("INSERT INTO rc_cli_fideli_cartao (cd_emp, cd_cli, nr_cartao, sts_cartao) VALUES (1, 1, '6000000000001', 0), (1, 2, '6000000000002', 1)");
            st.execute("INSERT INTO rc_cli_est_prod_continuo (cd_emp, cd_cli, cd_prod, cd_usu, dt_cad) VALUES (1, 1, 100, 1, now()), (1, 2, 200, 1, now())");
            // User 6001 has occurrence 1 already read and occurrence 2 unread and open; user 6002
            // has only occurrence 3, which is closed.
            st.execute("INSERT INTO cnvocorrencia (id_ocorrencia, cod_usuario, clienteleu, fechada, textoocorrencia, textocliente) VALUES"
                    + " (1, 6001, 1, 0, 'LIDA', 'JA LIDA'), (2, 6001, 0, 0, 'ENTREGA ATRASADA', 'SEU PEDIDO ATRASOU'), (3, 6002, 0, 1, 'FECHADA', 'X')");
            // The highest seeded prescription number is 41, and getNextReceitaBranca then reports
            // 42.
            st.execute("INSERT INTO est_sngpc_receita (cd_emp, cd_filial, nr_receita, cd_cli, nm_paciente, dt_receita) VALUES"
                    + " (1, 1, 41, 1, 'ANA MARIA', now()), (1, 1, 7, 2, 'BRUNO COSTA', now())");
            // Default customer code 99 of company 1; cadastrarClienteSNGPC stores this value in
            // cd_cli_rc_cli.
            st.execute("INSERT INTO prc_emp_config (cd_emp, cd_chave, valor) VALUES (1, 'CD_CLI_PADRAO', '99')");
        }
    }

    @AfterAll
    static void apagarBase() throws Exception {
        // PostgreSQL will not drop a database that still has an open session, so the connection is
        // closed before apagar.
        c.close();
        BaseLocal.apagar(BASE);
    }

    /**
     * Reads customer 1 by CPF, by card and by existence check, then adds two customers and reads
     * the first one back by CPF, by code, by card and by phone.
     */
    @Test
    void encontraPorCpfECadastraClienteComTelefoneEEndereco() throws Exception {
        Cliente ana = servico.getClienteByCpf(CPF_ANA);
        assertEquals(1, ana.getCdCli());
        assertEquals("ANA MARIA", ana.getRzCli());
        assertEquals(2, ana.getTelefones().size());
        assertTrue(servico.isCnpjCpfCadastrado(CPF_BRUNO));
        // The card number is passed with a leading space and still resolves to customer 1.
        assertEquals("ANA MARIA", servico.getClienteOrcamento(1, " 6000000000001", true, 0).getRzCli());

        // Street 11 is found by its CEP and reused, with a number and complement, as the new
        // customer's address.
        Logradouro endereco = servico.getCepBYCep("01305000").get(0);
        endereco.setNumero("55");
        endereco.setComplemento("APTO 3");
        Cliente novo = new Cliente();
        novo.setCdEmp(1);
        novo.setCdFilial(1);
        novo.setCdUsu(1);
        novo.setCgcCpf("39053344705");
        novo.setRzCli("CARLA DIAS");
        novo.setNmFant("CARLA");
        novo.setDdd1("11");
        novo.setTelefone1("5555-6666");
        novo.addTelefone(new ClienteTelefone("11", "55556666"));
        novo.addLogradouro(endereco);
        novo.setFidelidade(new ClienteFidelidade());
        // The card is given padded with spaces on both sides, and later validates by the bare
        // number.
        novo.setCartao(new ClienteCartao(" 8000000000003 "));
        // On PostgreSQL the code is the company's next free one, and the first phone and address go
        // to RC_CLI's own columns (the phone and address tables are written on SQL Server only).
        int codigo = servico.addCliente(novo);
        assertTrue(codigo > 0);
        assertNull(consultar("SELECT dd1 FROM rc_cli WHERE cd_cli = " + codigo), "sem segundo telefone");
        // A customer carrying only company, document and name is accepted; the second code differs
        // from the first, so each insert takes a fresh code.
        Cliente outro = new Cliente();
        outro.setCdEmp(1);
        outro.setCgcCpf("28641597409");
        outro.setRzCli("DANIEL REIS");
        int codigoOutro = servico.addCliente(outro);
        assertTrue(codigoOutro > 0 && codigoOutro != codigo);

        Cliente carla = servico.getClienteByCpf("39053344705");
        assertEquals(codigo, carla.getCdCli());
        Cliente lidoPorCodigo = servico.getClienteById(1, codigo);
        assertEquals("11", lidoPorCodigo.getDdd1());
        assertEquals("5555-6666", lidoPorCodigo.getTelefone1());
        // The state is never set on the new customer; it comes back as SP, the state of its
        // street's city.
        assertEquals("SP", lidoPorCodigo.getUfNfe());
        assertEquals(codigo, servico.validaCartaoFidelidade(1, "8000000000003").getCdCli());
        Logradouro lido = lidoPorCodigo.getLogradouros().get(0);
        assertEquals("AUGUSTA", lido.getDsCidLogra());
        assertEquals("CONSOLACAO", lido.getBairro());
        // Street code 11, name, district and number all come from the Logradouro that was passed
        // to addCliente.
        assertEquals(11, lido.getCdCidLogra());
        assertEquals("55", lido.getNumero());
        assertEquals("SAO PAULO", lido.getDsCid());
        // The digits after @ find the new customer, whose phone was given as 5555-6666 in the
        // columns and as 55556666 in its phone list.
        Collection<Cliente> porTelefone = servico.findClienteBy("@55556666", false);
        assertEquals(codigo, porTelefone.iterator().next().getCdCli());
        // insc_est was never set on the new customer, yet the stored row holds ISENTO.
        assertEquals("ISENTO", consultar("SELECT insc_est FROM rc_cli WHERE cd_cli = " + codigo));
    }

    @Test
    void cpfDesconhecidoEDocumentoInvalido() throws Exception {
        // A valid CPF that matches no customer gives null and false instead of an exception.
        assertNull(servico.getClienteByCpf("86288366757"));
        assertFalse(servico.isCnpjCpfCadastrado("86288366757"));
        // a CPF with a wrong check digit is not read as a CPF (but as a card number): nobody is found
        assertTrue(servico.findClienteBy("52998224726", false).isEmpty());
        // The same digits with the correct check digit find customer 1.
        assertEquals(1, servico.findClienteBy("52998224725", false).iterator().next().getCdCli());
        // the customer responsible for a convênio is refused
        AplicacaoException ex = assertThrows(AplicacaoException.class, () -> servico.getClienteByCpf(CNPJ_CONVENIO));
        // The check uses contains, so other text may surround this message.
        assertTrue(ex.getMessage().contains("consultar CNPJ/CPF - Cliente responsável por convênio!"));
    }

    @Test
    void alteraClienteMantemOEnderecoEDesfazQuandoOCartaoEDeOutro() throws Exception {
        // read as the program reads him (FrmCliente), changed and written back: his address stays
        Cliente bruno = servico.getClienteByCpf(CPF_BRUNO);
        bruno.setRzCli("BRUNO COSTA NETO");
        bruno.setCdUsu(1);
        // uptCliente returns the customer's code, 2 here.
        assertEquals(2, servico.uptCliente(bruno));
        assertEquals("BRUNO COSTA NETO", consultar("SELECT rz_cli FROM rc_cli WHERE cd_cli = 2"));
        // The concatenation checks in one value that city, street code, street, district, CEP and
        // number all survived the update.
        assertEquals("2 20 EPISCOPAL CENTRO 13560000 12", consultar("SELECT cd_cid || ' ' || cd_cid_logra || ' ' || end_cli || ' ' || bairro || ' ' || cep || ' ' || numero FROM rc_cli WHERE cd_cli = 2"));

        bruno.setRzCli("OUTRO NOME");
        bruno.setFidelidade(new ClienteFidelidade());
        // This card number belongs to customer 1, so the update fails with a NegocioException as
        // the cause.
        bruno.setCartao(new ClienteCartao("6000000000001"));
        AplicacaoException ex = assertThrows(AplicacaoException.class, () -> servico.uptCliente(bruno));
        assertInstanceOf(NegocioException.class, ex.getCause());
        // The name stays at the value written by the first update, so the failed call also left
        // its name change unsaved.
        assertEquals("BRUNO COSTA NETO", consultar("SELECT rz_cli FROM rc_cli WHERE cd_cli = 2"));
    }

    @Test
    void cepLogradourosECidades() throws Exception {
        assertEquals(1, servico.getCepBYCep("01310100").size());
        // An unknown CEP gives 0 instead of an exception.
        assertEquals(20, servico.getCdCidLograByCEP("13560000"));
        assertEquals(0, servico.getCdCidLograByCEP("99999999"));
        // The city code is accepted as a string with surrounding spaces.
        assertEquals("NITEROI", servico.getCidByCdCid(" 3 "));
        Connection conexao = ConexaoLocal.getInstance().getConnection();
        // The dashed CEP still matches street 10, which is stored without a dash.
        assertEquals(10, servico.getLogradourosByCep(conexao, "01310-100").iterator().next().getCdCidLogra());
        // getLogradourosByCep closes the connection it is given, so every later call obtains a new
        // one from ConexaoLocal.
        assertTrue(conexao.isClosed());
        assertEquals(11, servico.getLogradourosByEndereco(ConexaoLocal.getInstance().getConnection(), 1, "CONS", "GUST")
                .iterator().next().getCdCidLogra());
        // the adapter's getCEPbyCEPLike is "not supported" offline: its DAO runs as the server would
        try (Connection cep = ConexaoLocal.getInstance().getConnection()) {
            // The prefix 013% matches streets 10 and 11 but not street 20.
            assertEquals(2, new CadastraCEP(cep).getCEPbyCEPLike("013%").size());
        }

        List<Cidade> sp = new ArrayList<>(servico.getCidadeByUf("SP"));
        // Cities 1 and 2 are the ones with state SP.
        assertEquals(2, sp.size());
        Cidade saoCarlos = sp.stream().filter(x -> x.getCdCid() == 2).findFirst().get();
        assertEquals("SAO CARLOS", saoCarlos.getDsCid());
        assertEquals("13560000", saoCarlos.getCep());
        // City 3's NULL CEP reads back as an empty string, not as null.
        assertEquals("", servico.getCidadeByUf("RJ").iterator().next().getCep());
        // SELECT TOP 1 is SQL Server's alone: PostgreSQL refuses it
        assertThrows(AplicacaoException.class, () -> servico.getCdCidByName("NITEROI", "RJ"));
    }

    @Test
    void telefonesDoCliente() throws Exception {
        // Phones reach RC_CLIENTE_TELEFONE only on SQL Server, so the DAO runs here as that server would.
        Connection conexao = ConexaoLocal.getInstance().getConnection();
        CadastraClienteTelefone dao = new CadastraClienteTelefone(conexao);
        // These are the two seeded links of customer 1.
        assertEquals(2, dao.ClienteTelefoneById(1).size());
        ClienteTelefone existente = new ClienteTelefone("11", "999990000");
        existente.setCdCli(2);
        existente.setTipo(1);
        List<ClienteTelefone> lista = new ArrayList<>();
        lista.add(existente);
        // The number 999990000 already exists as phone 2; linking it to customer 2 succeeds, and
        // reading customer 2 returns it.
        assertTrue(dao.uptClienteTelefone(lista).getSucesso());
        assertEquals("999990000", dao.ClienteTelefoneById(2).iterator().next().getTelefone());
        // a number not yet in RC_TELEFONE is added by a T-SQL batch that PostgreSQL refuses
        lista.set(0, new ClienteTelefone("21", "12345678"));
        assertThrows(AplicacaoException.class, () -> dao.addClienteTelefone(lista));
        conexao.close();
    }

    @Test
    void cartoesDeFidelidade() throws Exception {
        CadastraCartaoBean bean = new CadastraCartaoBean();
        bean.setCdEmp(1);
        bean.setNrCartao("7000000000001");
        bean.setCdUsuario(1);
        // The card is written to rc_fideli_cartao with nr_controle_cartao equal to the card
        // number.
        servico.getAddCartao(bean);
        assertEquals("7000000000001", consultar("SELECT nr_controle_cartao FROM rc_fideli_cartao WHERE nr_cartao = '7000000000001'"));

        // an inactive card is found, but not for a sale
        assertEquals(2, servico.validaCartaoFidelidade(1, "6000000000002").getCdCli());
        assertNull(servico.validaCartaoFidelidadeVenda(1, "6000000000002"));
        assertTrue(servico.existeCartaoFidelidade("6000000000002"));
        // Before the next step customer 9 has no card in company 1.
        assertFalse(servico.existeCartaoFidelidadeCliente(1, 9));

        ClienteCartao cartao = new ClienteCartao("7000000000009");
        cartao.setCdEmp(1);
        cartao.setCdCli(9);
        cartao.setDtFidelizacao(new Date());
        // With true, the card is created for customer 9 and the customer's
        // flag_cli_fidel_linx_promo column becomes 1.
        servico.atualizaCartao(cartao, true);
        assertTrue(servico.existeCartaoFidelidadeCliente(1, 9));
        assertEquals("1", consultar("SELECT flag_cli_fidel_linx_promo FROM rc_cli WHERE cd_cli = 9"));
        cartao.setStsCartao(1);
        // With false the existing card is updated to status 1, after which it no longer validates
        // for a sale.
        servico.atualizaCartao(cartao, false);
        assertNull(servico.validaCartaoFidelidadeVenda(1, "7000000000009"));

        // the same customer's card in company 2 is updated there alone
        ClienteCartao daEmpresa2 = new ClienteCartao("7000000000017");
        daEmpresa2.setCdEmp(2);
        daEmpresa2.setCdCli(9);
        daEmpresa2.setDtFidelizacao(new Date());
        servico.atualizaCartao(daEmpresa2, true);
        daEmpresa2.setStsCartao(1);
        servico.atualizaCartao(daEmpresa2, false);
        // Company 2's row gets status 1, while company 1's row for the same customer keeps its own
        // number.
        assertEquals("1", consultar("SELECT sts_cartao FROM rc_cli_fideli_cartao WHERE cd_emp = 2 AND cd_cli = 9"));
        assertEquals("7000000000009", consultar("SELECT nr_cartao FROM rc_cli_fideli_cartao WHERE cd_emp = 1 AND cd_cli = 9"));
    }

    @Test
    void usoContinuoOcorrenciasEPontos() throws Exception {
        assertEquals(100, servico.getCliCont(1).getCdProd());
        // An unknown customer gives an empty record with product 0 rather than null.
        assertEquals(0, servico.getCliCont(77).getCdProd());
        ClienteContinuo continuo = new ClienteContinuo();
        continuo.setCdEmp(1);
        continuo.setCdCli(3);
        continuo.setCdProd(300);
        continuo.setCdUsu(1);
        assertTrue(servico.addClienteContinuo(continuo));
        assertEquals(300, servico.getCliCont(3).getCdProd());

        // occurrences have no facade method: the DAO runs as the missing server would
        Connection conexao = ConexaoLocal.getInstance().getConnection();
        CadastraClienteOcorrencia ocorrencias = new CadastraClienteOcorrencia(conexao);
        ClienteOcorrencia aberta = ocorrencias.getClienteOcorrencia(6001);
        // Occurrence 1 is skipped because it is already read, so the open unread one, 2, is
        // returned.
        assertEquals(2, aberta.getIdOcorrencia());
        assertTrue(ocorrencias.setOcorrenciaLida(2));
        // Once 2 is marked read, user 6001 has nothing left and gets a record with id 0, the same
        // answer as user 6002, whose only occurrence is closed.
        assertEquals(0, ocorrencias.getClienteOcorrencia(6001).getIdOcorrencia());
        assertEquals(0, ocorrencias.getClienteOcorrencia(6002).getIdOcorrencia());
        // The rollback discards the read mark, so the seeded occurrences stay as they were.
        conexao.rollback();
        conexao.close();

        // compareTo is used rather than equals, so the scale of the stored 150 does not matter.
        assertEquals(0, new BigDecimal("150").compareTo(servico.getClientePontuacao(1)));
        // An unknown customer gives BigDecimal.ZERO itself, which equals checks including its
        // scale.
        assertEquals(BigDecimal.ZERO, servico.getClientePontuacao(77));
        // Points come first, then the customer: customer 2's NULL points read back as 40.
        servico.atualizaPontoCliente(40, 2);
        assertEquals(0, new BigDecimal("40").compareTo(servico.getClientePontuacao(2)));
    }

    @Test
    void receitasDoCliente() throws Exception {
        assertEquals(42, servico.getNextReceitaBranca());
        ClienteReceita receita = new ClienteReceita();
        receita.setCdEmp(1);
        receita.setCdFilial(1);
        receita.setCdCli(1);
        receita.setDtReceita(new Date());
        receita.setNmPaciente("ANA MARIA");
        receita.setClienteSNGPC(ClienteSNGPC.G);
        ClienteReceita gravada = servico.addReceita(receita);
        // The new prescription takes the number 42 that was just reported as next.
        assertEquals(42, gravada.getNrReceita());
        assertTrue(gravada.getCdReceita() > 0);

        ClienteReceita lida = servico.getReceitaById(1, 1, gravada.getCdReceita());
        assertEquals("ANA MARIA", lida.getNmPaciente());
        lida.setNmPaciente("ANA M. SOUZA");
        assertNotNull(servico.updateReceita(lida));
        assertEquals("ANA M. SOUZA", servico.getReceitaById(1, 1, gravada.getCdReceita()).getNmPaciente());
        lida.setCdReceita(9999);
        // An unknown prescription code makes updateReceita return null rather than throw.
        assertNull(servico.updateReceita(lida));
        // The right code under branch 2 gives null, so the branch is part of the lookup.
        assertNull(servico.getReceitaById(1, 2, gravada.getCdReceita()));

        ClienteReceita sngpc = new ClienteReceita();
        sngpc.setCdEmp(1);
        sngpc.setCdFilial(1);
        sngpc.setNmPaciente("DAVI LIMA");
        sngpc.setDtReceita(new Date());
        // No customer is set on the record; it comes back with code 1, the first row of
        // rc_cli_sngpc, linked to the default customer 99.
        assertEquals(1, servico.cadastrarClienteSNGPC(sngpc).getCdCli());
        assertEquals("99", consultar("SELECT cd_cli_rc_cli FROM rc_cli_sngpc WHERE cd_cli = 1"));
    }

    /**
     * Returns the first column of the first row as text, or null when the query yields no row; a
     * NULL column also gives null.
     */
    private static String consultar(String sql) throws Exception {
        try (Statement st = c.createStatement(); ResultSet rs = st.executeQuery(sql)) {
            return rs.next() ? rs.getString(1) : null;
        }
    }
}
