/*
 * Plain holder of five settings with a getter and setter each; unlike most entities here it
 * extends nothing. Each accessor stores or returns its field as is, so the booleans start false,
 * melhorDia starts at 0 and melhorHora starts null.
 */
package br.zenrotec.orcamento.entidade;

public class ClienteTelevendas {
    private boolean naoCobrarEntrega;
    private boolean aceitaServicoAtivo;
    private boolean notCall;
    private int melhorDia;
    /**
     * Kept as free text, so no format or range is enforced on the stored hour.
     */
    private String melhorHora;

    public boolean isNaoCobrarEntrega() {
        return naoCobrarEntrega;
    }

    public void setNaoCobrarEntrega(boolean naoCobrarEntrega) {
        this.naoCobrarEntrega = naoCobrarEntrega;
    }

    public boolean isAceitaServicoAtivo() {
        return aceitaServicoAtivo;
    }

    public void setAceitaServicoAtivo(boolean aceitaServicoAtivo) {
        this.aceitaServicoAtivo = aceitaServicoAtivo;
    }

    public boolean isNotCall() {
        return notCall;
    }

    public void setNotCall(boolean notCall) {
        this.notCall = notCall;
    }

    public int getMelhorDia() {
        return melhorDia;
    }

    public void setMelhorDia(int melhorDia) {
        this.melhorDia = melhorDia;
    }

    public String getMelhorHora() {
        return melhorHora;
    }

    public void setMelhorHora(String melhorHora) {
        this.melhorHora = melhorHora;
    }    
   
}
