/*
 * Shows the personal-centre layout and, when the head picture is tapped, starts
 * ChangePersonalDetailsActivity for a result.
 */
package com.lantarix.theframs.mvp.view;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantarix.theframs.R;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Personal centre: its head picture opens the name-and-head screen, as MainFragment4's does.
 */
public class PersonalCenterActivity extends SupportActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.user_header)
    public void onViewClicked() {
        Intent change_name_and_head = new Intent(this, ChangePersonalDetailsActivity.class);
        // Started for a result with request code 667, the number by which a returning result is
        // matched to this request.
        startActivityForResult(change_name_and_head, 667);
    }
}
