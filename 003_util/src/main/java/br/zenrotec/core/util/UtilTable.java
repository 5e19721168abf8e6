/*
 * Static helpers for JTable: selecting a row, emptying a DefaultTableModel, and setting column
 * widths and horizontal alignments from per-column arrays. The array-based methods index columns
 * in the TableColumnModel's order and do nothing when the array is null or longer than the column
 * count.
 */
package br.zenrotec.core.util;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UtilTable {


    /**
     * Returns -1 for an empty table. If no row is selected, it selects row 0 and returns 0, so
     * callers with any rows always get a valid index. The index is in view coordinates, as
     * returned by getSelectedRow.
     */
    public static int getRowSelected(JTable table) {
        int selectedRow = -1;
        if (table.getRowCount() > 0) {
            selectedRow = table.getSelectedRow();
            if (selectedRow < 0) {
                selectedRow = 0;
                table.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);
            }
            return selectedRow;
        }
        return selectedRow;
    }

    public static void clearTable(JTable table) {
        // The cast requires the table's model to be a DefaultTableModel.
        DefaultTableModel dm = (DefaultTableModel) table.getModel();
        dm.getDataVector().removeAllElements();
        dm.setNumRows(0);
        table.revalidate();
    }

    /**
     * For a size of 80, a column gets minimum and preferred width 80 and maximum 160. A negative
     * entry such as -1 leaves that column as it is.
     */
    public static void renderWidth(JTable table, int[] sizes) {
        TableColumnModel columnModel = table.getColumnModel();
        if (sizes != null && sizes.length <= columnModel.getColumnCount()) {
            for (int i = 0; i < sizes.length; i++) {
                if (sizes[i] > -1) {
                    TableColumn column = columnModel.getColumn(i);
                    column.setMinWidth(sizes[i]);
                    column.setPreferredWidth(sizes[i]);
                    column.setMaxWidth(sizes[i] * 2);
                }
            }
        }
    }

    public static void renderClazz(JTable table, Class[] clazz) {
        TableColumnModel columnModel = table.getColumnModel();
        if (clazz != null && clazz.length <= columnModel.getColumnCount()) {
            for (Class clazz1 : clazz) {
            }
        }
    }

    /**
     * Each entry is a SwingConstants alignment, such as LEFT, CENTER or RIGHT, applied to the
     * column at the same index.
     */
    public static void renderAlign(JTable table, int[] align) {
        TableColumnModel columnModel = table.getColumnModel();
        if (align != null && align.length <= columnModel.getColumnCount()) {
            for (int i = 0; i < align.length; i++) {
                TableColumn column = columnModel.getColumn(i);
                DefaultTableCellRenderer cellRenderer = (DefaultTableCellRenderer) column.getCellRenderer();
                // A column with no renderer of its own gets a new DefaultTableCellRenderer, so the
                // alignment sticks to that column only.
                if (cellRenderer == null) {
                    cellRenderer = new DefaultTableCellRenderer();
                    column.setCellRenderer(cellRenderer);
                }
                cellRenderer.setHorizontalAlignment(align[i]);
            }
        }
    }
}
