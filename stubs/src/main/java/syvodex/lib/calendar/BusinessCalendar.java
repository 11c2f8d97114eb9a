package syvodex.lib.calendar;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the maker's calendar library: a business calendar in which Saturday and Sunday are
 * the only days off.
 */
public class BusinessCalendar {

  public BusinessCalendar() {
  }

  public boolean isBusinessDay(Date day) {
    Calendar c = Calendar.getInstance();
    c.setTime(day);
    int weekDay = c.get(Calendar.DAY_OF_WEEK);
    return weekDay != Calendar.SATURDAY && weekDay != Calendar.SUNDAY;
  }
}
