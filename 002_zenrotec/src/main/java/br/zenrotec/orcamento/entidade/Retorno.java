/*
 * Wraps an outcome: a success flag, an int code, a message and an optional result of type T. Each
 * setter returns this, so calls chain, as in new Retorno<>(false).setCodigo(2).setMensagem(text).
 * The no-argument constructor leaves sucesso false.
 */
package br.zenrotec.orcamento.entidade;

public class Retorno<T>{
    
    private int codigo;
    private String mensagem;
    private boolean sucesso;
    private T objeto;

    public Retorno(){
        
    }
    
    public Retorno(boolean sucesso){
        this.sucesso = sucesso;
    }

    public int getCodigo() {
        return codigo;
    }

    public Retorno setCodigo(int codigo) {
        this.codigo = codigo;
        return this;
    }

    public String getMensagem() {
        return mensagem;
    }

    public Retorno setMensagem(String mensagem) {
        this.mensagem = mensagem;
        return this;
    }

    public boolean isSucesso() {
        return sucesso;
    }

    public Retorno setSucesso(boolean sucesso) {
        this.sucesso = sucesso;
        return this;
    }

    public T getObjeto() {
        return objeto;
    }

    public Retorno setObjeto(T objeto) {
        this.objeto = objeto;
        return this;
    }
    
    
    
}
