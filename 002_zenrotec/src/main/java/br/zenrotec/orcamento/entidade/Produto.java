/*
 * Holds a product's descriptive record: codes, name, active ingredients, indications,
 * contraindications, side effects, pregnancy risk, merchandise line and manufacturer. Most members
 * are plain accessors. setRiscoGravidez also fills the text description of the pregnancy risk from
 * its numeric code.
 */
package br.zenrotec.orcamento.entidade;

public class Produto extends Entidade {

    private int cdProd ;
    private int cdUsu ;
    private int cdPrincAtivos ;

    private String dsProd ;
    private String dsPrincAtivos ;
    private String dsIndicacoes ;
    private String dsContraIndicacoes ;
    private String dsEfeitosColate ;

    /**
     * The int defaults to 0, but dsRiscoGravidez stays null until a setter runs, so a new instance
     * reports code 0 with no description.
     */
    private int	riscoGravidez;
    private String reverVinc ;
    /**
     * Held as free text; no parsing or date checks happen here.
     */
    private String dtSoli ;
    private String dsRiscoGravidez;

    private String dsArvMercLinha;
    private String nmFabric;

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

    public int getCdPrincAtivos() {
        return cdPrincAtivos;
    }

    public void setCdPrincAtivos(int cdPrincAtivos) {
        this.cdPrincAtivos = cdPrincAtivos;
    }

    public String getDsProd() {
        return dsProd;
    }

    public void setDsProd(String dsProd) {
        this.dsProd = dsProd;
    }

    public String getDsPrincAtivos() {
        return dsPrincAtivos;
    }

    public void setDsPrincAtivos(String dsPrincAtivos) {
        this.dsPrincAtivos = dsPrincAtivos;
    }

    public String getDsIndicacoes() {
        return dsIndicacoes;
    }

    public void setDsIndicacoes(String dsIndicacoes) {
        this.dsIndicacoes = dsIndicacoes;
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

    public int getRiscoGravidez() {
        return riscoGravidez;
    }

    /**
     * Stores the code, then maps 0 to 3 onto fixed labels. For example, 2 sets "RISCO GRAVIDEZ 1º
     * TRIMESTRE". Any other code, such as 4 or -1, matches no case and leaves the previous
     * description, possibly null. Calling this after setDsRiscoGravidez overwrites a custom text
     * for codes 0 to 3.
     */
    public void setRiscoGravidez(int riscoGravidez) {
        this.riscoGravidez = riscoGravidez;
        switch (this.riscoGravidez) {
            case 0:
                dsRiscoGravidez = "SEM RISCO GRAVIDEZ";
                break;
            case 1:
                dsRiscoGravidez = "RISCO GRAVIDEZ";
                break;
            case 2:
                dsRiscoGravidez = "RISCO GRAVIDEZ 1º TRIMESTRE";
                break;
            case 3:
                dsRiscoGravidez = "RISCO GRAVIDEZ ÚLTIMO TRIMESTRE";
                break;
        }
    }

    public String getReverVinc() {
        return reverVinc;
    }

    public void setReverVinc(String reverVinc) {
        this.reverVinc = reverVinc;
    }

    public String getDtSoli() {
        return dtSoli;
    }

    public void setDtSoli(String dtSoli) {
        this.dtSoli = dtSoli;
    }

    public String getDsRiscoGravidez() {
        return dsRiscoGravidez;
    }

    /**
     * Sets the text directly without touching riscoGravidez, so code and text can disagree until
     * setRiscoGravidez runs again.
     */
    public void setDsRiscoGravidez(String dsRiscoGravidez) {
        this.dsRiscoGravidez = dsRiscoGravidez;
    }

    public String getDsArvMercLinha() {
        return dsArvMercLinha;
    }

    public void setDsArvMercLinha(String dsArvMercLinha) {
        this.dsArvMercLinha = dsArvMercLinha;
    }

    public String getNmFabric() {
        return nmFabric;
    }

    public void setNmFabric(String nmFabric) {
        this.nmFabric = nmFabric;
    }
}
