/*
 * Links MainFragment2Paylist to its layout's views. The constructor finds each view by ID, casts
 * it to its widget type and assigns it to the fragment's field, and it wires three of them to the
 * fragment's onViewClicked. unbind, called once after the constructor, nulls those fields and
 * removes the listeners, which it reaches through the View fields kept here.
 */
package com.lantarix.theframs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantarix.theframs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment2Paylist_ViewBinding implements Unbinder {
  private MainFragment2Paylist target;

  /**
   * The three View fields hold only the click-wired views, so that unbind can detach their
   * listeners.
   */
  private View edPhoneInputQueryView;

  private View searchBtnView;

  private View releaseBuyBtnView;

  @UiThread
  public MainFragment2Paylist_ViewBinding(final MainFragment2Paylist target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException naming the quoted field if the ID is absent or
    // the view has the wrong type. Binding stops at the first such failure, and later fields are
    // left unset.
    target.minPrice = Utils.findRequiredViewAsType(source, R.id.min_price, "field 'minPrice'", TextView.class);
    target.currentPrice = Utils.findRequiredViewAsType(source, R.id.current_price, "field 'currentPrice'", TextView.class);
    target.currentBuy = Utils.findRequiredViewAsType(source, R.id.current_buy, "field 'currentBuy'", TextView.class);
    target.maxPrice = Utils.findRequiredViewAsType(source, R.id.max_price, "field 'maxPrice'", TextView.class);
    target.finishAmount = Utils.findRequiredViewAsType(source, R.id.finish_amount, "field 'finishAmount'", TextView.class);
    target.upAndDown = Utils.findRequiredViewAsType(source, R.id.up_and_down, "field 'upAndDown'", TextView.class);
    // The text field is bound for clicks rather than text changes, so taps on it go to
    // onViewClicked just like taps on the two buttons.
    view = Utils.findRequiredView(source, R.id.ed_phone_input_query, "field 'edPhoneInputQuery' and method 'onViewClicked'");
    target.edPhoneInputQuery = Utils.castView(view, R.id.ed_phone_input_query, "field 'edPhoneInputQuery'", EditText.class);
    edPhoneInputQueryView = view;
    // The debouncing listener ignores a click that comes before the main thread re-enables clicks
    // after the last one, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", ImageButton.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_buy_btn, "field 'releaseBuyBtn' and method 'onViewClicked'");
    target.releaseBuyBtn = Utils.castView(view, R.id.release_buy_btn, "field 'releaseBuyBtn'", Button.class);
    releaseBuyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.buyUserList = Utils.findRequiredViewAsType(source, R.id.buy_user_list, "field 'buyUserList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment2Paylist target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.minPrice = null;
    target.currentPrice = null;
    target.currentBuy = null;
    target.maxPrice = null;
    target.finishAmount = null;
    target.upAndDown = null;
    target.edPhoneInputQuery = null;
    target.searchBtn = null;
    target.releaseBuyBtn = null;
    target.buyUserList = null;
    target.refresh = null;
    target.top = null;

    // Removing the listeners drops their hold on the fragment, which they capture in order to call
    // onViewClicked.
    edPhoneInputQueryView.setOnClickListener(null);
    edPhoneInputQueryView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    releaseBuyBtnView.setOnClickListener(null);
    releaseBuyBtnView = null;
  }
}
