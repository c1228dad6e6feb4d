/*
 * Shows a paged list of the user's collected courses, opens an item as audio or video, and offers
 * an edit mode for deleting several items at once. Every load goes through requestCollect: the
 * code sets or bumps page, then calls getCollectList, and the resultCollectList observer hands the
 * rows to mAdapter through loadListData. Each CollectEntity holds its own isEdit and isSelected
 * flags, while mViewModel holds the edit and check-all flags and deleteList, the selected ids as
 * strings. A delete runs from the tvDelete click through a confirm dialog to deleteHistory, and
 * the resultDelete observer then hides the edit bar and reloads page 1.
 */
package com.meldaren.android.dev.ui.fragment.me.collect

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
import com.meldaren.android.dev.data.http.request.RequestCollect
import com.meldaren.android.dev.data.model.bean.CollectEntity
import com.meldaren.android.dev.data.model.enums.CourseType
import com.meldaren.android.dev.data.viewmodel.state.CollectListViewModel
import com.meldaren.android.dev.ui.adapter.CollectListAdapter
import com.meldaren.android.dev.ui.dialog.DialogSelect
import com.meldaren.android.dev.ui.fragment.show.auido.AudioPlayFragmentArgs
import com.meldaren.android.dev.ui.fragment.video.VideoPlaylistFragmentArgs
import com.meldaren.android.dev.util.ToastWXUtils
import kotlinx.android.synthetic.main.fragment_collect_list.*
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.parseState

class CollectListFragment : BaseNewFragment<CollectListViewModel>(),View.OnClickListener{

    /**
     * Scoped to this fragment; its page field is changed from the UI before each getCollectList
     * call, so loadListData can tell a page-1 replace from an append.
     */
    private val requestCollect : RequestCollect by viewModels()

    /**
     * Starts empty and receives data only through loadListData in the list observer.
     */
    val mAdapter: CollectListAdapter by lazy { CollectListAdapter(arrayListOf()) }

    override fun layoutId(): Int = R.layout.fragment_collect_list

    override fun initView(savedInstanceState: Bundle?) {
        initTitle("收藏") { nav().popBackStack() }
        tvRight.text = "编辑"
        tvRight.visibility=View.VISIBLE
        tvRight.setOnClickListener(this)
        tvCheckAll.setOnClickListener(this)
        tvDelete.setOnClickListener(this)
        // Pull-to-refresh resets page to 1 before reloading, so the result replaces the list
        // instead of appending to it.
        listCollect.init(LinearLayoutManager(context), mAdapter).let {
            swipeRefresh.init {
                requestCollect.page = 1
                requestCollect.getCollectList()
            }
        }
        mAdapter.setEmptyView(
            initListEmpty(
                myContext,
                R.layout.empty_text_150,
                "还没有浏览记录～"
            )
        )
        // Increments page before requesting, e.g. once page 2 is shown, reaching the end requests
        // page 3 and those rows are appended.
        mAdapter.loadMoreModule.setOnLoadMoreListener {
            requestCollect.page++
            requestCollect.getCollectList()
        }
        // Chooses the destination by coursesAlbumsType: audio passes album id and course id, video
        // passes album id and the paid flag, and any other type only shows a toast; every item is
        // cast to CollectEntity.
        mAdapter.setOnItemClickListener { _, _, position ->
            val collectEntity = mAdapter.data[position] as CollectEntity
            when((mAdapter.data[position] as CollectEntity).coursesAlbumsType){
                CourseType.AUDIO_TYPE.type -> {
                    nav().navigateAction(
                        R.id.action_collectListFragment_to_audioPlayFragment,
                        AudioPlayFragmentArgs(
                            collectEntity.coursesAlbumsId,
                            collectEntity.coursesId
                        ).toBundle()
                    )
                }
                CourseType.VIDEO_TYPE.type -> {
                    nav().navigateAction(
                        R.id.action_collectListFragment_to_videoPlaylistFragment,
                        VideoPlaylistFragmentArgs(
                            (mAdapter.data[position] as CollectEntity).coursesAlbumsId,
                            (mAdapter.data[position] as CollectEntity).isPaid
                        ).toBundle()
                    )
                }
                else -> {
                    ToastWXUtils.showCommonToast("无法播放")
                }
            }
        }
        // Flips the tapped item's isSelected, then rebuilds deleteList from all selected items
        // rather than adding or removing one id, so the list always matches the checkboxes; the
        // delete label shows the count and turns primary-coloured once at least one item is
        // selected.
        mAdapter.setOnItemChildClickListener{adapter,view,position ->
            if(view.id==R.id.imgCheck){
                (mAdapter.data[position] as CollectEntity).isSelected=!(mAdapter.data[position] as CollectEntity).isSelected
                mAdapter.notifyItemChanged(position)
                mViewModel.deleteList.clear()
                for (item in mAdapter.data){
                    if(item is CollectEntity && item.isSelected){
                        mViewModel.deleteList.add(item.id.toString())
                    }
                }
                tvDelete.text = "删除(${mViewModel.deleteList.size})"
                if(mViewModel.deleteList.size>0){
                    tvDelete.setTextColor(ContextCompat.getColor(myContext,R.color.colorPrimary))
                }else{
                    tvDelete.setTextColor(ContextCompat.getColor(myContext,R.color.color_9899A1))
                }
            }
        }
    }

    override fun createObserver() {
        requestCollect.resultCollectList.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { data ->
                //设置UI，主要将数据显示到对应的UI控件
                loadListData(
                    requestCollect.page,
                    data.rows,
                    data.meta.pagination,
                    mAdapter,
                    swipeRefresh
                )
            }, {
                // A failed load, a load-more included, shows the message and leaves the screen.
                ToastWXUtils.showCommonToast(it.errorMsg)
                nav().popBackStack()
            })
        })
        // After a successful delete, the edit bar is hidden, check-all is cleared and page 1 is
        // reloaded so that removed items disappear.
        requestCollect.resultDelete.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                viewEdit.visibility=View.GONE
                mViewModel.isCheckAll=false
                tvCheckAll.text = "全选"
                requestCollect.page=1
                requestCollect.getCollectList()
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        })
        // Reloads from page 1 whenever the shared event reports that collections changed.
        eventViewModel.isUpdateCollect.observeInFragment(this,  {
            requestCollect.page=1
            requestCollect.getCollectList()
        })
    }

    /**
     * The first load uses whatever page requestCollect already holds instead of resetting it.
     */
    override fun lazyLoadData() {
        requestCollect.getCollectList()
    }

    override fun onClick(view: View) {
      when(view.id){
          // Toggles edit mode, shows or hides the edit bar to match, and copies the flag into
          // every item's isEdit so the rows can show their check icons.
          R.id.tvRight ->{
              mViewModel.isEditModel=!mViewModel.isEditModel
              if(mViewModel.isEditModel){
                  viewEdit.visibility=View.VISIBLE
              }else{
                  viewEdit.visibility=View.GONE
              }
              for (item in mAdapter.data){
                  if(item is CollectEntity){
                      item.isEdit=mViewModel.isEditModel
                      mAdapter.notifyDataSetChanged()
                  }
              }
          }
          // Sets every loaded item's isSelected to the new check-all value and rebuilds deleteList
          // to match, e.g. with 5 items loaded, switching on gives a count of 5 and switching off
          // gives 0; items on pages not yet loaded are not included.
          R.id.tvCheckAll ->{
              mViewModel.isCheckAll=!mViewModel.isCheckAll
              mViewModel.deleteList.clear()
              for (item in mAdapter.data){
                  if(item is CollectEntity){
                      item.isSelected=mViewModel.isCheckAll
                      mAdapter.notifyDataSetChanged()
                      if(item.isSelected){
                          mViewModel.deleteList.add(item.id.toString())
                      }
                  }
              }
              tvDelete.text = "删除(${mViewModel.deleteList.size})"
              if(mViewModel.isCheckAll){
                  tvCheckAll.text = "反选"
                  tvDelete.setTextColor(ContextCompat.getColor(myContext,R.color.colorPrimary))
              }else{
                  tvCheckAll.text = "全选"
                  tvDelete.setTextColor(ContextCompat.getColor(myContext,R.color.color_9899A1))
              }

          }
          // Asks for confirmation first; on confirm, deleteList is rebuilt from the current
          // selections, edit mode is switched off and the ids are sent.
          R.id.tvDelete ->{
                DialogSelect.show(myContext,"确定要删除吗").setDialogClickListener(object : DialogSelect.DialogClickListener{
                    override fun positiveClick() {
                        mViewModel.deleteList.clear()
                        for (item in mAdapter.data){
                            if(item is CollectEntity && item.isSelected){
                                mViewModel.deleteList.add(item.id.toString())
                            }
                        }
                        mViewModel.isEditModel=false
                        requestCollect.deleteHistory(mViewModel.deleteList)
                    }

                    // Cancelling leaves the selections and edit mode unchanged.
                    override fun passtiveClick() {
                    }
                })

          }
      }
    }
}
