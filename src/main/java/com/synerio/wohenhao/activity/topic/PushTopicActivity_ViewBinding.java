/*
 * Connects PushTopicActivity's annotated fields to views found by id under a source view, and
 * wires three click targets to cancle, pushTopic and chooseSubject. Every lookup is required, so
 * binding must happen after the layout is set. unbind reverses this: it clears the fields and
 * click listeners and throws if called a second time.
 */
package com.synerio.wohenhao.activity.topic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.ybq.android.spinkit.SpinKitView;
import com.ihidea.multilinechooselib.MultiLineChooseLayout;
import com.synerio.wohenhao.R;

public class PushTopicActivity_ViewBinding implements Unbinder {
    private PushTopicActivity target;

    /**
     * Clicked views are kept so unbind can remove their listeners.
     */
    private View view2131689719;
    private View view2131690058;
    private View view2131690055;

    @UiThread
    public PushTopicActivity_ViewBinding(PushTopicActivity target) {
        // Without an explicit source, views are searched from the window's decor view, which
        // covers the whole content tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PushTopicActivity_ViewBinding(final PushTopicActivity target, View source) {
        this.target = target;

        View view;
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_push, "field 'rootView'", LinearLayout.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // One view fills the field and also receives the click handler; the quoted text names both
        // in the error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.txt_title_left, "field 'mTxtTitleLeft' and method 'cancle'");
        target.mTxtTitleLeft = Utils.castView(view, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
        view2131690055 = view;
        // The debouncing listener ignores a click that follows another too quickly, then forwards
        // to cancle.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancle();
            }
        });
        view = Utils.findRequiredView(source, R.id.txt_title_right, "field 'mTxtTitleRight' and method 'pushTopic'");
        target.mTxtTitleRight = Utils.castView(view, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
        view2131690058 = view;
        // Forwards to pushTopic; debouncing here works alongside pushTopic disabling the button
        // during a send.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pushTopic();
            }
        });
        target.mPushImg = Utils.findRequiredViewAsType(source, R.id.push_img, "field 'mPushImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_choose_subject, "field 'mBtnChooseSubject' and method 'chooseSubject'");
        target.mBtnChooseSubject = Utils.castView(view, R.id.btn_choose_subject, "field 'mBtnChooseSubject'", RelativeLayout.class);
        view2131689719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseSubject();
            }
        });
        target.mEdtTopicTitle = Utils.findRequiredViewAsType(source, R.id.edt_topic_title, "field 'mEdtTopicTitle'", EditText.class);
        target.mEdtTopicContent = Utils.findRequiredViewAsType(source, R.id.edt_topic_content, "field 'mEdtTopicContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mTextSubject = Utils.findRequiredViewAsType(source, R.id.text_subject, "field 'mTextSubject'", TextView.class);
        target.mSpinKitView = Utils.findRequiredViewAsType(source, R.id.spin_kit, "field 'mSpinKitView'", SpinKitView.class);
        target.singleChoose = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'singleChoose'", MultiLineChooseLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PushTopicActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;
        target.mTxtTitle = null;
        target.mTxtTitleLeft = null;
        target.mTxtTitleRight = null;
        target.mPushImg = null;
        target.mBtnChooseSubject = null;
        target.mEdtTopicTitle = null;
        target.mEdtTopicContent = null;
        target.mRecyclerView = null;
        target.mTextSubject = null;
        target.mSpinKitView = null;
        target.singleChoose = null;

        // Removing the listeners drops their references to the activity.
        view2131690055.setOnClickListener(null);
        view2131690055 = null;
        view2131690058.setOnClickListener(null);
        view2131690058 = null;
        view2131689719.setOnClickListener(null);
        view2131689719 = null;
    }
}
