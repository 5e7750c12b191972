/*
 * Callbacks an action uses to report finishing, finishing with a message, or cancelling.
 */
package com.synerio.wohenhao.listener;

/**
 * Action接口
 *
 */
public interface ActionListener {

    /**
     * action完成的回调接口
     */
    void onDone();

    void onDoneWithMessage(String message);
    /**
     * action取消操作的回调接口
     */
    void onCancel();
}
