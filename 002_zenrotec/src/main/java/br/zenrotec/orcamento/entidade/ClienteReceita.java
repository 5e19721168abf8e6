/*
 * Carries the data of a ClienteReceita record as private fields, each read and written through a
 * plain getter and setter pair, on top of Entidade. No accessor validates or converts anything, so
 * any int, any long, and null for any String, Date or ClienteSNGPC are stored and returned
 * unchanged. Only unidadeIdade and cid start from a value other than the Java default.
 * ClienteReceitas overrides the idReceita, isUsoContinuo and checkboxTrocaMedicamento accessors
 * and keeps its own fields for them.
 */
package br.zenrotec.orcamento.entidade;

import java.util.Date;

public class ClienteReceita extends Entidade {

    /**
     * All the int codes below start at 0 until a setter runs, so a stored 0 looks the same as a
     * value that was never set.
     */
    private int cdReceita;
    private int cdEmp;
    private int cdFilial;
    /**
     * Both Date fields hold the exact reference passed to the setter, so changing that Date object
     * later also changes what this record reports.
     */
    private Date dtReceita;
    private int cdTpReceita;
    /**
     * Kept as long rather than int, so it can hold numbers above 2147483647 that the int codes
     * around it could not.
     */
    private long nrReceita;
    private int cdCtr;
    private int cdCli;
    private String nrDocCli;
    private int cdTpDoc;
    private int cdOrgExp;
    private String ufDoc;
    private String nmPaciente;
    private Date dtUltAlt;
    private int cdUsu;
    private int idade;
    /**
     * Starts at 1 rather than 0, so a record that never calls setUnidadeIdade still reports 1 here
     * while idade stays at 0.
     */
    private int unidadeIdade = 1;
    private int sexo;
    /**
     * Starts as an empty string, so getCid returns non-null until setCid is given null; the other
     * String fields start as null.
     */
    private String cid = "";
    /**
     * Null until setClienteSNGPC runs, so callers of getClienteSNGPC must handle that case.
     */
    private ClienteSNGPC clienteSNGPC;
    /**
     * The ten Comprador fields are independent strings; nothing here fills one from another or
     * checks one against another, for example cepComprador against cdCidComprador.
     */
    private String nmComprador;
    private String endComprador;
    private String numeroComprador;
    private String cepComprador;
    private String telComprador;
    private String cdCidComprador;
    private String bairroComprador;
    private String ufComprador;
    private String descCidComprador;
    private String complementoComprador;
    /**
     * On a ClienteReceitas instance the overridden accessors use that subclass's own fields, so
     * these three fields stay at their defaults there.
     */
    private int idReceita;
    private boolean isUsoContinuo;
    private boolean checkboxTrocaMedicamento;

    public int getIdReceita() {
        return idReceita;
    }

    public void setIdReceita(int idReceita) {
        this.idReceita = idReceita;
    }

    /**
     * With the doubled prefix, JavaBeans introspection pairs this getter with setIsUsoContinuo
     * under the property name isUsoContinuo, not usoContinuo.
     */
    public boolean isIsUsoContinuo() {
        return isUsoContinuo;
    }

    public void setIsUsoContinuo(boolean isUsoContinuo) {
        this.isUsoContinuo = isUsoContinuo;
    }

    public boolean isCheckboxTrocaMedicamento() {
        return checkboxTrocaMedicamento;
    }

    public void setCheckboxTrocaMedicamento(boolean checkboxTrocaMedicamento) {
        this.checkboxTrocaMedicamento = checkboxTrocaMedicamento;
    }

    public String getBairroComprador() {
        return bairroComprador;
    }

    public void setBairroComprador(String bairroComprador) {
        this.bairroComprador = bairroComprador;
    }

    public String getNmComprador() {
        return nmComprador;
    }

    public void setNmComprador(String nmComprador) {
        this.nmComprador = nmComprador;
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

    public String getCdCidComprador() {
        return cdCidComprador;
    }

    public void setCdCidComprador(String cdCidComprador) {
        this.cdCidComprador = cdCidComprador;
    }

    public int getCdCli() {
        return cdCli;
    }

    public void setCdCli(int cdCli) {
        this.cdCli = cdCli;
    }

    public int getCdCtr() {
        return cdCtr;
    }

    public void setCdCtr(int cdCtr) {
        this.cdCtr = cdCtr;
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

    public int getCdOrgExp() {
        return cdOrgExp;
    }

    public void setCdOrgExp(int cdOrgExp) {
        this.cdOrgExp = cdOrgExp;
    }

    public int getCdReceita() {
        return cdReceita;
    }

    public void setCdReceita(int cdReceita) {
        this.cdReceita = cdReceita;
    }

    public int getCdTpDoc() {
        return cdTpDoc;
    }

    public void setCdTpDoc(int cdTpDoc) {
        this.cdTpDoc = cdTpDoc;
    }

    public int getCdTpReceita() {
        return cdTpReceita;
    }

    public void setCdTpReceita(int cdTpReceita) {
        this.cdTpReceita = cdTpReceita;
    }

    public int getCdUsu() {
        return cdUsu;
    }

    public void setCdUsu(int cdUsu) {
        this.cdUsu = cdUsu;
    }

    public Date getDtReceita() {
        return dtReceita;
    }

    public void setDtReceita(Date dtReceita) {
        this.dtReceita = dtReceita;
    }

    public Date getDtUltAlt() {
        return dtUltAlt;
    }

    public void setDtUltAlt(Date dtUltAlt) {
        this.dtUltAlt = dtUltAlt;
    }

    public String getNmPaciente() {
        return nmPaciente;
    }

    public void setNmPaciente(String nmPaciente) {
        this.nmPaciente = nmPaciente;
    }

    public String getNrDocCli() {
        return nrDocCli;
    }

    public void setNrDocCli(String nrDocCli) {
        this.nrDocCli = nrDocCli;
    }

    public long getNrReceita() {
        return nrReceita;
    }

    public void setNrReceita(long nrReceita) {
        this.nrReceita = nrReceita;
    }

    public String getUfDoc() {
        return ufDoc;
    }

    public void setUfDoc(String ufDoc) {
        this.ufDoc = ufDoc;
    }

    public int getIdade() {
        return idade;
    }

    /**
     * There is no range check, so negative or very large ages are stored as given.
     */
    public void setIdade(int idade) {
        this.idade = idade;
    }

    public int getUnidadeIdade() {
        return unidadeIdade;
    }

    public void setUnidadeIdade(int unidadeIdade) {
        this.unidadeIdade = unidadeIdade;
    }

    public int getSexo() {
        return sexo;
    }

    public void setSexo(int sexo) {
        this.sexo = sexo;
    }

    public String getCid() {
        return cid;
    }

    /**
     * Passing null here replaces the empty-string default, after which getCid returns null.
     */
    public void setCid(String cid) {
        this.cid = cid;
    }

    public ClienteSNGPC getClienteSNGPC() {
        return clienteSNGPC;
    }

    public void setClienteSNGPC(ClienteSNGPC clienteSNGPC) {
        this.clienteSNGPC = clienteSNGPC;
    }

    public String getUfComprador() {
        return ufComprador;
    }

    public void setUfComprador(String ufComprador) {
        this.ufComprador = ufComprador;
    }

    public String getDescCidComprador() {
        return descCidComprador;
    }

    public void setDescCidComprador(String descCidComprador) {
        this.descCidComprador = descCidComprador;
    }

    public String getComplementoComprador() {
        return complementoComprador;
    }

    public void setComplementoComprador(String complementoComprador) {
        this.complementoComprador = complementoComprador;
    }
}
