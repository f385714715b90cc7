/*
 * Tests LoginPresenter against the backend through a view stub that records which of its two
 * callbacks ran. login hashes the password with MD5Util, as a login request carries it, then waits
 * until either callback has fired. The tests show that a refusal arrives as a normal result while
 * an unreachable server takes the failure path.
 */
package com.lantarix.theframs.mvp.presenter;

import android.app.Application;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.mvp.contarct.LoginContract;
import com.lantarix.theframs.mvp.model.bean.LoginBean;
import com.lantarix.theframs.mvp.model.bean.LoginResultBean;
import com.lantarix.theframs.util.MD5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lantarix.theframs.Host.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountPresenterTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * JUnit makes a new instance for each test, so loginResult and loginFailed start empty every
     * time.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private LoginResultBean loginResult;
    private boolean loginFailed;

    private final LoginContract.View loginView = new LoginContract.View() {
        public void loginResult(LoginResultBean data) { loginResult = data; }
        public void loginFailure() { loginFailed = true; }
    };

    private void login(String phone, String pwd) throws Exception {
        LoginBean bean = new LoginBean();
        bean.setPhone(phone);
        bean.setLoginPwd(MD5Util.MD5(pwd));
        new LoginPresenter(app, loginView).login(bean);
        // The wait ends on whichever callback fires first. A result with no failure leaves
        // loginResult non-null.
        await(() -> loginResult != null || loginFailed);
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        Host.register(backend.get(), "13800000002", "abc12345", "");
        login("13800000002", "abc99999");
        // A wrong password is not a failure callback: it is a normal result whose code is not 200
        // and whose message is not empty.
        assertNotEquals(200, loginResult.getCode());
        assertFalse(loginResult.getMsg().isEmpty());
    }

    @Test
    public void stoppedBackendRunsFailureCallback() throws Exception {
        backend.get().stop();
        login("13800000003", "abc12345");
        // With the server stopped no result arrives, so loginFailure is the callback that ends the
        // wait.
        assertTrue(loginFailed);
    }
}
