/*
 * Lists the locally stored drafts for the user id held by UserSession and lets one be reopened or
 * deleted. onResume rebuilds the list from DraftRepository each time the screen comes back,
 * turning each UserDraft and its images into a MyDraftBean for DraftAdapter. A tap passes that
 * bean to PushTopicActivity. A long press records the row in selectedPosition and opens an action
 * sheet whose choice arrives in onItemClick. drafts and draftBeans are kept as parallel lists, the
 * same index naming the same draft in both.
 */
package com.synerio.wohenhao.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.synerio.wohenhao.R;
import com.synerio.wohenhao.activity.ProgressActivity;
import com.synerio.wohenhao.activity.topic.PushTopicActivity;
import com.synerio.wohenhao.adapter.DraftAdapter;
import com.synerio.wohenhao.database.DraftRepository;
import com.synerio.wohenhao.UserDraft;
import com.synerio.wohenhao.UserDraftImage;
import com.synerio.wohenhao.util.UserSession;
import com.synerio.wohenhao.model.MyDraftBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyDraftActivity extends ProgressActivity {

    @BindView(R.id.ll_draft)
    ListView mLlDraft;
    private DraftAdapter adapter;
    private String userId;
    private List<MyDraftBean> draftBeans;
    /**
     * Repository rows, kept so a delete can find the id of the draft at a list position.
     */
    private List<UserDraft> drafts;
    /**
     * Row chosen by the last long press; read when the action sheet reports a choice.
     */
    private int selectedPosition;

    @Override
    public void initData() {
        titleText.setText(getString(R.string.me_draft));
        bindBackButton(this);

        // Only the user id is read here; the list itself is loaded in onResume.
        userId = UserSession.getUid(this);
    }

    private void bindViews() {
        // A fresh query replaces both lists on every call, so drafts saved or removed elsewhere
        // show up when the screen returns.
        drafts = DraftRepository.getInstance().queryDraftsByUserId(userId);
        draftBeans = new ArrayList<>();
        if (drafts.size() > 0) {
            for (int i = 0; i < drafts.size(); i++) {
                MyDraftBean myDraftBean = new MyDraftBean();
                UserDraft userDraft = drafts.get(i);
                myDraftBean.setId(userDraft.getId());
                myDraftBean.setTid(userDraft.getTid());
                myDraftBean.setUid(userDraft.getUid());
                myDraftBean.setCatid(userDraft.getCatid());
                myDraftBean.setCatame(userDraft.getCatName());
                myDraftBean.setSubject(userDraft.getSubject());
                myDraftBean.setContent(userDraft.getContent());
                long tid = userDraft.getTid();
                // Images are looked up by the draft's tid, and only their URLs are kept, in query
                // order.
                List<UserDraftImage> images = DraftRepository.getInstance().queryDraftImagesByDraftId(tid);
                List<String> imageUrlList = new ArrayList<>();
                for (UserDraftImage draftImage : images) {
                    imageUrlList.add(draftImage.getImageUrl());
                }
                myDraftBean.setImages(imageUrlList);
                draftBeans.add(myDraftBean);
            }
            if (adapter == null) {
                adapter = new DraftAdapter(MyDraftActivity.this);
            }
            adapter.setDrafts(draftBeans);
            mLlDraft.setAdapter(adapter);
            showContent();
            mLlDraft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(MyDraftActivity.this, PushTopicActivity.class);
                    // The bean is taken from draftBeans at the tapped position and sent as a
                    // Serializable extra named MyDraftBean.
                    intent.putExtra("MyDraftBean", (Serializable) draftBeans.get(position));
                    startActivity(intent);
                }
            });
            mLlDraft.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    selectedPosition = position;
                    showDeleteMenu();
                    // Returning true consumes the long press, so no tap is delivered after it.
                    return true;
                }
            });
        } else {
            showEmpty();

        }

    }

    private void showDeleteMenu() {
        String[] menu = new String[]{"删除"};
        AlertView alertView = new AlertView(null, null, "取消", null,
                menu,
                MyDraftActivity.this, AlertView.Style.ActionSheet, this);
        alertView.show();
    }

    @Override
    public int resolveLayout() {
        return R.layout.activity_my_draft;
    }

    @Override
    public void onDismiss(Object o) {
        super.onDismiss(o);
    }

    @Override
    public void onItemClick(Object o, int position) {
        super.onItemClick(o, position);
        // Position 0 is the menu's only entry, the delete action. The repository row is removed
        // first, then the same index is removed from both lists so they stay aligned.
        if (position == 0) {
            //删除
            DraftRepository.getInstance().deleteDraft(drafts.get(selectedPosition).getId());
            drafts.remove(selectedPosition);
            draftBeans.remove(selectedPosition);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindViews();
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
