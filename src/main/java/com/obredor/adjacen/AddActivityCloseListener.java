/*
 * Click listener that closes the AddActivity it was built with by calling finish on it, whatever
 * view was clicked.
 */
package com.obredor.adjacen;

import android.view.View;

public final class AddActivityCloseListener implements View.OnClickListener {

    public final AddActivity activity;

    public AddActivityCloseListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
