/*
 * Lets the user change their nickname and their round head portrait, and reports each accepted
 * change back to the calling screen. On start, initData shows the nickname and portrait saved in
 * SPUtils. The nickname row opens a centred popup; confirming it sends the saved user id and the
 * new nickname to the presenter. The head row first asks for camera and storage permission, then
 * offers to take or pick a photo. onActivityResult hands the image to displayImage, which
 * compresses it, Base64-encodes it and sends it. The presenter answers through
 * changeNickNameResult or changeHeadPortraitResult, which set result 667 with "modifyPersonResult"
 * true on code 200.
 */
package com.lantarix.theframs.mvp.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.ChangeNameAndHeadContract;
import com.lantarix.theframs.mvp.model.bean.ChangeNameAndHeadBean;
import com.lantarix.theframs.mvp.model.bean.ChangeNameAndHeadResultBean;
import com.lantarix.theframs.mvp.model.bean.RefreshResultBean;
import com.lantarix.theframs.mvp.presenter.ChangeNameAndHeadPresenter;
import com.lantarix.theframs.receiver.MyBroadcastReceiver;
import com.lantarix.theframs.util.AlertDialog;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.BitmapUtils;
import com.lantarix.theframs.util.CameraUtils;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.SizeUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ChangePersonalDetailsActivity extends BaseMainActivity<ChangeNameAndHeadContract.Presenter> implements View.OnClickListener, ChangeNameAndHeadContract.View {

    @BindView(R.id.img_personal_return)
    ImageButton imgPersonalReturn;
    @BindView(R.id.head_pic)
    ImageView headPic;
    @BindView(R.id.change_head_lay)
    RelativeLayout changeHeadLay;
    @BindView(R.id.change_nick_lay)
    RelativeLayout changeNickLay;
    @BindView(R.id.personal_nick)
    TextView personalNick;
    /**
     * Assigned each time the nickname popup is built, and read by that popup's confirm listener.
     */
    TextView edNewNickname;
    /**
     * Replaced on every showCenterPopupWindow call; changeNickNameResult dismisses it without a
     * null check, so it relies on the nickname request having come from this popup.
     */
    private PopupWindow mPopupWindow;
    /**
     * Read inside the dialog's own click listeners, which can only fire after create() has
     * assigned it in showTakePhotoDialog.
     */
    AlertDialog dialog = null;
    /**
     * Created in initData and used to request the camera and storage permissions before the photo
     * dialog is shown.
     */
    RxPermissions rxPermissions;
    /*拍照*/
    public static final int TAKE_PHOTO = 1;
    /*选择照片*/
    public static final int SELECT_PHOTO = 2;

    //输出的图片路径
    private File outputImagepath;
    /**
     * Compressed bitmap of the last image chosen or taken, the source of base64Pic.
     */
    private Bitmap orc_bitmap;
    /**
     * Base64 text of orc_bitmap; it is both sent as the portrait and handed to Glide for display.
     */
    private String base64Pic;
    public final static String action = "updatePersonInfo";
    private MyBroadcastReceiver mReceiver = new MyBroadcastReceiver();


    @Override
    protected int getLayout() {
        return R.layout.activity_change_personal_details;
    }

    @Override
    protected ChangeNameAndHeadContract.Presenter onCreatePresenter() {
        return new ChangeNameAndHeadPresenter(this, this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        rxPermissions = new RxPermissions(this);
        // When nothing has been stored yet, the null default passed here is what reaches the label
        // and Glide.
        String nickname = SPUtils.getString("nickname", null, this);
        personalNick.setText(nickname);
        String portrait = SPUtils.getString("portrait", null, this);

        // With both the disk and memory caches off, each load fetches the image again, so a
        // portrait changed behind the same address is not shown from a stale copy.
        RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
                .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                .skipMemoryCache(true);//不做内存缓存
        Glide.with(this).load(portrait).apply(mRequestOptions).into(headPic);
    }

    @OnClick({R.id.change_head_lay, R.id.img_personal_return, R.id.change_nick_lay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_head_lay:
                showTakePhotoDialog();
                break;
            case R.id.change_nick_lay:
                showCenterPopupWindow();
                break;
            case R.id.img_personal_return:
                Back back = new Back();
                back.onBack();
                break;
            default:
                break;
        }
    }

    @Override
    public void failure() {
    }

    //修改昵称返回结果
    @Override
    public void changeNickNameResult(ChangeNameAndHeadResultBean changeNameAndHeadResultBean) {
        // Code 200 closes the popup, toasts, and records result 667 for the caller; the screen
        // stays open. Any other code shows the server's message and leaves the popup up for
        // another try.
        if (changeNameAndHeadResultBean.getCode() == 200) {
            mPopupWindow.dismiss();
            ToastUtils.showShortToast(this, "修改昵称成功！");
            Intent intent = new Intent();
            intent.putExtra("modifyPersonResult",true);
            setResult(667,intent);

        } else {
            ToastUtils.showShortToast(this, changeNameAndHeadResultBean.getMsg());
        }
    }

    //修改头像请求返回结果
    @Override
    public void changeHeadPortraitResult(ChangeNameAndHeadResultBean changeNameAndHeadResultBean) {
        // Mirrors the nickname result, but there is no popup to close; the new picture is already
        // on screen from displayImage.
        if (changeNameAndHeadResultBean.getCode() == 200) {
            ToastUtils.showShortToast(this, "修改头像成功！");
            Intent intent = new Intent();
            intent.putExtra("modifyPersonResult",true);
            setResult(667,intent);
        } else {
            ToastUtils.showShortToast(this, changeNameAndHeadResultBean.getMsg());
        }
    }

    //刷新信息 获取网络最新信息
    @Override
    public void refreshResult(RefreshResultBean refreshResultBean) {
        ToastUtils.showShortToast(this, refreshResultBean.getMsg());
        // The server message is toasted for every code; only code 200 replaces the nickname label
        // with the server's value and adds a second toast.
        if (refreshResultBean.getCode() == 200) {
            Log.e("", ""+refreshResultBean.getData().getNickname());
            personalNick.setText(refreshResultBean.getData().getNickname());
            ToastUtils.showShortToast(this, "已更新用户信息");
        }
    }

    /**
     * Undoes the 0.5 dimming that showCenterPopupWindow applies; every way the popup is dismissed
     * (outside touch, success, closePopupWindow) ends here.
     */
    public PopupWindow.OnDismissListener closeDismiss = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            WindowManager.LayoutParams nomal = getWindow().getAttributes();
            nomal.alpha = 1.0f;
            getWindow().setAttributes(nomal);
        }
    };

    @Override
    public void onClick(View v) {
        // Only the cancel id is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.cancel:
                Back back = new Back();
                back.onBack();
                break;
            default:
                break;
        }

    }

    /*
    弹窗昵称
     */
    private void showCenterPopupWindow() {
        // 获取自定义布局文件activity_change_name.xml的视图
        View nickContent = LayoutInflater.from(this).inflate(R.layout.activity_change_name,
                null);
        // 创建PopupWindow实例,宽度占满,高度自适应
        //true 设置触摸外面时消失
        mPopupWindow = new PopupWindow(nickContent, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        //设置contentView
        mPopupWindow.setContentView(nickContent);
        // Dims the whole screen behind the popup to half opacity until closeDismiss restores it.
        WindowManager.LayoutParams nomal = getWindow().getAttributes();
        nomal.alpha = 0.5f;
        getWindow().setAttributes(nomal);
        mPopupWindow.setOnDismissListener(closeDismiss);

        edNewNickname = nickContent.findViewById(R.id.ed_new_nickname);
        // The field starts with the saved nickname, not with what the label currently shows.
        String updatenickname = SPUtils.getString("nickname", null, this);
        edNewNickname.setText(updatenickname);
        Button cancel_update = nickContent.findViewById(R.id.update_nick_cancel);
        Button sure = nickContent.findViewById(R.id.update_nick_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text sends nothing and leaves the popup open. The user id defaults to 0
                // when none is saved. The portrait is set to an empty string so the request
                // carries only the nickname; displayImage does the mirror image.
                if (!TextUtils.isEmpty(edNewNickname.getText().toString())) {
                    ChangeNameAndHeadBean changeNameAndHeadBean = new ChangeNameAndHeadBean();
                    int id = SPUtils.getInt("id", 0, ChangePersonalDetailsActivity.this);
                    changeNameAndHeadBean.setUserId(id);
                    changeNameAndHeadBean.setPortrait("");
                    changeNameAndHeadBean.setNickname(edNewNickname.getText().toString());
                    mPresenter.changeNickName(changeNameAndHeadBean);
                }
            }
        });
        cancel_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Back back = new Back();
                back.onBack();
            }
        });
        View rootview = LayoutInflater.from(ChangePersonalDetailsActivity.this).inflate(R.layout.activity_change_personal_details, null);
        // Gravity.CENTER with zero offsets places the popup in the middle of the screen.
        mPopupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示选择头像的dialog
     */
    @SuppressLint("CheckResult")
    private void showTakePhotoDialog() {
        // RxPermissions emits true only when both permissions are granted; otherwise a long toast
        // is shown and no dialog opens.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                                .addDefaultAnimation()
                                .setContentView(R.layout.dialog_take_photo)
                                .setWidthAndHeight(SizeUtils.dp2px(this, 228), SizeUtils.dp2px(this, 90))
                                .setCancelable(true)
                                .setOnClickListener(R.id.tv_take_photo, v -> {
      /* 创建File对象，用于存储拍照后的图片*/
                                    SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
                                    // The file is named from the current time in the pattern
                                    // yyyy_MM_dd_HH_mm_ss plus ".jpg" in the external storage
                                    // root, so two photos taken in the same second share a name.
                                    // The camera writes to outputImagepath, and onActivityResult
                                    // reads it back.
                                    String filename = timeStampFormat.format(new Date());
                                    outputImagepath = new File(Environment.getExternalStorageDirectory(), filename + ".jpg");
                                    Intent intent = CameraUtils.getTakePhotoIntent(this, outputImagepath);
                                    startActivityForResult(intent, TAKE_PHOTO);
                                    dialog.dismiss();
                                })//设置拍照点击监听
                                .setOnClickListener(R.id.tv_select_pic, v -> {
                                    // The gallery answer comes back in onActivityResult under
                                    // SELECT_PHOTO, where the path is resolved by API level.
                                    dialog.dismiss();
                                    Intent intent = CameraUtils.getSelectPhotoIntent();
                                    startActivityForResult(intent, SELECT_PHOTO);
                                });//设置选择照片点击监听
                        // Assigning dialog here, before show(), is what lets both click listeners
                        // dismiss it.
                        dialog = builder.create();
                        dialog.show();
                    } else {
                        ToastUtils.showLongToast(this, "权限未开启");
                    }
                });
    }

    //从相册中获取图片显示到ImageView
    private void displayImage(String imagePath, ImageView iv) {
        // An empty path toasts a failure and sends nothing. Otherwise the file is decoded,
        // compressed by CameraUtils.comp and Base64-encoded. The result is shown round,
        // orientation is corrected from the file's EXIF data, and it is sent with an empty
        // nickname.
        if (!TextUtils.isEmpty(imagePath)) {

            orc_bitmap = CameraUtils.comp(BitmapFactory.decodeFile(imagePath));
            base64Pic = BitmapUtils.bitmapToBase64(orc_bitmap);
            RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                    .skipMemoryCache(true);//不做内存缓存
            Glide.with(this).load(base64Pic).apply(mRequestOptions).into(headPic);
            /*
              读取图片的方向时，需要把图片的实际路径传给ExifInterface
             */
            CameraUtils.ImgUpdateDirection(imagePath, orc_bitmap, iv);
            ChangeNameAndHeadBean changeNameAndHeadBean = new ChangeNameAndHeadBean();
            int id = SPUtils.getInt("id", 0, this);
            changeNameAndHeadBean.setUserId(id);
            changeNameAndHeadBean.setNickname("");
            changeNameAndHeadBean.setPortrait(base64Pic);
            mPresenter.changeHeadPortrait(changeNameAndHeadBean);
        } else {
            ToastUtils.showLongToast(this, "图片获取失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // outputImagepath must still be set here; onRestoreInstanceState brings it
                    // back if the screen was recreated. Glide then loads the file path into
                    // headPic, and that later request replaces displayImage's load on the same
                    // view.
                    displayImage(outputImagepath.getAbsolutePath(), headPic);
                    RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                            .skipMemoryCache(true);//不做内存缓存
                    Glide.with(this).load(outputImagepath.getAbsolutePath()).apply(mRequestOptions).into(headPic);

                }
                break;
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {
                    String imagePath;

          /*  由于不同的系统版本返回的data有所不同，所以在此判断sdk版本
            当Android系统版本号大于4.4时，部分照片以封装好的uri的形式返回
            当Android系统版本号小于4.4时，部分照片直接以路径的形式返回
          */
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // From API 19 (KitKat) on, the gallery may answer with a document uri.
                        imagePath = CameraUtils.getImgeOnKitKatPath(data, this);
                    } else {
                        imagePath = CameraUtils.getImageBeforeKitKatPath(data, this);
                    }

                    // Both API branches feed the same upload path; an empty resolved path ends in
                    // displayImage's failure toast.
                    displayImage(imagePath, headPic);
                    RequestOptions mRequestOptions = RequestOptions.circleCropTransform()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)//不做磁盘缓存
                            .skipMemoryCache(true);//不做内存缓存
                    Glide.with(this).load(imagePath).apply(mRequestOptions).into(headPic);
                }
                break;
            default:
                break;
        }
    }

    // The screen may be recreated while the camera app is in front; the photo's path is kept across it.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so it fits in the Bundle; null is stored when no photo has been
        // started.
        outState.putSerializable("outputImagepath", outputImagepath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        outputImagepath = (File) savedInstanceState.getSerializable("outputImagepath");
    }

    //修改昵称成功后关闭当前昵称PopupWindow
    public void closePopupWindow() {
        // Safe to call before any popup has been built, because mPopupWindow is checked for null
        // first.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
