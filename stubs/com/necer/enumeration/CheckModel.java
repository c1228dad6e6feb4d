// Stand-in for the NCalendar library (not served by the Maven registry here): only what this app calls.
package com.necer.enumeration;

/** SINGLE_DEFAULT_CHECKED: one date, a default one checked on each month; MULTIPLE: any dates toggle. */
public enum CheckModel {
    SINGLE_DEFAULT_CHECKED,
    MULTIPLE
}
