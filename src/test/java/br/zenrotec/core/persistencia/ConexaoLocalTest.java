/*
 * Checks that ConexaoLocal, holding no connection data in memory, reads the configuration file
 * written by ArquivoInicializacao and opens PostgreSQL with auto-commit off. user.dir is pointed
 * at a JUnit temp folder so the file is written and read there. The finally block restores
 * user.dir and clears ConexaoLocal's data, because the singleton outlives the test.
 */
package br.zenrotec.core.persistencia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import br.zenrotec.core.util.file.ArquivoInicializacao;
import br.zenrotec.core.util.file.Configuracao;
import br.zenrotec.core.util.file.PostgreConfig;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Precisa do PostgreSQL local em 127.0.0.1:5432 (usuário postgres, autenticação trust).
 */
class ConexaoLocalTest {

	@TempDir
	Path tmp;

	@Test
	void abrePostgreSqlDoArquivoDeConfiguracao() throws Exception {
		String userDir = System.getProperty("user.dir");
		// getConfigFile resolves against user.dir, so the file written below goes into the temp
		// folder and the working configuration is left alone.
		System.setProperty("user.dir", tmp.toString());
		try {
			PostgreConfig pConfig = new PostgreConfig();
			pConfig.setHostBase("127.0.0.1");
			pConfig.setPortBase("5432");
			pConfig.setDataBase("postgres");
			pConfig.setUserBase("postgres");
			Configuracao config = new Configuracao();
			config.setCodigoFilial(1);
			config.setPostgreConfig(pConfig);
			ArquivoInicializacao.gravarArquivoConfiguracao(config,
					ArquivoInicializacao.getConfigFile(ConexaoLocal.ARQUIVO_CONFIGURACAO));

			// esquece dados de conexão anteriores para ler o arquivo
			ConexaoLocal.getInstance().setPostgreConfig(null);
			try (Connection conexao = ConexaoLocal.getInstance().getConnection();
					Statement stmt = conexao.createStatement();
					ResultSet rs = stmt.executeQuery("SELECT current_database(), current_user")) {
				// The connection is handed out with auto-commit off, so work done through it needs
				// an explicit commit.
				assertFalse(conexao.getAutoCommit());
				rs.next();
				assertEquals("postgres", rs.getString(1));
				assertEquals("postgres", rs.getString(2));
			}
		} finally {
			System.setProperty("user.dir", userDir);
			// Cleared again so that later tests in the same JVM do not reuse this database's data.
			ConexaoLocal.getInstance().setPostgreConfig(null);
		}
	}
}
