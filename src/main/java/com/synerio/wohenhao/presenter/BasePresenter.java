/*
 * Stores a model and a view and derives a Context from the view: a Fragment view gives its host
 * Activity, any other view is cast to Activity.
 */
package com.synerio.wohenhao.presenter;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.synerio.wohenhao.listener.ActionListener;

public class BasePresenter<M, V extends ActionListener> {

    protected M model;
    protected V view;
    protected Context context;

    public BasePresenter(M model, V view) {
        this.model = model;
        this.view = view;
        initContext();
    }

    private void initContext() {
        if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        } else {
            // A view that is neither a Fragment nor an Activity throws ClassCastException here,
            // during construction.
            context = (Activity) view;
        }
    }
}
