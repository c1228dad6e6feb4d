/*
 * Shows a quick-invite menu with two clickable images. One opens the phone entry screen and the
 * other opens the invite list, both through navigation action ids. The title bar's back action
 * pops the stack. initView sets the title and then attaches the listeners.
 */
package com.meldaren.android.dev.ui.fragment.me.invite

import android.os.Bundle
import android.view.View
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

class QuickInviteMainFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {
    override fun initView(savedInstanceState: Bundle?) {
        initTitle("快速邀请") {
            nav().popBackStack()
        }
        setListener()
    }

    /**
     * Calls requireView, so this must run after the view exists. It is only called from initView.
     */
    private fun setListener() {
        requireView().findViewById<View>(R.id.imgInviteList).setOnClickListener(this)
        requireView().findViewById<View>(R.id.imgInviteOne).setOnClickListener(this)
    }

    override fun layoutId() = R.layout.fragment_quick_main

    override fun onClick(v: View) {
        // A click from any view other than the two registered images matches no branch and does
        // nothing.
        when (v.id) {
            R.id.imgInviteOne -> {
                nav().navigateAction(R.id.action_quickInviteMainFragment_to_phoneInviteInputFragment)
            }
            R.id.imgInviteList -> {
                nav().navigateAction(R.id.action_quickInviteMainFragment_to_inviteListFragment)
            }
        }
    }


}
