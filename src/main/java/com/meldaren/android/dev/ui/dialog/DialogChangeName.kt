/*
 * Shows a centered popup where the user types a new user name and then confirms or cancels. Here
 * the caller builds the instance, optionally passing the listener, and hands it to the companion
 * show, which only configures XPopup and displays it. onCreate wires both buttons. Confirm checks
 * the length of the typed text; if the check passes, it closes the popup and passes the text to
 * the listener. Cancel just closes the popup.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.widget.EditText
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.meldaren.android.R
import com.meldaren.android.dev.util.ToastWXUtils

/**
 * 修改用户名弹窗
 */
open class DialogChangeName : CenterPopupView {
    private var dialogClickListener: DialogClickListener? = null
    var sureString = "确认"
    var content: String = "确认内容"

    constructor(context: Context) : super(context)
    constructor(context: Context, dialogClickListener: DialogClickListener) : super(context) {
        this.dialogClickListener = dialogClickListener
    }

    companion object {
        fun show(context: Context, outSideHide: Boolean, dialog: DialogChangeName) {
            val builder = XPopup.Builder(context)
                    .enableDrag(true)
                    .dismissOnTouchOutside(outSideHide)
                    .offsetY(XPopupUtils.dp2px(context, 60f))
                    .moveUpToKeyboard(true)

            dialog.apply {
                builder
                        .asCustom(this)
                        .show()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvPositive).setOnClickListener {
            val s = findViewById<EditText>(R.id.edtNameInput).text.toString()
            // Length counts characters exactly as typed, with no trimming. "" or "a" is rejected
            // with a toast and the popup stays open, while "ab" or two spaces pass.
            if (s.length < 2) {
                ToastWXUtils.showCommonToast("用户名长度必须大于2")
                return@setOnClickListener
            }
            dismiss()
            dialogClickListener?.positiveClick(findViewById<EditText>(R.id.edtNameInput).text.toString())
        }
        findViewById<TextView>(R.id.tvNegative).setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_change_name
    }

    fun setDialogClickListener(dialogClickListener: DialogClickListener) {
        this.dialogClickListener = dialogClickListener
    }

    interface DialogClickListener {
        fun positiveClick(name: String)
    }
}
