/*
 * Activity base class that reports each start and stop to TrackerManager after the superclass
 * handler runs, so subclasses get lifecycle tracking simply by extending it.
 */
package com.lordavio.sdk.activities;

import android.annotation.SuppressLint;
import android.support.v7.app.AppCompatActivity;

import com.lordavio.sdk.tracking.TrackerManager;

@SuppressLint("Registered")
public class TrackeableAppCompatActivity extends AppCompatActivity {

    @Override
    protected void onStart() {
        super.onStart();
        TrackerManager.trackStartActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        TrackerManager.trackStopActivity(this);
    }
}
