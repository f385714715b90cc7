/*
 * Connects MyGoldBeanActivity's return button and bean-total text to their views and sends the
 * button's clicks to onViewClicked. The constructor looks the views up under the source view,
 * which by default is the window's decor view. It fails if a required id is missing or has the
 * wrong type. unbind clears the target's fields and the click listener, and it can be called only
 * once.
 */
package com.lantarix.theframs.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantarix.theframs.R;

public class MyGoldBeanActivity_ViewBinding implements Unbinder {
  private MyGoldBeanActivity target;

  private View imgMyFortunellaVenosaReturnView;

  @UiThread
  public MyGoldBeanActivity_ViewBinding(MyGoldBeanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGoldBeanActivity_ViewBinding(final MyGoldBeanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_my_fortunella_venosa_return, "field 'imgMyFortunellaVenosaReturn' and method 'onViewClicked'");
    target.imgMyFortunellaVenosaReturn = Utils.castView(view, R.id.img_my_fortunella_venosa_return, "field 'imgMyFortunellaVenosaReturn'", ImageButton.class);
    imgMyFortunellaVenosaReturnView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.goldBeanSum = Utils.findRequiredViewAsType(source, R.id.gold_bean_sum, "field 'goldBeanSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGoldBeanActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMyFortunellaVenosaReturn = null;
    target.goldBeanSum = null;

    imgMyFortunellaVenosaReturnView.setOnClickListener(null);
    imgMyFortunellaVenosaReturnView = null;
  }
}
