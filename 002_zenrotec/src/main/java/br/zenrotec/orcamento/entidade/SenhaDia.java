/*
 * Derives a short daily code from the current date. A day count and the day, month and year are
 * combined into two numbers plus one letter taken from a 36-character dictionary. The parity of
 * the day and of the month decides the arithmetic, the dictionary order and where the letter goes.
 */
package br.zenrotec.orcamento.entidade;

import br.zenrotec.core.util.OleDate;

import java.math.BigDecimal;
import java.util.Calendar;

public class SenhaDia {

    public static String getSenhaDia() {
        Calendar date = new OleDate().getCalendar();
        int data = (int) ((date.getTime().getTime() / (1000 * 60 * 60 * 24)) + 25569);

        int dia = date.get(Calendar.DAY_OF_MONTH);
        int mes = date.get(Calendar.MONTH) + 1;
        int ano = date.get(Calendar.YEAR);

        BigDecimal soma = new BigDecimal(data + (dia * mes));

        String dicion = "0123456789abcdefghijklmnopqrstuvwyxz";

        BigDecimal aux;

        if (dia % 2 == 0) {
            aux = new BigDecimal((ano - mes) + "" + mes + "" + dia);
            StringBuilder dicions = new StringBuilder(dicion);
            dicion = dicions.reverse().toString();
        } else {
            aux = new BigDecimal((ano - dia) + "" + mes + "" + ano);
        }

        // Takes one character at index dia + mes - 1. When that index is 36 or more, for example
        // day 30 in month 8, no letter is added.
        dicion = (dia + mes - 1) < 36 ? dicion.substring(dia + mes - 1, dia + mes) : "";

        if (mes % 2 == 0) {
            return Math.abs(soma.subtract(aux).intValue()) + dicion;
        }

        return dicion + Math.abs(soma.add(aux).intValue());
    }
}
