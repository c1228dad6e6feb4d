/*
 * Holds one tree entry decoded from a JSON response by Gson, with each @SerializedName annotation
 * mapping a snake_case key to a camelCase property. Amounts arrive in mixed forms: some as Double,
 * others such as active_value and total_income_info as strings.
 */
package com.meldaren.android.dev.data.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor. Gson
 * can build the object through it, and keys absent from the JSON keep their defaults: 0, 0.0, an
 * empty string, or an empty list for complete_date.
 */
data class TreeListEntity(

		//个人树  进行中自动生成的id
		@SerializedName("my_tree_id")
		val myTreeId: Int = 0,

		//等级 -- 树的等级
		@SerializedName("level_id")
		val levelId: Int = 0,

		//树类型
		@SerializedName("tree_type_id")
		val treeTypeId: Int = 0,

		//树图片
		@SerializedName("image")
		val image: String = "",

		//激励价值
		@SerializedName("active_value")
		val activeValue: String = "",

		//完成天数
		@SerializedName("complete_days")
		val completeDays: Int = 0,

		//遗失天数
		@SerializedName("lost_day")
		val lostDay: Int = 0,

		//天数
		@SerializedName("days")
		val days: Int = 0,

		//日收益
		@SerializedName("day_income")
		val dayIncome: Double = 0.0,

		//关于偷取的
		@SerializedName("get_info")
		val getInfo: String = "",

		//剩余偷取次数
		@SerializedName("get_times")
		val getTimes: String = "",

		@SerializedName("m_price")//投入
		val mPrice: Double = 0.0,

		//树名称
		@SerializedName("name")
		val name: String = "",

		//倍率
		@SerializedName("rate")
		val rate: Double = 0.0,

		//开始时间
		@SerializedName("start_time")
		val startTime: String = "",

		//结束时间
		@SerializedName("end_time")
		val endTime: String = "",

		//总收益金额
		@SerializedName("total_income")
		val totalIncome: Double = 0.0,

		//总收益值（元）
		@SerializedName("total_income_info")
		val totalIncomeInfo: String = "",

		//等待的日子
		@SerializedName("wait_day")
		val waitDay: Int = 0,


		@SerializedName("will_get")//将要收获
		val willGet: Double = 0.0,


		//状态
		@SerializedName("status")
		val status: Int = 0,



		@SerializedName("complete_date")
		val completeDate: ArrayList<TreeCompleteDateEntity> = arrayListOf()
)
