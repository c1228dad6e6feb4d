/*
 * Builds a page in onViewCreated: ViewModel from the fragment's own store, loading events tied to
 * the view lifecycle, then initView, createObserver and initData. lazyLoadData runs once per
 * created view, lazyLoadTime() ms (300 by default) after the first onResume that follows, through
 * a main-thread Handler whose pending run is dropped in onDestroyView.
 */
package me.hgj.jetpackmvvm.base.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.findViewModelClass
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Fragment 基类：按泛型参数创建 mViewModel，首次可见（onResume）后延迟 lazyLoadTime() 毫秒调用 lazyLoadData()
 */
abstract class BaseVmFragment<VM : BaseViewModel> : Fragment() {

    private var viewModel: VM? = null

    val mViewModel: VM
        /**
         * Throws NullPointerException before the first onViewCreated; the JVM getter name is
         * changed so it does not clash with getMViewModel().
         */
        @JvmName("mViewModelProperty") get() = viewModel!!

    fun getMViewModel(): VM = mViewModel

    private val handler = Handler(Looper.getMainLooper())

    private val lazyLoadRunnable = Runnable { lazyLoadData() }

    var isFirst = true

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    abstract fun createObserver()

    open fun initData() {}

    open fun lazyLoadData() {}

    open fun lazyLoadTime(): Long = 300

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for every new view, so a view rebuilt after onDestroyView lazy-loads again on its
        // next resume.
        isFirst = true
        viewModel = ViewModelProvider(this).get(findViewModelClass<VM>(javaClass))
        mViewModel.loadingChange.showDialog.observeInFragment(this, Observer { showLoading(it) })
        mViewModel.loadingChange.dismissDialog.observeInFragment(this, Observer { dismissLoading() })
        initView(savedInstanceState)
        createObserver()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst) {
            isFirst = false
            handler.postDelayed(lazyLoadRunnable, lazyLoadTime())
        }
    }

    override fun onDestroyView() {
        // Drops a pending lazyLoadData when the view goes before the delay ends, for example when
        // leaving within 300 ms.
        handler.removeCallbacks(lazyLoadRunnable)
        super.onDestroyView()
    }
}
