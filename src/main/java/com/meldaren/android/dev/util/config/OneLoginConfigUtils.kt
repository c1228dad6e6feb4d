/*
 * Builds the look of the ShanYan one-key login authorization page. It sets a navigation bar with
 * empty text and no back icon, fixed offsets for the slogan, phone number and login button, two
 * privacy agreement links with custom check icons, and three extra views. The extra views are
 * built first and given RelativeLayout params so they sit at fixed spots. Then they are passed to
 * the builder, and each call returns a newly built config.
 */
package com.meldaren.android.dev.util.config

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.meldaren.android.R
import com.meldaren.android.dev.util.app.WebUtil
import me.hgj.jetpackmvvm.ext.util.dp2px

@SuppressLint("ResourceType")
object OneLoginConfigUtils {


    fun getUiConfig(context: Context): ShanYanUIConfig {
        // Inflating with a null root drops the layout_* attributes of the XML root, which is why
        // explicit params are set on this view below.
        val otherView: View = LayoutInflater.from(context).inflate(R.layout.view_onelogin_other, null)
        // Tapping the view with id viewPhoneCode closes the authorization activity through the SDK
        // singleton.
        otherView.findViewById<View>(R.id.viewPhoneCode).setOnClickListener {
            //自定义按钮点击事件
            OneKeyLoginManager.getInstance().finishAuthActivity()
        }
        val otherParams:RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The 100 dp bottom margin together with ALIGN_PARENT_BOTTOM places this full-width strip
        // 100 dp above the bottom edge, centered horizontally.
        otherParams.setMargins(0,0,0,context.dp2px(100))
        otherParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        otherParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
        otherView.layoutParams = otherParams

        val lineView = View(context)
        lineView.setBackgroundColor(ContextCompat.getColor(context,R.color.color_9899A1))
        val viewParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            context.dp2px(0.5)
        )
        // With no alignment rules the divider is placed from the top-left, starting 240 dp down
        // and inset 48 dp on each side; on a 360 dp wide screen it spans 264 dp.
        viewParams.setMargins(context.dp2px(48),context.dp2px(240),context.dp2px(48),0)
        lineView.layoutParams = viewParams


        // This view gets no explicit layout params, and it is added to the builder first, ahead of
        // otherView and lineView.
        val topView: View = LayoutInflater.from(context).inflate(R.layout.view_onelogin_top, null)

        // 授权登录页面自定义模式view
        val uiConfig = ShanYanUIConfig.Builder()
            .setNavColor(ContextCompat.getColor(context,R.color.white))
            .setNavText("")
            .setNavTextColor(ContextCompat.getColor(context,R.color.transparent))
            .setNavReturnImgPath(null)
            .setAuthNavHidden(false)
            .setAuthNavTransparent(true)
            .setNavReturnImgHidden(true)
            .setLogoHidden(true)
            //隐私协议 & slogn下文案
            .setPrivacyOffsetBottomY(40)
            .setSloganTextColor(ContextCompat.getColor(context,R.color.color_999999))
            .setSloganOffsetY(180)
            //手机号
            .setNumberColor(ContextCompat.getColor(context,R.color.color_363636))
            .setNumFieldOffsetY(200)
            .setNumberSize(20)
            //登录按钮
            .setLogBtnTextColor(ContextCompat.getColor(context,R.color.white))
            .setLogBtnTextSize(18)//登录按钮字号
            .setLogBtnHeight(55)//登录按钮高dp
            .setLogBtnWidth(315)//登录按钮宽dp
            .setLogBtnOffsetY(300)//登录按钮y轴偏移
            .setLogBtnText("一键登录")//登录按钮文本
              .setLogBtnImgPath(ContextCompat.getDrawable(context,R.drawable.btn_custom_selector))//登录按钮图片
            //隐私协议
            .setAppPrivacyOne("万象用户协议", WebUtil.URL_SERVICE_AGGREMENT)
            .setAppPrivacyTwo("隐私政策", WebUtil.URL_PRIVATE_AGGREMENT)
            .setcheckBoxOffsetXY(0,2)
            .setAppPrivacyColor(ContextCompat.getColor(context,R.color.color_363636),ContextCompat.getColor(context,R.color.colorPrimary))
            .setUncheckedImgPath(ContextCompat.getDrawable(context,R.drawable.ic_circle_uncheck))
            .setCheckedImgPath(ContextCompat.getDrawable(context,R.drawable.ic_green_circle_checked))
            .addCustomView(topView, false, false, null)
            .addCustomView(otherView, true, false, null)
            .addCustomView(lineView,false,false,null)
            .build()
        return uiConfig
    }
}
