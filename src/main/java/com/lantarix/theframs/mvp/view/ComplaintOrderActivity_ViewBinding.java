/*
 * Binds the views of the ComplaintOrderActivity layout into the activity's fields and sends taps
 * on five of them to the activity's onViewClicked. The constructor finds each view by id under a
 * root view, casts it to the field's type and stores it on the target. The clickable views are
 * also kept in this object's own fields so their listeners can be removed later. unbind undoes all
 * of this exactly once, nulling the target's fields and detaching the listeners, so it must follow
 * the constructor and must not be called twice.
 */
package com.lantarix.theframs.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantarix.theframs.R;

public class ComplaintOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private ComplaintOrderActivity target;

  /**
   * Kept only so unbind can remove the click listener from the return button; the four view fields
   * below serve the same purpose for their views.
   */
  private View complaintOrderReturnView;

  private View payPicView;

  private View complaintPicOneView;

  private View complaintPicTwoView;

  private View complaintPicThreeView;

  @UiThread
  public ComplaintOrderActivity_ViewBinding(ComplaintOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintOrderActivity_ViewBinding(final ComplaintOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the id is missing under source.
    // Finding and casting are done as two steps here so the same view can also get a listener.
    view = Utils.findRequiredView(source, R.id.complaint_order_return, "field 'complaintOrderReturn' and method 'onViewClicked'");
    target.complaintOrderReturn = Utils.castView(view, R.id.complaint_order_return, "field 'complaintOrderReturn'", ImageButton.class);
    complaintOrderReturnView = view;
    // The debouncing listener drops rapid repeat taps before forwarding. All five listeners call
    // the same onViewClicked, so that method must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These fields get no listener, so a single lookup that also checks the type is enough.
    target.dealUnitPriceInfo = Utils.findRequiredViewAsType(source, R.id.deal_unit_price_info, "field 'dealUnitPriceInfo'", TextView.class);
    target.orderIdInfo = Utils.findRequiredViewAsType(source, R.id.order_id_info, "field 'orderIdInfo'", TextView.class);
    target.totalPriceInfo = Utils.findRequiredViewAsType(source, R.id.total_price_info, "field 'totalPriceInfo'", TextView.class);
    target.dealCountInfo = Utils.findRequiredViewAsType(source, R.id.deal_count_info, "field 'dealCountInfo'", TextView.class);
    target.dealTimeInfo = Utils.findRequiredViewAsType(source, R.id.deal_time_info, "field 'dealTimeInfo'", TextView.class);
    target.buyOrSaleName = Utils.findRequiredViewAsType(source, R.id.buy_or_sale_name, "field 'buyOrSaleName'", TextView.class);
    target.buyOrSalePhone = Utils.findRequiredViewAsType(source, R.id.buy_or_sale_phone, "field 'buyOrSalePhone'", TextView.class);
    target.copybtn = Utils.findRequiredViewAsType(source, R.id.copybtn, "field 'copybtn'", ImageView.class);
    target.buyOrSaleAlipayInfo = Utils.findRequiredViewAsType(source, R.id.buy_or_sale_alipay_info, "field 'buyOrSaleAlipayInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_pic, "field 'payPic' and method 'onViewClicked'");
    target.payPic = Utils.castView(view, R.id.pay_pic, "field 'payPic'", ImageView.class);
    payPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.complaintAnswer = Utils.findRequiredViewAsType(source, R.id.complaint_answer, "field 'complaintAnswer'", TextView.class);
    target.complaintInfoTx = Utils.findRequiredViewAsType(source, R.id.complaint_info_tx, "field 'complaintInfoTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.complaint_pic_one, "field 'complaintPicOne' and method 'onViewClicked'");
    target.complaintPicOne = Utils.castView(view, R.id.complaint_pic_one, "field 'complaintPicOne'", ImageView.class);
    complaintPicOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_pic_two, "field 'complaintPicTwo' and method 'onViewClicked'");
    target.complaintPicTwo = Utils.castView(view, R.id.complaint_pic_two, "field 'complaintPicTwo'", ImageView.class);
    complaintPicTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complaint_pic_three, "field 'complaintPicThree' and method 'onViewClicked'");
    target.complaintPicThree = Utils.castView(view, R.id.complaint_pic_three, "field 'complaintPicThree'", ImageView.class);
    complaintPicThreeView = view;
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
    ComplaintOrderActivity target = this.target;
    // The first call sets target to null just below, so a repeat call throws here instead of
    // touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be collected once the activity is
    // gone.
    target.complaintOrderReturn = null;
    target.dealUnitPriceInfo = null;
    target.orderIdInfo = null;
    target.totalPriceInfo = null;
    target.dealCountInfo = null;
    target.dealTimeInfo = null;
    target.buyOrSaleName = null;
    target.buyOrSalePhone = null;
    target.copybtn = null;
    target.buyOrSaleAlipayInfo = null;
    target.payPic = null;
    target.complaintAnswer = null;
    target.complaintInfoTx = null;
    target.complaintPicOne = null;
    target.complaintPicTwo = null;
    target.complaintPicThree = null;

    // Each listener captures the target, so it is removed before the reference is dropped; a
    // listener left attached would keep the activity reachable through its view.
    complaintOrderReturnView.setOnClickListener(null);
    complaintOrderReturnView = null;
    payPicView.setOnClickListener(null);
    payPicView = null;
    complaintPicOneView.setOnClickListener(null);
    complaintPicOneView = null;
    complaintPicTwoView.setOnClickListener(null);
    complaintPicTwoView = null;
    complaintPicThreeView.setOnClickListener(null);
    complaintPicThreeView = null;
  }
}
