/*
 * Click listener that opens WebActivity with an explicit intent built from the fragment's context
 * and launches it through the fragment.
 */
package com.obredor.adjacen;

import android.content.Intent;
import android.view.View;

import com.obredor.adjacen.web.WebActivity;

public final class OpenWebListener implements View.OnClickListener {

    public final MineFragment fragment;

    public OpenWebListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.startActivity(new Intent(this.fragment.getContext(), WebActivity.class));
    }
}
