/*
 * Connects ChangeLoginPwdActivity's view fields to the views under a root view and sends clicks on
 * the return button, the old-password field and the confirm button to onViewClicked. Each lookup
 * throws if the id is missing or the view has the wrong type. The three clickable views are kept
 * so unbind can remove their listeners, and unbind may run only once.
 */
package com.lantarix.theframs.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantarix.theframs.R;

public class ChangeLoginPwdActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; a second unbind sees this and throws.
   */
  private ChangeLoginPwdActivity target;

  /**
   * This field and the two view fields below exist only so unbind can detach their listeners.
   */
  private View imgUpdateLoginPwdReturnView;

  private View edBeforeLoginPwdView;

  private View updateLoginPwdSureBtnView;

  @UiThread
  public ChangeLoginPwdActivity_ViewBinding(ChangeLoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeLoginPwdActivity_ViewBinding(final ChangeLoginPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_update_login_pwd_return, "field 'imgUpdateLoginPwdReturn' and method 'onViewClicked'");
    target.imgUpdateLoginPwdReturn = Utils.castView(view, R.id.img_update_login_pwd_return, "field 'imgUpdateLoginPwdReturn'", ImageButton.class);
    imgUpdateLoginPwdReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ed_before_login_pwd, "field 'edBeforeLoginPwd' and method 'onViewClicked'");
    target.edBeforeLoginPwd = Utils.castView(view, R.id.ed_before_login_pwd, "field 'edBeforeLoginPwd'", EditText.class);
    edBeforeLoginPwdView = view;
    // Clicks on the old-password field go to onViewClicked, which turns its cursor on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two new-password fields get no click handler, so lookup and cast are done together and
    // no view reference is kept.
    target.edNewLoginPwd = Utils.findRequiredViewAsType(source, R.id.ed_new_login_pwd, "field 'edNewLoginPwd'", EditText.class);
    target.edAgainNewLoginPwd = Utils.findRequiredViewAsType(source, R.id.ed_again_new_login_pwd, "field 'edAgainNewLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.update_login_pwd_sure_btn, "field 'updateLoginPwdSureBtn' and method 'onViewClicked'");
    target.updateLoginPwdSureBtn = Utils.castView(view, R.id.update_login_pwd_sure_btn, "field 'updateLoginPwdSureBtn'", Button.class);
    updateLoginPwdSureBtnView = view;
    // Debouncing lets one burst of taps on confirm reach onViewClicked only once, so the change
    // request is not sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLoginPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgUpdateLoginPwdReturn = null;
    target.edBeforeLoginPwd = null;
    target.edNewLoginPwd = null;
    target.edAgainNewLoginPwd = null;
    target.updateLoginPwdSureBtn = null;

    // Each listener captures the activity, so removing the listeners lets the views stop holding a
    // reference to it.
    imgUpdateLoginPwdReturnView.setOnClickListener(null);
    imgUpdateLoginPwdReturnView = null;
    edBeforeLoginPwdView.setOnClickListener(null);
    edBeforeLoginPwdView = null;
    updateLoginPwdSureBtnView.setOnClickListener(null);
    updateLoginPwdSureBtnView = null;
  }
}
