/*
 * Connects AlipayActivity's view fields to the views found under a root view and sends clicks on
 * four of them to onViewClicked. Each required lookup fails with an exception if the id is missing
 * or the view has the wrong type. The four clickable views are also kept in private fields so
 * unbind can remove their listeners later. unbind clears the activity's fields and listeners and
 * may run only once, because it uses a null target to mark that bindings are already cleared.
 */
package com.lantarix.theframs.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantarix.theframs.R;

public class AlipayActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and then used as the "already cleared" marker.
   */
  private AlipayActivity target;

  /**
   * This field and the three view fields below are kept only so unbind can remove their click
   * listeners.
   */
  private View imgAboutUsReturnView;

  private View edNameInputView;

  private View submitAlipayInfoView;

  private View submitAlipayInfoUpdateView;

  @UiThread
  public AlipayActivity_ViewBinding(AlipayActivity target) {
    // Uses the window's decor view as the root so lookups search the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayActivity_ViewBinding(final AlipayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_about_us_return, "field 'imgAboutUsReturn' and method 'onViewClicked'");
    target.imgAboutUsReturn = Utils.castView(view, R.id.img_about_us_return, "field 'imgAboutUsReturn'", ImageButton.class);
    imgAboutUsReturnView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the previous click has been
    // handled, so a double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name input gets a click listener too, so the activity can turn its cursor on when it is
    // tapped.
    view = Utils.findRequiredView(source, R.id.ed_name_input, "field 'edNameInput' and method 'onViewClicked'");
    target.edNameInput = Utils.castView(view, R.id.ed_name_input, "field 'edNameInput'", EditText.class);
    edNameInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so lookup and cast are done in one call and no reference
    // is kept for unbind.
    target.edPhoneInput = Utils.findRequiredViewAsType(source, R.id.ed_phone_input, "field 'edPhoneInput'", EditText.class);
    target.edAlipayAccountInput = Utils.findRequiredViewAsType(source, R.id.ed_alipay_account_input, "field 'edAlipayAccountInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_alipay_info, "field 'submitAlipayInfo' and method 'onViewClicked'");
    target.submitAlipayInfo = Utils.castView(view, R.id.submit_alipay_info, "field 'submitAlipayInfo'", Button.class);
    submitAlipayInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_alipay_info_update, "field 'submitAlipayInfoUpdate' and method 'onViewClicked'");
    target.submitAlipayInfoUpdate = Utils.castView(view, R.id.submit_alipay_info_update, "field 'submitAlipayInfoUpdate'", Button.class);
    submitAlipayInfoUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txNameInfo = Utils.findRequiredViewAsType(source, R.id.tx_name_info, "field 'txNameInfo'", TextView.class);
    target.txPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tx_phone_info, "field 'txPhoneInfo'", TextView.class);
    target.txAlipayInfo = Utils.findRequiredViewAsType(source, R.id.tx_alipay_info, "field 'txAlipayInfo'", TextView.class);
    target.updateOrQueryAlipayLay = Utils.findRequiredViewAsType(source, R.id.update_or_query_alipay_lay, "field 'updateOrQueryAlipayLay'", RelativeLayout.class);
    target.addAlipayLay = Utils.findRequiredViewAsType(source, R.id.add_alipay_lay, "field 'addAlipayLay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipayActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer points at its views after unbinding.
    target.imgAboutUsReturn = null;
    target.edNameInput = null;
    target.edPhoneInput = null;
    target.edAlipayAccountInput = null;
    target.submitAlipayInfo = null;
    target.submitAlipayInfoUpdate = null;
    target.txNameInfo = null;
    target.txPhoneInfo = null;
    target.txAlipayInfo = null;
    target.updateOrQueryAlipayLay = null;
    target.addAlipayLay = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from the
    // views back to the activity.
    imgAboutUsReturnView.setOnClickListener(null);
    imgAboutUsReturnView = null;
    edNameInputView.setOnClickListener(null);
    edNameInputView = null;
    submitAlipayInfoView.setOnClickListener(null);
    submitAlipayInfoView = null;
    submitAlipayInfoUpdateView.setOnClickListener(null);
    submitAlipayInfoUpdateView = null;
  }
}
