/*
 * Subclass of JPush's JCommonService that adds nothing to the inherited behavior.
 */
package com.meldaren.android.dev.function.push;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
