/*
 * Plain mutable record of a Medico made of ints, strings, a short document type, a registration
 * Date and a MedicoPK reference. It is read and written only through getters and setters, with no
 * validation and no derived values.
 */
package br.zenrotec.orcamento.entidade;

import br.zenrotec.orcamento.entidade.televendas.MedicoPK;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.util.Date;

/**
 * XStream uses this alias as the XML element name for the class instead of its fully qualified
 * name.
 */
@XStreamAlias(value = "Medico")
public class Medico extends Entidade {

    private int cdCtr;
    private int cdEmp;

    //armazenar o objeto de chave primária
    protected MedicoPK medicoPK;
    /**
     * Held as a short, so setCdTpDoc needs a cast when the argument is an int.
     */
    private short cdTpDoc;
    private String nrDoc;
    private String ufDoc;
    private String nmMedico;
    private int cdEspecialidade;
    /**
     * getDtCad and setDtCad pass the same mutable Date reference, so changing that Date elsewhere
     * changes this record.
     */
    private Date dtCad;
    private String tel;
    private int cdUsu;
    private String cpf;
    private int instituicao;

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

    public int getCdEspecialidade() {
        return cdEspecialidade;
    }

    public void setCdEspecialidade(int cdEspecialidade) {
        this.cdEspecialidade = cdEspecialidade;
    }

    public short getCdTpDoc() {
        return cdTpDoc;
    }

    public void setCdTpDoc(short cdTpDoc) {
        this.cdTpDoc = cdTpDoc;
    }

    public int getCdUsu() {
        return cdUsu;
    }

    public void setCdUsu(int cdUsu) {
        this.cdUsu = cdUsu;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public Date getDtCad() {
        return dtCad;
    }

    public void setDtCad(Date dtCad) {
        this.dtCad = dtCad;
    }

    public int getInstituicao() {
        return instituicao;
    }

    public void setInstituicao(int instituicao) {
        this.instituicao = instituicao;
    }

    public MedicoPK getMedicoPK() {
        return medicoPK;
    }

    public void setMedicoPK(MedicoPK medicoPK) {
        this.medicoPK = medicoPK;
    }

    public String getNmMedico() {
        return nmMedico;
    }

    public void setNmMedico(String nmMedico) {
        this.nmMedico = nmMedico;
    }

    public String getNrDoc() {
        return nrDoc;
    }

    public void setNrDoc(String nrDoc) {
        this.nrDoc = nrDoc;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getUfDoc() {
        return ufDoc;
    }

    public void setUfDoc(String ufDoc) {
        this.ufDoc = ufDoc;
    }
}
