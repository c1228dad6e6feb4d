/*
 * Shows the teacher level page. initView fills the header from the cached user info: the level
 * image, the experience text, and an active or expired membership label. It then asks request for
 * the level list. createObserver handles the result. On success it fills the adapter, sizes and
 * labels the seek bar with one mark per level, and, when there are more than four levels, moves
 * the thumb to match the user's level. On failure it shows a toast and leaves the page.
 */
package com.meldaren.android.dev.ui.fragment.me.teacher

import android.os.Bundle
import android.util.SparseArray
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestLevelList
import com.meldaren.android.dev.data.http.response.LevelListResponse
import com.meldaren.android.dev.ui.adapter.LevelListAdapter
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.util.app.LevelUtil
import com.meldaren.android.dev.view.seekbar.BubbleSeekBar
import kotlinx.android.synthetic.main.fragment_level_rule.*
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState

class LevelRuleFragment : BaseNewFragment<BaseViewModel>() {


    override fun layoutId(): Int = R.layout.fragment_level_rule
    val request: RequestLevelList by viewModels()
    val mAdapter: LevelListAdapter by lazy { LevelListAdapter(arrayListOf()) }
    var mProgress: Int = 0

    override fun initView(savedInstanceState: Bundle?) {
        // Both userinfo.value and ex_level are asserted non-null with !!, so this page needs a
        // logged-in user whose level data is already loaded.
        val entity = appViewModel.userinfo.value!!
        initTitle("导师等级页") { nav().popBackStack() }
        val drawable = LevelUtil.getMaxLevelImage(entity.isExpire, entity.ex_level)
        imgLevel.setImageResource(drawable)
        tvExp.text = entity.ex_level!!.exp
        // The expired state picks the grey colour and "已过期" label, and the active state picks the
        // primary colour and "已开通" label.
        when {
            entity.isExpire -> {
                tvIsExpire.setTextColor(ContextCompat.getColor(myContext, R.color.color_666666))
                tvIsExpire.text = "会员导师：已过期"
            }
            else -> {
                tvIsExpire.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                tvIsExpire.text = "会员导师：已开通"
            }
        }
        listLevel.init(LinearLayoutManager(context), mAdapter)
        // The response does not come back here; it arrives at the observer registered in
        // createObserver.
        request.getLevelList()
    }

    override fun createObserver() {
        request.resultLevelList.observe(viewLifecycleOwner, {
            parseState(it, { response ->
                loadFirtData(response.rows, mAdapter)
                if (response.rows.isNotEmpty()) {
                    // With n levels there are n - 1 gaps between marks, so 6 levels give 5
                    // sections. The empty check stops the count from becoming -1.
                    bubbleSeekbar.mSectionCount = response.rows.size - 1
                }
                bubbleSeekbar.setCustomSectionTextArray(object : BubbleSeekBar.CustomSectionTextArray {
                    override fun onCustomize(sectionCount: Int, array: SparseArray<String>): SparseArray<String> {
                        // The labels are rebuilt from scratch on each call, placing "Lv<level>" at
                        // the index of each row.
                        array.clear()
                        response.rows.forEachIndexed { index, taskLevelEntity ->
                            array.put(index, "Lv${taskLevelEntity.level}")
                        }
                        // Runs inside the customize callback, so the tip and the truncated server
                        // experience replace the header value set in initView.
                        tvLevelTip.text=response.desc
                        tvExp.text=response.userExp.toInt().toString()
                        return array
                    }
                })
                response.userExp
                // setProgress reads rows[1] through rows[4], so at least five rows must exist.
                if (response.rows.size > 4) {
                    setProgress(response)
                }
            }, { it ->
                ToastWXUtils.showCommonToast(it.errorLog)
                // A failed load closes the page rather than leaving an empty list.
                nav().popBackStack()
            })
        })
    }

    private fun computeProgress(): Float {
        return 0f
    }

    // Positions the seek bar according to the user's level and experience
    private fun setProgress(response: LevelListResponse) {
        val entity = appViewModel.userinfo.value!!.ex_level!!
        // Each level owns a 20-point band that starts at (level - 1) × 20, plus the user's share
        // of the gap to the next threshold. For level 2 with rows[1].exp = 100, rows[2].exp = 300
        // and userExp = 200, the result is 20 + 100 / 200 × 20 = 30.
        mProgress = when (entity.level) {
            1 -> {
                mProgress = 0
                // For level 1, userExp = 50 and rows[1].exp = 100 give 50 / 100 × 20 = 10.
                mProgress += (response.userExp / response.rows[1].exp * 20).toInt()
                mProgress
            }
            2 -> {
                mProgress = 20
                mProgress += ((response.userExp - response.rows[1].exp) / (response.rows[2].exp - response.rows[1].exp) * 20).toInt()
                mProgress
            }
            3 -> {
                mProgress = 40
                mProgress += ((response.userExp - response.rows[2].exp) / (response.rows[3].exp - response.rows[2].exp) * 20).toInt()
                mProgress
            }
            4 -> {
                mProgress = 60
                mProgress += ((response.userExp - response.rows[3].exp) / (response.rows[4].exp - response.rows[3].exp) * 20).toInt()
                mProgress
            }
            5 -> {
                // Level 5 sits exactly on its band start, with no fraction added.
                mProgress = 80
                mProgress
            }
            else -> {
                // Any other level keeps whatever mProgress already holds, which is 0 on the first
                // load.
                mProgress
            }
        }
        bubbleSeekbar.setProgress(mProgress)
    }



}
