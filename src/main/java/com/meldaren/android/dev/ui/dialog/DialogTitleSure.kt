/*
 * Shows a centered single-button notice whose title, body and positive label are held in companion
 * fields shared by all instances. Both public show overloads store their arguments there and
 * delegate to showWith. showWith creates the dialog, stores the content and displays it via
 * XPopup, and onCreate later reads the fields in initView. The optional DialogClickListener is
 * called only by the positive button and is cleared on dismiss or detach.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.meldaren.android.R

open class DialogTitleSure(context: Context) : CenterPopupView(context) {

    private var dialogClickListener: DialogClickListener? = null
    interface DialogClickListener{
        fun positiveClick()
    }

    /**
     * Shared companion state. show(context, content) sets content and restores the default
     * title and sureString before showing.
     */
    companion object {
        var title:String = "确认"
        var content:String = "确认内容"
        var sureString:String = "确认"
        fun show(context: Context,content: String):DialogTitleSure{
            title = "确认"
            sureString = "确认"
            return showWith(context,content)
        }

        /**
         * Every show goes through here, so the content argument always replaces the stored
         * content. Title and sureString stay as the caller left them in the companion.
         */
        private fun showWith(context: Context,content: String):DialogTitleSure{
            val dialog = DialogTitleSure(context)
            Companion.content = content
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
         * Does not restore defaults, so the given title and label stay in the companion until the
         * next show call replaces them.
         */
        fun show(context: Context,title:String,content:String,sureString:String):DialogTitleSure{
            Companion.sureString = sureString
            Companion.title = title
            Companion.content = content
            return showWith(context,content)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_title_sure
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView(){

        // An empty label falls back to a fixed text, so the only button is never blank.
        if(sureString.isEmpty()){
            findViewById<TextView>(R.id.tvPositive).text="确定"
        }else{
            findViewById<TextView>(R.id.tvPositive).text= sureString
        }
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvDialogContent).text = content

        // The listener is called before dismiss because dismiss clears it.
        findViewById<TextView>(R.id.tvPositive).setOnClickListener {
            dialogClickListener?.positiveClick()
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
