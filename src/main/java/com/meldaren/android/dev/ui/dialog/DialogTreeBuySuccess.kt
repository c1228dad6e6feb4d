/*
 * Shows a size-capped centered popup with no shadow background that closes only through its
 * buttons. It offers agree and decline choices plus two links that open agreement pages in
 * WebActivity. The static show hides the soft keyboard first, then displays the popup and returns
 * it so the caller can attach a DialogAgreementListener. Both choice buttons notify the listener
 * and then dismiss; the listener is dropped when the view detaches.
 */
package com.meldaren.android.dev.ui.dialog

import android.app.Activity
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.hideSoftKeyboard
import com.meldaren.android.dev.ui.activity.WebActivity
import com.meldaren.android.dev.util.app.WebUtil

import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * @desc : 购买成功
 */
class DialogTreeBuySuccess(context: Context) : CenterPopupView(context) {


    companion object {
        fun show(context: Activity): DialogTreeBuySuccess {
            // The popup does not move up for an open keyboard because moveUpToKeyboard is false,
            // so the keyboard is closed beforehand.
            context.hideSoftKeyboard()
            return DialogTreeBuySuccess(context).run {
                XPopup.Builder(context)
                    .enableDrag(false)
                    .maxWidth(UIUtil.dip2px(context, 375.0))
                    .maxHeight(UIUtil.dip2px(context, 812.0))
                    .hasShadowBg(false)
                    .dismissOnTouchOutside(false)
                    .moveUpToKeyboard(false)
                    .asCustom(this)
                    .show()
                this
            }
        }
    }

    interface DialogAgreementListener {
        fun agree()
        fun disAgree()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * Clicks read this at click time, so a listener set after show returns still receives the
     * callbacks. It is nulled on detach.
     */
    var mListener: DialogAgreementListener? = null
    fun setListener(listener: DialogAgreementListener) {
        mListener = listener
    }



    private fun initView() {
        findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            mListener?.agree()
            dismiss()

        }
        findViewById<TextView>(R.id.tvDisAgree).setOnClickListener {
            mListener?.disAgree()
            dismiss()

        }
        // The link buttons do not dismiss, so the popup is still there when the user comes back
        // from the web page.
        findViewById<TextView>(R.id.tvServiceAgreement).setOnClickListener {
            WebActivity.start(
                context,
                "用户协议",
                WebUtil.URL_SERVICE_AGGREMENT
            )

        }
        findViewById<TextView>(R.id.tvPrivateAgreement).setOnClickListener {
            WebActivity.start(
                context,
                "隐私协议",
                WebUtil.URL_PRIVATE_AGGREMENT
            )

        }

        // Lets the body text scroll inside its TextView when it is taller than the view.
        findViewById<TextView>(R.id.tvContent).movementMethod = ScrollingMovementMethod.getInstance()

    }

    override fun onDetachedFromWindow() {
        mListener = null
        super.onDetachedFromWindow()
    }



    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tree_harvest_two_step
    }
}
