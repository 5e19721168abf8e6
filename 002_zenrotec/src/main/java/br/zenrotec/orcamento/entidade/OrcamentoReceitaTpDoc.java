/*
 * Code and description pair for a document type; plain accessors with no validation, so cdTpDoc
 * reads 0 and dsTpDocumento null until they are set.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Document type of a prescription.
 */
public class OrcamentoReceitaTpDoc extends Entidade {

	private static final long serialVersionUID = 1L;

	private int cdTpDoc;
	private String dsTpDocumento;

	public int getCdTpDoc() {
		return cdTpDoc;
	}

	public void setCdTpDoc(int cdTpDoc) {
		this.cdTpDoc = cdTpDoc;
	}

	public String getDsTpDocumento() {
		return dsTpDocumento;
	}

	public void setDsTpDocumento(String dsTpDocumento) {
		this.dsTpDocumento = dsTpDocumento;
	}
}
