/*
 * Inflates the dialog_privacy_bodian layout and keeps its agree, disagree and description text
 * views for callers to wire up. inflate looks up seven ids in a fixed order. The scroll view, top
 * image, content container and title must therefore all be present even though the binding exposes
 * only three views, and it throws NullPointerException naming the first missing id.
 */
package com.obredor.adjacen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalvetor.crease.R;
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class DialogPrivacyBodianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDisagree;

  /**
   * The parameter named NestedScrollView obscures the class name inside this constructor, as the
   * local of that name does in inflate. In expressions it refers to the found view, not the type.
   */
  private DialogPrivacyBodianBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView NestedScrollView, @NonNull ImageView ivTop,
      @NonNull ShapeRelativeLayout rlContent, @NonNull TextView tvAgree, @NonNull TextView tvDesc,
      @NonNull TextView tvDisagree, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvDesc = tvDesc;
    this.tvDisagree = tvDisagree;
  }

  /**
   * Declared to return View rather than ConstraintLayout, so callers that need the
   * ConstraintLayout API must cast. The object is the same root that inflate created.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBodianBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_privacy_bodian, null, false);
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.NestedScrollView;
      NestedScrollView NestedScrollView = rootView.findViewById(id);
      if (NestedScrollView == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rl_content;
      ShapeRelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups return a view; the root must be a ConstraintLayout
      // for this cast.
      return new DialogPrivacyBodianBinding((ConstraintLayout) rootView, NestedScrollView, ivTop,
          rlContent, tvAgree, tvDesc, tvDisagree, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
