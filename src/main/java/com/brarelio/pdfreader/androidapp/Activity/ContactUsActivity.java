/*
 * Shows no screen of its own. onCreate builds a mailto: send intent with the app name as the
 * subject and offers it in a chooser. It then finishes at once, so the user lands back where they
 * started whether or not a mail app opened.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brarelio.pdfreader.androidapp.R;

/**
 * Opens the user's mail app with a message about this app, then returns to the dashboard.
 */
public class ContactUsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        try {
            startActivity(Intent.createChooser(mail, "Contact us"));
        } catch (ActivityNotFoundException e) {
            // Shown when no installed app can handle the mailto: intent; the activity still
            // finishes just after.
            Toast.makeText(this, "No mail app found", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
