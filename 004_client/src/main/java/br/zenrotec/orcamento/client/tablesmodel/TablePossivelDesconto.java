/*
 * Table model that shows a list of ProdutoDesconto rows as four columns: discount description,
 * table price, cost price and discount percentage. Each numeric cell is rounded to two decimals
 * with HALF_EVEN.
 */
package br.zenrotec.orcamento.client.tablesmodel;

import br.zenrotec.orcamento.entidade.ProdutoDesconto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class TablePossivelDesconto extends SystemAbastractTable<ProdutoDesconto> {

    public TablePossivelDesconto() {
        this(new ArrayList<ProdutoDesconto>());
    }

    public TablePossivelDesconto(List<ProdutoDesconto> dados) {
        super(dados);
        // The header array and the width array run in parallel with one entry per column, and both
        // must stay in step with the switch cases below.
        columns = new String[]{"TIPO DE DESCONTO", "DE", "POR", "% DE DESC."};
        columnsSizes = new int[]{300, 80, 80,80};                
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return String.class;
            case 1:
                return BigDecimal.class;
            case 2:
                return BigDecimal.class;
            case 3:
                return BigDecimal.class;                
            default:
                throw new IndexOutOfBoundsException("getColumnClass - A coluna com o indice:" + columnIndex + " nao existe!");
        }
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        
        // rowIndex must lie within the inherited dados list, or the get call throws.
        ProdutoDesconto obj = dados.get(rowIndex);
        
        switch (columnIndex) {
            case 0:
                return obj.getDsTblDesc();
            case 1:
                // HALF_EVEN rounds a tie to the even neighbour: 12.345 becomes 12.34 and 12.355
                // becomes 12.36. A null value in any of these three fields throws here.
                return obj.getVlrTabela().setScale(2, RoundingMode.HALF_EVEN);
            case 2:
                return obj.getVlrCusto().setScale(2, RoundingMode.HALF_EVEN);
            case 3:
                return obj.getPercDesc().setScale(2, RoundingMode.HALF_EVEN);                
            default:
                throw new IndexOutOfBoundsException("getColumnClass - A coluna com o indice:" + columnIndex + " nao existe!");
        }
    }
}
