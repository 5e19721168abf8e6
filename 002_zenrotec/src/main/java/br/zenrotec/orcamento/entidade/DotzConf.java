/*
 * Plain holder of three strings read and written only through accessors, with no validation,
 * defaults or equality beyond Object's.
 */
package br.zenrotec.orcamento.entidade;

public class DotzConf {

	private String dsUsuarioDotz;
	private String dsSenhaDotz;
	private String contractTermCode;

	public String getDsUsuarioDotz() {
		return dsUsuarioDotz;
	}

	public void setDsUsuarioDotz(String dsUsuarioDotz) {
		this.dsUsuarioDotz = dsUsuarioDotz;
	}

	public String getDsSenhaDotz() {
		return dsSenhaDotz;
	}

	public void setDsSenhaDotz(String dsSenhaDotz) {
		this.dsSenhaDotz = dsSenhaDotz;
	}

	public String getContractTermCode() {
		return contractTermCode;
	}

	public void setContractTermCode(String contractTermCode) {
		this.contractTermCode = contractTermCode;
	}

}
