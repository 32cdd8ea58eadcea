package com.brarelio.pdfreader.androidapp.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brarelio.pdfreader.androidapp.R;

/**
 * The music player's host screen (layout activity_main); the library's fragments are shown in its
 * nav_host_fragment container.
 */
public class MainActivity extends AppCompatActivity {

    /** Whether the library lists are in sort mode; LibraryFragment reads it. */
    public boolean isSortMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
