/*
 * Holds the data of one service order for the XML that Locamoto.toXML builds with XStream. XStream
 * reads the fields by reflection, which is why the class has setters but no getters. XStream
 * leaves out null fields, so an unset String produces no element, while an unset int is written as
 * 0.
 */
package br.zenrotec.orcamento.entidade.televendas.motoxml;

/**
 * One service order (delivery) inside a Locamoto; field names are the XML element names.
 */
public class LocamotoOs {

    private int ID;
    private int PED_OS;
    private String SOLICITANTE;
    private int TIPO_SERVICO;
    private String TIPO_OS;
    /**
     * ABERTURA, COMBINADO and DESPACHO are Strings, so whatever format the caller gives is written
     * to the XML unchanged.
     */
    private String ABERTURA;
    private String END;
    private String MISN;
    private int POLO;
    /**
     * VALOR is a String, not a number, so its digits and decimal separator are written exactly as
     * the caller formatted them.
     */
    private String VALOR;
    private String COMBINADO;
    private String DESPACHO;
    private int FILIAL_DEST;
    private int CD_ENTREGADOR;

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setPED_OS(int PED_OS) {
        this.PED_OS = PED_OS;
    }

    public void setSOLICITANTE(String SOLICITANTE) {
        this.SOLICITANTE = SOLICITANTE;
    }

    public void setTIPO_SERVICO(int TIPO_SERVICO) {
        this.TIPO_SERVICO = TIPO_SERVICO;
    }

    public void setTIPO_OS(String TIPO_OS) {
        this.TIPO_OS = TIPO_OS;
    }

    public void setABERTURA(String ABERTURA) {
        this.ABERTURA = ABERTURA;
    }

    public void setEND(String END) {
        this.END = END;
    }

    public void setMISN(String MISN) {
        this.MISN = MISN;
    }

    public void setPOLO(int POLO) {
        this.POLO = POLO;
    }

    public void setVALOR(String VALOR) {
        this.VALOR = VALOR;
    }

    public void setCOMBINADO(String COMBINADO) {
        this.COMBINADO = COMBINADO;
    }

    public void setDESPACHO(String DESPACHO) {
        this.DESPACHO = DESPACHO;
    }

    public void setFILIAL_DEST(int FILIAL_DEST) {
        this.FILIAL_DEST = FILIAL_DEST;
    }

    public void setCD_ENTREGADOR(int CD_ENTREGADOR) {
        this.CD_ENTREGADOR = CD_ENTREGADOR;
    }
}
