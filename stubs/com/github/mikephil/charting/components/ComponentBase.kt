// Stand-in for MPAndroidChart (not served by the Maven registry here): only what this app calls.
package com.github.mikephil.charting.components

import android.graphics.Color

/** Common settings of chart parts. Offsets and text size are in dp. */
abstract class ComponentBase {
    var isEnabled = true
    var xOffset = 5f
    var yOffset = 5f
    var textSize = 10f
    var textColor = Color.BLACK
}
