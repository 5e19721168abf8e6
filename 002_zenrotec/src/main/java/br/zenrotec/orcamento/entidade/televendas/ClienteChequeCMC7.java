/*
 * Keeps a CMC7 line both as the cmc7 String and as int parts. Nothing here parses cmc7 into the
 * parts or keeps the two forms in step.
 */
package br.zenrotec.orcamento.entidade.televendas;

public class ClienteChequeCMC7 {

    private int agencia;
    private int banco;
    private int c1;
    private int c2;
    private int c3;
    private int cheque;
    private String cmc7;
    private int comp;
    /**
     * The parts are ints, so leading zeros are lost: an agencia read as 0123 is stored and printed
     * as 123.
     */
    private int conta;

    public int getAgencia() {
        return agencia;
    }

    public void setAgencia(int agencia) {
        this.agencia = agencia;
    }

    public int getBanco() {
        return banco;
    }

    public void setBanco(int banco) {
        this.banco = banco;
    }

    public int getC1() {
        return c1;
    }

    public void setC1(int c1) {
        this.c1 = c1;
    }

    public int getC2() {
        return c2;
    }

    public void setC2(int c2) {
        this.c2 = c2;
    }

    public int getC3() {
        return c3;
    }

    public void setC3(int c3) {
        this.c3 = c3;
    }

    public int getCheque() {
        return cheque;
    }

    public void setCheque(int cheque) {
        this.cheque = cheque;
    }

    public String getCmc7() {
        return cmc7;
    }

    public void setCmc7(String cmc7) {
        this.cmc7 = cmc7;
    }

    public int getComp() {
        return comp;
    }

    public void setComp(int comp) {
        this.comp = comp;
    }

    public int getConta() {
        return conta;
    }

    public void setConta(int conta) {
        this.conta = conta;
    }

    /**
     * The CMC7 line as it is stored when no plain line was read: the eight parts joined by "|",
     * the form getClienteChequeCMC7 of OrcPagChequeDAO splits.
     */
    @Override
    public String toString() {
        // The order is comp, banco, agencia, c1, conta, c2, cheque, c3, and cmc7 is left out. For
        // example, 18, 1, 123, 5, 6789, 3, 100, 7 gives 18|1|123|5|6789|3|100|7.
        return comp + "|" + banco + "|" + agencia + "|" + c1 + "|" + conta + "|" + c2 + "|" + cheque + "|" + c3;
    }
}
