package com.meldaren.android.dev.view.cake

/**
 * One pie slice: its value, its label (marker), its share as text (pecent) and its colour.
 */
class PieceDataHolder(
    var value: Int,
    var marker: String,
    var pecent: String,
    var color: Int
)
