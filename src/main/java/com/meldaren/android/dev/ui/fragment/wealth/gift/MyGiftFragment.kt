/*
 * Shows the user's gifts so that checked ones can be withdrawn to the account balance at a fee
 * quoted by the server. The gift list is fetched first. Its reply fills the adapter, stores the
 * level info in the view model and sets up the top panel. Each change to the checked set sends a
 * new fee request, and the fee reply fills in the totals and enables or disables the withdraw
 * button. A successful withdrawal fetches the list again, so the screen rebuilds from fresh server
 * data.
 */
package com.meldaren.android.dev.ui.fragment.wealth.gift

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.dealErrorRequest
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.data.http.request.RequestGiftList
import com.meldaren.android.dev.data.http.request.RequestShareInfo
import com.meldaren.android.dev.data.http.request.RequestWisdom
import com.meldaren.android.dev.data.http.response.LevelInfo
import com.meldaren.android.dev.data.viewmodel.state.MyGiftViewModel
import com.meldaren.android.dev.ui.adapter.MyGiftAdapter
import com.meldaren.android.dev.ui.dialog.DialogShare
import com.meldaren.android.dev.ui.dialog.DialogTitleSelect
import com.meldaren.android.dev.ui.dialog.DialogWhat
import com.meldaren.android.dev.ui.dialog.DialogWisdom
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.LevelUtil
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class MyGiftFragment : BaseNewFragment<MyGiftViewModel>(), View.OnClickListener {

    /**
     * The request view models are obtained with viewModels(), so they are scoped to this fragment
     * and their results reach only the observers registered in createObserver.
     */
    private val requestGift: RequestGiftList by viewModels()

    private val requestShare: RequestShareInfo by viewModels()

    private val requestWisdom: RequestWisdom by viewModels()

    override fun layoutId() = R.layout.fragment_my_gift

    /**
     * The expire flag is read from the current user info once, the first time the adapter is used,
     * and is false when no user info is loaded yet. Later changes to the user info do not reach
     * the adapter.
     */
    internal val mAdapter: MyGiftAdapter by lazy {
        MyGiftAdapter(arrayListOf(), appViewModel.userinfo.value?.isExpire ?: false)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("我的礼物") {
            nav().popBackStack()
        }
        val rv = requireView().findViewById<RecyclerView>(R.id.listGift)
        rv.init(LinearLayoutManager(context), mAdapter, true)

        mAdapter.setEmptyView(
            initListEmpty(
                myContext,
                R.layout.empty_text_220,
                "还没有礼物可以提现哦～"
            )
        )

        // A click flips the item's checked flag in place and redraws only that row. The total is
        // not summed locally: setCurrentTotal asks the server again for every change.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.data[position]
            // Gifts cannot be selected once the membership has expired
            if (mAdapter.expire){
                return@setOnItemClickListener
            }
            item.isChecked = !item.isChecked
            mAdapter.notifyItemChanged(position)

            setCurrentTotal()
        }

        setListener()
    }


    private fun setListener() {
        requireView().findViewById<TextView>(R.id.tvToBalance).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvToBuy).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvRate).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvUpdateRuler).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvInvite).setOnClickListener(this)
    }

    /**
     * Only the gift list is requested here. The fee request and the top panel both follow from its
     * reply.
     */
    override fun lazyLoadData() {
        requestGift.getGiftList()
    }

    override fun createObserver() {
        requestGift.resultGiftList.observe(viewLifecycleOwner) {
            // On success setList replaces the data with the server's list, and setCurrentTotal
            // then either asks for a fee or clears the totals. On failure the user is sent back,
            // because the screen has nothing to show.
            parseState(it, {
                mAdapter.setList(it.list)
                setCurrentTotal()

                // The fee observer reads this level to decide whether withdrawal is allowed.
                mViewModel.level = it.levelInfo

                initTop(it.levelInfo)
                // The content stays hidden until the first successful load, so the panels are
                // never shown half set up.
                requireView().findViewById<LinearLayout>(R.id.viewContent).visibility = View.VISIBLE
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
                nav().popBackStack()
            })
        }
        requestGift.resultSell.observe(viewLifecycleOwner) {
            parseState(it, {
                ToastWXUtils.showCommonToast("提现成功")
                // Only the positive button is handled, which opens the balance screen. Either way
                // the list is fetched again so the sold gifts and their checks disappear.
                DialogTitleSelect.show(myContext, "确认", "提现成功", "去账户余额", "留在这里")
                    .setDialogClickListener(object : DialogTitleSelect.DialogClickListener {
                        override fun positiveClick() {
                            nav().navigateAction(R.id.action_myGiftFragment_to_myNewBalanceFragment)
                        }

                    })
                requestGift.getGiftList()
            }, {
                dealErrorRequest(myContext, it)
            })
        }
        requestGift.resultGiftFee.observe(viewLifecycleOwner) {
            parseState(it, {
                requireView().findViewById<TextView>(R.id.tvFee).text = "手续费¥${it.result.feeMoney}"

                requireView().findViewById<TextView>(R.id.tvTotalSelect).text =
                    "¥" + it.result.withdrawMoney

                // The button is enabled only when the server's amount is above zero and the stored
                // level is not expired. For example, 12.5 with an active level enables it, while 0
                // or an expired level disables it. A null level counts as not expired.
                mViewModel.totalSelectMB = it.result.withdrawMoney


                requireView().findViewById<TextView>(R.id.tvToBalance).isEnabled =
                    mViewModel.totalSelectMB > 0 && !(mViewModel.level?.isExpire ?: false)

            }, {
                dealErrorRequest(myContext, it)
            })
        }

        // A successful share triggers a wisdom request, and its reply is shown by the resultWisdom
        // observer below.
        appViewModel.isShareSuccess.observeInFragment(this, {
            requestWisdom.getWisdomOne(true)
        })
        requestShare.resultShare.observe(viewLifecycleOwner) {
            // Share info errors are ignored, so a failed request shows nothing.
            parseState(it, {
                DialogShare.show(myContext, it.share, it.userShare)
            }, {

            })
        }

        requestWisdom.resultWisdom.observe(viewLifecycleOwner) {
            parseState(it, {
                DialogWisdom.show(myContext, it.success, it.info, "分享成功，恭喜你获得")
            })
        }
    }

    private fun setCurrentTotal() {
        // The id string is rebuilt from the adapter's whole list on every call, so it always
        // matches the current checks.
        var ids = ""
        mAdapter.data.forEach {
            if (it.isChecked) {
                ids += "${it.id},"
            }
        }
        // Each checked item adds "id," to the string. With ids 3 and 7 checked it is "3,7," and
        // the last comma is cut to send "3,7". An empty string means nothing is checked, so no fee
        // request is sent and the shown fee and total are cleared with withdrawal disabled.
        if (ids.length > 1){
            requestGift.giftJudgeFee(ids.substring(0, ids.length - 1))
        } else {
            requireView().findViewById<TextView>(R.id.tvFee).text = "手续费¥0"
            requireView().findViewById<TextView>(R.id.tvTotalSelect).text = "¥0"
            requireView().findViewById<TextView>(R.id.tvToBalance).isEnabled = false
        }
    }

    /**
     * Sets the top panel to one of three states: an active teacher sees the level card and
     * withdraw bar, an expired teacher sees a renewal prompt, and anyone else sees a prompt to
     * become a teacher.
     */
    internal fun initTop(levelInfo: LevelInfo) {

        if (levelInfo?.isTeacher == true) {

            requireView().findViewById<ConstraintLayout>(R.id.viewVip).visibility = View.GONE
            if (levelInfo.isExpire) {
                requireView().findViewById<ConstraintLayout>(R.id.viewVip).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.viewToBuy).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.viewToBalance).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.tvBuyDesc).text = "不可提现！您的导师身份已过期。"
                requireView().findViewById<TextView>(R.id.tvToBuy).text = "去续费"
            } else {

                requireView().findViewById<LinearLayout>(R.id.viewToBalance).visibility =
                    View.VISIBLE
                requireView().findViewById<ConstraintLayout>(R.id.viewVip).visibility = View.VISIBLE
                // This branch needs the app's user info to be loaded, because the non-null
                // assertion throws when it is null.
                requireView().findViewById<ImageView>(R.id.imgLevel)
                    .setImageResource(
                        LevelUtil.getMaxLevelImage(
                            levelInfo?.isExpire ?: false,
                            appViewModel.userinfo.value!!.ex_level
                        )
                    )
                requireView().findViewById<TextView>(R.id.tvLevelName).text = "会员导师 :已开通"
                appViewModel.userinfo.value!!.ex_level
                requireView().findViewById<TextView>(R.id.tvLevelExp).text = levelInfo.message
                requireView().findViewById<TextView>(R.id.tvRate).text = "提现手续费:" + levelInfo.fee
                // Only the text before the first space is shown. A value like "day time" shows
                // "day", and a value with no space is shown whole.
                requireView().findViewById<TextView>(R.id.tvLevelTime).text =
                    "截至" + levelInfo.expireTime.split(' ')[0]
                requireView().findViewById<LinearLayout>(R.id.viewToBuy).visibility = View.GONE
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.viewVip).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.viewToBalance).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.viewToBuy).visibility = View.VISIBLE

            requireView().findViewById<TextView>(R.id.tvBuyDesc).text = "不可提现！开通导师获得提现特权。"
            requireView().findViewById<TextView>(R.id.tvToBuy).text = "去开通"
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvBeTeacher -> {
                nav().navigateAction(R.id.action_giftShopFragment_to_payTeacherFragment)
            }
            R.id.tvInvite -> {
                requestShare.getShareInfo()
            }
            R.id.tvRate -> {
                DialogWhat.show(
                    myContext,
                    true,
                    "提现手续费",
                    "导师等级越高，提现手续费越低。平台会根据导师等级收取对应的从礼物提现到余额账户的手续费。邀请人数越多经验值越高，经验值越高导师等级越高哦~"
                )
            }
            R.id.tvToBuy -> {
                nav().navigateAction(R.id.action_myGiftFragment_to_payTeacherFragment)
            }
            // The dialog shows the total from the last fee reply. The ids are gathered again when
            // the user confirms, so the sale uses the checks as they are at that moment, sent as a
            // list rather than the comma string used for the fee quote.
            R.id.tvToBalance -> {
                DialogTitleSelect.show(
                    myContext,
                    "提现到余额",
                    "合计提现¥${mViewModel.totalSelectMB}"
                )
                    .setDialogClickListener(object : DialogTitleSelect.DialogClickListener {
                        override fun positiveClick() {
                            val list = arrayListOf<String>()
                            mAdapter.data.forEach {
                                if (it.isChecked) {
                                    list.add(it.id)
                                }
                            }
                            requestGift.giftSell(list)
                        }

                    })
            }
            // Opens the level rules screen through the navigation action defined for this
            // fragment.
            R.id.tvUpdateRuler -> {
                nav().navigateAction(R.id.action_myGiftFragment_to_levelRuleFragment)
            }
            R.id.viewNoVip -> {
                nav().navigateAction(R.id.action_myGiftFragment_to_payTeacherFragment)
            }
            else -> {
            }
        }
    }

}
