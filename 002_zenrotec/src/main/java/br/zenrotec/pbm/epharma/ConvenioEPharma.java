/*
 * Plain holder for an agreement's code, name, authentication document, registration flags and
 * contacts, type and product list, with a getter and setter per field and no logic between them.
 */
package br.zenrotec.pbm.epharma;

import br.zenrotec.pbm.epharma.enums.ETipoConvenioEPharma;

import java.util.List;

public class ConvenioEPharma {

    /**
     * Wrapper types leave every field null until set, so callers must check before unboxing codigo
     * or documentoAutenticacao into int.
     */
    private Integer codigo;
    private String nome;
    private Integer documentoAutenticacao;
    /**
     * The flags are Boolean, not boolean, so they can be null; their is-getters return that null,
     * and an if on the result throws NullPointerException.
     */
    private Boolean possibilitaCadastroDinamico;
    private Boolean requerCadastro;
    /**
     * The list is stored and returned as given, so changes made through the getter's result show
     * up in this object.
     */
    private List<ProdutoEPharma> listaProduto;
    private ETipoConvenioEPharma tipoConvenioEPharma;
    /**
     * Registration URL and phone are plain strings with no format check.
     */
    private String urlCadastro;
    private String telefoneCadastro;

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Integer getDocumentoAutenticacao() {
        return documentoAutenticacao;
    }

    public void setDocumentoAutenticacao(Integer documentoAutenticacao) {
        this.documentoAutenticacao = documentoAutenticacao;
    }

    public Boolean isPossibilitaCadastroDinamico() {
        return possibilitaCadastroDinamico;
    }

    public void setPossibilitaCadastroDinamico(Boolean possibilitaCadastroDinamico) {
        this.possibilitaCadastroDinamico = possibilitaCadastroDinamico;
    }

    public Boolean isRequerCadastro() {
        return requerCadastro;
    }

    public void setRequerCadastro(Boolean requerCadastro) {
        this.requerCadastro = requerCadastro;
    }

    public List<ProdutoEPharma> getListaProduto() {
        return listaProduto;
    }

    public void setListaProduto(List<ProdutoEPharma> listaProduto) {
        this.listaProduto = listaProduto;
    }

    public ETipoConvenioEPharma getTipoConvenioEPharma() {
        return tipoConvenioEPharma;
    }

    public void setTipoConvenioEPharma(ETipoConvenioEPharma tipoConvenioEPharma) {
        this.tipoConvenioEPharma = tipoConvenioEPharma;
    }

    public String getUrlCadastro() {
        return urlCadastro;
    }

    public void setUrlCadastro(String urlCadastro) {
        this.urlCadastro = urlCadastro;
    }

    public String getTelefoneCadastro() {
        return telefoneCadastro;
    }

    public void setTelefoneCadastro(String telefoneCadastro) {
        this.telefoneCadastro = telefoneCadastro;
    }
}
