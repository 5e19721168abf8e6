/*
 * Holds sale totals for five numbered months in separate double fields, each with its own getter
 * and setter. setVrVendaMes lets a month number choose which of the five fields to write.
 */
package br.zenrotec.orcamento.entidade;

public class VendaConvenioMes {
    private double vrVendaMes01;
    private double vrVendaMes02;
    private double vrVendaMes03;
    private double vrVendaMes04;
    private double vrVendaMes05;

    public double getVrVendaMes01() {
        return vrVendaMes01;
    }

    public void setVrVendaMes01(double vrVendaMes01) {
        this.vrVendaMes01 = vrVendaMes01;
    }

    public double getVrVendaMes02() {
        return vrVendaMes02;
    }

    public void setVrVendaMes02(double vrVendaMes02) {
        this.vrVendaMes02 = vrVendaMes02;
    }

    public double getVrVendaMes03() {
        return vrVendaMes03;
    }

    public void setVrVendaMes03(double vrVendaMes03) {
        this.vrVendaMes03 = vrVendaMes03;
    }

    public double getVrVendaMes04() {
        return vrVendaMes04;
    }

    public void setVrVendaMes04(double vrVendaMes04) {
        this.vrVendaMes04 = vrVendaMes04;
    }

    public double getVrVendaMes05() {
        return vrVendaMes05;
    }

    public void setVrVendaMes05(double vrVendaMes05) {
        this.vrVendaMes05 = vrVendaMes05;
    }
    
    public void setVrVendaMes(int mes, double vrVenda) {
        // Maps 1 to vrVendaMes01 through 5 to vrVendaMes05; for example, mes 3 with 120.5 sets
        // vrVendaMes03. Any other number, such as 0 or 6, falls to default and changes nothing,
        // without raising an error.
        switch(mes)
            {
                case 1:
                    this.setVrVendaMes01(vrVenda);
                    break;
                case 2:
                    this.setVrVendaMes02(vrVenda);
                    break;
                case 3:
                    this.setVrVendaMes03(vrVenda);
                    break;
                case 4:
                    this.setVrVendaMes04(vrVenda);
                    break;
                case 5:
                    this.setVrVendaMes05(vrVenda);
                    break;                
                default:
                    break;
            }
    }
}
