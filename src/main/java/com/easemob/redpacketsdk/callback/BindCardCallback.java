/*
 * Receiver for the first card-binding step, carrying the billRef that the SMS verification needs.
 */
package com.easemob.redpacketsdk.callback;

/**
 * 绑定银行卡的结果：服务器已发出短信验证码，billRef 为这次验证的单号
 */
public interface BindCardCallback {

    void toPhoneCaptcha(String billRef);

    void startCountdown(String billRef);

    void onError(String code, String msg);
}
