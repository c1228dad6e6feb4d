/*
 * Shows the About Us screen with the app version, a check for updates and links to the privacy and
 * user agreements. A tap reaches onClick, which either asks the upgrade view model for upgrade
 * info or opens the web screen with an agreement title and url. createObserver then hands the
 * returned upgrade info to UpgradeUtil.update. The request and its result both go through
 * requestUpgrde, so the observer has to be registered for an update tap to have any visible
 * effect.
 */
package com.meldaren.android.dev.ui.fragment.me

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.AppUtils
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestUpgrade
import com.meldaren.android.dev.ui.fragment.web.WebFragmentArgs
import com.meldaren.android.dev.util.app.UpgradeUtil
import com.meldaren.android.dev.util.app.WebUtil

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * function  关于我们
 */
class AboutUsFragment : BaseNewFragment<BaseViewModel>(), View.OnClickListener {

    /**
     * Created lazily and scoped to this fragment, so it lives as long as the fragment does.
     */
    private val requestUpgrde: RequestUpgrade by viewModels()

    override fun layoutId(): Int = R.layout.fragment_about_us

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("关于我们"){ nav().popBackStack() }

        requireView().findViewById<TextView>(R.id.tvUpdate).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvPrivateAgreement).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvServiceAgreement).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvVersion).apply {
            // A version name of 1.2.0 shows as V1.2.0.
            text = "V" + AppUtils.getAppVersionName()
        }
    }

    override fun createObserver() {
        // Tied to viewLifecycleOwner, so the observer is removed when the fragment's view is
        // destroyed.
        requestUpgrde.resultUpgrade.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                UpgradeUtil.update(myContext, it)
            })
        })
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvUpdate -> {
                requestUpgrde.getUpgradeInfo()
            }

            R.id.tvPrivateAgreement -> {
                nav().navigateAction(R.id.action_to_webFragment, WebFragmentArgs("隐私协议", WebUtil.URL_PRIVATE_AGGREMENT).toBundle())
            }

            R.id.tvServiceAgreement -> {
                nav().navigateAction(R.id.action_to_webFragment, WebFragmentArgs("用户协议", WebUtil.URL_SERVICE_AGGREMENT).toBundle())
            }
        }
    }

}
