// Stand-in for the XPopup library (not served by the Maven registry here): only what this app calls.
package com.lxj.xpopup.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A popup laid over the activity's content view: a full-size shadow layer holding a container
 * with the subclass's getImplLayoutId() content. show() inflates the content once
 * (initPopupContent, then onCreate) and attaches the popup; dismiss() detaches it.
 * A touch on the shadow dismisses when dismissOnTouchOutside is on, and so does Back.
 */
abstract class BasePopupView(context: Context) : FrameLayout(context) {

    var popupInfo: PopupInfo? = null

    private var created = false
    private var showing = false
    private var dismissing = false
    private var dismissRunnable: Runnable? = null

    /** Holds the inflated content; its gravity and size come from the popup kind. */
    protected val popupContentContainer: FrameLayout = object : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val info = popupInfo
            super.onMeasure(
                limit(widthMeasureSpec, info?.maxWidth ?: 0),
                limit(heightMeasureSpec, info?.maxHeight ?: 0)
            )
        }

        private fun limit(spec: Int, max: Int): Int {
            if (max <= 0) return spec
            val size = MeasureSpec.getSize(spec)
            return when (MeasureSpec.getMode(spec)) {
                MeasureSpec.UNSPECIFIED -> MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
                else -> MeasureSpec.makeMeasureSpec(minOf(size, max), MeasureSpec.getMode(spec))
            }
        }
    }

    val isShow: Boolean
        get() = showing

    /** The inflated content, once the popup has been shown (null before). */
    protected val contentView: View?
        get() = popupContentContainer.getChildAt(0)

    protected open fun getImplLayoutId(): Int = 0

    /** Where the content sits: gravity and the container's width/height layout values. */
    protected abstract fun contentLayoutParams(): LayoutParams

    protected open fun initPopupContent() {
        val layoutId = getImplLayoutId()
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, popupContentContainer, true)
        }
    }

    protected open fun onCreate() {
    }

    protected open fun onShow() {
    }

    protected open fun onDismiss() {
    }

    open fun show(): BasePopupView {
        if (showing) return this
        val host = findActivity(context)?.findViewById<ViewGroup>(android.R.id.content)
        if (host == null) {
            Log.w("XPopup", "no activity to show ${javaClass.simpleName} in")
            return this
        }
        val info = popupInfo ?: PopupInfo().also { popupInfo = it }
        if (!created) {
            created = true
            addView(popupContentContainer, contentLayoutParams())
            popupContentContainer.isClickable = true
            initPopupContent()
            onCreate()
        }
        setBackgroundColor(if (info.hasShadowBg) Color.parseColor("#7F000000") else Color.TRANSPARENT)
        popupContentContainer.translationY = info.offsetY.toFloat()
        setOnClickListener { if (popupInfo?.dismissOnTouchOutside != false) dismiss() }
        isFocusableInTouchMode = true
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP &&
                popupInfo?.dismissOnBackPressed != false
            ) {
                dismiss()
            }
            keyCode == KeyEvent.KEYCODE_BACK
        }
        showing = true
        host.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        requestFocus()
        onShow()
        return this
    }

    open fun dismiss() {
        if (!showing || dismissing) return
        // As in the library, the popup leaves the window once its dismiss animation is over, not
        // at once: code after dismiss() still runs with the popup attached.
        dismissing = true
        post { dismissing = false; doAfterDismiss() }
    }

    fun dismissWith(runnable: Runnable?) {
        dismissRunnable = runnable
        dismiss()
    }

    /** Detaches the popup, then reports onDismiss and runs the dismissWith action. */
    protected open fun doAfterDismiss() {
        showing = false
        (parent as? ViewGroup)?.removeView(this)
        onDismiss()
        val runnable = dismissRunnable
        dismissRunnable = null
        runnable?.run()
    }

    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
