/*
 * Shows a custom toast built from one shared layout, and keeps the last toast in a single field so
 * each new message cancels the one before it. Each of the three working methods follows the same
 * steps: skip empty text, inflate the layout through the application instance's inflater, set the
 * text, cancel any earlier toast, then build and show a new one with the chosen duration. The
 * Context-taking overload forwards to the nullable-string version.
 */
package com.meldaren.android.dev.util

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.meldaren.android.R
import com.meldaren.android.dev.App

object ToastWXUtils {

    /**
     * Holds the toast shown most recently, so the next call can cancel it before replacing it.
     */
    private var toast: Toast? = null


    /**
     * 系统只允许同时展示一个toast，每次展示都要cancel
     */
    fun showCommonToast(context: Context, toastText: String) {
        showCommonToast(toastText)
    }

    /**
     * 系统只允许同时展示一个toast，每次展示都要cancel
     *
     * @param toastText
     */
    fun showCommonToast(toastText: String?) {
        // TextUtils.isEmpty treats both null and "" as empty, so nothing is shown. Unlike the
        // other two methods, text made only of spaces still shows here.
        if (TextUtils.isEmpty(toastText)) {
            return
        }
        // The inflater comes from the application instance, and the layout is inflated with no
        // parent.
        val inflater = App.getInstance()!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

        val toastView = inflater!!.inflate(R.layout.toast_common, null)
        val toastTv = toastView.findViewById<TextView>(R.id.toastTvId)
        toastTv.text = toastText
        // Cancelling first dismisses any toast still visible or queued, so the new text appears at
        // once and does not wait behind the old one.
        if (toast != null) {
            toast!!.cancel()
        }
        toast = Toast(App.getInstance())
        toast!!.view = toastView
        toast!!.duration = Toast.LENGTH_SHORT

        toast!!.show()

    }

    /**
     * 系统只允许同时展示一个toast，每次展示都要cancel
     *
     * @param toastText
     */
    fun showCommonToast(toastText: String, isLong: Boolean) {
        // Trimming every character up to ' ' strips spaces and control characters from both ends,
        // so "  \n" counts as empty and returns here.
        if (TextUtils.isEmpty(toastText.trim { it <= ' ' })) {
            return
        }
        val inflater = App.getInstance()!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

        val toastView = inflater!!.inflate(R.layout.toast_common, null)
        val toastTV = toastView.findViewById<TextView>(R.id.toastTvId)
        toastTV.text = toastText
        if (toast != null) {
            toast!!.cancel()
        }
        toast = Toast(App.getInstance())
        toast!!.view = toastView
        // isLong picks LENGTH_LONG; otherwise the toast is short.
        toast!!.duration = if (isLong) Toast.LENGTH_LONG else Toast.LENGTH_SHORT

        toast!!.show()

    }

    /**
     * 系统只允许同时展示一个toast，每次展示都要cancel
     *
     * @param toastText
     */
    fun showLongToast(toastText: String) {
        // Whitespace-only text is skipped here, in the same way as in the two-argument overload.
        if (TextUtils.isEmpty(toastText.trim { it <= ' ' })) {
            return
        }
        val inflater = App.getInstance()!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

        val toastView = inflater!!.inflate(R.layout.toast_common, null)
        val toastTV = toastView.findViewById<TextView>(R.id.toastTvId)
        toastTV.text = toastText
        if (toast != null) {
            toast!!.cancel()
        }
        toast = Toast(App.getInstance())
        toast!!.view = toastView
        toast!!.duration = Toast.LENGTH_LONG

        toast!!.show()

    }
}
