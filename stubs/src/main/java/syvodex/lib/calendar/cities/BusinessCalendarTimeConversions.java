package syvodex.lib.calendar.cities;

import java.util.Calendar;
import java.util.Date;

import syvodex.lib.calendar.BusinessCalendar;

/**
 * Stand-in for the maker's calendar library: turns two dates into a year fraction of 252 business
 * days a year.
 */
public class BusinessCalendarTimeConversions {

  /**
   * Counts the calendar's business days after start up to and including end, in years of 252
   * business days.
   */
  public static double yearsBetweenAsDouble(Date start, Date end, BusinessCalendar calendar) {
    Calendar day = Calendar.getInstance();
    day.setTime(start);
    day.add(Calendar.DATE, 1);
    int businessDays = 0;
    while (!day.getTime().after(end)) {
      if (calendar.isBusinessDay(day.getTime())) {
        businessDays++;
      }
      day.add(Calendar.DATE, 1);
    }
    return businessDays / 252.0;
  }
}
