/*
 * Single-method callback that hands back a result as an untyped Object, which receivers must cast.
 */
package com.synerio.wohenhao.listener;

public interface ResultCallback {
    void onResult(Object object);
}
