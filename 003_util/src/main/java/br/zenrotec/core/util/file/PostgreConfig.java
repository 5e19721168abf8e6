/*
 * Carries the PostgreSQL connection values (host, port, database, user and password) as strings
 * with defaults, plus a configured flag. ArquivoInicializacao replaces these strings in place with
 * encrypted or decrypted forms through the setters. equals and hashCode compare all six fields.
 */
package br.zenrotec.core.util.file;

import java.util.Objects;

/**
 * Classe com as configurações necessárias para se conectar a base de dados Postgre.
 *
 */
public class PostgreConfig {
	private boolean configured;

	/**
	 * These initial values remain in effect for any field whose setter is never called with a
	 * non-null value.
	 */
	private String hostBase = "localhost";

	private String portBase = "5432";

	private String dataBase = "pdv";

	private String userBase = "postgre";

	private String passBase = "";

	public String getDataBase() {
		return dataBase;
	}

	public void setDataBase(final String value) {
		// A null argument is ignored and the previous value kept, so values set through these
		// setters are never null.
		if (value != null) {
			this.dataBase = value;
		}
	}

	public String getHostBase() {
		return hostBase;
	}

	public void setHostBase(String value) {
		if (value != null) {
			this.hostBase = value;
		}
	}

	public String getPassBase() {
		return passBase;
	}

	public void setPassBase(String value) {
		if (value != null) {
			this.passBase = value;
		}
	}

	public String getPortBase() {
		return portBase;
	}

	public void setPortBase(String value) {
		if (value != null) {
			this.portBase = value;
		}
	}

	public String getUserBase() {
		return userBase;
	}

	public void setUserBase(String value) {
		if (value != null) {
			this.userBase = value;
		}
	}

	public boolean isConfigured() {
		return configured;
	}

	public void setConfigured(boolean configured) {
		this.configured = configured;
	}

	@Override
	public int hashCode() {
		int hash = 3;
		// Uses the same scheme as Configuracao.hashCode, with 71 as the multiplier. Since the
		// strings change when encrypted, an instance hashes and compares differently before and
		// after ArquivoInicializacao writes or reads it.
		hash = 71 * hash + (this.configured ? 1 : 0);
		hash = 71 * hash + Objects.hashCode(this.hostBase);
		hash = 71 * hash + Objects.hashCode(this.portBase);
		hash = 71 * hash + Objects.hashCode(this.dataBase);
		hash = 71 * hash + Objects.hashCode(this.userBase);
		hash = 71 * hash + Objects.hashCode(this.passBase);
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
		if (getClass() != obj.getClass()) {
			return false;
		}
		final PostgreConfig other = (PostgreConfig) obj;
		if (this.configured != other.configured) {
			return false;
		}
		if (!Objects.equals(this.hostBase, other.hostBase)) {
			return false;
		}
		if (!Objects.equals(this.portBase, other.portBase)) {
			return false;
		}
		if (!Objects.equals(this.dataBase, other.dataBase)) {
			return false;
		}
		if (!Objects.equals(this.userBase, other.userBase)) {
			return false;
		}
		if (!Objects.equals(this.passBase, other.passBase)) {
			return false;
		}
		return true;
	}
}
