/*
 * Shows a three-choice menu for changing the avatar: take a photo, pick one from the gallery, or
 * cancel. Only cancel does anything; it hands over to a new Back instance. Like the other plain
 * activities, this one registers with the app-wide activity manager when created.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantarix.theframs.App;
import com.lantarix.theframs.R;
import com.lantarix.theframs.util.Back;

public class ChangeHeadSelectActivity extends AppCompatActivity {

    @BindView(R.id.take_photos)
    LinearLayout takePhotos;
    @BindView(R.id.open_photo_select)
    LinearLayout openPhotoSelect;
    @BindView(R.id.cancel)
    LinearLayout cancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_head_select);
        ButterKnife.bind(this);
        App.getActivityManage().addActivity(this);
    }


    /**
     * take_photos and open_photo_select are bound for clicks but fall through to the default
     * branch, so tapping them does nothing.
     */
    @OnClick({R.id.take_photos, R.id.open_photo_select, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                Back back = new Back();
                back.onBack();
                break;
            default:
                break;
        }
    }
}
