/*
 * Lists category names from the first page of the subject list and returns the tapped SubjectBean
 * to the caller. The response fills subjectPage and the ListView together, and the click listener
 * maps a row position straight to the same index in subjectPage's data. The result is sent with
 * REQUEST_CODE_RESULT under the "subject" extra, which PushTopicActivity.onActivityResult matches.
 */
package com.synerio.wohenhao.activity.topic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.SubjectBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题页
 */
public class SubjectActivity extends BaseActivity {

    /**
     * Used as the result code in place of RESULT_OK.
     */
    public static final int REQUEST_CODE_RESULT = 500;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;

    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;

    @BindView(R.id.btn_title_left)
    ImageButton mBtnTitleLeft;

    @BindView(R.id.lv_subject)
    ListView mLvSubject;

    /**
     * The ListView gets rows only after this holds a successful page, so a tap never reads it
     * before it has loaded.
     */
    private PageBean<SubjectBean> subjectPage;

    @Override
    public int resolveLayout(int layoutResID) {
        return R.layout.activity_subject;
    }

    @Override
    public void initData() {
        mTxtTitle.setText(getString(R.string.topicClassic));
        bindBackButton(mBtnTitleLeft, this);

        Call<PageBean<SubjectBean>> subjectCall = getApi().getSubjectList(firstPage, pageSize);
        subjectCall.enqueue(new Callback<PageBean<SubjectBean>>() {
            @Override
            public void onResponse(Call<PageBean<SubjectBean>> call, Response<PageBean<SubjectBean>> response) {

                subjectPage = response.body();

                // A null body or a nonzero error leaves the list empty.
                if (subjectPage != null && subjectPage.getError() == 0) {

                    List<String> subjectTitles = new ArrayList<>();

                    // Titles are built in data order with nothing prepended, so each row index
                    // equals its data index, unlike the chips in PushTopicActivity, which start
                    // with an extra entry.
                    for (SubjectBean subject : subjectPage.getData()) {
                        subjectTitles.add(subject.getCatname());
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                            SubjectActivity.this,
                            R.layout.item_subject,
                            R.id.item_text_subject, subjectTitles);

                    mLvSubject.setAdapter(adapter);
                    adapter.notifyDataSetChanged();

                }
            }

            // Failure is ignored; the screen shows an empty list.
            @Override
            public void onFailure(Call<PageBean<SubjectBean>> call, Throwable t) {

            }
        });

        mLvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent(SubjectActivity.this, PushTopicActivity.class);
                // The bean is put as Serializable because PushTopicActivity reads it back with
                // getSerializableExtra.
                intent.putExtra("subject", (Serializable) subjectPage.getData().get(position));
                setResult(REQUEST_CODE_RESULT, intent);
                finish();

            }
        });

    }

}
