package com.obredor.adjacen;

/**
 * Holds a strong reference to the activity for as long as this listener lives.
 */
public final class MainActivityTabListener implements com.google.android.material.tabs.d_2.b {

    public final MainActivity activity;

    public MainActivityTabListener(MainActivity activity) {
        this.activity = activity;
    }

}
