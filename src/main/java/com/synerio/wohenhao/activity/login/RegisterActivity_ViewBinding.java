/*
 * Binds the registration screen's views into RegisterActivity by id and expected type. The left
 * title view is wired to back and the next view to registerNext through debouncing listeners.
 * Those two clickable views are also kept here so unbind can remove their listeners; unbind clears
 * every field and fails if it is called a second time.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Held only so unbind can detach their listeners.
     */
    private View viewRegisterNext;
    private View viewTxtTitleLeft;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Searches the window's decor view, so the layout must already be set or the required
        // lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        target.mTxtTitleRight = Utils.findRequiredViewAsType(source, R.id.txt_title_right, "field 'mTxtTitleRight'", TextView.class);
        // Fetched untyped first because the same view both fills mTxtTitleLeft and receives the
        // click listener.
        view = Utils.findRequiredView(source, R.id.txt_title_left, "field 'mTxtTitleLeft' and method 'back'");
        target.mTxtTitleLeft = Utils.castView(view, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
        viewTxtTitleLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.mEdtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.edt_register_phone, "field 'mEdtRegisterPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.register_next, "field 'mRegisterNext' and method 'registerNext'");
        target.mRegisterNext = Utils.castView(view, R.id.register_next, "field 'mRegisterNext'", TextView.class);
        viewRegisterNext = view;
        // Debouncing ignores a click that arrives while a previous one is being handled, so a
        // double tap triggers one SMS request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.registerNext();
            }
        });
        target.mActivityRegister = Utils.findRequiredViewAsType(source, R.id.activity_register, "field 'mActivityRegister'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // target is nulled before any cleanup, so a second call throws instead of running the
        // cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTxtTitleRight = null;
        target.mTxtTitleLeft = null;
        target.mEdtRegisterPhone = null;
        target.mRegisterNext = null;
        target.mActivityRegister = null;

        viewTxtTitleLeft.setOnClickListener(null);
        viewTxtTitleLeft = null;
        viewRegisterNext.setOnClickListener(null);
        viewRegisterNext = null;
    }
}
