package com.synerio.wohenhao.listener;

/**
 * AlertView's item click callback under the app's name: the same type, onItemClick(Object, int).
 */
public interface OnItemClickListener extends com.bigkoo.alertview.OnItemClickListener {
}
