/*
 * Lets the user file a complaint about an order: a required text plus up to three pictures, each
 * taken with the camera or picked from the gallery. Tapping one of the three image slots sets flag
 * to 1, 2 or 3, asks for camera and storage permission and shows a choice dialog. The picture
 * comes back in onActivityResult, which uses flag to pick the slot's ImageView; displayImage uses
 * flag again to store the picture as Base64 in base64One, base64Two or base64Three. Submitting
 * sends the text, the order id from the launching intent and those three strings to the presenter.
 */
package com.lantarix.theframs.mvp.view;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.ComplaintsContarct;
import com.lantarix.theframs.mvp.model.bean.ComplaintsBean;
import com.lantarix.theframs.mvp.model.bean.ComplaintsResultBean;
import com.lantarix.theframs.mvp.presenter.ComplaintsPresenter;
import com.lantarix.theframs.util.AlertDialog;
import com.lantarix.theframs.util.BitmapUtils;
import com.lantarix.theframs.util.CameraUtils;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.SizeUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 在线申诉的ui
 */
public class OnlineComplaintsActivity extends  BaseMainActivity<ComplaintsContarct.Presenter> implements ComplaintsContarct.View{
    @BindView(R.id.img_complaints_return)
    ImageButton imgComplaintsReturn;
    @BindView(R.id.img_one)
    ImageView imgOne;
    @BindView(R.id.img_two)
    ImageView imgTwo;
    @BindView(R.id.img_three)
    ImageView imgThree;
    @BindView(R.id.edit_problem)
    EditText editProblem;
    @BindView(R.id.submit_complaints)
    Button submitComplaints;
    /**
     * Read from the intent extra orderId in initData; it stays null if there was no intent.
     */
    String orderId;
    RxPermissions rxPermissions;
    AlertDialog dialog = null;
    /**
     * 拍照
     */
    public final static int TAKE_PHOTO = 1;
    /**
     * 选择图片
     */
    public final static int SELECT_PHOTO = 2;
    /**
     * 输出文件位置
     */
    private File outputImagepath;
    private Bitmap orc_bitmap;
    /**
     * Slot, 1, 2 or 3, that the next picture belongs to. It must stay unchanged from the tap until
     * onActivityResult, since both the ImageView and the Base64 field are chosen from it.
     */
    private int flag=1;
    /**
     * Each stays null until a picture for its slot is loaded, and is sent as null if that slot is
     * left empty.
     */
    private String base64One;
    private String base64Two;
    private String base64Three;

    @Override
    protected int getLayout() {
        return R.layout.activity_online_complaints;
    }

    @Override
    protected ComplaintsContarct.Presenter onCreatePresenter() {
        return new ComplaintsPresenter(this,this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    // The screen may be recreated while the camera app is in front; the photo's path and the
    // picture it is for are kept across it.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("outputImagepath", outputImagepath);
        outState.putInt("flag", flag);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        outputImagepath = (File) savedInstanceState.getSerializable("outputImagepath");
        // Falls back to slot 1 when no flag was saved.
        flag = savedInstanceState.getInt("flag", 1);
    }

    @Override
    protected void initData() {
        rxPermissions = new RxPermissions(this);
        Intent intent = getIntent();
        if (intent!=null){
            orderId = intent.getStringExtra("orderId");
        }
    }

    String  content="";
    @Override
    public void complaintResult(ComplaintsResultBean complaintsResultBean) {
        // Code 200 means success: a toast is shown and the screen closes. Any other code shows the
        // server's message and keeps the form for another try.
        if (complaintsResultBean.getCode()==200){
            ToastUtils.showShortToast(this,"申诉成功！");
            finish();
        }else {
            ToastUtils.showShortToast(this,complaintsResultBean.getMsg());
        }
    }

    @Override
    public void fault() {

    }
    @OnClick({R.id.img_complaints_return, R.id.edit_problem, R.id.img_one, R.id.img_two, R.id.img_three, R.id.submit_complaints})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_complaints_return:
                finish();
                break;
            case R.id.img_one:

                flag=1;
                showTakePhotoDialog();
                break;
            case R.id.img_two:
                flag=2;
                showTakePhotoDialog();
                break;
            case R.id.img_three:
                flag=3;
                showTakePhotoDialog();
                break;
            case R.id.submit_complaints:
                ComplaintsBean bean = new ComplaintsBean();
                // User id comes from stored preferences, with 0 when none is stored.
                int id = SPUtils.getInt("id",0,this);
                bean.setUserId(id);
                bean.setOrderId(orderId);
                content = editProblem.getText().toString().trim();
                // Text is trimmed first, so input of only spaces counts as empty and nothing is
                // sent.
                if (content.equals("")){
                    ToastUtils.showShortToast(this,"申诉内容不能为空！");
                }else {
                    bean.setContent(content);
                    bean.setAppeaImgs1(base64One);
                    bean.setAppeaImgs2(base64Two);
                    bean.setAppeaImgs3(base64Three);
                    mPresenter.complaint(bean);
                }
                break;
        }
    }
    private void showTakePhotoDialog() {
        // Permission is requested on every tap. The dialog is built only when both camera and
        // storage are granted; otherwise a toast is shown and flag still holds the new slot.
        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this).addDefaultAnimation()
                                .setContentView(R.layout.dialog_take_photo)
                                .setWidthAndHeight(SizeUtils.dp2px(this, 228f), SizeUtils.dp2px(this, 90f)).setCancelable(true);
                        builder.setOnClickListener(R.id.tv_take_photo, v -> {
                            // The photo file is named after the current time in the pattern
                            // yyyy_MM_dd_HH_mm_ss plus .jpg and placed in the external storage
                            // root. The path is kept in outputImagepath because the camera writes
                            // there and onActivityResult reads it back.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");//设置日期格式
                            String pathName = simpleDateFormat.format(new Date());
                            outputImagepath = new File(Environment.getExternalStorageDirectory(), pathName + ".jpg");
                            Intent intent = CameraUtils.getTakePhotoIntent(this,outputImagepath);
                            startActivityForResult(intent, TAKE_PHOTO);
                            // dialog is assigned by builder.create below before it is shown, so it
                            // is set by the time either option is clicked.
                            dialog.dismiss();
                        }).setOnClickListener(R.id.tv_select_pic, v -> {
                            dialog.dismiss();
                            Intent intent = CameraUtils.getSelectPhotoIntent();
                            startActivityForResult(intent, SELECT_PHOTO);
                        });
                        dialog = builder.create();
                        dialog.show();
                    } else {
                        ToastUtils.showLongToast(this,"权限未开启");
                    }
                });
    }
    /**
     * 根据图片路径显示图片
     */
    private void displayImage(String imagePath, ImageView iv) {
        if (!TextUtils.isEmpty(imagePath)) {
            // The picture is decoded from the file and passed through CameraUtils.comp. That
            // result is both encoded to Base64 for the current slot and handed on for display.
            Bitmap bitmap = CameraUtils.comp(BitmapFactory.decodeFile(imagePath));
            orc_bitmap = bitmap;
            if (flag==1){
                base64One = BitmapUtils.bitmapToBase64(bitmap);
            }else if (flag==2){
                base64Two = BitmapUtils.bitmapToBase64(bitmap);
            }else if (flag==3){
                base64Three = BitmapUtils.bitmapToBase64(bitmap);
            }
//            将图片显示在画面
            CameraUtils.ImgUpdateDirection(imagePath, bitmap, iv);
        } else {
            // Reached for a null or empty path; the slot's image and Base64 value keep their
            // earlier content.
            ToastUtils.showLongToast(this,"图片获取失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TAKE_PHOTO:
                // A cancelled camera leaves the slot untouched. The picture is read from
                // outputImagepath, the file the camera was told to write.
                if (resultCode == RESULT_OK) {
                    if (flag==1){
                        displayImage(outputImagepath.getAbsolutePath(), imgOne);
                    }else if (flag==2){
                        displayImage(outputImagepath.getAbsolutePath(), imgTwo);
                    }else if (flag==3){
                        displayImage(outputImagepath.getAbsolutePath(), imgThree);
                    }
                }
                break;
            case SELECT_PHOTO:
                if (resultCode == RESULT_OK) {

                    String imagePath;
                    // Gallery results are turned into a file path one way from KitKat (API 19) on
                    // and another way on older versions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        imagePath = CameraUtils.getImgeOnKitKatPath(data, this);
                    } else {
                        imagePath = CameraUtils.getImageBeforeKitKatPath(data, this);
                    }

                    if (flag==1){
                        displayImage(imagePath, imgOne);

                    }else if (flag==2){
                        displayImage(imagePath, imgTwo);
                    }else if (flag==3){
                        displayImage(imagePath, imgThree);
                    }
                }
                break;
            default:
                break;
        }
    }
}
