// Stand-in for the NCalendar library (not served by the Maven registry here): only what this app calls.
package com.necer.calendar;

import com.necer.enumeration.CheckModel;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.painter.CalendarPainter;

public interface ICalendar {
    void setCheckMode(CheckModel checkModel);

    void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener);

    void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener onCalendarMultipleChangedListener);

    void setCalendarPainter(CalendarPainter calendarPainter);

    /** Redraws with the painter's current data. */
    void notifyCalendar();

    void toLastPager();

    void toNextPager();
}
