/*
 * Lets a signed-in user attach a phone number to the account. One click asks the server to send an
 * SMS code to the typed number, and another sends the uid, number, password and code. On success
 * the stored user record gets the new phone, the server reply is posted on EventBus and the screen
 * closes. Both requests are queued through getApi(), and their outcomes arrive later in callbacks
 * that report to the user with toasts.
 */
package com.synerio.wohenhao.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.util.ToastUtil;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.util.VerifyCodeTimer;
import com.synerio.wohenhao.model.BaseBean;
import com.synerio.wohenhao.model.UserResult;
import com.synerio.wohenhao.model.VerifyBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 绑定手机号.
 */
public class BandPhoneActivity extends BaseActivity {

  @BindView(R.id.txt_title_left) TextView mTxtTitleLeft;
  @BindView(R.id.txt_title) TextView mTxtTitle;
  @BindView(R.id.txt_title_right) TextView mTxtTitleRight;
  @BindView(R.id.register_phone_bind) EditText mRegisterPhone;
  @BindView(R.id.verify_phone_bind) EditText mVerifyPhoneBind;
  @BindView(R.id.get_verify_bind) TextView getVerifyBind;
  @BindView(R.id.register_password_bind) EditText mRegisterPassword;
  @BindView(R.id.btn_register_bind) TextView mBtnRegister;
  @BindView(R.id.btn_title_left) ImageButton mBtnTitleLeft;

  private Intent intent;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    bindBackButton(mBtnTitleLeft, this);
    initData();
  }

  @Override public int resolveLayout(int layoutResId) {
    return R.layout.activity_band_phone;
  }

  @Override public void initData() {
    intent = getIntent();
    mTxtTitle.setText("绑定手机号");
  }

  // 获取手机验证码
  @OnClick(R.id.get_verify_bind) public void getVerifyBind() {
    String phone = mRegisterPhone.getText().toString().trim();
    // The text is trimmed first, so a field holding only spaces is treated as empty here.
    if (TextUtils.isEmpty(phone)) {
      ToastUtil.showToast(this, "请输入手机号");
    } else {
      // Long.parseLong accepts only digits with an optional leading sign. Any other input is
      // rejected with a message, and leading zeros are lost: "0123" becomes 123.
      long phoneNum;
      try {
        phoneNum = Long.parseLong(phone);
      } catch (NumberFormatException e) {
        ToastUtil.showToast(this, "请输入正确的手机号");
        return;
      }
      // enqueue returns at once; the result comes back later in the callback below.
      getApi().regSendSms(phoneNum).enqueue(new Callback<BaseBean<VerifyBean>>() {
        @Override public void onResponse(Call<BaseBean<VerifyBean>> call, Response<BaseBean<VerifyBean>> response) {
          BaseBean<VerifyBean> bean = response.body();
          // A null body, which Retrofit gives for replies outside the 2xx range, shows no message
          // at all.
          if (bean != null) {
            if (bean.isSuccess()) {
              ToastUtil.showToast(BandPhoneActivity.this, "发送成功！");
              // Starts a countdown of 60 * 1000 ms, ticking once every 1000 ms, on the get-code
              // view.
              new VerifyCodeTimer(BandPhoneActivity.this, 60 * 1000L, 1000L,
                getVerifyBind).start();
            } else {
              // getInfo carries the server's reason text, and it is shown as is.
              ToastUtil.showToast(BandPhoneActivity.this, bean.getInfo());
            }
          }

        }

        @Override public void onFailure(Call<BaseBean<VerifyBean>> call, Throwable t) {
          ToastUtil.showToast(BandPhoneActivity.this, "发送失败！");
        }
      });
    }
  }

  @OnClick(R.id.btn_register_bind) public void userRegister() {
    String phone = mRegisterPhone.getText().toString().trim();
    String pass = mRegisterPassword.getText().toString().trim();
    String verify = mVerifyPhoneBind.getText().toString().trim();
    // All three fields must be non-empty after trimming before anything is parsed.
    if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pass) || TextUtils.isEmpty(verify)) {
      ToastUtil.showToast(this, "信息不能为空");
    } else {
      // The verification code is sent as an int, so leading zeros are dropped ("0123" goes out as
      // 123). Non-digit input is rejected with a message before any request.
      long phoneNum;
      int verifyNum;
      try {
        phoneNum = Long.parseLong(phone);
        verifyNum = Integer.parseInt(verify);
      } catch (NumberFormatException e) {
        ToastUtil.showToast(this, "请输入正确的手机号和验证码");
        return;
      }
      // The account is taken from the uid in UserSession; the password goes out as typed, only
      // trimmed.
      getApi().bindPhone(UserSession.getUidAsInt(this), phoneNum, pass, verifyNum)
        .enqueue(new Callback<BaseBean>() {
          @Override public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
            BaseBean bean = response.body();
            if (bean != null) {
              if (bean.isSuccess()) {
                ToastUtil.showToast(BandPhoneActivity.this, "手机号绑定成功");
                UserResult userResult = UserSession.getUserResult(BandPhoneActivity.this);
                // This saves the trimmed text rather than phoneNum, so any leading zeros stay in
                // the saved record.
                userResult.setPhone(phone);
                UserSession.saveUserResult(BandPhoneActivity.this, userResult);

                // 绑定成功后发布结果事件
                EventBus.getDefault().post(bean);
                // The screen closes only after the session is saved and the event posted, so a
                // subscriber that reads UserSession already sees the new phone.
                finish();
              } else {
                ToastUtil.showToast(BandPhoneActivity.this, bean.getInfo());
              }
            }
          }

          // A request failure shows a message and leaves this screen open.
          @Override public void onFailure(Call<BaseBean> call, Throwable t) {
            ToastUtil.showToast(BandPhoneActivity.this, "绑定失败！");
          }
        });
    }
  }
}
