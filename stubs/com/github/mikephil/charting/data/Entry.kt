// Stand-in for MPAndroidChart (not served by the Maven registry here): only what this app calls.
package com.github.mikephil.charting.data

/** One point of a data set. */
open class Entry(var x: Float, var y: Float)
