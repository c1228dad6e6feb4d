/*
 * Lists students with load-more support, showing a verification label, a circular avatar, the
 * nickname and the creation time for each, animated per SettingUtil.listMode.
 */
package com.meldaren.android.dev.ui.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.meldaren.android.R
import com.meldaren.android.dev.app.ext.setAdapterAnimation
import com.meldaren.android.dev.data.model.bean.StudentEntity
import com.meldaren.android.dev.util.SettingUtil
import me.bzcoder.easyglide.EasyGlide

class StudentListAdapter(data: ArrayList<StudentEntity>) :
    BaseQuickAdapter<StudentEntity, BaseViewHolder>(R.layout.item_student_list, data),
    LoadMoreModule{

    init {
        setAdapterAnimation(SettingUtil.listMode)
    }

    /**
     * Every view is set on each bind because rows are recycled. The avatar loads item.avatar as a
     * circle, with ic_default_circle_avatar passed as the default image.
     */
    override fun convert(holder: BaseViewHolder, item: StudentEntity) {
        // Both branches set both the text and the color, so a recycled row never keeps the other
        // state's color. Verified rows use colorPrimary and unverified rows use color_9899A1.
        if(item.isVerified){
            holder.setText(R.id.tvRealName,"已实名认证").setTextColorRes(R.id.tvRealName,R.color.colorPrimary)
        }else{
            holder.setText(R.id.tvRealName,"未实名认证").setTextColorRes(R.id.tvRealName,R.color.color_9899A1)
        }
        //头像
        EasyGlide.loadCircleImage(holder.getView<ImageView>(R.id.ivAvatar),
            context,
            item.avatar,
            R.drawable.ic_default_circle_avatar
        )
        //姓名
        holder.setText(R.id.tvName,item.nickname)
        //时间
        holder.setText(R.id.tvStudentTime,item.createdAt)
    }

}
