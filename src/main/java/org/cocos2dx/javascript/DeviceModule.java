/*
 * Holds a WeChat result enum, whose ordinals are the status codes passed to the script, and two
 * shared logo image views.
 */
package org.cocos2dx.javascript;

import android.widget.ImageView;

public class DeviceModule {
    // 微信回调状态，ordinal 即传给脚本的状态码
    public enum CONST_WX_RESP_CODE {
        SUCCESS, USER_CANCEL, UNSUPPORT, OTHER_ERR
    }

    public static ImageView logoImageView;
    public static ImageView logoImageBgView;
}
