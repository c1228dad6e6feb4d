// Stand-in for the NCalendar library (not served by the Maven registry here): only what this app calls.
package com.necer.calendar

import android.content.Context
import android.util.AttributeSet

/** The month calendar view (see BaseCalendar). */
class MonthCalendar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseCalendar(context, attrs)
