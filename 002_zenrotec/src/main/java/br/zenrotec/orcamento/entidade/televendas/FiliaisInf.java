/*
 * Holds one int cdFilial and six String fields, each behind a getter and setter that store and
 * return the value unchanged. No parsing happens here, so any time text in the dsHorario fields
 * stays in whatever format the caller sets.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class FiliaisInf {

    private int cdFilial;
    /**
     * The three dsHorario fields are Strings, not Date values, so comparing or sorting them as
     * times needs parsing elsewhere; all start null.
     */
    private String dsHorariofunc;
    private String dsHorariolimite;
    private String dsHorariotrilho;
    private String dsMaquineta;
    private String dsRotaprazo;
    private String dsServicos;

    public int getCdFilial() {
        return cdFilial;
    }

    public void setCdFilial(int cdFilial) {
        this.cdFilial = cdFilial;
    }

    public String getDsHorariofunc() {
        return dsHorariofunc;
    }

    public void setDsHorariofunc(String dsHorariofunc) {
        this.dsHorariofunc = dsHorariofunc;
    }

    public String getDsHorariolimite() {
        return dsHorariolimite;
    }

    public void setDsHorariolimite(String dsHorariolimite) {
        this.dsHorariolimite = dsHorariolimite;
    }

    public String getDsHorariotrilho() {
        return dsHorariotrilho;
    }

    public void setDsHorariotrilho(String dsHorariotrilho) {
        this.dsHorariotrilho = dsHorariotrilho;
    }

    public String getDsMaquineta() {
        return dsMaquineta;
    }

    public void setDsMaquineta(String dsMaquineta) {
        this.dsMaquineta = dsMaquineta;
    }

    public String getDsRotaprazo() {
        return dsRotaprazo;
    }

    public void setDsRotaprazo(String dsRotaprazo) {
        this.dsRotaprazo = dsRotaprazo;
    }

    public String getDsServicos() {
        return dsServicos;
    }

    public void setDsServicos(String dsServicos) {
        this.dsServicos = dsServicos;
    }
}
