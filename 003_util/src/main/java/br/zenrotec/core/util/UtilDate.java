package br.zenrotec.core.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Conversões de data.
 */
public final class UtilDate {

	private UtilDate() {
	}

	/** A data do calendário como XMLGregorianCalendar (para os serviços web). */
	public static XMLGregorianCalendar toXMLGregorianCalendar(Calendar calendario) {
		GregorianCalendar gregoriano = new GregorianCalendar(calendario.getTimeZone());
		gregoriano.setTimeInMillis(calendario.getTimeInMillis());
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(gregoriano);
		} catch (DatatypeConfigurationException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
