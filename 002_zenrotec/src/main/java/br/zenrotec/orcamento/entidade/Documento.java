package br.zenrotec.orcamento.entidade;

/**
 * Document attached to a quotation: its content and file extension.
 */
public class Documento extends Entidade {

	private static final long serialVersionUID = 1L;
	private byte[] arquivo;
	private String extensao;

	/**
	 * Returns the byte array itself, not a copy: writing into it changes this document's content.
	 */
	public byte[] getArquivo() {
		return arquivo;
	}

	public void setArquivo(byte[] arquivo) {
		this.arquivo = arquivo;
	}

	public String getExtensao() {
		return extensao;
	}

	public void setExtensao(String extensao) {
		this.extensao = extensao;
	}
}
