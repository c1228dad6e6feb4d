/*
 * Holds the profile state shown to the user as bindable fields, each seeded with a placeholder
 * before real values are set.
 */
package com.meldaren.android.dev.viewmodel.state

import com.meldaren.android.dev.util.ColorUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

class MeViewModel : BaseViewModel() {

    //用户名字
    var name: StringObservableField = StringObservableField("请先登录~")

    //用户积分
    var integral: IntObservableField = IntObservableField(0)

    //用户积分排行榜信息
    var info = StringObservableField("id：--　排名：-")

    //用户头像
    var imageUrl: StringObservableField = StringObservableField(ColorUtil.randomImage())

    /**
     * A LiveData string rather than a bindable field, so screens observe it through
     * lifecycle-aware observers.
     */
    var testString: UnPeekLiveData<String> = UnPeekLiveData()

}
