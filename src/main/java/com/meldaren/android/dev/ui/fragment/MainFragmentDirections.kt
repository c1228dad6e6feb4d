/*
 * Builds the navigation requests that leave the main screen, each pairing an action id from R.id
 * with a Bundle of arguments. Actions that take arguments are private data classes that write
 * their fields into a fresh Bundle whenever getArguments is called. Actions without arguments use
 * ActionOnlyNavDirections. The constructor and the argument classes are private, so callers can
 * only get these objects through the companion factory functions. The actionTo... functions hand
 * off to MainNavationDirections, which decides their action ids and arguments.
 */
package com.meldaren.android.dev.ui.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.meldaren.android.MainNavationDirections
import com.meldaren.android.R
import com.meldaren.android.dev.data.model.bean.PayResultEntity

/**
 * The private constructor keeps this class from ever being instantiated; it serves only as a
 * namespace for its companion and nested classes.
 */
class MainFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same flag are equal and hash alike, so equal requests
   * compare by value rather than by identity.
   */
  private data class ActionMainFragmentToRealNameFragment(
    val isGiveEncourage: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_realNameFragment

    /**
     * Every call builds a new Bundle, so changing one result never affects a later one. The
     * default false is still written, so the key is always present.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isGiveEncourage", this.isGiveEncourage)
        return result
      }
  }

  /**
   * teacherType has no default, so every caller must supply it, while isFromSetting falls back to
   * true.
   */
  private data class ActionMainFragmentToControlTeacherFragment(
    val teacherType: Int,
    val isFromSetting: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_controlTeacherFragment

    /**
     * Both values are always stored, so a caller that omits isFromSetting still produces a Bundle
     * with isFromSetting=true, next to whatever teacherType was given.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("teacherType", this.teacherType)
        result.putBoolean("isFromSetting", this.isFromSetting)
        return result
      }
  }

  /**
   * Both parameters have defaults. For example, actionMainFragmentToMyTreeFragment(tab = 2) yields
   * isFromShop=false and tab=2.
   */
  private data class ActionMainFragmentToMyTreeFragment(
    val isFromShop: Boolean = false,
    val tab: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_myTreeFragment

    /**
     * The Bundle keys are the exact strings given here, and Bundle lookups are case-sensitive, so
     * a reader must use "isFromShop" and "tab" verbatim.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromShop", this.isFromShop)
        result.putInt("tab", this.tab)
        return result
      }
  }

  /**
   * A single optional flag that defaults to false when the factory is called without arguments.
   */
  private data class ActionMainFragmentToTreeShopFragment(
    val isFromTreeCenter: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_treeShopFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromTreeCenter", this.isFromTreeCenter)
        return result
      }
  }

  /**
   * Both ids are required Longs with no defaults, and they are stored with putLong, so a reader
   * must fetch them as Long and not as Int.
   */
  private data class ActionMainFragmentToAudioPlayFragment(
    val collectId: Long,
    val childId: Long
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_audioPlayFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("collectId", this.collectId)
        result.putLong("childId", this.childId)
        return result
      }
  }

  /**
   * Both fields are required. childId is a Long and isPaid is a Boolean, written under the keys
   * "childId" and "isPaid".
   */
  private data class ActionMainFragmentToVideoPlaylistFragment(
    val childId: Long,
    val isPaid: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_videoPlaylistFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putLong("childId", this.childId)
        result.putBoolean("isPaid", this.isPaid)
        return result
      }
  }

  /**
   * videoPath is a non-null String, so the stored value is never null, although it may be empty.
   */
  private data class ActionMainFragmentToVideoUpdateFragment(
    val videoPath: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_videoUpdateFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("videoPath", this.videoPath)
        return result
      }
  }

  /**
   * This has the same field and key as the video-update request, but getActionId returns a
   * different action, so the same string is sent to a different destination.
   */
  private data class ActionMainFragmentToPhoneInviteInputFragment(
    val videoPath: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_mainFragment_to_phoneInviteInputFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("videoPath", this.videoPath)
        return result
      }
  }

  /**
   * These factory functions are the public surface. Each one returns NavDirections, so callers
   * never see the private classes.
   */
  companion object {
    /**
     * This group uses R.id names spelled "mainfragment". In generated R classes these are separate
     * identifiers from the "mainFragment" ones, so the exact spelling matters.
     */
    fun actionMainfragmentToMyMBFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainfragment_to_myMBFragment)

    fun actionMainfragmentToActivationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainfragment_to_activationFragment)

    fun actionMainfragmentToInviteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainfragment_to_inviteFragment)

    fun actionMainfragmentToPayTeacherFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainfragment_to_payTeacherFragment)

    fun actionMainfragmentToSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainfragment_to_settingFragment)

    fun actionMainFragmentToStudentListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_studentListFragment)

    fun actionMainFragmentToMessageCenterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_messageCenterFragment)

    fun actionMainFragmentToFeedBackFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_feedBackFragment)

    /**
     * This is a no-argument action with its own id, action_mainFragment_to_toRealNameFragment. It
     * is not the same as the argument-carrying realName action below.
     */
    fun actionMainFragmentToToRealNameFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_toRealNameFragment)

    fun actionMainFragmentToWisdomCollectFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_wisdomCollectFragment)

    /**
     * Calling this without an argument sends isGiveEncourage=false inside the Bundle.
     */
    fun actionMainFragmentToRealNameFragment(isGiveEncourage: Boolean = false): NavDirections =
        ActionMainFragmentToRealNameFragment(isGiveEncourage)

    fun actionMainFragmentToMyCourseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_myCourseFragment)

    fun actionMainFragmentToPlayHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_playHistoryFragment)

    fun actionMainFragmentToHasBuyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_hasBuyFragment)

    fun actionMainFragmentToCollectListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_collectListFragment)

    fun actionMainFragmentToPersonFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_personFragment)

    fun actionMainFragmentToGiftShopFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_giftShopFragment)

    /**
     * teacherType is required, and isFromSetting defaults to true, matching the data class
     * default.
     */
    fun actionMainFragmentToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean =
        true): NavDirections =
        ActionMainFragmentToControlTeacherFragment(teacherType, isFromSetting)

    fun actionMainFragmentToMyEncourageFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_myEncourageFragment)

    fun actionMainFragmentToMyNewBalanceFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_myNewBalanceFragment)

    /**
     * The defaults repeat the data class defaults. With no arguments, the result carries
     * isFromShop=false and tab=0.
     */
    fun actionMainFragmentToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections
        = ActionMainFragmentToMyTreeFragment(isFromShop, tab)

    fun actionMainFragmentToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        ActionMainFragmentToTreeShopFragment(isFromTreeCenter)

    fun actionMainFragmentToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        ActionMainFragmentToAudioPlayFragment(collectId, childId)

    fun actionMainFragmentToCourseCategoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_courseCategoryFragment)

    fun actionMainFragmentToLevelRuleFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_levelRuleFragment)

    fun actionMainFragmentToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
        ActionMainFragmentToVideoPlaylistFragment(childId, isPaid)

    fun actionMainFragmentToVideoUpdateFragment(videoPath: String): NavDirections =
        ActionMainFragmentToVideoUpdateFragment(videoPath)

    fun actionMainFragmentToStudyAnalyseFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_studyAnalyseFragment)

    fun actionMainFragmentToPhoneInviteInputFragment(videoPath: String): NavDirections =
        ActionMainFragmentToPhoneInviteInputFragment(videoPath)

    fun actionMainFragmentToQuickInviteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_quickInviteFragment)

    fun actionMainFragmentToQuickInviteMainFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_quickInviteMainFragment)

    /**
     * hasTitle defaults to true here and is always passed on explicitly, so any default declared
     * in MainNavationDirections never takes effect through this path.
     */
    fun actionToWebFragment(
        title: String,
        url: String,
        hasTitle: Boolean = true
    ): NavDirections =
        MainNavationDirections.actionToWebFragment(title, url, hasTitle)

    fun actionToWebAgentFragment(title: String, url: String): NavDirections =
        MainNavationDirections.actionToWebAgentFragment(title, url)

    /**
     * From this function down, each one only forwards its arguments unchanged to
     * MainNavationDirections and uses the action ids defined there.
     */
    fun actionToLoginFragment(): NavDirections =
        MainNavationDirections.actionToLoginFragment()

    fun actionToMainFragment(): NavDirections =
        MainNavationDirections.actionToMainFragment()

    /**
     * The PayResultEntity object is passed straight through. How it is put into a Bundle is
     * decided by MainNavationDirections.
     */
    fun actionToPayResultFragment(payResult: PayResultEntity): NavDirections =
        MainNavationDirections.actionToPayResultFragment(payResult)

    fun actionToReportFragment(): NavDirections =
        MainNavationDirections.actionToReportFragment()

    /**
     * This takes the same parameters as actionMainFragmentToControlTeacherFragment, but the
     * request comes from MainNavationDirections instead of using
     * R.id.action_mainFragment_to_controlTeacherFragment.
     */
    fun actionToControlTeacherFragment(teacherType: Int, isFromSetting: Boolean = true):
        NavDirections = MainNavationDirections.actionToControlTeacherFragment(teacherType,
            isFromSetting)

    fun actionToImageShowFragment(imageUrl: String): NavDirections =
        MainNavationDirections.actionToImageShowFragment(imageUrl)

    /**
     * This mirrors actionMainFragmentToMyTreeFragment, with the same defaults of false and 0, but
     * the action is resolved through MainNavationDirections.
     */
    fun actionToMyTreeFragment(isFromShop: Boolean = false, tab: Int = 0): NavDirections =
        MainNavationDirections.actionToMyTreeFragment(isFromShop, tab)

    /**
     * This mirrors actionMainFragmentToTreeShopFragment; isFromTreeCenter again defaults to false.
     */
    fun actionToTreeShopFragment(isFromTreeCenter: Boolean = false): NavDirections =
        MainNavationDirections.actionToTreeShopFragment(isFromTreeCenter)

    fun actionToMyMBFragment(): NavDirections =
        MainNavationDirections.actionToMyMBFragment()

    /**
     * Both ids are required and are forwarded in the same order: collectId first, then childId.
     */
    fun actionToAudioPlayFragment(collectId: Long, childId: Long): NavDirections =
        MainNavationDirections.actionToAudioPlayFragment(collectId, childId)

    /**
     * This is the MainNavationDirections counterpart of actionMainFragmentToVideoPlaylistFragment;
     * both arguments are required.
     */
    fun actionToVideoPlaylistFragment(childId: Long, isPaid: Boolean): NavDirections =
        MainNavationDirections.actionToVideoPlaylistFragment(childId, isPaid)

    fun actionToMyNewBalanceFragment(): NavDirections =
        MainNavationDirections.actionToMyNewBalanceFragment()

    fun actionToLevelRuleFragment(): NavDirections =
        MainNavationDirections.actionToLevelRuleFragment()

    /**
     * This is the MainNavationDirections counterpart of
     * actionMainFragmentToQuickInviteMainFragment. It takes no arguments and only forwards the
     * call.
     */
    fun actionToQuickInviteMainFragment(): NavDirections =
        MainNavationDirections.actionToQuickInviteMainFragment()
  }
}
