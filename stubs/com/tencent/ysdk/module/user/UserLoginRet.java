// Stand-in for YSDK sign-in (com.tencent.ysdk): a login answer; flag 0 is success.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    public int flag;
    private final String accessToken;
    private final String payToken;
    private final int loginType;

    public UserLoginRet(int flag, String accessToken, String payToken, int loginType) {
        this.flag = flag;
        this.accessToken = accessToken;
        this.payToken = payToken;
        this.loginType = loginType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getPayToken() {
        return payToken;
    }

    public int getLoginType() {
        return loginType;
    }
}
