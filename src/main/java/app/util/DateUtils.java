/*
 * Tells whether a millisecond timestamp falls on the current calendar day in the default time
 * zone.
 */
package app.util;

import java.util.Calendar;

public class DateUtils {
   /**
    * @param time 毫秒时间戳
    */
   public static boolean isSameDay(long time) {
      // Zero and negative timestamps count as not today.
      if (time <= 0) {
         return false;
      }
      Calendar now = Calendar.getInstance();
      Calendar other = Calendar.getInstance();
      other.setTimeInMillis(time);
      return other.get(Calendar.YEAR) == now.get(Calendar.YEAR)
         && other.get(Calendar.MONTH) == now.get(Calendar.MONTH)
         && other.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH);
   }
}
