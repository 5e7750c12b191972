/*
 * Identity picker: initData fills a list view with four fixed identity labels, and tapping a row
 * returns that label to the caller under the "identity" extra with result code RESULT_IDENTITY,
 * then finishes. The title left and right views are bound but not used here.
 */
package com.synerio.wohenhao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.topic.PushTopicActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 身份选择
 */

public class IdentityActivity extends BaseActivity {


    @BindView(R.id.txt_title)
    TextView mTxtTitle; //标题

    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;

    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;

    @BindView(R.id.lv_subject)
    ListView mLvSubject; //身份listview
    private List<String> identities;
    /**
     * The result is returned with this custom code rather than RESULT_OK, so callers must compare
     * against it.
     */
    public static final int RESULT_IDENTITY = 501;

    @Override
    public void initData() {
        mTxtTitle.setText(getString(R.string.idf));
        identities = new ArrayList<>();
        identities.add("患者本人");
        identities.add("患者家属");
        identities.add("医护工作者");
        identities.add("其他");
        // Each row inflates item_subject and puts the label in its item_text_subject view.
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.item_subject, R.id.item_text_subject, identities);
        mLvSubject.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mLvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Delivered through setResult, so the caller reads the extra in its result
                // callback rather than PushTopicActivity being started.
                Intent intent = new Intent(IdentityActivity.this, PushTopicActivity.class);
                // The click position indexes the same list the adapter shows, so row 0 returns
                // "患者本人".
                intent.putExtra("identity", identities.get(position));
                setResult(RESULT_IDENTITY, intent);
                finish();
            }
        });
    }

    @Override
    public int resolveLayout(int savedInstanceState) {
        return R.layout.activity_subject;
    }
}
