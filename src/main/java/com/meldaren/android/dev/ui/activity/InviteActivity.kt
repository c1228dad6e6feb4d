/*
 * A screen that only hosts InviteFragment in R.id.host_fragment; start() opens it as the sole
 * activity of a fresh task.
 */
package com.meldaren.android.dev.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewActivity
import com.meldaren.android.dev.ui.fragment.login.InviteFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Shown after a first login: asks for the inviter's code (InviteFragment).
 */
class InviteActivity : BaseNewActivity<BaseViewModel>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, InviteActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes every earlier activity in the task, so Back from
            // here leaves the app instead of returning to login.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_invite

    override fun initView(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores InviteFragment by itself; replacing it
        // again would swap in a fresh instance and lose its state. commitNow attaches it before
        // initView returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.host_fragment, InviteFragment())
                .commitNow()
        }
    }
}
