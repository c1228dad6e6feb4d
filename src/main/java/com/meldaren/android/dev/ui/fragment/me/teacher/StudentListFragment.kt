/*
 * Builds the screen listing a teacher's students, with experience and student totals, a paged list
 * and share or invite actions. initView sets up the list, swipe refresh and click targets, then
 * asks the view model for the current page. createObserver turns each studentData result into the
 * totals and list rows, or into a toast and a page rollback on failure. Load-more raises the page,
 * and pull-to-refresh resets it to 1. Tapping the empty view's button fetches share info, which
 * opens DialogShare; a later share-success event requests a wisdom entry shown in DialogWisdom.
 */
package com.meldaren.android.dev.ui.fragment.me.teacher

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.loadListData
import com.meldaren.android.dev.app.ext.loadListFail
import com.meldaren.android.dev.data.http.request.RequestShareInfo
import com.meldaren.android.dev.data.http.request.RequestWisdom
import com.meldaren.android.dev.data.viewmodel.state.StudentListModelView
import com.meldaren.android.dev.ui.adapter.StudentListAdapter
import com.meldaren.android.dev.ui.dialog.DialogShare
import com.meldaren.android.dev.ui.dialog.DialogWhat
import com.meldaren.android.dev.ui.dialog.DialogWisdom
import com.meldaren.android.dev.util.ToastWXUtils
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 我的学生
 **/
class StudentListFragment : BaseNewFragment<StudentListModelView>(), View.OnClickListener {

    override fun layoutId(): Int = R.layout.fragment_student_list
    /**
     * Created once on first use with an empty list; rows are added only through loadListData in
     * the studentData observer.
     */
    internal val mAdapter: StudentListAdapter by lazy { StudentListAdapter(arrayListOf()) }
    /**
     * Both request models are scoped to this fragment, and their results are read in
     * createObserver.
     */
    private val requestShare: RequestShareInfo by viewModels()
    private val requestWisdom: RequestWisdom by viewModels()
    override fun initView(savedInstanceState: Bundle?) {
        initTitle("我的学生") {
            nav().popBackStack()
        }
        // The list is set up before the first getStudentList call, so the load-more listener and
        // empty view are already attached when the first page arrives.
        initList()
        mViewModel.getStudentList()

        // Every registered view sends its clicks to onClick below, which picks the action by view
        // id.
        requireView().findViewById<TextView>(R.id.tvTotalExpTip).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvVerifyPersonTip).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.viewPhoneInput).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.viewPhoneMap).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.viewPhoneInput).setOnClickListener(this)
    }

    private fun initList() {
        requireView().findViewById<RecyclerView>(R.id.listStudent)
            .init(LinearLayoutManager(context), mAdapter, true).let {
                // The page is raised before the request, so the result handler receives the next
                // page number.
                mAdapter.loadMoreModule?.setOnLoadMoreListener {
                    mViewModel.page++
                    mViewModel.getStudentList()
                }
                mAdapter.setEmptyView(
                    initListEmpty(
                        myContext,
                        R.layout.empty_text_90, "还没有团队成员，现在就点击邀请按钮去邀请", "去邀请"
                    ) {
                        // Only asks for share info; the share dialog opens later from the
                        // resultShare observer.
                        requestShare.getShareInfo()

                    })
            }
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setColorSchemeColors(
            ContextCompat.getColor(
                myContext, R.color.colorPrimary
            )
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).setOnRefreshListener {
            //刷新事件
            mViewModel.page = 1
            mViewModel.refreshData()
        }
    }

    override fun createObserver() {
        super.createObserver()
        // 分享成功回调
        appViewModel.isShareSuccess.observeInFragment(this, Observer {
            // Any share-success event triggers this request, and its answer appears through the
            // resultWisdom observer.
            requestWisdom.getWisdomOne(true)
        })
        mViewModel.studentData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { response ->
                if (response.exp > 10000) {
                    requireView().findViewById<TextView>(R.id.tvTotalExp).text =
                        "${response.exp / 10000}w"
                } else {
                    requireView().findViewById<TextView>(R.id.tvTotalExp).text =
                        response.exp.toString()
                }
                requireView().findViewById<TextView>(R.id.tvVerifyPerson).text =
                    response.studentVerifiedTotal.toString()
                requireView().findViewById<TextView>(R.id.tvTotalPerson).text =
                    response.studentTotal.toString()
                // The current page number is passed with the rows, pagination meta and refresh
                // layout, so loadListData can place this page in the adapter.
                loadListData(
                    mViewModel.page,
                    response.students.rows,
                    response.students.meta.pagination,
                    mAdapter,
                    requireView().findViewById(R.id.swipeRefresh)
                )
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
                // loadListFail's return value replaces page.
                mViewModel.page = loadListFail(mViewModel.page, mAdapter, requireView().findViewById(R.id.swipeRefresh))
            })
        })
        requestShare.resultShare.observe(viewLifecycleOwner, Observer {
            parseState(it, { response ->
                DialogShare.show(myContext, response.share, response.userShare)
            })
        })
        requestWisdom.resultWisdom.observe(viewLifecycleOwner, Observer {
            parseState(it, { entity ->
                DialogWisdom.show(
                    myContext,
                    entity.success,
                    entity.info,
                    "分享成功，恭喜你获得"
                )
            })
        })
    }

    /**
     * The two tip views open explanation dialogs, the two phone rows navigate to invite screens,
     * and any other id does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvVerifyPersonTip -> {
                DialogWhat.show(myContext, true, "认证人数", "完成实名认证的邀请人数")

            }
            R.id.tvTotalExpTip -> {
                DialogWhat.show(
                    myContext,
                    true,
                    "经验值",
                    "经验值=完成实名认证的被邀请人个人*50"
                )

            }
            R.id.viewPhoneInput -> {
                nav().navigateAction(R.id.action_studentListFragment_to_phoneInviteInputFragment)
            }
            R.id.viewPhoneMap -> {
                nav().navigateAction(R.id.action_studentListFragment_to_inviteListFragment)
            }
            else -> {}
        }
    }
}
