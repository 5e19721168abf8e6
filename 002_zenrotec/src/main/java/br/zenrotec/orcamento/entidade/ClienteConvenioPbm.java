/*
 * Plain mutable holder of two int codes and two strings, read and written through getter and
 * setter pairs; the ints stay zero and the strings null until set.
 */
package br.zenrotec.orcamento.entidade;

public class ClienteConvenioPbm extends Entidade {

	
	private int cdCli;
	private String rzCli;
	private int cdConv;
	private String dsConv;
	
	public int getCdCli() {
		return cdCli;
	}
	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}
	public String getRzCli() {
		return rzCli;
	}
	public void setRzCli(String rzCli) {
		this.rzCli = rzCli;
	}
	public int getCdConv() {
		return cdConv;
	}
	public void setCdConv(int cdConv) {
		this.cdConv = cdConv;
	}
	public String getDsConv() {
		return dsConv;
	}
	public void setDsConv(String dsConv) {
		this.dsConv = dsConv;
	}
	
}
