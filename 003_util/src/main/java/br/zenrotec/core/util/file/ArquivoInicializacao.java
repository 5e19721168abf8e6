/*
 * Locates, creates, writes and reads XML configuration files kept in a config folder under the
 * working directory, using XStream with UTF-8. getConfigFile builds the path,
 * isExistsConfigFileOrCreate checks for the file or creates it, and the two write methods
 * serialize an object after encrypting its PostgreConfig fields in place. lerArquivoConfiguracao
 * deserializes the file and decrypts those fields. When any of them is still plain text, it first
 * deletes the file and writes it again through gravarArquivoConfiguracao. Callers get plain
 * connection values in memory, while the file holds encrypted ones.
 */
package br.zenrotec.core.util.file;

import br.zenrotec.core.util.CriptoUtils;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.CompactWriter;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.Charset;

/*
 * @description: faz a leitura do arquivo de configuração
 *               inicial quando o sistema é iniciado
 */
public class ArquivoInicializacao {

	/**
	 * Builds the path <user.dir>/config/<name>.<extension>. For example, user.dir "/opt/app", name
	 * "sistema" and extension "xml" give "/opt/app/config/sistema.xml". Only the config directory
	 * is created here, with a single mkdir whose result is not checked; the file itself is not
	 * created.
	 */
	public static File getConfigFile(final String arquivoFileName, final String extension) throws Exception {
		final File configFile;
		String diretorio = System.getProperty("user.dir");
		// user.dir may or may not end with a separator, so one is appended only when missing; this
		// avoids a doubled separator.
		if (!diretorio.endsWith(File.separator)) {
			diretorio += File.separator;
		}
		diretorio += "config";
		File diretorioFile = new File(diretorio);
		if (!diretorioFile.exists()) {
			diretorioFile.mkdir();
		}
		diretorio += File.separator;
		configFile=new File(diretorio+arquivoFileName+"."+extension);
		return configFile;
	}

	public static File getConfigFile(final String arquivoFileName) throws Exception {
		return getConfigFile(arquivoFileName,"xml");
	}

	public static boolean isExistsConfigFileOrCreate(final File file) throws IOException {
		return isExistsConfigFileOrCreate(file, false);
	}
	
	/**
	 * Returns whether the file exists after the optional creation. With create false this is a
	 * plain existence check; with create true it is false only if creation did not produce the
	 * file.
	 */
	public static boolean isExistsConfigFileOrCreate(final File file, final boolean create) throws IOException {
		final boolean exists = file.exists();
		if (create && !exists) {
			file.createNewFile();
		}
		return file.exists();
	}

	/**
	 * Grava o objeto de configuração em XML; os dados de conexão do Postgre são criptografados.
	 *
	 * @param arquivoConfiguracao The configuration object
	 * @param configFile The config File
	 */
	public static void gravarArquivoConfiguracao(final Object arquivoConfiguracao, final File configFile) throws Exception{
		// Creates the file first when it is missing; nothing is written if it still does not
		// exist.
		if (isExistsConfigFileOrCreate(configFile, true)) {
			if (arquivoConfiguracao instanceof Configuracao) {
				Configuracao config = (Configuracao) arquivoConfiguracao;
				PostgreConfig pConfig = config.getPostgreConfig();
				if (pConfig != null) {
					// Encryption overwrites the fields of the caller's object, so after this
					// method returns, the Configuracao that was passed in holds encrypted
					// connection values.
					pConfig.setDataBase(CriptoUtils.criptografar(pConfig.getDataBase()));
					pConfig.setHostBase(CriptoUtils.criptografar(pConfig.getHostBase()));
					pConfig.setPortBase(CriptoUtils.criptografar(pConfig.getPortBase()));
					pConfig.setUserBase(CriptoUtils.criptografar(pConfig.getUserBase()));
					pConfig.setPassBase(CriptoUtils.criptografar(pConfig.getPassBase()));
					config.setPostgreConfig(pConfig);
				}
			}
			try(final FileOutputStream fileOutputStream = new FileOutputStream(configFile)) {
				final XStream xStream = new XStream(new DomDriver("UTF-8"));
				xStream.ignoreUnknownElements();
				final Writer writer = new OutputStreamWriter(fileOutputStream, Charset.forName("UTF-8"));
				xStream.toXML(arquivoConfiguracao, writer);
			}
		}
	}

	/**
	 * Lê o objeto de configuração; se os dados do Postgre estiverem em texto puro, o arquivo é regravado criptografado.
	 *
	 * @param <T> The return generic type
	 * @param configFile The config File
	 * @return The object configuration
	 */
	public static <T> T lerArquivoConfiguracao(final File configFile) throws Exception{
		T arquivoConfiguracao = null;
		if (isExistsConfigFileOrCreate(configFile)) {
			try(final FileInputStream fileInputStream = new FileInputStream(configFile)) {
				final XStream xStream = new XStream(new DomDriver("UTF-8"));
				// Elements in the XML that have no matching field are skipped instead of raising
				// an error.
				xStream.ignoreUnknownElements();
				// XStream's security framework rejects types it does not allow. This wildcard
				// admits the classes of this package, such as Configuracao and PostgreConfig, so
				// the file can be turned back into them.
				xStream.allowTypesByWildcard(new String[] {"br.zenrotec.core.util.file.*"});
				final Reader reader = new InputStreamReader(fileInputStream, Charset.forName("UTF-8"));
				// The cast is unchecked: the result is whatever type the XML root names, and a
				// mismatch with T only fails where the caller uses the result.
				arquivoConfiguracao = (T) xStream.fromXML(reader);
				if (arquivoConfiguracao instanceof Configuracao) {
					Configuracao config = (Configuracao) arquivoConfiguracao;
					PostgreConfig pConfig = config.getPostgreConfig();
					if (pConfig != null) {
						// The file needs rewriting when any of the five connection fields fails
						// CriptoUtils.isBase64; such a field is taken here as stored in plain
						// text.
						boolean precisaRegravar=false;
						if (!CriptoUtils.isBase64(pConfig.getDataBase())) {
							precisaRegravar=true;
						}
						if (!CriptoUtils.isBase64(pConfig.getHostBase())) {
							precisaRegravar=true;
						}
						if (!CriptoUtils.isBase64(pConfig.getPortBase())) {
							precisaRegravar=true;
						}
						if (!CriptoUtils.isBase64(pConfig.getUserBase())) {
							precisaRegravar=true;
						}
						if (!CriptoUtils.isBase64(pConfig.getPassBase())) {
							precisaRegravar=true;
						}
						if (precisaRegravar) {
							// The input stream is closed before deleting, since an open file may
							// not be deletable on some platforms. The later automatic close at the
							// end of the try block has no further effect.
							fileInputStream.close();
							if (!configFile.delete()) {
								throw new IOException("Não foi possível apagar o arquivo: "+configFile.getAbsolutePath());
							}
							// Writing encrypts pConfig in place, so the values are decrypted right
							// after to hand plain values back to the caller, the same as in the
							// branch below.
							gravarArquivoConfiguracao(config, configFile);
							pConfig.setDataBase(CriptoUtils.descriptografar(pConfig.getDataBase()));
							pConfig.setHostBase(CriptoUtils.descriptografar(pConfig.getHostBase()));
							pConfig.setPortBase(CriptoUtils.descriptografar(pConfig.getPortBase()));
							pConfig.setUserBase(CriptoUtils.descriptografar(pConfig.getUserBase()));
							pConfig.setPassBase(CriptoUtils.descriptografar(pConfig.getPassBase()));
							config.setPostgreConfig(pConfig);
						} else {
							pConfig.setDataBase(CriptoUtils.descriptografar(pConfig.getDataBase()));
							pConfig.setHostBase(CriptoUtils.descriptografar(pConfig.getHostBase()));
							pConfig.setPortBase(CriptoUtils.descriptografar(pConfig.getPortBase()));
							pConfig.setUserBase(CriptoUtils.descriptografar(pConfig.getUserBase()));
							pConfig.setPassBase(CriptoUtils.descriptografar(pConfig.getPassBase()));
							config.setPostgreConfig(pConfig);
						}
					}						
				}
			}
		}
		// Null when the file does not exist; this method never creates it.
		return arquivoConfiguracao;
	}

	/**
	 * Grava o objeto de configuração em XML compacto; os dados de conexão do Postgre são criptografados.
	 *
	 * @param arquivoConfiguracao The configuration object
	 * @param configFile The config File
	 */
	public static void gravarArquivoConfiguracaoCompact(final Object arquivoConfiguracao, final File configFile) throws Exception{
		if (isExistsConfigFileOrCreate(configFile, true)) {
			if (arquivoConfiguracao instanceof Configuracao) {
				Configuracao config = (Configuracao) arquivoConfiguracao;
				PostgreConfig pConfig = config.getPostgreConfig();
				if (pConfig != null) {
					pConfig.setDataBase(CriptoUtils.criptografar(pConfig.getDataBase()));
					pConfig.setHostBase(CriptoUtils.criptografar(pConfig.getHostBase()));
					pConfig.setPortBase(CriptoUtils.criptografar(pConfig.getPortBase()));
					pConfig.setUserBase(CriptoUtils.criptografar(pConfig.getUserBase()));
					pConfig.setPassBase(CriptoUtils.criptografar(pConfig.getPassBase()));
					config.setPostgreConfig(pConfig);
				}
			}
			try(final FileOutputStream fileOutputStream = new FileOutputStream(configFile)) {
				final XStream xStream = new XStream(new DomDriver("UTF-8"));
				xStream.ignoreUnknownElements();
				final Writer writer = new OutputStreamWriter(fileOutputStream, Charset.forName("UTF-8"));
				// CompactWriter writes the XML without indentation or line breaks, unlike the
				// toXML call in gravarArquivoConfiguracao.
				xStream.marshal(arquivoConfiguracao, new CompactWriter(writer));
				// marshal does not flush; the buffered writer must be flushed before the stream closes
				writer.flush();
			}
		}
	}
}
