/*
 * Carries a Consignet holder row as a serializable bean that does no work of its own. int fields
 * start at 0 and String fields at null.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Holder of a customer's convenio (Consignet).
 */
public class ClienteConsignet extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdEmp;
	private int cdCli;
	private String rzCli;
	private String cgcCpf;
	private int idConsignet;
	/**
	 * senhaConsignet is stored and returned exactly as passed; this class neither transforms nor
	 * clears it.
	 */
	private String senhaConsignet;

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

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

	public String getCgcCpf() {
		return cgcCpf;
	}

	public void setCgcCpf(String cgcCpf) {
		this.cgcCpf = cgcCpf;
	}

	public int getIdConsignet() {
		return idConsignet;
	}

	public void setIdConsignet(int idConsignet) {
		this.idConsignet = idConsignet;
	}

	public String getSenhaConsignet() {
		return senhaConsignet;
	}

	public void setSenhaConsignet(String senhaConsignet) {
		this.senhaConsignet = senhaConsignet;
	}
}
