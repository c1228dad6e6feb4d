// Stand-in for the NCalendar library (not served by the Maven registry here): only what this app calls.
package com.necer.enumeration;

/** Why the calendar reports: first show, a tap, a month change, or a tap on another month's date. */
public enum DateChangeBehavior {
    INITIALIZE,
    CLICK,
    PAGE,
    CLICK_PAGE
}
