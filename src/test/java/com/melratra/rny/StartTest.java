/*
 * Smoke-tests app start-up under Robolectric: it creates, starts and resumes LoginActivity, checks
 * the login button's label and saves a screenshot of its window.
 */
package com.melratra.rny;

import android.app.Activity;
import android.widget.Button;

import com.melratra.rny.auth.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app's launcher as the host would and writes target/screens/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherStarts() throws Exception {
        Activity activity = Robolectric.setupActivity(LoginActivity.class);
        Button login = activity.findViewById(R.id.btnLogin);
        assertEquals("Login", login.getText().toString());
        // A non-empty file shows that a real image was drawn, which depends on the NATIVE graphics
        // mode set on the class.
        assertTrue(Screens.save(activity.getWindow().getDecorView(), "launcher").length() > 0);
    }
}
