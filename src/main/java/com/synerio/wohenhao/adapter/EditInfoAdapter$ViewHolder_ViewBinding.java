/*
 * Binds the six views of an EditInfoAdapter.ViewHolder from a row view by resource id, and
 * releases them again. The constructor looks up each id in the source view and stores the result
 * on the target holder. unbind clears those references and can run only once per binding.
 */
package com.synerio.wohenhao.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class EditInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EditInfoAdapter.ViewHolder target;

  @UiThread
  public EditInfoAdapter$ViewHolder_ViewBinding(EditInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is absent from the row
    // layout.
    target.mLineViewShadowEdit = Utils.findRequiredView(source, R.id.line_view_shadow_edit, "field 'mLineViewShadowEdit'");
    target.mLineViewEdit = Utils.findRequiredView(source, R.id.line_view_edit, "field 'mLineViewEdit'");
    // Passing TextView.class makes the lookup return the view cast to that type, so a view of
    // another type under this id fails here rather than later.
    target.mEditLeftText = Utils.findRequiredViewAsType(source, R.id.edit_left_text, "field 'mEditLeftText'", TextView.class);
    target.mEditNext = Utils.findRequiredViewAsType(source, R.id.edit_next, "field 'mEditNext'", ImageView.class);
    target.mEditRightText = Utils.findRequiredViewAsType(source, R.id.edit_right_text, "field 'mEditRightText'", TextView.class);
    target.mBtnMeEdit = Utils.findRequiredViewAsType(source, R.id.btn_me_edit, "field 'mBtnMeEdit'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditInfoAdapter.ViewHolder target = this.target;
    // target is set to null right after this check, so a second unbind call always lands here and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineViewShadowEdit = null;
    target.mLineViewEdit = null;
    target.mEditLeftText = null;
    target.mEditNext = null;
    target.mEditRightText = null;
    target.mBtnMeEdit = null;
  }
}
