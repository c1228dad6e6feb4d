/*
 * Shows a centered popup with a cancel button and a buy-course button, and forwards only the
 * buy-course choice to a listener. The companion's show builds and displays the popup, and the
 * caller attaches the listener on the returned instance. onCreate routes both buttons to this
 * class's onClick, which picks the action by view id. Either button closes the popup.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.meldaren.android.R

class DialogNoMB(context: Context) : CenterPopupView(context), View.OnClickListener {
    /**
     * Nothing in this class clears this reference, so it stays set after dismissal until it is
     * replaced.
     */
    var mListener: DialogNoMBListener? = null

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun setDialogMBListener(listener: DialogNoMBListener) {
        this.mListener = listener
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tvBuyCourse).setOnClickListener(this)

    }


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_no_mb
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvBuyCourse -> {
                // With no listener set, the button only closes the popup.
                mListener?.toBuyCourse()
                dismiss()
            }
            R.id.tvCancel -> {
                dismiss()
            }
        }
    }

    companion object {
        fun show(
            context: Context
        ): DialogNoMB {
            // Unlike the other popups here, this one is not moved up for the soft keyboard.
            val dialog = DialogNoMB(context)
            (XPopup.Builder(dialog.context)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .moveUpToKeyboard(false)
                .asCustom(dialog))
                .show()
            return dialog
        }
    }

    interface DialogNoMBListener {
        fun toBuyCourse()
    }
}
