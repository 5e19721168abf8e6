/*
 * Backs a Swing JTable with a list of OrcamentoItensControlados, one row per element. The five
 * columns are a selection checkbox, the product, qtdeReceita, saldo, and a fifth column that
 * always reads true. Editing ties the first and third columns together: checking a row copies its
 * saldo into qtdeReceita, unchecking zeroes it, and typing zero into qtdeReceita unchecks the row.
 * The list methods change dados and then fire the matching table event so attached views repaint,
 * so callers should go through them rather than the list returned by getAll.
 */
package br.zenrotec.orcamento.entidade.tables;

import br.zenrotec.orcamento.entidade.OrcamentoItens;
import br.zenrotec.orcamento.entidade.OrcamentoItensControlados;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class TableOrcamentoItemControlado extends AbstractTableModel {

    /**
     * Backing list, where the row index equals the list index; each mutator below fires an event
     * after changing it so the view stays in step.
     */
    protected List<OrcamentoItensControlados> dados;
    /**
     * Headers for the five columns, the first and last blank; getColumnCount reads this array's
     * length, so a new header also needs matching cases in getColumnClass, getValueAt and
     * isCellEditable.
     */
    protected String[] columns = {"", "Produto", "Qtde. Receita", "Saldo", ""};
    /**
     * Gates editing of columns 0 and 2 only; column 4 stays editable whatever this holds.
     */
    protected boolean cellEditable = true;

    public TableOrcamentoItemControlado() {
        dados = new ArrayList<OrcamentoItensControlados>();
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
    public String getColumnName(int columnIndex) {
        return columns[columnIndex];
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Boolean for column 0 makes JTable draw a checkbox and Integer for column 2 gives a
        // numeric editor; indexes past 4 throw instead of falling back.
        switch (columnIndex) {
            case 0:
                return Boolean.class;
            case 1:
                return String.class;
            case 2:
                return Integer.class;
            case 3:
                return Object.class;
            case 4:
                return Object.class;
            default:
                throw new IndexOutOfBoundsException("getColumnClass - A coluna com o indice:" + columnIndex + " nao existe!");
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        OrcamentoItensControlados e = dados.get(rowIndex);

        switch (columnIndex) {
            case 0:
                return e.isSelected();
            case 1:
                return e.getProduto();
            case 2:
                return e.getQtdeReceita();
            case 3:
                return e.getSaldo();
            case 4:
                // Column 4 has no backing field and always reports true.
                return true;
            default:
                throw new IndexOutOfBoundsException("getValueAt - A coluna com o indice:" + columnIndex + " nao existe!");
        }
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case 0:
                return cellEditable;
            case 1:
                return false;
            case 2:
                return cellEditable;
            case 3:
                return false;
            case 4:
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        if (columnIndex == 0) {
            // value.toString() is parsed, so a Boolean true or the text "true" in any case selects
            // the row, and anything else clears it.
            dados.get(rowIndex).setSelected(Boolean.parseBoolean(value.toString()));

            // Selection drives qtdeReceita: a checked row takes the whole saldo and an unchecked
            // row drops to 0, and the column 2 event makes the view show the new amount.
            if (dados.get(rowIndex).isSelected() == false) {
                dados.get(rowIndex).setQtdeReceita(0);
                fireTableCellUpdated(rowIndex, 2);
            } else {
                dados.get(rowIndex).setQtdeReceita(dados.get(rowIndex).getSaldo());
                fireTableCellUpdated(rowIndex, 2);

            }
        } else {
            if (columnIndex == 2) {
                // Accepts a nonzero amount up to saldo: with saldo 5, typing 3 stores 3, while
                // typing 7 matches neither branch and leaves the old amount in place.
                // Integer.parseInt throws NumberFormatException for non-numeric text.
                if (dados.get(rowIndex).getSaldo() >= Integer.parseInt(value.toString()) && Integer.parseInt(value.toString()) != 0) {
                    dados.get(rowIndex).setQtdeReceita(Integer.parseInt(value.toString()));
                } else if (Integer.parseInt(value.toString()) == 0) {
                    dados.get(rowIndex).setSelected(Boolean.FALSE);
                    dados.get(rowIndex).setQtdeReceita(0);
                    fireTableCellUpdated(rowIndex, 0);
                }
            }
        }
    }

    public boolean isEmpty() {
        return dados.isEmpty();
    }

    /**
     * Metodo que ira limpar o grid
     */
    public void clear() {
        dados.clear();
        // A full refresh is fired because every row is gone.
        fireTableDataChanged();
    }

    /**
     * Metodo que ira adicionar todos objetos na lista
     *
     * @param list
     */
    public void addList(List<OrcamentoItensControlados> list) {
        int size = getRowCount();
        dados.addAll(list);
        // Rows are reported from the old size to the new last index: with 3 rows and 2 added, rows
        // 3 to 4 are announced.
        fireTableRowsInserted(size, getRowCount() - 1);
    }

    /**
     * Metodo que ira remover o item referente a linha
     *
     * @param rowIndex
     */
    public void remove(int rowIndex) {
        // A bad index throws IndexOutOfBoundsException here, before any event fires.
        dados.remove(rowIndex);
        fireTableRowsDeleted(rowIndex, rowIndex);
    }

    /**
     * Metodo que ira adcionar o item no final da lista
     *
     * @param object
     */
    public void add(OrcamentoItensControlados object) {
        dados.add(object);
        int lastIndex = getRowCount() - 1;
        fireTableRowsInserted(lastIndex, lastIndex);

    }

    /**
     * Metodo que ira retornar o objeto referente a linha
     *
     * @param rowIndex
     */
    public OrcamentoItensControlados get(int rowIndex) {
        OrcamentoItensControlados o = null;
        // Any exception from the lookup, such as an out-of-range index, is swallowed, so the
        // caller gets null instead.
        try {
            o = dados.get(rowIndex);
        } catch (Exception e) {
        }
        return o;
    }

    /**
     * Metodo que ira retornar o objeto referente
     *
     * @param object
     */
    public OrcamentoItensControlados get(OrcamentoItensControlados object) {
        // Matching relies on OrcamentoItensControlados.equals, and the stored element is returned,
        // which may be a different instance from the argument.
        if (dados.contains(object)) {
            return get(dados.indexOf(object));
        }
        return null;
    }

    /**
     * Metodo que ira retornar todos objetos da lista
     *
     * @return
     */
    public List<OrcamentoItensControlados> getAll() {
        // Returns the backing list itself, so changes made through it fire no table events.
        return dados;
    }

    /**
     * Metodo que ira atualizar um item
     *
     * @param object
     */
    public void update(OrcamentoItensControlados object) {
        // Swaps the argument in at the first position holding an equal element and repaints only
        // that row; an item not already present is ignored, not added.
        if (dados.contains(object)) {
            int row = dados.indexOf(object);
            dados.set(row, object);
            fireTableRowsUpdated(row, row);
        }
    }

    /**
     * Metodo que ira remover o item do grid
     *
     * @param object
     */
    public void remove(OrcamentoItensControlados object) {
        dados.remove(object);
        // The whole table is refreshed because the removed row's index is not tracked; the refresh
        // fires even when nothing equal was found.
        fireTableDataChanged();
    }

    /**
     * Metodo que ira verificar se o item existe na lista
     *
     * @param object
     */
    public boolean isExists(OrcamentoItensControlados object) {
        return dados.contains(object);
    }

    public int indexOf(OrcamentoItens object) {
        // Gives -1 when no element equals the argument.
        return dados.indexOf(object);
    }

    public boolean isCellEditable() {
        return cellEditable;
    }

    public void setCellEditable(boolean cellEditable) {
        // Takes effect on the next isCellEditable query; no event is fired here.
        this.cellEditable = cellEditable;
    }
}
