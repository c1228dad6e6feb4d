/*
 * Shows a paged, pull-to-refresh list of the user's courses, filtered by key, and lets each row be
 * opened or deleted. All requests go through MyCourseViewModel, and its page counter is shared by
 * refresh, load-more and the list observer. initView wires the adapter and listeners. lazyLoadData
 * fires the first request, and createObserver feeds results back into the adapter. A delete
 * records the row's position in the view model so the delete-result observer knows which row to
 * drop.
 */
package com.meldaren.android.dev.ui.fragment.me.art

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.loadListData
import com.meldaren.android.dev.app.ext.loadListFail
import com.meldaren.android.dev.data.model.bean.CourseListEntity
import com.meldaren.android.dev.data.model.enums.CourseType
import com.meldaren.android.dev.data.viewmodel.state.MyCourseViewModel
import com.meldaren.android.dev.ui.adapter.TeacherCourseAdapter
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import com.meldaren.android.dev.util.ToastWXUtils
import kotlinx.android.synthetic.main.fragment_course_list.view.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * key is sent with every getMyCourse request, so it chooses which course list this page holds.
 */
class CourseListFragment(var key: Int) : BaseNewFragment<MyCourseViewModel>() {
    constructor() : this(0)

    // The system rebuilds a restored page with the constructor above; initView takes key
    // back from the saved state.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("key", key)
    }

    /**
     * The first request uses whatever page value the view model already has; only a refresh sets
     * it to 1.
     */
    override fun lazyLoadData() {
        mViewModel.getMyCourse(key)
    }

    override fun layoutId(): Int = R.layout.fragment_course_list
    val mAdapter: TeacherCourseAdapter by lazy { TeacherCourseAdapter(arrayListOf()) }

    override fun initView(savedInstanceState: Bundle?) {
        // Restores key before any listener can send it, so a rebuilt page asks for the same list.
        savedInstanceState?.let { key = it.getInt("key") }
        requireView().listCourse.init(LinearLayoutManager(context), mAdapter, true).let {
            mAdapter.setEmptyView(initListEmpty(myContext,R.layout.empty_text_150, "暂时还没上传的课程"))
            //recyclerview 条目点击回调
            mAdapter.setOnItemClickListener { adapter, view, position ->

                if ((mAdapter.data[position] as CourseListEntity).coursesAlbumsType == CourseType.VIDEO_TYPE.type) {
                    // Only rows whose album type matches the video type open the playlist,
                    // carrying the course id and its paid flag; every other type shows a toast.
                    nav().navigateAction(
                        R.id.action_myCourseFragment_to_videoPlaylistFragment, VideoPlaylistFragmentArgs(
                            (mAdapter.data[position] as CourseListEntity).id, (mAdapter.data[position] as CourseListEntity).isPiad
                        ).toBundle()
                    )
                } else {
                    ToastWXUtils.showCommonToast("无法播放")
                }
            }
            mAdapter.setOnItemChildClickListener { adapter, view, position ->
                mViewModel.deletePosition = position
                val courseId = (mAdapter.data[position] as CourseListEntity).id
                when (view.id) {
                    // Only the delete icon among the row's child views does anything.
                    R.id.imgDelete -> mViewModel.deleteCourse(courseId)
                }
            }
            //加载更多
            mAdapter.loadMoreModule.setOnLoadMoreListener {
                // The page is advanced before the request, so loadListData sees the number of the
                // page it is appending.
                mViewModel.page += 1
                mViewModel.getMyCourse(key)
            }
        }
        requireView().swipeRefresh.init {
            // A refresh goes back to page 1, so the result replaces the list rather than appending
            // to it.
            mViewModel.page = 1
            mViewModel.getMyCourse(key)
        }

    }

    override fun createObserver() {
        mViewModel.listCourse.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { data ->
                loadListData(
                    mViewModel.page,
                    data.rows,
                    data.meta.pagination,
                    mAdapter,
                    requireView().swipeRefresh
                )
            }, {
                // The page counter takes whatever loadListFail returns, so the next load-more
                // builds on that value.
                mViewModel.page = loadListFail(mViewModel.page, mAdapter, requireView().swipeRefresh)
            })
        })
        mViewModel.resultDelete.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { data ->
                ToastWXUtils.showCommonToast("删除成功")
                // Removes the row at the position saved when the delete was tapped.
                mAdapter.removeAt(mViewModel.deletePosition)
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        })
    }


}
