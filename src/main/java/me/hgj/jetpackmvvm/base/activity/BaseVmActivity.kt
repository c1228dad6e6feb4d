/*
 * Sets a page up in a fixed order inside onCreate: content view, ViewModel from the activity's own
 * store, loading-dialog wiring, then initView and createObserver. The ViewModel type comes from
 * the subclass's generic argument through findViewModelClass.
 */
package me.hgj.jetpackmvvm.base.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import me.hgj.jetpackmvvm.base.findViewModelClass
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Activity 基类：加载 layoutId()，按泛型参数创建 mViewModel，再调用 initView 与 createObserver
 */
abstract class BaseVmActivity<VM : BaseViewModel> : AppCompatActivity() {

    lateinit var mViewModel: VM

    abstract fun layoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun showLoading(message: String = "请求网络中...")

    abstract fun dismissLoading()

    abstract fun createObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        mViewModel = ViewModelProvider(this).get(findViewModelClass<VM>(javaClass))
        // Wired before initView and createObserver; after a rotation the kept ViewModel's last
        // showDialog value is not replayed, only new events arrive.
        mViewModel.loadingChange.showDialog.observeInActivity(this, Observer { showLoading(it) })
        mViewModel.loadingChange.dismissDialog.observeInActivity(this, Observer { dismissLoading() })
        initView(savedInstanceState)
        createObserver()
    }
}
