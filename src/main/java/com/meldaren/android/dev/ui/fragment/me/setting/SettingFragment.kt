/*
 * A settings screen that fills in its labels and switches once when the view is built, then
 * handles every row tap by view id in a single onClick. initView must run before any tap, because
 * it fills in the cache size, version label, push switch and floating-window hint, and it attaches
 * all the listeners. Taps either move to another screen through nav().navigateAction, clear the
 * cache and show the new size again, or end the session. Logging out and confirmed account
 * deletion both call the screen's own view model and the shared appViewModel, then start
 * LoginActivity.
 */
package com.meldaren.android.dev.ui.fragment.me.setting

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.viewmodel.state.SettingViewModel
import com.meldaren.android.dev.ui.activity.LoginActivity
import com.meldaren.android.dev.ui.dialog.DialogSelect
import com.meldaren.android.dev.util.CacheDataManager
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.android.dev.util.app.AppToolUtil
import kotlinx.android.synthetic.main.fragment_settting.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import com.meldaren.android.dev.view.floatwindow.FloatWindowManager

/**
 * The fragment is its own click listener, so every row's tap ends up in onClick and is told apart
 * only by the view id.
 */
class SettingFragment : BaseNewFragment<SettingViewModel>() ,View.OnClickListener {

    override fun layoutId() = R.layout.fragment_settting

    override fun initView(savedInstanceState: Bundle?) {
        this.initTitle("设置"){
            nav().navigateUp()
        }

        itemPerson.setOnClickListener(this)
        // The size text is read once here and read again after clearing, so the label shows what
        // is on disk after each clear.
        tvCacheSize.text=CacheDataManager.getTotalCacheSize(myContext)
        // In a debug build the label gets a suffix chosen by AppInfoUtil.currentUrl, and a value
        // outside 1..3 leaves the text as the layout set it; a release build always shows the
        // plain version name.
        when(AppToolUtil.isApkInDebug(myContext)){
            true -> {
                // 1: release host, 2: beta host, 3: test host
                when(AppInfoUtil.currentUrl){
                    1 -> tvAppVersion.text =AppToolUtil.getVerName(myContext)
                    2 -> tvAppVersion.text ="${AppToolUtil.getVerName(myContext)}BETA"
                    3 -> tvAppVersion.text ="${AppToolUtil.getVerName(myContext)}测试"
                }
            }
            false -> {
                tvAppVersion.text =AppToolUtil.getVerName(myContext)
            }
        }
        // The switch is set before its change listener is attached below, so filling it in here
        // does not write the value back through setIsPush.
        isPushOpen.isChecked =AppInfoUtil.getIsPush()

        itemClearCache.setOnClickListener(this)
        itemPerson.setOnClickListener(this)
        itemAccountSafe.setOnClickListener(this)
        ItemVersion.setOnClickListener(this)
        tvLogout.setOnClickListener(this)
        itemAcoutUs.setOnClickListener(this)
        itemPushOpen.setOnClickListener(this)
        itemFloatSetting.setOnClickListener(this)
        itemLogoutUser.setOnClickListener(this)
        // Each flip of the switch is stored at once through AppInfoUtil; nothing else is told from
        // this screen.
        isPushOpen.setOnCheckedChangeListener { _, isChecked ->
            AppInfoUtil.setIsPush(isChecked)
        }
        itemControl.setOnClickListener(this)
        // The flag is read only once, at setup; when it is false or null the row keeps the
        // visibility it has in the layout.
        if (appViewModel.isShowAD.value==true){
            itemControl.visibility = View.VISIBLE
        }
        // A null manager makes the comparison false, so the hint is shown and the dismiss call is
        // skipped by the safe call.
        if (FloatWindowManager.getInstance()?.checkPermission(myContext) == true) {
            tvSettingFloat.visibility =View.GONE
        }else{
            tvSettingFloat.visibility = View.VISIBLE
            FloatWindowManager.getInstance()?.dismissWindow(myContext)
        }

    }

    /**
     * The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed; the
     * success callback given to parseState is empty.
     */
    override fun createObserver() {
        //退出登录
        mViewModel.logoutResult.observe(viewLifecycleOwner, Observer {
            parseState(it,{
            })
        })
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.itemClearCache -> {
                // The clear call gets the activity as its context, and the size is then worked out
                // again with myContext.
                CacheDataManager.clearAllCache(requireActivity())
                tvCacheSize.text=CacheDataManager.getTotalCacheSize(myContext)
            }

            R.id.itemAccountSafe -> {
                nav().navigateAction(R.id.action_settingFragment_to_accountFragment)
            }
            R.id.ItemVersion -> {
            }

            R.id.tvLogout -> {
                // The push alias is removed with the current user's id, converted to Int, before
                // either logout call runs.
                JPushInterface.deleteAlias(myContext,AppInfoUtil.user!!.id.toInt())
                mViewModel.logout()
                appViewModel.logout()
                ToastWXUtils.showCommonToast("退出登录成功")
                LoginActivity.start(requireActivity())
            }
            R.id.itemAcoutUs -> {
                nav().navigateAction(R.id.action_settingFragment_to_aboutUsFragment)
            }
            R.id.itemFloatSetting -> {
                nav().navigateAction(R.id.settingFragment_to_floatSettingFragment)
            }
            R.id.itemLogoutUser ->{
                // Only a positive answer ends the session; it runs the same logout calls and login
                // start as tvLogout, without removing the push alias.
                DialogSelect.show(myContext,"删除账户后所有数据都将被清空，是否确定删除？").setDialogClickListener(object :
                    DialogSelect.DialogClickListener{
                    override fun positiveClick() {
                        mViewModel.logout()
                        appViewModel.logout()
                        ToastWXUtils.showCommonToast("注销账户成功")
                        LoginActivity.start(requireActivity())
                    }

                    override fun passtiveClick() {

                    }

                })
            }
            R.id.itemPerson -> {
                nav().navigateAction(R.id.action_settingFragment_to_personFragment)
            }
            R.id.itemControl -> {
                nav().navigateAction(R.id.action_settingFragment_to_controlTeacherFragment)
            }
        }
    }
}
