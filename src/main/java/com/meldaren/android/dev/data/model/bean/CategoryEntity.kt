/*
 * Plain mutable id and name pair, defaulting to 0 and empty.
 */
package com.meldaren.android.dev.data.model.bean

data class CategoryEntity(var id:Int = 0,var name:String = "")
