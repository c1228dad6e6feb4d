/*
 * Receives JPush SDK callbacks and mostly just logs them through LogHelper. Two callbacks act on
 * their input. Opening a notification passes its notificationExtras string to JpushIntentHelper. A
 * command result with code 10000 yields a token and a platform number, which is turned into a
 * readable label for the log. Notification action buttons are told apart by an extra string, and
 * the remaining callbacks log or defer to the superclass. The only state kept is the constant log
 * tag.
 */
package com.meldaren.android.dev.function.push;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.meldaren.android.dev.util.GsonUtil;

import me.hgj.jetpackmvvm.util.LogHelper;

public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    //接收自定义消息
    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // Custom messages, which are not notifications, are only logged here and are not displayed
        // or routed.
        LogHelper.INSTANCE.debugInfo(TAG,"[onMessage] " + customMessage);
        String data = customMessage.extra;
    }

    //接收通知栏消息
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogHelper.INSTANCE.debugInfo(TAG,"[onNotifyMessageOpened]0 " + message);
        // The message is logged twice: once through its toString and once as JSON through
        // GsonUtil, so that every field shows up in the log.
        LogHelper.INSTANCE.debugInfo(TAG,"[onNotifyMessageOpened]1 " + GsonUtil.GsonString(message));
        //获取当前通知栏信息
        try {
            // Any Throwable from reading the extras or from navigating is caught and dropped, so a
            // bad payload makes the tap do nothing instead of ending the callback with an
            // exception.
            String notificationExtras = message.notificationExtras;
            JpushIntentHelper.INSTANCE.intentTo(context,notificationExtras);
        }catch (Throwable e){

        }
    }

    //点击通知栏事件
    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        LogHelper.INSTANCE.debugInfo(TAG,"[onMultiActionClicked] 用户点击了通知栏按钮");
        // The SDK puts a per-button action extra in the intent's extras under this key, and that
        // extra identifies which button was pressed.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同 Action 携带的 extra 字段来分配不同的动作。
        if (nActionExtra == null) {
            LogHelper.INSTANCE.debugInfo(TAG,"ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // Each known value only logs which button was pressed, and any other value ends up in the
        // last branch.
        if (nActionExtra.equals("my_extra1")) {
            LogHelper.INSTANCE.debugInfo(TAG,"[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            LogHelper.INSTANCE.debugInfo(TAG,"[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            LogHelper.INSTANCE.debugInfo(TAG,"[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            LogHelper.INSTANCE.debugInfo(TAG,"[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    //通知到达
    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        LogHelper.INSTANCE.debugInfo(TAG,"[onNotifyMessageArrived] " + message);
    }

    //通知删除
    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
        LogHelper.INSTANCE.debugInfo(TAG,"[onNotifyMessageDismiss] " + message);
    }

    //注册Registration ID
    @Override
    public void onRegister(Context context, String s) {
        LogHelper.INSTANCE.debugInfo(TAG,"[onRegister] " + s);
    }

    //TCP连接状态的回调。当与极光服务器连接断开时返回 false，当与极光服务器连接成功时返回 true。
    @Override
    public void onConnected(Context context, boolean b) {
        LogHelper.INSTANCE.debugInfo(TAG,"[onConnected] " + b);
    }

    //消息服务命令回调。当开发者调用命令接口方法时，JPush SDK 将通过此方法回调对应命令的执行结果
    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        LogHelper.INSTANCE.debugInfo(TAG,"[onCommandResult]token回调 " + cmdMessage);

        // Only command code 10000 that carries an extra bundle is handled. Any other command is
        // only logged by the line above.
        if(null != cmdMessage && 10000 == cmdMessage.cmd && null != cmdMessage.extra ){
            String registrationId = cmdMessage.extra.getString("token");
            int jPushPlatform = cmdMessage.extra.getInt("platform");
            // This fallback label stays when the platform number has no case, for example 7.
            String platformStr = "unkown";
            //1 小米，2：华为，3：魅族，4：OPPO，5：VIVO，6：ASUS，8：FCM
            switch(jPushPlatform){
                case 1:
                    platformStr = "小米";
                    break;
                case 2:
                    platformStr = "华为";
                    break;
                case 3:
                    platformStr = "魅族";
                    break;
                case 4:
                    platformStr = "OPPO";
                    break;
                case 5:
                    platformStr = "VIVO";
                    break;
                case 6:
                    platformStr = "ASUS";
                    break;
                case 8:
                    platformStr = "FCM";
                    break;
            }
            // The token is logged as the registration id, together with the platform label.
            LogHelper.INSTANCE.debugInfo(TAG,"获取到 " + platformStr + " 的token:" + registrationId);
        }
    }

    private void processCustomMessage(Context context, CustomMessage customMessage) {
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag, check-tag, alias and mobile-number results go to the superclass unchanged, with no
        // handling added here.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        // Logs after the superclass has handled the check, showing the switch state and the source
        // value as received.
        LogHelper.INSTANCE.debugInfo(TAG,"[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
}
