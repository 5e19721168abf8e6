/*
 * Checks that ArquivoInicializacao writes the configuration encrypted and reads it back readable.
 * It also checks that a file in plain text is rewritten encrypted on its first read. Before each
 * test user.dir is pointed at a JUnit temp folder, and after each test it is restored, so
 * getConfigFile resolves inside that folder. The helpers build one known configuration, check that
 * its values read back intact, and check that none of them show in the file's raw text.
 */
package br.zenrotec.core.util.file;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArquivoInicializacaoTest {

	@TempDir
	Path tmp;

	/**
	 * Keeps the real user.dir so restaurarDiretorio can put it back, since the property is shared
	 * by the whole JVM.
	 */
	private String userDir;

	@BeforeEach
	void usarDiretorioTemporario() {
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", tmp.toString());
	}

	@AfterEach
	void restaurarDiretorio() {
		System.setProperty("user.dir", userDir);
	}

	private static Configuracao configuracao() {
		PostgreConfig pConfig = new PostgreConfig();
		pConfig.setHostBase("127.0.0.1");
		pConfig.setPortBase("5432");
		pConfig.setDataBase("pdv");
		pConfig.setUserBase("postgres");
		pConfig.setPassBase("segredo");
		Configuracao config = new Configuracao();
		config.setCodigoFilial(7);
		config.setPostgreConfig(pConfig);
		return config;
	}

	private static void assertLegivel(PostgreConfig pConfig) {
		assertEquals("127.0.0.1", pConfig.getHostBase());
		assertEquals("5432", pConfig.getPortBase());
		assertEquals("pdv", pConfig.getDataBase());
		assertEquals("postgres", pConfig.getUserBase());
		assertEquals("segredo", pConfig.getPassBase());
	}

	/**
	 * The short values are looked for only as element content (>5432<, >pdv<, >postgres<). That
	 * way an unrelated match of those strings elsewhere in the text does not fail the test.
	 */
	private static void assertSemTextoPuro(File arquivo) throws Exception {
		String xml = Files.readString(arquivo.toPath(), StandardCharsets.UTF_8);
		assertFalse(xml.contains("127.0.0.1"), xml);
		assertFalse(xml.contains(">5432<"), xml);
		assertFalse(xml.contains(">pdv<"), xml);
		assertFalse(xml.contains(">postgres<"), xml);
		assertFalse(xml.contains("segredo"), xml);
	}

	@Test
	void gravaCriptografadoELeLegivel() throws Exception {
		File arquivo = ArquivoInicializacao.getConfigFile("configuracao");
		// getConfigFile places the name under a config folder of user.dir and adds .xml, so
		// "configuracao" becomes <tmp>/config/configuracao.xml.
		assertEquals(new File(tmp.toFile(), "config" + File.separator + "configuracao.xml"), arquivo);

		ArquivoInicializacao.gravarArquivoConfiguracao(configuracao(), arquivo);
		assertSemTextoPuro(arquivo);
		// The encrypted text is kept so the check below can show the read left the file byte for
		// byte as it was.
		String gravado = Files.readString(arquivo.toPath(), StandardCharsets.UTF_8);

		Configuracao lida = ArquivoInicializacao.lerArquivoConfiguracao(arquivo);
		assertEquals(7, lida.getCodigoFilial());
		assertLegivel(lida.getPostgreConfig());
		// já criptografado: a leitura não regrava o arquivo
		assertEquals(gravado, Files.readString(arquivo.toPath(), StandardCharsets.UTF_8));
	}

	@Test
	void arquivoEmTextoPuroERegravadoCriptografadoNaPrimeiraLeitura() throws Exception {
		File arquivo = ArquivoInicializacao.getConfigFile("configuracao");
		// Plain XML with the class name as the root element, written straight to disk to stand for
		// an unencrypted configuration.
		String puro = "<br.zenrotec.core.util.file.Configuracao>\n"
				+ "  <codigoFilial>7</codigoFilial>\n"
				+ "  <postgreConfig>\n"
				+ "    <hostBase>127.0.0.1</hostBase>\n"
				+ "    <portBase>5432</portBase>\n"
				+ "    <dataBase>pdv</dataBase>\n"
				+ "    <userBase>postgres</userBase>\n"
				+ "    <passBase>segredo</passBase>\n"
				+ "  </postgreConfig>\n"
				+ "</br.zenrotec.core.util.file.Configuracao>\n";
		Files.writeString(arquivo.toPath(), puro, StandardCharsets.UTF_8);

		Configuracao lida = ArquivoInicializacao.lerArquivoConfiguracao(arquivo);
		assertLegivel(lida.getPostgreConfig());
		assertTrue(arquivo.exists());
		// The first read rewrote the file, so its text differs from the plain version and none of
		// the values remain visible.
		assertNotEquals(puro, Files.readString(arquivo.toPath(), StandardCharsets.UTF_8));
		assertSemTextoPuro(arquivo);

		// a segunda leitura decifra o que a primeira gravou
		assertLegivel(ArquivoInicializacao.<Configuracao>lerArquivoConfiguracao(arquivo).getPostgreConfig());
	}
}
