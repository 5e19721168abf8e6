/*
 * Shows customers with their agreements in three columns through the base table model, which reads
 * titles and widths from the arrays set in the constructor.
 */
package br.zenrotec.orcamento.client.tablesmodel;

import br.zenrotec.orcamento.entidade.ClienteConvenioPbm;

import java.util.List;

/**
 * The customers that stand for a PBM agreement, to pick one.
 */
public class TableClienteConvenioPBM extends SystemAbastractTable<ClienteConvenioPbm> {

    public TableClienteConvenioPBM(List<ClienteConvenioPbm> dados) {
        super(dados);
        columns = new String[]{"CÓDIGO", "CLIENTE", "CONVÊNIO"};
        // Widths line up by index with the titles above.
        columnsSizes = new int[]{80, 300, 300};
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Column 0 reports Integer, so Swing's default renderer right-aligns the customer code;
        // the name columns are plain text.
        switch (columnIndex) {
            case 0:
                return Integer.class;
            case 1:
            case 2:
                return String.class;
            default:
                throw new IndexOutOfBoundsException("getColumnClass - A coluna com o indice:" + columnIndex + " nao existe!");
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ClienteConvenioPbm obj = dados.get(rowIndex);
        switch (columnIndex) {
            case 0:
                return obj.getCdCli();
            case 1:
                return obj.getRzCli();
            case 2:
                return obj.getDsConv();
            default:
                // Indices past 2 have no title in columns, so they fail here rather than return a
                // blank cell.
                throw new IndexOutOfBoundsException("getValueAt - A coluna com o indice:" + columnIndex + " nao existe!");
        }
    }
}
