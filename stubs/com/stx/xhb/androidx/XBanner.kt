// Stand-in for the XBanner library (not served by the Maven registry here): only what this app calls.
package com.stx.xhb.androidx

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.stx.xhb.androidx.entity.BaseBannerInfo

/**
 * Pages through its items with a ViewPager2: each page is the given layout, filled by the
 * loadImage adapter, and a tap reports to the item click listener. While attached it moves to
 * the next page every 5 s, going back to the first after the last. Swiping does not wrap around.
 */
class XBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    fun interface XBannerAdapter {
        fun loadBanner(banner: XBanner, model: Any, view: View, position: Int)
    }

    fun interface OnItemClickListener {
        fun onItemClick(banner: XBanner, model: Any, view: View, position: Int)
    }

    private val viewPager = ViewPager2(context)
    private var layoutResId = 0
    private var models: List<BaseBannerInfo> = emptyList()
    private var bannerAdapter: XBannerAdapter? = null
    private var itemClickListener: OnItemClickListener? = null
    private val interval = 5000L

    private val pagerAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val model = models[position]
            holder.itemView.setOnClickListener {
                itemClickListener?.onItemClick(this@XBanner, model, it, position)
            }
            bannerAdapter?.loadBanner(this@XBanner, model, holder.itemView, position)
        }

        override fun getItemCount() = models.size
    }

    private val playTask = object : Runnable {
        override fun run() {
            if (models.size > 1) {
                viewPager.currentItem = (viewPager.currentItem + 1) % models.size
                postDelayed(this, interval)
            }
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setBannerData(layoutResId: Int, models: List<BaseBannerInfo>) {
        this.layoutResId = layoutResId
        this.models = ArrayList(models)
        if (viewPager.adapter == null) viewPager.adapter = pagerAdapter
        pagerAdapter.notifyDataSetChanged()
        startPlay()
    }

    fun loadImage(adapter: XBannerAdapter) {
        bannerAdapter = adapter
        pagerAdapter.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    private fun startPlay() {
        removeCallbacks(playTask)
        if (isAttachedToWindow && models.size > 1) postDelayed(playTask, interval)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startPlay()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(playTask)
        super.onDetachedFromWindow()
    }
}
