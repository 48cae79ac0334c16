/*
 * Shows YTXRegisterLoginContentFragment full screen as the login route's page.
 */
package com.google.common.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

/** The login page: shows YTXRegisterLoginContentFragment. */
@Route(path = "/common/activity/LoginActivity")
public class LoginActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new YTXRegisterLoginContentFragment())
                    .commit();
        }
    }
}
