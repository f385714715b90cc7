/*
 * ButterKnife binding for `MyInvitationActivity`: the constructor finds each required view by id,
 * casts it and stores it in the activity's fields. It sends clicks on the return button, the
 * copy-link text and the invite code to `onViewClicked` through debouncing listeners. `unbind`
 * reverses this and may run only once.
 */
package com.lantarix.theframs.mvp.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantarix.theframs.R;

public class MyInvitationActivity_ViewBinding implements Unbinder {
  private MyInvitationActivity target;

  /**
   * Kept only so `unbind` can remove the click listeners it set.
   */
  private View imgMyInvitationReturnView;
  private View copyLinkView;
  private View invitecodeView;

  @UiThread
  public MyInvitationActivity_ViewBinding(MyInvitationActivity target) {
    // Searches the whole activity window, using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvitationActivity_ViewBinding(final MyInvitationActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is not in the layout; the description string goes into
    // that error message.
    view = Utils.findRequiredView(source, R.id.img_my_invitation_return, "field 'imgMyInvitationReturn' and method 'onViewClicked'");
    target.imgMyInvitationReturn = Utils.castView(view, R.id.img_my_invitation_return, "field 'imgMyInvitationReturn'", ImageButton.class);
    imgMyInvitationReturnView = view;
    // `DebouncingOnClickListener` filters rapid repeated clicks, so a double tap runs
    // `onViewClicked` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The `code` and `codeShowImage` views get no listeners here; the activity attaches the QR
    // image's handlers itself in `onCreate`.
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", RelativeLayout.class);
    target.referralLinksInfo = Utils.findRequiredViewAsType(source, R.id.referral_links_info, "field 'referralLinksInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_link, "field 'copyLink' and method 'onViewClicked'");
    target.copyLink = Utils.castView(view, R.id.copy_link, "field 'copyLink'", TextView.class);
    copyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invitecode, "field 'invitecode' and method 'onViewClicked'");
    target.invitecode = Utils.castView(view, R.id.invitecode, "field 'invitecode'", TextView.class);
    invitecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.codeShowImage = Utils.findRequiredViewAsType(source, R.id.code_show_image, "field 'codeShowImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInvitationActivity target = this.target;
    // `target` doubles as the "already unbound" flag, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMyInvitationReturn = null;
    target.code = null;
    target.referralLinksInfo = null;
    target.copyLink = null;
    target.invitecode = null;
    target.codeShowImage = null;

    // Removing the listeners drops the anonymous classes that hold `target`, so the views no
    // longer reference the activity.
    imgMyInvitationReturnView.setOnClickListener(null);
    imgMyInvitationReturnView = null;
    copyLinkView.setOnClickListener(null);
    copyLinkView = null;
    invitecodeView.setOnClickListener(null);
    invitecodeView = null;
  }
}
