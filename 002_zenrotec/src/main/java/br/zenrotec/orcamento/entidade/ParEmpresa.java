/*
 * Bean of company settings: two int values, two Strings and seven boolean flags, each with a plain
 * accessor and no validation. Any population by field name, as the class comment describes,
 * depends on each field keeping its exact name and a type the stored value converts to.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Company parameters. CadastraEmpresa fills them by reflection from PRC_EMP_CONFIG: each CD_CHAVE,
 * camel-cased, names a field here (TEMPO_SECAO -> tempoSecao).
 */
public class ParEmpresa extends Entidade {

	private static final long serialVersionUID = 1L;

	/**
	 * Both int settings read 0 when no value was ever set, so 0 cannot be told apart from an
	 * absent setting.
	 */
	private int tempoSecao;
	private int cdCliPadrao;
	private String ufMed;
	/**
	 * Kept as a String, not an int, so no numeric check happens when it is set.
	 */
	private String produtoAddTaxaEntrega;
	/**
	 * The boolean flags default to false, so an unset flag behaves the same as one explicitly
	 * turned off.
	 */
	private boolean limiteCrediarioPor;
	private boolean gerarNrAutValeCp;
	private boolean confirmaTrocaPontosPdv;
	private boolean bloqueioEmissaoDeNfceParaClienteCnpj;
	/**
	 * The field name is used as it stands in its accessors, isValidaTxConvneio and
	 * setValidaTxConvneio, so property lookups must use the same spelling.
	 */
	private boolean validaTxConvneio;
	private boolean permitirRemoverAddTaxaEntrega;
	private boolean solicitaAutorizacaoConvenioBloqueado;

	public int getTempoSecao() {
		return tempoSecao;
	}

	public void setTempoSecao(int tempoSecao) {
		this.tempoSecao = tempoSecao;
	}

	public int getCdCliPadrao() {
		return cdCliPadrao;
	}

	public void setCdCliPadrao(int cdCliPadrao) {
		this.cdCliPadrao = cdCliPadrao;
	}

	public String getUfMed() {
		return ufMed;
	}

	public void setUfMed(String ufMed) {
		this.ufMed = ufMed;
	}

	public String getProdutoAddTaxaEntrega() {
		return produtoAddTaxaEntrega;
	}

	public void setProdutoAddTaxaEntrega(String produtoAddTaxaEntrega) {
		this.produtoAddTaxaEntrega = produtoAddTaxaEntrega;
	}

	/**
	 * Boolean getters use the is prefix, which JavaBeans introspection reads as a property named
	 * limiteCrediarioPor, and likewise for the other flags.
	 */
	public boolean isLimiteCrediarioPor() {
		return limiteCrediarioPor;
	}

	public void setLimiteCrediarioPor(boolean limiteCrediarioPor) {
		this.limiteCrediarioPor = limiteCrediarioPor;
	}

	public boolean isGerarNrAutValeCp() {
		return gerarNrAutValeCp;
	}

	public void setGerarNrAutValeCp(boolean gerarNrAutValeCp) {
		this.gerarNrAutValeCp = gerarNrAutValeCp;
	}

	public boolean isConfirmaTrocaPontosPdv() {
		return confirmaTrocaPontosPdv;
	}

	public void setConfirmaTrocaPontosPdv(boolean confirmaTrocaPontosPdv) {
		this.confirmaTrocaPontosPdv = confirmaTrocaPontosPdv;
	}

	public boolean isBloqueioEmissaoDeNfceParaClienteCnpj() {
		return bloqueioEmissaoDeNfceParaClienteCnpj;
	}

	public void setBloqueioEmissaoDeNfceParaClienteCnpj(boolean bloqueioEmissaoDeNfceParaClienteCnpj) {
		this.bloqueioEmissaoDeNfceParaClienteCnpj = bloqueioEmissaoDeNfceParaClienteCnpj;
	}

	public boolean isValidaTxConvneio() {
		return validaTxConvneio;
	}

	public void setValidaTxConvneio(boolean validaTxConvneio) {
		this.validaTxConvneio = validaTxConvneio;
	}

	public boolean isPermitirRemoverAddTaxaEntrega() {
		return permitirRemoverAddTaxaEntrega;
	}

	public void setPermitirRemoverAddTaxaEntrega(boolean permitirRemoverAddTaxaEntrega) {
		this.permitirRemoverAddTaxaEntrega = permitirRemoverAddTaxaEntrega;
	}

	public boolean isSolicitaAutorizacaoConvenioBloqueado() {
		return solicitaAutorizacaoConvenioBloqueado;
	}

	public void setSolicitaAutorizacaoConvenioBloqueado(boolean solicitaAutorizacaoConvenioBloqueado) {
		this.solicitaAutorizacaoConvenioBloqueado = solicitaAutorizacaoConvenioBloqueado;
	}
}
