/*
 * Shows a centered info popup with a title, body text and one button that closes it. Values arrive
 * through the constructor and are kept per instance. initView reads them when the popup is
 * created, and the body alignment comes from the given gravity.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.view.Gravity

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.meldaren.android.R

import kotlinx.android.synthetic.main.dialog_what.view.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * The default for content applies only when the class is constructed directly, because show always
 * passes a value. gravity takes a Gravity constant.
 */
open class DialogWhat(
    context: Context,
    var content: String = "确认内容",
    var title: String,
    var gravity: Int = Gravity.START
) : CenterPopupView(context) {

    companion object {
        fun show(
            context: Context,
            outSideHide: Boolean,
            title: String,
            content: String,
            gravity: Int = Gravity.START
        ): DialogWhat {
            val dialog = DialogWhat(context, content, title, gravity)
            // The width is capped at 335dp, and outSideHide decides whether a tap outside
            // dismisses the popup.
            XPopup.Builder(context)
                .enableDrag(false)
                .maxWidth(UIUtil.dip2px(context, 335.0))
                .dismissOnTouchOutside(outSideHide)
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()
            return dialog
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_what
    }

    private fun initView() {
        tvTitle.text = title
        tvContext.text = content
        // Only the body text takes the given gravity, while the title keeps the alignment set in
        // the layout.
        tvContext.gravity = gravity
        tvKnow.setOnClickListener {
            dismiss()
        }
    }
}
