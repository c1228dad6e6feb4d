/*
 * Shows a screen titled 消息中心 using the fragment_message_center layout, whose back action pops the
 * navigation stack.
 */
package com.meldaren.android.dev.ui.fragment.me.message

import android.os.Bundle
import androidx.core.content.ContextCompat
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav

class MessageMemberFragment : BaseNewFragment<BaseViewModel>() {
    override fun layoutId(): Int = R.layout.fragment_message_center

    override fun initView(savedInstanceState: Bundle?) {
        // If this resource cannot be resolved, getDrawable returns null and the !! below throws
        // before the title is set.
        val shapeDrawable = ContextCompat.getDrawable(myContext, R.drawable.shape_btn_unpress)
        initTitle("消息中心", shapeDrawable!!) {
            nav().popBackStack()
        }

    }

}
