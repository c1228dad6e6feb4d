/*
 * A centred XPopup dialog with a commit button and a close link. show() builds and displays it
 * with dragging, outside-tap dismissal and keyboard shifting turned off, and returns it so the
 * caller can attach a listener. The listener is dropped once the view leaves the window.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.meldaren.android.R

/**
 * First step of the daily tree check-in: the button reports toClickOneStep (the caller then
 * harvests the trees), the close link only dismisses.
 */
class DialogTreeSignOneStep(context: Context) : CenterPopupView(context) {
    var mListener: TreeSignOneStepListener? = null

    override fun onCreate() {
        super.onCreate()
        // The listener is called before dismiss, while it is still set.
        findViewById<TextView>(R.id.btnCommit).setOnClickListener {
            mListener?.toClickOneStep()
            dismiss()
        }
        findViewById<TextView>(R.id.tvClose).setOnClickListener {
            dismiss()
        }
    }

    fun setListener(listener: TreeSignOneStepListener) {
        mListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tree_sign_one_step
    }

    /**
     * Clearing the listener here stops a dismissed dialog from keeping its caller reachable.
     */
    override fun onDetachedFromWindow() {
        mListener = null
        super.onDetachedFromWindow()
    }

    companion object {
        fun show(context: Context): DialogTreeSignOneStep {
            val dialog = DialogTreeSignOneStep(context)
            XPopup.Builder(dialog.context)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()
            // A listener set on the returned dialog after show still works, because the button
            // reads mListener only when tapped.
            return dialog
        }
    }

    interface TreeSignOneStepListener {
        fun toClickOneStep()
    }
}
