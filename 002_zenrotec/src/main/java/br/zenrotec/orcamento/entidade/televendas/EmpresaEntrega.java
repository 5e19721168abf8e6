/*
 * Holds an int code, four Strings and two boolean flags as plain properties, with no validation.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class EmpresaEntrega {

    /**
     * The reader is getAtivo, not isAtivo, while enviaXml uses isEnviaXml, so callers and mappings
     * must use these exact names. Both flags read false until set.
     */
    private boolean ativo;
    private int cdEmpEntrega;
    private String dsEmpEntrega;
    private String senha;
    /**
     * url, usuario and senha are stored exactly as set. Nothing here checks the URL form or trims
     * the strings.
     */
    private String url;
    private String usuario;
    private boolean enviaXml;

    public boolean getAtivo() {
        return ativo;
    }

    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

    public int getCdEmpEntrega() {
        return cdEmpEntrega;
    }

    public void setCdEmpEntrega(int cdEmpEntrega) {
        this.cdEmpEntrega = cdEmpEntrega;
    }

    public String getDsEmpEntrega() {
        return dsEmpEntrega;
    }

    public void setDsEmpEntrega(String dsEmpEntrega) {
        this.dsEmpEntrega = dsEmpEntrega;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public boolean isEnviaXml() {
        return enviaXml;
    }

    public void setEnviaXml(boolean enviaXml) {
        this.enviaXml = enviaXml;
    }
}
