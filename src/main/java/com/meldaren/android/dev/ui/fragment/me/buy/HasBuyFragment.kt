/*
 * Shows the user's purchased courses in a paged list with pull-to-refresh and load-more, backed by
 * RequestBuyList, whose page counter every fetch path reads. Each result arrives through
 * resultBuyList, observed in createObserver, and is handed to loadListData together with that same
 * page value; a failure shows the error message and leaves the screen. Tapping a row opens the
 * audio or video player according to the item's type. An edit mode toggled from the title's right
 * button shows viewEdit and sets each row's isEdit flag. Row selections are mirrored into the view
 * model's deleteList of id strings, whose size labels the delete button.
 */
package com.meldaren.android.dev.ui.fragment.me.buy

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.loadListData
import com.meldaren.android.dev.data.http.request.RequestBuyList
import com.meldaren.android.dev.data.model.bean.BuyEntity
import com.meldaren.android.dev.data.model.enums.CourseType
import com.meldaren.android.dev.data.viewmodel.state.CollectListViewModel
import com.meldaren.android.dev.ui.adapter.BuyListAdapter
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragmentArgs
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import com.meldaren.android.dev.util.ToastWXUtils
import kotlinx.android.synthetic.main.fragment_has_buy.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 已购买列表
 */
class HasBuyFragment : BaseNewFragment<CollectListViewModel>(), View.OnClickListener {
    /**
     * Scoped to this fragment, so its page counter survives only as long as the fragment and is
     * shared by refresh, load-more and the result handler.
     */
    private val requestBuyList by viewModels<RequestBuyList>()
    val mAdapter by lazy { BuyListAdapter(arrayListOf()) }
    override fun initView(savedInstanceState: Bundle?) {
        initTitle("已购买") {
            nav().popBackStack()
        }
        // The right title button starts hidden and labelled for editing; its clicks toggle edit
        // mode in onClick.
        tvRight.text = "编辑"
        tvRight.visibility = View.GONE
        tvRight.setOnClickListener(this)
        tvCheckAll.setOnClickListener(this)
        tvDelete.setOnClickListener(this)

        listBuy.init(LinearLayoutManager(context), mAdapter)
        // Refresh resets page to 1 before fetching, so the page later passed to loadListData is 1
        // again.
        swipeRefresh.init {
            requestBuyList.page = 1
            requestBuyList.getBuyList(2)
        }
        mAdapter.setEmptyView(initListEmpty(myContext, R.layout.empty_text_150, "还没有浏览记录～"))
        // The page is incremented before the request, so after page 1 is shown the next load-more
        // asks for page 2.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            requestBuyList.page++
            requestBuyList.getBuyList(2)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            var data = mAdapter.data[position] as BuyEntity
            // Audio items pass album id and course id to the audio screen, video items pass album
            // id and isPaid, and any other type only shows a toast.
            val type = (mAdapter.data[position] as BuyEntity).coursesAlbumsType
            if (type == CourseType.AUDIO_TYPE.type) {
                nav().navigateAction(R.id.action_hasBuyFragment_to_audioPlayFragment, AudioPlayFragmentArgs(data.coursesAlbumsId,data.coursesId).toBundle())
            } else if(  type == CourseType.VIDEO_TYPE.type){
                nav().navigateAction(R.id.action_hasBuyFragment_to_videoPlaylistFragment, VideoPlaylistFragmentArgs(( mAdapter.data[position] as BuyEntity).coursesAlbumsId,(mAdapter.data[position] as BuyEntity).isPaid).toBundle())
            }else{
                ToastWXUtils.showCommonToast("无法播放")
            }
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.imgCheck -> {
                    (mAdapter.data[position] as BuyEntity).isSelected =
                        !(mAdapter.data[position] as BuyEntity).isSelected
                    mAdapter.notifyItemChanged(position)
                    // The list is rebuilt from the adapter's isSelected flags after every toggle
                    // instead of adding or removing a single id, so it cannot drift from what the
                    // rows show.
                    mViewModel.deleteList.clear()
                    for (b in this.mAdapter.data) {
                        if (b is BuyEntity) {
                            if (b.isSelected) {
                                mViewModel.deleteList.add(b.id.toString())
                            }
                        }

                    }
                    // With two rows checked the button reads 删除(2) in the primary colour; with
                    // none it reads 删除(0) in grey.
                    tvDelete.text = "删除(${mViewModel.deleteList.size})"
                    if (mViewModel.deleteList.size > 0) {
                        tvDelete.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                    } else {
                        tvDelete.setTextColor(ContextCompat.getColor(myContext, R.color.color_9899A1))
                    }
                }
            }

        }
    }

    override fun createObserver() {
        // Observed with viewLifecycleOwner so results stop arriving once the view is destroyed.
        requestBuyList.resultBuyList.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                loadListData(
                    requestBuyList.page,
                    it.rows,
                    it.meta.pagination,
                    mAdapter,
                    swipeRefresh
                )
            }, {
                // Any load error, including a failed load-more, closes this screen after the
                // toast.
                ToastWXUtils.showCommonToast(it.errorMsg)
                nav().popBackStack()
            })
        })
    }

    override fun lazyLoadData() {
        // First fetch uses the same argument as refresh and load-more, with the request's current
        // page.
        requestBuyList.getBuyList(2)

    }

    override fun layoutId(): Int = R.layout.fragment_has_buy

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvCheckAll -> {
                // A single flag drives check-all, so each press selects every row or clears every
                // row regardless of earlier per-row picks; row toggles never update this flag.
                mViewModel.isCheckAll = !mViewModel.isCheckAll
                mViewModel.deleteList.clear()
                for (b in this.mAdapter.data) {

                    if (b is BuyEntity) {
                        b.isSelected = mViewModel.isCheckAll
                        mAdapter.notifyDataSetChanged()
                        if (b.isSelected) {
                            mViewModel.deleteList.add(b.id.toString())
                        }
                    }
                }
                tvDelete.text = "删除(${mViewModel.deleteList.size})"

                // The label offers the opposite action: 反选 after selecting all, 全选 after clearing.
                if (mViewModel.isCheckAll) {
                    tvCheckAll.text = "反选"
                    tvDelete.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                } else {
                    tvCheckAll.text = "全选"
                    tvDelete.setTextColor(ContextCompat.getColor(myContext, R.color.color_9899A1))
                }
            }
            R.id.tvRight -> {
                // The mode is copied onto every BuyEntity's isEdit so that each row's state
                // matches the bar's visibility.
                mViewModel.isEditModel = !mViewModel.isEditModel
                if (mViewModel.isEditModel) {
                    viewEdit.visibility = View.VISIBLE
                } else {
                    viewEdit.visibility = View.GONE
                }
                for (b in this.mAdapter.data) {
                    if (b is BuyEntity) {
                        b.isEdit = mViewModel.isEditModel
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
