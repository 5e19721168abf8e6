/*
 * Groups a list of OrcXmlEnvia under one int cdEmpresaEntrega; each OrcXmlEnvia also carries its
 * own cdEmpresaEntraga, and nothing here keeps the two equal.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.util.List;

public class OrcXmlEmpresa {

    private List<OrcXmlEnvia> orcXmlEnvias;
    private int cdEmpresaEntrega;

    public List<OrcXmlEnvia> getOrcXmlEnvias() {
        return orcXmlEnvias;
    }

    public void setOrcXmlEnvias(List<OrcXmlEnvia> orcXmlEnvias) {
        this.orcXmlEnvias = orcXmlEnvias;
    }

    public int getCdEmpresaEntrega() {
        return cdEmpresaEntrega;
    }

    public void setCdEmpresaEntrega(int cdEmpresaEntrega) {
        this.cdEmpresaEntrega = cdEmpresaEntrega;
    }
}
