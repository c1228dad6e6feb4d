/*
 * Fragment navigator that hides the top page and adds the new one on navigate, and removes the top
 * and shows the one below on popBackStack, so lower pages keep their views and state. The tags
 * deque mirrors the stack, names each fragment in the FragmentManager and survives through the
 * navigator's saved state. The page shown is also made the primary navigation fragment.
 */
package me.hgj.jetpackmvvm.navigation

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import java.util.ArrayDeque

/**
 * 用 hide/show 代替 replace 的 FragmentNavigator，自己维护页面 tag 的返回栈
 */
@Navigator.Name("fragment")
class KeepStateNavigator(
    private val context: Context,
    private val manager: FragmentManager,
    private val containerId: Int
) : FragmentNavigator(context, manager, containerId) {

    //栈中每个页面的 tag，栈顶在末尾
    private val tags = ArrayDeque<String>()

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        // A commit after the state is saved would throw, so navigation is refused; null tells
        // NavController nothing was added.
        if (manager.isStateSaved) return null
        val fragment = manager.fragmentFactory.instantiate(context.classLoader, destination.className)
        fragment.arguments = args
        // The suffix is the page's position in the stack: destination 7 pushed onto two pages gets
        // tag 7-2, so the same destination pushed twice gets distinct tags.
        val tag = "${destination.id}-${tags.size}"
        val transaction = manager.beginTransaction()
        // NavOptions uses -1 for an unset animation; maxOf turns it into 0, which means no
        // animation.
        navOptions?.let {
            transaction.setCustomAnimations(
                maxOf(it.enterAnim, 0), maxOf(it.exitAnim, 0),
                maxOf(it.popEnterAnim, 0), maxOf(it.popExitAnim, 0)
            )
        }
        tags.peekLast()?.let { current -> manager.findFragmentByTag(current)?.let { transaction.hide(it) } }
        transaction.add(containerId, fragment, tag)
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.setReorderingAllowed(true)
        transaction.commit()
        tags.addLast(tag)
        return destination
    }

    override fun popBackStack(): Boolean {
        if (tags.isEmpty() || manager.isStateSaved) return false
        val transaction = manager.beginTransaction()
        // The top fragment is removed, not hidden, so it is destroyed, while the page below
        // reappears with its kept view.
        manager.findFragmentByTag(tags.removeLast())?.let { transaction.remove(it) }
        tags.peekLast()?.let { previous ->
            manager.findFragmentByTag(previous)?.let {
                transaction.show(it)
                transaction.setPrimaryNavigationFragment(it)
            }
        }
        transaction.setReorderingAllowed(true)
        transaction.commit()
        return true
    }

    /**
     * Saved with the navigator state so the deque still names the fragments the FragmentManager
     * restores.
     */
    override fun onSaveState(): Bundle {
        return Bundle().apply { putStringArrayList(KEY_TAGS, ArrayList(tags)) }
    }

    override fun onRestoreState(savedState: Bundle) {
        savedState.getStringArrayList(KEY_TAGS)?.let {
            tags.clear()
            tags.addAll(it)
        }
    }

    private companion object {
        const val KEY_TAGS = "keepStateNavigator:tags"
    }
}
