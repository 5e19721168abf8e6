package br.zenrotec.core.persistencia;

import br.zenrotec.core.exececao.AplicacaoException;
import br.zenrotec.core.util.file.ArquivoInicializacao;
import br.zenrotec.core.util.file.Configuracao;
import br.zenrotec.core.util.file.PostgreConfig;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Conexão com o banco de dados local (PostgreSQL) descrito pelo PostgreConfig do arquivo de
 * configuração (user.dir/config/configuracao.xml). Cada getConnection() abre uma conexão nova,
 * sem auto-commit, que quem a recebe confirma ou desfaz e fecha.
 */
public final class ConexaoLocal {

	/** Nome do arquivo de configuração, sem a extensão, lido por ArquivoInicializacao. */
	public static final String ARQUIVO_CONFIGURACAO = "configuracao";

	/**
	 * One instance for the whole application, built on first use by getInstance().
	 */
	private static ConexaoLocal instance;

	private PostgreConfig postgreConfig;

	private ConexaoLocal() {
	}

	/**
	 * Synchronized, so two threads asking at the same moment cannot each build their own instance.
	 */
	public static synchronized ConexaoLocal getInstance() {
		if (instance == null) {
			instance = new ConexaoLocal();
		}
		return instance;
	}

	/**
	 * Usa estes dados de conexão (já legíveis) em vez de ler o arquivo de configuração.
	 */
	public synchronized void setPostgreConfig(PostgreConfig postgreConfig) {
		this.postgreConfig = postgreConfig;
	}

	public Connection getConnection() throws AplicacaoException {
		PostgreConfig config = getPostgreConfig();
		String url = "jdbc:postgresql://" + config.getHostBase() + ":" + config.getPortBase() + "/" + config.getDataBase();
		try {
			Connection conexao = DriverManager.getConnection(url, config.getUserBase(), config.getPassBase());
			// With auto-commit off, nothing written through this connection is kept until the
			// caller calls commit().
			conexao.setAutoCommit(false);
			return conexao;
		} catch (SQLException ex) {
			// The URL goes into the error details; the user and password are left out.
			throw new AplicacaoException(ex, "conectar ao banco de dados local", "Erro de conexão", url);
		}
	}

	/**
	 * Lê o PostgreConfig do arquivo de configuração na primeira vez que é preciso.
	 */
	private synchronized PostgreConfig getPostgreConfig() throws AplicacaoException {
		// The config is read only once and then cached, whether it came from the file or from
		// setPostgreConfig. A failed read leaves it null, so the next call reads the file again.
		if (postgreConfig == null) {
			Configuracao configuracao;
			try {
				configuracao = ArquivoInicializacao.lerArquivoConfiguracao(
						ArquivoInicializacao.getConfigFile(ARQUIVO_CONFIGURACAO));
			} catch (Exception ex) {
				throw new AplicacaoException(ex, "ler o arquivo de configuração", "Erro de leitura", ARQUIVO_CONFIGURACAO);
			}
			// A file that could not be parsed into a Configuracao and a file without the database
			// section both fail here.
			if (configuracao == null || configuracao.getPostgreConfig() == null) {
				throw new AplicacaoException(null, "conectar ao banco de dados local",
						"Arquivo de configuração sem os dados do banco de dados", ARQUIVO_CONFIGURACAO);
			}
			postgreConfig = configuracao.getPostgreConfig();
		}
		return postgreConfig;
	}
}
