package br.zenrotec.vendaintegracao.ws;

import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Prescription of an order item; the entity's fields and the prescribed quantity.
 */
public class Receita extends br.zenrotec.orcamento.entidade.Receita {

    private int qtdeReceitada;

    public int getQtdeReceitada() {
        return qtdeReceitada;
    }

    public void setQtdeReceitada(int qtdeReceitada) {
        this.qtdeReceitada = qtdeReceitada;
    }

    /**
     * Takes the service's XML calendar and stores it through the entity's Date setter. The ternary
     * is typed Date, so even null goes to that setter, not back here.
     */
    public void setDataReceita(XMLGregorianCalendar dataReceita) {
        setDataReceita(dataReceita == null ? null : dataReceita.toGregorianCalendar().getTime());
    }
}
