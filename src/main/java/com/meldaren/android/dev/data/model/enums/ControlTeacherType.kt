/*
 * Lists the tutorial kinds, each carrying the int handed to the tutorial page.
 */
package com.meldaren.android.dev.data.model.enums

/**
 * 操作教程的种类，type 经 ControlTeacherFragmentArgs 传给教程页
 */
enum class ControlTeacherType(val type: Int) {
    TeacherVideo(1),
    TeacherAudio(2),
    TeacherBuyTree(3),
    TeacherGift(4)
}
