/*
 * Publishes a locally recorded video: the path comes from the navigation arguments, the video
 * previews in a player, and a frame taken from it is saved and uploaded as the cover. Title and
 * description edits, the cover URL and a two-step category choice are all stored in
 * VideoUpdateViewModel, and checkInfo recomputes whether publishing is allowed after each change.
 * Publishing uploads the file through TXUGCPublish while a progress dialog shows the percentage.
 * After a successful upload, requestVideo creates the course from the collected fields, and its
 * result navigates back.
 */
package com.meldaren.android.dev.ui.fragment.update

import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import cn.elsazo.mall.dev.util.app.BitmapUtils
import com.pili.pldroid.player.widget.PLVideoTextureView
import com.meldaren.android.R
import com.meldaren.android.dev.app.base.BaseNewFragment
import com.meldaren.android.dev.data.http.request.RequestCreateCourse
import com.meldaren.android.dev.data.http.request.RequestSearch
import com.meldaren.android.dev.data.http.request.RequestUpImage
import com.meldaren.android.dev.data.viewmodel.state.VideoUpdateViewModel
import com.meldaren.android.dev.ui.dialog.DialogCategory
import com.meldaren.android.dev.ui.fragment.update.tencent.NetworkUtil
import com.meldaren.android.dev.ui.fragment.update.tencent.TecentSignature
import com.meldaren.android.dev.ui.fragment.update.videouploader.TXUGCPublish
import com.meldaren.android.dev.ui.fragment.update.videouploader.TXUGCPublishTypeDef
import com.meldaren.android.dev.ui.fragment.video.room.PlayerHelper
import com.meldaren.android.dev.util.ToastWXUtils
import java.io.File
import me.bzcoder.easyglide.EasyGlide
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.util.LogHelper

class VideoUpdateFragment : BaseNewFragment<VideoUpdateViewModel>(), View.OnClickListener {
    /**
     * Cover upload request; createObserver reads its upList and stores the first returned URL as
     * coverUpdateUrl.
     */
    private val requestUpImage: RequestUpImage by viewModels()

    /**
     * Creates the course record once the video file has been uploaded; createObserver observes its
     * result.
     */
    private val requestVideo: RequestCreateCourse by viewModels()

    /**
     * Loads top-level categories in lazyLoadData and child categories after a top-level pick.
     */
    private val requestSearch: RequestSearch by viewModels()

    /**
     * Progress dialog, built on the first publish and reused on later ones.
     */
    private var mWorkLoadingProgress: VideoWorkProgressFragment? = null

    /**
     * Lazy, so the context is read only when publishing first touches it.
     */
    private val mTXUGCPublish: TXUGCPublish by lazy {
        TXUGCPublish(context, "customID")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A null bundle and an empty path both pop the back stack.
        arguments?.let { VideoUpdateFragmentArgs.fromBundle(it) }?.let {
            mViewModel.videoLocalUrl = it.videoPath
            LogHelper.debugInfo(TAG + " " + mViewModel.videoLocalUrl)
            if (TextUtils.isEmpty(mViewModel.videoLocalUrl)) {
                nav().popBackStack()
            }
        } ?: nav().popBackStack()
        LogHelper.debugInfo(TAG + " " + mViewModel.videoLocalUrl)
        initTitle("发布作品") { nav().popBackStack() }

        // Cover extraction needs videoLocalUrl, so it runs only after the arguments have been
        // read.
        prepareVideoView()
        saveCover(mViewModel.videoLocalUrl)
        setListener()
        mViewModel.playerHelper = PlayerHelper()
        mViewModel.playerHelper?.setFullScreen(true)
        // The player helper lives in the view model and drives the same view that prepareVideoView
        // set up.
        mViewModel.playerHelper?.bindView(myContext, requireView().findViewById(R.id.mVideoPlayer), false)
        mViewModel.playerHelper?.startPlay(mViewModel.videoLocalUrl)
    }

    fun prepareVideoView() {
        // Attaches the buffering indicator and cover overlay to the player view.
        requireView().findViewById<PLVideoTextureView>(R.id.mVideoPlayer).setBufferingIndicator(requireView().findViewById(R.id.loadingView))//缓冲动画
        requireView().findViewById<PLVideoTextureView>(R.id.mVideoPlayer).setCoverView(requireView().findViewById(R.id.coverView))//封面
    }

    override fun lazyLoadData() {
        // Fills the categorys cache that the first category dialog in onClick is built from.
        requestSearch.getCateGoryList()
    }

    private fun setListener() {
        requireView().findViewById<LinearLayout>(R.id.rlCategory).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvCreateVideo).setOnClickListener(this)

        // Each edit is copied into the view model and then re-checked, so the button follows the
        // latest text.
        requireView().findViewById<EditText>(R.id.edtDesc).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                mViewModel.videoDesc = p0.toString()
                checkInfo()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        requireView().findViewById<EditText>(R.id.edtTitle).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                mViewModel.videoTitle = p0.toString()
                checkInfo()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
    }

    /**
     * Publishing is enabled only when title, description, uploaded cover URL and category are all
     * non-empty. Any empty field returns early and leaves the button disabled.
     */
    fun checkInfo() {
        requireView().findViewById<TextView>(R.id.tvCreateVideo).isEnabled = false
        if (TextUtils.isEmpty(mViewModel.videoTitle)) {
            return
        }
        if (TextUtils.isEmpty(mViewModel.videoDesc)) {
            return
        }
        if (TextUtils.isEmpty(mViewModel.coverUpdateUrl)) {
            return
        }
        if (TextUtils.isEmpty(mViewModel.categoryIdSelect)) {
            return
        }
        requireView().findViewById<TextView>(R.id.tvCreateVideo).isEnabled = true
    }

    override fun createObserver() {
        // A successful upload delivers a list of URLs; only the first becomes the cover URL and
        // the preview.
        requestUpImage.upList.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                //成功得到数据 it 就是数据
                mViewModel.coverUpdateUrl = it[0]
                with(EasyGlide) {
                    requireView().findViewById<ImageView>(R.id.imgCover).loadRoundCornerImage(
                            myContext,
                            it[0],
                            8
                    )
                }
            })
        })

        // Cached for the top-level dialog opened from rlCategory.
        requestSearch.resultCategoryList.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                //成功得到数据
                mViewModel.categorys = it.category
            })
        })

        // Arrives after a top-level pick in onClick; the id chosen in this second dialog is the
        // category sent with the course.
        requestSearch.resultCategoryChildList.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                DialogCategory.show(myContext, it.category).setOnSlectListener(object : DialogCategory.DialogListener {
                    override fun selectCategory(i: Int, name: String) {
                        mViewModel.categoryIdSelect = i.toString()
                        requireView().findViewById<TextView>(R.id.tvCategory).text = name
                        checkInfo()
                    }
                })
            })
        })

        // Success leaves the screen with a toast; failure shows the server's errorMsg.
        requestVideo.resultCreateCourse.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                //成功得到数据
                nav().navigateUp()
                ToastWXUtils.showCommonToast("课程创建成功")
            }, {
                ToastWXUtils.showCommonToast(it.errorMsg)
            })
        })
    }


    /**
     * The cover goes to a fixed cover.jpg in the app's external files directory, so each run
     * overwrites the same file. If that directory is null, mCoverImagePath keeps its earlier
     * value.
     */
    private fun saveCover(videoPath: String) {
        myContext.getExternalFilesDir(null)?.let {
            mViewModel.mCoverImagePath = it.absolutePath + "/cover.jpg"
        }

        val retriever = MediaMetadataRetriever()
        try {
            // Reads mViewModel.videoLocalUrl, which is the same value initView passes as
            // videoPath.
            retriever.setDataSource(mViewModel.videoLocalUrl)
            val coverBitmap = retriever.frameAtTime

            if (coverBitmap != null) {
                // Taken here on the main thread: first touched from the thread below, the view model could be
                // created twice, and the answer would go to an upList that createObserver does not observe.
                val upImage = requestUpImage
                // Saving the bitmap and uploading it run off the main thread; the answer comes
                // back through upList.
                Thread {
                    BitmapUtils.saveImage(mViewModel.mCoverImagePath, coverBitmap)
                    upImage.uploadImage(mViewModel.mCoverImagePath)
                }.start()
            }

            // Duration metadata is in milliseconds and becomes whole seconds, e.g. 65432 ms gives
            // 65. If the key is missing, !! throws, the empty catch swallows it, and duration
            // keeps its previous value.
            mViewModel.duration = (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong() / 1000)
        } catch (e: Exception) {

        } finally {
            // Frees the retriever's native resources on every path.
            retriever.release()
        }
    }

    private fun publish() {
        // The listener is set before publishVideo so that every callback of this upload reaches
        // this fragment.
        mTXUGCPublish.setListener(object : TXUGCPublishTypeDef.ITXVideoPublishListener {
            override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {
                LogHelper.debugInfo(TAG, "onPublishProgress [" + uploadBytes + "/" + totalBytes + "]")
                // After the user stops the upload, progress reports are ignored.
                if (mViewModel.mIsCancelPublish) {
                    return
                }
                // The multiplication comes before the division so integer math keeps the
                // percentage, e.g. 3,000,000 of 12,000,000 bytes gives 25.
                mWorkLoadingProgress!!.setProgress((uploadBytes * 100 / totalBytes).toInt())
            }

            override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult) {
                LogHelper.debugInfo(TAG, "onPublishComplete [" + result.retCode + "/" + (if (result.retCode == 0) result.videoURL else result.descMsg) + "]")
                // The dialog is closed whatever the outcome, even after a cancel.
                if (mWorkLoadingProgress != null && mWorkLoadingProgress!!.isAdded) {
                    mWorkLoadingProgress!!.dismiss()
                }
                if (mViewModel.mIsCancelPublish) {
                    return
                }
                // A retCode of 0 is treated as success; the returned videoURL is the address saved
                // with the course.
                if (result.retCode == 0) {//发布成功
                    ToastWXUtils.showCommonToast("上传成功")
                    mViewModel.videoUpdateUrl = result.videoURL
                    // Duration is sent in seconds, and the size is the local file's byte count
                    // from File.length.
                    requestVideo.upVideo(
                            mViewModel.categoryIdSelect,
                            mViewModel.videoTitle,
                            mViewModel.videoDesc,
                            mViewModel.videoUpdateUrl,
                            mViewModel.coverUpdateUrl,
                            mViewModel.duration.toString(),
                            File(mViewModel.videoLocalUrl).length().toString()
                    )
                } else {
                    // Network failures are recognised by the exception class names inside descMsg.
                    if (result.descMsg.contains("java.net.UnknownHostException") || result.descMsg.contains("java.net.ConnectException")) {
                        ToastWXUtils.showCommonToast("没有网络")
                    } else {
                        ToastWXUtils.showCommonToast("上传失败")
                    }
                    // Playback was stopped for the upload, so a failed upload restarts the
                    // preview.
                    mViewModel.playerHelper?.startPlay(mViewModel.videoLocalUrl)
                }
            }
        })

        // The cover path is the locally saved frame from saveCover, not the uploaded cover URL.
        val param = TXUGCPublishTypeDef.TXPublishParam()
        param.signature = TecentSignature.sign
        param.videoPath = mViewModel.videoLocalUrl
        param.coverPath = mViewModel.mCoverImagePath
        param.fileName = File(mViewModel.videoLocalUrl).name
        mTXUGCPublish.publishVideo(param)
    }

    override fun onResume() {
        // The preview pauses and resumes with the fragment lifecycle.
        mViewModel.playerHelper?.resumePlay()
        super.onResume()
    }

    override fun onPause() {
        mViewModel.playerHelper?.pausePlay()
        super.onPause()
    }

    private fun publishVideo() {
        // The network check comes before stopPlay, so a tap while offline leaves the video
        // playing.
        if (!NetworkUtil.isNetworkAvailable(myContext)) {
            ToastWXUtils.showCommonToast("请检查用户网络")
            return
        }

        //停止播放
        mViewModel.playerHelper?.stopPlay()

        if (mWorkLoadingProgress == null) {
            initWorkLoadingProgress()
        }
        // Clears any earlier cancel so this upload's callbacks are handled.
        mViewModel.mIsCancelPublish = false
        mWorkLoadingProgress?.setProgress(0)
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        mWorkLoadingProgress?.show(childFragmentManager, "progress_dialog")
        publish()
    }

    private fun initWorkLoadingProgress() {
        if (mWorkLoadingProgress == null) {
            mWorkLoadingProgress = VideoWorkProgressFragment.newInstance("发布中...")
            if (mWorkLoadingProgress != null) {
                mWorkLoadingProgress?.setOnClickStopListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        if (mTXUGCPublish != null) {
                            // The flag is set before cancelling, so callbacks that arrive
                            // afterwards return early.
                            mViewModel.mIsCancelPublish = true
                            mTXUGCPublish.canclePublish()
                            mWorkLoadingProgress?.setProgress(0)
                            mWorkLoadingProgress?.dismiss()
                            //开始播放
                            mViewModel.playerHelper?.startPlay(mViewModel.videoLocalUrl)
                        }
                    }
                })
            }
        }
        // Resets the progress whether the dialog was just built or reused.
        mWorkLoadingProgress!!.setProgress(0)
    }

    override fun layoutId(): Int = R.layout.fragment_update_video

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tvCreateVideo -> publishVideo()
            R.id.rlCategory -> {
                // The top-level dialog is built from the cached categories; the picked id only
                // requests its children, and the final choice comes from the child dialog in
                // createObserver.
                DialogCategory.show(myContext, mViewModel.categorys.toMutableList()).setOnSlectListener(object : DialogCategory.DialogListener {
                    override fun selectCategory(i: Int, name: String) {
                        requestSearch.getChildGoryList(i)
                    }
                })
            }
        }
    }

    override fun onDestroy() {
        // Releases the player before the fragment is destroyed.
        mViewModel.playerHelper?.onDestory()
        super.onDestroy()
    }
}
