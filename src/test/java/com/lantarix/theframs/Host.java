/*
 * Static helpers that drive the app under Robolectric the way a user and the system would. They
 * pump the main looper (await, settle, tap), hand over activities (next), read views (row, text,
 * toast) and set up accounts (register, typeLogin, loginToMain). Network answers arrive on other
 * threads and are posted to the main looper, so every waiting helper idles the looper in a loop.
 * loginToMain chains the others: it registers if the phone is unknown, logs in through the UI,
 * waits for the login screen to finish, opens MainActivity and settles.
 */
package com.lantarix.theframs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lantarix.theframs.mvp.contarct.RegisterContract;
import com.lantarix.theframs.mvp.model.bean.RegisterBean;
import com.lantarix.theframs.mvp.model.bean.RegisterResultBean;
import com.lantarix.theframs.mvp.model.bean.VerificationCodeReslutBean;
import com.lantarix.theframs.mvp.presenter.RegisterPresenter;
import com.lantarix.theframs.mvp.view.LoginActivity;
import com.lantarix.theframs.mvp.view.MainActivity;
import com.lantarix.theframs.util.MD5Util;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.StandInBackend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the host does for the tests: runs the main looper, registers and logs in as a user would. */
public class Host {

    /** Runs the main looper until a network answer has arrived. */
    public static void await(Callable<Boolean> done) throws Exception {
        // The deadline is 10 s of wall time, and the 10 ms sleep between polls gives the network
        // threads time to run.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // Checked after the idle, so callbacks already posted have run before done is asked.
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no answer within 10 s");
            }
            Thread.sleep(10);
        }
    }

    /** Runs the main looper until the app has stopped talking to the backend. */
    public static void settle(StandInBackend backend) throws Exception {
        // A round is quiet when the answered count did not change across one 50 ms step, and four
        // quiet rounds in a row count as settled. Example: reads 3, 5, 5, 5, 5, 5 exit after the
        // sixth.
        int quiet = 0;
        int seen = -1;
        while (quiet < 4) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            int now = backend.answered();
            quiet = now == seen ? quiet + 1 : 0;
            seen = now;
        }
        // A final idle runs the callbacks for the last answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity the given one started last, created and resumed as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Each call takes the next queued intent. If nothing was started, the intent is null and
        // getComponent throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a view as a user would, then runs the main looper (where ButterKnife re-enables clicks). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A row of a list, the list laid out first as on a screen. */
    public static View row(RecyclerView list, int position) {
        // An exact 1080x20000 size makes the list tall enough to lay out the requested row; rows
        // outside the laid-out area have no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        // The id must belong to a TextView or a subclass of it, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Registers an account through the app's own presenter, with the code the phone received. */
    public static void register(StandInBackend backend, String phone, String pwd, String inviteCode) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One-element arrays let the anonymous view store results that the await lambdas then
        // read.
        RegisterResultBean[] result = new RegisterResultBean[1];
        VerificationCodeReslutBean[] code = new VerificationCodeReslutBean[1];
        RegisterPresenter presenter = new RegisterPresenter(app, new RegisterContract.View() {
            public void getVerificationCodeResults(VerificationCodeReslutBean data) { code[0] = data; }
            public void setVerificationCodeResults() { }
            public void registerResults(RegisterResultBean data) { result[0] = data; }
            public void fial() { }
        });
        // The code is requested first so the backend holds one for this phone, which smsCode then
        // reads back.
        presenter.getVerificationCode(phone, 1);
        await(() -> code[0] != null);
        RegisterBean bean = new RegisterBean();
        bean.setPhone(phone);
        bean.setCode(backend.smsCode(phone));
        bean.setLoginPwd(MD5Util.MD5(pwd));
        bean.setPayPwd(MD5Util.MD5(PAY_PWD));
        bean.setInviteCode(inviteCode);
        presenter.register(bean);
        await(() -> result[0] != null);
        // Fails the test unless the backend accepted the registration.
        assertEquals(200, result[0].getCode());
    }

    /**
     * The pay password every account registered here gets.
     */
    public static final String PAY_PWD = "123456";

    /** Types phone and password on the login screen and taps the button, as a user would. */
    public static LoginActivity typeLogin(String phone, String pwd) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_phone_input)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_passwork)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    /** Registers (when new), logs in through the login screen and opens the main screen. */
    public static MainActivity loginToMain(StandInBackend backend, String phone, String pwd) throws Exception {
        // 0 means the backend knows no user with this phone.
        if (backend.userId(phone) == 0) {
            register(backend, phone, pwd, "");
        }
        LoginActivity login = typeLogin(phone, pwd);
        // Login is done once the login screen finishes after starting MainActivity.
        await(login::isFinishing);
        MainActivity main = next(login, MainActivity.class);
        // Settling lets the main screen's startup requests finish before the test inspects it.
        settle(backend);
        return main;
    }
}
