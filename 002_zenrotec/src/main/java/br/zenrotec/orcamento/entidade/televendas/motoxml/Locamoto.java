package br.zenrotec.orcamento.entidade.televendas.motoxml;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.naming.NoNameCoder;
import com.thoughtworks.xstream.io.xml.DomDriver;

import java.util.List;

/**
 * The service orders sent to the courier company, with its user and password. Field names are the
 * element names of the XML (XStream writes fields as they are named).
 */
public class Locamoto {

    private String USUARIO;
    private String SENHA;
    private List<LocamotoOs> GROUP_OS;

    /**
     * GROUP_OS stays null until setGROUP_OS is called, and XStream leaves null fields out of the
     * XML.
     */
    public Locamoto(String usuario, String senha) {
        this.USUARIO = usuario;
        this.SENHA = senha;
    }

    public void setGROUP_OS(List<LocamotoOs> GROUP_OS) {
        this.GROUP_OS = GROUP_OS;
    }

    public String toXML() {
        // element names as the fields are written (GROUP_OS, PED_OS), underscores kept
        XStream xstream = new XStream(new DomDriver(null, new NoNameCoder()));
        // Without these aliases, the root and each list item would be written with the fully
        // qualified class names.
        xstream.alias("LOCAMOTO", Locamoto.class);
        xstream.alias("OS", LocamotoOs.class);
        return xstream.toXML(this);
    }
}
