// Stand-in for the NCalendar library (not served by the Maven registry here): only what this app calls.
package com.necer.listener;

import com.necer.calendar.BaseCalendar;
import com.necer.enumeration.DateChangeBehavior;

import org.joda.time.LocalDate;

import java.util.List;

/** MULTIPLE mode: the shown month, its checked dates and all checked dates. */
public interface OnCalendarMultipleChangedListener {
    void onCalendarChange(BaseCalendar baseCalendar, int year, int month,
                          List<LocalDate> currPagerCheckedList, List<LocalDate> totalCheckedList,
                          DateChangeBehavior dateChangeBehavior);
}
