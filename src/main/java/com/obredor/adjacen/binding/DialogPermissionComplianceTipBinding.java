/*
 * Inflates the dialog_permission_compliance_tip layout, whose FrameLayout root wraps a TextView,
 * and exposes that text view as tvPermissionToast. inflate either returns the binding or throws
 * NullPointerException naming tv_permission_toast when the layout lacks it.
 */
package com.obredor.adjacen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalvetor.crease.R;

public final class DialogPermissionComplianceTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvPermissionToast;

  private DialogPermissionComplianceTipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPermissionToast) {
    this.rootView = rootView;
    this.tvPermissionToast = tvPermissionToast;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionComplianceTipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and attachToRoot false return the bare root, so whatever displays it must
    // supply the container. The root must also be a FrameLayout for the cast below.
    View rootView = inflater.inflate(R.layout.dialog_permission_compliance_tip, null, false);
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_permission_toast;
      TextView tvPermissionToast = rootView.findViewById(id);
      if (tvPermissionToast == null) {
        break missingId;
      }

      return new DialogPermissionComplianceTipBinding((FrameLayout) rootView, tvPermissionToast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
