/*
 * Creates a Unity player view in onCreate, after the superclass call, and makes it the activity's
 * entire content.
 */
package com.jieying.candy;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayer;

/**
 * Hosts Unity's player: it fills the whole activity.
 */
public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new UnityPlayer(this));
    }
}
