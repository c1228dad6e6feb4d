/*
 * Shows a full-screen result popup built from a TreeCompleteDialogEntity. In onCreate it fills in
 * the title, name and income text, loads the tree image and starts a blinking animation on the
 * star view. Each button dismisses the popup and then tells the listener what happened. The close
 * icon and the next button call dialogClose, and the detail link calls toMyTree. Callers use the
 * companion show, which sets up and shows the popup and returns it so a listener can be attached.
 * When the view leaves the window, the animation is cancelled and the listener is dropped.
 */
package com.meldaren.android.dev.ui.dialog

import android.animation.ObjectAnimator
import android.content.Context

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.impl.FullScreenPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.TreeCompleteDialogEntity
import com.meldaren.android.dev.util.app.AnimUtils

import kotlinx.android.synthetic.main.dialog_tree_one_complete.view.*

import me.bzcoder.easyglide.EasyGlide.loadImage

import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * The entity may be null. Every field is read with a safe call, so a null entity sends null to
 * each text view and to loadImage.
 */
class DialogTreeOneComplete(context: Context, private val treeCompleteDateEntity: TreeCompleteDialogEntity?) :
    FullScreenPopupView(context) {

    /**
     * This is read only when a button is tapped, so it can be set after show has already returned
     * the dialog.
     */
    var mListener: DialogTreeOneCompleteListener? = null
    /**
     * The animator is kept here so that onDetachedFromWindow can cancel it. Otherwise the blink
     * would keep running after the popup is gone.
     */
    var anim: ObjectAnimator? = null

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tree_one_complete
    }

    fun setListener(listener: DialogTreeOneCompleteListener) {
        mListener = listener
    }

    private fun initView() {
        tvTitleTwo.text = treeCompleteDateEntity?.title
        tvDescOne.text = treeCompleteDateEntity?.treeCompleteName
        tvDescTwo.text = treeCompleteDateEntity?.incomeInfo
        imgTree.loadImage(context, treeCompleteDateEntity?.treeImg)
        imgClose.setOnClickListener {
            dismiss()
            mListener?.dialogClose()
        }
        tvBtnNext.setOnClickListener {
            dismiss()
            mListener?.dialogClose()
        }
        tvTreeDetail.setOnClickListener {
            dismiss()
            mListener?.toMyTree()
        }
        // The animator returned by AnimUtils is stored for cancellation. It is started after the
        // click handlers are wired.
        anim = AnimUtils.showStarBlink(viewDialogStar)
    }

    override fun doAfterDismiss() {
        super.doAfterDismiss()
    }

    /**
     * The blink is cancelled and the listener cleared before super runs. This stops the animator
     * and any late callback from holding the detached view.
     */
    override fun onDetachedFromWindow() {
        anim?.cancel()
        mListener = null
        super.onDetachedFromWindow()
    }

    companion object {
        fun show(
            context: Context,
            treeDealDialogInfo: TreeCompleteDialogEntity?
        ): DialogTreeOneComplete {
            val dialog =
                DialogTreeOneComplete(context, treeDealDialogInfo)
            // The width is capped at 375dp, converted to pixels. A tap outside does not dismiss
            // the popup, and dragging is disabled, so the buttons are the intended way to close
            // it.
            XPopup.Builder(dialog.context)
                .enableDrag(false)
                .maxWidth(UIUtil.dip2px(context, 375.0))
                .hasShadowBg(true)
                .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
                .dismissOnTouchOutside(false)
                .moveUpToKeyboard(false)
                .asCustom(dialog)
                .show()
            return dialog
        }
    }

    interface DialogTreeOneCompleteListener {
        fun dialogClose()
        fun toMyTree()
    }
}
