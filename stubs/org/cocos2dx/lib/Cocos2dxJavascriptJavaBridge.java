// Stand-in for the script engine's Java bridge (org.cocos2dx.lib): no engine runs, so the script text is logged.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static int evalString(String value) {
        Log.d("JsBridge", value);
        return 1;
    }
}
