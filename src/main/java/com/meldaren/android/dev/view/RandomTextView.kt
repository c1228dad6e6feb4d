package com.meldaren.android.dev.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.random.Random

/**
 * A number that rolls into place: after start() every digit of the current text counts up, each
 * at its own speed (setNumSpeeds), until it stops on its real value.
 */
class RandomTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var target = ""
    // frames each digit rolls before it stops
    private var speeds = IntArray(0)
    private var frame = 0
    // text last written by a roll that is still running
    private var lastShown: String? = null

    private val roll = object : Runnable {
        override fun run() {
            frame++
            var rolling = false
            val shown = StringBuilder()
            target.forEachIndexed { i, c ->
                if (c.isDigit() && i < speeds.size && frame < speeds[i]) {
                    rolling = true
                    shown.append((c - '0' + speeds[i] - frame) % 10)
                } else {
                    shown.append(c)
                }
            }
            text = shown
            lastShown = if (rolling) shown.toString() else null
            if (rolling) postDelayed(this, FRAME_MS)
        }
    }

    fun setNumSpeeds() {
        speeds = IntArray(text.length) { Random.nextInt(10, 30) }
    }

    fun start() {
        removeCallbacks(roll)
        if (text.toString() != lastShown) target = text.toString()
        if (speeds.size != target.length) setNumSpeeds()
        frame = 0
        post(roll)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(roll)
        super.onDetachedFromWindow()
    }

    companion object {
        private const val FRAME_MS = 50L
    }
}
