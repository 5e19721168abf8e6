/*
 * Flat holder of the os fields plus the int keys cdEmpresaEntraga and cdEntrgador, with three Date
 * values, a BigDecimal osValor and several int and String fields. Each accessor stores or returns
 * its value unchanged, so any formatting or field order a consumer needs is applied by the caller.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.math.BigDecimal;
import java.util.Date;

public class OrcXmlEnvia {

    /**
     * The field and accessor names are spelled cdEmpresaEntraga and cdEntrgador, unlike
     * cdEmpresaEntrega in OrcXmlEmpresa; reflection, bean mapping and callers must use these exact
     * spellings.
     */
    private int cdEmpresaEntraga;
    private int cdEntrgador;
    /**
     * osAbertura, osDespacho and oscombinado are separate Dates with no order enforced here; each
     * setter keeps the caller's mutable instance, and the third getter is getOscombinado with a
     * lowercase c.
     */
    private Date osAbertura;
    private Date osDespacho;
    private String osEnd;
    private int osFilialDest;
    private int osId;
    private String osMisn;
    private int osPedOs;
    private int osPolo;
    private String osSolicitante;
    /**
     * osTipoOs is a String while osTipoServico is an int, so callers compare the first with equals
     * and the second with ==.
     */
    private String osTipoOs;
    private int osTipoServico;
    /**
     * BigDecimal keeps the amount exact; it is null until set, unlike the int fields, which read
     * as 0.
     */
    private BigDecimal osValor;
    private Date oscombinado;

    public int getCdEmpresaEntraga() {
        return cdEmpresaEntraga;
    }

    public void setCdEmpresaEntraga(int cdEmpresaEntraga) {
        this.cdEmpresaEntraga = cdEmpresaEntraga;
    }

    public int getCdEntrgador() {
        return cdEntrgador;
    }

    public void setCdEntrgador(int cdEntrgador) {
        this.cdEntrgador = cdEntrgador;
    }

    public Date getOsAbertura() {
        return osAbertura;
    }

    public void setOsAbertura(Date osAbertura) {
        this.osAbertura = osAbertura;
    }

    public Date getOsDespacho() {
        return osDespacho;
    }

    public void setOsDespacho(Date osDespacho) {
        this.osDespacho = osDespacho;
    }

    public String getOsEnd() {
        return osEnd;
    }

    public void setOsEnd(String osEnd) {
        this.osEnd = osEnd;
    }

    public int getOsFilialDest() {
        return osFilialDest;
    }

    public void setOsFilialDest(int osFilialDest) {
        this.osFilialDest = osFilialDest;
    }

    public int getOsId() {
        return osId;
    }

    public void setOsId(int osId) {
        this.osId = osId;
    }

    public String getOsMisn() {
        return osMisn;
    }

    public void setOsMisn(String osMisn) {
        this.osMisn = osMisn;
    }

    public int getOsPedOs() {
        return osPedOs;
    }

    public void setOsPedOs(int osPedOs) {
        this.osPedOs = osPedOs;
    }

    public int getOsPolo() {
        return osPolo;
    }

    public void setOsPolo(int osPolo) {
        this.osPolo = osPolo;
    }

    public String getOsSolicitante() {
        return osSolicitante;
    }

    public void setOsSolicitante(String osSolicitante) {
        this.osSolicitante = osSolicitante;
    }

    public String getOsTipoOs() {
        return osTipoOs;
    }

    public void setOsTipoOs(String osTipoOs) {
        this.osTipoOs = osTipoOs;
    }

    public int getOsTipoServico() {
        return osTipoServico;
    }

    public void setOsTipoServico(int osTipoServico) {
        this.osTipoServico = osTipoServico;
    }

    public BigDecimal getOsValor() {
        return osValor;
    }

    public void setOsValor(BigDecimal osValor) {
        this.osValor = osValor;
    }

    public Date getOscombinado() {
        return oscombinado;
    }

    public void setOscombinado(Date oscombinado) {
        this.oscombinado = oscombinado;
    }
}
