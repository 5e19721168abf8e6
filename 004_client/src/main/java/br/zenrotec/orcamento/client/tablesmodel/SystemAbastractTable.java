package br.zenrotec.orcamento.client.tablesmodel;

import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table model over a list of rows. A subclass sets the column titles and widths and
 * says what each cell shows.
 */
public abstract class SystemAbastractTable<T> extends AbstractTableModel {

    protected List<T> dados;
    /**
     * Both arrays are empty by default. A subclass that sets no titles shows no columns instead of
     * failing on a null array.
     */
    protected String[] columns = new String[0];
    protected int[] columnsSizes = new int[0];

    /**
     * The list is kept as given, not copied. getRowCount, getRow and the subclasses' getValueAt
     * read it live.
     */
    public SystemAbastractTable(List<T> dados) {
        this.dados = dados;
    }

    public T getRow(int rowIndex) {
        return dados.get(rowIndex);
    }

    public int[] getColumnsSizes() {
        return columnsSizes;
    }

    @Override
    public int getRowCount() {
        return dados.size();
    }

    @Override
    public int getColumnCount() {
        return columns.length;
    }

    @Override
    public String getColumnName(int column) {
        return columns[column];
    }
}
