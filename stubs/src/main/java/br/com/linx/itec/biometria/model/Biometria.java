/*
 * Stand-in for the fingerprint reader library (br.com.linx.itec.biometria): one fingerprint
 * template of a customer, as stored in RC_CLI_BIOMETRIA. Only the members this project calls.
 */
package br.com.linx.itec.biometria.model;

import br.com.linx.itec.biometria.enums.EDedoBiometria;
import br.com.linx.itec.biometria.enums.EMaoBiometria;

import java.util.Date;

public class Biometria {

    private int codigoCliente;
    private int codigoBiometria;
    private String template;
    private Date dataCadastro;
    private EMaoBiometria maoBiometria;
    private EDedoBiometria dedoBiometria;

    public int getCodigoCliente() {
        return codigoCliente;
    }

    public void setCodigoCliente(int codigoCliente) {
        this.codigoCliente = codigoCliente;
    }

    public int getCodigoBiometria() {
        return codigoBiometria;
    }

    public void setCodigoBiometria(int codigoBiometria) {
        this.codigoBiometria = codigoBiometria;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public EMaoBiometria getMaoBiometria() {
        return maoBiometria;
    }

    public void setMaoBiometria(EMaoBiometria maoBiometria) {
        this.maoBiometria = maoBiometria;
    }

    public EDedoBiometria getDedoBiometria() {
        return dedoBiometria;
    }

    public void setDedoBiometria(EDedoBiometria dedoBiometria) {
        this.dedoBiometria = dedoBiometria;
    }
}
