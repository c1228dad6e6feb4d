// Stands in for the app's backend server (unreachable here): home feed, catalogue, lessons, history, collections,
// purchases, study analytics, quotes, reports and the user's published courses.
package com.meldaren.backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.format.DateTimeParseException

/** CourseType of the app. */
private const val AUDIO = 1
private const val VIDEO = 2

private val JsonObject.id: String get() = get("id").asString

private fun ok() = emptyMap<String, Any>()

/** Ids sent as one or more fields, each possibly "3,8," (comma separated). */
private fun ids(p: Params, name: String): List<Long> {
    val ids = p.all(name).flatMap { it.split(',') }.filter { it.isNotBlank() }
        .map { it.trim().toLongOrNull() ?: throw ApiError(422, "参数 $name 格式错误") }
    return ids.ifEmpty { throw ApiError(422, "缺少参数 $name") }
}

private fun date(p: Params): LocalDate = try {
    LocalDate.parse(p.need("date").trim())
} catch (e: DateTimeParseException) {
    throw ApiError(422, "日期格式错误")
}

/** An album in the shape shared by ResourceEntity, MediaEntity (without courses) and CourseListEntity. */
private fun BackendState.albumJson(a: Album, user: JsonObject?): Map<String, Any?> = mapOf(
    "id" to a.id, "album_id" to a.id, "course_id" to (a.lessons.firstOrNull()?.id ?: 0L),
    "album_title" to a.title, "title" to a.title, "album_intro" to a.intro, "category_id" to a.categoryId,
    "courses_albums_type" to a.type, "is_audio" to (a.type == AUDIO),
    "cover_url" to a.cover, "cover_url_small" to a.cover, "cover_url_middle" to a.cover, "cover_url_large" to a.cover,
    "created_at" to a.createdAt, "include_track_count" to a.lessons.size, "duration" to a.lessons.sumOf { it.duration },
    "is_paid" to a.lessons.any { it.price > 0 }, "platform" to 0, "play_count" to a.playCount,
    "collect_count" to a.lessons.sumOf { l -> collects.count { it.courseId == l.id } },
    "is_collect" to a.lessons.any { isCollected(user?.id, it.id) },
    "teacher_name" to a.teacher.nickname, "teacher" to a.teacher, "xmly_album_id" to a.xmlyAlbumId
)

/** A lesson in the shape shared by MediaPlayEntity, VideoInfoEntity and CoursesEntity; a paid lesson the user has not bought has no play URL. */
private fun BackendState.lessonJson(a: Album, l: Lesson, user: JsonObject?): Map<String, Any?> {
    val bought = isBought(user?.id, l.id)
    val cover = l.cover.ifEmpty { a.cover }
    return mapOf(
        "id" to l.id, "courses_id" to l.id, "courses_title" to l.title, "courses_intro" to l.intro,
        "cover_url" to cover, "cover_url_small" to cover, "cover_url_middle" to cover, "cover_url_large" to cover,
        "duration" to l.duration, "price" to l.price, "is_paid" to (l.price > 0), "is_buy" to bought,
        "play_count" to l.playCount, "play_size" to l.playSize, "play_url" to if (l.price > 0 && !bought) "" else l.playUrl,
        "is_collect" to isCollected(user?.id, l.id), "collect_count" to collects.count { it.courseId == l.id },
        "album_title" to a.title, "album_intro" to a.intro, "category_id" to a.categoryId, "courses_albums_type" to a.type,
        "created_at" to a.createdAt, "teacher_name" to a.teacher.nickname, "teacher_avatar" to a.teacher.avatar,
        "xmly_album_id" to a.xmlyAlbumId
    )
}

/** A row of the user's history, collection or purchases (CourseHistoryEntity, CollectEntity, BuyEntity). */
private fun BackendState.userLessonJson(id: Long, userId: String, courseId: Long, at: String): Map<String, Any?> {
    val (a, l) = findLesson(courseId)!!
    val seconds = histories.firstOrNull { it.userId == userId && it.courseId == courseId }?.progress ?: 0
    val cover = l.cover.ifEmpty { a.cover }
    return mapOf(
        "id" to id, "courses_albums_id" to a.id, "courses_album_id" to a.id, "courses_albums_type" to a.type, "type" to a.type,
        "courses_id" to l.id, "courses_title" to l.title, "cover_url" to cover, "cover_url_small" to cover,
        "duration" to l.duration, "duration_progress" to if (l.duration > 0) minOf(100, seconds * 100 / l.duration) else 0,
        "status" to 1, "is_paid" to (l.price > 0), "is_Paid" to (l.price > 0), "created_at" to at
    )
}

/** HomeInfoResponse: tab 0 is the recommended feed, the other tabs are the subjects. */
private fun BackendState.homeJson(user: JsonObject?): Map<String, Any?> {
    fun bannersAt(position: String) = banners.filter { it.position == position }.map {
        mapOf(
            "id" to it.id.toString(), "banner_url" to it.image, "banner_title" to it.title, "detail" to "",
            "jump_url" to mapOf("type" to it.jumpType, "data" to it.jumpData)
        )
    }
    fun hot(type: Int) = albums.filter { it.type == type }.sortedByDescending { it.playCount }.take(4).map { albumJson(it, user) }
    return mapOf(
        "category" to listOf(mapOf("id" to 0, "name" to "推荐")) + subjects.map { mapOf("id" to it.id, "name" to it.name) },
        "banner" to bannersAt("banner"), "under_top_banner" to bannersAt("under_top"),
        "category_banner" to bannersAt("category"), "middle_banner" to bannersAt("middle"),
        "message_list" to listOf(notice), "discussions_list" to discussions,
        "video_hot" to hot(VIDEO), "audio_hot" to hot(AUDIO)
    )
}

/** LeanDayEntity list: the days of date's month on which the user played lessons, with how many plays. */
private fun BackendState.learnDays(userId: String, date: LocalDate): List<Map<String, Any>> =
    plays.filter { it.userId == userId && it.at.startsWith(date.toString().take(7)) }
        .groupingBy { it.at.take(10) }.eachCount().toSortedMap()
        .map { (day, n) -> mapOf("year" to day.take(4), "month" to day.substring(5, 7), "day" to day.substring(8), "times" to n) }

/** StudyAnalyseEntity from the user's plays up to date: counts, day streaks, top-level categories, the month's days. */
private fun BackendState.learnJson(user: JsonObject, date: LocalDate): Map<String, Any?> {
    val mine = plays.filter { it.userId == user.id && it.at.take(10) <= date.toString() }
        .mapNotNull { play -> findLesson(play.courseId)?.let { play to it.first } }
    var best = 0
    var run = 0
    var last: LocalDate? = null
    for (day in mine.map { LocalDate.parse(it.first.at.take(10)) }.toSortedSet()) {
        run = if (last?.plusDays(1) == day) run + 1 else 1
        best = maxOf(best, run)
        last = day
    }
    val current = if (last == date || last == date.minusDays(1)) run else 0
    val byCategory = mine.groupingBy { (_, a) ->
        val c = categories.firstOrNull { it.id == a.categoryId }
        (categories.firstOrNull { it.id == c?.pid } ?: c)?.name ?: "其他"
    }.eachCount()
    return mapOf(
        "analyses" to mapOf(
            "user_id" to user.id.toInt(), "today_learn_number" to mine.count { it.first.at.startsWith(date.toString()) },
            "learn_day" to mine.map { it.first.at.take(10) }.distinct().size, "continuous_learn_day" to current,
            "optimal_continuous_learn_day" to best,
            "video_count" to mine.count { it.second.type == VIDEO }, "audio_count" to mine.count { it.second.type == AUDIO }
        ),
        "category" to byCategory.map { (name, n) ->
            val share = n * 100.0 / mine.size
            mapOf("category" to name, "count" to n, "percentage" to "%.0f%%".format(share), "percentageNumber" to share)
        },
        "lean_day" to learnDays(user.id, date)
    )
}

fun learningRoutes(state: BackendState): Map<String, Route> {
    val home = Route(false) { _, user -> state.homeJson(user) }
    return mapOf(
        "GET api/index" to home,
        "GET api/index_v2" to home,
        // ListNewResponse<MediaEntity>: the next 4 albums of the hot list for this user (or guest), round and round.
        "GET api/index_recommend" to Route(false) { _, user ->
            val hot = state.albums.sortedByDescending { it.playCount }
            val key = user?.id.orEmpty()
            val from = state.recommendCursor[key] ?: 0
            val batch = (0 until minOf(4, hot.size)).map { hot[(from + it) % hot.size] }
            state.recommendCursor[key] = from + batch.size
            mapOf("list" to batch.map { state.albumJson(it, user) })
        },
        // SubJectEntity
        "GET api/subject" to Route(false) { p, user ->
            val s = state.subjects.firstOrNull { it.id.toLong() == p.id("subject_id") } ?: throw ApiError(422, "专题不存在")
            val details = s.courseIds.mapNotNull { state.findLesson(it) }.map { (a, l) ->
                mapOf("courses" to state.lessonJson(a, l, user), "courses_album_id" to a.id, "courses_id" to l.id)
            }
            mapOf("image" to s.image, "details" to details)
        },
        // CategoryListResponse: top-level categories, or the children of pid.
        "GET api/courses/category" to Route(false) { p, _ ->
            val pid = p.int("pid", 0)
            mapOf("category" to state.categories.filter { it.pid == pid }.map { mapOf("id" to it.id, "name" to it.name) })
        },
        // ListResponse<ResourceEntity>: albums of the category (and its children) and type (0 all), sorted by order.
        "GET api/courses/search" to Route(false) { p, user ->
            val category = p.int("category_id", 0)
            val type = p.int("courses_type", 0)
            val text = p["search"].orEmpty().trim()
            val found = state.albums.filter { a ->
                (category == 0 || a.categoryId == category || state.categories.any { it.id == a.categoryId && it.pid == category }) &&
                    (type == 0 || a.type == type) && (text.isEmpty() || text in a.title || text in a.intro)
            }
            val sorted = when (p["order"].orEmpty()) {
                "hot_asc" -> found.sortedBy { it.playCount }
                "hot_desc" -> found.sortedByDescending { it.playCount }
                "time_asc" -> found.sortedBy { it.createdAt }
                "time_desc", "" -> found.sortedByDescending { it.createdAt }
                else -> throw ApiError(422, "排序方式错误")
            }
            listPage(sorted, p) { state.albumJson(it, user) }
        },
        // MediaEntity: the album with one page of its lessons.
        "GET api/courses/{id}" to Route(false) { p, user ->
            val a = state.album(p.id("id")) ?: throw ApiError(422, "课程不存在")
            state.albumJson(a, user) + ("courses" to listPage(a.lessons, p, 20) { state.lessonJson(a, it, user) })
        },
        "DELETE api/courses/{id}" to Route(true) { p, user ->
            val a = state.album(p.id("id")) ?: throw ApiError(422, "课程不存在")
            if (a.userId != user!!.id) throw ApiError(422, "只能删除自己发布的课程")
            val lessons = a.lessons.map { it.id }
            state.albums.remove(a)
            state.collects.removeIf { it.courseId in lessons }
            state.purchases.removeIf { it.courseId in lessons }
            state.histories.removeIf { it.courseId in lessons }
            ok()
        },
        // VideoListResponse: the next 5 playable video lessons after album_id (an album: after its first lesson; or a
        // lesson), all video albums taken in order.
        "POST api/courses/video" to Route(false) { p, user ->
            val id = p.id("album_id")
            val feed = state.albums.filter { it.type == VIDEO }.sortedBy { it.id }
                .flatMap { a -> a.lessons.map { a to it } }
                .filter { (_, l) -> l.price == 0.0 || state.isBought(user?.id, l.id) }
            val start = if (state.album(id) != null) feed.indexOfFirst { it.first.id == id } else feed.indexOfFirst { it.second.id == id }
            if (start < 0) throw ApiError(422, "课程不存在")
            mapOf("courses" to feed.drop(start + 1).take(5).map { (a, l) -> state.lessonJson(a, l, user) })
        },
        "POST api/courses/collect" to Route(true) { p, user ->
            val id = p.id("courses_id")
            state.findLesson(id) ?: throw ApiError(422, "课程不存在")
            if (state.isCollected(user!!.id, id)) throw ApiError(422, "已收藏")
            state.collects.add(UserCourse(user.id, id, state.now()))
            ok()
        },
        // Uncollect: a collection row's id is its lesson id.
        "POST api/user/courses/buy_collect" to Route(true) { p, user ->
            val lessons = ids(p, "buy_collect_id[]")
            state.collects.removeIf { it.userId == user!!.id && it.courseId in lessons }
            ok()
        },
        // ListResponse<CollectEntity>; user_courses_type 1 bought, 2 collected.
        "GET api/user/courses/buy_collect" to Route(true) { p, user ->
            val rows = when (p.int("user_courses_type", 2)) {
                1 -> state.purchases
                2 -> state.collects
                else -> throw ApiError(422, "参数 user_courses_type 格式错误")
            }
            listPage(rows.filter { it.userId == user!!.id }.reversed(), p) { state.userLessonJson(it.courseId, it.userId, it.courseId, it.at) }
        },
        // ListResponse<BuyEntity> of bought lessons of courses_type (0 all).
        "GET api/user/courses/buy" to Route(true) { p, user ->
            val type = p.int("courses_type", 0)
            val rows = state.purchases.filter { it.userId == user!!.id && (type == 0 || state.findLesson(it.courseId)?.first?.type == type) }
            listPage(rows.reversed(), p) { state.userLessonJson(it.courseId, it.userId, it.courseId, it.at) }
        },
        // One play of a lesson (duration_progress: seconds reached); counted for everyone, kept in the history of a user.
        "POST api/courses/play/count" to Route(false) { p, user ->
            val id = p.id("courses_id")
            val (a, l) = state.findLesson(id) ?: throw ApiError(422, "课程不存在")
            val progress = p.int("duration_progress", 0)
            if (progress < 0) throw ApiError(422, "参数 duration_progress 格式错误")
            l.playCount++
            a.playCount++
            if (user != null) {
                val now = state.now()
                state.plays.add(Play(user.id, id, now))
                state.addHistory(user.id, id, progress, now)
            }
            ok()
        },
        // CoursesHistoryResponse: today's rows, and one page of the older ones; newest first.
        "GET api/user/courses/history" to Route(true) { p, user ->
            val today = LocalDate.now().toString()
            val (todays, older) = state.histories.filter { it.userId == user!!.id }.sortedByDescending { it.at }
                .partition { it.at.startsWith(today) }
            val row = { h: History -> state.userLessonJson(h.id, h.userId, h.courseId, h.at) }
            mapOf("today" to todays.map(row), "old" to listPage(older, p, 10, row))
        },
        "POST api/user/courses/history" to Route(true) { p, user ->
            val rows = ids(p, "history_id")
            state.histories.removeIf { it.userId == user!!.id && it.id in rows }
            ok()
        },
        "GET api/user/learn" to Route(true) { p, user -> state.learnJson(user!!, date(p)) },
        // StudyMonthAnalyseEntity
        "GET api/user/learn_month" to Route(true) { p, user -> mapOf("lean_day" to state.learnDays(user!!.id, date(p))) },
        // WisdomEntity: one quote a day, the next the user has not got yet; success false when none is due.
        "GET api/yan/get_new_one" to Route(true) { _, user ->
            val today = LocalDate.now().toString()
            val got = state.wisdomsGot.filter { it.userId == user!!.id }
            val next = state.wisdoms.firstOrNull { w -> got.none { it.wisdomId == w.id } }
            if (next == null || got.any { it.date == today }) {
                mapOf("success" to false, "info" to Wisdom())
            } else {
                state.wisdomsGot.add(WisdomGot(user!!.id, next.id, today))
                mapOf("success" to true, "info" to next)
            }
        },
        // ListNewResponse<WisdomInfo>: the user's quotes, newest first.
        "GET api/yan/my_list" to Route(true) { _, user ->
            mapOf("list" to state.wisdomsGot.filter { it.userId == user!!.id }.reversed()
                .mapNotNull { g -> state.wisdoms.firstOrNull { it.id == g.wisdomId } })
        },
        // report: one of OptionEntity.reportType; description needed for "其他".
        "POST api/report" to Route(true) { p, user ->
            val id = p.id("courses_id")
            state.findLesson(id) ?: throw ApiError(422, "课程不存在")
            val reason = p.need("report")
            if (state.options.getAsJsonArray("reportType").none { it.asString == reason }) throw ApiError(422, "举报类型错误")
            val description = if (reason == "其他") p.need("description") else p["description"].orEmpty()
            state.reports.add(
                mapOf("user_id" to user!!.id, "courses_id" to id, "report" to reason, "description" to description, "created_at" to state.now())
            )
            ok()
        },
        // A tutor publishes an uploaded video: a new album of one lesson.
        "POST api/courses/store" to Route(true) { p, user ->
            if (user!!.get("is_expire").asBoolean) throw ApiError(422, "请先开通或续费导师")
            val type = p.int("courses_albums_type", 0)
            if (type != AUDIO && type != VIDEO) throw ApiError(422, "课程类型错误")
            val category = p.int("category_id", 0)
            if (state.categories.none { it.id == category }) throw ApiError(422, "课程分类不存在")
            val title = p.need("title").trim()
            if (title.length > 50) throw ApiError(422, "标题不能超过50个字")
            val intro = p["intro"].orEmpty().trim()
            val cover = p["cover_url"].orEmpty()
            val lesson = Lesson(
                state.newCourseId(), title, intro, cover, p.int("duration", 0), p.need("play_url"),
                p["play_size"]?.trim()?.toLongOrNull() ?: 0L
            )
            val teacher = Teacher(user.get("nickname").asString, user.get("avatar").asString)
            state.albums.add(Album(state.newCourseId(), title, intro, type, category, cover, state.now(), 0, 0, user.id, teacher, listOf(lesson)))
            ok()
        },
        // CourseListResponse: the user's published albums of courses_type (0 all), newest first.
        "GET api/user/courses" to Route(true) { p, user ->
            val type = p.int("courses_type", 0)
            val mine = state.albums.filter { it.userId == user!!.id && (type == 0 || it.type == type) }.sortedByDescending { it.createdAt }
            listPage(mine, p) { state.albumJson(it, user) }
        },
        // CourseTypeResponse: the tabs of "my works".
        "GET api/courses/type" to Route(false) { _, _ -> mapOf("courses_type" to state.courseTypes) }
    )
}
