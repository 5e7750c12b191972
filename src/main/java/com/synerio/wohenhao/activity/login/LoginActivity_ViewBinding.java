/*
 * Looks up each login-screen view by id inside a root view, casts it to the expected widget type
 * and stores it in the matching field of the LoginActivity. Six of those views are then wired to
 * activity methods through debouncing click listeners. The views that carry listeners are also
 * kept in this object's own fields so unbind can detach them later. Binding happens once, in the
 * constructor. unbind reverses it by nulling both the activity's view fields and the held views,
 * and it may be called only once.
 */
package com.synerio.wohenhao.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private LoginActivity target;

    /**
     * Views that were given click listeners, held only so unbind can clear those listeners; each
     * is the same object stored in the matching activity field.
     */
    private View viewLoginGologin;
    private View viewBtnLoginCancel;
    private View viewTxtForgetPassword;
    private View viewLoginGoRegister;
    private View viewRlWeixin;
    private View viewRlQq;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be in place or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is fetched untyped first so the same reference can be
        // cast into the activity field and also given a listener.
        View view;
        // Throws if the id is not found or the view has another type; the quoted description names
        // the field in that error.
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
        target.mTxtTitleLeft = Utils.findRequiredViewAsType(source, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
        target.mLoginUsername = Utils.findRequiredViewAsType(source, R.id.login_username, "field 'mLoginUsername'", EditText.class);
        target.mLoginPassword = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mLoginPassword'", EditText.class);
        // For clickable views the description names both the field and the method, so a missing
        // view reports what depended on it.
        view = Utils.findRequiredView(source, R.id.login_gologin, "field 'mLoginGologin' and method 'login'");
        target.mLoginGologin = Utils.castView(view, R.id.login_gologin, "field 'mLoginGologin'", TextView.class);
        viewLoginGologin = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap runs login once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login();
            }
        });
        target.mActivityLogin = Utils.findRequiredViewAsType(source, R.id.activity_login, "field 'mActivityLogin'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.txt_forgetPassword, "field 'txtForgetPassword' and method 'setTxtForgetPassword'");
        target.txtForgetPassword = Utils.castView(view, R.id.txt_forgetPassword, "field 'txtForgetPassword'", TextView.class);
        viewTxtForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setTxtForgetPassword();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_cancel, "field 'mBtnLoginCancel' and method 'cancel'");
        target.mBtnLoginCancel = Utils.castView(view, R.id.btn_login_cancel, "field 'mBtnLoginCancel'", ImageButton.class);
        viewBtnLoginCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.login_goRegister, "field 'login_goRegister' and method 'getUserProfile'");
        target.login_goRegister = Utils.castView(view, R.id.login_goRegister, "field 'login_goRegister'", TextView.class);
        viewLoginGoRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getUserProfile();
            }
        });
        // The two social-login rows are cast to RelativeLayout rather than TextView; if the layout
        // changes their widget type, castView throws at bind time.
        view = Utils.findRequiredView(source, R.id.rl_weixin, "field 'mRlWeixin' and method 'loginWeChat'");
        target.mRlWeixin = Utils.castView(view, R.id.rl_weixin, "field 'mRlWeixin'", RelativeLayout.class);
        viewRlWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginWeChat();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qq, "field 'mRlQq' and method 'loginQq'");
        target.mRlQq = Utils.castView(view, R.id.rl_qq, "field 'mRlQq'", RelativeLayout.class);
        viewRlQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginQq();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target before the field resets means a second call throws here instead of
        // repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTxtTitleRight = null;
        target.mTxtTitleLeft = null;
        target.mLoginUsername = null;
        target.mLoginPassword = null;
        target.mLoginGologin = null;
        target.mActivityLogin = null;
        target.txtForgetPassword = null;
        target.mBtnLoginCancel = null;
        target.login_goRegister = null;
        target.mRlWeixin = null;
        target.mRlQq = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity, which each
        // one captured as the final target.
        viewLoginGologin.setOnClickListener(null);
        viewLoginGologin = null;
        viewTxtForgetPassword.setOnClickListener(null);
        viewTxtForgetPassword = null;
        viewBtnLoginCancel.setOnClickListener(null);
        viewBtnLoginCancel = null;
        viewLoginGoRegister.setOnClickListener(null);
        viewLoginGoRegister = null;
        viewRlWeixin.setOnClickListener(null);
        viewRlWeixin = null;
        viewRlQq.setOnClickListener(null);
        viewRlQq = null;
    }
}
