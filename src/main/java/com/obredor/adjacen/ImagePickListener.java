/*
 * Click listener that launches the system gallery for any image on behalf of the AddActivity it
 * holds. The chosen picture never passes through this class; it arrives in that activity's result
 * callback.
 */
package com.obredor.adjacen;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

public final class ImagePickListener implements View.OnClickListener {

    public final AddActivity activity;

    public ImagePickListener(AddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the gallery; AddActivity.onActivityResult takes the picked image under request code 10.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        this.activity.startActivityForResult(intent, 10);
    }
}
