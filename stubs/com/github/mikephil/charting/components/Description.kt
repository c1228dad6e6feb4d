// Stand-in for MPAndroidChart (not served by the Maven registry here): only what this app calls.
package com.github.mikephil.charting.components

/** The chart's description text; this stand-in does not draw it. */
class Description : ComponentBase()
