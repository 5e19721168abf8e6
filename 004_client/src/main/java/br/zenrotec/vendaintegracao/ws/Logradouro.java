/*
 * A plain mutable bean holding one address: its city codes, CEP, free-text parts and address type.
 * Each property is a getter and setter pair with no checks, so the int codes default to 0, and the
 * text fields and the type default to null until set.
 */
package br.zenrotec.vendaintegracao.ws;

/**
 * Delivery address as the televendas central answers it (by CEP or by customer).
 * Not the entity Logradouro: the screen reads tipoEndereco as an enum, the entity keeps it as an int.
 */
public class Logradouro {

    /**
     * cdCid and cdCidLogra are two separate int codes, set and read independently; nothing here
     * ties one to the other.
     */
    private int cdCid;
    private int cdCidLogra;
    /**
     * The CEP is kept as text exactly as given; nothing here strips formatting or checks its
     * length.
     */
    private String cep;
    private String dsTpLogra;
    private String dsCidLogra;
    private String bairro;
    private String dsCid;
    private String uf;
    /**
     * The number is a String, so values with letters or a missing number are kept as typed.
     */
    private String numero;
    private String complemento;
    /**
     * Free text with no length limit in this class; any cap must come from the screen that fills
     * it.
     */
    private String pontoReferencia;
    /**
     * Held as a TipoEndereco enum value rather than a number, so readers can switch on it
     * directly; it is null until set.
     */
    private TipoEndereco tipoEndereco;

    public int getCdCid() {
        return cdCid;
    }

    public void setCdCid(int cdCid) {
        this.cdCid = cdCid;
    }

    public int getCdCidLogra() {
        return cdCidLogra;
    }

    public void setCdCidLogra(int cdCidLogra) {
        this.cdCidLogra = cdCidLogra;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public String getDsTpLogra() {
        return dsTpLogra;
    }

    public void setDsTpLogra(String dsTpLogra) {
        this.dsTpLogra = dsTpLogra;
    }

    public String getDsCidLogra() {
        return dsCidLogra;
    }

    public void setDsCidLogra(String dsCidLogra) {
        this.dsCidLogra = dsCidLogra;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getDsCid() {
        return dsCid;
    }

    public void setDsCid(String dsCid) {
        this.dsCid = dsCid;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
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

    public TipoEndereco getTipoEndereco() {
        return tipoEndereco;
    }

    public void setTipoEndereco(TipoEndereco tipoEndereco) {
        this.tipoEndereco = tipoEndereco;
    }
}
