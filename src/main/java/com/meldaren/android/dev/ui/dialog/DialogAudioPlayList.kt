/*
 * A bottom popup lists an album's tracks and lets the user pick a track, reverse the list order,
 * cycle the player's play mode or close. Shared state lives in the companion object. show stores
 * audioData and isDesc there before the popup appears, and initView and onClick read them from
 * there. The play mode is read from and written to the XmPlayerManager instance, not kept locally.
 * Each user action is reported to an optional listener, which is cleared when the popup detaches.
 */
package com.meldaren.android.dev.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.init
import com.meldaren.android.dev.app.ext.loadFirtData
import com.meldaren.android.dev.data.model.bean.AblumEntity
import com.meldaren.android.dev.ui.adapter.DialogAudioAdapter
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl

/**
 * 音频播放列表
 */
@SuppressLint("SetTextI18n")
open class DialogAudioPlayList(context: Context): BottomPopupView(context), View.OnClickListener {

    /**
     * initView reads the companion's lateinit audioData, which show assigns before displaying the
     * popup; building this popup without show would fail here.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * This is set after show returns and cleared in onDetachedFromWindow, so callbacks are skipped
     * while it is null.
     */
    private var mListener: DialogAudioPlayListListener? = null

    fun setAudioListener(listener: DialogAudioPlayListListener) {
        mListener = listener
    }

    val mPlayerManager: XmPlayerManager by lazy {
        XmPlayerManager.getInstance(context)
    }

    /**
     * The adapter starts with an empty list; its rows come from audioData.tracks through
     * loadFirtData.
     */
    val mAdapter: DialogAudioAdapter by lazy {
        DialogAudioAdapter(arrayListOf())
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.listTracks).init(
            LinearLayoutManager(context),
            mAdapter)
        // The same call is repeated in onClick after the track list is reversed.
        loadFirtData(audioData.tracks,mAdapter)

        // The reported index is the tapped track's position in the player's playList, matched by
        // dataId, not its adapter position. The two can differ when the list is reversed. For
        // example, with three tracks reversed, tapping row 0 shows the last track and reports 2.
        // indexOfFirst gives -1 if no dataId matches.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mListener?.playSelect(mPlayerManager.playList.indexOfFirst { it.dataId == mAdapter.data[position].dataId })
            // Only the tapped row is marked selected and every other row is cleared;
            // notifyDataSetChanged then redraws all rows.
            mAdapter.data.forEachIndexed { index, audioXmlyEntity ->
                audioXmlyEntity.isSelected = index == position
            }
            mAdapter.notifyDataSetChanged()
        }

        findViewById<TextView>(R.id.tvSequence).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgRightSequence).setOnClickListener(this)
        findViewById<TextView>(R.id.tvPlayModeText).setOnClickListener(this)
        findViewById<ImageView>(R.id.imgPlayMode).setOnClickListener(this)
        findViewById<TextView>(R.id.tvClose).setOnClickListener(this)

        // This label and icon choice is repeated in the sequence branch of onClick; change both
        // together.
        if (isDesc){
            findViewById<TextView>(R.id.tvSequence).text = "顺序"
            findViewById<ImageView>(R.id.imgRightSequence).setImageResource(R.drawable.ic_audio_list_desc)
        }else{
            findViewById<TextView>(R.id.tvSequence).text = "倒序"
            findViewById<ImageView>(R.id.imgRightSequence).setImageResource(R.drawable.ic_audio_list_asc)
        }
        // The views reflect the player manager's current mode, which getIndex maps from the mode's
        // ordinal.
        setModeView(XmPlayListControl.PlayMode.getIndex(mPlayerManager.playMode.ordinal))
    }

    /**
     * 设置播放模式
     */
    private fun setModeView(playModel: XmPlayListControl.PlayMode) {
        // Any mode outside these four leaves the icon and text as they are.
        when(playModel) {
            XmPlayListControl.PlayMode.PLAY_MODEL_LIST -> {
                findViewById<ImageView>(R.id.imgPlayMode).setImageResource(R.drawable.ic_play_mode_next)
                findViewById<TextView>(R.id.tvPlayModeText).text = "顺序播放"
            }
            XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM -> {
                findViewById<ImageView>(R.id.imgPlayMode).setImageResource(R.drawable.ic_play_mode_random)
                findViewById<TextView>(R.id.tvPlayModeText).text = "随机播放"
            }
            XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP -> {
                findViewById<ImageView>(R.id.imgPlayMode).setImageResource(R.drawable.ic_play_mode_recycle)
                findViewById<TextView>(R.id.tvPlayModeText).text = "循环播放"
            }
            XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP -> {
                findViewById<ImageView>(R.id.imgPlayMode).setImageResource(R.drawable.ic_play_mode_one)
                findViewById<TextView>(R.id.tvPlayModeText).text = "单曲循环"
            }
            else -> {}
        }
    }
    
    override fun onDetachedFromWindow() {
        mListener = null
        super.onDetachedFromWindow()
    }

    /**
     * Each text and icon pair shares a branch, so tapping either has the same effect.
     */
    override fun onClick(v: View) {
        when (v.id){
            R.id.tvSequence,
            R.id.imgRightSequence -> {
                //播放顺序点击事件
                audioData.tracks.reverse()
                // reverse() flips the shared tracks list in place, then the adapter is reloaded
                // and the flag toggled. For example, [A, B, C] becomes [C, B, A], and isDesc goes
                // from true to false, so the label becomes 倒序 and the listener receives false.
                loadFirtData(audioData.tracks,mAdapter)
                isDesc = !isDesc
                mListener?.playSequenceChange(isDesc)
                if (isDesc){
                    findViewById<TextView>(R.id.tvSequence).text = "顺序"
                    findViewById<ImageView>(R.id.imgRightSequence).setImageResource(R.drawable.ic_audio_list_desc)
                }else{
                    findViewById<TextView>(R.id.tvSequence).text = "倒序"
                    findViewById<ImageView>(R.id.imgRightSequence).setImageResource(R.drawable.ic_audio_list_asc)
                }
            }
            // Each tap advances one step in the cycle LIST, RANDOM, LIST_LOOP, SINGLE_LOOP and
            // back to LIST. Each step sets the player's mode, updates the text and icon, and
            // notifies the listener. Any other mode is left unchanged.
            R.id.tvPlayModeText,
            R.id.imgPlayMode -> {
                //播放模式点击事件
                when(XmPlayListControl.PlayMode.getIndex(mPlayerManager.playMode.ordinal)){
                    XmPlayListControl.PlayMode.PLAY_MODEL_LIST -> {
                        mPlayerManager.playMode = XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM
                        findViewById<TextView>(R.id.tvPlayModeText).text = "随机播放"
                        findViewById<ImageView>(R.id.imgPlayMode).setImageResource(R.drawable.ic_play_mode_random)
                        mListener?.playModeChange(XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM)
                    }
                    XmPlayListControl.PlayMode.PLAY_MODEL_RANDOM -> {
                        mPlayerManager.playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP
                        findViewById<TextView>(R.id.tvPlayModeText).text = "循环播放"
                        findViewById<ImageView>(R.id.imgPlayMode).setImageResource(R.drawable.ic_play_mode_recycle)
                        mListener?.playModeChange(XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP)
                    }
                    XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP -> {
                        mPlayerManager.playMode = XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP
                        findViewById<TextView>(R.id.tvPlayModeText).text = "单曲循环"
                        findViewById<ImageView>(R.id.imgPlayMode).setImageResource(R.drawable.ic_play_mode_one)
                        mListener?.playModeChange(XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP)
                    }
                    XmPlayListControl.PlayMode.PLAY_MODEL_SINGLE_LOOP -> {
                        mPlayerManager.playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST
                        findViewById<TextView>(R.id.tvPlayModeText).text = "顺序播放"
                        findViewById<ImageView>(R.id.imgPlayMode).setImageResource(R.drawable.ic_play_mode_next)
                        mListener?.playModeChange(XmPlayListControl.PlayMode.PLAY_MODEL_LIST)
                    }
                    else -> {}
                }

            }
            // Dismissing leads to onDetachedFromWindow, which clears the listener.
            R.id.tvClose -> {
                dismiss()
            }
        }
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_audio_play_list

    interface DialogAudioPlayListListener{
        fun playSelect(selectPostion: Int)
        fun playModeChange(playModel: XmPlayListControl.PlayMode)
        fun playSequenceChange(isDesc: Boolean)
    }

    /**
     * These fields are shared by every instance, so a later show call overwrites the data that an
     * earlier popup's clicks would act on.
     */
    companion object {
        var isDesc =  true
        lateinit var audioData: AblumEntity
        var playMode: XmPlayListControl.PlayMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST

        /**
         * The companion fields are assigned after construction but before show(), because initView
         * reads audioData during onCreate.
         */
        fun show(
            context: Context,
            audioData: AblumEntity,
            isDesc: Boolean = true ,
            playMode: XmPlayListControl.PlayMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST
        ): DialogAudioPlayList {
            val dialog =
                DialogAudioPlayList(
                    context
                )
            this.audioData = audioData
            this.isDesc = isDesc
            this.playMode = playMode

           // Unlike the agreement popup, this one can be dragged and closed by touching outside
           // it.
           XPopup.Builder(dialog.context)
                .enableDrag(true)
                .dismissOnTouchOutside(true)
                .moveUpToKeyboard(true)
                .asCustom(dialog)
                .show()

            return dialog
        }
    }
}
