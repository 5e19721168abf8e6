/*
 * Holds strings and lists named after query parts (select, where, group), form and query names,
 * several per-column lists, a ParamConsulta list and nrTopRegistro. Every member is a plain
 * accessor, so the class builds nothing itself and leaves assembling and using these values to its
 * callers. The list fields start null, and the getters return the stored references, so changes
 * made through a returned list show up here.
 */
package br.zenrotec.orcamento.entidade;

import java.util.List;

public class Consulta extends Entidade {

    private String select;
    private String where;
    private String group;
    private String nomeForm;
    private String nomeConsulta;
    /**
     * The class keeps no link between the sizes of campoBD, campoNome, campoTipo, alinhamento and
     * campoOrder; any pairing by index is up to callers.
     */
    private List<String> campoBD;
    private List<String> campoNome;
    private List<String> campoTipo;
    private List<Integer> alinhamento;
    private List<String> campoOrder;
    private String valorConsulta;
    private List<ParamConsulta> pc;
    /**
     * The default "500" is kept as text, not as a number, so setNrTopRegistro accepts any string,
     * including one that is not numeric.
     */
    private String nrTopRegistro = "500";

    public List<Integer> getAlinhamento() {
        return alinhamento;
    }

    public void setAlinhamento(List<Integer> alinhamento) {
        this.alinhamento = alinhamento;
    }

    public List<String> getCampoBD() {
        return campoBD;
    }

    public void setCampoBD(List<String> campoBD) {
        this.campoBD = campoBD;
    }

    public List<String> getCampoNome() {
        return campoNome;
    }

    public void setCampoNome(List<String> campoNome) {
        this.campoNome = campoNome;
    }

    public List<String> getCampoTipo() {
        return campoTipo;
    }

    public void setCampoTipo(List<String> campoTipo) {
        this.campoTipo = campoTipo;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getNomeConsulta() {
        return nomeConsulta;
    }

    public void setNomeConsulta(String nomeConsulta) {
        this.nomeConsulta = nomeConsulta;
    }

    public String getNomeForm() {
        return nomeForm;
    }

    public void setNomeForm(String nomeForm) {
        this.nomeForm = nomeForm;
    }

    public String getNrTopRegistro() {
        return nrTopRegistro;
    }

    public void setNrTopRegistro(String nrTopRegistro) {
        this.nrTopRegistro = nrTopRegistro;
    }

    public List<ParamConsulta> getPc() {
        return pc;
    }

    public void setPc(List<ParamConsulta> pc) {
        this.pc = pc;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getValorConsulta() {
        return valorConsulta;
    }

    public void setValorConsulta(String valorConsulta) {
        this.valorConsulta = valorConsulta;
    }

    public String getWhere() {
        return where;
    }

    public void setWhere(String where) {
        this.where = where;
    }

    public List<String> getCampoOrder() {
        return campoOrder;
    }

    public void setCampoOrder(List<String> campoOrder) {
        this.campoOrder = campoOrder;
    }
    
    

}
