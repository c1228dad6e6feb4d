/*
 * Base fragment that shares the application-scoped view models, sizes the appStatusBar placeholder
 * once its view exists and switches status-bar icon mode on resume and pause. On pause it also
 * hides the soft keyboard, and on destroy it calls InputMethodManagerUtils.fixLeak. myContext
 * unwraps Hilt's fragment context wrapper, so loading dialogs and status-bar sizing get the
 * underlying context. Lifecycle hooks the subclass may skip are left empty, and lazyLoadTime
 * defaults to 300.
 */
package com.meldaren.android.dev.app.base

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.dismissLoadingExt
import com.meldaren.android.dev.app.ext.hideSoftKeyboard
import com.meldaren.android.dev.app.ext.showLoadingExt
import com.meldaren.android.dev.data.event.AppViewModel
import com.meldaren.android.dev.data.event.EventViewModel
import com.meldaren.android.dev.util.InputMethodManagerUtils
import com.meldaren.android.dev.util.StatusBarUtil
import dagger.hilt.android.internal.managers.ViewComponentManager
import me.hgj.jetpackmvvm.base.BaseApp
import me.hgj.jetpackmvvm.base.fragment.BaseVmFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseNewFragment<VM: BaseViewModel> : BaseVmFragment<VM>()  {

    //是否显示黑色 true黑色，false白色
    var isDrakModel = false

    var TAG : String = javaClass.simpleName

    val appViewModel: AppViewModel by lazy {
        (requireActivity().application as? BaseApp)?.let {
            // requireActivity throws if the fragment is not attached on first access; after that
            // the cached instance is reused.
            it.getAppViewModelProvider().get(AppViewModel::class.java)
        } ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    }

    val eventViewModel: EventViewModel by lazy {
        (requireActivity().application as? BaseApp)?.let {
            it.getAppViewModelProvider().get(EventViewModel::class.java)
        } ?: throw NullPointerException("你的Application没有继承框架自带的BaseApp类，暂时无法使用getAppViewModel该方法")
    }

    override fun showLoading(message : String) {
        showLoadingExt(myContext,message)
    }

    override fun dismissLoading() {
        dismissLoadingExt()
    }

    override fun onResume() {
        // With isDrakModel true, dark mode is set on resume and switched back to light on pause,
        // so the next screen starts in light mode; with false, light mode is set on every resume
        // and nothing changes on pause.
        if (isDrakModel){
            StatusBarUtil.setDarkMode(requireActivity())
        }else{
            StatusBarUtil.setLightMode(requireActivity())
        }
        super.onResume()
    }

    override fun onPause() {
        if (isDrakModel){
            StatusBarUtil.setLightMode(requireActivity())
        }
        super.onPause()
        hideSoftKeyboard(activity)
    }

    /**
     * Public so subclasses can read the resolved height once onViewCreated has run; it stays 60
     * until then.
     */
    var statubarHeight = 60

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the fragment's own root view is searched, so a placeholder in the host activity is
        // not touched here.
        setTopBarHeight(view.findViewById(R.id.appStatusBar))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * 获取状态栏高度
     */
    fun setTopBarHeight(viewAppBar: View?): Int {
        if (viewAppBar == null) return statubarHeight
        val resourceId: Int =
            resources.getIdentifier("status_bar_height", "dimen", "android")
        // Zero means the system dimension was not found, so the previous value stays.
        if (resourceId > 0) {
            // 根据资源ID获取响应的尺寸值
            statubarHeight = resources.getDimensionPixelSize(resourceId)
        }
        val layoutParam = viewAppBar.layoutParams
        layoutParam.height = statubarHeight
        viewAppBar.layoutParams = layoutParam
        return statubarHeight
    }

    fun setStatusBar(view: View,color: Int) {
        val layoutParams = view.layoutParams
        // This uses StatusBarUtil's height rather than statubarHeight, so it does not depend on
        // setTopBarHeight having run.
        layoutParams.height = StatusBarUtil.getStatusBarHeight(myContext)
        view.layoutParams = layoutParams
        view.setBackgroundColor(color) //任意颜色
    }

    /**
     * 初始化导航栏，
     */
    fun initTitle(title : String, onBack: (TextView) -> Unit){
        // requireView throws unless the fragment currently has a view, so both initTitle overloads
        // must run after onCreateView.
        val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
        tvTitle?.text = title
        requireView().findViewById<TextView>(R.id.tvNivigation)?.setOnClickListener {
            val view: TextView = requireView().findViewById(R.id.tvNivigation)
            onBack(view)
        }
    }

    fun initTitle(title : String,color : Drawable, onBack:(TextView) -> Unit){
        val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
        tvTitle?.text = title
        // Unlike the title lookups, this one has no null check, so the layout must contain a
        // LinearLayout with id viewTop.
        requireView().findViewById<LinearLayout>(R.id.viewTop).background = color
        requireView().findViewById<TextView>(R.id.tvNivigation)?.setOnClickListener {
            val view: TextView = requireView().findViewById(R.id.tvNivigation)
            onBack(view)
        }
    }

    override fun onDestroy() {
        // Runs before super.onDestroy while myContext can still be resolved.
        InputMethodManagerUtils.fixLeak(myContext)
        super.onDestroy()
    }

    val myContext: Context get() {
        var context = requireContext()
        // Hilt wraps fragment contexts in FragmentContextWrapper, and taking baseContext gives the
        // context underneath it.
        if (context is ViewComponentManager.FragmentContextWrapper) {
            context = context.baseContext
        }
        return context
    }

    abstract override fun initView(savedInstanceState: Bundle?)

    abstract override fun layoutId(): Int

    override fun initData() {
    }

    override fun createObserver() {
    }

    override fun lazyLoadData() {
    }

    override fun lazyLoadTime(): Long {
        // Default value handed to the superclass's lazy-loading logic; override it to change the
        // timing.
        return 300
    }

}
