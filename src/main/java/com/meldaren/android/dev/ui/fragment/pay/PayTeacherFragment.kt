/*
 * Screen for buying a teacher membership: it shows the user's profile and expiry state, lists
 * subscription plans in a three-column grid and sends an order request for the plan the user
 * picked. initView wires the lists, click handlers, agreement text and pulsing pay button, then
 * starts the rights request, while createObserver routes each request view model's LiveData to its
 * observer. A plan click stores its id in mViewModel.currentSubscribeId, which the pay buttons
 * later read. A successful payment result reloads user info, and the looping button animation is
 * kept in animatorSet so onDestroy can stop it.
 */
package com.meldaren.android.dev.ui.fragment.pay

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.data.http.request.RequestSubscribeInfoTeacher
import com.meldaren.android.dev.data.http.request.RequestUserInfo
import com.meldaren.android.dev.data.http.request.pay.RequestPayOrder
import com.meldaren.android.dev.data.model.bean.LevelEntity
import com.meldaren.android.dev.data.model.bean.PayResultEntity
import com.meldaren.android.dev.data.model.bean.TeacherSubscribeEntity
import com.meldaren.android.dev.data.model.bean.UserInfoEntity
import com.meldaren.android.dev.data.viewmodel.state.PayTeacherViewModel
import com.meldaren.android.dev.ui.adapter.TeacherRightListAdapter
import com.meldaren.android.dev.ui.fragment.web.WebFragmentArgs
import com.meldaren.android.dev.util.StrUtils
import com.meldaren.android.dev.util.TimeUtil
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.LevelUtil

import me.bzcoder.easyglide.EasyGlide.loadCircleImage
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction

/**
 *  desc   : 支付选择页面
 */
class PayTeacherFragment : BaseNewFragment<PayTeacherViewModel>(),View.OnClickListener{
    val mRightAdapter: TeacherRightListAdapter by lazy(TeacherRightAdapterProvider)
    /**
     * viewModels() keys instances by class within this fragment, so this and requestPayOrder are
     * the same RequestPayOrder object.
     */
    val resultOrder: RequestPayOrder by viewModels()
    /**
     * Kept as a field because the animation repeats forever and must be cancelled in onDestroy.
     */
    private var animatorSet: AnimatorSet? = null
    val mBuyAdapter by lazy(TeacherBuyAdapterProvider)
    val mTeacherUserRankAdapter by lazy(TeacherUserRankAdapterProvider)
    val mTeacherUserTreeAdapter by lazy(TeacherUserTreeAdapterProvider)

    override fun layoutId(): Int = R.layout.fragment_pay_teacher

    val requestTeacherRight: RequestSubscribeInfoTeacher by viewModels()
    val requestPayOrder: RequestPayOrder by viewModels()
    private val userInfoRequest: RequestUserInfo by viewModels()

    /**
     * 初始化view
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The title comes from the bundle built by startData; with no arguments or no title key
        // the fixed default text is used.
        val title = arguments?.getString(KEY_TITLE) ?: "导师购买"
        initTitle(title) {
            nav().popBackStack()
        }
        view?.apply {
            //权益
            val tmpRightRecyclerView =
                findViewById<RecyclerView>(R.id.listTeacherRight)
            // With HORIZONTAL orientation the span count of 2 means two rows that scroll sideways,
            // not two columns.
            tmpRightRecyclerView.init(
                GridLayoutManager(this@PayTeacherFragment.context, 2, GridLayoutManager.HORIZONTAL, false),
                mRightAdapter,
                false
            )
            //购买
            val tmpBuyRecyclerView =
                findViewById<RecyclerView>(R.id.listTeacherBuy)
            // Plans are laid out three per row in a vertical grid.
            tmpBuyRecyclerView.init(GridLayoutManager(this@PayTeacherFragment.context, 3), mBuyAdapter, false)
            // The cached profile from the shared app view model fills the header straight away;
            // setUserInfo returns early if it is still null.
            val userInfo = appViewModel.userinfo.value
            setUserInfo(userInfo)
        }
        // Its result arrives through teacherInfoResult, which createObserver hands to
        // TeacherRightObserver.
        requestTeacherRight.getTeacherRightInfo()
        view?.findViewById<TextView>(R.id.tvPayMoney)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tvPayMoneyTwo)?.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.tvServiceAgreement)?.setOnClickListener(this)
        // Selecting a plan does three things: it records the plan id for onClick, puts the plan's
        // price into both pay buttons and makes this plan the only one marked as checked.
        mBuyAdapter.setOnItemClickListener { _, _, position ->
            val teacherSubScribeEntity =
                mBuyAdapter.data[position] as TeacherSubscribeEntity
            mViewModel.currentSubscribeId = teacherSubScribeEntity.id
            view?.apply {
                findViewById<TextView>(R.id.tvPayMoney).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPayMoney).text =
                    "立即以${teacherSubScribeEntity.price}元开通"
                findViewById<TextView>(R.id.tvPayMoney).text =
                    "立即以${teacherSubScribeEntity.price}元开通"
                findViewById<TextView>(R.id.tvPayMoneyTwo).text =
                    "确定协议，并立即以${teacherSubScribeEntity.price}元开通"
            }
            // Each item's check flag is set to whether its index equals the clicked position, so
            // exactly one plan stays checked; for example, clicking position 2 of 3 gives false,
            // false, true.
            mBuyAdapter.data.forEachIndexed { index, any ->
                (any as TeacherSubscribeEntity).check = index == position
                mBuyAdapter.notifyDataSetChanged()
            }

        }
        // This reads appViewModel.userinfo with !!, so it expects the profile to be loaded before
        // initView. Only an 11-character phone is passed to StrUtils.startString with 3 and 4; any
        // other length hides the field while keeping its space.
        if (appViewModel.userinfo.value!!.phone.length == 11) {
            view?.findViewById<TextView>(R.id.tvPhoneNumber)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.tvPhoneNumber)?.text =
                StrUtils.startString(
                    3,
                    4,
                    appViewModel.userinfo.value!!.phone
                )
        } else {
            view?.findViewById<TextView>(R.id.tvPhoneNumber)?.visibility = View.INVISIBLE
        }

        view?.findViewById<RecyclerView>(R.id.listRank)?.init(
            LinearLayoutManager(context),
            mTeacherUserRankAdapter
        )

        view?.findViewById<RecyclerView>(R.id.listTree)?.init(
            LinearLayoutManager(context),
            mTeacherUserTreeAdapter
        )
        mTeacherUserTreeAdapter.setOnItemClickListener(TeacherTreeItemClickListener(this))
        initAgreement()
        // Runs last, after the view exists, because startAnim calls requireView.
        startAnim()
    }

    /**
     * 初始化协议
     */
    private fun initAgreement() {
        // The prefix 开通即同意 has 5 characters and the bracketed title 《会员服务协议》 has 8, which sets the
        // span bounds to 0..5 and 5..13 for a total length of 13.
        val spStr = SpannableStringBuilder("开通即同意《会员服务协议》")
        val colorSpanOne = ForegroundColorSpan(
            ContextCompat.getColor(myContext, R.color.color_999999)
        )
        val colorSpanTwo = ForegroundColorSpan(
            ContextCompat.getColor(myContext, R.color.color_FFAB00)
        )
        spStr.setSpan(colorSpanOne, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spStr.setSpan(colorSpanTwo, 5, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        view?.findViewById<TextView>(R.id.tvServiceAgreement)?.text = spStr
    }


    /**
     * 设置个人信息
     */
    fun setUserInfo(userInfo: UserInfoEntity?) {
        if (userInfo == null) {
            return
        }
        view?.apply {
            // There are three header states: no expiry date shows an invitation to subscribe, an
            // expired membership asks the user to renew, and an active one shows the formatted
            // expiry date.
            if (!TextUtils.isEmpty(userInfo.teacherExpireDate)) {
                if (userInfo.isExpire) {
                    val textDeadline: TextView = findViewById(R.id.tvTeacherTime)
                    textDeadline.text = "您的导师会员已过期，请及时续费！"
                } else {
                    val deadline: String? = TimeUtil.dateFormat(userInfo.teacherExpireDate)
                    val textDeadline: TextView = findViewById(R.id.tvTeacherTime)
                    val content = "$deadline 到期，购买后有效期将延长"
                    // The sentence goes through Html.fromHtml, so any markup that
                    // TimeUtil.dateFormat returns is rendered instead of shown as text.
                    textDeadline.text = Html.fromHtml(content)
                }
            } else {
                val textDeadline: TextView = findViewById(R.id.tvTeacherTime)
                textDeadline.text = "开通导师会员，享受更多权益"
            }
            findViewById<ImageView>(R.id.imgAvatar).loadCircleImage(
                myContext,
                userInfo.avatar,
                R.drawable.ic_default_circle_avatar
            )
            val textNickName: TextView = findViewById(R.id.tvNickName)
            textNickName.text = userInfo.nickname
            val exlevel: LevelEntity? = userInfo.ex_level
            if (exlevel != null) {
                val imgLevel: ImageView = findViewById(R.id.imgLevel)
                // The level badge depends on both the expiry flag and the level entity.
                imgLevel.setBackgroundResource(LevelUtil.getMiniLevelImage(userInfo.isExpire, exlevel))
                val textLevel: TextView = findViewById(R.id.tvLevel)
                textLevel.text = "LV:" + exlevel.level
                val tmplevelView: LinearLayout = findViewById(R.id.viewLevel)
                tmplevelView.visibility = View.GONE
            } else {
                val tmplevelView: LinearLayout = findViewById(R.id.viewLevel)
                tmplevelView.visibility = View.GONE
            }

        }
    }

    /**
     * Payment flow: a teacher order opens the pay dialog and its pay info goes to PayUtils; a
     * tree order opens the MB pay dialog and its MB payment result refreshes the page.
     */
    override fun createObserver() {
        requestTeacherRight.teacherInfoResult.observe(viewLifecycleOwner, TeacherRightObserver(this))
        requestPayOrder.resultOrder.observe(viewLifecycleOwner, CreateOrderObserver(this))
        requestPayOrder.treeOrder.observe(viewLifecycleOwner, CreateOrderObserver(this, treeOrder = true))
        requestPayOrder.payNeedInfo.observe(viewLifecycleOwner, PayNeedObserver(this))
        requestPayOrder.payTreeNeedInfo.observe(viewLifecycleOwner, PayResultObserver(this))

        // Payment outcomes come through the shared app view model. Success fetches fresh user
        // info, and the resultUserInfo observer below receives it; failure shows the returned
        // payDesc.
        appViewModel.payResultEntity.observeInFragment(
            this,
            Observer<PayResultEntity> {
                if (it.isSuccess) {
                    userInfoRequest.getUserInfo()
                } else {
                    ToastWXUtils.showCommonToast(it.payDesc)
                }
            })

        userInfoRequest.resultUserInfo.observe(viewLifecycleOwner, PayTeacherFragmentCreateObserver(this))
    }

    override fun onDestroy() {
        // Both are cancelled before super.onDestroy so the plan countdown and the endlessly
        // repeating animator stop along with the fragment.
        mBuyAdapter.cancelTimeCount()
        animatorSet?.cancel()
        super.onDestroy()

    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.tvPayMoney,R.id.tvPayMoneyTwo ->{
                // A currentSubscribeId of 0 counts as no plan chosen, and then no order request is
                // sent.
                if (mViewModel.currentSubscribeId == 0){
                    ToastWXUtils.showCommonToast("还没有选择合适的订单")
                    return
                }
                // Both pay buttons lead to the same order request. Its response arrives on
                // resultOrder and goes to CreateOrderObserver.
                requestPayOrder.getTeacherSubOrder(mViewModel.currentSubscribeId)
            }
            R.id.tvServiceAgreement ->{
                val bundle = Bundle()
                // The agreement URL comes from mViewModel.teacherOpenUrl and is wrapped in
                // WebFragmentArgs before navigation.
                val args: WebFragmentArgs = WebFragmentArgs("会员服务协议",  mViewModel.teacherOpenUrl, true)
                bundle.putAll(args.toBundle())
                nav().navigateAction(R.id.action_to_webFragment, bundle)
            }
        }
    }

    private fun startAnim(){
        // Scales the pay button on both axes from 1 to 1.1. With REVERSE and INFINITE repeats and
        // a 1000 ms duration, it grows for one second and shrinks for the next, without end.
        val animator = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tvPayMoney),"scaleY",1f,1.1f)
        val animator2 = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tvPayMoney),"scaleX",1f,1.1f)
        animator.repeatMode = ValueAnimator.REVERSE
        animator2.repeatMode = ValueAnimator.REVERSE
        animator2.repeatCount = Animation.INFINITE
        animator.repeatCount = Animation.INFINITE
        animatorSet = AnimatorSet()
        animatorSet?.playTogether(animator,animator2)
        animatorSet?.duration = 1000
        animatorSet?.start()
    }
    companion object {

        const val KEY_TITLE = "title"


        /**
         * @param title 标题
         * @return Bundle
         */
        fun startData(
            title: String
        ): Bundle {
            val bundle = Bundle()
            // Builds the arguments that initView reads under KEY_TITLE.
            bundle.putString(KEY_TITLE, title)
            return bundle
        }
    }
}
