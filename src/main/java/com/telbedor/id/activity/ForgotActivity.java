/*
 * Shows the forgot screen with two buttons: one opens ForgotActivityNotif and closes this screen,
 * the other only closes it.
 */
package com.telbedor.id.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telbedor.id.R;

public class ForgotActivity extends AppCompatActivity {
    @BindView(R.id.btnForgot)
    TextView btnForgot;
    @BindView(R.id.btnCancel) TextView btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        ButterKnife.bind(this);
        btnForgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ForgotActivity.this, ForgotActivityNotif.class));
                // Finishing here removes this screen from the back stack, so leaving the notice
                // does not return to it.
                finish();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

}
