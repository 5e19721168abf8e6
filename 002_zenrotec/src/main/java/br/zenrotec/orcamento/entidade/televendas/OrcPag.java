/*
 * Holds one payment of an order: its id, amount paid, change, links to the order and payment
 * types, card and cheque collections, and three single-document slots for card, cheque and
 * duplicata. getDocumento and setDocumento present those three slots as one OrcPagDocumento and
 * pick the slot by runtime type. Identity rests on cdOrcPag alone, which equals, hashCode and
 * toString all use.
 */
package br.zenrotec.orcamento.entidade.televendas;

import java.math.BigDecimal;
import java.util.Collection;

import javax.xml.bind.annotation.XmlTransient;

public class OrcPag {

    private int cdOrcPag;
    /**
     * Both amounts start at BigDecimal.ZERO, so a payment built with the no-arg, tipoPag or id
     * constructor reads zero rather than null; the three-argument constructor and the setters
     * store whatever they receive, null included.
     */
    private BigDecimal vlrPag = BigDecimal.ZERO;
    private BigDecimal vlrTroco = BigDecimal.ZERO;
    private Collection<OrcPagCheque> orcPagChequeCollection; /*Lista de Cheques*/
    private Collection<OrcPagCartao> orcPagCartaoCollection; /*Lista de Cartões*/
    /**
     * These singular slots are separate from the collections above; getDocumento and setDocumento
     * read and write only them.
     */
    private OrcPagCartao documentoCartao; /*Cartão*/
    private OrcPagCheque documentoCheque; /*Cheques*/
    private OrcPagDuplicata documentoDuplicata; /*Duplicata*/
    private Orc cdOrc;
    private TipoPag cdTipoPag;
    private TipoPagamentoMoeda tipoPag;

    public OrcPagCartao getDocumentoCartao() {
	return documentoCartao;
    }

    public void setDocumentoCartao(OrcPagCartao documentoCartao) {
	this.documentoCartao = documentoCartao;
    }

    public OrcPagCheque getDocumentoCheque() {
	return documentoCheque;
    }

    public void setDocumentoCheque(OrcPagCheque documentoCheque) {
	this.documentoCheque = documentoCheque;
    }

    public OrcPagDuplicata getDocumentoDuplicata() {
	return documentoDuplicata;
    }

    public void setDocumentoDuplicata(OrcPagDuplicata documentoDuplicata) {
	this.documentoDuplicata = documentoDuplicata;
    }



    public TipoPagamentoMoeda getTipoPag() {
	return tipoPag;
    }

    public void setTipoPag(TipoPagamentoMoeda tipoPag) {
	this.tipoPag = tipoPag;
    }

    public OrcPag() {
    }

    public OrcPag(TipoPagamentoMoeda tipoPag) {
	this.tipoPag = tipoPag;
    }

    public OrcPag(int cdOrcPag) {
	this.cdOrcPag = cdOrcPag;
    }

    public OrcPag(int cdOrcPag, BigDecimal vlrPag, BigDecimal vlrTroco) {
	this.cdOrcPag = cdOrcPag;
	this.vlrPag = vlrPag;
	this.vlrTroco = vlrTroco;
    }

    public int getCdOrcPag() {
	return cdOrcPag;
    }

    public void setCdOrcPag(int cdOrcPag) {
	this.cdOrcPag = cdOrcPag;
    }

    public BigDecimal getVlrPag() {
	return vlrPag;
    }

    public void setVlrPag(BigDecimal vlrPag) {
	this.vlrPag = vlrPag;
    }

    public BigDecimal getVlrTroco() {
	return vlrTroco;
    }

    public void setVlrTroco(BigDecimal vlrTroco) {
	this.vlrTroco = vlrTroco;
    }

    public Collection<OrcPagCheque> getOrcPagChequeCollection() {
	return orcPagChequeCollection;
    }

    public void setOrcPagChequeCollection(Collection<OrcPagCheque> orcPagChequeCollection) {
	this.orcPagChequeCollection = orcPagChequeCollection;
    }

    public Collection<OrcPagCartao> getOrcPagCartaoCollection() {
	return orcPagCartaoCollection;
    }

    public void setOrcPagCartaoCollection(Collection<OrcPagCartao> orcPagCartaoCollection) {
	this.orcPagCartaoCollection = orcPagCartaoCollection;
    }

    public Orc getCdOrc() {
	return cdOrc;
    }

    public void setCdOrc(Orc cdOrc) {
	this.cdOrc = cdOrc;
    }

    public TipoPag getCdTipoPag() {
	return cdTipoPag;
    }

    public void setCdTipoPag(TipoPag cdTipoPag) {
	this.cdTipoPag = cdTipoPag;
    }

/* 
 * Metodos que representam uma relação 1-1 com o documento
 */

    @XmlTransient
    public OrcPagDocumento getDocumento() {

	// Returns the card, cheque or duplicata, in that order; null when none is set.
	if (null != documentoCartao) {
	    return documentoCartao;
	}
	if (null != documentoCheque) {
	    return documentoCheque;
	}
	if (null != documentoDuplicata) {
	    return documentoDuplicata;
	}
	return null;
    }

    /**
     * Writes only the slot matching the document's runtime type and never clears the others, so
     * after a cheque and then a card are set, getDocumento returns the card; a null or any other
     * subtype matches no branch and changes nothing.
     */
    public void setDocumento(OrcPagDocumento documento) {

	if (documento instanceof OrcPagCartao) {
	    documentoCartao = (OrcPagCartao) documento;

	} else if (documento instanceof OrcPagCheque) {
	    documentoCheque = (OrcPagCheque) documento;

	} else if (documento instanceof OrcPagDuplicata) {
	    documentoDuplicata = (OrcPagDuplicata) documento;
	}
    }

    @Override
    public boolean equals(Object object) {
	// instanceof is false for null, so equals(null) returns false; two payments both left at the
	// default id 0 compare equal.
	if (!(object instanceof OrcPag)) {
	    return false;
	}
	OrcPag other = (OrcPag) object;
	if (this.cdOrcPag != other.cdOrcPag) {
	    return false;
	}
	return true;
    }

    @Override
    public int hashCode() {
	// Mixes only cdOrcPag, matching equals: id 5 gives 29 * 7 + 5 = 208.
	int hash = 7;
	hash = 29 * hash + this.cdOrcPag;
	return hash;
    }

    @Override
    public String toString() {
	return "negocio.OrcPag[cdOrcPag=" + cdOrcPag + "]";
    }
}
