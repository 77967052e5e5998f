/*
 * Inflates the activity_press layout and keeps typed references to the views a caller works with.
 * These are the scroll container, the cl_press and cl_press_finished sections, the back and image
 * icons, two progress bars, and the breath, second, finished, count, time, continue and progress
 * text views. inflate is the sole factory: it inflates the layout without a parent and checks
 * twenty-four ids in a fixed order. It breaks out to a single throw at the first id that is
 * missing, and otherwise hands every found view to the private constructor.
 */
package com.obredor.adjacen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zalvetor.crease.R;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityPressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under the id NestedScrollView, whose capitalised spelling differs from this field's
   * name.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ConstraintLayout clPress;

  @NonNull
  public final ConstraintLayout clPressFinished;

  /**
   * Set to the root view itself rather than to a searched-for child, so clRoot and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar pbLoading2;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  /**
   * tvBreath, tvFinished and tvSecond are ShapeTextView instances, so the layout must declare them
   * with that class, or the typed lookup throws ClassCastException.
   */
  @NonNull
  public final ShapeTextView tvBreath;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final ShapeTextView tvFinished;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgress2;

  @NonNull
  public final ShapeTextView tvSecond;

  @NonNull
  public final TextView tvTime;

  /**
   * Parameters follow the lookup order in inflate, with clRoot slotted in where the root is taken.
   * Views such as ll2 and srProgress are accepted here without a matching field.
   */
  private ActivityPressBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull ConstraintLayout clPress,
      @NonNull ConstraintLayout clPressFinished, @NonNull ShapeConstraintLayout clPressFinishedContent,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivBack, @NonNull ImageView ivImg,
      @NonNull LinearLayout ll2, @NonNull ProgressBar pbLoading, @NonNull ProgressBar pbLoading2,
      @NonNull ShapeRelativeLayout srProgress, @NonNull TextView textView2,
      @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull ShapeTextView tvBreath,
      @NonNull TextView tvContinue, @NonNull TextView tvCount, @NonNull ShapeTextView tvFinished,
      @NonNull TextView tvProgress, @NonNull TextView tvProgress2, @NonNull ShapeTextView tvSecond,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.nestedScrollView = nestedScrollView;
    this.clPress = clPress;
    this.clPressFinished = clPressFinished;
    this.clRoot = clRoot;
    this.ivBack = ivBack;
    this.ivImg = ivImg;
    this.pbLoading = pbLoading;
    this.pbLoading2 = pbLoading2;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.tvBreath = tvBreath;
    this.tvContinue = tvContinue;
    this.tvCount = tvCount;
    this.tvFinished = tvFinished;
    this.tvProgress = tvProgress;
    this.tvProgress2 = tvProgress2;
    this.tvSecond = tvSecond;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with a null parent and attachToRoot false, so the returned tree is detached, and
    // its root must be a ConstraintLayout for the casts below.
    View rootView = inflater.inflate(R.layout.activity_press, null, false);
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.NestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.cl_press;
      ConstraintLayout clPress = rootView.findViewById(id);
      if (clPress == null) {
        break missingId;
      }

      id = R.id.cl_press_finished;
      ConstraintLayout clPressFinished = rootView.findViewById(id);
      if (clPressFinished == null) {
        break missingId;
      }

      // This container gets no field, yet its absence still makes inflate throw.
      id = R.id.cl_press_finished_content;
      ShapeConstraintLayout clPressFinishedContent = rootView.findViewById(id);
      if (clPressFinishedContent == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it needs no null check and cannot be the
      // reported missing view.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ImageView ivImg = rootView.findViewById(id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = rootView.findViewById(id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.pb_loading2;
      ProgressBar pbLoading2 = rootView.findViewById(id);
      if (pbLoading2 == null) {
        break missingId;
      }

      id = R.id.sr_progress;
      ShapeRelativeLayout srProgress = rootView.findViewById(id);
      if (srProgress == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = rootView.findViewById(id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = rootView.findViewById(id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tv_breath;
      ShapeTextView tvBreath = rootView.findViewById(id);
      if (tvBreath == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView tvContinue = rootView.findViewById(id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_finished;
      ShapeTextView tvFinished = rootView.findViewById(id);
      if (tvFinished == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress2;
      TextView tvProgress2 = rootView.findViewById(id);
      if (tvProgress2 == null) {
        break missingId;
      }

      id = R.id.tv_second;
      ShapeTextView tvSecond = rootView.findViewById(id);
      if (tvSecond == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. Many neighbouring parameters share the
      // TextView type, so a swapped argument would still compile; inserting a lookup means keeping
      // this call's order in step with the constructor's.
      return new ActivityPressBinding((ConstraintLayout) rootView, nestedScrollView, clPress,
          clPressFinished, clPressFinishedContent, clRoot, ivBack, ivImg, ll2, pbLoading,
          pbLoading2, srProgress, textView2, textView3, textView4, textView5, textView6, textView7,
          tvBreath, tvContinue, tvCount, tvFinished, tvProgress, tvProgress2, tvSecond, tvTime);
    }
    // Entered only from a break, where id names the first lookup in the order above that returned
    // null. For example, if tv_count is absent, tv_finished onward are never checked, and the
    // message ends with package:id/tv_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
