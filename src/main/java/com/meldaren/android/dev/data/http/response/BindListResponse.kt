package com.meldaren.android.dev.data.http.response

/**
 * api/user/first/bind/list 的结果；页面还没有读取其中任何字段
 */
class BindListResponse
