/*
 * Connects MainFragment4's annotated fields and click method to the inflated layout. The
 * constructor looks up each view by id in source and assigns it to the matching field of target.
 * For the ten clickable rows it also keeps the view and attaches a listener that forwards the
 * click to onViewClicked. unbind reverses this by clearing the target's fields and the listeners,
 * and it may run only once per binding.
 */
package com.lantarix.theframs.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantarix.theframs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragment4_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private MainFragment4 target;

  /**
   * Each clickable view is kept here so unbind can detach its listener.
   */
  private View oneLayView;
  private View twoLayView;
  private View threeLayView;
  private View myReferrerView;
  private View myInviteView;
  private View myTeamView;
  private View freshClassroomView;
  private View feedbackView;
  private View settingView;
  private View userHeaderView;

  /**
   * Runs on the UI thread once the layout is inflated. Every lookup is required, so a missing id
   * fails here, with the quoted field description, instead of leaving a null field.
   */
  @UiThread
  public MainFragment4_ViewBinding(final MainFragment4 target, View source) {
    this.target = target;

    View view;
    // Clickable rows take two steps: find the plain View, then cast it to the field's type. The
    // View is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.one_lay, "field 'oneLay' and method 'onViewClicked'");
    target.oneLay = Utils.castView(view, R.id.one_lay, "field 'oneLay'", RelativeLayout.class);
    oneLayView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still being
    // handled, so a quick double tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.two_lay, "field 'twoLay' and method 'onViewClicked'");
    target.twoLay = Utils.castView(view, R.id.two_lay, "field 'twoLay'", RelativeLayout.class);
    twoLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.three_lay, "field 'threeLay' and method 'onViewClicked'");
    target.threeLay = Utils.castView(view, R.id.three_lay, "field 'threeLay'", RelativeLayout.class);
    threeLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_referrer, "field 'myReferrer' and method 'onViewClicked'");
    target.myReferrer = Utils.castView(view, R.id.my_referrer, "field 'myReferrer'", RelativeLayout.class);
    myReferrerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_invite, "field 'myInvite' and method 'onViewClicked'");
    target.myInvite = Utils.castView(view, R.id.my_invite, "field 'myInvite'", RelativeLayout.class);
    myInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_team, "field 'myTeam' and method 'onViewClicked'");
    target.myTeam = Utils.castView(view, R.id.my_team, "field 'myTeam'", RelativeLayout.class);
    myTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fresh_classroom, "field 'freshClassroom' and method 'onViewClicked'");
    target.freshClassroom = Utils.castView(view, R.id.fresh_classroom, "field 'freshClassroom'", RelativeLayout.class);
    freshClassroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "field 'feedback' and method 'onViewClicked'");
    target.feedback = Utils.castView(view, R.id.feedback, "field 'feedback'", RelativeLayout.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting, "field 'setting' and method 'onViewClicked'");
    target.setting = Utils.castView(view, R.id.setting, "field 'setting'", RelativeLayout.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_header, "field 'userHeader' and method 'onViewClicked'");
    target.userHeader = Utils.castView(view, R.id.user_header, "field 'userHeader'", ImageView.class);
    userHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views need no listener. Each is found and cast in one call, and nothing extra
    // is kept for unbind.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", TextView.class);
    target.userLevelTx = Utils.findRequiredViewAsType(source, R.id.user_level_tx, "field 'userLevelTx'", TextView.class);
    target.oneStar = Utils.findRequiredViewAsType(source, R.id.one_star, "field 'oneStar'", ImageView.class);
    target.twoStar = Utils.findRequiredViewAsType(source, R.id.two_star, "field 'twoStar'", ImageView.class);
    target.threeStar = Utils.findRequiredViewAsType(source, R.id.three_star, "field 'threeStar'", ImageView.class);
    target.fourStar = Utils.findRequiredViewAsType(source, R.id.four_star, "field 'fourStar'", ImageView.class);
    target.fiveStar = Utils.findRequiredViewAsType(source, R.id.five_star, "field 'fiveStar'", ImageView.class);
    target.goldBeanNum = Utils.findRequiredViewAsType(source, R.id.gold_bean_num, "field 'goldBeanNum'", TextView.class);
    target.realNameStateYes = Utils.findRequiredViewAsType(source, R.id.real_name_state_yes, "field 'realNameStateYes'", TextView.class);
    target.realNameStateNo = Utils.findRequiredViewAsType(source, R.id.real_name_state_no, "field 'realNameStateNo'", TextView.class);
    target.myReferrerInfo = Utils.findRequiredViewAsType(source, R.id.my_referrer_info, "field 'myReferrerInfo'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragment4 target = this.target;
    // The target is copied into a local and the field is nulled first. A repeated unbind then
    // throws instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds views after its view hierarchy goes
    // away.
    target.oneLay = null;
    target.twoLay = null;
    target.threeLay = null;
    target.myReferrer = null;
    target.myInvite = null;
    target.myTeam = null;
    target.freshClassroom = null;
    target.feedback = null;
    target.setting = null;
    target.userHeader = null;
    target.nickName = null;
    target.userLevelTx = null;
    target.oneStar = null;
    target.twoStar = null;
    target.threeStar = null;
    target.fourStar = null;
    target.fiveStar = null;
    target.goldBeanNum = null;
    target.realNameStateYes = null;
    target.realNameStateNo = null;
    target.myReferrerInfo = null;
    target.refresh = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer reach the fragment.
    oneLayView.setOnClickListener(null);
    oneLayView = null;
    twoLayView.setOnClickListener(null);
    twoLayView = null;
    threeLayView.setOnClickListener(null);
    threeLayView = null;
    myReferrerView.setOnClickListener(null);
    myReferrerView = null;
    myInviteView.setOnClickListener(null);
    myInviteView = null;
    myTeamView.setOnClickListener(null);
    myTeamView = null;
    freshClassroomView.setOnClickListener(null);
    freshClassroomView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    userHeaderView.setOnClickListener(null);
    userHeaderView = null;
  }
}
