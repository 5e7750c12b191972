/*
 * Lists photo subject titles for a type id and returns the subject the user taps to the calling
 * screen. initData parses the "id" extra, requests the first page of subjects and installs the
 * click handler. When a successful response arrives, an ArrayAdapter is filled with the titles. A
 * tap puts the PhotoSubjectBean at the same index into the result Intent with RESULT_SUBJECT and
 * finishes. The subjects field is shared between the response callback and the click handler, and
 * the list positions match the data indexes because the titles are added in data order.
 */
package com.synerio.wohenhao.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.BaseActivity;
import com.synerio.wohenhao.activity.topic.PushThumpActivity;
import com.synerio.wohenhao.model.PageBean;
import com.synerio.wohenhao.model.PhotoSubjectBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 列出拍照专题
 */
public class PhotoSubjectActivity extends BaseActivity {

    /**
     * Result code the caller compares against when reading the chosen subject.
     */
    public static final int RESULT_SUBJECT = 500;

    @BindView(R.id.txt_title_left)
    TextView mTxtTitleLeft;

    @BindView(R.id.txt_title)
    TextView mTxtTitle;

    @BindView(R.id.txt_title_right)
    TextView mTxtTitleRight;

    @BindView(R.id.lv_subject)
    ListView mLvSubject;

    /**
     * The last response body. The click handler indexes into its data, and rows only exist after
     * it has been filled.
     */
    private PageBean<PhotoSubjectBean> subjects;
    private String subjectId;

    @Override
    public int resolveLayout(int layoutResID) {
        return R.layout.activity_subject;
    }

    @Override
    public void initData() {
        String id = getIntent().getStringExtra("id");
        // The "id" extra must be a decimal integer string; a missing or non-numeric value makes
        // parseInt throw.
        int typeId = Integer.parseInt(id);
        mTxtTitle.setText(getString(R.string.choosePhoto));
        loadSubjects(typeId);
        mLvSubject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 将选中的项目名以及ID传到上一页面
                Intent intent = new Intent(PhotoSubjectActivity.this, PushThumpActivity.class);
                // position maps straight to the data index because titles were added in data
                // order. The bean must be Serializable for the cast to succeed.
                intent.putExtra("subject", (Serializable) subjects.getData().get(position));
                setResult(RESULT_SUBJECT, intent);
                finish();
            }
        });
    }

    private void loadSubjects(int typeId) {
        // Requests only one page, from the inherited firstPage and pageSize, with the fixed type
        // "thump".
        getApi().getPhotoList(typeId, "thump", firstPage, pageSize).enqueue(new Callback<PageBean<PhotoSubjectBean>>() {
            @Override
            public void onResponse(Call<PageBean<PhotoSubjectBean>> call, Response<PageBean<PhotoSubjectBean>> response) {
                subjects = response.body();
                // The list is filled only for a non-null body with error 0 and non-null data; any
                // other response leaves it empty.
                if (subjects != null && subjects.getError() == 0 && subjects.getData() != null) {
                    List<String> titles = new ArrayList<String>();
                    for (PhotoSubjectBean subject : subjects.getData()) {
                        titles.add(subject.getTitle());
                    }
                    ArrayAdapter<String> subjectAdapter = new ArrayAdapter<>(PhotoSubjectActivity.this, R.layout.item_subject, R.id.item_text_subject, titles);
                    mLvSubject.setAdapter(subjectAdapter);
                    subjectAdapter.notifyDataSetChanged();
                }
            }

            // A network failure leaves the list empty and shows no message.
            @Override
            public void onFailure(Call<PageBean<PhotoSubjectBean>> call, Throwable t) {

            }
        });
    }

}
