/*
 * Subclass of ClienteReceita that redeclares idReceita, isUsoContinuo and checkboxTrocaMedicamento
 * and overrides their accessors to use these fields. Because these fields hide the parent's
 * private ones, the parent's fields of the same names keep their defaults on instances of this
 * class.
 */
package br.zenrotec.orcamento.entidade;

public class ClienteReceitas extends ClienteReceita{
    
    private int idReceita;
    private boolean isUsoContinuo;
    private boolean checkboxTrocaMedicamento;
    
   @Override
    public int getIdReceita() {
        return idReceita;
    }

    @Override
    public void setIdReceita(int idReceita) {
        this.idReceita = idReceita;
    }

    @Override
    public boolean isIsUsoContinuo() {
        return isUsoContinuo;
    }

    @Override
    public void setIsUsoContinuo(boolean usoContinuo) {
        isUsoContinuo = usoContinuo;
    }

    @Override
    public boolean isCheckboxTrocaMedicamento() {
        return checkboxTrocaMedicamento;
    }

    @Override
    public void setCheckboxTrocaMedicamento(boolean checkboxTrocaMedicamento) {
        this.checkboxTrocaMedicamento = checkboxTrocaMedicamento;
    }    
    
}
