/*
 * Binds the views of the deal-detail screen's layout to the fields of a MyDealDetailActivity and
 * routes every clickable view's taps to that activity's single onViewClicked method. The
 * constructor looks up each required id under a root view, casts it to the widget type the
 * activity field expects, and stores it on the activity. Clickable views are also kept in this
 * object's own fields, so that unbind can later detach their listeners. Binding must happen once,
 * after the layout exists. unbind must then be called exactly once to clear every reference on
 * both sides.
 */
package com.lantarix.theframs.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantarix.theframs.R;

/**
 * Holds the activity and the clickable views between binding and unbind, so both sides can be
 * released together.
 */
public class MyDealDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private MyDealDetailActivity target;

  /**
   * Each of these View fields keeps a clickable view only so that unbind can remove its click
   * listener; non-clickable views are stored on the activity alone.
   */
  private View inDealOrderInfoReturnView;

  private View copybtnView;

  private View payPicView;

  private View buyInfoCancelOrderView;

  private View onDownloadPayPicBtnView;

  private View saleComplainView;

  private View sendFruitBeanView;

  private View bigPicView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  @UiThread
  public MyDealDetailActivity_ViewBinding(MyDealDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDealDetailActivity_ViewBinding(final MyDealDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when this id is absent from source.
    view = Utils.findRequiredView(source, R.id.in_deal_order_info_return, "field 'inDealOrderInfoReturn' and method 'onViewClicked'");
    target.inDealOrderInfoReturn = Utils.castView(view, R.id.in_deal_order_info_return, "field 'inDealOrderInfoReturn'", ImageButton.class);
    inDealOrderInfoReturnView = view;
    // The debouncing listener drops taps that follow another too closely before calling doClick,
    // so a quick double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same handler, which must tell them apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // Plain display views are looked up and cast in one call; they get no listener, so no extra
    // reference is kept here.
    target.dealUnitPriceInfo = Utils.findRequiredViewAsType(source, R.id.deal_unit_price_info, "field 'dealUnitPriceInfo'", TextView.class);
    target.orderIdInfo = Utils.findRequiredViewAsType(source, R.id.order_id_info, "field 'orderIdInfo'", TextView.class);
    target.totalPriceInfo = Utils.findRequiredViewAsType(source, R.id.total_price_info, "field 'totalPriceInfo'", TextView.class);
    target.dealCountInfo = Utils.findRequiredViewAsType(source, R.id.deal_count_info, "field 'dealCountInfo'", TextView.class);
    target.dealTimeInfo = Utils.findRequiredViewAsType(source, R.id.deal_time_info, "field 'dealTimeInfo'", TextView.class);
    target.buyAndSaleInfo = Utils.findRequiredViewAsType(source, R.id.buy_and_sale_info, "field 'buyAndSaleInfo'", TextView.class);
    target.buyOrSaleName = Utils.findRequiredViewAsType(source, R.id.buy_or_sale_name, "field 'buyOrSaleName'", TextView.class);
    target.buyOrSalePhone = Utils.findRequiredViewAsType(source, R.id.buy_or_sale_phone, "field 'buyOrSalePhone'", TextView.class);
    target.buyOrSaleAlipayInfo = Utils.findRequiredViewAsType(source, R.id.buy_or_sale_alipay_info, "field 'buyOrSaleAlipayInfo'", TextView.class);
    // The copy icon is bound like the return button: field plus shared click handler.
    view = Utils.findRequiredView(source, R.id.copybtn, "field 'copybtn' and method 'onViewClicked'");
    target.copybtn = Utils.castView(view, R.id.copybtn, "field 'copybtn'", ImageView.class);
    copybtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.onDownloadPayBefore = Utils.findRequiredViewAsType(source, R.id.on_download_pay_before, "field 'onDownloadPayBefore'", RelativeLayout.class);
    // The payment picture is both displayed and clickable, so it is kept for listener removal as
    // well.
    view = Utils.findRequiredView(source, R.id.pay_pic, "field 'payPic' and method 'onViewClicked'");
    target.payPic = Utils.castView(view, R.id.pay_pic, "field 'payPic'", ImageView.class);
    payPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remainingTimePay = Utils.findRequiredViewAsType(source, R.id.remaining_time_pay, "field 'remainingTimePay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buy_info_cancel_order, "field 'buyInfoCancelOrder' and method 'onViewClicked'");
    target.buyInfoCancelOrder = Utils.castView(view, R.id.buy_info_cancel_order, "field 'buyInfoCancelOrder'", Button.class);
    buyInfoCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_download_pay_pic_btn, "field 'onDownloadPayPicBtn' and method 'onViewClicked'");
    target.onDownloadPayPicBtn = Utils.castView(view, R.id.on_download_pay_pic_btn, "field 'onDownloadPayPicBtn'", Button.class);
    onDownloadPayPicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These layouts and text views are only assigned to the activity, which shows or hides and
    // fills them itself.
    target.onDownloadPayLater = Utils.findRequiredViewAsType(source, R.id.on_download_pay_later, "field 'onDownloadPayLater'", RelativeLayout.class);
    target.remainingTimePass = Utils.findRequiredViewAsType(source, R.id.remaining_time_pass, "field 'remainingTimePass'", TextView.class);
    target.topTitleInfo = Utils.findRequiredViewAsType(source, R.id.top_title_info, "field 'topTitleInfo'", TextView.class);
    target.bottomPicLay = Utils.findRequiredViewAsType(source, R.id.bottom_pic_lay, "field 'bottomPicLay'", RelativeLayout.class);
    target.saleRemainingTimePay = Utils.findRequiredViewAsType(source, R.id.sale_remaining_time_pay, "field 'saleRemainingTimePay'", TextView.class);
    target.saleOnDownloadPayBefore = Utils.findRequiredViewAsType(source, R.id.sale_on_download_pay_before, "field 'saleOnDownloadPayBefore'", RelativeLayout.class);
    target.saleOnDownloadPayAfter = Utils.findRequiredViewAsType(source, R.id.sale_on_download_pay_after, "field 'saleOnDownloadPayAfter'", RelativeLayout.class);
    target.saleRemainingTimePasstime = Utils.findRequiredViewAsType(source, R.id.sale_remaining_time_passtime, "field 'saleRemainingTimePasstime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sale_complain, "field 'saleComplain' and method 'onViewClicked'");
    target.saleComplain = Utils.castView(view, R.id.sale_complain, "field 'saleComplain'", Button.class);
    saleComplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.send_fruit_bean, "field 'sendFruitBean' and method 'onViewClicked'");
    target.sendFruitBean = Utils.castView(view, R.id.send_fruit_bean, "field 'sendFruitBean'", Button.class);
    sendFruitBeanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable binding; its view field is cleared at the end of unbind, like the others.
    view = Utils.findRequiredView(source, R.id.big_pic, "field 'bigPic' and method 'onViewClicked'");
    target.bigPic = Utils.castView(view, R.id.big_pic, "field 'bigPic'", ImageView.class);
    bigPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Overrides must call this, because it is what nulls the activity's fields and detaches the
   * eight listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyDealDetailActivity target = this.target;
    // A second call fails here instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so even a partial run counts as unbound.
    this.target = null;

    // Nulls every field that the constructor assigned on the activity, so the activity no longer
    // holds the views after unbind.
    target.inDealOrderInfoReturn = null;
    target.dealUnitPriceInfo = null;
    target.orderIdInfo = null;
    target.totalPriceInfo = null;
    target.dealCountInfo = null;
    target.dealTimeInfo = null;
    target.buyAndSaleInfo = null;
    target.buyOrSaleName = null;
    target.buyOrSalePhone = null;
    target.buyOrSaleAlipayInfo = null;
    target.copybtn = null;
    target.onDownloadPayBefore = null;
    target.payPic = null;
    target.remainingTimePay = null;
    target.buyInfoCancelOrder = null;
    target.onDownloadPayPicBtn = null;
    target.onDownloadPayLater = null;
    target.remainingTimePass = null;
    target.topTitleInfo = null;
    target.bottomPicLay = null;
    target.saleRemainingTimePay = null;
    target.saleOnDownloadPayBefore = null;
    target.saleOnDownloadPayAfter = null;
    target.saleRemainingTimePasstime = null;
    target.saleComplain = null;
    target.sendFruitBean = null;
    target.bigPic = null;

    // Removing each listener breaks the view-to-listener-to-activity reference chain before the
    // stored view is dropped.
    inDealOrderInfoReturnView.setOnClickListener(null);
    inDealOrderInfoReturnView = null;
    copybtnView.setOnClickListener(null);
    copybtnView = null;
    payPicView.setOnClickListener(null);
    payPicView = null;
    buyInfoCancelOrderView.setOnClickListener(null);
    buyInfoCancelOrderView = null;
    onDownloadPayPicBtnView.setOnClickListener(null);
    onDownloadPayPicBtnView = null;
    saleComplainView.setOnClickListener(null);
    saleComplainView = null;
    sendFruitBeanView.setOnClickListener(null);
    sendFruitBeanView = null;
    bigPicView.setOnClickListener(null);
    bigPicView = null;
  }
}
