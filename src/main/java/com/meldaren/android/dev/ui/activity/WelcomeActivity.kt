/*
 * Runs the launch flow that ends in the home or login screen. On first launch it shows an
 * agreement dialog, and declining closes the app. Agreeing shows a three-image guide banner, and
 * reaching its last page triggers the ad request. On later launches the ad request fires at once.
 * When appViewModel.isShowAD emits, goMain sets up crash handling, scoped storage, LoadSir state
 * pages, logging and SDKs, then opens MainActivity or LoginActivity after 300 ms and clears the
 * first-launch flag.
 */
package com.meldaren.android.dev.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import cat.ereza.customactivityoncrash.config.CaocConfig
import com.fm.openinstall.OpenInstall
import com.hjq.permissions.XXPermissions
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadSir
import com.meldaren.android.R
import com.meldaren.android.dev.App
import com.meldaren.android.dev.app.base.BaseNewActivity
import com.meldaren.android.dev.app.weight.banner.WelcomeBannerAdapter
import com.meldaren.android.dev.app.weight.loadCallBack.EmptyCallback
import com.meldaren.android.dev.app.weight.loadCallBack.ErrorCallback
import com.meldaren.android.dev.app.weight.loadCallBack.LoadingCallback
import com.meldaren.android.dev.data.http.request.RequestShowAD
import com.meldaren.android.dev.ui.dialog.DialogAgreement
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.android.dev.util.app.AppToolUtil
import com.zhpan.bannerview.BannerViewPager
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.setJetpackMvvmLog
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import me.hgj.jetpackmvvm.util.LogHelper

class WelcomeActivity : BaseNewActivity<BaseViewModel>() {

    lateinit var mViewPager: BannerViewPager<Int>
    private val requestShowAD: RequestShowAD by viewModels()
    /**
     * Guards against firing the ad request more than once when the user swipes back to the last
     * guide page again.
     */
    private var guideAdRequested = false

    /**
     * Image resources for the guide banner, one page per entry, so index 2 is the last page.
     */
    var resList = arrayOf(
        R.mipmap.ic_splash_one,
        R.mipmap.ic_splash_two,
        R.mipmap.ic_splash_three
    )

    override fun layoutId(): Int = R.layout.activity_welcome

    override fun onCreate(savedInstanceState: Bundle?) {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.color_60_white)
        super.onCreate(savedInstanceState)
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The bitwise AND is non-zero only when FLAG_ACTIVITY_BROUGHT_TO_FRONT is set, meaning an
        // existing instance was brought to the front. In that case the activity closes instead of
        // running the launch flow again.
        if (!intent.flags.and(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT).equals(0)) {
            finish()
            return
        }
        AppInfoUtil.setCurrentUrl(this, AppInfoUtil.currentUrl)
        if (AppInfoUtil.isFirst) {

            //只有第一次进入应用才需要展示用户协议
            DialogAgreement.show(this).setListener(object : DialogAgreement.DialogAgreementListener {
                override fun disAgree() {
                    finish()
                }

                override fun agree() {
                    // mViewPager is lateinit and assigned only here, so reading it before the user
                    // agrees throws UninitializedPropertyAccessException.
                    mViewPager = findViewById(R.id.banner_view)

                    if (AppInfoUtil.isFirst) {
                        //引导页展示
                        findViewById<BannerViewPager<Int>>(R.id.banner_view).visible()
                        //这里初始化自己的adapter
                        val adapter = WelcomeBannerAdapter()
                        mViewPager.setAdapter(adapter)
                        mViewPager.setLifecycleRegistry(lifecycle)
                        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                            override fun onPageSelected(position: Int) {
                                super.onPageSelected(position)
                                // The user has reached the third and last image in resList; the
                                // flag makes this fire only on the first arrival.
                                if (position == 2 && !guideAdRequested) {
                                    guideAdRequested = true
                                    isShowAd()
                                }
                            }
                        })
                        mViewPager.create(resList.toList())
                    } else {
                        //没有引导页展示
                        findViewById<BannerViewPager<Int>>(R.id.banner_view).invisible()
                        //展示广告页
                        isShowAd()
                    }
                }
            })
        } else {
            isShowAd()
        }
    }


    /**
     * Passes the app version name to the ad request. Navigation continues only when
     * appViewModel.isShowAD emits, as set up in createObserver.
     */
    fun isShowAd() {
        requestShowAD.showAd(AppToolUtil.getVerName(this))
    }


    /**
     * Runs the deferred setup in sequence. The crash handler restarts WelcomeActivity silently,
     * waits at least 2000 ms between crashes and shows ErrorActivity without details or a restart
     * button.
     */
    private fun goMain() {
        //初始化 OpenInstall
        OpenInstall.init(App.instance.getApplicationContext());
        //捕获异常
        CaocConfig.Builder.create()
            .backgroundMode(CaocConfig.BACKGROUND_MODE_SILENT)
            .enabled(true)
            .showErrorDetails(false)
            .showRestartButton(false)
            .logErrorOnRestart(false)
            .trackActivities(true)
            .minTimeBetweenCrashesMs(2000)
            .restartActivity(WelcomeActivity::class.java)
            .errorActivity(ErrorActivity::class.java)
            .apply()
        //适配分区存储
        XXPermissions.setScopedStorage(true)

        //初始化加载提示框
        LoadSir.beginBuilder()
            .addCallback(LoadingCallback()) //加载
            .addCallback(ErrorCallback()) //错误
            .addCallback(EmptyCallback()) //空
            .setDefaultCallback(SuccessCallback::class.java) //设置默认加载状态页
            .commit()

        LogHelper.debugInfo("")
        //关闭自带打印日志
        setJetpackMvvmLog(false)

        App.instance.initSDK()

        // Navigation is posted on the root view with a 300 ms delay, so it runs on the main thread
        // after goMain returns.
        if (AppInfoUtil.isLogin) {
            //登录后的首页
            findViewById<ConstraintLayout>(R.id.welcome_baseview).postDelayed(Runnable {
                MainActivity.startByWelcome(this);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }, 300)
        } else {
            //未登录
            findViewById<ConstraintLayout>(R.id.welcome_baseview).postDelayed(Runnable {
                LoginActivity.start(this)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }, 300)
        }

        // Runs before the delayed navigation, so the next launch skips the agreement dialog and
        // the guide banner.
        AppInfoUtil.setFirst(false)
    }

    /**
     * The emitted value is ignored, so any emission, whatever its content, runs goMain.
     */
    override fun createObserver() {
        appViewModel.isShowAD.observeInActivity(this, {
            goMain()
        })
    }

}
