/*
 * Tab setup callback for a TabLayoutMediator that passes each tab and its page position to
 * configureTab on the given MainActivity.
 */
package com.obredor.adjacen;

public final class MainActivityTabListener implements com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {

    public final MainActivity activity;

    public MainActivityTabListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfigureTab(com.google.android.material.tabs.TabLayout.Tab tab, int position) {
        activity.configureTab(tab, position);
    }

}
