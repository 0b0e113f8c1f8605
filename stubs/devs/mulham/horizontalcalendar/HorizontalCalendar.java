/*
 * Small replacement of the horizontal calendar library, which no registry here serves: it fills
 * the container with a scrolling row of one cell per day from the start to the end date, today
 * selected; tapping a cell selects that day and reports it to the listener.
 */
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Clears the container, then adds one cell per day from startDate to endDate, both taken at local
 * midnight and labelled in Spanish as weekday over day and month; an end before the start gives no
 * cells, and a null date throws. The index selected marks today's cell or stays -1 when today is
 * outside the range, and getSelectedDate then returns the current moment rather than a midnight.
 * Taps recolour the cells and report the date and position.
 */
public class HorizontalCalendar {

    private final List<Date> dates = new ArrayList<>();
    private final List<TextView> cells = new ArrayList<>();
    private HorizontalCalendarListener listener;
    private int selected = -1;

    private HorizontalCalendar(Builder builder) {
        ViewGroup container = (ViewGroup) builder.activity.findViewById(builder.containerId);
        container.removeAllViews();
        HorizontalScrollView scroll = new HorizontalScrollView(builder.activity);
        LinearLayout row = new LinearLayout(builder.activity);
        scroll.addView(row);
        container.addView(scroll);

        SimpleDateFormat format = new SimpleDateFormat("EEE\nd MMM", new Locale("ES"));
        Calendar day = dayOf(builder.startDate);
        Calendar end = dayOf(builder.endDate);
        Calendar today = dayOf(new Date());
        while (!day.after(end)) {
            final int position = dates.size();
            TextView cell = new TextView(builder.activity);
            cell.setText(format.format(day.getTime()));
            cell.setPadding(24, 16, 24, 16);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (listener != null) {
                        listener.onDateSelected(getSelectedDate(), position);
                    }
                }
            });
            if (day.equals(today)) {
                selected = position;
            }
            dates.add(day.getTime());
            cells.add(cell);
            row.addView(cell);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        select(selected);
    }

    private static Calendar dayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private void select(int position) {
        selected = position;
        for (int i = 0; i < cells.size(); i++) {
            cells.get(i).setBackgroundColor(i == position ? Color.rgb(0x1E, 0x88, 0xE5) : Color.TRANSPARENT);
            cells.get(i).setTextColor(i == position ? Color.WHITE : Color.DKGRAY);
        }
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        this.listener = listener;
    }

    /** The selected day, or today when no day of the range is selected. */
    public Date getSelectedDate() {
        return selected >= 0 ? dates.get(selected) : new Date();
    }

    public static class Builder {
        private final Activity activity;
        private final int containerId;
        private Date startDate;
        private Date endDate;

        public Builder(Activity activity, int containerId) {
            this.activity = activity;
            this.containerId = containerId;
        }

        public Builder startDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder endDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public HorizontalCalendar build() {
            return new HorizontalCalendar(this);
        }
    }
}
