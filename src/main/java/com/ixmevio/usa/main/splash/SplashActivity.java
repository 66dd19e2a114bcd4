package com.ixmevio.usa.main.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmevio.usa.main.enter.EnterActivity;

/**
 * The launcher screen, also opened by a reminder's notification: it hands over to the Enter
 * screen at once.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, EnterActivity.class));
        finish();
    }
}
