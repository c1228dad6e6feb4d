/*
 * An empty view model that inherits BaseViewModel without adding anything.
 */
package com.meldaren.android.dev.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class TreeViewModel : BaseViewModel()
