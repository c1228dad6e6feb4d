// Stand-in for the JPush SDK (not served by the Maven registry here): only what this app calls.
// The push service does nothing: it cannot be bound and delivers no messages.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
