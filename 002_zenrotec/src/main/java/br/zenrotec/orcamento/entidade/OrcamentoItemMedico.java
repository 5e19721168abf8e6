/*
 * Mutable data holder whose fields and accessors carry the codes, dates, receita details, image
 * bytes, comprador and paciente data and comprador address of one orcamento item; no method here
 * computes, validates or compares anything. Apart from the language defaults, only unidadeIdade
 * and idReceita start at 1.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

public class OrcamentoItemMedico extends Entidade {

    private int cdEmp;
    private int cdCtrRec;
    private int cdFilial;
    private int cdMedicoRec;
    private int cdProd;
    private int cdItem;
    private int cdVend;
    private int nrOrc;
    /**
     * getDtCad and setDtCad hand over the same mutable Date, so edits to that Date outside this
     * object change the stored value; dtReceita behaves the same way.
     */
    private Date dtCad;
    /**
     * No lower bound is enforced, so setQtProd stores zero or negative values exactly as given.
     */
    private int qtProd;
    private Date dtReceita;
    /**
     * The only long field: setNrReceita takes a long, so receita numbers beyond the int range fit
     * here, while cdReceita stays an int.
     */
    private long nrReceita;
    private int cdReceita;
    private String tipoCaptacaoReceita;
    private String nmComprador;
    /**
     * setIdade stores any int as given, including zero or negative values; its unit is kept
     * separately in unidadeIdade.
     */
    private int idade;
    private String nmPaciente;
    private int tpReceita;
    private String cid;
    private String nrDocCli;
    private int tipoDocCli;
    /**
     * uf, like nrDocCli and cid, is a String with no default and stays null until its setter runs,
     * unlike the empty-string defaults in Logradouro.
     */
    private String uf;
    private int cdOrgExp;
    private int sexoCli;
    /**
     * Holds the image as a raw byte array that is null until setImgReceita is called; no format is
     * checked here.
     */
    private byte[] imgReceita;
    private int tpDocImg;// tipo do documento
    private String dsDocImg; // descrição do documento
    /**
     * Starts at 1 instead of 0, so an item whose unit was never set still carries 1 next to idade.
     */
    private int unidadeIdade = 1;// unidade da idade
    private String endComprador;// Informações do endereço
    private String numeroComprador;// Informações do endereço
    private String cepComprador;// Informações do endereço
    private String telComprador;// Informações do endereço
    private String bairroComprador;// Informações do endereço
    /**
     * Kept as a String while the other codes in this class are ints, so callers pass and read text
     * here.
     */
    private String cdCidComprador;// Informações do endereço
    /**
     * Defaults to false, and the getter uses the JavaBeans is prefix for booleans, so tools that
     * bind by property name see checkboxTrocaMedicamento.
     */
    private boolean checkboxTrocaMedicamento;
    /**
     * Starts at 1 instead of 0, so an item built without calling setIdReceita reports 1.
     */
    private int idReceita = 1;

    public int getIdReceita() {
        return idReceita;
    }

    public void setIdReceita(int idReceita) {
        this.idReceita = idReceita;
    }

    public int getUnidadeIdade() {
        return unidadeIdade;
    }

    public void setUnidadeIdade(int unidadeIdade) {
        this.unidadeIdade = unidadeIdade;
    }

    public String getEndComprador() {
        return endComprador;
    }

    public void setEndComprador(String endComprador) {
        this.endComprador = endComprador;
    }

    public String getNumeroComprador() {
        return numeroComprador;
    }

    public void setNumeroComprador(String numeroComprador) {
        this.numeroComprador = numeroComprador;
    }

    public String getCepComprador() {
        return cepComprador;
    }

    public void setCepComprador(String cepComprador) {
        this.cepComprador = cepComprador;
    }

    public String getTelComprador() {
        return telComprador;
    }

    public void setTelComprador(String telComprador) {
        this.telComprador = telComprador;
    }

    public String getBairroComprador() {
        return bairroComprador;
    }

    public void setBairroComprador(String bairroComprador) {
        this.bairroComprador = bairroComprador;
    }

    public String getCdCidComprador() {
        return cdCidComprador;
    }

    public void setCdCidComprador(String cdCidComprador) {
        this.cdCidComprador = cdCidComprador;
    }

    public boolean isCheckboxTrocaMedicamento() {
        return checkboxTrocaMedicamento;
    }

    public void setCheckboxTrocaMedicamento(boolean checkboxTrocaMedicamento) {
        this.checkboxTrocaMedicamento = checkboxTrocaMedicamento;
    }

    public String getDsDocImg() {
        return dsDocImg;
    }

    public void setDsDocImg(String dsDocImg) {
        this.dsDocImg = dsDocImg;
    }

    public int getTpDocImg() {
        return tpDocImg;
    }

    public void setTpDocImg(int tpDocImg) {
        this.tpDocImg = tpDocImg;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that writes into it changes this
     * object's image.
     */
    public byte[] getImgReceita() {
        return imgReceita;
    }

    public int getCdCtrRec() {
        return cdCtrRec;
    }

    public void setCdCtrRec(int cdCtrRec) {
        this.cdCtrRec = cdCtrRec;
    }

    /**
     * Keeps the caller's array reference without copying it, so later writes to that array by the
     * caller show up in getImgReceita.
     */
    public void setImgReceita(byte[] imgReceita) {
        this.imgReceita = imgReceita;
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

    public int getCdMedicoRec() {
        return cdMedicoRec;
    }

    public void setCdMedicoRec(int cdMedicoRec) {
        this.cdMedicoRec = cdMedicoRec;
    }

    public int getCdProd() {
        return cdProd;
    }

    public void setCdProd(int cdProd) {
        this.cdProd = cdProd;
    }

    public int getCdItem() {
        return cdItem;
    }

    public void setCdItem(int cdItem) {
        this.cdItem = cdItem;
    }

    public int getCdVend() {
        return cdVend;
    }

    public void setCdVend(int cdVend) {
        this.cdVend = cdVend;
    }

    public int getNrOrc() {
        return nrOrc;
    }

    public void setNrOrc(int nrOrc) {
        this.nrOrc = nrOrc;
    }

    public Date getDtCad() {
        return dtCad;
    }

    public void setDtCad(Date dtCad) {
        this.dtCad = dtCad;
    }

    public int getQtProd() {
        return qtProd;
    }

    public void setQtProd(int qtProd) {
        this.qtProd = qtProd;
    }

    public Date getDtReceita() {
        return dtReceita;
    }

    public void setDtReceita(Date dtReceita) {
        this.dtReceita = dtReceita;
    }

    public long getNrReceita() {
        return nrReceita;
    }

    public void setNrReceita(long nrReceita) {
        this.nrReceita = nrReceita;
    }

    public int getCdReceita() {
        return cdReceita;
    }

    public void setCdReceita(int cdReceita) {
        this.cdReceita = cdReceita;
    }

    public String getTipoCaptacaoReceita() {
        return tipoCaptacaoReceita;
    }

    public void setTipoCaptacaoReceita(String tipoCaptacaoReceita) {
        this.tipoCaptacaoReceita = tipoCaptacaoReceita;
    }

    public String getNmComprador() {
        return nmComprador;
    }

    public void setNmComprador(String nmComprador) {
        this.nmComprador = nmComprador;
    }

    public int getIdade() {
        return idade;
    }

    public void setIdade(int idade) {
        this.idade = idade;
    }

    public String getNmPaciente() {
        return nmPaciente;
    }

    public void setNmPaciente(String nmPaciente) {
        this.nmPaciente = nmPaciente;
    }

    public int getTpReceita() {
        return tpReceita;
    }

    public void setTpReceita(int tpReceita) {
        this.tpReceita = tpReceita;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getNrDocCli() {
        return nrDocCli;
    }

    public void setNrDocCli(String nrDocCli) {
        this.nrDocCli = nrDocCli;
    }

    public int getTipoDocCli() {
        return tipoDocCli;
    }

    public void setTipoDocCli(int tipoDocCli) {
        this.tipoDocCli = tipoDocCli;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public int getCdOrgExp() {
        return cdOrgExp;
    }

    public void setCdOrgExp(int cdOrgExp) {
        this.cdOrgExp = cdOrgExp;
    }

    public int getSexoCli() {
        return sexoCli;
    }

    public void setSexoCli(int sexoCli) {
        this.sexoCli = sexoCli;
    }

}
