package com.meldaren.android.dev.data.model.enums

/**
 * 课程类型，type 与接口里的 courses_type / courses_albums_type 对应
 */
enum class CourseType(val type: Int) {
    ALL_TYPE(0),
    AUDIO_TYPE(1),
    VIDEO_TYPE(2),
    WEB_TYPE(3),
    EBOOK_TYPE(4)
}
