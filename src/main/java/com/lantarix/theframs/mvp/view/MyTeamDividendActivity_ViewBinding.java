/*
 * Looks up the refresh layout and the return button under a root view and stores them in the
 * fields of MyTeamDividendActivity. Debounced clicks on the button go to the activity's
 * onViewClicked. The button view is also kept here, so unbind can detach its listener after the
 * activity's fields are nulled.
 */
package com.lantarix.theframs.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantarix.theframs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyTeamDividendActivity_ViewBinding implements Unbinder {
  private MyTeamDividendActivity target;

  private View imgMyTeamReturnView;

  @UiThread
  public MyTeamDividendActivity_ViewBinding(MyTeamDividendActivity target) {
    // The window's decor view is the search root, so the content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamDividendActivity_ViewBinding(final MyTeamDividendActivity target, View source) {
    this.target = target;

    View view;
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_my_team_return, "field 'imgMyTeamReturn' and method 'onViewClicked'");
    target.imgMyTeamReturn = Utils.castView(view, R.id.img_my_team_return, "field 'imgMyTeamReturn'", ImageButton.class);
    imgMyTeamReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamDividendActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refresh = null;
    target.imgMyTeamReturn = null;

    imgMyTeamReturnView.setOnClickListener(null);
    imgMyTeamReturnView = null;
  }
}
