/*
 * Runs the televendas delivery flow on a fresh in-memory central database from CentralH2,
 * alongside a local HTTP server answering as the courier company's service. The flow covers a
 * company with a contact, a courier with routes, his shift start, his leaving and return,
 * parameters that point at the service, and a dispatch read as pending and then sent. The HTTP
 * handler keeps the last request body so the test can inspect the XML that was posted. The server
 * starts first and is stopped in finally, so a failing check still frees the port.
 */
package br.zenrotec.gestao.persistencia.televendas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.zenrotec.gestao.persistencia.televendas.motoxml.LocamotoService;
import br.zenrotec.orcamento.entidade.televendas.Contato;
import br.zenrotec.orcamento.entidade.televendas.EmpresaEntrega;
import br.zenrotec.orcamento.entidade.televendas.Entregador;
import br.zenrotec.orcamento.entidade.televendas.EntregadorHorario;
import br.zenrotec.orcamento.entidade.televendas.OrcXmlEmpresa;
import br.zenrotec.orcamento.entidade.televendas.OrcXmlEnvia;
import br.zenrotec.orcamento.entidade.televendas.Parametros;
import br.zenrotec.orcamento.entidade.televendas.Rota;
import br.zenrotec.orcamento.entidade.televendas.TipoSaida;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.Test;

/**
 * Televendas delivery on the central database's stand-in, and the courier company's
 * service on a local HTTP endpoint.
 */
class EntregaTelevendasTest {

	@Test
	void entregadorRotasExpedienteRetornoParametrosEServicoDeEntrega() throws Exception {
		AtomicReference<String> recebido = new AtomicReference<String>();
		// Port 0 lets the system pick a free port; the company URL reads the chosen port back from
		// the server address.
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext("/os", troca -> {
			// The body is decoded as ISO-8859-1, the same charset as the reply, and is later
			// stripped of its "XML=" prefix.
			recebido.set(new String(troca.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1));
			// Fixed reply with status 200; the test only checks that enviaOS returns a non-null
			// result for it.
			byte[] resposta = "<RETORNO><ID>2001</ID></RETORNO>\n".getBytes(StandardCharsets.ISO_8859_1);
			troca.sendResponseHeaders(200, resposta.length);
			try (OutputStream out = troca.getResponseBody()) {
				out.write(resposta);
			}
		});
		servidor.start();
		try (Connection con = CentralH2.abrir()) {
			// Inserted directly: routes 7 and 8 are later given to the courier, and ParametrosDAO
			// reads and updates the single TELE_PARAMETROS row.
			CentralH2.executar(con,
					"INSERT INTO RC_CLI_ROTA VALUES (7, 'CENTRO'), (8, 'NORTE')",
					"INSERT INTO TELE_PARAMETROS VALUES (5, 3, 30, 0, 0, NULL, NULL, NULL, 0)");

			EmpresaEntrega empresa = new EmpresaEntrega();
			empresa.setDsEmpEntrega("MOTO RAPIDA");
			empresa.setUsuario("loja");
			empresa.setSenha("s3nha");
			empresa.setUrl("http://127.0.0.1:" + servidor.getAddress().getPort() + "/os");
			new EmpresaEntregaDAO(con).addEmpresaEntrega(empresa);
			// The generated code is read back from the table, which holds only this company, and
			// set on the object so the contact, courier and dispatch can refer to it.
			empresa.setCdEmpEntrega(umInteiro(con, "SELECT CD_EMP_ENTREGA FROM TELE_EMPRESA_ENTREGA"));
			Contato contato = new Contato();
			contato.setCdCont(1);
			contato.setCdEmpEntega(empresa.getCdEmpEntrega());
			contato.setDsContato("CARLOS");
			new ContatoDAO(con).addContato(contato);
			assertEquals("CARLOS", new ContatoDAO(con).getContato(empresa.getCdEmpEntrega()).get(0).getDsContato());

			Entregador entregador = new Entregador();
			entregador.setCdEmpEntrega(empresa);
			entregador.setDsEntregador("JOAO");
			entregador.setPlaca("ABC1D23");
			EntregadorDAO entregadores = new EntregadorDAO(con);
			entregadores.addEntregador(entregador);
			// The courier's code is taken the same way, from the only row in TELE_ENTREGADOR.
			int cdEntregador = umInteiro(con, "SELECT CD_ENTREGADOR FROM TELE_ENTREGADOR");

			RotaDAO rotas = new RotaDAO(con);
			// setRotas links the courier to both routes at once, so reading them back gives 2.
			rotas.setRotas(cdEntregador, Arrays.asList(rota(7), rota(8)));
			assertEquals(2, rotas.getRotas(cdEntregador).size());

			// the courier starts his shift at branch 1, goes out and comes back
			entregador = entregadores.EntregadorById(cdEntregador);
			// The courier is reloaded from the database before the shift is logged, and route 7 is
			// one of the two given to him.
			entregador.setExpRota(7);
			TipoSaida semSaida = new TipoSaida();
			EntregadorHorario inicio = new EntregadorHorario();
			inicio.setCdEntregador(entregador);
			inicio.setCdFilial(1);
			inicio.setCdTipoSaida(semSaida);
			// Tipo 1 at branch 1 starts the shift. Adding it also changes the stored courier,
			// whose expStatus and expFilial both read 1 afterwards.
			inicio.setTipo(1);
			inicio.setDescricao("INICIO DO EXPEDIENTE");
			new EntregadorHorarioDAO(con).addEntregadorHorario(inicio);
			assertEquals(1, entregadores.EntregadorById(cdEntregador).getExpStatus());
			assertEquals(1, entregadores.EntregadorById(cdEntregador).getExpFilial());

			// The view row puts order 55 in transit with this courier. addSaidaRetornoEntregador
			// takes only the courier code and records that order as the exit.
			CentralH2.executar(con, "INSERT INTO V_TELE_ORC_MOT_TRANSITO VALUES (55, " + cdEntregador + ")");
			new SaidaRetornoEntregadorDAO(con).addSaidaRetornoEntregador(cdEntregador);
			assertEquals(55, umInteiro(con, "SELECT CD_SAIDA FROM TELE_SAIDA_RETORNO_ENT"));

			ParametrosDAO parametrosDAO = new ParametrosDAO(con);
			Parametros parametros = parametrosDAO.ParametrosById();
			// Locamoto is turned on and pointed at the local server, and both values are checked
			// after a fresh read.
			parametros.setLocamoto(true);
			parametros.setUrlLocamoto(empresa.getUrl());
			parametrosDAO.uptParametros(parametros);
			assertTrue(parametrosDAO.ParametrosById().getLocamoto());
			assertEquals(empresa.getUrl(), parametrosDAO.ParametrosById().getUrlLocamoto());

			OrcXmlEnvia os = new OrcXmlEnvia();
			os.setOsPedOs(321);
			os.setOsSolicitante("MARIA");
			os.setOsTipoServico(1);
			os.setOsTipoOs("E");
			os.setOsAbertura(new Date());
			os.setOscombinado(new Date());
			os.setOsEnd("RUA DAS FLORES 10");
			os.setOsMisn("ENTREGAR NA PORTARIA");
			// 45.5 is expected in the posted XML as "45,50": two decimals with a comma separator.
			os.setOsValor(new BigDecimal("45.5"));
			os.setCdEmpresaEntraga(empresa.getCdEmpEntrega());
			os.setCdEntrgador(cdEntregador);
			OrcXmlEnviaDAO envios = new OrcXmlEnviaDAO(con);
			envios.add(Collections.singletonList(os));
			// H2 rounds GETDATE() up to the millisecond: the dispatch may be stamped after the CURRENT_TIMESTAMP getList reads
			Thread.sleep(1);
			// The first getList(false) returns the one pending dispatch grouped under its company.
			// The second returns none, so reading takes the dispatches out of the pending set.
			List<OrcXmlEmpresa> pendentes = envios.getList(false);
			assertEquals(1, pendentes.size());
			assertEquals(0, envios.getList(false).size());

			// Sends the company's orders of service to the company URL, the local server, which
			// records the request body.
			assertNotNull(new LocamotoService(con).enviaOS(pendentes.get(0).getOrcXmlEnvias(), empresa));
			// The body arrives as a form field; removing "XML=" leaves the XML document to check.
			String xml = recebido.get().substring("XML=".length());
			assertTrue(xml.startsWith("<LOCAMOTO>"), xml);
			assertTrue(xml.contains("<USUARIO>loja</USUARIO>"), xml);
			assertTrue(xml.contains("<PED_OS>321</PED_OS>"), xml);
			assertTrue(xml.contains("<VALOR>45,50</VALOR>"), xml);
			assertTrue(xml.contains("<CD_ENTREGADOR>" + cdEntregador + "</CD_ENTREGADOR>"), xml);
		} finally {
			// stop(0) closes the server at once, without waiting for open exchanges.
			servidor.stop(0);
		}
	}

	private static Rota rota(int cdRota) {
		Rota rota = new Rota();
		rota.setCdRota(cdRota);
		return rota;
	}

	/**
	 * Returns the first column of the first row. The query must return a row, because with none
	 * getInt fails with an SQLException.
	 */
	private static int umInteiro(Connection con, String sql) throws Exception {
		try (ResultSet rs = con.createStatement().executeQuery(sql)) {
			rs.next();
			return rs.getInt(1);
		}
	}
}
