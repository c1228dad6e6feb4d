/*
 * A dialog fragment that builds its views in code: a message with a percentage, a horizontal bar
 * and a stop text. The message lives in the arguments set by newInstance; progress and the stop
 * listener are plain fields. setProgress stores the value and updateViews writes it to whichever
 * views exist, so a call made while there is no view only updates the field and the next
 * onCreateView shows it.
 */
package com.meldaren.android.dev.ui.fragment.update

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Progress dialog shown while a video is published: the message with the percentage, a bar and a
 * stop button. It cannot be cancelled otherwise, so stopping always goes through the stop listener.
 */
class VideoWorkProgressFragment : DialogFragment() {

    private var progress = 0
    private var stopListener: View.OnClickListener? = null
    private var tvMessage: TextView? = null
    private var progressBar: ProgressBar? = null

    private val message: String
        get() = arguments?.getString(KEY_MESSAGE) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turns off both Back and outside taps.
        isCancelable = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 24dp converted to pixels with the screen density, e.g. 72 px at density 3.
        val padding = (24 * resources.displayMetrics.density).toInt()
        tvMessage = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
        }
        // The horizontal style gives a determinate bar; with max 100 the progress value is the
        // percentage itself.
        progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
        val tvStop = TextView(context).apply {
            text = "停止"
            gravity = Gravity.CENTER
            setPadding(0, padding / 2, 0, 0)
            // With no listener set, the tap does nothing.
            setOnClickListener { stopListener?.onClick(it) }
        }
        // Called before the views are returned, so a progress set earlier shows at once.
        updateViews()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(tvMessage)
            addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(tvStop, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    /**
     * Dropping the views makes updateViews skip them while no view exists; progress is kept in its
     * field.
     */
    override fun onDestroyView() {
        tvMessage = null
        progressBar = null
        super.onDestroyView()
    }

    /** Percent 0..100; may be set while the dialog is not showing. */
    fun setProgress(progress: Int) {
        this.progress = progress
        updateViews()
    }

    fun setOnClickStopListener(listener: View.OnClickListener) {
        stopListener = listener
    }

    private fun updateViews() {
        tvMessage?.text = "$message $progress%"
        progressBar?.progress = progress
    }

    companion object {
        private const val KEY_MESSAGE = "message"

        /**
         * The message goes into the arguments rather than a constructor, because the system
         * recreates fragments through the empty constructor and keeps the arguments.
         */
        fun newInstance(message: String): VideoWorkProgressFragment =
            VideoWorkProgressFragment().apply {
                arguments = Bundle().apply { putString(KEY_MESSAGE, message) }
            }
    }
}
