/*
 * Shows a list screen for one category. It reads the pk_nid and type extras, titles the screen by
 * type, and puts one ClassifyFragment into the activity_classify_list container with both values
 * as its arguments. A fragment the manager already holds in that container is reused, and a new
 * one is added otherwise.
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
import com.synerio.wohenhao.fragment.ClassifyFragment;

/**
 * 分类的详情列表
 */
public class ClassifyListActivity extends BaseActivity {

	@BindView(R.id.txt_title)
	TextView mTxtTitle;
	@BindView(R.id.btn_title_left)
	ImageButton mBtnTitleLeft;
	@BindView(R.id.activity_classify_list)
	FrameLayout mActivityClassifyList;
	/**
	 * Public copies of the pk_nid and type extras.
	 */
	public String pkNid;
	public String type;
	public String extraString;
	private FragmentManager fragmentManager;
	private ClassifyFragment classifyFragment;
	private Intent intent;

	@Override
	public int resolveLayout(int savedInstanceState) {
		return R.layout.activity_classify_list;
	}

	@Override
	public void initData() {
		intent = getIntent();
		pkNid = intent.getStringExtra("pk_nid");
		type = intent.getStringExtra("type");

		bindBackButton(mBtnTitleLeft, this);

		// Types other than the four listed leave the title as set in the layout.
		switch (type) {
			case "article":
				mTxtTitle.setText(getString(R.string.article));
				break;
			case "huodong":
				mTxtTitle.setText(getString(R.string.activity));
				break;
			case "thump":
				mTxtTitle.setText(getString(R.string.photo));
				break;
			case "video":
				mTxtTitle.setText(getString(R.string.video));
				break;
		}

		fragmentManager = getSupportFragmentManager();
		loadFragment();
		// Arguments are attached after commit, which works because commit only schedules the
		// transaction.
		Bundle bundle = new Bundle();
		bundle.putString("pk_nid", pkNid);
		bundle.putString("type", type);
		// A fragment restored by the manager already carries its arguments, so they are set only
		// when missing.
		if (classifyFragment.getArguments() == null) {
			classifyFragment.setArguments(bundle);
		}
	}

	public void loadFragment() {
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		if (classifyFragment == null) {
			// Looking in the container first reuses a fragment recreated by the manager instead of
			// adding a second one on top.
			classifyFragment = (ClassifyFragment) fragmentManager.findFragmentById(R.id.activity_classify_list);
		}
		if (classifyFragment == null) {
			classifyFragment = new ClassifyFragment();
			transaction.add(R.id.activity_classify_list, classifyFragment);
		} else {
			transaction.show(classifyFragment);
		}
		transaction.commit();
	}

}
