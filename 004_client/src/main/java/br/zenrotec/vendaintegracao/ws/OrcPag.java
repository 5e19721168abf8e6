package br.zenrotec.vendaintegracao.ws;

/**
 * Payment of a televendas order, with the document of its kind.
 * Not the entity OrcPag: amounts travel as float, and payments of one order are told apart by
 * instance (the entity's equality rests on the code, 0 for every new payment).
 */
public class OrcPag {

    /**
     * There is no equals or hashCode, so contains and remove on a list of payments match only the
     * same instance.
     */
    private TipoPagamentoMoeda tipoPag;
    /**
     * Amounts are float and not exact in binary: 0.10f is about 0.100000001. Compare sums with a
     * tolerance rather than ==.
     */
    private float vlrPag;
    private float vlrTroco;
    /**
     * The document fields are independent. FrmCartao fills only the card, and FrmCheque fills
     * none.
     */
    private OrcPagCartao documentoCartao;
    private OrcPagConvenio documentoConvenio;
    private OrcPagCrediario documentoCrediario;
    private OrcPagDuplicata documentoDuplicata;

    public TipoPagamentoMoeda getTipoPag() {
        return tipoPag;
    }

    public void setTipoPag(TipoPagamentoMoeda tipoPag) {
        this.tipoPag = tipoPag;
    }

    public float getVlrPag() {
        return vlrPag;
    }

    public void setVlrPag(float vlrPag) {
        this.vlrPag = vlrPag;
    }

    public float getVlrTroco() {
        return vlrTroco;
    }

    public void setVlrTroco(float vlrTroco) {
        this.vlrTroco = vlrTroco;
    }

    public OrcPagCartao getDocumentoCartao() {
        return documentoCartao;
    }

    public void setDocumentoCartao(OrcPagCartao documentoCartao) {
        this.documentoCartao = documentoCartao;
    }

    public OrcPagConvenio getDocumentoConvenio() {
        return documentoConvenio;
    }

    public void setDocumentoConvenio(OrcPagConvenio documentoConvenio) {
        this.documentoConvenio = documentoConvenio;
    }

    public OrcPagCrediario getDocumentoCrediario() {
        return documentoCrediario;
    }

    public void setDocumentoCrediario(OrcPagCrediario documentoCrediario) {
        this.documentoCrediario = documentoCrediario;
    }

    public OrcPagDuplicata getDocumentoDuplicata() {
        return documentoDuplicata;
    }

    public void setDocumentoDuplicata(OrcPagDuplicata documentoDuplicata) {
        this.documentoDuplicata = documentoDuplicata;
    }
}
