/*
 * Shows a web page inside an AgentWeb-managed BridgeWebView and lets that page drive native
 * navigation. initView reads the navigation arguments, builds the final URL, and decides whether
 * to show the title bar. It then registers a JavaScript object and loads the page. Messages the
 * page posts are parsed as JSON and handled on the main thread: each type either navigates
 * somewhere or requests share info, whose result createObserver turns into a share dialog. The
 * loaded instance in mAgentWeb is shared by both back handlers and by the pause, resume and
 * destroy forwarding.
 */
package com.meldaren.android.dev.ui.fragment.web

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ThreadUtils
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.just.agentweb.AgentWeb
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.hideSoftKeyboard
import com.meldaren.android.dev.data.http.request.RequestShareInfo
import com.meldaren.android.dev.data.model.bean.JSTypeEntity
import com.meldaren.android.dev.data.viewmodel.state.WebViewModel
import com.meldaren.android.dev.ui.dialog.DialogShare
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragmentArgs
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import com.meldaren.android.dev.util.GsonUtil
import com.meldaren.android.dev.util.app.AppInfoUtil
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogHelper

/**
 * describe: 网页
 */
class WebFragment : BaseNewFragment<WebViewModel>() {

    /**
     * The loaded page, null until initView calls go(url); every use goes through safe calls, so
     * back presses and lifecycle events before that do nothing.
     */
    private var mAgentWeb: AgentWeb? = null

    /**
     * The instance prepared by ready(), kept so the JavaScript interface can be added before
     * go(url) starts loading.
     */
    private var preWeb: AgentWeb.PreAgentWeb? = null

    private var mBridgeWebView: BridgeWebView? = null


    /**
     * Scoped to this fragment by viewModels(); a "share" message calls getShareInfo, and
     * createObserver shows the result.
     */
    private val requestShare: RequestShareInfo by viewModels()

    // name under which the JS interface is exposed to the page
    private var WXAPPJSBridge = "WXAPPJSBridge"

    override fun layoutId() = R.layout.fragment_web

    override fun initView(savedInstanceState: Bundle?) {
        // Without arguments there is no URL to load, so the fragment leaves the back stack at
        // once.
        val args = arguments?.let { WebFragmentArgs.fromBundle(it) }
        hideSoftKeyboard(activity)
        if (args == null) {
            nav().popBackStack()
            return
        }
        mViewModel.apply {
            showTitle = args.title
            url = args.url
            hasTitle = args.hasTitle
            if (!url.contains("?")) {
                url += "?token=${AppInfoUtil.getToken()}"
            }
            // A substring match anywhere in the URL hides the title bar, whatever hasTitle was
            // passed.
            if (url.contains("lottery")) {
                hasTitle = false
            }
            if (url.contains("new-user")) {
                hasTitle = false
            }
            if (hasTitle) {
                // The title-bar back button steps back through web history first and pops the
                // fragment only from the first page, the same as the system back handler in
                // lazyLoadData.
                initTitle(showTitle) {

                    mAgentWeb?.webCreator?.webView?.apply {
                        if (canGoBack()) {
                            goBack()
                        } else {
                            nav().popBackStack()
                        }
                    }
                }
            } else {
                val viewTop = requireView().findViewById<LinearLayout>(R.id.viewTop)
                viewTop.visibility = View.GONE
            }
            // Releases any earlier AgentWeb before a new one replaces it, in case initView runs
            // again.
            mAgentWeb?.webLifeCycle?.onDestroy()
            mBridgeWebView = BridgeWebView(myContext)
            preWeb = AgentWeb.with(this@WebFragment)
                .setAgentWebParent(
                    requireView().findViewById<LinearLayout>(R.id.webcontent),
                    LinearLayout.LayoutParams(-1, -1)
                )
                .useDefaultIndicator()
                .setWebView(mBridgeWebView)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
            // The interface is registered before go(url), so scripts on the first page can already
            // find the object.
            initBridge()
            mAgentWeb = preWeb?.go(url)

            // Logs the URL without the token; substringBefore returns the whole string when
            // "?token=" is absent.
            LogHelper.debugInfo("网页地址${url.substringBefore("?token=")}")
        }
    }

    /**
     * Exposed to the page under WXAPPJSBridge. Its methods are called on a WebView background
     * thread, not the main thread, which is why dealJsInfo switches threads.
     */
    inner class JsObject(var item: AddJSInterFaceEnum) {
        @JavascriptInterface
        fun postMessage(message: String) {
            LogHelper.debugInfo("JsObject" + message)

            dealJsInfo(item, message)
        }

        @JavascriptInterface
        fun postMessage() {
            dealJsInfo(item, "")

        }
    }

    private fun initBridge() {
        mBridgeWebView?.addJavascriptInterface(
            JsObject(AddJSInterFaceEnum.WXAPPJSBridge),
            WXAPPJSBridge
        )

    }

    /**
     * Parses the message into JSTypeEntity and branches on its type on the UI thread, where
     * navigation must run. A type not listed does nothing.
     */
    private fun dealJsInfo(item: AddJSInterFaceEnum, action: String) {
        val typeEntity = GsonUtil.GsonToBean(action, JSTypeEntity::class.java)
        ThreadUtils.runOnUiThread {
            when (typeEntity.type) {

                "buyCourse" -> {
                    // Leaves this page, then sets toHomeBuy to 1 for observers of the shared view
                    // model.
                    nav().popBackStack()
                    appViewModel.toHomeBuy.value = 1
                }

                "withdraw" -> {
                    nav().navigateAction(R.id.action_to_myNewBalanceFragment)
                }
                "mentorRank" -> {
                    nav().navigateAction(R.id.action_to_levelRuleFragment)
                }
                "close" -> {
                    nav().popBackStack()
                }
                "myPrizeList" -> {
                    ThreadUtils.runOnUiThread {
                        // Opens another WebFragment on a fixed prize page with its title bar
                        // shown.
                        nav().navigateAction(
                            R.id.action_to_webFragment, WebFragmentArgs(
                                title = "我的奖品", url = "https://h5.example/#/my-prize", hasTitle = true
                            ).toBundle()
                        )
                    }
                }
                "share" -> {
                    requestShare.getShareInfo()
                }
                "quickList" -> {
                    nav().navigateAction(R.id.action_to_quickInviteMainFragment)
                }
                //我的mbi
                "myMbi" -> {
                    nav().navigateAction(R.id.action_to_myMBFragment)
                }

                "browseTheAudio" -> {
                    // Passes the audioId from the message to the audio player.
                    nav().navigateAction(
                        R.id.action_to_audioPlayFragment, AudioPlayFragmentArgs(
                            typeEntity.audioId, -1L
                        ).toBundle()
                    )
                }

                "browseTheVideo" -> {
                    // Passes the videoId from the message to the playlist with false as the second
                    // argument.
                    nav().navigateAction(
                        R.id.action_to_videoPlaylistFragment,
                        VideoPlaylistFragmentArgs(
                            typeEntity.videoId, false
                        ).toBundle()
                    )
                }

                //去领奖
                "cashGift" -> {
                    nav().navigateAction(R.id.action_webFragment_to_giftShopFragment)
                }
                "plantTrees" -> {
                    //种树
                    nav().navigateAction(R.id.action_webFragment_to_treeShopFragment)
                }

            }
        }

    }


    override fun lazyLoadData() {
        // Passing this fragment as owner removes the callback when the fragment is destroyed.
        // While it is enabled, it takes every back press from the activity.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    mAgentWeb?.webCreator?.webView?.apply {
                        if (canGoBack()) {
                            goBack()
                        } else {
                            nav().popBackStack()
                        }
                    }

                }
            })
    }

    override fun createObserver() {
        // Only the success branch acts, showing the share dialog with share and userShare. Errors
        // are ignored.
        requestShare.resultShare.observe(viewLifecycleOwner, { resultState ->
            parseState(resultState, {
                DialogShare.show(
                    myContext,
                    it.share,
                    it.userShare
                )
            }, {
            })
        })

    }

    override fun onPause() {
        // Forwards the pause so the page's web content pauses with the fragment.
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // Tears down the web content when the fragment itself is destroyed.
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

}
