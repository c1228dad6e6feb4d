/*
 * Shows a centered info popup with a title, a subtitle and two titled content sections, closed by
 * its one button. Like DialogWhatOne, it keeps the texts in companion fields. show assigns them
 * before it creates the popup, and initView copies them into the views during onCreate. The popup
 * therefore displays the values from the latest show call.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.meldaren.android.R

import kotlinx.android.synthetic.main.dialog_what_two.view.*

import net.lucode.hackware.magicindicator.buildins.UIUtil

open class DialogWhatTwo constructor(
    context: Context
) : CenterPopupView(context) {

    /**
     * These fields are shared by every instance. They hold what the next created popup will
     * display until show overwrites them.
     */
    companion object {
        var content: String = "确认内容"
        var title: String = ""
        var subTitle: String = ""
        var contentOneTitle: String = ""
        var contentOne: String = ""
        var contentTwoTitle: String = ""
        var contentTwo: String = ""

        /**
         * The parameters are written to the companion fields first, then the popup is built. This
         * order is what lets onCreate see the new text.
         */
        fun show(
            context: Context,
            outSideHide: Boolean,
            title: String,
            subTitle: String,
            contentOneTitle: String,
            contentOne: String,
            contentTwoTitle: String,
            contentTwo: String

        ): DialogWhatTwo {
            this.content = content
            this.title = title
            this.subTitle = subTitle
            this.contentOneTitle = contentOneTitle
            this.contentOne = contentOne
            this.contentTwoTitle = contentTwoTitle
            this.contentTwo = contentTwo
            val dialog = DialogWhatTwo(context)
            // The width is capped at 335dp, and a tap outside dismisses the popup only when
            // outSideHide is true.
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
        return R.layout.dialog_what_two
    }

    /**
     * Each companion field is mapped to its own text view. The button only dismisses the popup and
     * reports nothing back.
     */
    private fun initView() {
        tvTitle.text = title
        tvSubTitle.text = subTitle
        tvContentTitleOne.text = contentOneTitle
        tvContentOne.text = contentOne
        tvContentTitleTwo.text = contentTwoTitle
        tvContentTwo.text = contentTwo
        tvKnow.setOnClickListener {
            dismiss()
        }
    }
}
