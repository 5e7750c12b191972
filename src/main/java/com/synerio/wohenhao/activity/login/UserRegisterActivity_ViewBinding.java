/*
 * Binds the user-registration screen's views into UserRegisterActivity by id and expected type,
 * including the nickname row that the activity hides in recovery mode. Only the register button is
 * wired, to userRegister, through a debouncing listener. That button is also kept here so unbind
 * can detach its listener; unbind nulls every bound field and throws if called twice.
 */
package com.synerio.wohenhao.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class UserRegisterActivity_ViewBinding implements Unbinder {
    private UserRegisterActivity target;

    /**
     * The one clickable view, held only so unbind can clear its listener.
     */
    private View viewBtnRegister;

    @UiThread
    public UserRegisterActivity_ViewBinding(UserRegisterActivity target) {
        // Searches the window's decor view, so the layout must be set first or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserRegisterActivity_ViewBinding(final UserRegisterActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
        target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
        target.mRegisterUsername = Utils.findRequiredViewAsType(source, R.id.register_username, "field 'mRegisterUsername'", EditText.class);
        target.mRegisterPassword = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'mRegisterPassword'", EditText.class);
        // Fetched untyped so the same reference both fills mBtnRegister and receives the listener.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'mBtnRegister' and method 'userRegister'");
        target.mBtnRegister = Utils.castView(view, R.id.btn_register, "field 'mBtnRegister'", TextView.class);
        viewBtnRegister = view;
        // A quick double tap runs userRegister once rather than sending two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.userRegister();
            }
        });
        target.mActivityUserRegister = Utils.findRequiredViewAsType(source, R.id.activity_user_register, "field 'mActivityUserRegister'", LinearLayout.class);
        // Bound even though recovery mode hides it, so the layout must always contain this id.
        target.mLlNikeName = Utils.findRequiredViewAsType(source, R.id.ll_nikeName, "field 'mLlNikeName'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserRegisterActivity target = this.target;
        // A nulled target marks the binding as cleared, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTxtTitleLeft = null;
        target.mTxtTitleRight = null;
        target.mRegisterUsername = null;
        target.mRegisterPassword = null;
        target.mBtnRegister = null;
        target.mActivityUserRegister = null;
        target.mLlNikeName = null;

        viewBtnRegister.setOnClickListener(null);
        viewBtnRegister = null;
    }
}
