/*
 * Binds the four views of the FriendOrchardActivity layout to the activity's fields, checking each
 * view's id and type, and nulls those fields again in unbind. No listeners are set here because
 * the activity sets up its own clicks and refresh. unbind may run only once after construction.
 */
package com.lantarix.theframs.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lantarix.theframs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendOrchardActivity_ViewBinding implements Unbinder {
  private FriendOrchardActivity target;

  @UiThread
  public FriendOrchardActivity_ViewBinding(FriendOrchardActivity target) {
    // Finds views under the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendOrchardActivity_ViewBinding(FriendOrchardActivity target, View source) {
    this.target = target;

    target.friendGuoyuanReturn = Utils.findRequiredViewAsType(source, R.id.friend_guoyuan_return, "field 'friendGuoyuanReturn'", ImageButton.class);
    target.otherOrchardList = Utils.findRequiredViewAsType(source, R.id.other_orchard_list, "field 'otherOrchardList'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.userOrchard = Utils.findRequiredViewAsType(source, R.id.user_orchard, "field 'userOrchard'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendOrchardActivity target = this.target;
    // The first unbind clears target, so a second call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendGuoyuanReturn = null;
    target.otherOrchardList = null;
    target.refresh = null;
    target.userOrchard = null;
  }
}
