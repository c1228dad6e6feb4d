/*
 * Shows a centered confirm/cancel popup whose title, body and button labels live in companion
 * fields shared by every instance. Each multi-argument show writes those fields and then calls the
 * one-argument show, which builds the popup through XPopup. The fields are only read later, when
 * onCreate runs initView, so they must be set before show, and every dialog shows whatever values
 * the companion holds at that moment. A DialogClickListener can be attached after show returns;
 * only the positive button calls it.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.meldaren.android.R

open class DialogTitleSelect(context: Context) : CenterPopupView(context) {

    /**
     * Set to null in both dismiss and onDetachedFromWindow, so a listener serves one showing at
     * most.
     */
    private var dialogClickListener: DialogClickListener? = null

    interface DialogClickListener{
        fun positiveClick()
    }

    companion object {
        var title:String = "确认"
        var content:String = "确认内容"
        var sureString:String = "确认"
        var cancelString:String = "取消"
        /**
         * Uses whatever title, content and labels earlier calls left in the companion. Dragging is
         * on, outside taps do not dismiss, and the popup is shifted 60dp vertically.
         */
        fun show(context: Context): DialogTitleSelect {
            val dialog = DialogTitleSelect(context)
            XPopup.Builder(dialog.context)
                .enableDrag(true)
                .dismissOnTouchOutside(false)
                .offsetY(XPopupUtils.dp2px(dialog.context,60f))
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()
            return dialog
        }

        /**
         * Resets both button labels to their defaults, so custom labels from an earlier four- or
         * five-argument call do not carry over.
         */
        fun show(context: Context,title:String,content:String):DialogTitleSelect{
            sureString="确认"
            cancelString="取消"
            Companion.title = title
            Companion.content = content
            return show(context)
        }

        /**
         * Keeps the default cancel label but applies the given positive label.
         */
        fun show(context: Context,title:String,content:String,sureString:String):DialogTitleSelect{
            cancelString="取消"
            Companion.sureString = sureString
            Companion.title = title
            Companion.content = content
            return show(context)
        }

        fun show(context: Context,title:String,content:String,sureString:String,cancelString:String):DialogTitleSelect{
            Companion.cancelString = cancelString
            Companion.sureString = sureString
            Companion.title = title
            Companion.content = content
            return show(context)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_title_select
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun initView(){

        if(contentView==null)return
        // An empty label falls back to a fixed text, so neither button is ever blank.
        if(sureString.isEmpty()){
            findViewById<TextView>(R.id.tvPositive).text="确定"
        }else{
            findViewById<TextView>(R.id.tvPositive).text= sureString
        }
        if(cancelString.isEmpty()){
            findViewById<TextView>(R.id.tvNegative).text="取消"
        } else{
            findViewById<TextView>(R.id.tvNegative).text= cancelString
        }

        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvDialogContent).text = content


        // positiveClick runs before dismiss because dismiss sets the listener to null.
        findViewById<TextView>(R.id.tvPositive).setOnClickListener {
            dialogClickListener?.positiveClick()
            dismiss()
        }
        findViewById<TextView>(R.id.tvNegative).setOnClickListener {
            dismiss()
        }

    }

    override fun dismiss() {
        super.dismiss()
        dialogClickListener = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dialogClickListener = null
    }

    fun setDialogClickListener(dialogClickListener: DialogClickListener){
        this.dialogClickListener = dialogClickListener
    }
}
