/*
 * Receiver for card verification, passing on the billRef that setting the pay password needs.
 */
package com.easemob.redpacketsdk.callback;

/**
 * 银行卡验证绑定的结果：billRef 为已验证的单号，设置支付密码时带上
 */
public interface CaptchaVerifyCallback {

    void toSetPayPwd(String billRef);

    void onError(String code, String msg);
}
