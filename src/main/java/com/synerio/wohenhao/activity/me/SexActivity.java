/*
 * Shows a two-item list of sex choices and hands the tapped one back to the activity that started
 * it. initData fills the ListView through an ArrayAdapter and installs a click listener. A tap
 * puts the chosen label under the "sex" extra, sets result code SEX_RESULT_CODE and finishes, so
 * the caller reads the choice in its activity result callback.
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

public class SexActivity extends BaseActivity {

    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;
    @BindView(R.id.txt_title)
    TextView mTxtTitle;
    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;
    @BindView(R.id.lv_subject)
    ListView mLvSubject;

    /**
     * Result code the caller matches to recognise a sex choice; it is passed to setResult in place
     * of RESULT_OK.
     */
    public static final int SEX_RESULT_CODE = 500;

    private List<String> sexOptions;

    @Override
    public void initData() {
        mTxtTitle.setText(getString(R.string.sex));
        // List positions follow insertion order, so position 0 is the first label and position 1
        // the second; the click handler indexes this same list by position.
        sexOptions = new ArrayList<>();
        sexOptions.add("男");
        sexOptions.add("女");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_subject,R.id.item_text_subject,sexOptions);
        mLvSubject.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // 点击选择性别事件
        mLvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The target class only travels with the returned data; setResult delivers the
                // intent to whichever activity started this one for a result.
                Intent intent = new Intent(SexActivity.this, PushTopicActivity.class);
                intent.putExtra("sex",sexOptions.get(position));
                setResult(SEX_RESULT_CODE, intent);
                finish();
            }
        });
    }

    @Override
    public int resolveLayout(int layout) {
        return R.layout.activity_subject;
    }
}
