/*
 * Click listener that opens WebBeianActivity with an explicit intent built from the fragment's
 * context and launches it through the fragment.
 */
package com.obredor.adjacen;

import android.content.Intent;
import android.view.View;

import com.obredor.adjacen.web.WebBeianActivity;

public final class OpenBeianListener implements View.OnClickListener {

    public final MineFragment fragment;

    public OpenBeianListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.startActivity(new Intent(this.fragment.getContext(), WebBeianActivity.class));
    }
}
