/*
 * A centred popup that asks the user to accept or refuse an agreement, reports the choice to an
 * optional listener and then closes. Two text links open in-app web pages, and the body text
 * scrolls inside its own view. show hides the soft keyboard and then displays the popup. The
 * listener is cleared when the popup leaves the window.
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

/**
 * 用户协议
 */
class DialogAgreement (context: Context) : CenterPopupView(context){

    /**
     * initView runs after super.onCreate, once the layout from getImplLayoutId is in place, so its
     * findViewById lookups can resolve.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * This is usually set through setListener after show returns; the safe calls below ignore
     * clicks while it is null.
     */
    var mListener: DialogAgreementListener? = null

    fun setListener(listener: DialogAgreementListener) {
        mListener = listener
    }

    private fun initView() {
        // The listener is called before dismiss, so the callback runs while the popup is still
        // attached.
        findViewById<TextView>(R.id.tvAgree).setOnClickListener {
            mListener?.agree()
            dismiss()
        }
        findViewById<TextView>(R.id.tvDisAgree).setOnClickListener {
            mListener?.disAgree()
            dismiss()
        }
        findViewById<TextView>(R.id.tvServiceAgreement).setOnClickListener {
            WebActivity.start(context,"用户协议", WebUtil.URL_SERVICE_AGGREMENT)
        }
        findViewById<TextView>(R.id.tvPrivateAgreement).setOnClickListener {
            WebActivity.start(context,"隐私协议", WebUtil.URL_PRIVATE_AGGREMENT)
        }
        // ScrollingMovementMethod lets this TextView scroll its own text, so long content needs no
        // enclosing ScrollView.
        findViewById<TextView>(R.id.tvContent).apply {
            movementMethod = ScrollingMovementMethod.getInstance()
        }
    }

    /**
     * Dropping the listener here releases the caller's object once the popup is gone.
     */
    override fun onDetachedFromWindow() {
        mListener = null
        super.onDetachedFromWindow()
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_agreement

    interface DialogAgreementListener{
        fun disAgree()
        fun agree()
    }

    companion object{
        /**
         * Outside touches and dragging are disabled, so only the agree and disagree buttons close
         * the popup.
         */
        fun show(context: Activity): DialogAgreement {
            hideSoftKeyboard(context)
            val dialog = DialogAgreement(context)

            XPopup.Builder(dialog.context)
                .enableDrag(false)
                .dismissOnTouchOutside(false)
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()

            return dialog
        }
    }
}
