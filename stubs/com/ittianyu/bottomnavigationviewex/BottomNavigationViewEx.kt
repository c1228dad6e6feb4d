// Stand-in for the BottomNavigationViewEx library (not served by the Maven registry here): only what this app calls.
package com.ittianyu.bottomnavigationviewex

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

/** Material BottomNavigationView with the library's extra calls, done with material's own settings. */
class BottomNavigationViewEx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomNavigationView(context, attrs) {

    /** Off keeps the selected item from sliding sideways. */
    fun enableAnimation(enable: Boolean): BottomNavigationViewEx {
        isItemHorizontalTranslationEnabled = enable
        return this
    }

    /** Off shows every label and gives all items the same width. */
    fun enableShiftingMode(enable: Boolean): BottomNavigationViewEx {
        labelVisibilityMode = if (enable) NavigationBarView.LABEL_VISIBILITY_SELECTED
        else NavigationBarView.LABEL_VISIBILITY_LABELED
        return this
    }

    fun enableItemShiftingMode(enable: Boolean): BottomNavigationViewEx {
        isItemHorizontalTranslationEnabled = enable
        return this
    }

    fun setTextVisibility(visibility: Boolean): BottomNavigationViewEx {
        labelVisibilityMode = if (visibility) NavigationBarView.LABEL_VISIBILITY_LABELED
        else NavigationBarView.LABEL_VISIBILITY_UNLABELED
        return this
    }

    /** Index of the selected menu item, -1 if none. */
    fun getCurrentItem(): Int {
        for (i in 0 until menu.size()) {
            if (menu.getItem(i).itemId == selectedItemId) return i
        }
        return -1
    }

    /** Selects the item at index, as a tap would (the selection listener is told). */
    fun setCurrentItem(index: Int): BottomNavigationViewEx {
        selectedItemId = menu.getItem(index).itemId
        return this
    }
}
