/*
 * Groups the enums whose ordinals the code turns into numbers for the script side.
 */
package com.solvotix.bwyangcun.constants;

public class Constants {
    // 广告渠道，ordinal 即传给脚本的渠道号
    public enum AD_CHANNEL_TYPE {
        GRO_MORE, PANGOLIN, UNION_QQ
    }

    // 广告结果
    public enum AD_RES_STATUS {
        Success, Failed
    }

    // 应用模式
    public enum APP_MODE {
        TEST, RELEASE
    }
}
