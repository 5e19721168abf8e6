/*
 * Holds the general system settings that ArquivoInicializacao stores as XML: branch data, update
 * server, timeouts, scanner, terminal, extra menus, and a nested PostgreConfig with the database
 * connection values. XStream maps each field to an element of the same name, so renaming a field
 * changes the file layout. equals and hashCode cover every field, and clone copies only the top
 * level.
 */
package br.zenrotec.core.util.file;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

/**
 * Configurações gerais do sistema lidas do arquivo de inicialização.
 *
 * */
public class Configuracao implements Cloneable {
	
	private int codigoFilial;

        private String nmFilial;
        
	private String servidorAtualizacao;

	private long timeout;
	
	/**
	 * RequestTimeout and ConnectTimeout begin with a capital letter and appear that way as XML
	 * element names. Their getters and setters keep the usual bean casing.
	 */
	private long RequestTimeout;	
	
	private long ConnectTimeout;		

	private boolean capturaDadosSolicitacaoFP = false;

	/**
	 * Stays null until set or read from a file. While it is null, ArquivoInicializacao skips
	 * encryption and isPostgreConfigured reports false.
	 */
	private PostgreConfig postgreConfig = null;

	/**
	 * Starts as an empty string, so isScannerNameSelected is false until a name is set.
	 */
	private String scannerNameSelected="";
	
	private String nsuPos;
	
	private String codigoTerminal;
	
	private Integer saidaRobo;
	
	private Collection<ConfigureMenu> menusExtra;

	public Configuracao() {
	}

	public int getCodigoFilial() {
		return codigoFilial;
	}

	public void setCodigoFilial(int codigoFilial) {
		this.codigoFilial = codigoFilial;
	}

        public String getNmFilial() {
		return nmFilial;
	}

	public void setNmFilial(String nmFilial) {
		this.nmFilial = nmFilial;
	}
        
	public String getServidorAtualizacao() {
		return servidorAtualizacao;
	}

	public void setServidorAtualizacao(String servidorAtualizacao) {
		this.servidorAtualizacao = servidorAtualizacao;
	}

	public long getTimeout() {
		return timeout;
	}

	public void setTimeout(long timeout) {
		this.timeout = timeout;
	}
	
	public long getRequestTimeout() {
		return RequestTimeout;
	}

	public void setRequestTimeout(long RequestTimeout) {
		this.RequestTimeout = RequestTimeout;
	}
	
	public long getConnectTimeout() {
		return ConnectTimeout;
	}

	public void setConnectTimeout(long ConnectTimeout) {
		this.ConnectTimeout = ConnectTimeout;
	}

	public boolean isCapturaDadosSolicitacaoFP() {
		return capturaDadosSolicitacaoFP;
	}

	public void setCapturaDadosSolicitacaoFP(boolean capturaDadosSolicitacaoFP) {
		this.capturaDadosSolicitacaoFP = capturaDadosSolicitacaoFP;
	}

	public PostgreConfig getPostgreConfig() {
		return postgreConfig;
	}

	public void setPostgreConfig(PostgreConfig postgreConfig) {
		this.postgreConfig = postgreConfig;
	}

	/**
	 * Requires both a connection block and a positive branch code. A codigoFilial of 0 or below
	 * gives false even when postgreConfig is set.
	 */
	public boolean isPostgreConfigured() {
		return postgreConfig != null && codigoFilial > 0;
	}

	/**
	 * @return the menusExtra
	 */
	public Collection<ConfigureMenu> getMenusExtra() {
		// Created on first access, so callers and addMenuExtra never receive null. This turns a
		// null field into an empty list, which then changes what equals and hashCode see for this
		// instance.
		if (null == menusExtra) {
			menusExtra = new ArrayList<>();
		}
		return menusExtra;
	}

	/**
	 * @param menusExtra the menusExtra to set
	 */
	public void setMenusExtra(final Collection<ConfigureMenu> menusExtra) {
		// The collection passed in is stored as is, not copied, so later changes through either
		// reference are shared.
		this.menusExtra = menusExtra;
	}

	public boolean addMenuExtra(final ConfigureMenu e) {
		return getMenusExtra().add(e);
	}

	/**
	 * @return the scannerNameSelected
	 */
	public String getScannerNameSelected() {
		return scannerNameSelected;
	}
	
	/**
	 * Null and the empty string both count as no scanner chosen.
	 */
	public boolean isScannerNameSelected() {
		return scannerNameSelected != null && !scannerNameSelected.isEmpty();
	}

	/**
	 * @param scannerNameSelected the scannerNameSelected to set
	 */
	public void setScannerNameSelected(String scannerNameSelected) {
		this.scannerNameSelected = scannerNameSelected;
	}

	/**
	 * @return the nsuPos
	 */
	public String getNsuPos() {
		return nsuPos;
	}

	/**
	 * @param nsuPos the nsuPos to set
	 */
	public void setNsuPos(String nsuPos) {
		this.nsuPos = nsuPos;
	}
	
	/**
	 * @return the codigoTerminal
	 */
	public String getCodigoTerminal() {
		return codigoTerminal;
	}

	/**
	 * @param codigoTerminal the codigoTerminal to set
	 */
	public void setCodigoTerminal(String codigoTerminal) {
		this.codigoTerminal = codigoTerminal;
	}
	
	public Integer getSaidaRobo() {
		return saidaRobo;
	}

	public void setSaidaRobo(Integer saidaRobo) {
		this.saidaRobo = saidaRobo;
	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	@Override
	public int hashCode() {
		// Each step multiplies by 17 and adds the next field's hash. Long fields are folded by
		// XORing their high 32 bits into the low ones, so a timeout of 5000 contributes 5000,
		// since its high bits are zero.
		int hash = 7;
		hash = 17 * hash + this.codigoFilial;
		hash = 17 * hash + Objects.hashCode(this.nmFilial);
		hash = 17 * hash + Objects.hashCode(this.servidorAtualizacao);
		hash = 17 * hash + (int) (this.timeout ^ (this.timeout >>> 32));
		hash = 17 * hash + (int) (this.RequestTimeout ^ (this.RequestTimeout >>> 32));
		hash = 17 * hash + (int) (this.ConnectTimeout ^ (this.ConnectTimeout >>> 32));
		hash = 17 * hash + (this.capturaDadosSolicitacaoFP ? 1 : 0);
		hash = 17 * hash + Objects.hashCode(this.postgreConfig);
		hash = 17 * hash + Objects.hashCode(this.scannerNameSelected);
		hash = 17 * hash + Objects.hashCode(this.nsuPos);
		hash = 17 * hash + Objects.hashCode(this.codigoTerminal);
		hash = 17 * hash + Objects.hashCode(this.saidaRobo);
		hash = 17 * hash + Objects.hashCode(this.menusExtra);
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Comparing exact classes means a subclass instance is never equal to a Configuracao.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final Configuracao other = (Configuracao) obj;
		if (this.codigoFilial != other.codigoFilial) {
			return false;
		}
		if (this.timeout != other.timeout) {
			return false;
		}
		if (this.RequestTimeout != other.RequestTimeout) {
			return false;
		}
		if (this.ConnectTimeout != other.ConnectTimeout) {
			return false;
		}
		if (this.capturaDadosSolicitacaoFP != other.capturaDadosSolicitacaoFP) {
			return false;
		}
		if (!Objects.equals(this.nmFilial, other.nmFilial)) {
			return false;
		}
		if (!Objects.equals(this.servidorAtualizacao, other.servidorAtualizacao)) {
			return false;
		}
		if (!Objects.equals(this.scannerNameSelected, other.scannerNameSelected)) {
			return false;
		}
		if (!Objects.equals(this.nsuPos, other.nsuPos)) {
			return false;
		}
		if (!Objects.equals(this.codigoTerminal, other.codigoTerminal)) {
			return false;
		}
		if (!Objects.equals(this.postgreConfig, other.postgreConfig)) {
			return false;
		}
		if (!Objects.equals(this.saidaRobo, other.saidaRobo)) {
			return false;
		}
		if (!Objects.equals(this.menusExtra, other.menusExtra)) {
			return false;
		}
		return true;
	}

}
