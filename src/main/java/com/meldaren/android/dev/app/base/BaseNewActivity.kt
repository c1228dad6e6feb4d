/*
 * Base activity for MVVM screens that sizes a status-bar placeholder to the system height, sends
 * loading dialogs to shared extension helpers and exposes application-scoped view models. onCreate
 * sets pan input mode, runs the superclass, then looks for appStatusBar so it can resize it. Glide
 * requests pause in onPause and resume in onResume. Subclasses must supply layoutId and initView.
 */
package com.meldaren.android.dev.app.base

import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.bumptech.glide.Glide
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.dismissLoadingExt
import com.meldaren.android.dev.app.ext.showLoadingExt
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.data.event.EventViewModel
import com.meldaren.android.dev.util.StatusBarUtil
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.activity.BaseVmActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.jessyan.autosize.AutoSizeCompat

abstract class BaseNewActivity<VM : BaseViewModel> : BaseVmActivity<VM>() {

    val TAG = javaClass.simpleName

    /**
     * 通过此方法获取的appViewModel的对象是共享的
     */
    val appViewModel: AppViewModel by lazy {
        (application as? BaseApp)?.let {
            // Both lazy view models come from the application's own provider, so activities and
            // fragments of one BaseApp share a single instance of each; if the application is not
            // a BaseApp, the first access throws NullPointerException.
            it.getAppViewModelProvider().get(AppViewModel::class.java)
        } ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    }

    /**
     * Fallback height in pixels, kept when the placeholder view is missing or the system dimension
     * cannot be found.
     */
    private var statubarHeight: Int = 60

    //监听Activity事件
    val eventViewModel: EventViewModel by lazy {
        (application as? BaseApp)?.let {
            it.getAppViewModelProvider().get(EventViewModel::class.java)
        } ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the mode is already on the window when the superclass sets
        // up its content.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        super.onCreate(savedInstanceState)
        // If the layout has no appStatusBar, findViewById gives null and nothing is resized; the
        // returned height is ignored here.
        setTopBarHeight(findViewById(R.id.appStatusBar))
    }

    override fun showLoading(message: String) {
        showLoadingExt(this, message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun createObserver() {}

    abstract override fun layoutId(): Int

    abstract override fun initView(savedInstanceState: Bundle?)

    override fun getResources(): Resources {
        // Every resource lookup through this activity first reapplies AutoSize's global density
        // conversion, so values are read with the adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources())
        return super.getResources()
    }

    //隐藏状态栏
    fun hideStatusBar() {
        val window: Window = this@BaseNewActivity.window
        val attrs: WindowManager.LayoutParams = window.attributes
        // Changing the copied attrs has no effect until they are assigned back; showStatusBar
        // undoes exactly these two flags.
        attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        window.attributes = attrs
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    /**
     * 初始化导航栏，
     */
    fun initTitle(title: String, onBack: (TextView) -> Unit) {
        val tvTitle = this.findViewById<TextView>(R.id.tvTitle)
        tvTitle?.text = title
        // The listener is attached only when tvNivigation exists, and a missing tvTitle just skips
        // the text.
        this.findViewById<TextView>(R.id.tvNivigation)?.setOnClickListener {
            val view: TextView = this@BaseNewActivity.findViewById(R.id.tvNivigation)
            onBack(view)
        }
    }

    /**
     * 获取状态栏高度
     */
    private fun setTopBarHeight(viewAppBar: View?): Int {
        if (viewAppBar == null) return statubarHeight
        val resourceId: Int =
            this.resources.getIdentifier("status_bar_height", "dimen", "android")
        // getIdentifier returns 0 when the dimension is absent, which keeps the 60 px fallback; a
        // 24dp system value at density 3 would give 72 px.
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statubarHeight = this.resources.getDimensionPixelSize(resourceId)
        }
        // The view must already have layout params, as any view inflated inside a parent does, or
        // setting the height fails.
        val layoutParam = viewAppBar.layoutParams
        layoutParam.height = statubarHeight
        viewAppBar.layoutParams = layoutParam
        return statubarHeight
    }

    //显示状态栏
    fun showStatusBar() {
        val window: Window = this@BaseNewActivity.window
        val attrs: WindowManager.LayoutParams = window.attributes
        attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
        window.attributes = attrs
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }

    fun setStatusBar(color: Int) {
        StatusBarUtil.setColorNoTranslucent(this, color) //任意颜色
    }

    override fun onResume() {
        // Recursive resume and pause also reach Glide request managers of this activity's child
        // fragments.
        Glide.with(this).resumeRequestsRecursive()
        super.onResume()
    }

    override fun onPause() {
        Glide.with(this).pauseRequestsRecursive()
        super.onPause()
    }
}
