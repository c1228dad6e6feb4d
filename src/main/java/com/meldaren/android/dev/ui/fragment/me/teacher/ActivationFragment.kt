/*
 * Shows a teacher's team activity screen. It requests team info when the view is set up, then
 * fills the header views and the student list from the response. Tapping invite or update requests
 * share info, and the result opens a share dialog. A share-success signal from the app-wide view
 * model then requests a reward, whose result opens a second dialog. The rule URL from the team
 * response is kept in the view model and later passed to the web screen.
 */
package com.meldaren.android.dev.ui.fragment.me.teacher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestMyTeam
import com.meldaren.android.dev.data.http.request.RequestShareInfo
import com.meldaren.android.dev.data.http.request.RequestWisdom
import com.meldaren.android.dev.data.viewmodel.state.ActivationViewModel
import com.meldaren.android.dev.ui.adapter.ActivationAdapter
import com.meldaren.android.dev.ui.dialog.DialogShare
import com.meldaren.android.dev.ui.dialog.DialogWisdom
import com.meldaren.android.dev.ui.fragment.web.WebFragmentArgs
import kotlinx.android.synthetic.main.fragment_activation.*
import kotlinx.android.synthetic.main.layout_student_list_empty.view.*
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class ActivationFragment : BaseNewFragment<ActivationViewModel>(), View.OnClickListener {

    override fun layoutId() = R.layout.fragment_activation

    private val requestMyTeam: RequestMyTeam by viewModels()
    private val requestShare: RequestShareInfo by viewModels()
    private val requestWisdom: RequestWisdom by viewModels()
    /**
     * The adapter starts with an empty list. Rows arrive only through loadFirtData in the
     * team-info observer.
     */
    private val mAdapter: ActivationAdapter by lazy { ActivationAdapter(arrayListOf()) }
    override fun initView(savedInstanceState: Bundle?) {
        initTitle("团队活跃度") {
            nav().popBackStack()
        }
        tvRight.visibility = View.VISIBLE
        tvRight.text = "宗师攻略"
        tvRight.setOnClickListener(this)
        // Only starts the request. The response is handled by the observer registered in
        // createObserver.
        requestMyTeam.getMyteamInfo()
        // Inflated without a parent. Its invite button shares this fragment's onClick.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_student_list_empty, null)
        mAdapter.setEmptyView(emptyView)
        emptyView.tvToInvite.setOnClickListener(this)

        listStudent.init(LinearLayoutManager(context), mAdapter, true)

        tvUpdate.setOnClickListener(this)
        llTreeBonus.setOnClickListener(this)
    }

    override fun createObserver() {
        super.createObserver()

        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        requestMyTeam.resultMyTeam.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { response ->
                mViewModel.webRuleUrl = response.myInfo.ruleH5Url
                tvMyStudentNub.text = "我的学生数：${response.myInfo.studentCount}人"
                tvCurrentAction.text = "总活跃度：${response.myInfo.activity}"
                tvMasterName.text = response.myInfo.name
                // The rate is multiplied by 100 to show it as a percentage.
                tvRate.text = "平台分红${response.myInfo.rate * 100}%"
                tvMoney.text = "${response.myInfo.totalShareFee}M币"
                with(EasyGlide) {
                    imgMaster.loadImage(myContext, response.myInfo.img)
                }
                response.studentList.loadFirtData(mAdapter)
            })
        }
        // Each share-success signal requests a reward with true. The result is then shown by the
        // resultWisdom observer below.
        appViewModel.isShareSuccess.observeInFragment(this, Observer {
            requestWisdom.getWisdomOne(true)
        })
        requestShare.resultShare.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { response ->
                DialogShare.show(myContext, response.share, response.userShare)
            })
        }

        requestWisdom.resultWisdom.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { wisdom ->
                DialogWisdom.show(myContext, wisdom.success, wisdom.info,"分享成功，恭喜你获得")
            })
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Both the empty-view invite button and the update button lead to the same share
            // request.
            R.id.tvToInvite, R.id.tvUpdate -> {
                requestShare.getShareInfo()
            }
            R.id.llTreeBonus -> {
                nav().navigateAction(R.id.action_activationFragment_to_platformBonusFragment)
            }
            R.id.tvRight -> {
                // Uses the URL saved from the team-info response, titled for the level explanation
                // page.
                val bundle = WebFragmentArgs("宗师等级说明", mViewModel.webRuleUrl).toBundle()
                nav().navigateAction(R.id.action_activationFragment_to_webFragment, bundle)
            }
        }
    }


}
