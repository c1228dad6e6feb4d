package com.meldaren.android.dev.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Hosts the login graph (login_navation, starting at LoginFragment).
 */
class LoginActivity : BaseNewActivity<BaseViewModel>() {

    companion object {
        /**
         * Clears the task, so Back cannot return to the screens of a logged-out session.
         */
        fun start(context: Activity) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }
    }

    override fun layoutId(): Int = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
    }
}
