/*
 * A generic result callback through which the models and presenters pass either a value or a
 * server error code with its message.
 */
package com.easemob.redpacketsdk;

/**
 * 红包SDK的异步结果回调：成功时返回数据，失败时返回错误码与错误信息
 */
public interface RPValueCallback<T> {

    void onSuccess(T value);

    void onError(String code, String msg);
}
