/*
 * Builds navigation requests for a set of app screens: each request pairs an action id from R.id
 * with a Bundle of arguments for the target screen. Private data classes hold the arguments for
 * actions that take any, and the companion's factory functions are the only way to create them, so
 * callers only ever see the NavDirections interface. Actions with no arguments use
 * ActionOnlyNavDirections instead of a custom class. Arguments are written into the Bundle only
 * when getArguments runs, under fixed string keys that the receiving screen must read with the
 * same names and types.
 */
package com.meldaren.android

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.dev.data.model.bean.PayResultEntity
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only serves as a namespace
 * for the companion factories below.
 */
class MainNavationDirections private constructor() {
  /**
   * As a data class, two requests with the same title, url and hasTitle are equal, and
   * getArguments builds a new Bundle on each call rather than caching one.
   */
  private data class ActionToWebFragment(
    public val title: String,
    public val url: String,
    public val hasTitle: Boolean = true
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_webFragment

    /**
     * Example: actionToWebFragment("A", "B") leaves hasTitle at its default, so the Bundle holds
     * title="A", url="B" and hasTitle=true.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        result.putBoolean("hasTitle", this.hasTitle)
        return result
      }
  }

  private data class ActionToWebAgentFragment(
    public val title: String,
    public val url: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_webAgentFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("url", this.url)
        return result
      }
  }

  private data class ActionToPayResultFragment(
    public val payResult: PayResultEntity
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_payResultFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is made on the declared class, not on the instance, so the same branch runs on
        // every call; Parcelable is tested first, so a type that implements both is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PayResultEntity::class.java)) {
          result.putParcelable("payResult", this.payResult as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PayResultEntity::class.java)) {
          result.putSerializable("payResult", this.payResult as Serializable)
        } else {
          // When the type is neither, the failure comes from getArguments, when navigation reads
          // the arguments, and not from actionToPayResultFragment, which only stores the object.
          throw UnsupportedOperationException(PayResultEntity::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * isFromSetting defaults to true here and in the factory, so callers that leave it out still
   * send an explicit true.
   */
  private data class ActionToControlTeacherFragment(
    public val teacherType: Int,
    public val isFromSetting: Boolean = true
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_controlTeacherFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("teacherType", this.teacherType)
        result.putBoolean("isFromSetting", this.isFromSetting)
        return result
      }
  }

  private data class ActionToImageShowFragment(
    public val imageUrl: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_imageShowFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("imageUrl", this.imageUrl)
        return result
      }
  }

  /**
   * With no arguments, actionToMyTreeFragment() gives a Bundle of isFromShop=false and tab=0, so
   * the target screen always finds both keys.
   */
  private data class ActionToMyTreeFragment(
    public val isFromShop: Boolean = false,
    public val tab: Int = 0
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_myTreeFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromShop", this.isFromShop)
        result.putInt("tab", this.tab)
        return result
      }
  }

  private data class ActionToTreeShopFragment(
    public val isFromTreeCenter: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_treeShopFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromTreeCenter", this.isFromTreeCenter)
        return result
      }
  }

  /**
   * Both ids are stored with putLong, so the receiving side has to read them as Long values;
   * reading them as Int will not return the stored values.
   */
  private data class ActionToAudioPlayFragment(
    public val collectId: Long,
    public val childId: Long
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_audioPlayFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("collectId", this.collectId)
        result.putLong("childId", this.childId)
        return result
      }
  }

  private data class ActionToVideoPlaylistFragment(
    public val childId: Long,
    public val isPaid: Boolean
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_to_videoPlaylistFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("childId", this.childId)
        result.putBoolean("isPaid", this.isPaid)
        return result
      }
  }

  /**
   * The factories mirror the constructors' defaults, so leaving out an optional argument at the
   * call site gives the same Bundle as passing the default explicitly.
   */
  public companion object {
    public fun actionToWebFragment(
      title: String,
      url: String,
      hasTitle: Boolean = true
    ): NavDirections = ActionToWebFragment(title, url, hasTitle)

    public fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        ActionToWebAgentFragment(title, url)

    /**
     * ActionOnlyNavDirections carries only the action id and returns an empty argument Bundle.
     */
    public fun actionToLoginFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_loginFragment)

    public fun actionToMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_mainFragment)

    /**
     * The PayResultEntity reference is held as given; it is only converted for the Bundle when
     * getArguments is called.
     */
    public fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        ActionToPayResultFragment(payResult)

    public fun actionToReportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_reportFragment)

    public fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = ActionToControlTeacherFragment(teacherType, isFromSetting)

    public fun actionToImageShowFragment(imageUrl: String): NavDirections =
        ActionToImageShowFragment(imageUrl)

    public fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        ActionToMyTreeFragment(isFromShop, tab)

    public fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        ActionToTreeShopFragment(isFromTreeCenter)

    public fun actionToMyMBFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_myMBFragment)

    /**
     * Both ids are required and have no defaults, unlike the Boolean and Int flags used by other
     * actions.
     */
    public fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        ActionToAudioPlayFragment(collectId, childId)

    public fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
        ActionToVideoPlaylistFragment(childId, isPaid)

    public fun actionToMyNewBalanceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_myNewBalanceFragment)

    public fun actionToLevelRuleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_levelRuleFragment)

    public fun actionToQuickInviteMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_to_quickInviteMainFragment)
  }
}
