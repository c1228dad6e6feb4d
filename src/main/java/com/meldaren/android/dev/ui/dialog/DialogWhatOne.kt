/*
 * Shows a centered info popup with a title and two body paragraphs, closed by its one button. The
 * texts are held in companion fields rather than per instance. show writes them before it creates
 * the popup, and initView reads them in onCreate, so the popup shows the values from the most
 * recent show call.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.meldaren.android.R

import kotlinx.android.synthetic.main.dialog_what_one.view.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

open class DialogWhatOne constructor(
    context: Context
) : CenterPopupView(context) {

    /**
     * These fields are shared by every instance. A popup built without show displays whatever was
     * stored last, or the defaults.
     */
    companion object {
        var title: String = ""
        var contentOne: String = "确认内容"
        var contentTwo: String = "确认内容"

        fun show(
            context: Context,
            outSideHide: Boolean,
            title: String,
            contentOne: String,
            contentTwo: String

        ): DialogWhatOne {
            // The fields must be assigned before the dialog is constructed and shown, because its
            // onCreate reads them.
            this.contentOne = contentOne
            this.contentTwo = contentTwo
            this.title = title
            val dialog = DialogWhatOne(context)
            // The width is capped at 335dp, and outSideHide controls dismissal on an outside tap.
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
        return R.layout.dialog_what_one
    }

    private fun initView() {
        tvTitle.text = title
        tvContentOne.text = contentOne
        tvContentTwo.text = contentTwo
        tvKnow.setOnClickListener {
            dismiss()
        }
    }
}
