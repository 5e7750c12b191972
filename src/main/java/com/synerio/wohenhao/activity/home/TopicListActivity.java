/*
 * Shows the topics of one category. It reads the id and name from the Intent, puts the name in the
 * title, hosts a TopicSingleFragment in the layout's frame and hands it the id as an argument
 * bundle.
 */
package com.synerio.wohenhao.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.fragment.TopicSingleFragment;

public class TopicListActivity extends BaseActivity {
    @BindView(R.id.btn_title_left) ImageButton mBtnTitleLeft;
    @BindView(R.id.txt_title) TextView mTxtTitle;
    @BindView(R.id.activity_classify_list) FrameLayout mActivityClassifyList;

    private TopicSingleFragment topicFragment;
    private FragmentManager fragmentManager;
    public String topicId, topicName;
    private Intent intent;

    @Override
    public void initData() {
        bindBackButton(mBtnTitleLeft, this);

        intent = getIntent();
        topicId = intent.getStringExtra("id");
        topicName = intent.getStringExtra("name");
        mTxtTitle.setText(topicName);

        fragmentManager = getSupportFragmentManager();
        showTopicFragment();

        // The arguments are set after commit(), which only schedules the transaction, so they are
        // in place before the fragment is created.
        Bundle bundle = new Bundle();
        bundle.putString("id", topicId);
        topicFragment.setArguments(bundle);
    }

    @Override
    public int resolveLayout(int mResourceRes) {
        return R.layout.activity_classify_list;
    }

    /**
     * The first call creates and adds the fragment. Later calls only show the existing one, so a
     * second fragment is never added.
     */
    public void showTopicFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null == topicFragment) {
            topicFragment = new TopicSingleFragment();
            transaction.add(R.id.activity_classify_list, topicFragment);
        } else {
            transaction.show(topicFragment);
        }
        transaction.commit();
    }

}
