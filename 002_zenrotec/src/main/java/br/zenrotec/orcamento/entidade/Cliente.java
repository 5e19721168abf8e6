/*
 * Collects what is known about one customer: identity and documents, contact fields, fiscal and
 * payment settings, and optional linked objects for notes, card, loyalty and crediário. Three
 * lists, phones, addresses and convenios, are created empty on first access through their getters.
 * Each add method goes through that getter, so adding never meets a null list. The checks
 * isConveniado, isFidelizado and isClienteCrediario are derived, not stored: the first from the
 * convenio list, the other two from whether the linked object is null.
 */
package br.zenrotec.orcamento.entidade;

import br.zenrotec.orcamento.entidade.televendas.ClienteConvenio;
import br.zenrotec.orcamento.entidade.televendas.ClienteTelefone;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Customer of the company, with its phones, addresses, convenios, card, loyalty and crediário.
 */
public class Cliente extends Entidade {

	private static final long serialVersionUID = 1L;
	private int cdEmp;
	private int cdFilial;
	private int cdCli;
	/**
	 * One text field for either document type. tipoPessoa beside it is a plain int that this class
	 * never checks against the document.
	 */
	private String cgcCpf;
	private String rzCli;
	private String nmFant;
	private String email;
	private String rg;
	private String orgaoExpedidorRg;
	private int tipoPessoa;
	private int espCli;
	private int sexoCli;
	/**
	 * Both dates are stored and returned as the same Date objects, with no copy, so callers share
	 * them with this instance.
	 */
	private Date dtNasc;
	private Date dtCad;
	/**
	 * Boolean flags default to false on a new instance until their setters run.
	 */
	private boolean exigeSenhaCompra;
	private String nmPai;
	private String nmMae;
	private boolean statusDuplicata;
	private String senha;
	/**
	 * Two fixed phone slots, each split into area code and number. The class never syncs them with
	 * the telefones list.
	 */
	private String ddd1;
	private String telefone1;
	private String ddd2;
	private String telefone2;
	/**
	 * Kept as a code only; no payment condition object is loaded here.
	 */
	private int cdCondPgto;
	private String ufNfe;
	private int cdCidNfe;
	private String senhaConsignet;
	private int idConsignet;
	private String inscEstadual;
	private String inscMunicipal;
	private int cdUsu;
	private int cdTpCli;
	/**
	 * An int rather than a boolean. No range is applied, so any value passed to the setter is
	 * kept.
	 */
	private int naoCobrarEntrega;
	private boolean cadastradoOpencashback;
	/**
	 * These linked objects start null and stay null until set. isFidelizado and isClienteCrediario
	 * test fidelidade and crediario for exactly that.
	 */
	private ClienteObservacao observacao;
	private ClienteCartao cartao;
	private ClienteFidelidade fidelidade;
	private ClienteCrediario crediario;

	/**
	 * Created on first read, so callers always get a list they can add to.
	 */
	private List<ClienteTelefone> telefones;
	/**
	 * Same lazy rule as telefones: null until getLogradouros or addLogradouro runs, then an empty
	 * ArrayList.
	 */
	private List<Logradouro> logradouros;
	private List<ClienteConvenio> convenios;

	public List<ClienteTelefone> getTelefones() {
		// Creating the list here rather than at the field keeps it null until first use. A list
		// given to setTelefones is returned as is, not copied.
		if (telefones == null) {
			telefones = new ArrayList<ClienteTelefone>();
		}
		return telefones;
	}

	/**
	 * Stores the given list itself. If null is passed, the next getTelefones call creates a fresh
	 * empty list.
	 */
	public void setTelefones(List<ClienteTelefone> telefones) {
		this.telefones = telefones;
	}

	public void addTelefone(ClienteTelefone telefone) {
		// Goes through the getter so that the first add on a new customer creates the list.
		getTelefones().add(telefone);
	}

	public List<Logradouro> getLogradouros() {
		if (logradouros == null) {
			logradouros = new ArrayList<Logradouro>();
		}
		return logradouros;
	}

	public void setLogradouros(List<Logradouro> logradouros) {
		this.logradouros = logradouros;
	}

	public void addLogradouro(Logradouro logradouro) {
		getLogradouros().add(logradouro);
	}

	public List<ClienteConvenio> getConvenios() {
		// Lazy like the other lists. Because isConveniado calls this getter, even that check
		// creates the empty list.
		if (convenios == null) {
			convenios = new ArrayList<ClienteConvenio>();
		}
		return convenios;
	}

	public void setConvenios(List<ClienteConvenio> convenios) {
		this.convenios = convenios;
	}

	public void addConvenio(ClienteConvenio convenio) {
		getConvenios().add(convenio);
	}

	/**
	 * A customer is conveniado when at least one convenio is attached.
	 */
	public boolean isConveniado() {
		// With no convenios, or after setConvenios(null), this returns false; a single attached
		// convenio makes it true.
		return !getConvenios().isEmpty();
	}

	/**
	 * A customer is fidelizado when it holds loyalty data.
	 */
	public boolean isFidelizado() {
		// Only presence counts; the loyalty object's contents are not examined.
		return fidelidade != null;
	}

	/**
	 * A customer buys on crediário when it holds crediário data.
	 */
	public boolean isClienteCrediario() {
		// Any non-null crediario makes this true, even one whose fields were never filled.
		return crediario != null;
	}

	public int getCdEmp() {
		return cdEmp;
	}

	public void setCdEmp(int cdEmp) {
		this.cdEmp = cdEmp;
	}

	public int getCdFilial() {
		return cdFilial;
	}

	public void setCdFilial(int cdFilial) {
		this.cdFilial = cdFilial;
	}

	public int getCdCli() {
		return cdCli;
	}

	public void setCdCli(int cdCli) {
		this.cdCli = cdCli;
	}

	public String getCgcCpf() {
		return cgcCpf;
	}

	public void setCgcCpf(String cgcCpf) {
		this.cgcCpf = cgcCpf;
	}

	public String getRzCli() {
		return rzCli;
	}

	public void setRzCli(String rzCli) {
		this.rzCli = rzCli;
	}

	public String getNmFant() {
		return nmFant;
	}

	public void setNmFant(String nmFant) {
		this.nmFant = nmFant;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRg() {
		return rg;
	}

	public void setRg(String rg) {
		this.rg = rg;
	}

	public String getOrgaoExpedidorRg() {
		return orgaoExpedidorRg;
	}

	public void setOrgaoExpedidorRg(String orgaoExpedidorRg) {
		this.orgaoExpedidorRg = orgaoExpedidorRg;
	}

	public int getTipoPessoa() {
		return tipoPessoa;
	}

	public void setTipoPessoa(int tipoPessoa) {
		this.tipoPessoa = tipoPessoa;
	}

	public int getEspCli() {
		return espCli;
	}

	public void setEspCli(int espCli) {
		this.espCli = espCli;
	}

	public int getSexoCli() {
		return sexoCli;
	}

	public void setSexoCli(int sexoCli) {
		this.sexoCli = sexoCli;
	}

	public Date getDtNasc() {
		return dtNasc;
	}

	public void setDtNasc(Date dtNasc) {
		this.dtNasc = dtNasc;
	}

	public Date getDtCad() {
		return dtCad;
	}

	public void setDtCad(Date dtCad) {
		this.dtCad = dtCad;
	}

	public boolean isExigeSenhaCompra() {
		return exigeSenhaCompra;
	}

	public void setExigeSenhaCompra(boolean exigeSenhaCompra) {
		this.exigeSenhaCompra = exigeSenhaCompra;
	}

	public String getNmPai() {
		return nmPai;
	}

	public void setNmPai(String nmPai) {
		this.nmPai = nmPai;
	}

	public String getNmMae() {
		return nmMae;
	}

	public void setNmMae(String nmMae) {
		this.nmMae = nmMae;
	}

	public boolean isStatusDuplicata() {
		return statusDuplicata;
	}

	public void setStatusDuplicata(boolean statusDuplicata) {
		this.statusDuplicata = statusDuplicata;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String senha) {
		this.senha = senha;
	}

	public String getDdd1() {
		return ddd1;
	}

	public void setDdd1(String ddd1) {
		this.ddd1 = ddd1;
	}

	public String getTelefone1() {
		return telefone1;
	}

	public void setTelefone1(String telefone1) {
		this.telefone1 = telefone1;
	}

	public String getDdd2() {
		return ddd2;
	}

	public void setDdd2(String ddd2) {
		this.ddd2 = ddd2;
	}

	public String getTelefone2() {
		return telefone2;
	}

	public void setTelefone2(String telefone2) {
		this.telefone2 = telefone2;
	}

	public int getCdCondPgto() {
		return cdCondPgto;
	}

	public void setCdCondPgto(int cdCondPgto) {
		this.cdCondPgto = cdCondPgto;
	}

	public String getUfNfe() {
		return ufNfe;
	}

	public void setUfNfe(String ufNfe) {
		this.ufNfe = ufNfe;
	}

	public int getCdCidNfe() {
		return cdCidNfe;
	}

	public void setCdCidNfe(int cdCidNfe) {
		this.cdCidNfe = cdCidNfe;
	}

	public String getSenhaConsignet() {
		return senhaConsignet;
	}

	public void setSenhaConsignet(String senhaConsignet) {
		this.senhaConsignet = senhaConsignet;
	}

	public int getIdConsignet() {
		return idConsignet;
	}

	public void setIdConsignet(int idConsignet) {
		this.idConsignet = idConsignet;
	}

	public String getInscEstadual() {
		return inscEstadual;
	}

	public void setInscEstadual(String inscEstadual) {
		this.inscEstadual = inscEstadual;
	}

	public String getInscMunicipal() {
		return inscMunicipal;
	}

	public void setInscMunicipal(String inscMunicipal) {
		this.inscMunicipal = inscMunicipal;
	}

	public int getCdUsu() {
		return cdUsu;
	}

	public void setCdUsu(int cdUsu) {
		this.cdUsu = cdUsu;
	}

	public int getCdTpCli() {
		return cdTpCli;
	}

	public void setCdTpCli(int cdTpCli) {
		this.cdTpCli = cdTpCli;
	}

	public int getNaoCobrarEntrega() {
		return naoCobrarEntrega;
	}

	public void setNaoCobrarEntrega(int naoCobrarEntrega) {
		this.naoCobrarEntrega = naoCobrarEntrega;
	}

	public boolean isCadastradoOpencashback() {
		return cadastradoOpencashback;
	}

	public void setCadastradoOpencashback(boolean cadastradoOpencashback) {
		this.cadastradoOpencashback = cadastradoOpencashback;
	}

	public ClienteObservacao getObservacao() {
		return observacao;
	}

	public void setObservacao(ClienteObservacao observacao) {
		this.observacao = observacao;
	}

	public ClienteCartao getCartao() {
		return cartao;
	}

	public void setCartao(ClienteCartao cartao) {
		this.cartao = cartao;
	}

	public ClienteFidelidade getFidelidade() {
		return fidelidade;
	}

	public void setFidelidade(ClienteFidelidade fidelidade) {
		this.fidelidade = fidelidade;
	}

	public ClienteCrediario getCrediario() {
		return crediario;
	}

	public void setCrediario(ClienteCrediario crediario) {
		this.crediario = crediario;
	}
}
