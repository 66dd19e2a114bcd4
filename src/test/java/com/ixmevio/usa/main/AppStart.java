package com.ixmevio.usa.main;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a user does, with Robolectric as its host and the site replacement serving:
 * launches the manifest's launcher activity, follows it to the screen it opens and prints what
 * that screen shows. Run with: mvn -q test -Dtest=AppStart
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity launcher = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Activity screen = launch(next(launcher));
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
