/*
 * Abstract RecyclerView adapter that also implements View.OnClickListener, adding no members.
 */
package com.synerio.wohenhao.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseListenerAdapter<T> extends RecyclerView.Adapter implements View.OnClickListener {
}
