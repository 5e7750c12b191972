/*
 * Edits one text value for a caller and returns it. initData reads the "title" and "content"
 * extras, pre-fills the field with the cursor at the end and labels the header buttons. It also
 * watches the text so the commit button is enabled only when the text is non-empty. The left
 * button finishes with no result data, while the right one calls submit. submit returns the
 * trimmed text under "content", together with the unchanged "title", using code EDIT_RESULT_CODE.
 */
package com.synerio.wohenhao.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.user.UserInfoActivity;

import rx.functions.Action1;
import rx.functions.Func1;

public class UserEditTextActivity extends BaseActivity {


    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.edit_feedback)
    EditText mEditFeedback;
    @BindView(R.id.activity_feed_back)
    LinearLayout mActivityFeedBack;

    /**
     * Result code sent with submitted text in place of RESULT_OK.
     */
    public static final int EDIT_RESULT_CODE = 503;

    private Intent intent;

    private String title;

    @Override
    public void initData() {

        intent = getIntent();
        title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        if (!TextUtils.isEmpty(content)) {
            mEditFeedback.setText(content);
            // Puts the cursor after the last character, for example at position 5 for a
            // five-character value.
            mEditFeedback.setSelection(content.length());
        }
        mTxtTitle.setText(title);
        showViews(mTxtTitleLeft, mTxtTitleRight);

        mTxtTitleLeft.setText(getString(R.string.cancel));
        mTxtTitleRight.setText(getString(R.string.commit));


        // 内容为空时禁用提交按钮
        RxTextView.textChanges(mEditFeedback).map(new Func1<CharSequence, String>() {
                    @Override
                    public String call(CharSequence charSequence) {
                        return charSequence.toString();
                    }
                }).subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (TextUtils.isEmpty(s)) {
                            mTxtTitleRight.setEnabled(false);
                            mTxtTitleRight.setTextColor(Color.parseColor("#919191"));
                        } else {
                            mTxtTitleRight.setEnabled(true);
                            mTxtTitleRight.setTextColor(Color.parseColor("#92cf48"));

                        }
                    }
                });

    }

    @Override
    public int resolveLayout(int layout) {
        return R.layout.activity_feed_back;
    }

    @OnClick({R.id.txt_title_left, R.id.txt_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_title_left:
                finish();
                break;
            case R.id.txt_title_right:
                submit();
                break;
        }
    }

    public void submit() {

        String content = mEditFeedback.getText().toString().trim();

        Intent intent = new Intent(this, UserInfoActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        setResult(EDIT_RESULT_CODE, intent);
        finish();

    }
}
