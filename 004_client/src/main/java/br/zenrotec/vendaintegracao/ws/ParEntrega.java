package br.zenrotec.vendaintegracao.ws;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Delivery parameter of a branch for a city and delivery type: when the order is delivered.
 * Not the entity ParEntrega: the date travels as an XML calendar.
 */
public class ParEntrega {

    /**
     * The time keeps its time zone; toGregorianCalendar turns it into a Java date, as Receita
     * does.
     */
    private XMLGregorianCalendar dtHrEntrega;

    public XMLGregorianCalendar getDtHrEntrega() {
        return dtHrEntrega;
    }

    public void setDtHrEntrega(XMLGregorianCalendar dtHrEntrega) {
        this.dtHrEntrega = dtHrEntrega;
    }
}
