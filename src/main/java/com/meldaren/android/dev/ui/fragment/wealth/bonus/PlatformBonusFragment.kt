/*
 * Shows the platform bonus history as a list, and the rules for how the bonus is calculated as
 * question and answer text. initView sets up the title bar, the list's empty view and the
 * RecyclerView. lazyLoadData then sends two separate requests through RequestBonus. createObserver
 * writes each result to the screen as it arrives. If the history request fails, the user sees a
 * toast and is sent back; a failed rule request has no error handler here.
 */
package com.meldaren.android.dev.ui.fragment.wealth.bonus

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestBonus
import com.meldaren.android.dev.ui.adapter.PlatformBonusAdapter
import com.meldaren.android.dev.util.ToastWXUtils
import kotlinx.android.synthetic.main.fragment_platform_bonus.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class PlatformBonusFragment : BaseNewFragment<BaseViewModel>() {

    /**
     * Scoped to this fragment with viewModels(), so lazyLoadData and createObserver use the same
     * instance.
     */
    private val requestBonus: RequestBonus by viewModels()

    /**
     * Created once, on first access in initView, with an empty list.
     */
    private val mAdapter: PlatformBonusAdapter by lazy {
        PlatformBonusAdapter(arrayListOf())
    }

    override fun layoutId(): Int = R.layout.fragment_platform_bonus

    override fun initView(savedInstanceState: Bundle?) {

        // The back action in the title bar pops the navigation back stack.
        initTitle("平台分红"){ nav().popBackStack() }

        // This view is shown while the adapter holds no items.
        mAdapter.setEmptyView(
            initListEmpty(myContext, R.layout.empty_text_90, "还没有平台分红记录哦～")
        )

       listBonus.init(LinearLayoutManager(context), mAdapter)

    }

    /**
     * Both requests are sent without waiting for each other. Their results can arrive in either
     * order through the two observers.
     */
    override fun lazyLoadData() {

        // 分红历史
        requestBonus.getBonus()

        // 计算规则
        requestBonus.getBonusRule()
    }

    override fun createObserver() {

        //分红历史
        requestBonus.resultBonus.observe(viewLifecycleOwner){ resultState->
            parseState(resultState,{
                // Passes the feeHistory list and the adapter to the shared loadFirtData helper.
                loadFirtData(it.feeHistory, mAdapter)
            },{
                ToastWXUtils.showCommonToast(it.errorMsg)
                // On a history error, the screen closes instead of showing an empty list.
                nav().popBackStack()
            })
        }

        //分红计算规则
        requestBonus.resultRule.observe(viewLifecycleOwner){ resultState->
            parseState(resultState,{
                val feeInfo = it.feeInfo
                // When feeInfo is null, the rule views keep the text from the layout.
                if (feeInfo != null){
                    tvQ1.text = feeInfo.q1
                    tvA1.text = feeInfo.a1
                    tvQ2.text = feeInfo.q2
                    // The table is filled only when a2 has exactly five rows. For example, row 2
                    // fills tvA2_F2 with a2[2][0] and tvA2_S2 with a2[2][1]. With any other row
                    // count, all ten cells keep their layout text.
                    if (feeInfo.a2.size == 5) {
                        tvA2_F0.text = feeInfo.a2[0][0]
                        tvA2_S0.text = feeInfo.a2[0][1]
                        tvA2_F1.text = feeInfo.a2[1][0]
                        tvA2_S1.text = feeInfo.a2[1][1]
                        tvA2_F2.text = feeInfo.a2[2][0]
                        tvA2_S2.text = feeInfo.a2[2][1]
                        tvA2_F3.text = feeInfo.a2[3][0]
                        tvA2_S3.text = feeInfo.a2[3][1]
                        tvA2_F4.text = feeInfo.a2[4][0]
                        tvA2_S4.text = feeInfo.a2[4][1]
                    }
                }
            })
        }
    }
}
