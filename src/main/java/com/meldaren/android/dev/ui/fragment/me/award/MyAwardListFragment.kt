/*
 * Shows the prize list screen using the shared list layout, with a titled header.
 */
package com.meldaren.android.dev.ui.fragment.me.award

import android.os.Bundle
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class MyAwardListFragment : BaseNewFragment<BaseViewModel>() {


    override fun layoutId() = R.layout.fragment_list

    override fun initView(savedInstanceState: Bundle?) {
        // Tapping back in the header pops the top navigation entry.
        initTitle("我的奖品") {
            nav().popBackStack()
        }
    }
}
