/*
 * Shows the user's consecutive sign-in count passed in by the caller and closes the screen two
 * seconds later. initData reads the total extra, writes it into mTextSignNum and then starts the
 * timer in delayFinish, whose completion callback calls finish.
 */
package com.synerio.wohenhao.activity.sign;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;

public class SignActivity extends BaseActivity {
    private double signBase = 8;
    private double signStep = 2;

    @BindView(R.id.rl)
    RelativeLayout mRl;
    @BindView(R.id.text_sign_num)
    TextView mTextSignNum;
    @BindView(R.id.activity_sign)
    RelativeLayout mActivitySign;
    private String signTotal;

    @Override
    public void initData() {
        // The extra is a string set by SignRankActivity; an empty string leaves only the
        // surrounding text.
        signTotal = getIntent().getStringExtra("total");
        mTextSignNum.setText("您已经连续签到" + signTotal + "天");
        delayFinish();
    }

    private void delayFinish() {
        // Observable.timer emits a single value after the delay and then completes, so onCompleted
        // finishes the activity once.
        Observable
                .timer(2, TimeUnit.SECONDS)
                .subscribe(new Observer() {
                    public void onCompleted() {
                        finish();
                    }

                    public void onError(Throwable e) {

                    }

                    public void onNext(Object o) {
                        onTick((Long) o);
                    }

                    public void onTick(Long l) {

                    }


                });
    }

    @Override
    public int resolveLayout(int layoutId) {
        return R.layout.activity_sign;
    }

    @Override
    public void finish() {
        super.finish();
    }
}
