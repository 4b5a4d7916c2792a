package com.ixdevex.uplive.net;

import com.google.protobuf.InvalidProtocolBufferException;

/**
 * 只负责返回结果的回调
 *
 * @param <T> 外层
 */
public class ResponseCallbacks<T> {

    /** Receives the result when this class itself is handed in as the callback. */
    public void onResponse(T response) {
    }

    /**
     * 处理回调结果，在pb解析成功后回调，这里可以解析出pb的data部分
     */
    public interface ResultParser<T> {
        /**
         * Receives the already parsed outer Result; its return value is passed to onData, and an
         * exception it throws goes to onError instead.
         */
        Object parseResult(T resultEntry) throws InvalidProtocolBufferException;
    }

    /**
     * 网络异常
     */
    public interface ErrorCallback {
        /**
         * 处理回调结果，errorMsg为异常
         */
        void onError(Object errorMsg);
    }

    /**
     * 用于回调返回的data
     */
    public interface DataCallback<T> {
        /**
         * 处理回调结果
         *
         * @param data 解析后的返回数据
         */
        void onData(T data);
    }

    /**
     * 网络返回处理结果监听器
     *
     * @param <T> 返回目标类型
     */
    public interface ResultListener<T> {
        void onResult(T data);

        /**
         * 成功的回调
         */
        void onSuccess(T data);

        /**
         * 失败的回调
         */
        void onError(Object error);
    }

    /**
     * Receives the parsed response.
     */
    public interface Listener<T> {
        void onResponse(T response);
    }

    /**
     * An ErrorCallback under the name the group and mall APIs use.
     */
    public interface ErrorListener extends ErrorCallback {
    }

    /**
     * Takes the error slot of a request and dispatches the failure to the caller's listener.
     */
    public interface DispatchCallback extends ErrorCallback {
    }
}
