/*
 * Shows one category's subjects as a header inside an outer RecyclerView, and that header holds a
 * top image and a nested list of subject items. initView restores categoryId, wires both lists and
 * starts the request for that category. createObserver watches the request's result, then sets the
 * header image and fills the nested adapter. refresh repeats the request, and
 * setChildFragmentRecycler passes the outer list to a parent scroll layout once the view exists.
 */
package com.meldaren.android.dev.ui.fragment.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.initListEmpty
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.request.RequestSubJect
import com.meldaren.android.dev.ui.adapter.NullAdapter
import com.meldaren.android.dev.ui.adapter.SubVideoAdapter
import com.meldaren.android.dev.ui.fragment.home.scroll.NestedScrollingOuterLayout
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import me.bzcoder.easyglide.EasyGlide.loadRoundCornerImage
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

/**
 * categoryId selects which subjects are requested; it is a var so initView can replace it with the
 * saved value.
 */
class HomeSubjectListFragment(var categoryId: Int) : BaseNewFragment<BaseViewModel>() {

    constructor() : this(0)

    // The system rebuilds a restored page with the constructor above; initView takes categoryId
    // back from the saved state.
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read back in initView.
        outState.putInt("categoryId", categoryId)
    }

    private val requestSubject: RequestSubJect by viewModels()
    private var topImageView: ImageView ?= null
    val mAdapter: SubVideoAdapter by lazy {
        SubVideoAdapter(arrayListOf())
    }
    private val mHomeBottomAdapter: NullAdapter by lazy {
        NullAdapter(arrayListOf())
    }
    //初始化view
    override fun initView(savedInstanceState: Bundle?) {
        // This runs only on restore; on first creation the constructor's value stays.
        savedInstanceState?.let { categoryId = it.getInt("categoryId") }
        val mRecyclerView: RecyclerView = requireView().findViewById(R.id.listMainBottom)
        mRecyclerView.init(LinearLayoutManager(context), mHomeBottomAdapter, true)
        val mHeadView = layoutInflater.inflate(R.layout.view_home_subject, null)
        val recycleView = mHeadView.findViewById<RecyclerView>(R.id.recyclerView)
        topImageView = mHeadView.findViewById<ImageView>(R.id.imgTop)
        recycleView.init(LinearLayoutManager(context), mAdapter, false)
        // The empty view stays visible until the nested adapter receives items.
        mAdapter.setEmptyView(initListEmpty(myContext, R.layout.empty_text_150,"暂时还没有资源"))
        // The tapped item's coursesAlbumId and its courses.isPaid flag become the arguments of the
        // playlist page.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            nav().navigateAction(
                R.id.action_mainFragment_to_videoPlaylistFragment, VideoPlaylistFragmentArgs(mAdapter.data[position].coursesAlbumId
                    ,mAdapter.data[position].courses.isPaid).toBundle()
            )
        }

        // The answer arrives later through the observer set up in createObserver, not here.
        requestSubject.getSubjectData(categoryId)

        // The outer list holds only this header; the subject items live in the nested recyclerView
        // inside it. The adapter outlives the view, so an earlier view's header goes first.
        mHomeBottomAdapter.removeAllHeaderView()
        mHomeBottomAdapter.addHeaderView(mHeadView)

    }
    /**
     * This reruns the request for the current categoryId, and the observer then refills the nested
     * list.
     */
    fun refresh(){
        requestSubject.getSubjectData(categoryId)
    }
    override fun createObserver() {
        requestSubject.result.observe(viewLifecycleOwner) {
            parseState(it, {
                // TextUtils.isEmpty is true for null or "", so a missing image hides the top
                // ImageView instead of leaving blank space.
                if(TextUtils.isEmpty(it.image)){
                    topImageView?.visibility = View.GONE
                }else{
                    topImageView?.visibility = View.VISIBLE
                    topImageView?.let {
                            it1 ->
                        it1.loadRoundCornerImage(
                            myContext, it.image, 4
                        )
                    }
                }
                // The result's details list is handed to the nested adapter.
                it.details.loadFirtData(mAdapter)
            }, {})
        }
    }

    fun setChildFragmentRecycler(mNestedScrollingParent: NestedScrollingOuterLayout){
        // requireView throws if the view is not created yet, so this must be called after
        // onCreateView.
        val mRecyclerView : RecyclerView = requireView().findViewById(R.id.listMainBottom)
        mNestedScrollingParent.setChildRecyclerView(mRecyclerView)
    }
    override fun layoutId(): Int {
        return R.layout.fragment_home_bottom_main
    }

}
