/*
 * Tests the launch and login flow: that the splash screen is the launcher activity and counts down
 * to login when no user is stored, that its skip control opens the main screen for a stored user,
 * that a login stores the user and a token, and that the login form refuses a missing phone or a
 * short code before asking for an SMS code. The splash tests run the main looper through virtual
 * seconds to pass the countdown.
 */
package com.ixvoto.runtaixing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixvoto.runtaixing.activity.LoginActivity;
import com.ixvoto.runtaixing.activity.SplashScreenActivity;
import com.ixvoto.runtaixing.util.UserManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void launcherCountsDownToLoginForNewUser() {
        // Asks the package manager which activity answers the launcher intent for this app's
        // package, as the home screen would.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0).activityInfo.name;
        assertEquals(SplashScreenActivity.class.getName(), launcher);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second in, the countdown is still running.
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Four seconds in all, the countdown is over and the splash has closed.
        assertTrue(splash.isFinishing());
        // With no stored user the splash goes to login.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipOpensMainForStoredUserOnce() {
        // Logging in first leaves a stored user for the splash to find.
        Host.login("13700000001", "");
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        splash.findViewById(R.id.tv_jump).performClick();
        // Runs past the countdown so that a second start from it would show up below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The queue is empty, so the skip opened the main screen once and the countdown did not
        // open it again.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void loginWithPrintedCodeStoresUserAndOpensMain() {
        Activity main = Host.login("13700000002", "");
        assertTrue(main instanceof MainActivity);
        assertEquals("13700000002", UserManager.getUserManager(main).getUser().getUsername());
        // The login stores a non-empty token beside the user.
        assertFalse(UserManager.getUserManager(main).getToken().isEmpty());
    }

    @Test
    public void phoneAndCodeChecksRefuseBeforeAnyRequestAndPrivacyPageOpens() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Asking for a code with no phone entered is refused with a toast.
        login.findViewById(R.id.tv_time).performClick();
        assertEquals("请输入手机号", Host.toast());
        ((EditText) login.findViewById(R.id.et_phone)).setText("13700000003");
        ((EditText) login.findViewById(R.id.et_code)).setText("123");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals("请输入正确的验证码", Host.toast());
        // The backend holds no SMS code for the number, so no code request went out.
        assertNull(Host.backend.smsCode("13700000003"));
        assertFalse(login.isFinishing());
        // The agreement link opens the privacy page titled as checked below.
        login.findViewById(R.id.tv_agreement).performClick();
        assertEquals("隐私协议", shadowOf(login).getNextStartedActivity().getStringExtra("title"));
    }
}
