/*
 * Holds an int cdInfo, a dsTitulo text, two java.util.Date values, a linked Usuario and a
 * collection of InformacoesMsg children. Each InformacoesMsg points back through its own cdInfo
 * field, so the caller must set both sides to keep them consistent.
 */
package br.zenrotec.orcamento.entidade.televendas;

import br.zenrotec.orcamento.entidade.Usuario;
import java.util.Collection;
import java.util.Date;

public class Informacoes {

    private int cdInfo;
    private String dsTitulo;
    /**
     * Date is mutable and the setter stores the caller's instance, so changing that Date
     * afterwards also changes this field.
     */
    private Date dthrCadastro;
    private Date dthrValidade;
    private Usuario usuario;
    private Collection<InformacoesMsg> informacoesMsgCollection;

    public int getCdInfo() {
        return cdInfo;
    }

    public void setCdInfo(int cdInfo) {
        this.cdInfo = cdInfo;
    }

    public String getDsTitulo() {
        return dsTitulo;
    }

    public void setDsTitulo(String dsTitulo) {
        this.dsTitulo = dsTitulo;
    }

    public Date getDthrCadastro() {
        return dthrCadastro;
    }

    public void setDthrCadastro(Date dthrCadastro) {
        this.dthrCadastro = dthrCadastro;
    }

    public Date getDthrValidade() {
        return dthrValidade;
    }

    public void setDthrValidade(Date dthrValidade) {
        this.dthrValidade = dthrValidade;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Collection<InformacoesMsg> getInformacoesMsgCollection() {
        return informacoesMsgCollection;
    }

    public void setInformacoesMsgCollection(Collection<InformacoesMsg> informacoesMsgCollection) {
        this.informacoesMsgCollection = informacoesMsgCollection;
    }
}
