/*
 * Base for floating overlay views: every constructor calls the abstract initView, and subclasses
 * put playback into startPlay and stopPlay. Close and return-to-room actions go to the
 * IViewClickListener supplied by the host.
 */
package com.meldaren.android.dev.view.floatwindow

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

abstract class BaseFloatingView : RelativeLayout {
    var listener: IViewClickListener? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Runs inside every superclass constructor, before the subclass's own property initializers
     * have executed.
     */
    abstract fun initView()
    fun setFloatViewListener(listener: IViewClickListener) {
        this.listener = listener
    }

    /**
     * 开始播放
     */
    abstract fun startPlay()

    /**
     * 停止播放
     */
    abstract fun stopPlay()

    /**
     * 更多点击事件
     */
    interface IViewClickListener {
        //恢复直播间
        fun toLiveActivity()

        //关闭悬浮框
        fun closeFloating()
    }
}
