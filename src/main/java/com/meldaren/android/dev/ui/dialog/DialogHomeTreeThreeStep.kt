/*
 * Shows the last stage of a tree deal as a full-screen XPopup dialog, filled from a nullable
 * TreeDealDialogEntity. The companion show() builds and displays the popup and returns it, so the
 * caller attaches a DialogHomeTreeThreeStepListener with setListener afterwards. When XPopup runs
 * onCreate, initView fills the texts and image, uses closeType to choose whether the lost-days and
 * lost-coin labels appear, and wires three click targets. Each target dismisses the dialog and
 * then fires one listener callback. On detach, the star animation is cancelled and the listener is
 * dropped.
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

class DialogHomeTreeThreeStep(context: Context, private val treeDealDialogInfo: TreeDealDialogEntity?) :
    FullScreenPopupView(context) {
    /**
     * Nullable because it is set only after show() returns, and cleared on detach; callbacks use
     * safe calls, so clicks with no listener just dismiss.
     */
    var mListener : DialogHomeTreeThreeStepListener? = null
    fun setListener(listener : DialogHomeTreeThreeStepListener){
        this.mListener = listener
    }
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        // If the entity is null these assignments pass null, which TextView shows as empty text.
        findViewById<TextView>(R.id.tvTitleOne).text = treeDealDialogInfo?.title
        findViewById<TextView>(R.id.tvTitleTwo).text = treeDealDialogInfo?.incomeInfo
        findViewById<TextView>(R.id.tvTitle).text = treeDealDialogInfo?.treeCompleteName
        EasyGlide.loadImage(findViewById<ImageView>(R.id.imgTree),context,treeDealDialogInfo?.treeImg);

        // String templates print a null value as the word null, so a missing entity or field shows
        // up literally inside these labels.
        findViewById<TextView>(R.id.tvStepTwoDesc).text = "连续打卡${treeDealDialogInfo?.userCompleteDays}天"
        findViewById<TextView>(R.id.tvStepThreeDesc).text = "${treeDealDialogInfo?.closeIncomeValue}M币"
        findViewById<TextView>(R.id.tvStepTwoDescTwo).text = "未打卡${treeDealDialogInfo?.lostCompleteDays}天"
        findViewById<TextView>(R.id.tvStepThreeDescTwo).text = "丢失${treeDealDialogInfo?.closeLostIncomeValue}M币"
        // 1 hides both lost labels with INVISIBLE, which keeps their space so the layout does not
        // shift; 2 and 3 show them; any other value, null included, leaves the visibility set in
        // the layout.
        when (treeDealDialogInfo?.closeType) {
            1 -> {
                findViewById<TextView>(R.id.tvStepTwoDescTwo).visibility = View.INVISIBLE
                findViewById<TextView>(R.id.tvStepThreeDescTwo).visibility = View.INVISIBLE
            }
            2 -> {
                findViewById<TextView>(R.id.tvStepTwoDescTwo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvStepThreeDescTwo).visibility = View.VISIBLE
            }
            3 -> {
                findViewById<TextView>(R.id.tvStepTwoDescTwo).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvStepThreeDescTwo).visibility = View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.btnCommit).text = "再种一棵 获得更多收益"
        // Dismiss comes before the callback, so the listener acts with the dialog already closing.
        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
            mListener?.dialogClose()
        }
        findViewById<TextView>(R.id.btnCommit).setOnClickListener {
            dismiss()
            mListener?.toBuyTree()
        }
        findViewById<TextView>(R.id.tvMbDetail).setOnClickListener {
            dismiss()
            mListener?.toMyMB()
        }
        // The returned animator is kept only so that onDetachedFromWindow can cancel it.
        anim = AnimUtils.showStarBlink(findViewById<ConstraintLayout>(R.id.viewDialogStar))
    }

    var  anim: ObjectAnimator? = null

    /**
     * Cancelling stops the blink from running on a detached view, and nulling the listener
     * releases the caller's reference.
     */
    override fun onDetachedFromWindow() {
        anim?.cancel()
        mListener = null
        super.onDetachedFromWindow()
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tree_harvest_three_step
    }

    companion object{
        /**
         * Outside touches and drag are disabled, so only the three click targets close the dialog;
         * width is capped at 375 dp converted to pixels.
         */
        fun show(context: Context,  treeDealDialogInfo: TreeDealDialogEntity?): DialogHomeTreeThreeStep {
            val dialog = DialogHomeTreeThreeStep(context, treeDealDialogInfo)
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

    /**
     * Each method matches one click target: close icon, coin detail text, and the commit button.
     */
    interface DialogHomeTreeThreeStepListener{
        fun dialogClose();
        fun toMyMB();
        fun toBuyTree();
    }
}
