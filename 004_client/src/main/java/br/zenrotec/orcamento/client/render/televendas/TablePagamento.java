/*
 * Table model over a list of OrcPag rows, with columns for the payment kind's description, the
 * amount paid and the change. It also gives currency lookup and totals over the same rows. Edits
 * go through add and remove, which change the row list and fire a full data-changed event so a
 * bound table redraws.
 */
package br.zenrotec.orcamento.client.render.televendas;

import br.zenrotec.orcamento.client.tablesmodel.SystemAbastractTable;
import br.zenrotec.vendaintegracao.ws.EMoeda;
import br.zenrotec.vendaintegracao.ws.OrcPag;

import java.util.List;

/**
 * The payments of a televendas order: kind, amount paid and change. Rows are told apart by
 * instance.
 */
public class TablePagamento extends SystemAbastractTable<OrcPag> {

    public TablePagamento(List<OrcPag> dados) {
        super(dados);
        columns = new String[]{"FORMA DE PAGAMENTO", "VALOR", "TROCO"};
        // Widths follow the order of the header names.
        columnsSizes = new int[]{250, 90, 90};
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
            case 2:
                // Both amount columns report Float, so a JTable picks its numeric renderer for
                // them.
                return Float.class;
            default:
                throw new IndexOutOfBoundsException("getColumnClass - A coluna com o indice:" + columnIndex + " nao existe!");
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrcPag obj = dados.get(rowIndex);
        switch (columnIndex) {
            case 0:
                // Each row needs a payment kind here and in getFistByMoeda.
                return obj.getTipoPag().getDsTipoPag();
            case 1:
                return obj.getVlrPag();
            case 2:
                return obj.getVlrTroco();
            default:
                throw new IndexOutOfBoundsException("getValueAt - A coluna com o indice:" + columnIndex + " nao existe!");
        }
    }

    public OrcPag get(int rowIndex) {
        return dados.get(rowIndex);
    }

    public List<OrcPag> getAll() {
        return dados;
    }

    public void add(OrcPag pag) {
        dados.add(pag);
        fireTableDataChanged();
    }

    /**
     * Removes the first element equal to pag; a call with an int argument picks the index overload
     * below instead.
     */
    public void remove(OrcPag pag) {
        dados.remove(pag);
        fireTableDataChanged();
    }

    public void remove(int rowIndex) {
        dados.remove(rowIndex);
        fireTableDataChanged();
    }

    /**
     * The first payment of the given currency, or null when there is none.
     */
    public OrcPag getFistByMoeda(EMoeda moeda) {
        // Scans in row order and compares the currency with ==, so the first matching row wins.
        for (OrcPag pag : dados) {
            if (pag.getTipoPag().getMoeda() == moeda) {
                return pag;
            }
        }
        return null;
    }

    /**
     * Sum of the amounts paid, change included.
     */
    public float getVlrPago() {
        // For example, payments of 50.0 and 30.0 give 80.0, and an empty table gives 0.
        float vlrPago = 0;
        for (OrcPag pag : dados) {
            vlrPago += pag.getVlrPag();
        }
        return vlrPago;
    }

    /**
     * Sum of the change of the payments.
     */
    public float getVlrTroco() {
        // For example, change values of 5.0 and 0.0 give 5.0, and an empty table gives 0.
        float vlrTroco = 0;
        for (OrcPag pag : dados) {
            vlrTroco += pag.getVlrTroco();
        }
        return vlrTroco;
    }
}
