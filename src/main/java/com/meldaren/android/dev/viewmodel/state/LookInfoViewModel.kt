/*
 * Keeps a name, avatar URL and info text as bindable strings; name and avatar start with
 * placeholder values until code sets them.
 */
package com.meldaren.android.dev.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class LookInfoViewModel : BaseViewModel() {

    var name: StringObservableField = StringObservableField("--")

    var imageUrl: StringObservableField =
        StringObservableField("https://images.example/avatars/default.jpg")

    var info = StringObservableField()
}
