/*
 * Declares the app's HTTP endpoints as a Retrofit interface and picks the server they are sent to.
 * Each endpoint is a suspend function whose annotations give the verb, the path and how arguments
 * are encoded, and each returns an ApiResponse wrapper around a typed body. The companion object
 * holds three candidate base URLs and a mutable BASE_URL. setBaseUrl chooses one of them, then
 * asks NetworkApi.INSTANCE.getApi for an implementation bound to it and stores that in apiService.
 * Paths with a leading slash resolve from the host root and the others resolve relative to
 * BASE_URL, which lands on the same place because every base URL here has no path segment.
 */
package com.meldaren.android.dev.app.network

import android.content.Context

import com.meldaren.android.dev.data.http.response.AddRealNameReaponse
import com.meldaren.android.dev.data.http.response.AnimMessageResponse
import com.meldaren.android.dev.data.http.response.ApiResponse
import com.meldaren.android.dev.data.http.response.BindAccountResponse
import com.meldaren.android.dev.data.http.response.BindInfoResponse
import com.meldaren.android.dev.data.http.response.BindListResponse
import com.meldaren.android.dev.data.http.response.BonusResponse
import com.meldaren.android.dev.data.http.response.BonusRuleResponse
import com.meldaren.android.dev.data.http.response.BuyTreeResultDialogResponse
import com.meldaren.android.dev.data.http.response.CategoryListResponse
import com.meldaren.android.dev.data.http.response.CoursesHistoryResponse
import com.meldaren.android.dev.data.http.response.CreateCourseOrderResponse
import com.meldaren.android.dev.data.http.response.EncourageListResponse
import com.meldaren.android.dev.data.http.response.GetWechatNoResponse
import com.meldaren.android.dev.data.http.response.GiftListResponse
import com.meldaren.android.dev.data.http.response.GiftSaleFeeResponse
import com.meldaren.android.dev.data.http.response.GiftShopResponse
import com.meldaren.android.dev.data.http.response.HomeInfoResponse
import com.meldaren.android.dev.data.http.response.LevelListResponse
import com.meldaren.android.dev.data.http.response.ListNewResponse
import com.meldaren.android.dev.data.http.response.ListResponse
import com.meldaren.android.dev.data.http.response.MyBalanceResponse
import com.meldaren.android.dev.data.http.response.MyMBInfoResponse
import com.meldaren.android.dev.data.http.response.MyStudentListResponse
import com.meldaren.android.dev.data.http.response.MyTeamResponse
import com.meldaren.android.dev.data.http.response.ResultResponse
import com.meldaren.android.dev.data.http.response.ShareInfoResponse
import com.meldaren.android.dev.data.http.response.TeacherRightResponse
import com.meldaren.android.dev.data.http.response.TreeHarvestResponse
import com.meldaren.android.dev.data.http.response.TreeHomeDialogResponse
import com.meldaren.android.dev.data.http.response.TreeHomeIndexResponse
import com.meldaren.android.dev.data.http.response.TreeListResponse
import com.meldaren.android.dev.data.http.response.TreeShopListResponse
import com.meldaren.android.dev.data.http.response.TreeTopInfoResponse
import com.meldaren.android.dev.data.http.response.VideoListResponse
import com.meldaren.android.dev.data.http.response.WealthCenterResponse
import com.meldaren.android.dev.data.http.response.WithdrawFeeResponse
import com.meldaren.android.dev.data.http.response.WithdrawSuccessResponse
import com.meldaren.android.dev.data.http.response.course.CourseListResponse
import com.meldaren.android.dev.data.http.response.course.CourseTypeResponse
import com.meldaren.android.dev.data.http.response.encourage.MyEncouragesResponse
import com.meldaren.android.dev.data.http.response.pay.CreateOrderResponse
import com.meldaren.android.dev.data.http.response.pay.PayNeedResponse
import com.meldaren.android.dev.data.model.bean.AccountInfoEntity
import com.meldaren.android.dev.data.model.bean.BalanceRecordEntity
import com.meldaren.android.dev.data.model.bean.BuyEntity
import com.meldaren.android.dev.data.model.bean.CollectEntity
import com.meldaren.android.dev.data.model.bean.EncourageEntity
import com.meldaren.android.dev.data.model.bean.LoginEntity
import com.meldaren.android.dev.data.model.bean.MBHistoryEntity
import com.meldaren.android.dev.data.model.bean.MediaEntity
import com.meldaren.android.dev.data.model.bean.MessageResponse
import com.meldaren.android.dev.data.model.bean.OptionEntity
import com.meldaren.android.dev.data.model.bean.PhoneCodeEntity
import com.meldaren.android.dev.data.model.bean.RealNameEntity
import com.meldaren.android.dev.data.model.bean.ResourceEntity
import com.meldaren.android.dev.data.model.bean.ResultWithdrawOneEntity
import com.meldaren.android.dev.data.model.bean.ShareInfoEntity
import com.meldaren.android.dev.data.model.bean.ShowADEntity
import com.meldaren.android.dev.data.model.bean.StudyAnalyseEntity
import com.meldaren.android.dev.data.model.bean.StudyMonthAnalyseEntity
import com.meldaren.android.dev.data.model.bean.SubJectEntity
import com.meldaren.android.dev.data.model.bean.TaskMinuteEntity
import com.meldaren.android.dev.data.model.bean.UpgradeEntity
import com.meldaren.android.dev.data.model.bean.UserInfoEntity
import com.meldaren.android.dev.data.model.bean.WisdomEntity
import com.meldaren.android.dev.data.model.bean.WisdomInfo
import com.meldaren.android.dev.util.app.AppToolUtil

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {


    /**
     * The companion's members act as process-wide static state. Every caller sees the same
     * BASE_URL, and the apiService reference is reassigned only inside setBaseUrl.
     */
    companion object {

        /**
         * The three constants are the only values setBaseUrl ever writes into BASE_URL. Each ends
         * with a slash, which Retrofit requires for a base URL so that relative endpoint paths are
         * appended rather than replacing the last segment.
         */
        const val SERVER_TEST_URL = "https://test.api.app.example/"
        /**
         * Selected only by serverType 2, and only in a build that AppToolUtil.isApkInDebug reports
         * as debug.
         */
        const val SERVER_BEAT_URL = "https://beat.api.app.example/"
        /**
         * The fallback for every non-debug build and the initial value of BASE_URL.
         */
        const val SERVER_RELEASE_URL = "https://api.app.example/"

        /**
         * Starts on the release URL. Because it is a var, it keeps whatever setBaseUrl last
         * assigned, so a later call with an unmapped serverType leaves the earlier choice in
         * place. Writing it directly does not change a client that has already been built.
         */
        var BASE_URL = SERVER_RELEASE_URL

        /**
         * Maps serverType to a base URL and then rebuilds the client. For example, a debug build
         * passing 3 gets SERVER_TEST_URL and a debug build passing 2 gets SERVER_BEAT_URL. A
         * non-debug build passing 3 still gets SERVER_RELEASE_URL. context is used only for the
         * debug check.
         */
        fun setBaseUrl(context: Context, serverType: Int) {
            // serverType is consulted only when this check returns true. Otherwise the else branch
            // forces the release URL, so a caller cannot switch servers in a non-debug build
            // whatever number it passes.
            if (AppToolUtil.isApkInDebug(context)) {
                //如果是Debug，则可以切换地址
                when (serverType) {
                    // The when has no else branch. Any value other than 1, 2 or 3 leaves BASE_URL
                    // unchanged: serverType 0 after an earlier call with 3 keeps SERVER_TEST_URL,
                    // and on first use it keeps the release default.
                    1 -> BASE_URL = SERVER_RELEASE_URL
                    // A debug build only: value 2 selects the beat server constant.
                    2 -> BASE_URL = SERVER_BEAT_URL
                    // A debug build only: value 3 selects the test server constant.
                    3 -> BASE_URL = SERVER_TEST_URL
                }
            } else {
                //不是Debug版本，不能自己切换地址
                BASE_URL = SERVER_RELEASE_URL
            }
            // Runs after both branches, so every call rebuilds the client even when the URL did
            // not change. The instance is bound to the BASE_URL value at this moment, so
            // setBaseUrl is the step that makes a new server choice take effect for callers of
            // apiService.
            apiService = NetworkApi.INSTANCE.getApi(ApiService::class.java, BASE_URL)
        }
    }

    /**
     * 获取首页数据
     */
    @GET("api/index")
    suspend fun getHomeInfo(): ApiResponse<HomeInfoResponse>

    /**
     * 新的接口逻辑
     * 获取首页数据
     */
    @GET("api/index_v2")
    suspend fun getHomeInfoV2(): ApiResponse<HomeInfoResponse>
    //获取首页推荐视频列表
    @GET("api/index_recommend")
    suspend fun getHomeRecommend(): ApiResponse<ListNewResponse<MediaEntity>>
    //获取配置
    @GET("/api/options")
    suspend fun getOptions(): ApiResponse<OptionEntity>
    //查询微信号
    @GET("api/server_wechat_id")
    suspend fun getServerWechat(): ApiResponse<GetWechatNoResponse>
    //验证码获取
    @FormUrlEncoded
    @POST("api/sms")
    suspend fun getPhoneCode(@Field("phone") phone: String): ApiResponse<PhoneCodeEntity>
    //获取升级信息
    @GET("api/upgrade")
    suspend fun upgrade(): ApiResponse<UpgradeEntity>
    //登录
    @FormUrlEncoded
    @POST("api/login")
    suspend fun login(@Field("login_type") loginType: String, @Field("phone") phone: String, @Field("code") code: String): ApiResponse<LoginEntity>

    /**
     * 使用闪验token登录
     * @param loginType
     * @param source
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST("api/login")
    suspend fun loginBySY(@Field("login_type") loginType: String,@Field("source") source: String, @Field("token") token: String): ApiResponse<LoginEntity>

    /**
     * 退出登录
     */
    @POST("api/logout")
    suspend fun logout(): ApiResponse<Any>

    /**
     * 获取用户信息
     */
    @GET("api/user")
    suspend fun getUserInfo(): ApiResponse<UserInfoEntity>
    /**
     * 更新用户信息
     */
    @FormUrlEncoded
    @POST("api/user/update/info")
    suspend fun updateUserInfo(@Field("nickname") nickname: String?,
                               @Field("avatar") avatar: String): ApiResponse<Any>
    //修改手机号码
    @FormUrlEncoded
    @POST("api/user/update/phone")
    suspend fun changePhoneCode(@Field("phone") phone: String,
                                @Field("code") code: String): ApiResponse<Any>
    //校验手机验证码
    @FormUrlEncoded
    @POST("api/phone/verify")
    suspend fun verifyPhone(@Field("phone") phone: String,
                            @Field("code") code: String): ApiResponse<Any>
    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("api/user/identity")
    suspend fun realName(@Field("realname") realname: String,
                         @Field("id_card") idCardNo: String,
                         @Field("id_card_facade") cardFontUrl: String,
                         @Field("id_card_back_facade") cardBackUrl: String): ApiResponse<AddRealNameReaponse>
    /**
     * 获取是否实名认证
     */
    @GET("api/user/identity")
    suspend fun getRealNameInfo(): ApiResponse<RealNameEntity>
    /**
     * 多文件上传
     */
    @Multipart
    @POST("api/upload")
    suspend fun uploadFiles(@Part parts: MutableList<MultipartBody.Part>): ApiResponse<ArrayList<String>>

    /**
     * 单文件上传
     */
    @Multipart
    @POST("api/upload")
    suspend fun uploadFile(@Part file: MultipartBody.Part, @Part("path") body: RequestBody): ApiResponse<ArrayList<String>>

    /**
     * 获取视频签名
     */
    @POST("api/video/sign")
    suspend fun getVideoSign(): ApiResponse<String>

    /**
     * POSTs to the same path that getEncourageGoodList reads with GET, so the verb alone decides
     * which handler answers. The result is ApiResponse<Any>, so its data has no declared shape and
     * a caller must inspect or cast it.
     */
    @POST("api/encourage")
    suspend fun getVipList(): ApiResponse<Any>

    /**
     * 意见反馈
     *
     * @param content 内容
     * @param image   图片（以逗号分割）
     */
    @FormUrlEncoded
    @POST("api/feedback")
    suspend fun feedBack(@Field("content") content: String, @Field("image") image: String?): ApiResponse<Any>
    //获取课程分类
    @GET("api/courses/category")
    suspend fun getCoursesCategory(): ApiResponse<CategoryListResponse>

    /**
     * 根据父分类ID获取课程分类
     */
    @GET("api/courses/category")
    suspend fun getCoursesCategory(@Query("pid") pid: Int): ApiResponse<CategoryListResponse>

    /**
     * The {id} placeholder is replaced by id and page is added as a query. For example, id 42 and
     * page 1 request api/courses/42?page=1. deleteCourse sends DELETE to the same template, so
     * only the verb separates reading a course from removing it.
     */
    @GET("api/courses/{id}")
    suspend fun getCoursesDetail(@Path("id") id: Long,
                                 @Query("page") page: Int): ApiResponse<MediaEntity>
    //课程收藏
    @FormUrlEncoded
    @POST("api/courses/collect")
    suspend fun coursesCollect(@Field("courses_id")courseID: String): ApiResponse<Any>
    //课程点播次数
    @FormUrlEncoded
    @POST("api/courses/play/count")
    suspend fun finishPlay(@Field("courses_id")courseID: String,@Field("duration_progress")progress:String): ApiResponse<Any>
    //搜索课程
    @GET("api/courses/search")
    suspend fun searchCourses(@Query("page") page: Int,
                              @Query("category_id") category_id: Int,
                              @Query("search") search: String,
                              @Query("order") order: String,
                              @Query("courses_type") courses_type: String): ApiResponse<ListResponse<ResourceEntity>>
    //搜索课程
    @GET("api/courses/search")
    suspend fun searchCourses(@Query("page") page: Int,
                              @Query("category_id") category_id: Int,
                              @Query("courses_type") categoryType: Int,
                              @Query("order") order: String): ApiResponse<ListResponse<ResourceEntity>>

    //举报课程
    @FormUrlEncoded
    @POST("/api/report")
    suspend fun report(@Field("courses_id")coursesId: String,
                       @Field("report") report:String,
                       @Field("description") description: String = ""): ApiResponse<Any>

    //取消收藏
    @FormUrlEncoded
    @POST("api/user/courses/buy_collect")
    suspend fun cancelCollect(@Field("buy_collect_id[]")buyCollectId: ArrayList<String>): ApiResponse<Any>

    //收藏列表
    @GET("api/user/courses/buy_collect")
    suspend fun getCollectList(@Query("page") page: Int,
                               @Query("user_courses_type") userCoursesType: Int): ApiResponse<ListResponse<CollectEntity>>
    //删除收藏单个
    @FormUrlEncoded
    @POST("api/user/courses/buy_collect")
    suspend fun deleteCollect(@Field("buy_collect_id[]") buyCollectId: String): ApiResponse<Any>

    //课程历史列表
    @GET("api/user/courses/history")
    suspend fun getCoursesHistory(@Query("page") page: Int): ApiResponse<CoursesHistoryResponse>
    //课程删除
    @DELETE("api/courses/{id}")
    suspend fun deleteCourse(@Path("id") id: Long): ApiResponse<Any>
    //删除课程历史记录
    @FormUrlEncoded
    @POST("api/user/courses/history")
    suspend fun deleteHistory(@Field("history_id") historyIds: String): ApiResponse<Any>
    //获取已购课程
    @GET("api/user/courses/buy")
    suspend fun getBuyCourses(@Query("page")page:Int, @Query("courses_type") userCoursesType: Int): ApiResponse<ListResponse<BuyEntity>>
    //我的课程
    @POST("api/user/courses")
    suspend fun getMyCourses(): ApiResponse<Any>

    /**
     * A plain GET with no arguments. It shares the api/courses prefix with the {id} template used
     * by getCoursesDetail and deleteCourse, but Retrofit sends the literal segment type here, so
     * the server's routing, not this interface, keeps the two apart.
     */
    @GET("api/courses/type")
    suspend fun getCourseType(): ApiResponse<CourseTypeResponse>
    //视频编辑保存
    @FormUrlEncoded
    @POST("api/courses/store")
    suspend fun updateVideo(@Field("courses_albums_type")courses_albums_type: String,
                            @Field("category_id") category_id:String,
                            @Field("title")title:String,
                            @Field("play_url")play_url:String,
                            @Field("cover_url")cover_url:String,
                            @Field("intro")intro:String,
                            @Field("duration")duration:String,
                            @Field("play_size")play_size:String):ApiResponse<Any>
    //通知列表
    @GET("/api/user/notifications")
    suspend fun getMessagelist():ApiResponse<ListResponse<MessageResponse>>
    //用户课程列表
    @GET("api/user/courses")
    suspend fun getCourseList(@Query("page")page:Int, @Query("courses_type") courses_type:Int):ApiResponse<CourseListResponse>
    //获取分享配置
    @GET("api/user/share")
    suspend fun getShareInfo(): ApiResponse<ShareInfoResponse>
    //会员配置
    @GET("api/teacher/subscribe")
    suspend fun getTeacherSubscribe():
            ApiResponse<TeacherRightResponse>
    //财富中心
    @GET("api/property/center")
    suspend fun getWealthCenter():
            ApiResponse<WealthCenterResponse>
    //创建订阅订单
    @FormUrlEncoded
    @POST("api/teacher/subscribe/order")
    suspend fun getTecherSubOrder(@Field("subscribe_id")subscribeId: String):
            ApiResponse<CreateOrderResponse>

    //我的年轮列表
    @GET("api/gift/my_gifts")
    suspend fun getGiftList():
            ApiResponse<GiftListResponse>
    //年轮卖出手续费
    @FormUrlEncoded
    @POST("api/gift/judge_fee")
    suspend fun giftJudgeFee(@Field("user_gift_ids")listId: String):
            ApiResponse<GiftSaleFeeResponse>
    //年轮商店
    @GET("api/gift/list")
    suspend fun getGiftShop():
            ApiResponse<GiftShopResponse>

    //购买对应价格年轮
    @FormUrlEncoded
    @POST("api/gift/buy")
    suspend fun createGifOrder(@Field("gift_id")giftId: String, @Field("buy_count") buy_count:Int):
            ApiResponse<CreateOrderResponse>

    //获取授课课程
    @GET("api/user/teacher/courses")
    suspend fun getTeacherCourses():
            ApiResponse<List<ResourceEntity>>
    //购买授课课程，返回订单号
    @FormUrlEncoded
    @POST("api/courses/order")
    suspend fun createCourseOrder(@Field("courses_id")coursesId: String): ApiResponse<CreateCourseOrderResponse>
    //获取支付所需信息
    @FormUrlEncoded
    @POST("api/pay")
    suspend fun getPayNeedInfo(@Field("order_sn")orderSn: String, @Field("pay_type")payType: String, @Field("type") type: String): ApiResponse<PayNeedResponse>
    //等级列表
    @GET("api/user/level")
    suspend fun getLevelList(): ApiResponse<LevelListResponse>
    //我的团队信息
    @GET("api/grade/my_team")
    suspend fun getGradeMyTeam(): ApiResponse<MyTeamResponse>
    //我的树资产信息
    @GET("/api/tree/my_tree_property")
    suspend fun getMyTreeMbiInfo(): ApiResponse<TreeTopInfoResponse>
    //资产历史记录
    @GET("api/property/my_mbi_logs")
    suspend fun getMBHistroy(@Query("action_type")actionType: String,
                             @Query("type") type: String,
                             @Query("page") page: Int,
                             @Query("is_format") isFormat: Int):
            ApiResponse<ListResponse<MBHistoryEntity>>
    //资产信息
    @GET("api/property/my_mbi_info")
    suspend fun myMBInfo(): ApiResponse<MyMBInfoResponse>
    //学习数据
    @GET("api/user/learn")
    suspend fun getLearnInfo(@Query("date") date: String): ApiResponse<StudyAnalyseEntity>
    //阅读月学习数据
    @GET("/api/user/learn_month")
    suspend fun getMonthLenrnInfo(@Query("date") date: String): ApiResponse<StudyMonthAnalyseEntity>
    //树商店列表
    @GET("api/tree/list")
    suspend fun getTreeShopList(): ApiResponse<TreeShopListResponse>
    //查询我的所有树
    @GET("api/tree/user_tree_list")
    suspend fun getTreeList(@Query("type") type: String): ApiResponse<TreeListResponse>
    //购买树 生成订单接口
    @FormUrlEncoded
    @POST("api/tree/buy_tree")
    suspend fun createTreeOrder(@Field("tree_id")treeId: String): ApiResponse<CreateOrderResponse>
    //闪验手机号绑定
    @FormUrlEncoded
    @POST("/api/user/first/bind")
    suspend fun bindPhone(@Field("bind_user")user: String,
                          @Field("bind_type") bindType: String): ApiResponse<Any>
    //取消绑定
    @FormUrlEncoded
    @POST("api/user/first/bind/cancel")
    suspend fun cancelBindPhone(@Field("invite_id")id: String): ApiResponse<Any>
     //我的积分余额记录
     @GET("api/user/money/log")
    suspend fun getBalanceRecordList(@Query("page")page:Int, @Query("type") type:String):ApiResponse<ListResponse<BalanceRecordEntity>>
     //提现手续费
     @FormUrlEncoded
     @POST("api/withdrawal_fee")
     suspend fun getWithdrawFee(@Field("money")amount: String):ApiResponse<WithdrawFeeResponse>
    //提现余额信息
    @GET("api/withdrawal")
    suspend fun myBalanceInfo(): ApiResponse<MyBalanceResponse>
    //提现
    @FormUrlEncoded
    @POST("api/withdrawal")
    suspend fun withdrawMoney(@Field("user_withdrawal_id")withdrawId: String,
                              @Field("amount")amount:String,
                              @Field("code")code:String,
                              @Field("withdrawal_type")withdrawalType:String):ApiResponse<WithdrawSuccessResponse>
    //一键提现
    @POST("api/one_step_done")
    suspend fun withDrawOneStepDone(): ApiResponse<ResultResponse<ResultWithdrawOneEntity>>
    //一键提现信息
    @POST("api/one_step_info")
    suspend fun withDrawOneStepInfo(): ApiResponse<ResultResponse<ResultWithdrawOneEntity>>
    //查询绑定的提现账户
    @GET("api/user/withdraw/account")
    suspend fun getBindAccountInfo( @Query("withdraw_type")withdrawType:String): ApiResponse<AccountInfoEntity>
     //添加银行卡
     @FormUrlEncoded
     @POST("api/user/bind/withdraw/account")
     suspend fun bindCard(@Field("realname")realname:String,
                          @Field("withdraw_type") withdrawType:String,
                          @Field("account_number")accountNumber:String,
                          @Field("band_name")bankName:String?,
                          @Field("id")id: String?, @Field("id_card")idCard:String): ApiResponse<BindAccountResponse>
     //查询银行信息
     @GET("api/cardToBand")
    suspend fun getBankInfoByNo(@Query("card_no")cardNo: String): ApiResponse<BindInfoResponse>
     //查询绑定列表
    @GET("api/user/first/bind/list")
    suspend fun getBindList(): ApiResponse<BindListResponse>
    //是否显示广告
    @FormUrlEncoded
    @POST("api/config/adshow")
    suspend fun isShowAD(@Field("version")version:String) :ApiResponse<ShowADEntity>
    //智慧，经典，阅读点集合
    @GET("api/yan/my_list")
    suspend fun getWisdomList(): ApiResponse<ListNewResponse<WisdomInfo>>
    //随机智慧
    @GET("api/yan/get_new_one")
    suspend fun getWisdomOne(): ApiResponse<WisdomEntity>
    //树首页信息
    @GET("api/tree/index")
    suspend fun getTreeIndex(): ApiResponse<TreeHomeIndexResponse>
    //今日阅读分钟任务信息
    @POST("api/tree/today_minute_info")
    suspend fun getTaskSecondInfo():ApiResponse<TaskMinuteEntity>
//任务完成--阅读x分钟
    @FormUrlEncoded
    @POST ("api/tree/minute_mission_complete")
    suspend fun minuteMissionComplete(@Field("course_id")courseID: String, @Field("course_title")courseTitle: String):
            ApiResponse<Any>
    //根据邀请码查询用户信息
    @GET("api/user/code")
    suspend fun getUserInfoByCode(@Query("user_code")inviteCode: String): ApiResponse<UserInfoEntity>
    //绑定邀请码
    @FormUrlEncoded
    @POST("api/user/bind/code")
    suspend fun bindInviteCode(@Field("user_code")inviteCode: String):
            ApiResponse<Any>
    //获取动画消息
    @GET("api/notice/get_message")
    suspend fun getAnimMessages(): ApiResponse<AnimMessageResponse>
    //完成树
    @POST("api/tree/today_tree_complete")
    suspend fun harvestTree():
            ApiResponse<TreeHarvestResponse>
    //购买树结果信息
    @FormUrlEncoded
    @POST("api/tree/tree_show_info")
    suspend fun buyTreeDialogInfo(@Field("tree_id")id: String):
            ApiResponse<BuyTreeResultDialogResponse>
    //专题数据
    @GET("api/subject")
    suspend fun subjectData(@Query("subject_id")subjectId: Int):
            ApiResponse<SubJectEntity>
    //树首页获取要显示的弹窗
    @POST("api/tree/system_auto_complete_trees")
    suspend fun getHomeTreeDialogs():
            ApiResponse<TreeHomeDialogResponse>
    //年轮分享费用比例
    @GET("api/property/share_fee_rule")
    suspend fun getBonusRule():
            ApiResponse<BonusRuleResponse>
    //年轮分享费用添加记录
    @GET("api/property/share_fee_history")
    suspend fun bonusHistory(@Query("page")page:Int):
            ApiResponse<BonusResponse>
    //我的鼓励列表
    @GET("api/user/encourages")
    suspend fun getMyEncourages(@Query("page")page:Int, @Query("status")status:Int):
            ApiResponse<MyEncouragesResponse>
    //获取赠送好物列表
    @GET("api/encourage")
    suspend fun getEncourageGoodList():
            ApiResponse<EncourageListResponse>
    //创建好物赠送订单
    @FormUrlEncoded
    @POST("api/encourage/order")
    suspend fun createEncourageOrder(@Field("encourage_id")encourageId: String):
            ApiResponse<CreateOrderResponse>
    //获取课程的鼓励信息
    @FormUrlEncoded
    @POST("/api/courses/encourages")
    suspend fun getBuyCourseEncourage(@Field("courses_id")coursesId: String):
            ApiResponse<EncourageEntity>
    //卖出年轮
    @FormUrlEncoded
    @POST("api/gift/sell")
    suspend fun giftSell(@Field("user_gift_ids")giftId: String):
            ApiResponse<Any>
    /*获取分享渠道音频内容*/
    @GET("api/courseShare")
    suspend fun getShareAudioInfo(@Query("courses_id")courseId: String):ApiResponse<ShareInfoEntity>
    //获取专辑视频列表
    @FormUrlEncoded
    @POST("api/courses/video")
    suspend fun getPlayVideos(@Field("album_id")albumId: String):
            ApiResponse<VideoListResponse>
    //查询我的学生
    @GET("api/user/students")
    suspend fun getStudentList(@Query("page")page: Int):ApiResponse<MyStudentListResponse>

}
