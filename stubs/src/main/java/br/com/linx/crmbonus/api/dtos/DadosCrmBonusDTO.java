/*
 * Stand-in for the CRM bonus client library (br.com.linx.crmbonus.api): the customer's data and
 * the sale items handed to the PIN dialog, and what the dialog gives back (the customer's id at
 * the bonus service and whether the master PIN was used). Only the members this project calls.
 */
package br.com.linx.crmbonus.api.dtos;

import java.util.List;
import java.util.Map;

public class DadosCrmBonusDTO {

    private String cpf;
    private String nomeCliente;
    private String celular;
    private String email;
    private String dtNascimento;
    private String sexoCli;
    private Map<String, String> customData;
    private List<ItensCrmBonusDTO> itensCrmBonus;
    private String userIdCliente;
    private boolean utilizouPinMaster;

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public String getCelular() {
        return celular;
    }

    public void setCelular(String celular) {
        this.celular = celular;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDtNascimento() {
        return dtNascimento;
    }

    public void setDtNascimento(String dtNascimento) {
        this.dtNascimento = dtNascimento;
    }

    public void setSexoCli(String sexoCli) {
        this.sexoCli = sexoCli;
    }

    public void setCustomData(Map<String, String> customData) {
        this.customData = customData;
    }

    public void setItensCrmBonus(List<ItensCrmBonusDTO> itensCrmBonus) {
        this.itensCrmBonus = itensCrmBonus;
    }

    public String getUserIdCliente() {
        return userIdCliente;
    }

    public void setUserIdCliente(String userIdCliente) {
        this.userIdCliente = userIdCliente;
    }

    public boolean isUtilizouPinMaster() {
        return utilizouPinMaster;
    }

    public void setUtilizouPinMaster(boolean utilizouPinMaster) {
        this.utilizouPinMaster = utilizouPinMaster;
    }
}
