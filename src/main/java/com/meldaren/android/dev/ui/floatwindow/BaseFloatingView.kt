/*
 * Base for floating overlay views. Each constructor calls the subclass's initView, subclasses
 * provide start and stop play, and a host registers an IViewClickListener to receive close and
 * return requests.
 */
package com.meldaren.android.dev.ui.floatwindow

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

abstract class BaseFloatingView : RelativeLayout {
    /**
     * initView runs before subclass property initializers, so subclass fields set in their
     * declarations still hold default values inside it.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    /**
     * Stays null until a listener is set, so callers must check it before use.
     */
    var listener: IViewClickListener? = null

    /**
     * 设置点击事件监听
     */
    fun setFloatViewListener(listener: IViewClickListener) {
        this.listener = listener
    }

    interface IViewClickListener {
        fun closeFloating() //关闭悬浮窗
        fun toLiveActivity()//回到直播页面
    }

    /**
     * 开始播放视频
     */
    abstract fun startPlay()

    /**
     * 停止播放视频
     */
    abstract fun stopPlay()

    abstract fun initView()

}
