/*
 * Activity that only inflates the switching-centre layout and registers itself with
 * App.getActivityManage(); it holds no view logic or state of its own.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lantarix.theframs.App;
import com.lantarix.theframs.R;

public class SwitchingCentreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switching_centre);
        App.getActivityManage().addActivity(this);
    }
}
