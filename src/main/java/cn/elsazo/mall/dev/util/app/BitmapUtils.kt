/*
 * Shrinks, saves and loads images from one stateless object. Local files are read with a
 * bounds-only decode to pick a sample size, then decoded and sent through a JPEG quality loop, and
 * compressImageUpload writes the result as PNG into a fixed external-storage folder that
 * deleteCacheFile later clears. Remote images come either from two HttpURLConnection downloads on
 * a new thread or from a Glide request, and report through BitmapListener. The rx* functions wrap
 * those callback loaders in single-item Observables that emit the bundled share drawable when the
 * URL is empty or the load fails. The remaining functions save bitmaps to disk or the gallery,
 * measure and recycle bitmaps, and render a View.
 */
package cn.elsazo.mall.dev.util.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.meldaren.android.R
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Holds no fields, so calls made from different threads share no state inside this object.
 */
object BitmapUtils {

    /**
     * 压缩一张图片
     */

    fun compressImage(image: Bitmap): Bitmap {

        val baos = ByteArrayOutputStream()

        // This quality-50 output only decides whether the loop runs. The loop then re-encodes from
        // quality 100 downward, so a 250 KB result here starts again at 100, then 90, 80, and so
        // on.
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos)//质量压缩方法

        var options = 100

        // Uses integer KB, so a 103,000-byte buffer gives 100 and stops the loop. After the
        // quality-0 pass, options drops to -10 and the loop ends whatever the size.
        while (baos.toByteArray().size / 1024 > 100 && options >= 0) {
            baos.reset()//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos)//这里压缩options%，把压缩后的数据存放到baos中

            options -= 10//每次都减少10

        }

        val isBm = ByteArrayInputStream(baos.toByteArray())//把压缩后的数据baos存放到ByteArrayInputStream中

        // Decodes the JPEG bytes into a new Bitmap and leaves the input bitmap alone. The !!
        // throws if the bytes cannot be decoded.
        return BitmapFactory.decodeStream(isBm, null, null)!!//把ByteArrayInputStream数据生成图片

    }

    /**
     * Decodes the file at a reduced sample size aimed at roughly 480x800 and then applies
     * compressImage. The full-size image is never held in memory.
     */
    private fun getImage(srcPath: String): Bitmap {

        var newOpts: BitmapFactory.Options = BitmapFactory.Options()

        //开始读入图片，此时把options.inJustDecodeBounds 设回true了

        newOpts.inJustDecodeBounds = true

        // With inJustDecodeBounds set, BitmapFactory only fills outWidth and outHeight and
        // allocates no pixels. For an unreadable file, both stay at -1.
        BitmapFactory.decodeFile(srcPath, newOpts)//此时返回bitmap为null

        newOpts.inJustDecodeBounds = false

        var w: Int = newOpts.outWidth

        var h: Int = newOpts.outHeight

        //现在主流手机比较多是800*480分辨率，所以高和宽我们设置为

        var hh = 800f//这里设置高度为800f

        var ww = 480f//这里设置宽度为480f

        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可

        var be: Int = 1//be=1表示不缩放

        // Example: a 3000x2000 landscape gives be = (3000 / 480f).toInt() = 6, and a 1080x2400
        // portrait gives 2400 / 800 = 3. Square images and unreadable files (-1 sizes) match
        // neither branch and keep be = 1.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放

            be = (newOpts.outWidth / ww).toInt()

        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放

            be = (newOpts.outHeight / hh).toInt()

        }

        if (be <= 0)

            be = 1

        // BitmapFactory rounds the sample size down to a power of two, so be = 6 decodes at one
        // quarter of each side.
        newOpts.inSampleSize = be//设置缩放比例

        //开始压缩图片，注意此时已经把options.inJustDecodeBounds 设回false了

        var bitmap: Bitmap = BitmapFactory.decodeFile(srcPath, newOpts)

        return compressImage(bitmap)//进行质量压缩

    }

    /**
     * Writes the bitmap as PNG to a fixed folder under the external storage root and returns the
     * full path. PNG is lossless, so the 100 here does not reduce the file size.
     */
    private fun saveMyBitmap(filename: String, bit: Bitmap): String {

        val externalStorageDirectory = Environment.getExternalStorageDirectory()

        // deleteCacheFile builds this same path, so both strings must change together.
        val FILE_PATH = externalStorageDirectory.getAbsolutePath() + "/chdd/" //文件路径

        val FULL_PATH = FILE_PATH + filename

        val f = File(FILE_PATH)

        if (!f.exists())

            // mkdir creates only the last segment, and its false return is ignored.
            f.mkdir()

        val f2 = File(FULL_PATH)

        try {

            // If the file already exists, createNewFile just returns false and FileOutputStream
            // truncates it. Repeating a filename therefore overwrites the earlier output.
            f2.createNewFile()

            val fOut = FileOutputStream(f2)

            bit.compress(Bitmap.CompressFormat.PNG, 100, fOut)

            fOut.flush()

            fOut.close()

        } catch (e: IOException) {

            e.printStackTrace()

            // Rethrown after logging, so compressImageUpload fails with the IOException instead of
            // returning a path.
            throw e

        }

        // The path is returned once the file has been written.
        return FULL_PATH

    }

    /**
     * Takes the text after the last '/' as the output name. "/sdcard/DCIM/a.jpg" becomes "a.jpg"
     * in the fixed folder, and a path with no '/' gives lastIndexOf -1, so the whole string is
     * kept.
     */
    fun compressImageUpload(path: String): String {

        val filename = path.substring(path.lastIndexOf("/") + 1)

        return saveMyBitmap(filename, getImage(path))

    }

    /**
     * Removes the folder that saveMyBitmap fills, including the folder itself. The next
     * saveMyBitmap call creates it again.
     */
    fun deleteCacheFile() {

        val externalStorageDirectory = Environment.getExternalStorageDirectory()

        val FILE_PATH = externalStorageDirectory.getAbsolutePath() + "/chdd/" //文件路径

        RecursionDeleteFile(File(FILE_PATH))

    }

    //递归删除文件和文件夹
    private fun RecursionDeleteFile(file: File) {

        // Files are deleted at once. A directory is emptied depth-first before its own delete,
        // because File.delete does not remove a non-empty directory. A path that does not exist
        // matches neither branch and is left as it is.
        if (file.isFile) {

            file.delete()

            return

        }

        if (file.isDirectory) {

            val childFiles = file.listFiles()

            // listFiles returns null on an I/O error. Such a directory is still given one delete
            // attempt.
            if (childFiles == null || childFiles.isEmpty()) {

                file.delete()

                return

            }

            for (f in childFiles) {

                RecursionDeleteFile(f)

            }

            file.delete()

        }

    }

    /**
     * bitmap图片大小
     * @return 为图片占有的内存大小，单位byte
     */
    fun getBitmapSize(bitmap: Bitmap): Int {
        // Counts the pixel buffer only. A 480x800 ARGB_8888 bitmap has 1920 rowBytes × 800 =
        // 1,536,000 bytes.
        return bitmap.rowBytes * bitmap.height
    }

    //根据bitmap宽高计算压缩率

    fun calculateInSampleSize(options: BitmapFactory.Options,

                              reqWidth: Int,

                              reqHeight: Int): Int {

        // Expects options already filled by a bounds-only decode. Otherwise outWidth and outHeight
        // are 0 and the result is 1.
        var height: Int = options.outHeight

        var width: Int = options.outWidth

        var inSampleSize = 1

        if (height > reqHeight || width > reqWidth) {

            // These are rounded size ratios, not halves. For 3000x4000 against 480x800, height
            // gives round(5.0) = 5 and width gives round(6.25) = 6.
            val halfHeight = Math.round(height.toFloat() / reqHeight)

            val halfWidth = Math.round(width.toFloat() / reqWidth)          //选择高和宽压缩率较小的一个方案，保证图片完整性

            // The smaller ratio wins, so 5 is chosen above and the decoder then uses 4, giving
            // 750x1000. For 1000x300 the result is min(2, 0) = 0, which BitmapFactory treats as 1.
            inSampleSize = if (halfHeight < halfWidth) halfHeight else halfWidth
        }

        return inSampleSize
    }

    //从文件中，获取压缩后的位图，并进行尺寸调整

    fun getSmallBitmap(filePath: String): Bitmap {

        val finalWidth = 480

        val finalHeight = 800

        //首先获取图片尺寸
        var options = BitmapFactory.Options()

        options.inJustDecodeBounds = true

        BitmapFactory.decodeFile(filePath, options)         //得到相对于最终尺寸的缩小倍数
        options.inSampleSize = calculateInSampleSize(options, finalWidth, finalHeight)         //最后缩放
        options.inJustDecodeBounds = false

        // Declared non-null, so a file that cannot be decoded throws at this assignment instead of
        // returning null.
        var bitmap: Bitmap = BitmapFactory.decodeFile(filePath, options)

        return bitmap

    }

    /**
     * @param bitmap   要压缩的图片
     * 这里主要是对质量的压缩，压缩到300KB以内并保存为文件
     */

    fun compressImages(bitmap: Bitmap): File {

        // The limit is in KB and uses the same integer division as the loop test below.
        val maxDepth: Long = 300     //对Bitmap进行压缩
        var outputStream = ByteArrayOutputStream()

        var options = 100

        //options = 100表示不压缩，把压缩的内容存储在outputStream中
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream)

        while (true) {
            // Re-encodes at 90, 80 and so on down to 0. Once options reaches 0, the else branch
            // runs even if the data is still over 300 KB.
            if (outputStream.toByteArray().size / 1024 > maxDepth && options > 0) {

                outputStream.reset()

                options -= 10

                bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream)

            } else {
                //获取当前时间
                val date = System.currentTimeMillis()
                val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
                // Names the file by local time to the second, so two calls within the same second
                // write to the same file in the storage root.
                val format = simpleDateFormat.format(Date(date))          //创建保存路径
                //设置文件转移路径和名字
                val file = File(Environment.getExternalStorageDirectory(), "${format}.png")

                // Write and open failures are only logged, and the File is returned even if
                // nothing was written to it.
                try {
                    var outputStream2 = FileOutputStream(file)

                    try {
                        outputStream2.write(outputStream.toByteArray())
                        outputStream2.flush()
                        outputStream2.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                        try { outputStream2.close() } catch (ignored: IOException) { }
                    }

                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }

                // Recycles the caller's bitmap, so the caller must not draw or reuse it after this
                // call.
                recycleBitmap(bitmap)           //返回的文件

                return file
            }
        }
    }

    //回收bitmap
    fun recycleBitmap(vararg bitmaps: Bitmap?) {
        // Skips null entries and bitmaps already recycled, so the same bitmap can be passed more
        // than once.
        for (bitmap in bitmaps) {
            if (bitmap != null && (!bitmap.isRecycled)) {
                bitmap.recycle()
            }
        }
    }

    /**
     * Bytes转换为适合阅读的格式
     *
     * @param file
     * @return
     */

    fun getReadableFileSize(file: File): String {

        // A missing or empty file has length 0 and yields "0" with no unit.
        val length = file.length()

        if (length <= 0) {

            return "0"

        } else {

            val units = arrayOf("B", "KB", "MB", "GB", "TB")

            val size = length.toDouble()

            // This is the floor of log base 1024. For 1,536,000 bytes it is 2, and 1,536,000 /
            // 1,048,576 formats as "1.5 MB" (one decimal, grouped thousands).
            val digitGroups = (Math.log10(size) / Math.log10(1024.0)).toInt()

            val df = DecimalFormat("#,##0.#")

            return "${df.format(size / Math.pow(1024.0, digitGroups.toDouble()))} ${units[digitGroups]}"

        }

    }

    /**
     * 异步加载图片
     *
     * @return
     */

    fun getBitmapFromUri(ac: Context, imageUri: String, lis: BitmapListener<Bitmap>) {

        // Starts a new raw thread for each call, so the listener runs on that background thread.
        // Any exception, such as a malformed URL, a network error or a decode failure, becomes
        // onFailure.
        Thread(Runnable {

            var bitmap: Bitmap? = null

            try {

                bitmap = getBitmapFormUri(ac, imageUri)

            } catch (ex: Exception) {

            }

            if (bitmap == null) {

                lis.onFailure()

            } else {

                lis.onSuccess(bitmap)

            }

        }).start()

    }

    /**
     * 异步加载图片
     *
     * @return
     */

    fun getBitmapFromUriZIP(context: Context, imageUri: String, lis: BitmapListener<Bitmap>) {

        // Loads through Glide with no memory or disk cache, so every call downloads again. Glide
        // delivers the target callbacks on the main thread.
        val options = RequestOptions()

                .placeholder(R.drawable.ic_share_logo)

                .error(R.drawable.ic_share_logo)

                .dontAnimate()

                .priority(Priority.NORMAL)

        Glide.with(context)

                .asBitmap()

                .load(imageUri)

                .apply(options)

                .skipMemoryCache(true)

                .diskCacheStrategy(DiskCacheStrategy.NONE)

                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(bmp: Bitmap, transition: Transition<in Bitmap>?) {

                        lis.onSuccess(bmp)

                    }

                    // The error drawable goes only to the super call. The listener gets onFailure
                    // with no image.
                    override fun onLoadFailed(errorDrawable: Drawable?) {

                        super.onLoadFailed(errorDrawable)

                        lis.onFailure()

                    }

                })

    }

    /**
     * 异步加载图片
     *
     * @return
     */

    fun getBitmapForMini(activity: Activity, imageUri: String, lis: BitmapListener<Bitmap>) {

        // Same request as getBitmapFromUriZIP but with Glide's default caching, so repeated loads
        // of one URL can come from memory or disk.
        val options = RequestOptions()

                .placeholder(R.drawable.ic_share_logo)

                .error(R.drawable.ic_share_logo)

                .dontAnimate()

                .priority(Priority.NORMAL)

        Glide.with(activity)

                .asBitmap()

                .load(imageUri)

                .apply(options)

                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(bmp: Bitmap, transition: Transition<in Bitmap>?) {

                        lis.onSuccess(bmp)

                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {

                        super.onLoadFailed(errorDrawable)

                        lis.onFailure()

                    }

                })


    }

    /**
     * 异步加载图片
     *
     * @return
     */

    fun getBitmapFromUri_NO_ZIP(activity: Context, imageUri: String, lis: BitmapListener<Bitmap>) {

        // Builds the same Glide request as getBitmapFromUriZIP. A SimpleTarget created without
        // sizes asks Glide for the image at its original size.
        val options = RequestOptions()

                .placeholder(R.drawable.ic_share_logo)

                .error(R.drawable.ic_share_logo)

                .dontAnimate()

                .priority(Priority.NORMAL)

        Glide.with(activity)

                .asBitmap()

                .load(imageUri)

                .apply(options)

                .skipMemoryCache(true)

                .diskCacheStrategy(DiskCacheStrategy.NONE)

                .into(object : SimpleTarget<Bitmap>() {

                    override fun onResourceReady(bmp: Bitmap, transition: Transition<in Bitmap>?) {
                        lis.onSuccess(bmp)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        lis.onFailure()
                    }

                })

    }

    /**
     * 异步加载图片
     *
     * @return
     */

    internal fun getBitmapFromUri_mini(ac: Activity, imageUri: String, lis: BitmapListener<Bitmap>) {

        // Runs the unscaled HTTP download on a new thread, and the listener is called on that
        // thread.
        Thread(Runnable {

            var bitmap: Bitmap? = null

            try {

                bitmap = getBitmapFormUri_NO_ZIP(ac, imageUri)

            } catch (ex: Exception) {

            }

            if (bitmap == null) {

                lis.onFailure()

            } else {

                lis.onSuccess(bitmap)

            }

        }).start()

    }

    /**
     * 对图片进行缩放，这个地方可以自己做修改
     *
     * @param imageUri
     * @return
     */

    @Throws(FileNotFoundException::class, IOException::class)
    fun getBitmapFormUri(context: Context, imageUri: String): Bitmap? {

        // Downloads the image twice: first only to read its size, then to decode it. A URL whose
        // connection is not an HttpURLConnection fails the cast with an exception.
        var url = URL(imageUri)

        //为了得到图片大小,使用BitmapFaction.Options内部类    
        var conn = (url.openConnection() as HttpURLConnection)

        conn.doInput = true

        conn.connect()

        var `is` = conn.getInputStream()

        var options = BitmapFactory.Options()

        options.inJustDecodeBounds = true

        options.inDither = true//optional    
        options.inPreferredConfig = Bitmap.Config.ARGB_4444//optional    
        BitmapFactory.decodeStream(`is`, null, options)

        `is`.close()

        //拿到options的宽和高    
        var width = options.outWidth

        var height = options.outHeight

        // A size of -1 means the first download's header could not be parsed as an image, so null
        // is returned without a second request.
        if (width != -1 && height != -1) {

            var size = 1

            // Integer division here: 4032x3024 gives 4032 / 480 = 8, and 1080x2400 gives 2400 /
            // 800 = 3. Equal sides keep size 1.
            if (width > height && width > 480) {

                //如果宽度大的话根据宽度固定大小缩放    
                size = (options.outWidth / 480)

            } else if (width < height && height > 800) {

                //如果高度高的话根据高度固定大小缩放    
                size = (options.outHeight / 800)

            }

            if (size <= 0) {

                //计算图片大小    
                size = 1

            }

            options = BitmapFactory.Options()

            options.inSampleSize = size

            options.inDither = true

            options.inPreferredConfig = Bitmap.Config.ARGB_8888
            conn = (url.openConnection() as HttpURLConnection)

            conn.doInput = true

            conn.connect()

            `is` = conn.getInputStream()

            // The !! throws if the second download cannot be decoded. getBitmapFromUri catches
            // that and reports onFailure.
            var bitmap: Bitmap = BitmapFactory.decodeStream(`is`, null, options)!!

            `is`.close()

            // Adds a JPEG quality pass after subsampling. The intermediate bitmap is not recycled
            // here.
            return compressImage(bitmap)

        } else {

            return null

        }

    }

    /**
     * 下载原尺寸图片，不做缩放
     *
     * @param imageUri
     * @return
     */

    @Throws(FileNotFoundException::class, IOException::class)
    fun getBitmapFormUri_NO_ZIP(context: Context, imageUri: String): Bitmap? {

        // Uses the first download only to reject data that is not an image. The second download is
        // decoded at sample size 1.
        var url = URL(imageUri)

        //为了得到图片大小,使用BitmapFaction.Options内部类
        var conn = (url.openConnection() as HttpURLConnection)

        conn.doInput = true

        conn.connect()

        var `is` = conn.getInputStream()

        var options = BitmapFactory.Options()

        options.inJustDecodeBounds = true

        options.inDither = true//optional
        options.inPreferredConfig = Bitmap.Config.ARGB_8888//optional
        BitmapFactory.decodeStream(`is`, null, options)

        `is`.close()

        //拿到options的宽和高
        var width = options.outWidth

        var height = options.outHeight

        if (width != -1 && height != -1) {

            options = BitmapFactory.Options()

            options.inSampleSize = 1

            options.inDither = true

            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            conn = (url.openConnection() as HttpURLConnection)

            conn.doInput = true

            conn.connect()

            `is` = conn.getInputStream()

            // Nullable here, so a failed decode returns null, and getBitmapFromUri_mini turns that
            // into onFailure.
            var bitmap: Bitmap? = BitmapFactory.decodeStream(`is`, null, options)

            `is`.close()


            return bitmap

        } else {

            return null

        }

    }


    /**
     * The thread that calls these depends on the loader: the thread-based loaders call on their
     * worker thread, and the Glide loaders call on the main thread.
     */
    interface BitmapListener<T> {

        fun onSuccess(data: T)

        fun onFailure()

    }

    /**
     * Emits exactly one bitmap, either the loaded one or the fallback drawable, and then
     * completes. subscribeOn only moves this create block, so the download and the emission happen
     * on the thread that getBitmapFromUri starts.
     */
    fun rxDownUrlToBmp(context: Context, url: String): Observable<Bitmap> {
        return Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            if (TextUtils.isEmpty(url)) {
                // No return follows, so the loader below still runs with the empty string. Its
                // later signals are dropped because the emitter has already completed.
                e.onNext(BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_logo))
                e.onComplete()
            }
            BitmapUtils.getBitmapFromUri(context, url, object :
                    BitmapListener<Bitmap> {
                override fun onFailure() {
                    e.onNext(BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_logo))
                    e.onComplete()
                }

                override fun onSuccess(data: Bitmap) {
                    e.onNext(data)
                    e.onComplete()
                }
            })
        }).subscribeOn(Schedulers.io())
    }

    /**
     * Subscribes on the main thread because Glide's into() must be called there, so the bitmap is
     * also emitted on the main thread.
     */
    fun rxDownUrlToBmp_NoZIP(context: Context, url: String): Observable<Bitmap> {
        return Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            if (TextUtils.isEmpty(url)) {
                e.onNext(BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_logo))
                e.onComplete()
            }
            BitmapUtils.getBitmapFromUri_NO_ZIP(context, url, object :
                    BitmapListener<Bitmap> {
                override fun onFailure() {
                    e.onNext(BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_logo))
                    e.onComplete()
                }

                override fun onSuccess(data: Bitmap) {
                    e.onNext(data)
                    e.onComplete()
                }
            })
        }).subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Same threading as rxDownUrlToBmp_NoZIP, wrapping the uncached Glide loader.
     */
    fun rxDownUrlToBmpZIP(context: Context, url: String): Observable<Bitmap> {
        return Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            if (TextUtils.isEmpty(url)) {
                e.onNext(BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_logo))
                e.onComplete()
            }
            BitmapUtils.getBitmapFromUriZIP(context, url, object :
                    BitmapListener<Bitmap> {
                override fun onFailure() {
                    e.onNext(BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_logo))
                    e.onComplete()
                }

                override fun onSuccess(data: Bitmap) {
                    e.onNext(data)
                    e.onComplete()
                }
            })
        }).subscribeOn(AndroidSchedulers.mainThread())
    }


    /**
     * The io scheduler runs only the create block, and the bitmap arrives on the thread that
     * getBitmapFromUri_mini starts.
     */
    fun rxDownUrlToBmp_MINI(context: Activity, url: String): Observable<Bitmap> {
        return Observable.create(ObservableOnSubscribe<Bitmap> { e ->
            if (TextUtils.isEmpty(url)) {
                e.onNext(BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_logo))
                e.onComplete()
            }
            getBitmapFromUri_mini(context, url, object :
                    BitmapListener<Bitmap> {
                override fun onFailure() {
                    e.onNext(BitmapFactory.decodeResource(context.resources, R.drawable.ic_share_logo))
                    e.onComplete()
                }

                override fun onSuccess(data: Bitmap) {
                    e.onNext(data)
                    e.onComplete()
                }
            })
        }).subscribeOn(Schedulers.io())
    }


    /**
     * Writes JPEG at quality 80 to the given path. The parent directories must already exist, and
     * failures are only logged.
     */
    fun saveImage(path: String, bitmap: Bitmap) {
        try {
            var fos = FileOutputStream(File(path))

            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
            fos.flush()
            fos.close()
        } catch (t: Exception) {
            t.printStackTrace();
        }

    }

    /**
     * 单张保存保存到相册
     */
    fun savePhoto(context: Context, bitmap: Bitmap, id: String) {
        // mkdirs also creates any missing parent directories. Its result is not checked.
        val appDir = File(Environment.getExternalStorageDirectory(), "MeldaRenApp")
        if (!appDir.exists()) {
            appDir.mkdirs()
        }
        // For id "42" this gives "<current millis>_42.jpg", so repeated saves of one id get
        // distinct names.
        val fileName = System.currentTimeMillis().toString() + "_$id" + ".jpg"
        val file = File(appDir, fileName)
        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Runs even if writing the file failed above.
        updatePhotoMedia(file, fileName, context)
    }

    private fun updatePhotoMedia(file: File, fileName: String, context: Context) {
        try {
            // Adds the saved image to the system media store with fileName as its title. A missing
            // file is silently ignored.
            MediaStore.Images.Media.insertImage(context.contentResolver, file.absolutePath, fileName, null)
        } catch (e: FileNotFoundException) {
        }

        //发送广播是文件更新
        val updateIntent = Intent()
        // Asks the media scanner to index the file at its own path as well.
        updateIntent.action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
        updateIntent.data = Uri.fromFile(file)
        context.sendBroadcast(updateIntent)

    }

    /**
     * 质量压缩法
     *
     * @param bitmap    原始的bitmap
     * @param sizeLimit 限制大小，单位Kb
     * @return 压缩后的bitmap byte数组
     */
    fun compressBitmapToByte(bitmap: Bitmap?, sizeLimit: Long): ByteArray? {
        // A null or recycled bitmap returns null instead of throwing.
        if (bitmap == null || bitmap.isRecycled) return null
        //ByteArrayOutputStream对象的方法该类的所有方法都没有作用,所以不调用close方法也可以
        val outputStream = ByteArrayOutputStream()
        var options = 100
        //把bitmap100%高质量压缩 到 outputStream
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream)
        // The first pass repeats quality 100 because the decrement follows the compress. For a 500
        // KB image with sizeLimit 200, the encoding steps through 100, 95, 90 and so on until it
        // is at most 200 KB or the quality-0 pass runs.
        while (outputStream.toByteArray().size / 1024 > sizeLimit && options >= 0) { //循环判断如果压缩后图片是否大于sizeLimit,大于继续压缩
            outputStream.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, outputStream) //每次都减少5
            options -= 5
        }
        val dataTemp = outputStream.toByteArray() //根据outputStream得到Byte数组
        try {
            outputStream.close()
        } catch (e: IOException) {
            Log.e("compressBitmapToByte", e.toString())
        }
        return dataTemp
    }

    /**
     * view转Bitmap
     *
     * @param view The view to create a bitmap from.
     * @return A bitmap of the given view.
     */
    fun createBitmapFromView(view: View): Bitmap {
        if (view is ImageView) {
            val drawable = view.drawable
            if (drawable is BitmapDrawable) {
                // Returns the very Bitmap the ImageView draws, so recycling the result also breaks
                // the view.
                return drawable.bitmap
            }
        }
        view.clearFocus()
        // The view must already be laid out, because a width or height of 0 makes createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        if (bitmap != null) {
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            // Detaches the canvas so that it no longer refers to the returned bitmap.
            canvas.setBitmap(null)
        }
        return bitmap
    }

    /**
     * Reports with a single boolean whether a download to the album succeeded.
     */
    interface IDownloadToAlbumListener {
        fun result(isDownloaded: Boolean)
    }
}
