/*
 * Shows the other-orchard screen from a fixed layout and registers itself with the app's activity
 * manager; it has no logic of its own.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lantarix.theframs.App;
import com.lantarix.theframs.R;

/**
 * 其他果园界面
 */
public class OtherOrchardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_orchard);
        App.getActivityManage().addActivity(this);
    }


}
