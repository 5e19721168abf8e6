/*
 * Each test opens its own connection from CentralH2 and seeds company 1 with a configuration value
 * of 30 and role 5. It also seeds user 2, named ANA, holding role 5, whose password is then set
 * through UsuarioDAO. The tests cover password login, permission to an operation through the
 * user's role, role classifications, and GerenteSessao's login and logout. They also check the
 * codes of the LoginException it throws: 300 for a second station without operation 27, 301 for a
 * session idle too long, and 303 for a user missing from GLB_USU.
 */
package br.zenrotec.gestao.persistencia.televendas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.zenrotec.core.exececao.LoginException;
import br.zenrotec.orcamento.entidade.televendas.SistemaOperacao;
import br.zenrotec.orcamento.entidade.televendas.SistemaOperacaoFuncao;
import br.zenrotec.orcamento.entidade.televendas.UsuarioClassificacao;

import java.sql.Connection;
import java.sql.ResultSet;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Televendas sessions and users on the central database's stand-in.
 */
class SessaoUsuarioTest {

	private Connection con;

	@BeforeEach
	void abrir() throws Exception {
		con = CentralH2.abrir();
		CentralH2.executar(con,
				"INSERT INTO PRC_EMP (CD_EMP, RZ_EMP, NM_FANT) VALUES (1, 'FARMACIA', 'FARMACIA')",
				"INSERT INTO PRC_EMP_CONFIG VALUES (1, 'TEMPO_SECAO', '30')",
				"INSERT INTO TELE_GLB_USU_FUNCAO VALUES (5, 'OPERADOR', 90)",
				"INSERT INTO GLB_USU VALUES (2, 1, 'ANA', NULL, 1)",
				"INSERT INTO TELE_GLB_USU (CD_USU, PERC_DESC, DT_ULT_SENHA, STATUS, CD_FUNCAO) VALUES (2, 10, GETDATE(), 0, 5)");
		// The password is written by the DAO itself, so the login checks compare against whatever
		// form UsuarioDAO stores.
		new UsuarioDAO(con).AlterarSenha(2, "segredo");
	}

	@AfterEach
	void fechar() throws Exception {
		// Each test gets a fresh connection from the setup, and this closes it.
		con.close();
	}

	@Test
	void usuarioEntraOperaESaiDaSessao() throws Exception {
		UsuarioDAO usuarios = new UsuarioDAO(con);
		assertNotNull(usuarios.getUsuarioLogin(2, "segredo"));
		assertNull(usuarios.getUsuarioLogin(2, "errada"));

		// Operation 27 is registered and granted to role 5, which user 2 holds.
		permitirOperacao(27);
		assertTrue(new UsuarioDAO(con).validarOperacao(2, 27).getSucesso());
		assertEquals(5, new SistemaOperacaoFuncaoDAO(con).SistemaOperacaoFuncaoById(27).getCdFuncao());
		assertEquals(1, new UsuarioFuncaoDAO(con).UsuarioFuncaoById().size());
		UsuarioClassificacao classificacao = new UsuarioClassificacao();
		classificacao.setCdFuncao(new UsuarioFuncaoDAO(con).UsuarioFuncaoById().get(0));
		classificacao.setDescricao("OPERADOR SENIOR");
		new UsuarioClassificacaoDAO(con).addUsuarioClassificacao(classificacao);
		assertEquals("OPERADOR SENIOR", new UsuarioClassificacaoDAO(con).UsuarioClassificacaoById().get(0).getDescricao());

		GerenteSessao sessoes = new GerenteSessao(con);
		String sessao = sessoes.login(2, "10.0.0.1");
		// A second login from the same address returns the session already open instead of opening
		// another.
		assertEquals(sessao, sessoes.login(2, "10.0.0.1"));
		sessoes.logout(sessao);
		// Logout must leave no session row for user 2.
		assertEquals(0, sessoes(2));
	}

	@Test
	void sessaoParadaAlemDoTempoExpira() throws Exception {
		// The session was last stamped 31 minutes ago, one past the company's configured 30.
		CentralH2.executar(con, "INSERT INTO TELE_GLB_USU_SECAO VALUES ('S1', 'TELEVENDAS', 2, '10.0.0.1', DATEADD(MINUTE, -31, GETDATE()))");

		LoginException ex = assertThrows(LoginException.class, () -> new GerenteSessao(con).login(2, "10.0.0.1"));
		assertEquals(301, ex.getCodigo());
		// Besides the 301 error, the stale session row must be gone.
		assertEquals(0, sessoes(2));
	}

	@Test
	void loginDeOutraEstacaoSoComAOperacao27() throws Exception {
		GerenteSessao sessoes = new GerenteSessao(con);
		String primeira = sessoes.login(2, "10.0.0.1");

		// While operation 27 is not granted, a login from a different address is refused with 300.
		LoginException ex = assertThrows(LoginException.class, () -> sessoes.login(2, "10.0.0.2"));
		assertEquals(300, ex.getCodigo());

		permitirOperacao(27);
		// Once the role holds operation 27, the second station gets its own new session, and both
		// rows remain.
		assertNotEquals(primeira, sessoes.login(2, "10.0.0.2"));
		assertEquals(2, sessoes(2));
	}

	@Test
	void sessaoDeUsuarioQueNaoEstaNaBase() throws Exception {
		// User 3 has a televendas row and an open session but no GLB_USU row, and login is
		// expected to fail with 303.
		CentralH2.executar(con,
				"INSERT INTO TELE_GLB_USU (CD_USU, DT_ULT_SENHA, CD_FUNCAO) VALUES (3, GETDATE(), 5)",
				"INSERT INTO TELE_GLB_USU_SECAO VALUES ('S3', 'TELEVENDAS', 3, '10.0.0.3', GETDATE())");

		LoginException ex = assertThrows(LoginException.class, () -> new GerenteSessao(con).login(3, "10.0.0.3"));
		assertEquals(303, ex.getCodigo());
	}

	private void permitirOperacao(int operacao) throws Exception {
		SistemaOperacao sistemaOperacao = new SistemaOperacao();
		sistemaOperacao.setCdOperacao(operacao);
		// The same description is used whatever the operation number.
		sistemaOperacao.setDsOperacao("LOGIN EM OUTRA ESTACAO");
		new SistemaOperacaoDAO(con).addSistemaOperacao(sistemaOperacao);
		SistemaOperacaoFuncao operacaoFuncao = new SistemaOperacaoFuncao();
		operacaoFuncao.setCdOperacao(operacao);
		operacaoFuncao.setCdFuncao(5);
		new SistemaOperacaoFuncaoDAO(con).addSistemaOperacaoFuncao(operacaoFuncao);
	}

	private int sessoes(int cdUsu) throws Exception {
		// This counts raw session rows for the user, independent of GerenteSessao.
		try (ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM TELE_GLB_USU_SECAO WHERE CD_USU = " + cdUsu)) {
			rs.next();
			return rs.getInt(1);
		}
	}
}
