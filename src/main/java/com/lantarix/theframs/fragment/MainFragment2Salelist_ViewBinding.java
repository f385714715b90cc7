/*
 * Ties MainFragment2Salelist to the views of its layout. The constructor looks up each ID in
 * source, casts the result to the declared widget type and stores it on the fragment. The text
 * field and two buttons also get listeners that send clicks to the fragment's onViewClicked.
 * unbind reverses this once: it nulls the fragment's fields, then detaches the three listeners
 * through the View fields kept here.
 */
package com.lantarix.theframs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantarix.theframs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment2Salelist_ViewBinding implements Unbinder {
  /**
   * unbind clears this at its start, so a null value marks the binding as already released.
   */
  private MainFragment2Salelist target;

  private View saleEdPhoneInputQueryView;

  private View saleSearchBtnView;

  private View releaseSaleBtnView;

  @UiThread
  public MainFragment2Salelist_ViewBinding(final MainFragment2Salelist target, View source) {
    this.target = target;

    View view;
    // A missing ID or a view of another type makes the lookup throw IllegalStateException with the
    // quoted field name. That aborts the constructor before the later fields are set.
    target.saleMinPrice = Utils.findRequiredViewAsType(source, R.id.sale_min_price, "field 'saleMinPrice'", TextView.class);
    target.saleCurrentPrice = Utils.findRequiredViewAsType(source, R.id.sale_current_price, "field 'saleCurrentPrice'", TextView.class);
    target.saleCurrentBuy = Utils.findRequiredViewAsType(source, R.id.sale_current_buy, "field 'saleCurrentBuy'", TextView.class);
    target.saleMaxPrice = Utils.findRequiredViewAsType(source, R.id.sale_max_price, "field 'saleMaxPrice'", TextView.class);
    target.saleFinishAmount = Utils.findRequiredViewAsType(source, R.id.sale_finish_amount, "field 'saleFinishAmount'", TextView.class);
    target.saleUpAndDown = Utils.findRequiredViewAsType(source, R.id.sale_up_and_down, "field 'saleUpAndDown'", TextView.class);
    // The uncast view is kept in saleEdPhoneInputQueryView before the listener is attached,
    // because unbind needs it after the typed field is nulled.
    view = Utils.findRequiredView(source, R.id.sale_ed_phone_input_query, "field 'saleEdPhoneInputQuery' and method 'onViewClicked'");
    target.saleEdPhoneInputQuery = Utils.castView(view, R.id.sale_ed_phone_input_query, "field 'saleEdPhoneInputQuery'", EditText.class);
    saleEdPhoneInputQueryView = view;
    // Clicks that arrive before the main thread re-enables the debounce are dropped, so rapid taps
    // on these three views call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sale_search_btn, "field 'saleSearchBtn' and method 'onViewClicked'");
    target.saleSearchBtn = Utils.castView(view, R.id.sale_search_btn, "field 'saleSearchBtn'", ImageButton.class);
    saleSearchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_sale_btn, "field 'releaseSaleBtn' and method 'onViewClicked'");
    target.releaseSaleBtn = Utils.castView(view, R.id.release_sale_btn, "field 'releaseSaleBtn'", Button.class);
    releaseSaleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.saleUserList = Utils.findRequiredViewAsType(source, R.id.sale_user_list, "field 'saleUserList'", RecyclerView.class);
    // The refresh ID and field name match those in the pay-list binding. Each binding looks the ID
    // up only within its own source view.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment2Salelist target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saleMinPrice = null;
    target.saleCurrentPrice = null;
    target.saleCurrentBuy = null;
    target.saleMaxPrice = null;
    target.saleFinishAmount = null;
    target.saleUpAndDown = null;
    target.saleEdPhoneInputQuery = null;
    target.saleSearchBtn = null;
    target.releaseSaleBtn = null;
    target.saleUserList = null;
    target.refresh = null;

    // Listeners are cleared after the fields because they capture the fragment. Leaving them in
    // place would let a later click call onViewClicked on a fragment whose view fields are null.
    saleEdPhoneInputQueryView.setOnClickListener(null);
    saleEdPhoneInputQueryView = null;
    saleSearchBtnView.setOnClickListener(null);
    saleSearchBtnView = null;
    releaseSaleBtnView.setOnClickListener(null);
    releaseSaleBtnView = null;
  }
}
