/*
 * Shows the user's play history as a list grouped under a "today" and an "earlier" header, opens
 * an audio or video page for a tapped course, and lets the user select entries and delete them.
 * Data comes from RequestHistory: refresh and load-more change its page counter and call
 * getHistoryList, and createObserver turns each result into adapter rows. The fragment's view
 * model holds the selection state shared by the handlers: deleteList, isEditModel and isCheckAll.
 * The row-check, check-all and delete handlers each rebuild deleteList from the rows' isSelected
 * flags. After a delete succeeds, the list reloads from page 1.
 */
package com.meldaren.android.dev.ui.fragment.me.history

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.loadListData
import com.meldaren.android.dev.data.http.request.RequestHistory
import com.meldaren.android.dev.data.model.bean.CourseHistoryEntity
import com.meldaren.android.dev.data.model.enums.CourseType
import com.meldaren.android.dev.data.viewmodel.state.PlayHistoyViewModel
import com.meldaren.android.dev.ui.adapter.HistoryItemBinder
import com.meldaren.android.dev.ui.adapter.HistoryTitleItemBinder
import com.meldaren.android.dev.ui.adapter.PlayHistoryAdapter
import com.meldaren.android.dev.ui.dialog.DialogSelect
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragmentArgs
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import com.meldaren.android.dev.util.ToastWXUtils
import kotlinx.android.synthetic.main.fragment_play_history.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class PlayHistoryFragment : BaseNewFragment<PlayHistoyViewModel>(), View.OnClickListener {
    /**
     * Scoped to this fragment; it carries the page number that refresh, load-more and
     * createObserver all read or change.
     */
    private val requestHistory: RequestHistory by viewModels()
    private val mAdapter: PlayHistoryAdapter by lazy { PlayHistoryAdapter() }

    private val dialogSelect: DialogSelect by lazy {
        DialogSelect(myContext)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("播放历史") {
            nav().popBackStack()
        }
        tvRight.text = "编辑"
        tvRight.visibility = View.VISIBLE
        tvRight.setTextColor(ContextCompat.getColor(myContext, R.color.color_333333))
        // The adapter mixes two row kinds, and each binder is picked by the item's class:
        // CourseHistoryEntity items are courses, and String items are section headers.
        mAdapter.addItemBinder(CourseHistoryEntity::class.java, HistoryItemBinder())

        mAdapter.addItemBinder(String::class.java, HistoryTitleItemBinder())
        mAdapter.setEmptyView(initListEmpty(myContext, R.layout.empty_text_150, "还没有浏览记录～"))
        // Only course rows react; header strings fall through. The album type picks the page:
        // audio opens the audio player, video opens the playlist with the paid flag, and any other
        // type only shows a toast.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val obj = mAdapter.data[position]
            if (obj is CourseHistoryEntity) {
                val item = obj as CourseHistoryEntity?
                val type = item!!.coursesAlbumsType
                if (type == CourseType.AUDIO_TYPE.type) {
                    nav().navigateAction(
                        R.id.action_playHistoryFragment_to_audioPlayFragment,
                        AudioPlayFragmentArgs(item.coursesAlbumId, -1).toBundle()
                    )
                } else if (type == CourseType.VIDEO_TYPE.type) {
                    nav().navigateAction(
                        R.id.action_playHistoryFragment_to_videoPlaylistFragment,
                        VideoPlaylistFragmentArgs(item.coursesAlbumId, item.isPaid).toBundle()
                    )
                } else {
                    ToastWXUtils.showCommonToast("无法播放")
                }
            }
        }
        tvRight.setOnClickListener(this)
        tvCheckAll.setOnClickListener(this)
        tvDelete.setOnClickListener(this)
        listHistoryPlay.init(LinearLayoutManager(context), mAdapter)
        // Resetting to page 1 sends the next result down createObserver's first-page branch, which
        // replaces the list and its headers.
        swipeRefresh.init {
            requestHistory.page = 1
            requestHistory.getHistoryList()
        }
        // Later pages take the other branch in createObserver, which appends only the older rows
        // and adds no header.
        mAdapter.loadMoreModule.setOnLoadMoreListener { //加载更多
            requestHistory.page++
            requestHistory.getHistoryList()
        }

        // Only the check icon is handled. The tapped course row is toggled, then deleteList is
        // rebuilt from every row, so the count does not depend on earlier taps. For example, with
        // three selected rows the button reads "删除(3)" in the primary colour, and with none it
        // turns grey.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.imgCheck) {
                if (mAdapter.data[position] is CourseHistoryEntity) {
                    (mAdapter.data[position] as CourseHistoryEntity?)!!.isSelected = !(mAdapter.data[position] as CourseHistoryEntity?)!!.isSelected!!
                    mAdapter.notifyItemChanged(position)
                }
                mViewModel!!.deleteList.clear()
                for (`object` in mAdapter.data) {
                    if (`object` is CourseHistoryEntity) {
                        if (`object`.isSelected) {
                            mViewModel!!.deleteList.add(`object`.id.toString())
                        }
                    }
                }
                tvDelete.text = "删除(" + mViewModel!!.deleteList.size + ")"
                if (mViewModel!!.deleteList.size > 0) {
                    tvDelete.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                } else {
                    tvDelete.setTextColor(ContextCompat.getColor(myContext, R.color.color_9899A1))
                }
            }
        }
    }

    //创建LiveData观察者
    override fun createObserver() {
        // On page 1 the list is built fresh: the "今天" header and today's rows, then the "更早"
        // header and the older rows. A section with no rows gets no header, so 2 today rows and 0
        // older rows give 3 items. Any load error shows the message and leaves this screen.
        requestHistory.result.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { response ->
                if (requestHistory.page == 1) {
                    mViewModel!!.data = ArrayList()
                    if(response.today.isNotEmpty()){
                        mViewModel!!.data.add("今天")
                        mViewModel!!.data.addAll(response.today)
                    }
                    if(response.old.rows.isNotEmpty()){
                        mViewModel!!.data.add("更早")
                        mViewModel!!.data.addAll(response.old.rows)
                    }


                    mAdapter.setNewInstance(mViewModel!!.data)
                    swipeRefresh.isRefreshing = false
                } else {
                    // Pages after the first go to loadListData with the older rows and their
                    // pagination data.
                    loadListData(requestHistory.page, response.old.rows, response.old.meta.pagination, mAdapter, swipeRefresh)
                }
            }, { error ->
                ToastWXUtils.showCommonToast(error.errorMsg)
                nav().popBackStack()
            })
        }
        // A successful delete reloads from page 1, hides the edit bar and resets check-all. A
        // failure only shows the error message.
        requestHistory.resultDelete.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { response ->
                requestHistory.page = 1
                requestHistory.getHistoryList()
                viewEdit.visibility = View.GONE
                mViewModel!!.isCheckAll = false
                tvCheckAll.text = "全选"
            }, { error ->
                ToastWXUtils.showCommonToast(error.errorMsg)
            })
        }
    }

    /**
     * The first load uses whatever page requestHistory already holds.
     */
    override fun lazyLoadData() {
        requestHistory.getHistoryList()
    }

    override fun layoutId(): Int {
      return R.layout.fragment_play_history
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvDelete -> {
                // Confirmation rebuilds deleteList from the current isSelected flags before it
                // sends the ids for deletion.
                DialogSelect.show(myContext, "确定要删除吗")
                    .setDialogClickListener(object : DialogSelect.DialogClickListener {
                        override fun positiveClick() {
                            mViewModel!!.deleteList.clear()
                            for (`object` in mAdapter.data) {
                                if (`object` is CourseHistoryEntity) {
                                    if (`object`.isSelected) {
                                        mViewModel!!.deleteList.add(`object`.id.toString())
                                    }
                                }
                            }
                            mViewModel!!.isEditModel = false
                            requestHistory.deleteHistory(mViewModel!!.deleteList)
                        }

                        override fun passtiveClick() {}
                    })
            }
            R.id.tvCheckAll -> {
                // The flag flips, and then every course row is set to match it. deleteList
                // therefore ends up holding all course ids or none. For example, 5 course rows
                // give "删除(5)" and the label "反选".
                mViewModel!!.isCheckAll = !mViewModel!!.isCheckAll
                mViewModel!!.deleteList.clear()
                for (`object` in mAdapter.data) {
                    if (`object` is CourseHistoryEntity) {
                        `object`.isSelected = mViewModel!!.isCheckAll
                        mAdapter.notifyDataSetChanged()
                        if (`object`.isSelected) {
                            mViewModel!!.deleteList.add(`object`.id.toString())
                        }
                    }
                }
                tvDelete.text = "删除(" + mViewModel!!.deleteList.size + ")"
                if (mViewModel!!.isCheckAll) {
                    tvCheckAll.text = "反选"
                    tvDelete.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                } else {
                    tvCheckAll.text = "全选"
                    tvDelete.setTextColor(ContextCompat.getColor(myContext, R.color.color_9899A1))
                }
            }
            R.id.tvRight -> {
                // Edit mode shows or hides the bottom edit bar, and every row takes the new edit
                // mode.
                mViewModel!!.isEditModel = !mViewModel!!.isEditModel
                if (mViewModel!!.isEditModel) {
                    viewEdit.visibility = View.VISIBLE
                } else {
                    viewEdit.visibility = View.GONE
                }
                // String header rows are skipped, since only course entities carry the edit flag.
                for (`object` in mAdapter.data) {
                    if (`object` is CourseHistoryEntity) {
                        `object`.isEdit = mViewModel!!.isEditModel
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
