package com.synerio.wohenhao.listener;

/**
 * Single abstract method, so a lambda can implement it.
 */
public interface OnIndexSelectedListener {
    /**
     * 选中索引
     *
     * @param index 索引
     */
    void onIndexSelected(int index);
}
