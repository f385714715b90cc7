/*
 * Collects a real name, an 18-digit ID number and photos of the front and back of an ID card, then
 * submits them through the presenter for real-name verification. Tapping either photo area records
 * the side in flag, asks for camera and storage permission, and opens a dialog to shoot or pick an
 * image. onActivityResult reads flag back to choose the target view. displayImage then compresses
 * the bitmap and stores it as Base64 in base64Front or base64Back. Submission is allowed only once
 * both strings are set, and a reply with code 200 closes the screen.
 */
package com.lantarix.theframs.mvp.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.RealNameContract;
import com.lantarix.theframs.mvp.model.bean.RealNameBean;
import com.lantarix.theframs.mvp.model.bean.RealNameResultBean;
import com.lantarix.theframs.mvp.presenter.RealNamePresenter;
import com.lantarix.theframs.util.AlertDialog;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.BitmapUtils;
import com.lantarix.theframs.util.CameraUtils;
import com.lantarix.theframs.util.ObjectUtils;
import com.lantarix.theframs.util.RegexUtils;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.SizeUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RealNameActivity extends BaseMainActivity<RealNameContract.Presenter> implements RealNameContract.View {
    @BindView(R.id.img_realname_return)
    ImageButton imgRealnameReturn;
    @BindView(R.id.real_name_input)
    EditText realNameInput;
    @BindView(R.id.id_number_input)
    EditText idNumberInput;
    @BindView(R.id.linear_takpe_person)
    RelativeLayout linearTakpePerson;
    @BindView(R.id.iv_take_person_pic)
    ImageView ivTakePersonPic;
    @BindView(R.id.linear_take_emblem)
    RelativeLayout linearTakeEmblem;
    @BindView(R.id.iv_take_emblem_pic)
    ImageView ivTakeEmblemPic;
    @BindView(R.id.save_realname_info)
    TextView saveRealnameInfo;
    /**
     * Base64 of the compressed front image (flag 1). It stays null until a photo has been
     * processed, and while it is null submission is blocked.
     */
    private String base64Front;
    /**
     * Base64 of the back image (flag 2), filled the same way as base64Front.
     */
    private   String base64Back;
    String realName;
    /**
     * Holds the last decoded and compressed bitmap. Every displayImage call overwrites it, so it
     * holds only the most recently captured side.
     */
    private Bitmap orc_bitmap;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult, so
     * TAKE_PHOTO and SELECT_PHOTO must stay distinct.
     */
    public static final int TAKE_PHOTO = 1;
    public static final int SELECT_PHOTO = 2;
    /**
     * Target file for the camera. It is set when the shoot option is tapped and read back when
     * TAKE_PHOTO returns.
     */
    private File outputImagepath;
    /**
     * Card side of the current capture: 1 for front, 2 for back, 0 before any tap. It is set
     * before the dialog opens and read after the picker returns, so it must not change in between.
     */
    private int flag;
    RxPermissions rxPermissions;
    /**
     * Holds the open photo dialog. The click lambdas are built before create() assigns this field,
     * and they read it only when tapped.
     */
    AlertDialog dialog=null;
    private Handler mhandler=new Handler();
    @Override
    protected RealNameContract.Presenter onCreatePresenter() {
        return new RealNamePresenter(this, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_real_name;
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        rxPermissions = new RxPermissions(this);
        ivTakePersonPic.setVisibility(View.GONE);
        ivTakeEmblemPic.setVisibility(View.GONE);
    }

    /**
     * The placeholder layout and the preview image of a side start the same capture. After a
     * preview replaces its placeholder, tapping the preview retakes that side.
     */
    @OnClick({R.id.img_realname_return, R.id.iv_take_person_pic, R.id.save_realname_info, R.id.iv_take_emblem_pic,R.id.linear_takpe_person,R.id.linear_take_emblem,R.id.real_name_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_realname_return:
                Back back=new Back();
                back.onBack();
                break;
            case R.id.iv_take_person_pic:
                flag=1;
                showTakePhotoDialog();
               break;
            case R.id.linear_takpe_person:
                flag=1;
                showTakePhotoDialog();
                break;
            case R.id.iv_take_emblem_pic:
                flag=2;
                showTakePhotoDialog();
                break;
            case R.id.linear_take_emblem:
                flag=2;
                showTakePhotoDialog();
                break;
            case R.id.save_realname_info:
                // Checks run in this order: name, ID number present, 18-digit ID format, front
                // photo, back photo. Only the first failure is toasted, and nothing is sent.
                realName=realNameInput.getText().toString();
                String idNo=idNumberInput.getText().toString();
                if (ObjectUtils.isEmpty(realName)) {
                    ToastUtils.showLongToast(this,"请输入姓名");
                }else if (ObjectUtils.isEmpty(idNo)){
                    ToastUtils.showLongToast(this,"请输入身份证号");
                }else if (!RegexUtils.isIDCard18(idNo)){
                    ToastUtils.showLongToast(this,"请输入正确的身份证号");
                }else if (ObjectUtils.isEmpty(base64Front)){
                    ToastUtils.showLongToast(this,"请拍摄正面照");
                }else if (ObjectUtils.isEmpty(base64Back)){
                    ToastUtils.showLongToast(this,"请拍摄反面照");
                } else {
                    showLoadingDialog();
                    RealNameBean realNameBean=new RealNameBean();
                    // The user id comes from preferences, with 0 when none is stored. The name and
                    // ID are read again from the text fields.
                    realNameBean.setUserId(SPUtils.getInt("id",0,this));
                    realNameBean.setRealname(realNameInput.getText().toString());
                    realNameBean.setIdCard(idNumberInput.getText().toString());
                    realNameBean.setImgF(base64Front);
                    realNameBean.setImgB(base64Back);
                    mPresenter.realName(realNameBean);
                }
              break;
            case R.id.real_name_input:
                realNameInput.setCursorVisible(true);
                break;
                default:
                    break;
        }

    }
    private void showTakePhotoDialog(){
        // The dialog is built only after both permissions are granted, because RxPermissions emits
        // a single combined boolean for the whole request.
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(RealNameActivity.this)
                                .addDefaultAnimation()
                                .setContentView(R.layout.dialog_take_photo)
                                .setWidthAndHeight(SizeUtils.dp2px(this, 228), SizeUtils.dp2px(this, 90))
                                .setCancelable(true)
                                .setOnClickListener(R.id.tv_take_photo, v -> { //调用相机拍照
                                    // The photo file is named from the current time, down to the
                                    // second, under the external storage root. CameraUtils builds
                                    // an intent that writes the shot there.
                                    SimpleDateFormat timeStampFormat = new SimpleDateFormat(
                                            "yyyy_MM_dd_HH_mm_ss");
                                    String filename = timeStampFormat.format(new Date());
                                    outputImagepath = new File(Environment
                                            .getExternalStorageDirectory(),
                                            filename + ".jpg");
                                    Intent takePhotoIntent = CameraUtils.getTakePhotoIntent(RealNameActivity.this,outputImagepath);
                                    startActivityForResult(takePhotoIntent, TAKE_PHOTO);
                                    dialog.dismiss();
                                })
                                .setOnClickListener(R.id.tv_select_pic, v -> {//打开相册选择
                                    dialog.dismiss();
                                    Intent selectPhotoIntent = CameraUtils.
                                            getSelectPhotoIntent();
                                    startActivityForResult(selectPhotoIntent, SELECT_PHOTO);

                                });
                        dialog = builder.create();
                        dialog.show();
                    } else {
                        ToastUtils.showLongToast(this,"权限未开启");
                    }
                });
    }
    /**
     * Decodes the file and compresses it with CameraUtils.comp. It stores the Base64 form in the
     * field chosen by flag and shows the image in iv. An empty path only toasts a failure and
     * leaves both Base64 fields as they were.
     */
    private void displayImage(String imagePath, ImageView iv) {
        if (!TextUtils.isEmpty(imagePath)) {
            orc_bitmap=BitmapFactory.decodeFile(imagePath);
            orc_bitmap=CameraUtils.comp(orc_bitmap);
            if (flag==1){
                base64Front = BitmapUtils.bitmapToBase64(orc_bitmap);
            }else if (flag==2){
                base64Back =  BitmapUtils.bitmapToBase64(orc_bitmap);
            }
            CameraUtils.ImgUpdateDirection(imagePath,orc_bitmap,iv);
        } else {
            ToastUtils.showLongToast(this,"图片获取失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result falls through without changing any view or Base64 field, so a side
        // captured earlier stays in place.
        switch (requestCode){
            case TAKE_PHOTO://拍照返回
                if(resultCode == RESULT_OK){
                    if (flag==1){
                        linearTakpePerson.setVisibility(View.GONE);
                        ivTakePersonPic.setVisibility(View.VISIBLE);
                        // Hides the placeholder and reveals the preview before the image is loaded
                        // into it.
                        displayImage(outputImagepath.getAbsolutePath(), ivTakePersonPic);

                    }else if (flag==2){
                        linearTakeEmblem.setVisibility(View.GONE);
                        ivTakeEmblemPic.setVisibility(View.VISIBLE);
                        displayImage(outputImagepath.getAbsolutePath(), ivTakeEmblemPic);
                    }

                }
                break;
            case SELECT_PHOTO://相册选择返回
                if(resultCode == RESULT_OK){
                    String path;
                    // The chosen image's path is resolved by one CameraUtils helper on KitKat (API
                    // 19) and later, and by another on older releases.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        path = CameraUtils.getImgeOnKitKatPath(data, this);
                    }else {
                        path = CameraUtils.getImageBeforeKitKatPath(data, this);
                    }
                    if (flag==1){
                        linearTakpePerson.setVisibility(View.GONE);
                        ivTakePersonPic.setVisibility(View.VISIBLE);
                        displayImage(path, ivTakePersonPic);

                    }else if (flag==2){
                        linearTakeEmblem.setVisibility(View.GONE);
                        ivTakeEmblemPic.setVisibility(View.VISIBLE);
                        displayImage(path, ivTakeEmblemPic);
                    }

                }
                break;
            default:
                break;
        }

    }

    @Override
    public void realNameResult(RealNameResultBean realNameResultBean) {
        // Only code 200 is acted on; any other code leaves the screen open. On success a message
        // with what 110 and the text 已认证 is sent to mhandler, and then the activity finishes.
        if (realNameResultBean.getCode()==200){
            ToastUtils.showShortToast(this,"实名认证成功！");
            Message msg=Message.obtain();
            msg.what=110;
            msg.obj="已认证";
            mhandler.sendMessage(msg);
            this.finish();
        }
    }

    @Override
    public void realfualt() {

    }
}
