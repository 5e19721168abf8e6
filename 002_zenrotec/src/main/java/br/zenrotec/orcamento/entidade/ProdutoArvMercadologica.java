/*
 * Holds the four int codes that place a product in the merchandise tree: product, brand, family
 * and category. These are plain accessors.
 */
package br.zenrotec.orcamento.entidade;

/**
 * Does not extend Entidade, unlike the other classes in this package.
 */
public class ProdutoArvMercadologica {

    private int produto;
    private int marca;
    private int familia;
    private int categoria;

    public int getProduto() {
        return produto;
    }

    public void setProduto(int produto) {
        this.produto = produto;
    }

    public int getMarca() {
        return marca;
    }

    public void setMarca(int marca) {
        this.marca = marca;
    }

    public int getFamilia() {
        return familia;
    }

    public void setFamilia(int familia) {
        this.familia = familia;
    }

    public int getCategoria() {
        return categoria;
    }

    public void setCategoria(int categoria) {
        this.categoria = categoria;
    }
}
