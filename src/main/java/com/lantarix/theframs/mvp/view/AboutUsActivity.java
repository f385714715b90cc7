/*
 * Shows the team's contact details and lets the user copy them. Tapping the QQ text or the email
 * text puts that view's current text on the system clipboard as plain text and shows a toast
 * starting with the copied value. The return button closes the screen. On creation the views are
 * bound and the activity is added to the app-wide activity manager.
 */
package com.lantarix.theframs.mvp.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantarix.theframs.App;
import com.lantarix.theframs.R;
import com.lantarix.theframs.util.ToastUtils;

public class AboutUsActivity extends AppCompatActivity {

    @BindView(R.id.img_about_us_return)
    ImageButton imgAboutUsReturn;
    @BindView(R.id.qq_tx)
    TextView qqTx;
    @BindView(R.id.email_tx)
    TextView emailTx;

    /**
     * Reassigned on every copy tap, so each field only holds the clipboard service and clip from
     * the last copy.
     */
    private ClipboardManager myClipboard;
    private ClipData myClip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ButterKnife.bind(this);
        // Adds this screen to the list kept by App.getActivityManage(), next to the other
        // activities that register there.
        App.getActivityManage().addActivity(this);
    }


    @OnClick({R.id.img_about_us_return, R.id.qq_tx, R.id.email_tx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_about_us_return:
                finish();
                break;
                case R.id.qq_tx:
                myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

                // Copies whatever the QQ view shows at tap time, so changing the layout text
                // changes what lands on the clipboard.
                String text = qqTx.getText().toString();

                // "text" is only the clip's descriptive label; the copied content is the second
                // argument.
                myClip = ClipData.newPlainText("text", text);
                myClipboard.setPrimaryClip(myClip);
                    ToastUtils.showShortToast(this, text + "QQ号码已复制");
                break;
            case R.id.email_tx:
                myClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                String email = emailTx.getText().toString();
                myClip = ClipData.newPlainText("text", email);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShortToast(this, email + "电子邮箱已复制");
                break;
            default:
                break;
        }
    }
}
