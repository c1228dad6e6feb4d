/*
 * Pairs a speed multiplier, 1.0f by default, with a selection flag.
 */
package com.meldaren.android.dev.data.model.bean

/**
 * A plain class, so equality goes by reference, not by field values.
 */
class SpeedEntity(
    var speedFloat: Float = 1.0f,
    var isSelected: Boolean = false
)
