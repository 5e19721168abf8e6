package br.zenrotec.orcamento.entidade.televendas.motoxml;

import com.thoughtworks.xstream.XStream;

/**
 * The courier company's reply to the service orders: one line of XML, root element RETORNO.
 */
public class LocamotoRetorno {

    /**
     * Only LocamotoRetorno may be built from the input, and unknown elements inside RETORNO are
     * skipped rather than failing. The call returns a new instance, not this one.
     */
    public Object fromXML(String xml) {
        XStream xstream = new XStream();
        xstream.alias("RETORNO", LocamotoRetorno.class);
        xstream.allowTypes(new Class[] { LocamotoRetorno.class });
        xstream.ignoreUnknownElements();
        return xstream.fromXML(xml);
    }
}
