/*
 * Carries the delivery data of a televendas order as a web-service DTO on top of the orcamento
 * entity. Its own fields hold the attendance protocol, the address, the delivering branch, the
 * delivery type, the delivery date-times, and a few flags and codes. Each field has a plain getter
 * and setter with no checks. Because package-info sets field access, these fields go into the SOAP
 * message exactly as they are held here.
 */
package br.zenrotec.vendaintegracao.ws;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Delivery data of a televendas order: address, delivering branch, delivery type and time.
 */
public class OrcamentoTelevendas extends br.zenrotec.orcamento.entidade.OrcamentoTelevendas {

    /**
     * protAtend is a primitive long, so a protocol that was never set travels as 0; it is never
     * absent.
     */
    private long protAtend;
    private Logradouro logradouro;
    private FilialTelevendas filialTelevenda;
    private TipoEntrega tipoEntrega;
    /**
     * Both date-times use XMLGregorianCalendar, the JAXB form of xs:dateTime, and stay null until
     * a setter is called.
     */
    private XMLGregorianCalendar entDthr;
    private XMLGregorianCalendar entDthrPrev;
    /**
     * The flags are primitives, so a caller that never sets them sends false.
     */
    private boolean enviaNota;
    private boolean entregaBalcao;
    private String versaoTele;
    /**
     * orgPedido is a plain int code; it is 0 until set.
     */
    private int orgPedido;

    public long getProtAtend() {
        return protAtend;
    }

    public void setProtAtend(long protAtend) {
        this.protAtend = protAtend;
    }

    public Logradouro getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(Logradouro logradouro) {
        this.logradouro = logradouro;
    }

    public FilialTelevendas getFilialTelevenda() {
        return filialTelevenda;
    }

    public void setFilialTelevenda(FilialTelevendas filialTelevenda) {
        this.filialTelevenda = filialTelevenda;
    }

    public TipoEntrega getTipoEntrega() {
        return tipoEntrega;
    }

    public void setTipoEntrega(TipoEntrega tipoEntrega) {
        this.tipoEntrega = tipoEntrega;
    }

    public XMLGregorianCalendar getEntDthr() {
        return entDthr;
    }

    public void setEntDthr(XMLGregorianCalendar entDthr) {
        this.entDthr = entDthr;
    }

    public XMLGregorianCalendar getEntDthrPrev() {
        return entDthrPrev;
    }

    public void setEntDthrPrev(XMLGregorianCalendar entDthrPrev) {
        this.entDthrPrev = entDthrPrev;
    }

    public boolean isEnviaNota() {
        return enviaNota;
    }

    public void setEnviaNota(boolean enviaNota) {
        this.enviaNota = enviaNota;
    }

    public boolean isEntregaBalcao() {
        return entregaBalcao;
    }

    public void setEntregaBalcao(boolean entregaBalcao) {
        this.entregaBalcao = entregaBalcao;
    }

    public String getVersaoTele() {
        return versaoTele;
    }

    public void setVersaoTele(String versaoTele) {
        this.versaoTele = versaoTele;
    }

    public int getOrgPedido() {
        return orgPedido;
    }

    public void setOrgPedido(int orgPedido) {
        this.orgPedido = orgPedido;
    }
}
