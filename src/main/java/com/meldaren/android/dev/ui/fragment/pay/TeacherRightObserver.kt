/*
 * Fills the PayTeacherFragment page from a TeacherRightResponse once the request succeeds. It
 * loads the subscription package list and runs the animated user count. It preselects the first
 * package and shows its price, then toggles the rights section and the rolling message bar. It
 * also wires the agreement link and builds the user and tree rankings with expand and collapse
 * footers. Some state goes onto the fragment's view model (currentSubscribeId, teacherOpenUrl,
 * miniMBRanking, miniTreeList) for the fragment to read later. On failure the page is popped off
 * the back stack and a toast reports the error.
 */
package com.meldaren.android.dev.ui.fragment.pay

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.http.response.TeacherRightResponse
import com.meldaren.android.dev.util.ToastWXUtils
import com.meldaren.android.dev.view.RandomTextView
import com.meldaren.android.dev.view.UpRollView
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.state.ResultState

/**
 * Each view is looked up again through fragment.requireView(), so this observer only works while
 * the fragment's view exists.
 */
class TeacherRightObserver(private val fragment: PayTeacherFragment) :
    Observer<ResultState<TeacherRightResponse>> {

    override fun onChanged(state: ResultState<TeacherRightResponse>) {
        fragment.parseState(state, { teachRightInfo ->
            //订阅套餐列表
            loadFirtData(
                teachRightInfo.teacherSubscribe,
                fragment.mBuyAdapter
            )
            //开启跳动数字
            fragment.requireView().findViewById<RandomTextView>(R.id.tvServiceNumber)
                .setText(teachRightInfo.userCount)
            // The text must be set before setNumSpeeds and start, so the animation runs toward
            // userCount.
            fragment.requireView().findViewById<RandomTextView>(R.id.tvServiceNumber)
                .setNumSpeeds()
            fragment.requireView().findViewById<RandomTextView>(R.id.tvServiceNumber).start()

            if (teachRightInfo.teacherSubscribe.isNotEmpty()) {
                // The first package is marked checked and its id stored, so paying without tapping
                // a package uses it. A price of 99, for example, produces button text containing
                // 99元.
                teachRightInfo.teacherSubscribe[0].check = true
                fragment.mViewModel.currentSubscribeId = teachRightInfo.teacherSubscribe[0].id
                fragment.requireView().findViewById<TextView>(R.id.tvPayMoney).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.tvPayMoney).text =
                    "立即以${teachRightInfo.teacherSubscribe[0].price}元开通"
                fragment.requireView().findViewById<TextView>(R.id.tvPayMoneyTwo).text =
                    "确定协议，并立即以${teachRightInfo.teacherSubscribe[0].price}元开通"
            } else {
                fragment.requireView().findViewById<TextView>(R.id.tvPayMoney).visibility =
                    View.GONE
            }



            // The rights header and list are shown or hidden together. The list is still filled
            // with data at the end in every success case.
            if (teachRightInfo.nnewTeacherRights.isNullOrEmpty()) {
                fragment.requireView().findViewById<LinearLayout>(R.id.viewRight).visibility =
                    View.GONE
                fragment.requireView().findViewById<RecyclerView>(R.id.listTeacherRight).visibility =
                    View.GONE
            } else {
                fragment.requireView().findViewById<LinearLayout>(R.id.viewRight).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<RecyclerView>(R.id.listTeacherRight).visibility =
                    View.VISIBLE
            }
            if (teachRightInfo.messageList.isNullOrEmpty()) {
                // INVISIBLE rather than GONE keeps the bar's space in the layout when there are no
                // messages.
                fragment.requireView().findViewById<UpRollView>(R.id.scrollMessage).visibility =
                    View.INVISIBLE
            } else {
                fragment.requireView().findViewById<UpRollView>(R.id.scrollMessage).visibility =
                    View.VISIBLE

                //滚动消息视图
                val views = ArrayList<View>()
                // Each message becomes one inflated row with a circular avatar and its text.
                // UpRollView receives the finished rows all at once.
                for (i in 0 until teachRightInfo.messageList.size) {
                    val view = LayoutInflater.from(fragment.context)
                        .inflate(R.layout.view_scoll_item_message, null)
                    val headImg = view.findViewById<ImageView>(R.id.imgHead)
                    with(EasyGlide) {
                        headImg.loadCircleImage(
                            fragment.myContext,
                            teachRightInfo.messageList[i].img
                        )
                    }
                    val tvMsg = view.findViewById<TextView>(R.id.tvMsg)
                    tvMsg.text = teachRightInfo.messageList[i].msg
                    views.add(view)
                }
                fragment.requireView().findViewById<UpRollView>(R.id.scrollMessage).setViews(views)

            }


            // When the URL is empty, the agreement view keeps its layout visibility and gets no
            // click handler. Clicks go to the fragment's own OnClickListener.
            if (!TextUtils.isEmpty(teachRightInfo.teacherOpenUrl)) {
                fragment.mViewModel.teacherOpenUrl = teachRightInfo.teacherOpenUrl
                fragment.requireView().findViewById<TextView>(R.id.tvServiceAgreement).visibility =
                    View.VISIBLE
                fragment.requireView().findViewById<TextView>(R.id.tvServiceAgreement)
                    .setOnClickListener(fragment)
            }



            // 用户排行榜
            if (teachRightInfo.mbiRanking.isNotEmpty()) {
                fragment.requireView().findViewById<LinearLayout>(R.id.viewRank).visibility =
                    View.VISIBLE
                // With more than 3 entries, only the first 3 are shown and a footer toggles the
                // full list. With 5 entries, for example, 3 are shown at first. A click sees an
                // adapter size of 3, so it loads all 5 and changes the label. The next click sees
                // 5 and goes back to 3.
                if (teachRightInfo.mbiRanking.size > 3) {
                    fragment.mViewModel.miniMBRanking =
                        teachRightInfo.mbiRanking.subList(0, 3)
                    loadFirtData(fragment.mViewModel.miniMBRanking, fragment.mTeacherUserRankAdapter)
                    val footView: View =
                        fragment.layoutInflater.inflate(R.layout.view_bottom_more, null)
                    val tvShowMore = footView.findViewById<TextView>(R.id.tvShowMore)
                    tvShowMore.setOnClickListener {
                        // The toggle state comes from the adapter's current size rather than a
                        // stored flag.
                        if (fragment.mTeacherUserRankAdapter.data.size == 3) {
                            tvShowMore.text = "收起"
                            loadFirtData(teachRightInfo.mbiRanking, fragment.mTeacherUserRankAdapter)
                        } else {
                            tvShowMore.text = "查看更多"
                            loadFirtData(
                                fragment.mViewModel.miniMBRanking,
                                fragment.mTeacherUserRankAdapter
                            )
                        }
                    }
                    fragment.mTeacherUserRankAdapter.addFooterView(footView)
                } else {
                    // With 3 or fewer entries, all are shown under a footer that offers no more.
                    loadFirtData(teachRightInfo.mbiRanking, fragment.mTeacherUserRankAdapter)
                    val footView: View =
                        fragment.layoutInflater.inflate(R.layout.view_bottom_no, null)
                    fragment.mTeacherUserRankAdapter.addFooterView(footView)
                }
            } else {
                fragment.requireView().findViewById<LinearLayout>(R.id.viewRank).visibility =
                    View.GONE
            }

            // 用户树排行榜
            if (teachRightInfo.treeList.isNotEmpty()) {
                // This shares viewRank with the ranking block above. It hides viewRank only when
                // the ranking is empty as well.
                fragment.requireView().findViewById<LinearLayout>(R.id.viewRank).visibility =
                    View.VISIBLE
                // This is the same expand and collapse scheme as the user ranking, with a
                // threshold of 4. With 6 entries, for example, 4 are shown first. A click while
                // the adapter holds 4 loads all 6.
                if (teachRightInfo.treeList.size > 4) {
                    fragment.mViewModel.miniTreeList =
                        teachRightInfo.treeList.subList(0, 4)
                    loadFirtData(fragment.mViewModel.miniTreeList, fragment.mTeacherUserTreeAdapter)

                    val footView: View =
                        fragment.layoutInflater.inflate(R.layout.view_bottom_more, null)
                    val tvShowMore = footView.findViewById<TextView>(R.id.tvShowMore)
                    tvShowMore.setOnClickListener {
                        // A size of exactly 4 means the collapsed view is showing.
                        if (fragment.mTeacherUserTreeAdapter.data.size == 4) {
                            tvShowMore.text = "收起"
                            loadFirtData(teachRightInfo.treeList, fragment.mTeacherUserTreeAdapter)
                        } else {
                            tvShowMore.text = "查看更多"
                            loadFirtData(
                                fragment.mViewModel.miniTreeList,
                                fragment.mTeacherUserTreeAdapter
                            )
                        }
                    }
                    fragment.mTeacherUserTreeAdapter.addFooterView(footView)
                } else {
                    // With 4 or fewer entries, the whole list is shown with the no-more footer.
                    loadFirtData(teachRightInfo.treeList, fragment.mTeacherUserTreeAdapter)
                    val footView: View =
                        fragment.layoutInflater.inflate(R.layout.view_bottom_no, null)
                    fragment.mTeacherUserTreeAdapter.addFooterView(footView)
                }
            } else if (teachRightInfo.mbiRanking.isEmpty()) {
                fragment.requireView().findViewById<LinearLayout>(R.id.viewRank).visibility =
                    View.GONE
            }
            // The rights adapter is filled last, whether or not its list is visible.
            loadFirtData(teachRightInfo.nnewTeacherRights, fragment.mRightAdapter)
        }, {
            // On failure the page is left first, then a generic toast is shown.
            fragment.nav().popBackStack()
            ToastWXUtils.showCommonToast("获取信息失败")
        })

    }

}
