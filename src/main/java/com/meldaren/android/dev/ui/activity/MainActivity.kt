/*
 * Main screen that hosts the navigation graph and routes app-wide events to destinations. On
 * creation it sets up the audio SDK, reads install wake-up data and starts a repeating fetch of
 * the animated message banner. The fetch runs on a one-thread scheduler and hops to the UI thread
 * for the request. The response observer stores the server's next interval in quesesTime, which
 * sets the delay of the next fetch. Observers on appViewModel turn pay results, finished media and
 * audio navigation requests into navigation calls through getCurrentFragment. Back presses on the
 * main destination need a second press within two seconds to exit.
 */
package com.meldaren.android.dev.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import cn.jpush.android.api.JPushInterface
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.meldaren.android.R
import com.meldaren.android.dev.App
import com.meldaren.android.dev.data.GlobalValue
import com.meldaren.android.dev.data.http.request.RequestAnimMessage
import com.meldaren.android.dev.data.http.request.RequestPlayService
import com.meldaren.android.dev.data.http.request.RequestTreeOneStep
import com.meldaren.android.dev.data.model.bean.PayResultEntity
import com.meldaren.android.dev.ui.fragment.home.view.ViewAnimMessage
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragmentArgs
import com.meldaren.android.dev.ui.fragment.web.WebFragmentArgs
import com.meldaren.android.dev.util.StatusBarUtil
import com.meldaren.android.dev.util.app.AppIDUtil
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.android.dev.util.app.AppToolUtil
import com.meldaren.android.dev.util.app.OneLoginUtil
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest
import com.ximalaya.ting.android.opensdk.datatrasfer.DeviceInfoProviderDefault
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager
import com.ximalaya.ting.android.opensdk.player.appnotification.NotificationColorUtils
import com.ximalaya.ting.android.opensdk.player.appnotification.XmNotificationCreater
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.navigation.NavHostFragment
import me.hgj.jetpackmvvm.util.LogHelper

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(), IIdentifierListener {

    companion object {

        /**
         * Clears the whole existing task, so MainActivity becomes its root and Back cannot return
         * to the screens that were open before.
         */
        fun start(context: Activity) {
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
        }

        /**
         * Finishes the calling activity, so Back from the main screen does not land on the welcome
         * screen again.
         */
        fun startByWelcome(context: Activity) {
            context.startActivity(Intent(context, MainActivity::class.java))
            context.finish()
        }

    }


    @Inject
    lateinit var appWakeUpAdapter : AppWakeUpAdapter

    /**
     * Single-thread scheduler used only by the message fetch loop; onDestroy shuts it down, which
     * stops that loop.
     */
    var scheduledThreadPool: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    private var decorView: View? = null


    override fun layoutId() = R.layout.activity_main


    private val requestAnimMessage: RequestAnimMessage by viewModels()

    private val requestHomeDialog: RequestTreeOneStep by viewModels()

    private val requestPlayService: RequestPlayService by viewModels()


    override fun onCreate(savedInstanceState: Bundle?) {
        window.navigationBarColor = ContextCompat.getColor(this, R.color.color_60_white)
        decorView = window.decorView
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        window.setSoftInputMode(0)

        initSDK()

        val intent = intent
        //自动获取拉起数据
        OpenInstall.getWakeUp(intent, appWakeUpAdapter)
        // A delay of 0 makes the first banner fetch run at once; each later run is timed by
        // quesesTime.
        scheduleMessageFetch(0)

        //设置消息点击
        findViewById<ViewAnimMessage>(R.id.viewMessage).setViewMessageClickListener(object : ViewAnimMessage.ViewMessageClickListener {
            override fun clickToWeb(title: String, h5Url: String) {
                getCurrentFragment()!!.nav().navigateAction(R.id.action_to_webFragment, WebFragmentArgs(title,h5Url,true).toBundle())
            }
        })

    }

    /**
     * Reschedules itself after each run, which makes a loop. The request is posted to the UI
     * thread because the ViewModel call is made off the scheduler thread. The next delay is read
     * when this task runs, so a nextRequestTime stored by the observer takes effect from the next
     * rescheduling. For example, the first run at 0 s reschedules with the default 60; if that
     * response then sets 30, the following run reschedules with 30.
     */
    private fun scheduleMessageFetch(delay: Long) {
        scheduledThreadPool.schedule({
            runOnUiThread {
                requestAnimMessage.getAnimMessage()
            }
            scheduleMessageFetch(quesesTime)
        }, delay, TimeUnit.SECONDS)
    }

    private fun initSDK() {
        initOaid(App.getInstance())

        StatusBarUtil.setLightMode(this)
    }

    //应用已在任务栈中时，在此重新获取拉起数据
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        OpenInstall.getWakeUp(intent, appWakeUpAdapter)
    }

    override fun onResume() {
        // When no user is logged in, the one-tap login helper is prepared on every resume.
        if (!AppInfoUtil.isLogin) {
            OneLoginUtil.init()
        }
        if (AppInfoUtil.isLogin) {
            LogHelper.debugLongInfo("设置别名 ${AppInfoUtil.user!!.id}")
            // The user id string is parsed into the integer sequence and also sent as the alias;
            // for id "1024" the sequence is 1024 and the alias is "1024".
            JPushInterface.setAlias(
                this, Integer.parseInt(
                    AppInfoUtil.user!!.id
                ), AppInfoUtil.user!!.id
            )
        }
        super.onResume()

    }

    override fun createObserver() {
        // These observers are bound to the activity lifecycle, so they are removed when the
        // activity is destroyed.
        requestAnimMessage.resultAnimMessage.observe(this, Observer {
            parseState(it, {
                findViewById<ViewAnimMessage>(R.id.viewMessage).setData(it.message)
                // Stores the server-given interval in seconds that scheduleMessageFetch uses for
                // its next delay.
                quesesTime = it.message.nextRequestTime.toLong()
            })
        })
        requestHomeDialog.treeDialogsResult.observe(this, Observer {
            parseState(it, {

            })
        })

        StatusBarUtil.setTranslucentForCoordinatorLayout(this, 0)

        appViewModel.finishMediaId.observeInActivity(this, Observer {
            // Records a play-history entry for each media id that appViewModel reports as
            // finished.
            requestPlayService.addPlayHistory(it, "0")
        })

        appViewModel.appColor.observeInActivity(this, Observer {
            //更新标题栏的颜色
            supportActionBar?.setBackgroundDrawable(ColorDrawable(it))
        })

        appViewModel.payResultEntity.observeInActivity(this, Observer {
            toPayResult(it)
        })

        appViewModel.navRes.observeInActivity(this, Observer {
            LogHelper.debugInfo("改变 跳转 路径 $it")
            toAudioFragment(it)
        })

    }

    private fun toPayResult(result: PayResultEntity) {
        val bundle = Bundle()
        // The destination reads the result from the "payResult" key, so that key must match on
        // both sides.
        bundle.putParcelable("payResult", result)
        getCurrentFragment()?.nav()?.navigateAction(R.id.action_to_payResultFragment, bundle)
    }

    private fun toFragment(i: Int) {
        getCurrentFragment()?.nav()?.navigateAction(i)
    }

    private fun getCurrentFragment(): Fragment? {
        val host = supportFragmentManager
            .findFragmentById(R.id.host_fragment) as NavHostFragment?
        val fragment = host?.childFragmentManager?.fragments?.get(0)
        return fragment
    }

    /**
     * 设备标识回调，保存获取到的 OAID
     */
    override fun OnSupport(isSupport: Boolean, supplier: IdSupplier?) {
        if (supplier == null) {
            LogHelper.debugInfo(TAG, "oaid onSupport: supplier is null")
            return
        }
        // Only the OAID is kept; it goes into GlobalValue so the device info provider built in
        // initxmly can read it.
        val isKZXSupport: Boolean = supplier.isSupported
        val OAID: String = supplier.oaid
        val VAID: String = supplier.vaid
        val AAID: String = supplier.aaid
        GlobalValue.oaid = OAID
        LogHelper.debugInfo(TAG, "oaid " + GlobalValue.oaid)
    }

    private fun initOaid(context: Context) {
        initxmly(context)
    }

    private fun initxmly(context: Context) {
        // Sets up the shared request client with HTTPS, the app key and the current process name
        // as package id before init is called with the secret.
        val mCommonRequest: CommonRequest =
            CommonRequest.getInstanse()
        mCommonRequest.setUseHttps(true)
        mCommonRequest.setAppkey(AppIDUtil.XMLY_APP_KEY)
        //以当前进程名作为包名
        val currentProcessName: String = AppToolUtil.getAppProcessName(context)
        mCommonRequest.setPackid(currentProcessName)

        //提供设备信息，oaid 取自全局保存的值
        val deviceInfoProviderDefault: DeviceInfoProviderDefault =
            object : DeviceInfoProviderDefault(context) {
                // Reads GlobalValue.oaid on each call instead of copying it, so an OAID that
                // OnSupport delivers after init is still supplied.
                override fun oaid(): String {
                    return GlobalValue.oaid
                }
            }

        mCommonRequest.init(
            context,
            AppIDUtil.XMLY_APP_SECRET,
            deviceInfoProviderDefault
        )
        NotificationColorUtils.isTargerSDKVersion24More = true
        // Notifications created by the player open MainActivity.
        XmNotificationCreater.getInstanse(this).initNotification(
            getApplicationContext(),
            MainActivity::class.java
        )

        var mPlayerManager: XmPlayerManager = XmPlayerManager.getInstance(context)
        mPlayerManager.init()

        XmPlayerManager.release()

    }


    //双击退出功能
    private var lastTime: Long = 0
    /**
     * Double-press window in milliseconds, compared with the gap between two back presses.
     */
    private val EXIT_TIME = 2000

    /**
     * Delay in seconds between banner fetches; 60 until the first response replaces it.
     */
    internal var quesesTime: Long = 60

    override fun onBackPressed() {
        val destinationId =
            Navigation.findNavController(this, R.id.host_fragment).currentDestination?.id
        // Any destination other than the main fragment gets normal back navigation. A null
        // destination falls through to the double-press check.
        if (destinationId != null && destinationId != R.id.mainfragment) {
            super.onBackPressed();
            return

        }
        val currentTime = System.currentTimeMillis()
        // First press at 10000 ms with lastTime 0 gives a gap of 10000 > 2000, so a hint is shown
        // and lastTime becomes 10000; a second press at 11500 gives 1500, so the activity exits.
        if (currentTime - lastTime > EXIT_TIME) {
            Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show()
            lastTime = currentTime
        } else {
            super.onBackPressed();
        }
    }

    private fun toAudioFragment(navRes: Int) {
        // Builds the audio player arguments from appViewModel.audioData: its id and the current
        // sound's localId as a Long.
        getCurrentFragment()?.nav()?.navigateAction(
            navRes, AudioPlayFragmentArgs(
                appViewModel.audioData!!.id,
                appViewModel.audioData!!.currentSound!!.localId.toLong()
            ).toBundle()
        )
    }

    override fun onDestroy() {
        // shutdownNow also interrupts a pending fetch, so the loop does not post work to a
        // destroyed activity.
        scheduledThreadPool.shutdownNow()
        XmPlayerManager.release()
        super.onDestroy()

    }

}
