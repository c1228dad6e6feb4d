/*
 * Configures Glide app-wide: applyOptions sizes the disk cache, memory cache and bitmap pool, and
 * registerComponents routes GlideUrl loads through an OkHttp loader built on ProgressManager's
 * client. Glide finds the module through the @GlideModule annotation rather than the manifest.
 */
package com.meldaren.android.dev.module

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.module.AppGlideModule

import java.io.InputStream

import me.bzcoder.easyglide.http.OkHttpUrlLoader
import me.bzcoder.easyglide.progress.ProgressManager

/**
 * <pre>
 * desc   : Glide图片加载框架
 * </pre>
 */
@GlideModule
class EasyGlideModule : AppGlideModule() {

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        /*设置内存缓存以及磁盘缓存大小*/
        builder.setDiskCache(
            InternalCacheDiskCacheFactory(
                context,
                "Glide",
                IMAGE_DISK_CACHE_MAX_SIZE
            )
        )
        //获取系统分配给每个应用程序的内存
        val memoryCalculator =
            MemorySizeCalculator.Builder(context)
                .build()
        // Both caches take Glide's own calculated defaults for this device and grow them by 20%,
        // so a 100 MB default memory cache becomes 120 MB.
        val defaultMemoryCacheSize =
            memoryCalculator.memoryCacheSize
        val defaultBitmapPoolSize =
            memoryCalculator.bitmapPoolSize
        builder.setMemoryCache(
            LruResourceCache((defaultMemoryCacheSize * 1.2).toLong())
        )
        builder.setBitmapPool(LruBitmapPool((defaultBitmapPoolSize * 1.2).toLong()))
    }

    /**
     * replace swaps out the existing GlideUrl-to-InputStream loaders instead of adding another, so
     * GlideUrl loads use this OkHttp client.
     */
    override fun registerComponents(
        context: Context,
        glide: Glide,
        registry: Registry
    ) {
        //注册OKHTTP支持进度监听
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(
                ProgressManager.okHttpClient
            ) as ModelLoaderFactory<GlideUrl, InputStream>
        )
    }

    /**
     * Returning false stops Glide from also scanning the manifest for older-style modules.
     */
    override fun isManifestParsingEnabled(): Boolean {
        return false
    }

    /**
     * The disk cache limit is 500 × 1024 × 1024 = 524,288,000 bytes, kept in the app's internal
     * cache folder named "Glide".
     */
    companion object {
        /**
         * 下载图片最大值，单位字节
         */
        const val IMAGE_DISK_CACHE_MAX_SIZE = 500L * 1024 * 1024
    }
}
