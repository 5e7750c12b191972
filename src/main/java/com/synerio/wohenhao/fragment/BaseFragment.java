/*
 * Base for fragments that inflate a layout chosen by the subclass, bind its views with
 * ButterKnife, and then call initViews so the subclass can use the bound fields. It also keeps the
 * fragment's hidden flag across a state save: onSaveInstanceState stores isHidden, and onCreate
 * replays it as a hide or show transaction, so a restored fragment keeps its visibility. Views are
 * unbound in onDestroy.
 */
package com.synerio.wohenhao.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
	private static final String hiddenStateKey = "STATE_SAVE_IS_HIDDEN";
	/**
	 * Shared paging defaults. They are public and static, so changing one affects every subclass
	 * at once.
	 */
	public static int startPage = 1;
	public static int pageSize = 20;
	private Unbinder unbinder;
	private View rootView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(getLayoutId(), container, false);
		unbinder = ButterKnife.bind(this, rootView);
		initViews();
		return rootView;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			boolean isSupportHidden = savedInstanceState.getBoolean(hiddenStateKey);
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			if (isSupportHidden) {
				ft.hide(this);
			} else {
				ft.show(this);
			}
			ft.commit();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putBoolean(hiddenStateKey, isHidden());
		super.onSaveInstanceState(outState);
	}

	/**
	 * 设置view 的资源
	 */
	public abstract int getLayoutId();

	/**
	 * 初始化视图
	 */
	public abstract void initViews();



	@Override
	public void onDestroy() {
		super.onDestroy();
		// ButterKnife hands back Unbinder.EMPTY when there was nothing to bind, and that instance
		// is skipped.
		if (unbinder != Unbinder.EMPTY) {
			unbinder.unbind();
		}
	}


}
