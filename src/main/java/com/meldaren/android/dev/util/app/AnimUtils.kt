/*
 * Starts animations on a view that never stop and returns the running animator, so the caller can
 * cancel it later.
 */
package com.meldaren.android.dev.util.app

import android.animation.ObjectAnimator
import android.view.View

object AnimUtils {
    fun showAudioLoadingAnim(view: View): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f)
        animator.duration = 2500
        // A repeat count of -1 means the animation repeats without end, restarting from 0° on
        // every cycle.
        animator.repeatCount = -1
        animator.start()
        return animator
    }

    fun showStarBlink(view: View): ObjectAnimator {
        // The view fades from opaque to invisible over one second, then jumps back to opaque and
        // fades again.
        val animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)
        animator.duration = 1000
        animator.repeatCount = -1
        animator.start()
        return animator
    }
}
