/*
 * Connects MainFragment1 to the views of its inflated layout and undoes that link when the view
 * goes away. The constructor looks up each view by resource ID in the source view, casts it to the
 * declared widget type and stores it in a field of the fragment. Seven of these views also get a
 * click listener that forwards to the fragment's onViewClicked, and those views are kept here as
 * well. unbind must be called once, after the constructor, to clear the fragment's fields and
 * detach those listeners.
 */
package com.lantarix.theframs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantarix.theframs.R;

import pl.droidsonroids.gif.GifImageView;

public class MainFragment1_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private MainFragment1 target;

  /**
   * Each field ending in View holds a clickable view so that unbind can detach its listener after
   * the fragment's own fields are nulled.
   */
  private View framMsgOpenView;

  private View guoyuanView;

  private View toucaiView;

  private View taskView;

  private View chucaoView;

  private View chuchongView;

  private View shouhuoView;

  @UiThread
  public MainFragment1_ViewBinding(final MainFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException when the ID is missing from the
    // layout or the view is of another class, and the quoted string names the field in that
    // message.
    target.sunshineNum = Utils.findRequiredViewAsType(source, R.id.sunshine_num, "field 'sunshineNum'", TextView.class);
    target.fruitsBeanNum = Utils.findRequiredViewAsType(source, R.id.fruits_bean_num, "field 'fruitsBeanNum'", TextView.class);
    target.todayFruitsBeanSum = Utils.findRequiredViewAsType(source, R.id.today_fruits_bean_sum, "field 'todayFruitsBeanSum'", TextView.class);
    // Lookup and cast are split so the uncast view can be kept for unbind and given a listener.
    // The description names both the field and the click method for error messages.
    view = Utils.findRequiredView(source, R.id.fram_msg_open, "field 'framMsgOpen' and method 'onViewClicked'");
    target.framMsgOpen = Utils.castView(view, R.id.fram_msg_open, "field 'framMsgOpen'", RelativeLayout.class);
    framMsgOpenView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicks after the previous one, so a fast double tap on any of these views reaches
    // onViewClicked once. All seven listeners call the same onViewClicked, which receives the
    // clicked view as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.guoyuan, "field 'guoyuan' and method 'onViewClicked'");
    target.guoyuan = Utils.castView(view, R.id.guoyuan, "field 'guoyuan'", LinearLayout.class);
    guoyuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toucai, "field 'toucai' and method 'onViewClicked'");
    target.toucai = Utils.castView(view, R.id.toucai, "field 'toucai'", LinearLayout.class);
    toucaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.task, "field 'task' and method 'onViewClicked'");
    target.task = Utils.castView(view, R.id.task, "field 'task'", LinearLayout.class);
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chucao, "field 'chucao' and method 'onViewClicked'");
    target.chucao = Utils.castView(view, R.id.chucao, "field 'chucao'", LinearLayout.class);
    chucaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chuchong, "field 'chuchong' and method 'onViewClicked'");
    target.chuchong = Utils.castView(view, R.id.chuchong, "field 'chuchong'", LinearLayout.class);
    chuchongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shouhuo, "field 'shouhuo' and method 'onViewClicked'");
    target.shouhuo = Utils.castView(view, R.id.shouhuo, "field 'shouhuo'", LinearLayout.class);
    shouhuoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views are stored without listeners, so no separate reference to them is kept
    // here.
    target.vineyardExchange = Utils.findRequiredViewAsType(source, R.id.vineyard_exchange, "field 'vineyardExchange'", RelativeLayout.class);
    target.chucaoGif = Utils.findRequiredViewAsType(source, R.id.chucao_gif, "field 'chucaoGif'", GifImageView.class);
    target.chuchongGif = Utils.findRequiredViewAsType(source, R.id.chuchong_gif, "field 'chuchongGif'", GifImageView.class);
    target.shouhuoGif = Utils.findRequiredViewAsType(source, R.id.shouhuo_gif, "field 'shouhuoGif'", GifImageView.class);
    target.txFramTitle = Utils.findRequiredViewAsType(source, R.id.tx_fram_title, "field 'txFramTitle'", RelativeLayout.class);
    target.framNewMsgTip = Utils.findRequiredViewAsType(source, R.id.fram_new_msg_tip, "field 'framNewMsgTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local before clearing the field lets the rest of the method use it,
    // while a repeated call fails at the null check.
    MainFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sunshineNum = null;
    target.fruitsBeanNum = null;
    target.todayFruitsBeanSum = null;
    target.framMsgOpen = null;
    target.guoyuan = null;
    target.toucai = null;
    target.task = null;
    target.chucao = null;
    target.chuchong = null;
    target.shouhuo = null;
    target.vineyardExchange = null;
    target.chucaoGif = null;
    target.chuchongGif = null;
    target.shouhuoGif = null;
    target.txFramTitle = null;
    target.framNewMsgTip = null;

    // Listeners are removed because each one holds the fragment. Without this, the views could
    // keep calling onViewClicked on a fragment whose view fields are now null.
    framMsgOpenView.setOnClickListener(null);
    framMsgOpenView = null;
    guoyuanView.setOnClickListener(null);
    guoyuanView = null;
    toucaiView.setOnClickListener(null);
    toucaiView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    chucaoView.setOnClickListener(null);
    chucaoView = null;
    chuchongView.setOnClickListener(null);
    chuchongView = null;
    shouhuoView.setOnClickListener(null);
    shouhuoView = null;
  }
}
