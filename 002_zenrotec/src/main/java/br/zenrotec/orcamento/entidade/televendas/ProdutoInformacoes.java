/*
 * Gathers the information on one product: its code and dsProd, the cdPrincAtivos code and text,
 * and the texts dsIndicacoes, dsContraIndicacoes, dsEfeitosColate and dsPosologia. It also holds
 * an int riscoGravidez and a list of similares as ResultadoConsulta entries. Nothing is derived
 * here.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.ResultadoConsulta;
import java.util.List;

public class ProdutoInformacoes {

    private int cdPrincAtivos;
    private int cdProd;
    /**
     * cdUsu is stored as a bare int user code, unlike PendenciaItem, which holds a Usuario object.
     */
    private int cdUsu;
    private String dsContraIndicacoes;
    private String dsEfeitosColate;
    private String dsIndicacoes;
    private String dsPosologia;
    private String dsPrincAtivos;
    private String dsProd;
    /**
     * riscoGravidez is an int with no range check here, so any value set is returned unchanged. An
     * unset instance reports 0.
     */
    private int riscoGravidez;
    /**
     * The similares list is kept by reference and starts as null, not empty, so callers must check
     * for null before iterating.
     */
    private List<ResultadoConsulta> similares;

    public int getCdPrincAtivos() {
        return cdPrincAtivos;
    }

    public void setCdPrincAtivos(int cdPrincAtivos) {
        this.cdPrincAtivos = cdPrincAtivos;
    }

    public int getCdProd() {
        return cdProd;
    }

    public void setCdProd(int cdProd) {
        this.cdProd = cdProd;
    }

    public int getCdUsu() {
        return cdUsu;
    }

    public void setCdUsu(int cdUsu) {
        this.cdUsu = cdUsu;
    }

    public String getDsContraIndicacoes() {
        return dsContraIndicacoes;
    }

    public void setDsContraIndicacoes(String dsContraIndicacoes) {
        this.dsContraIndicacoes = dsContraIndicacoes;
    }

    public String getDsEfeitosColate() {
        return dsEfeitosColate;
    }

    public void setDsEfeitosColate(String dsEfeitosColate) {
        this.dsEfeitosColate = dsEfeitosColate;
    }

    public String getDsIndicacoes() {
        return dsIndicacoes;
    }

    public void setDsIndicacoes(String dsIndicacoes) {
        this.dsIndicacoes = dsIndicacoes;
    }

    public String getDsPosologia() {
        return dsPosologia;
    }

    public void setDsPosologia(String dsPosologia) {
        this.dsPosologia = dsPosologia;
    }

    public String getDsPrincAtivos() {
        return dsPrincAtivos;
    }

    public void setDsPrincAtivos(String dsPrincAtivos) {
        this.dsPrincAtivos = dsPrincAtivos;
    }

    public String getDsProd() {
        return dsProd;
    }

    public void setDsProd(String dsProd) {
        this.dsProd = dsProd;
    }

    public int getRiscoGravidez() {
        return riscoGravidez;
    }

    public void setRiscoGravidez(int riscoGravidez) {
        this.riscoGravidez = riscoGravidez;
    }

    public List<ResultadoConsulta> getSimilares() {
        return similares;
    }

    public void setSimilares(List<ResultadoConsulta> similares) {
        this.similares = similares;
    }
}
