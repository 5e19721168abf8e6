/*
 * Shows address rows in six text columns: the base table model supplies row count, titles and
 * widths from the arrays set in the constructor, and getValueAt maps each column index to one
 * address field.
 */
package br.zenrotec.orcamento.client.services.televendas;

import br.zenrotec.orcamento.client.tablesmodel.SystemAbastractTable;
import br.zenrotec.vendaintegracao.ws.Logradouro;

import java.util.List;

/**
 * The addresses the televendas central answered (by CEP or by customer), to pick one.
 */
public class TableLogradouro extends SystemAbastractTable<Logradouro> {

    public TableLogradouro(List<Logradouro> dados) {
        super(dados);
        // Titles and widths must stay the same length and in the order of the getValueAt cases.
        columns = new String[]{"CEP", "LOGRADOURO", "NÚMERO", "BAIRRO", "CIDADE", "UF"};
        columnsSizes = new int[]{80, 300, 60, 150, 150, 30};
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        Logradouro obj = dados.get(rowIndex);
        switch (columnIndex) {
            case 0:
                return obj.getCep();
            case 1:
                // Joins two fields with one space; a null part shows as the word null.
                return obj.getDsTpLogra() + " " + obj.getDsCidLogra();
            case 2:
                return obj.getNumero();
            case 3:
                return obj.getBairro();
            case 4:
                return obj.getDsCid();
            case 5:
                return obj.getUf();
            default:
                throw new IndexOutOfBoundsException("getValueAt - A coluna com o indice:" + columnIndex + " nao existe!");
        }
    }
}
