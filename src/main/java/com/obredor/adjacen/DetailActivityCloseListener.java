/*
 * Click listener that calls finish on the DetailActivity passed in, closing that screen whatever
 * view was clicked.
 */
package com.obredor.adjacen;

import android.view.View;

public final class DetailActivityCloseListener implements View.OnClickListener {

    public final DetailActivity activity;

    public DetailActivityCloseListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
