/*
 * Shows a bottom sheet for a video with a collect toggle and a report action. The collected state
 * is held in the companion's isCollect. show sets it before the popup is created, so initView can
 * pick the matching icon. Because it is companion state, all instances share the one flag. A tap
 * on either icon notifies the listener and then dismisses the sheet, and a collect tap also flips
 * the flag.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.view.View

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.meldaren.android.R

import kotlinx.android.synthetic.main.dialog_video_more.view.*

class DialogVideoMore(context: Context) : BottomPopupView(context), View.OnClickListener {
    private var mListener: DialogVideoMoreListener? = null

    companion object {
        fun show(
            context: Context,
            isCollect: Boolean
        ): DialogVideoMore {
            // The flag must be set before the view is built, because initView reads it during
            // onCreate.
            this.isCollect = isCollect
            val dialog = DialogVideoMore(context)
            XPopup.Builder(dialog.context)
                .enableDrag(true)
                .dismissOnTouchOutside(true)
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()
            return dialog
        }

        var isCollect = false
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_more
    }

    fun initView() {
        imgCollect.setOnClickListener(this)
        imgReport.setOnClickListener(this)
        if (isCollect) {
            imgCollect.setImageResource(R.drawable.ic_dialog_collect)
        } else {
            imgCollect.setImageResource(R.drawable.ic_dialog_un_collect)
        }
    }

    fun setDialogClickListener(listener: DialogVideoMoreListener) {
        mListener = listener
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgCollect -> {
                mListener?.collect()
                // The flag is flipped after collect() is called, so the listener sees the old
                // value. For example, if the sheet opens with true and the user taps, collect()
                // runs while the flag is still true, then the flag becomes false and the
                // un-collect icon is shown.
                isCollect = !isCollect
                if (isCollect){
                    imgCollect.setImageResource(R.drawable.ic_dialog_collect)
                }else{
                    imgCollect.setImageResource(R.drawable.ic_dialog_un_collect)
                }
            }
            R.id.imgReport -> mListener?.report()
        }
        // This runs for every click routed here, so the report tap closes the sheet too.
        dismiss()
    }

    interface DialogVideoMoreListener {
        fun report()
        fun collect()
    }
}
