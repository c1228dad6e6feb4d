/*
 * Shows a settings screen with two switches that mirror two flags held by AppInfoUtil: each switch
 * starts from the stored value and writes any user change straight back. The title's back action
 * pops the navigation stack.
 */
package com.meldaren.android.dev.ui.fragment.me.setting

import android.os.Bundle
import android.widget.Switch
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.util.app.AppInfoUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class FloatSettingFragment : BaseNewFragment<BaseViewModel>() {

    override fun layoutId() = R.layout.fragment_float_setting
    override fun initView(savedInstanceState: Bundle?) {
        initTitle("小窗设置") {
            nav().navigateUp()
        }
        // Both switches get their stored state before any listener is attached, so this initial
        // assignment cannot fire a callback and rewrite the same value.
        requireView().findViewById<Switch>(R.id.isOpenAudioFloat).isChecked = AppInfoUtil.getIsShowAudioLite()

        requireView().findViewById<Switch>(R.id.isOpenAbove).isChecked = AppInfoUtil.getIsAllowAboveApp()

        requireView().findViewById<Switch>(R.id.isOpenAudioFloat).setOnCheckedChangeListener { _, isChecked ->  AppInfoUtil.setIsShowAudioLite(isChecked)}

        requireView().findViewById<Switch>(R.id.isOpenAbove).setOnCheckedChangeListener { _, isChecked ->  AppInfoUtil.setIsAllowAboveApp(isChecked)  }
    }

}
