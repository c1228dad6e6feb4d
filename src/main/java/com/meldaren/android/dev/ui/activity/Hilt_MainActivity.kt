package com.meldaren.android.dev.ui.activity

import android.os.Bundle
import com.meldaren.android.dev.App
import com.meldaren.android.dev.app.base.BaseNewActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * Hilt base of MainActivity, written by hand (no annotation processor runs): fills the @Inject
 * members through the app's component before onCreate.
 */
abstract class Hilt_MainActivity : BaseNewActivity<BaseViewModel>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        App.instance.component.injectMainActivity(this as MainActivity)
        super.onCreate(savedInstanceState)
    }
}
