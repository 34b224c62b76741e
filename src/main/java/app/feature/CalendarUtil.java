package app.feature;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class CalendarUtil {

    /**
     * Mutates and returns the same calendar. HOUR_OF_DAY, HOUR and AM_PM are cleared so that no
     * hour field survives (an afternoon would otherwise resolve to noon).
     */
    public static GregorianCalendar clearTimeFields(GregorianCalendar date) {
        date.clear(Calendar.HOUR_OF_DAY);
        date.clear(Calendar.HOUR);
        date.clear(Calendar.AM_PM);
        date.clear(Calendar.MINUTE);
        date.clear(Calendar.SECOND);
        date.clear(Calendar.MILLISECOND);
        return date;
    }

    /**
     * Compares dates in the default time zone, so 23:59 and 00:01 of the next day give false.
     */
    public static boolean isSameDay(long srcMillis, long dstMillis) {
        Calendar srcCal = Calendar.getInstance();
        Calendar dstCal = Calendar.getInstance();
        srcCal.setTimeInMillis(srcMillis);
        dstCal.setTimeInMillis(dstMillis);
        if (srcCal.get(Calendar.YEAR) == dstCal.get(Calendar.YEAR)
                && srcCal.get(Calendar.MONTH) == dstCal.get(Calendar.MONTH)
                && srcCal.get(Calendar.DAY_OF_MONTH) == dstCal.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }
        return false;
    }
}
