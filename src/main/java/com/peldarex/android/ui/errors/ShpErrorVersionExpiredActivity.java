/*
 * Shows a version-expired message screen with an update button and leaves the app through
 * CloseAppActivity when back is pressed.
 */
package com.peldarex.android.ui.errors;

import actions.ActionClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.peldarex.android.R;
import com.peldarex.android.ui.CloseAppActivity;
import com.peldarex.android.ui.customviews.ShpMessageLineView;

public class ShpErrorVersionExpiredActivity extends AppCompatActivity {
    public ShpMessageLineView messageLineView;

    @Override
    public final void onBackPressed() {
        // exit the app
        Intent intent = new Intent(this, com.peldarex.android.ui.CloseAppActivity.class);
        // Clears the task before CloseAppActivity starts; unlike the offline screen, this screen
        // resets no shared flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before inflation so that LayoutInflater.from(this) builds the layout with the dark
        // theme.
        this.setTheme(R.style.ThemeDark);
        final View decorView = LayoutInflater.from(this).inflate(R.layout.activity_version_expired, null, false);
        this.messageLineView = decorView.findViewById(R.id.version_expired_messageLineView);

        this.messageLineView.setMessageTitle(this.getResources().getString(R.string.shp_version_expired_title));
        this.messageLineView.setMessageSubtitle(this.getResources().getString(R.string.shp_version_expired_subtitle));
        this.messageLineView.setMessageBody(this.getResources().getString(R.string.shp_version_expired_message));

        this.setContentView(decorView);

        Button b = decorView.findViewById(R.id.version_expired_button_update);
        // The button's click handler receives this activity and the code 10.
        b.setOnClickListener(new ActionClickListener(this, 10));
    }
}
