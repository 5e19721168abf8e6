package br.zenrotec.core.util;

import java.util.Calendar;

/**
 * Data no padrão OLE Automation (dias desde 30/12/1899): o dia de hoje, sem a hora.
 */
public class OleDate {

	private final Calendar calendar;

	public OleDate() {
		calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
	}

	public Calendar getCalendar() {
		return calendar;
	}
}
