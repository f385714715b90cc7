/*
 * Shows the user's referral link and invite code, both read from `SPUtils` under keys "url" and
 * "inviteCode". When a link is stored, it also renders the link as a QR code with the app logo in
 * the middle. Tapping the QR image enlarges it in a `LiWindow` popup, and a long press opens the
 * link in another app. Tapping the link or the code copies it to the clipboard. One QR `Bitmap` is
 * built in `onCreate` and shared by the popup, `imgChooseDialog`, `shareImg` and `saveImg`.
 * `onRequestPermissionsResult` calls `shareImg` again when request code 1 is granted.
 */
package com.lantarix.theframs.mvp.view;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantarix.theframs.App;
import com.lantarix.theframs.R;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.ImageUtil;
import com.lantarix.theframs.util.LiWindow;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.lantarix.theframs.util.ZXingUtilsTest;

public class MyInvitationActivity extends AppCompatActivity {

    @BindView(R.id.img_my_invitation_return)
    ImageButton imgMyInvitationReturn;
    @BindView(R.id.code)
    RelativeLayout code;
    @BindView(R.id.referral_links_info)
    TextView referralLinksInfo;
    @BindView(R.id.copy_link)
    TextView copyLink;

    @BindView(R.id.invitecode)
    TextView invitecode;
    @BindView(R.id.code_show_image)
    ImageView codeShowImage;
    /**
     * Both are fetched or rebuilt on every copy click; they hold no state between clicks.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;

    /**
     * Stays null when no link is stored. In that case `onCreate` skips building the QR code and
     * attaching its listeners.
     */
    private String url;

    /**
     * The QR image built once in `onCreate` and reused for the enlarged view, sharing and saving;
     * it stays null if `url` is null.
     */
    Bitmap bitmap;

    Bitmap logoBmp;

    /**
     * Replaced each time the popup is opened, since every tap inflates a new `code_big` layout.
     */
    private ImageView big_show_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invitation);
        ButterKnife.bind(this);
        App.getActivityManage().addActivity(this);
        // `TextView.setText(null)` shows empty text. This is why the copy-link handler checks for
        // length 0 rather than null.
        referralLinksInfo.setText(SPUtils.getString("url", null, this));
        invitecode.setText(SPUtils.getString("inviteCode", null, this));

        url=SPUtils.getString("url",null,this);

        // Without a link there is no QR image and the image gets no tap or long-press handling;
        // only a toast is shown.
        if (url == null) {
            ToastUtils.showShortToast(this,"未获取到邀请码");
        } else {
            logoBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.logo_icon);
            // The logo is decoded from resources and passed with `url` to
            // `ZXingUtilsTest.createQRImage`, and the returned bitmap is kept in `bitmap`.
            bitmap= ZXingUtilsTest.createQRImage(this, url,logoBmp);
            codeShowImage.setImageBitmap(bitmap);
            codeShowImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                  // Each tap creates a new window and view that show the same shared `bitmap`.
                  LiWindow showCode=new LiWindow(MyInvitationActivity.this);
                    View view= LayoutInflater.from(MyInvitationActivity.this).inflate(R.layout.code_big,null);
                    big_show_pic = view.findViewById(R.id.big_code_show);
                    big_show_pic.setImageBitmap(bitmap);
                    showCode.showCenterPopupWindow(view);
                    big_show_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the enlarged image makes the same `Back.onBack` call as the
                            // return button.
                            Back back=new Back();
                            back.onBack();
                        }
                    });
                }
            });
            codeShowImage.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    openCode();
                    // Returning true marks the long press as consumed, so Android does not also
                    // deliver a click and open the popup.
                    return true;
                }
            });
        }

    }

    /**
     * 选择对话框
     */
    private void imgChooseDialog() {
        AlertDialog.Builder choiceBuilder=new AlertDialog.Builder(this);
        // Not cancelable, so only choosing an item or pressing Cancel closes it.
        choiceBuilder.setCancelable(false);
        choiceBuilder.setTitle("选择")
                .setSingleChoiceItems(new String[]{"打开", "分享", "存储至手机"}, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0:
                                openCode();
                                break;
                            case 1:
                                shareImg(bitmap);
                                break;
                            case 2:
                                saveImg(bitmap);
                        }
                        // Dismissed after any choice, so each opening of the dialog runs at most
                        // one action.
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        choiceBuilder.create();
        choiceBuilder.show();
    }

    /**
     * 打开二维码
     */
    private void openCode() {
        // A view intent with the browsable category asks for an app that can open the link; the
        // new-task flag starts it in its own task.
        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 该方法实现了将二维码图片保存至本地
     */
    private void  saveImg(Bitmap bitmap){
        // A millisecond timestamp makes each save a new file, named `qr_` plus the current time in
        // milliseconds plus `.jpg`, instead of overwriting an earlier one.
        String fileName = "qr_" + System.currentTimeMillis()+".jpg";
        // `ImageUtil.saveImageToGallery` reports success as a boolean, which picks the toast.
        boolean isSaveSuccess = ImageUtil.saveImageToGallery(this, bitmap, fileName);
        if (isSaveSuccess) {
            ToastUtils.showShortToast(this, "图片已保存至本地");
            return;
        } else  {
            ToastUtils.showShortToast(this,"保存图片失败，请稍后重试");
        }
    }

    /**
     * 该方法是分享方法的回调，监听分享权限是否允许
     */
   @Override
    public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResult) {
        // Only request code 1 is handled. Android gives an empty results array when the request is
        // interrupted, so the length check treats that as a refusal.
        switch (requestCode) {
            case 1:
                if (grantResult.length > 0 && grantResult[0] == PackageManager.PERMISSION_GRANTED) {
                    shareImg(bitmap);
                } else {
                    Toast.makeText(this, "你拒绝了权限申请，可能无法打开相册哟", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * 该方法实现二维码图片的分享功能
     */
    private void shareImg(Bitmap photo) {
        // Each share inserts another copy of the image into MediaStore to get a content URI that
        // the receiving app can read.
        Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), photo, null,null));
        Intent intent= new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Wrapped in a chooser, so the user picks the target app each time.
        intent = Intent.createChooser(intent, "分享");
        startActivity(intent);
    }

    @OnClick({R.id.copy_link, R.id.img_my_invitation_return,R.id.invitecode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy_link:
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String text = referralLinksInfo.getText().toString();
                // Empty when no "url" preference was stored; nothing is copied then.
                if (text.length() == 0) {
                    ToastUtils.showShortToast(this,"未获取到推广链接");
                    break;
                }
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShortToast(this, text + "已复制");
                break;

            // Copies whatever text the code view shows, the same way as the link.
            case R.id.invitecode:
                myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String inviteCodeText = invitecode.getText().toString();
                myClip = ClipData.newPlainText("text", inviteCodeText);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShortToast(this, inviteCodeText + "邀请码已复制");
                break;
            case R.id.img_my_invitation_return:
                Back back=new Back();
                back.onBack();

                break;
        }
    }
}
