/*
 * Collects a phone number, asks the server to send a verification code for it, and on success
 * opens VerifyActivity carrying the code and the number. A "forget" extra on the launching intent
 * switches the screen into password-recovery mode. That mode changes the title, calls findsendsms
 * instead of regSendSms, and is passed on to the next screen. The activity adds itself to the
 * application's shared activity list on create and removes itself on destroy, so later screens can
 * finish the whole flow at once.
 */
package com.synerio.wohenhao.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.application.WhenhaoApplication;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.VerifyBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity {

    /**
     * Extra keys under which openVerify passes the code and the phone; other screens read them
     * through these constants.
     */
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_PHONE = "phone";

    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.edt_register_phone)
    EditText mEdtRegisterPhone;
    @BindView(R.id.register_next)
    TextView mRegisterNext;
    @BindView(R.id.activity_register)
    LinearLayout mActivityRegister;

    /**
     * Non-null means password-recovery mode; only its presence is tested, never its content.
     */
    private String mForget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WhenhaoApplication app = (WhenhaoApplication) getApplication();
        // Pairs with the removal in onDestroy so the shared list holds only live screens of this
        // kind.
        app.mActivityList.add(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        ((WhenhaoApplication) getApplication()).mActivityList.remove(this);
        super.onDestroy();
    }

    @Override
    public int resolveLayout(int layoutType) {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {
        mForget = getIntent().getStringExtra("forget");
        if (mForget != null) {
            mTxtTitle.setText(getString(R.string.forgetPassword));
        } else {
            mTxtTitle.setText(getString(R.string.register));
        }
        // The left title is the back control, since it is bound to back, and is labelled as login.
        mTxtTitleLeft.setVisibility(View.VISIBLE);
        mTxtTitleLeft.setText(getString(R.string.login));
        mTxtTitleRight.setVisibility(View.GONE);
    }

    @OnClick(R.id.txt_title_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.register_next)
    public void registerNext() {
        String trim = mEdtRegisterPhone.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            ToastUtil.showToast(this, "请输入手机号");
            return;
        } else {
            long phone;
            try {
                // Only digit strings within long range parse: "012345" becomes 12345 with the
                // leading zero dropped, while "123 45" or a number longer than 19 digits fails and
                // shows the error toast.
                phone = Long.parseLong(trim);
            } catch (NumberFormatException e) {
                ToastUtil.showToast(this, "请输入正确的手机号");
                return;
            }
            if (mForget != null) {
                // In recovery mode only a successful body gets a response; a null or unsuccessful
                // body shows nothing.
                getApi().findsendsms(phone).enqueue(new Callback<BaseBean<VerifyBean>>() {
                    @Override
                    public void onResponse(Call<BaseBean<VerifyBean>> call, Response<BaseBean<VerifyBean>> response) {
                        BaseBean<VerifyBean> body = response.body();
                        if (body != null && body.isSuccess()) {
                            ToastUtil.showToast(RegisterActivity.this,"发送成功！");
                            String code = body.getResult().getCode();
                            // trim is effectively final and captured by the callback, so parsing
                            // it again yields the same value as phone, boxed to Long for the
                            // extra.
                            openVerify(code, Long.valueOf(Long.parseLong(trim)));
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<VerifyBean>> call, Throwable t) {
                        ToastUtil.showToast(RegisterActivity.this,"发送失败！");
                    }
                });
            } else {
                getApi().regSendSms(phone).enqueue(new Callback<BaseBean<VerifyBean>>() {
                    @Override
                    public void onResponse(Call<BaseBean<VerifyBean>> call, Response<BaseBean<VerifyBean>> response) {
                        BaseBean<VerifyBean> body = response.body();
                        // Retrofit gives a null body for non-2xx statuses, so those count as a
                        // send failure here.
                        if (body == null) {
                            ToastUtil.showToast(RegisterActivity.this,"发送失败！");
                            return;
                        }
                        if (body.isSuccess()) {
                            String code = body.getResult().getCode();
                            openVerify(code, Long.valueOf(Long.parseLong(trim)));
                        } else {
                            if (body.getError() == 17) {
                                ToastUtil.showToast(RegisterActivity.this, body.getInfo());
                            } else {
                                ToastUtil.showToast(RegisterActivity.this, body.getInfo());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseBean<VerifyBean>> call, Throwable t) {
                        ToastUtil.showToast(RegisterActivity.this,"发送失败！");
                    }
                });
            }
        }
    }

    private void openVerify(String code, Long phone) {
        Intent intent = new Intent(this, VerifyActivity.class);
        // Passing the marker on keeps the next screen in the same mode.
        if (mForget != null) {
            intent.putExtra("forget", mForget);
        }
        intent.putExtra(EXTRA_CODE, code);
        intent.putExtra(EXTRA_PHONE, phone);
        startActivity(intent);
    }
}
