/*
 * Shows a centered popup with a WeChat ID that the user can copy or close. The companion show
 * stores the ID in a companion field that all instances share, caps the popup width at 300dp and
 * shows it; tapping outside closes it. initView fills the ID label and routes both the close icon
 * and the copy text to onClick, which branches on the view id.
 */
package com.meldaren.android.dev.ui.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.util.StrUtils
import com.meldaren.android.dev.util.ToastWXUtils
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * 客服弹窗
 */
open class DialogCustomerService(context: Context) : CenterPopupView(context), View.OnClickListener {
    companion object {
        /**
         * Read both when the label is filled and when the user copies, so a later show call
         * changes what an already open popup copies.
         */
        var wechatNo = ""
        fun show(context: Context, wechatNo: String): DialogCustomerService {
            this.wechatNo = wechatNo
            val dialogCustomerService = DialogCustomerService(context)
            XPopup.Builder(dialogCustomerService.context).enableDrag(true)
                    .dismissOnTouchOutside(true)
                    .maxWidth(UIUtil.dip2px(context, 300.0))
                    .moveUpToKeyboard(false).asCustom(dialogCustomerService)
                    .show()
            return dialogCustomerService
        }
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.imgClose).setOnClickListener(this)
        findViewById<TextView>(R.id.tvCopy).setOnClickListener(this)
        findViewById<TextView>(R.id.tvWechatNo).text = "微信号：$wechatNo"
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_customer_service

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgClose -> {
                dismiss()
            }

            R.id.tvCopy -> {
                StrUtils.clip(context, wechatNo)
                ToastWXUtils.showCommonToast("复制成功")
                dismiss()
            }
        }
    }
}
