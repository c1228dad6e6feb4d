/*
 * Shows courses by category and lets the user filter and page through them: a left list of
 * top-level categories, a child-category row that can collapse or expand, course-type and
 * sort-order labels, and a paged result list. Loading starts in lazyLoadData with the category
 * request; its observer picks the first category, requests that category's children and the first
 * page of results. Filter state (category id, child id, course type, order and the expand flag)
 * lives in mViewModel. The page counter lives in requestSearch, so every filter change sets it to
 * 1 before getData. Tapping a result opens the video or audio player according to its type.
 */
package com.meldaren.android.dev.ui.fragment.category

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.app.ext.loadListData
import com.meldaren.android.dev.app.ext.loadListFail
import com.meldaren.android.dev.app.ext.loadNewData
import com.meldaren.android.dev.data.http.request.RequestSearch
import com.meldaren.android.dev.data.model.enums.CourseOrderType
import com.meldaren.android.dev.data.model.enums.CourseType
import com.meldaren.android.dev.data.viewmodel.state.CourseCategoryViewModel
import com.meldaren.android.dev.ui.adapter.CategoryChildAdapter
import com.meldaren.android.dev.ui.adapter.CategoryLeftAdapter
import com.meldaren.android.dev.ui.adapter.CategoryRightAdapter
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragment
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragmentArgs
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import com.meldaren.android.dev.util.ToastWXUtils
import kotlinx.android.synthetic.main.fragment_course_category.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState
import net.lucode.hackware.magicindicator.buildins.UIUtil

class CourseCategoryFragment : BaseNewFragment<CourseCategoryViewModel>(), View.OnClickListener {

    /**
     * Scoped to this fragment through viewModels(); it holds the page counter and the three
     * LiveData sources observed in createObserver.
     */
    private val requestSearch: RequestSearch by viewModels()

    private val leftAdapter: CategoryLeftAdapter by lazy { CategoryLeftAdapter(arrayListOf()) }

    private val childCategoryAdapter: CategoryChildAdapter by lazy { CategoryChildAdapter(arrayListOf()) }

    private val rightListAdapter: CategoryRightAdapter by lazy { CategoryRightAdapter(arrayListOf()) }

    override fun layoutId(): Int {
        return R.layout.fragment_course_category
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("全部分类") {
            nav().popBackStack()
        }
        leftList.init(LinearLayoutManager(context), leftAdapter)
        listChildCategory.init(ScrollLinearLayoutManager(context), childCategoryAdapter,false)
        rightDataList.init(LinearLayoutManager(context), rightListAdapter)
        setListener()
    }

    fun setListener() {
        // Choosing a top-level category collapses the child row and sets the child id to 0, so
        // getData filters by the top-level id. It highlights the "all children" label and restarts
        // from page 1. It then reloads the results and the new category's child list.
        leftAdapter.setOnItemClickListener { _, _, position ->
            setMore()
            mViewModel.currentCategoryId = leftAdapter.data[position].id
            mViewModel.currentChildCategoryId = 0
            tvAllChildCategory.setTextColor(
                ContextCompat.getColor(
                    myContext,
                    R.color.colorPrimary
                )
            )
            leftAdapter.setCurrentPostion(position)
            requestSearch.page = 1
            getData()
            requestSearch.getChildGoryList(mViewModel.currentCategoryId)
        }
        // Choosing a child category unchecks every child, checks only the tapped one and greys the
        // "all children" label. The search then runs on the child id from page 1.
        childCategoryAdapter.setOnItemClickListener { _, _, position ->
            tvAllChildCategory.setTextColor(
                ContextCompat.getColor(
                    myContext,
                    R.color.color_9899A1
                )
            )
            childCategoryAdapter.data.forEach {
                it.isChecked = false
            }
            mViewModel.currentChildCategoryId = childCategoryAdapter.data[position].id
            childCategoryAdapter.data[position].isChecked = true
            childCategoryAdapter.notifyDataSetChanged()
            requestSearch.page = 1
            getData()
        }
        // The item's coursesAlbumsType is compared with each CourseType's type value. Video passes
        // the id and isPaid to the playlist, and audio passes the id with -1. Any other type only
        // shows a toast and navigates nowhere.
        rightListAdapter.setOnItemClickListener { _, _, position ->
            when (rightListAdapter.data[position].coursesAlbumsType) {
                CourseType.VIDEO_TYPE.type -> nav().navigateAction(
                    R.id.action_courseCategoryFragment_to_videoPlaylistFragment,
                    VideoPlaylistFragmentArgs(rightListAdapter.data[position].id,rightListAdapter.data[position].isPaid).toBundle()
                )
                CourseType.AUDIO_TYPE.type -> {
                    AudioPlayFragment.start(
                        nav(), R.id.action_courseCategoryFragment_to_audioPlayFragment,
                        AudioPlayFragmentArgs(
                            rightListAdapter.data[position].id,-1
                        ).toBundle()
                    )
                }
                else -> ToastWXUtils.showCommonToast("无法播放")
            }
        }
        // Load-more raises the page before fetching. If that fetch fails, the observer at the
        // bottom of createObserver stores whatever page loadListFail returns.
        rightListAdapter.loadMoreModule.setOnLoadMoreListener {
            requestSearch.page++
            getData()
        }
        // Pull-to-refresh always restarts at the first page with the current filters.
        swipeRefresh.init {
            requestSearch.page = 1
            getData()
        }

        tvTypeAll.setOnClickListener(this)
        tvTypeVideo.setOnClickListener(this)
        tvTypeAudio.setOnClickListener(this)
        tvEbookType.setOnClickListener(this)
        tvTypeWeb.setOnClickListener(this)
        imgMore.setOnClickListener(this)
        tvTimeDesc.setOnClickListener(this)
        tvTimeAsc.setOnClickListener(this)
        tvHotAsc.setOnClickListener(this)
        tvHotDesc.setOnClickListener(this)
        tvAllChildCategory.setOnClickListener(this)
    }

    /**
     * Only the category list is requested here; the first result page is requested from the
     * category observer once a first category id is known.
     */
    override fun lazyLoadData() {
        super.lazyLoadData()
        requestSearch.getCateGoryList()

    }

    /**
     * A child id of 0 means no child is selected, so the parent id is searched instead. For
     * example, category 12 with child 0 gives searchData(12, ...), and after tapping child 30 it
     * gives searchData(30, ...). Callers set requestSearch.page before calling, and the third
     * argument is always false here.
     */
    private fun getData() {
        if (mViewModel.currentChildCategoryId == 0)
            requestSearch.searchData(
                mViewModel.currentCategoryId,
                mViewModel.coursesType.type,
                false,
                mViewModel.orderType
            )
        else
            requestSearch.searchData(
                mViewModel.currentChildCategoryId,
                mViewModel.coursesType.type,
                false,
                mViewModel.orderType
            )

    }

    override fun createObserver() {
        super.createObserver()
        // On success the left list is filled. With a non-empty list, the first category becomes
        // current and its children and results are requested. An empty or null list triggers no
        // further request, and a failure shows the error message and leaves the screen.
        requestSearch.resultCategoryList.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { categroyList ->
                loadFirtData(categroyList.category, leftAdapter)
                if (categroyList.category.isNullOrEmpty().not()) {
                    mViewModel.currentCategoryId = categroyList.category[0].id
                    requestSearch.getChildGoryList(mViewModel.currentCategoryId)
                    getData()
                }
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
                nav().popBackStack()
            })
        }
        // On failure the child row is emptied, so children of the previously chosen category do
        // not stay visible.
        requestSearch.resultCategoryChildList.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { categroyList ->
                loadNewData(categroyList.category, childCategoryAdapter)
            }, {
                childCategoryAdapter.data.clear()
                childCategoryAdapter.notifyDataSetChanged()
            })
        }

        // Each result page goes to loadListData along with the page number and pagination
        // metadata. The adapter and swipeRefresh are passed too, so the helper can update the list
        // and the refresh indicator.
        requestSearch.resutListData.observe(viewLifecycleOwner) { resultState ->
            parseState(resultState, { list ->
                loadListData(requestSearch.page, list.rows, list.meta.pagination, rightListAdapter, swipeRefresh)
            }, {
                requestSearch.page = loadListFail(requestSearch.page, rightListAdapter, swipeRefresh)
            })
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvTypeAll -> setCategoryType(CourseType.ALL_TYPE)
            R.id.tvTypeVideo -> setCategoryType(CourseType.VIDEO_TYPE)
            R.id.tvTypeAudio -> setCategoryType(CourseType.AUDIO_TYPE)
            R.id.tvTypeWeb -> setCategoryType(CourseType.WEB_TYPE)
            R.id.tvEbookType -> setCategoryType(CourseType.EBOOK_TYPE)
            // isMore is true while the child row is expanded (set in setNoMore), so a tap when it
            // is true collapses it, and otherwise expands it.
            R.id.imgMore -> {
                if (mViewModel.isMore)
                    setMore()
                else
                    setNoMore()
            }
            R.id.tvHotDesc -> setOrderType(CourseOrderType.ORDER_HOT_DESC)
            R.id.tvHotAsc -> setOrderType(CourseOrderType.ORDER_HOT_ASC)
            R.id.tvTimeDesc -> setOrderType(CourseOrderType.ORDER_TIME_DESC)
            R.id.tvTimeAsc -> setOrderType(CourseOrderType.ORDER_TIME_ASC)

            // Tapping "all children" clears the child selection and highlights this label. The
            // search goes back to the top-level category id from page 1.
            R.id.tvAllChildCategory -> {
                tvAllChildCategory.setTextColor(
                    ContextCompat.getColor(
                        myContext,
                        R.color.colorPrimary
                    )
                )
                mViewModel.currentChildCategoryId = 0
                childCategoryAdapter.data.forEach {
                    it.isChecked = false
                }
                childCategoryAdapter.notifyDataSetChanged()
                requestSearch.page = 1
                getData()
            }
        }
    }

    // Expands the child category list to its full height
    private fun setNoMore() {
        listChildCategory.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Records the expanded state that onClick reads to decide the next toggle.
        mViewModel.isMore = true
        imgMore.setImageResource(R.drawable.shape_category_up)
        childCategoryAdapter.notifyDataSetChanged()
    }

    // Collapses the child category list to a fixed height
    private fun setMore() {
        // The 58 dp height is converted to pixels for the current screen density. The adapter is
        // then notified so the row lays out again at the new size.
        listChildCategory.layoutParams.height =
            UIUtil.dip2px(context, 58.0)
        // Marks the row as collapsed, so the next imgMore tap expands it; selecting a top-level
        // category also passes through here.
        mViewModel.isMore = false
        imgMore.setImageResource(R.drawable.shape_category_down)
        childCategoryAdapter.notifyDataSetChanged()
    }

    private fun setOrderType(courseOrderType: CourseOrderType) {
        // All four order labels are greyed first, so only the chosen one ends up highlighted.
        tvHotAsc.setTextColor(ContextCompat.getColor(myContext, R.color.color_9899A1))
        tvTimeAsc.setTextColor(ContextCompat.getColor(myContext, R.color.color_9899A1))
        tvHotDesc.setTextColor(ContextCompat.getColor(myContext, R.color.color_9899A1))
        tvTimeDesc.setTextColor(ContextCompat.getColor(myContext, R.color.color_9899A1))
        // Highlights the chosen label and stores the order in mViewModel, where getData reads it.
        when (courseOrderType) {
            CourseOrderType.ORDER_HOT_ASC -> {
                tvHotAsc.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                mViewModel.orderType = CourseOrderType.ORDER_HOT_ASC
            }
            CourseOrderType.ORDER_HOT_DESC -> {
                tvHotDesc.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                mViewModel.orderType = CourseOrderType.ORDER_HOT_DESC
            }
            CourseOrderType.ORDER_TIME_ASC -> {
                tvTimeAsc.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                mViewModel.orderType = CourseOrderType.ORDER_TIME_ASC
            }
            CourseOrderType.ORDER_TIME_DESC -> {
                tvTimeDesc.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                mViewModel.orderType = CourseOrderType.ORDER_TIME_DESC
            }
        }
        // A new filter or order starts again from the first page.
        requestSearch.page = 1
        getData()
    }

    private fun setCategoryType(courseType: CourseType) {
        // All five type labels are greyed first, so exactly one stays highlighted after the when
        // block.
        tvTypeAll.setTextColor(ContextCompat.getColor(myContext, R.color.color_9899A1))
        tvTypeVideo.setTextColor(ContextCompat.getColor(myContext, R.color.color_9899A1))
        tvTypeAudio.setTextColor(ContextCompat.getColor(myContext, R.color.color_9899A1))
        tvEbookType.setTextColor(ContextCompat.getColor(myContext, R.color.color_9899A1))
        tvTypeWeb.setTextColor(ContextCompat.getColor(myContext, R.color.color_9899A1))
        // Stores the chosen type in mViewModel; getData sends its type value to the search.
        when (courseType) {
            CourseType.ALL_TYPE -> {
                tvTypeAll.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                mViewModel.coursesType = CourseType.ALL_TYPE
            }
            CourseType.VIDEO_TYPE -> {
                tvTypeVideo.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                mViewModel.coursesType = CourseType.VIDEO_TYPE
            }
            CourseType.AUDIO_TYPE -> {
                tvTypeAudio.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                mViewModel.coursesType = CourseType.AUDIO_TYPE
            }
            CourseType.EBOOK_TYPE -> {
                tvEbookType.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                mViewModel.coursesType = CourseType.EBOOK_TYPE
            }
            CourseType.WEB_TYPE -> {
                tvTypeWeb.setTextColor(ContextCompat.getColor(myContext, R.color.colorPrimary))
                mViewModel.coursesType = CourseType.WEB_TYPE
            }
        }
        // A new filter or order starts again from the first page.
        requestSearch.page = 1
        getData()
    }

}
