/*
 * An empty BaseViewModel subclass that adds no state or methods.
 */
package com.meldaren.android.dev.data.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AccountViewModel : BaseViewModel()
