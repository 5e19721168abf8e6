/*
 * Holds one address as mutable fields, with codes as ints and the descriptive parts as strings,
 * and renders it as text in three layouts: toEndereco with cep and numero, toString with the
 * cdCidLogra code appended, and toLogradouro with only dsTpLogra and dsCidLogra. Identity for
 * equals and hashCode rests only on cdCidLogra, so hash-based collections keep a single entry for
 * instances that share that value, whatever their other fields hold.
 */
package br.zenrotec.orcamento.entidade;

public class Logradouro extends Entidade {

    private int cdEmp;
    private int cdLogra;
    private int cdCidLogra;
    private int cdCli;
    private int cdCid;
    /**
     * String fields start as empty strings so the text methods print nothing for unset parts; a
     * setter given null makes them print the word null instead.
     */
    private String cep = "";
    private String dsCidLogra = "";
    private String dsCid = "";
    private String dsTpLogra = "";
    private String bairro = "";
    private String uf = "";
    private int tipoEndereco;
    private String complemento = "";
    private String pontoReferencia = "";
    /**
     * Unlike the other strings, numero starts as S/N, and toEndereco prints that when setNumero is
     * never called.
     */
    private String numero = "S/N";

    // construtor com a cidade do logradouro, usada como única chave no equals
    public Logradouro(int cdCidLogra) {
        this.cdCidLogra = cdCidLogra;
    }

    public Logradouro() {

    }

    public int getCdEmp() {
        return cdEmp;
    }

    public void setCdEmp(int cdEmp) {
        this.cdEmp = cdEmp;
    }

    public int getCdLogra() {
        return cdLogra;
    }

    public void setCdLogra(int cdLogra) {
        this.cdLogra = cdLogra;
    }

    public int getCdCidLogra() {
        return cdCidLogra;
    }

    public void setCdCidLogra(int cdCidLogra) {
        this.cdCidLogra = cdCidLogra;
    }

    public int getCdCli() {
        return cdCli;
    }

    public void setCdCli(int cdCli) {
        this.cdCli = cdCli;
    }

    public int getCdCid() {
        return cdCid;
    }

    public void setCdCid(int cdCid) {
        this.cdCid = cdCid;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getDsCidLogra() {
        return dsCidLogra;
    }

    public void setDsCidLogra(String dsCidLogra) {
        this.dsCidLogra = dsCidLogra;
    }

    public String getDsCid() {
        return dsCid;
    }

    public void setDsCid(String dsCid) {
        this.dsCid = dsCid;
    }

    public String getDsTpLogra() {
        return dsTpLogra;
    }

    public void setDsTpLogra(String dsTpLogra) {
        this.dsTpLogra = dsTpLogra;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public int getTipoEndereco() {
        return tipoEndereco;
    }

    public void setTipoEndereco(int tipoEndereco) {
        this.tipoEndereco = tipoEndereco;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public String getPontoReferencia() {
        return pontoReferencia;
    }

    public void setPontoReferencia(String pontoReferencia) {
        this.pontoReferencia = pontoReferencia;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    /**
     * Example: cep 12345-678, dsTpLogra Rua, dsCidLogra A, numero 10, bairro B, dsCid C and uf SP
     * give 12345-678 - Rua A, 10, B, C-SP.
     */
    public String toEndereco() {
        return cep + " - " + dsTpLogra + " " + dsCidLogra + ", " + numero + ", " + bairro + ", " + dsCid + "-" + uf;
    }

    @Override
    public String toString() {
        // Omits cep and numero and ends with the cdCidLogra code, so two instances that are equal
        // can still print different text.
        return dsTpLogra + " " + dsCidLogra + ", " + bairro + ", " + dsCid + "-" + uf + " " + cdCidLogra;
    }

    public String toLogradouro() {
        return dsTpLogra + " " + dsCidLogra;
    }

    @Override
    public int hashCode() {
        // Uses cdCidLogra alone so it matches equals: cdCidLogra 10 gives 17 * 3 + 10 = 61, and
        // very large values wrap around in int arithmetic.
        int hash = 3;
        hash = 17 * hash + this.cdCidLogra;
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // The exact class comparison means a subclass instance never equals a plain Logradouro,
        // even with the same cdCidLogra.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final Logradouro other = (Logradouro) obj;
        if (this.cdCidLogra != other.cdCidLogra) {
            return false;
        }
        return true;
    }
}
