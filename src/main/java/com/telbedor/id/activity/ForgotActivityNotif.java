/*
 * Displays the activity_forgot_notif layout, with no bound views or handlers of its own.
 */
package com.telbedor.id.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.telbedor.id.R;

public class ForgotActivityNotif extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_notif);
    }
}
