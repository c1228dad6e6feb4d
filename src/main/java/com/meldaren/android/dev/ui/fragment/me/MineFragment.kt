/*
 * Drives the signed-in user's profile screen: a header with avatar, nickname, invite code and
 * teacher-membership state, plus three four-column grids of shortcut entries. Rendering runs
 * through initUserView, which is fed from the shared appViewModel.userinfo value, its observer and
 * the RequestUserInfo result. Grid items go to jumpUrl, and header views go to onClick. Both
 * branch on login state and on whether the teacher membership is missing or expired. Some actions
 * finish through observers rather than directly: sharing waits on resultShare, picking a video
 * sets appViewModel.videoPath, and a successful share requests a wisdom item whose result opens a
 * dialog.
 */
package com.meldaren.android.dev.ui.fragment.me

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.jumpByLogin
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.app.ext.setUiTheme
import com.meldaren.android.dev.data.http.request.RequestShareInfo
import com.meldaren.android.dev.data.http.request.RequestUserInfo
import com.meldaren.android.dev.data.http.request.RequestWisdom
import com.meldaren.android.dev.data.model.bean.MineClickEntity
import com.meldaren.android.dev.data.model.bean.UserInfoEntity
import com.meldaren.android.dev.ui.adapter.MineClickAdapter
import com.meldaren.android.dev.ui.dialog.DialogSelect
import com.meldaren.android.dev.ui.dialog.DialogShare
import com.meldaren.android.dev.ui.dialog.DialogWisdom
import com.meldaren.android.dev.ui.fragment.pay.PayTeacherFragment
import com.meldaren.android.dev.ui.fragment.update.VideoUpdateFragmentArgs
import com.meldaren.android.dev.ui.fragment.web.WebFragmentArgs
import com.meldaren.android.dev.util.ImageSelectUtil
import com.meldaren.android.dev.util.StrUtils
import com.meldaren.android.dev.util.TimeUtil
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.AppInfoUtil
import com.meldaren.android.dev.util.app.LevelUtil
import com.meldaren.android.dev.util.app.OneLoginUtil
import dagger.hilt.android.AndroidEntryPoint
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import net.lucode.hackware.magicindicator.buildins.UIUtil

/**
 * Implements View.OnClickListener itself, so every header view wired in setListener shares the
 * single onClick dispatcher.
 */
@AndroidEntryPoint
class MineFragment : Hilt_MineFragment() , View.OnClickListener {

    /**
     * Scoped to this fragment. Its result feeds resultUserInfo, which both pull-to-refresh and the
     * level-update event trigger through getUserInfo.
     */
    private val userInfoRequest: RequestUserInfo by viewModels()

    /**
     * getShareInfo only fires the request. The share dialog opens later from the resultShare
     * observer.
     */
    private val requestShare: RequestShareInfo by viewModels()

    /**
     * Requested only after appViewModel.isShareSuccess emits. Its result is shown through
     * DialogWisdom.
     */
    private val requestWisdom: RequestWisdom by viewModels()

    /**
     * The three adapters start with empty lists and are filled in initView by loadFirtData from
     * the matching mViewModel lists. Because they are lazy, each is built on first access.
     */
    private val toolAdapter: MineClickAdapter by lazy { MineClickAdapter(arrayListOf()) }
    private val studyAdapter: MineClickAdapter by lazy { MineClickAdapter(arrayListOf()) }
    private val teacherAdapter: MineClickAdapter by lazy { MineClickAdapter(arrayListOf()) }

    override fun layoutId(): Int = R.layout.fragment_mine

    /**
     * The order of steps matters. Click data is built before the lists are bound and sized, and
     * listeners are attached last, once the views have content.
     */
    override fun initView(savedInstanceState: Bundle?) {
        // Any value other than an explicit false, including null, counts as showing ads when the
        // entries are built.
        mViewModel.initClickData(appViewModel.isShowAD.value != false)
        // let is called on the nullable value without a safe call, so a missing user still reaches
        // initUserView and gets the logged-out placeholders.
        appViewModel.userinfo.value.let { initUserView(it) }

        // Each RecyclerView gets its own GridLayoutManager, because one LayoutManager instance
        // cannot be attached to two RecyclerViews.
        val layoutManager = GridLayoutManager(myContext ,4)

        requireView().findViewById<RecyclerView>(R.id.listTool).init(layoutManager, toolAdapter, false)

        requireView().findViewById<RecyclerView>(R.id.listStudy).
            init(GridLayoutManager(myContext ,4), studyAdapter, false)

        requireView().findViewById<RecyclerView>(R.id.listTeacher).
            init(GridLayoutManager(myContext ,4), teacherAdapter, false)

        loadFirtData(mViewModel.toolList, toolAdapter)
        loadFirtData(mViewModel.studyList, studyAdapter)
        loadFirtData(mViewModel.teacherList, teacherAdapter)

        // each grid row is 72dp tall, four items per row
        requireView().findViewById<RecyclerView>(R.id.listStudy).layoutParams.height =
            UIUtil.dip2px(myContext ,( (mViewModel.studyList.size / 4
                    + if (mViewModel.studyList.size % 4 > 0) 1 else 0) * 72f).toDouble())

        // Uses the same ceiling-of-rows formula as the study grid. For example, 8 tool entries
        // give exactly 2 rows, because the remainder is 0.
        requireView().findViewById<RecyclerView>(R.id.listTool)
            .layoutParams.height = UIUtil.dip2px(myContext ,(( mViewModel.toolList.size / 4
                + if (mViewModel.toolList.size % 4 > 0) 1 else 0 ) * 72f).toDouble())

        // Teacher grid sizing follows the same rule. For example, 1 entry still gets a full 72dp
        // row.
        requireView().findViewById<RecyclerView>(R.id.listTeacher)
            .layoutParams.height = UIUtil.dip2px(myContext ,(( mViewModel.teacherList.size / 4
                + if (mViewModel.teacherList.size % 4 > 0) 1 else 0 ) * 72f).toDouble())

        if (appViewModel.isShowAD.value == false){
            requireView().findViewById<View>(R.id.viewTop).visibility = View.GONE
        }

        setListener()
    }


    /**
     * Six header views share onClick. Swipe-to-refresh re-fetches the user, and the spinner is
     * cleared in the resultUserInfo observer on both success and error.
     */
    private fun setListener(){
        requireView().findViewById<ImageView>(R.id.imgHead).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgSetting).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.imgMessage).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvInviteCode).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.viewLevel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvTeacherBuy).setOnClickListener(this)


        requireView().findViewById<SwipeRefreshLayout>(R.id.meSwipe).setOnRefreshListener {
            userInfoRequest.getUserInfo()
        }
        // All three grids route through jumpUrl, so an entry behaves the same whichever grid holds
        // it. The cast assumes the adapters hold only MineClickEntity items.
        toolAdapter.setOnItemClickListener { adapter, _, position ->
            val entity = adapter.data[position] as MineClickEntity

            jumpUrl(entity)
        }

        studyAdapter.setOnItemClickListener { adapter, _, position ->
            val entity = adapter.data[position] as MineClickEntity

            jumpUrl(entity)
        }

        teacherAdapter.setOnItemClickListener { adapter, _, position ->
            val entity = adapter.data[position] as MineClickEntity

            jumpUrl(entity)
        }
    }

    /**
     * Maps an entry's numeric type to its action. Types outside 1 to 13 fall through the when and
     * do nothing.
     */
    private fun jumpUrl(mineClickEntity: MineClickEntity) {
        // Types 6–8 need a loaded user. Without one they start login when logged out, else do nothing.
        if (mineClickEntity.type in 6..8 && appViewModel.userinfo.value == null){
            if (!AppInfoUtil.isLogin) OneLoginUtil.login(myContext)
            return
        }
        when(mineClickEntity.type){

            1 -> {// 抽奖
                nav().navigateAction(
                    R.id.action_to_webFragment,
                    WebFragmentArgs(
                        "抽奖",
                        "https://portal.example/#/lottery",
                        false
                    ).toBundle()
                )
            }

            2 -> {// 排行榜
                nav().navigateAction(
                    R.id.action_to_webFragment,
                    WebFragmentArgs(
                        "排行榜",
                        "https://portal.example/#/rank-list",
                        false
                    ).toBundle()
                )
            }

            3 -> { // 反馈
                nav().navigateAction(R.id.action_mainFragment_to_feedBackFragment)
            }

            4 -> { // 邀请
                nav().navigateAction(R.id.action_mainFragment_to_quickInviteMainFragment)
            }

            5 ->{ // 分享

                // Shows nothing directly. The share dialog appears only when resultShare delivers
                // a successful state.
                requestShare.getShareInfo()
            }

            // A valid membership opens the video picker. The chosen file comes back via
            // appViewModel.videoPath, and the observer in createObserver then navigates to the
            // upload screen.
            6 -> { // 创建微课

                // Types 6–8 read userinfo with `!!`, which the check above keeps non-null. Expired
                // teacher members get the renewal dialog instead of the feature.
                if (appViewModel.userinfo.value!!.isExpire){
                    // 导师过期
                    showDialogPay()
                }else{
                    // 选择视频
                    selectVideo()
                }
            }

            7 -> { // 网上课程
                if (appViewModel.userinfo.value!!.isExpire){
                    // 导师过期
                    showDialogPay()
                }else{
                    nav().navigateAction(R.id.action_mainFragment_to_myCourseFragment)
                }
            }
            8 -> { // 学员列表

                if (appViewModel.userinfo.value!!.isExpire){
                    // 导师过期
                    showDialogPay()
                }else{
                    nav().navigateAction(R.id.action_mainFragment_to_studentListFragment)
                }
            }

            // Types 9 to 13 navigate without the user check that types 6 to 8 need.
            9 ->{ // 播放历史
                nav().navigateAction(R.id.action_mainFragment_to_playHistoryFragment)
            }

            10 ->{
                nav().navigateAction(R.id.action_mainFragment_to_collectListFragment)
            }

            11 ->{ // 每日一答
                nav().navigateAction(R.id.action_mainFragment_to_wisdomCollectFragment)
            }

            12 ->{ // 学习分析
                nav().navigateAction(R.id.action_mainFragment_to_studyAnalyseFragment)
            }

            13 ->{ //已购项目
                nav().navigateAction(R.id.action_mainFragment_to_hasBuyFragment)
            }
        }
    }

    /**
     * Skips the network call when logged out, leaving the placeholder view set up in initView.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()

        if (AppInfoUtil.isLogin){
            userInfoRequest.getUserInfo()
        }
    }

    /**
     * Null renders placeholders. Otherwise an empty teacherExpireDate means no membership, and a
     * non-empty date shows either the valid-until text or the expired text. The ad switch at the
     * end overrides the teacher views in every case.
     */
    fun initUserView(user: UserInfoEntity?){
        if (user != null){
            // The default circle avatar is passed as the placeholder image for this load.
            EasyGlide.loadCircleImage(requireView().findViewById(R.id.imgHead),
                myContext,
                user.avatar,
                R.drawable.ic_default_circle_avatar)
            requireView().findViewById<TextView>(R.id.tvCurrentState).visibility = View.GONE
            // Values other than 1, 2 or 3 leave the label text unchanged.
            when(AppInfoUtil.currentUrl){
                1 ->{
                    // 正式服
                    requireView().findViewById<TextView>(R.id.tvCurrentState).text = "正式服"
                }
                2 ->{
                    requireView().findViewById<TextView>(R.id.tvCurrentState).text = "BETA服"
                }

                3 ->{
                    // 测试服

                    requireView().findViewById<TextView>(R.id.tvCurrentState).text = "测试服"
                }
            }

            requireView().findViewById<TextView>(R.id.tvNickName).text = user.nickname
            requireView().findViewById<TextView>(R.id.tvInviteCode).text = "邀请码: ${user.code}"

            // Only emptiness is checked here. A present date is later either formatted or replaced
            // by the expired text, depending on isExpire.
            val teacherEmpty = user.teacherExpireDate.isEmpty()

            if (teacherEmpty){
                // 没有导师,显示立即开通按钮
                requireView().findViewById<ConstraintLayout>(R.id.teacherView).visibility = View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.teacherView)
                    .setBackgroundResource(R.drawable.ic_mine_teacher_no_bg)

                requireView().findViewById<LinearLayout>(R.id.llNoTeacher).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvDaoValidTime).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.viewTeacher).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.viewLevel).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.tvTeacherBuy).text = "立即开通"

            }else{
                // 有导师
                requireView().findViewById<ConstraintLayout>(R.id.teacherView).visibility = View.VISIBLE
                // Without ex_level the level badge stays hidden even for members. With it,
                // LevelUtil chooses the badge from both the expiry flag and the level.
                val levelEntity = user.ex_level

                if (levelEntity != null){
                    requireView().findViewById<ImageView>(R.id.imgLevel)
                        .setBackgroundResource(LevelUtil.getMiniLevelImage(user.isExpire, levelEntity))

                    requireView().findViewById<TextView>(R.id.tvLevel).text = "LV:${levelEntity.level}"
                    requireView().findViewById<LinearLayout>(R.id.viewLevel).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<LinearLayout>(R.id.viewLevel).visibility = View.GONE
                }

                requireView().findViewById<ConstraintLayout>(R.id.teacherView)
                    .setBackgroundResource(R.drawable.ic_mine_teacher_bg)
                requireView().findViewById<LinearLayout>(R.id.llNoTeacher).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.tvDaoValidTime).visibility = View.VISIBLE

                // Both branches show viewTeacher. Only the text differs, and the expired case
                // skips formatting the date.
                if (user.isExpire){
                    requireView().findViewById<TextView>(R.id.tvDaoValidTime).text = "导师会员已过期"
                    requireView().findViewById<LinearLayout>(R.id.viewTeacher).visibility = View.VISIBLE
                }else {
                    requireView().findViewById<TextView>(R.id.tvDaoValidTime).text =
                        "导师有效期至：${TimeUtil.dateFormat(user.teacherExpireDate)}"
                    requireView().findViewById<LinearLayout>(R.id.viewTeacher).visibility = View.VISIBLE
                }
                requireView().findViewById<TextView>(R.id.tvTeacherBuy).text = "立即续费"
            }
            // INVISIBLE keeps the dot's layout space, so the header does not shift when the count
            // drops to 0 or below.
            if (user.notificationCount > 0){
                requireView().findViewById<View>(R.id.messagePoint).visibility = View.VISIBLE
            }else {
                requireView().findViewById<View>(R.id.messagePoint).visibility = View.INVISIBLE
            }
        }else{
            requireView().findViewById<ImageView>(R.id.imgHead).setImageResource(R.drawable.ic_default_circle_avatar)
            requireView().findViewById<TextView>(R.id.tvNickName).text = "未填写昵称"
            requireView().findViewById<TextView>(R.id.tvInviteCode).text = "邀请码: 暂无"
            requireView().findViewById<ConstraintLayout>(R.id.teacherView).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.viewLevel).visibility = View.GONE
        }
        if (appViewModel.isShowAD.value == false){
            requireView().findViewById<ConstraintLayout>(R.id.teacherView).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.viewLevel).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.viewTeacher).visibility = View.GONE
        }
    }

    /**
     * Observers on shared view models are registered with this fragment as owner. Observers on the
     * fragment-scoped request results use viewLifecycleOwner.
     */
    override fun createObserver() {
        super.createObserver()

        // A level-update event triggers a full user re-fetch rather than patching the level
        // locally.
        eventViewModel.isUpdateLevle.observeInFragment(this , {
            userInfoRequest.getUserInfo()
        })
        appViewModel.run {

            // Resets the spinner when observers are set up, so a refresh left running cannot show
            // on entry.
            requireView().findViewById<SwipeRefreshLayout>(R.id.meSwipe).isRefreshing = false
            requireView().findViewById<SwipeRefreshLayout>(R.id.meSwipe).setColorSchemeResources(R.color.colorPrimaryDark)
            appColor.observeInFragment(this@MineFragment, {
                setUiTheme(it, requireView().findViewById<SwipeRefreshLayout>(R.id.meSwipe))
            })

            // Re-renders whenever the shared user value changes, including when it becomes null.
            userinfo.observeInFragment(this@MineFragment , { userInfo ->

                initUserView(userInfo)


            })
            // The path is set by selectVideo. Every emission navigates to the upload screen with
            // that path.
            videoPath.observeInFragment(this@MineFragment , { path->

                nav().navigateAction(R.id.action_mainFragment_to_videoUpdateFragment,
                    VideoUpdateFragmentArgs(path).toBundle())
            })

            // The emitted value is ignored. Any share-success event requests one wisdom item, and
            // resultWisdom then shows it.
            isShareSuccess.observeInFragment(this@MineFragment , { share ->

                    requestWisdom.getWisdomOne(true)
            })

        }
        // The spinner is cleared before parsing so it stops on both outcomes. On success the user
        // is also saved in AppInfoUtil along with its invite-bound flag, and then rendered.
        userInfoRequest.resultUserInfo.observe(viewLifecycleOwner , { result ->

            requireView().findViewById<SwipeRefreshLayout>(R.id.meSwipe).isRefreshing = false
            parseState(result, { userInfo ->

                AppInfoUtil.user = userInfo
                AppInfoUtil.setIsInvite(userInfo.isBindCode)

                initUserView(userInfo)
            }, {

                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        })

        // Only success is handled here, so a failed share request shows nothing from this
        // observer.
        requestShare.resultShare.observe(viewLifecycleOwner , { result ->
            parseState(result ,{ shareInfo ->

                DialogShare.show(myContext ,shareInfo.share ,shareInfo.userShare)
            })
        })

        requestWisdom.resultWisdom.observe(viewLifecycleOwner , { result ->

            parseState(result , { wisdomEntity ->

                DialogWisdom.show(myContext ,wisdomEntity.success ,wisdomEntity.info ,"分享成功，恭喜你获得"
                )
            })
        })
    }

    /**
     * Logged-out users are sent to one-tap login and the click is dropped. Logged-in clicks are
     * dispatched inside jumpByLogin.
     */
    override fun onClick(view: View) {
        if (!AppInfoUtil.isLogin){
            OneLoginUtil.login(myContext)
            return
        }

        jumpByLogin(nav()) {
            when (view.id) {

                R.id.imgHead -> {
                    // A user with a bound invite code opens the profile page. Otherwise the
                    // invite-binding page opens.
                    if (appViewModel.userinfo.value!!.isBindCode) {
                        nav().navigateAction(R.id.action_mainFragment_to_personFragment)
                    } else {
                        nav().navigateAction(R.id.action_mainfragment_to_inviteFragment)
                    }
                }

                R.id.imgSetting -> {
                    nav().navigateAction(R.id.action_mainfragment_to_settingFragment)
                }

                R.id.imgMessage -> {
                    nav().navigateAction(R.id.action_mainFragment_to_messageCenterFragment)
                }

                R.id.tvInviteCode -> {
                    // The emptiness check reads appViewModel.userinfo, but the copied text comes
                    // from AppInfoUtil.user and falls back to an empty string.
                    if (TextUtils.isEmpty(appViewModel.userinfo.value?.code)) {
                        ToastWXUtils.showCommonToast("暂无邀请码")
                    } else {
                        StrUtils.clip(myContext ,"${AppInfoUtil.user?.code?:""}")
                        ToastWXUtils.showCommonToast("邀请码复制成功")
                    }
                }

                R.id.viewLevel -> {
                    // 等级规则
                    nav().navigateAction(R.id.action_mainFragment_to_levelRuleFragment)
                }

                // The run block navigates only when a user is loaded, so a tap with a null user
                // does nothing.
                R.id.tvTeacherBuy -> {
                    appViewModel.userinfo.value?.run {
                        nav().navigateAction(
                            R.id.action_mainfragment_to_payTeacherFragment,
                            PayTeacherFragment.startData(
                                "开通导师 提现即刻到账",
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Shown for expired members picking types 6 to 8. Confirming opens the pay screen with the
     * renewal title, and the negative button only closes the dialog.
     */
    private fun showDialogPay() {
        DialogSelect.show(myContext, "您的导师会员已过期，请及时续费")
            .setDialogClickListener(object : DialogSelect.DialogClickListener {
                override fun positiveClick() {
                    nav().navigateAction(
                        R.id.action_mainfragment_to_payTeacherFragment,
                        PayTeacherFragment.startData(
                            "导师续费"
                        )
                    )
                }

                override fun passtiveClick() {
                }
            })
    }

    /**
     * Only the first selected item's realPath is used. Writing it to appViewModel.videoPath is
     * what triggers navigation in createObserver, and cancelling leaves everything unchanged.
     */
    private fun selectVideo(){
        ImageSelectUtil.toGetVideo(this ,object : OnResultCallbackListener<LocalMedia>{
            override fun onResult(result: MutableList<LocalMedia>) {
                appViewModel.videoPath.value = result[0].realPath
            }

            override fun onCancel() {
            }

        })
    }

}
