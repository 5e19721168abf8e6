/*
 * Record extending Entidade that carries an int id, a separate filialPK, descriptive strings,
 * discount settings, a reference to its Empresa and collections of Cliente and Orc. Equality,
 * hashing and toString rest on id alone, so two instances with the same id but different filialPK
 * or cnpj compare equal. Empresa also holds Filial references, and nothing here keeps the two
 * sides consistent. The id constructor builds a bare instance, so new Filial(5) equals any fully
 * populated Filial whose id is 5.
 */
package br.zenrotec.orcamento.entidade;

import br.zenrotec.orcamento.entidade.televendas.FilialPK;
import br.zenrotec.orcamento.entidade.televendas.Orc;

import java.math.BigDecimal;
import java.util.Collection;

public class Filial extends Entidade {

	private static final long serialVersionUID = 1L;
	private int id;
	private String nomeFantasia;
	private String cnpj;
	private String rzFilial;
	private String endFililal;
	private boolean flagDescVlr;
	/**
	 * Both amounts start at zero, not null, so they read as zero when never set; flagDescVlr
	 * defaults to false.
	 */
	private BigDecimal vlrVendDesc = BigDecimal.ZERO;
	private BigDecimal percDescVenda = BigDecimal.ZERO;
	private int blqDescPgtoPrazo;
	private String senhaUsuPharmaLink;
	/**
	 * Held beside the int id but left out of equals and hashCode.
	 */
	private FilialPK filialPK;
	private Empresa empresa;
	/**
	 * Both collections start null, not empty, so code iterating them must handle the case where
	 * they were never set.
	 */
	private Collection<Cliente> clienteCollection;
	private Collection<Orc> orcCollection;
	private boolean filialMatriz;
	private String ufFilial;
	private int cdCid;
	private String cep;
	private String cidadeFilial;
	private String urlTelevendas;

	public String getCidadeFilial() {
		return cidadeFilial;
	}

	public void setCidadeFilial(String cidade) {
		this.cidadeFilial = cidade;
	}

	/**
	 * Sets only id; every other field keeps its default, including the zero BigDecimals.
	 */
	public Filial(int id) {
		this.id = id;
	}

	/**
	 * Leaves id at 0, so all instances built this way equal one another until setId is called.
	 */
	public Filial() {
	}

	public String getCep() {
		return cep;
	}

	public void setCep(String cep) {
		this.cep = cep;
	}

	public int getCdCid() {
		return cdCid;
	}

	public void setCdCid(int cdCid) {
		this.cdCid = cdCid;
	}

	public boolean isFilialMatriz() {
		return filialMatriz;
	}

	public void setFilialMatriz(boolean filialMatriz) {
		this.filialMatriz = filialMatriz;
	}

	public int getBlqDescPgtoPrazo() {
		return blqDescPgtoPrazo;
	}

	public void setBlqDescPgtoPrazo(int blqDescPgtoPrazo) {
		this.blqDescPgtoPrazo = blqDescPgtoPrazo;
	}

	public Collection<Cliente> getClienteCollection() {
		return clienteCollection;
	}

	public void setClienteCollection(Collection<Cliente> clienteCollection) {
		this.clienteCollection = clienteCollection;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public String getEndFililal() {
		return endFililal;
	}

	public void setEndFililal(String endFililal) {
		this.endFililal = endFililal;
	}

	public FilialPK getFilialPK() {
		return filialPK;
	}

	public void setFilialPK(FilialPK filialPK) {
		this.filialPK = filialPK;
	}

	public boolean isFlagDescVlr() {
		return flagDescVlr;
	}

	public void setFlagDescVlr(boolean flagDescVlr) {
		this.flagDescVlr = flagDescVlr;
	}

	public int getId() {
		return id;
	}

	/**
	 * Changing id alters hashCode, so an instance already stored in a HashSet or used as a HashMap
	 * key can no longer be found there.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getNomeFantasia() {
		return nomeFantasia;
	}

	public void setNomeFantasia(String nomeFantasia) {
		this.nomeFantasia = nomeFantasia;
	}

	public Collection<Orc> getOrcCollection() {
		return orcCollection;
	}

	public void setOrcCollection(Collection<Orc> orcCollection) {
		this.orcCollection = orcCollection;
	}

	public BigDecimal getPercDescVenda() {
		return percDescVenda;
	}

	public void setPercDescVenda(BigDecimal percDescVenda) {
		this.percDescVenda = percDescVenda;
	}

	public String getRzFilial() {
		return rzFilial;
	}

	public void setRzFilial(String rzFilial) {
		this.rzFilial = rzFilial;
	}

	public String getSenhaUsuPharmaLink() {
		return senhaUsuPharmaLink;
	}

	public void setSenhaUsuPharmaLink(String senhaUsuPharmaLink) {
		this.senhaUsuPharmaLink = senhaUsuPharmaLink;
	}

	public BigDecimal getVlrVendDesc() {
		return vlrVendDesc;
	}

	public void setVlrVendDesc(BigDecimal vlrVendDesc) {
		this.vlrVendDesc = vlrVendDesc;
	}

	public String getUfFilial() {
		return ufFilial;
	}

	public void setUfFilial(String ufFilial) {
		this.ufFilial = ufFilial;
	}

	public String getUrlTelevendas() {
		return urlTelevendas;
	}

	public void setUrlTelevendas(String urlTelevendas) {
		this.urlTelevendas = urlTelevendas;
	}

	@Override
	public String toString() {
		// id 3 with nomeFantasia "Centro" renders "3-Centro"; a null name prints as "null".
		return id + "-" + nomeFantasia;
	}

	@Override
	public int hashCode() {
		int hash = 7;
		// Computes 37 * 7 + id, so id 10 gives 269; it uses id alone to stay consistent with
		// equals.
		hash = 37 * hash + this.id;
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		// The same-reference shortcut runs before the null and exact-class checks; a subclass
		// instance never equals a Filial.
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Filial other = (Filial) obj;
		if (this.id != other.id) {
			return false;
		}
		return true;
	}
}
