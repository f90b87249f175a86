/*
 * Callback with a typed Success result and an Exception message.
 */
package com.peldetra.manager;

/**
 * AsyncTask回调接口
 */
public interface AsyncTaskCallBack<T> {
    void Success(T result);

    void Exception(String msg);
}
