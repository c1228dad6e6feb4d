/*
 * Shows the in-progress stage of a tree deal as a full-screen XPopup dialog built from a nullable
 * TreeDealDialogEntity. It follows the same flow as the three-step dialog: the companion show()
 * displays it, the caller then sets a listener, and onCreate runs initView to fill texts, load the
 * tree image, start the star blink and wire clicks. The lost-days and lost-coin labels are always
 * hidden here. Both the close icon and the commit button report dialogClose before dismissing.
 * Detaching cancels the animation and clears the listener.
 */
package com.meldaren.android.dev.ui.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.TreeDealDialogEntity
import com.meldaren.android.dev.util.app.AnimUtils

import me.bzcoder.easyglide.EasyGlide

import net.lucode.hackware.magicindicator.buildins.UIUtil

class DialogHomeTreeTwoStep(context: Context, private val treeDealDialogInfo: TreeDealDialogEntity?) :
    FullScreenPopupView(context) {
    /**
     * Set after show() returns; safe calls make clicks harmless before it is set or after detach.
     */
    var mListener : DialogHomeTreeTwoStepListener? = null
    fun setListener(listener: DialogHomeTreeTwoStepListener){
        this.mListener = listener
    }
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        findViewById<TextView>(R.id.tvTitleOne).text = treeDealDialogInfo?.title
        findViewById<TextView>(R.id.tvTitleTwo).text = treeDealDialogInfo?.incomeInfo
        findViewById<TextView>(R.id.tvTitle).text = treeDealDialogInfo?.treeCompleteName

        EasyGlide.loadImage(findViewById<ImageView>(R.id.imgTree),context,treeDealDialogInfo?.treeImg);
        // Hidden with INVISIBLE rather than GONE, so the step rows keep the same spacing as the
        // three-step layout.
        findViewById<TextView>(R.id.tvStepTwoDescTwo).visibility = View.INVISIBLE
        findViewById<TextView>(R.id.tvStepThreeDescTwo).visibility = View.INVISIBLE
        // Uses needCompleteDays rather than the user's completed days; a null entity renders the
        // text null inside the label.
        findViewById<TextView>(R.id.tvStepTwoDesc).text = "连续打卡${treeDealDialogInfo?.needCompleteDays}天"
        findViewById<TextView>(R.id.tvStepThreeDesc).text = "入账${treeDealDialogInfo?.closeIncomeValue}M币"
        findViewById<TextView>(R.id.btnCommit).text = "立即打卡 完成约定"

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            // Unlike the three-step dialog, the callback fires before dismiss here.
            mListener?.dialogClose()
            dismiss()
        }
        findViewById<TextView>(R.id.btnCommit).setOnClickListener {
            // The commit button gives the listener no separate signal, so a caller cannot tell it
            // from the close icon.
            mListener?.dialogClose()
            dismiss()
        }
        anim = AnimUtils.showStarBlink(findViewById<ConstraintLayout>(R.id.viewDialogStar))
    }

    var  anim: ObjectAnimator? = null


    override fun doAfterDismiss() {
        super.doAfterDismiss()
    }
    /**
     * Cancel stops the blink animator once the view is gone, and dropping the listener frees the
     * caller.
     */
    override fun onDetachedFromWindow() {
        anim?.cancel()
        mListener = null
        super.onDetachedFromWindow()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tree_harvest_two_step
    }

    companion object{
        /**
         * Returns the dialog so setListener can follow; the 375 dp width cap and disabled
         * outside-touch match the three-step dialog.
         */
        fun show(context: Context,  treeDealDialogInfo: TreeDealDialogEntity?): DialogHomeTreeTwoStep {
            val dialog = DialogHomeTreeTwoStep(context, treeDealDialogInfo)
            XPopup.Builder(dialog.context)
                .enableDrag(false)
                .maxWidth(UIUtil.dip2px(context,375.0))
                .hasShadowBg(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(false)
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()
            return dialog
        }
    }
    interface DialogHomeTreeTwoStepListener{
        fun dialogClose();
    }
}
