/*
 * Converts the app's own course listing in a MediaEntity into an AblumEntity track list for the
 * player. parseData builds one AudioXmlyEntity per course row and copies the album-level paid flag
 * and the teacher onto every track. It then copies the album fields and records which row playback
 * starts from.
 */
package com.meldaren.android.dev.util.app

import com.meldaren.android.dev.data.model.bean.AblumEntity
import com.meldaren.android.dev.data.model.bean.AudioXmlyEntity
import com.meldaren.android.dev.data.model.bean.MediaEntity
import com.ximalaya.ting.android.opensdk.model.album.Announcer
import me.hgj.jetpackmvvm.util.LogHelper

object XMLYUtils {
    /**
     * 转换数据
     */
    fun parseData(audioMoreEntity: MediaEntity, childId: Int): AblumEntity {
        val ablumEntity = AblumEntity()
        val data: MutableList<AudioXmlyEntity> = ArrayList()
        var currentPage=0
        for ((index, i) in audioMoreEntity.courses.rows.withIndex()) {
            val track = AudioXmlyEntity()
            track.kind = "track"
            track.trackTitle = i.coursesTitle
            track.trackIntro = i.coursesIntro
            // playUrl must hold a numeric string; a non-numeric value makes toLong throw
            // NumberFormatException and aborts the whole conversion.
            track.dataId= i.playUrl.toLong()
            track.isPaid = audioMoreEntity.isPaid
            track.isFree = audioMoreEntity.isPaid
            track.coverUrlLarge = i.coverUrlLarge
            track.coverUrlMiddle = i.coverUrlMiddle
            track.coverUrlSmall = i.coverUrlSmall
            track.isCollect = i.isCollect
            track.localId = i.id.toInt()
            track.playCount = i.playCount
            track.collectCount = i.collectCount
            // Each track gets its own Announcer that holds the teacher's nickname and avatar.
            var announcer=Announcer()
            announcer.nickname=audioMoreEntity.teacher.nickname
            announcer.avatarUrl=audioMoreEntity.teacher.avatar
            track.announcer=announcer
            data.add(track)

            // currentPage becomes the index of the row whose id equals childId. For example, row
            // ids [7, 9, 12] with childId 9 give 1. If nothing matches, it stays 0 and playback
            // starts at the first track; if several rows match, the last one wins.
            if(i.id==childId.toLong()){
                currentPage=index
            }
        }


        ablumEntity.id = audioMoreEntity.id
        ablumEntity.teacher = audioMoreEntity.teacher
        ablumEntity.albumId = audioMoreEntity.xmlyAlbumId
        ablumEntity.albumTitle = audioMoreEntity.albumTitle
        ablumEntity.categoryId = audioMoreEntity.categoryId
        ablumEntity.albumIntro = audioMoreEntity.albumIntro
        ablumEntity.coverUrlSmall = audioMoreEntity.coverUrlSmall
        ablumEntity.coverUrlMiddle = audioMoreEntity.coverUrlMiddle
        ablumEntity.coverUrlLarge = audioMoreEntity.coverUrlLarge
        ablumEntity.currentPage = currentPage//当前播放第几条
        ablumEntity.playCount = audioMoreEntity.playCount
        ablumEntity.tracks = data
        LogHelper.debugInfo("播放列表 数据 ${ablumEntity.tracks}")
        return ablumEntity


    }
}
