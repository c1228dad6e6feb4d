/*
 * Generic holder for a single list of any element type.
 */
package com.meldaren.android.dev.data.http.response

import java.util.ArrayList

/**
 * An instance built without an argument gets its own new empty ArrayList.
 */
data class ListNewResponse<T>(val list: ArrayList<T> = ArrayList())
