/* Part of the small replacement of the horizontal calendar library: see HorizontalCalendar. */
package devs.mulham.horizontalcalendar;

import java.util.Date;

public abstract class HorizontalCalendarListener {

    public abstract void onDateSelected(Date date, int position);
}
