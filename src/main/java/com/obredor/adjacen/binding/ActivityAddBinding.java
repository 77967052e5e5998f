/*
 * Inflates the activity_add layout and keeps typed references to its views: the save button, the
 * name and description inputs, the back and picture images, the containers and the text labels.
 * The static inflate method is the only way to build an instance. It inflates the layout without a
 * parent and looks up every required id in a fixed order. It then either returns a binding over
 * the found views or throws, naming the first id it could not find. getRoot hands back that same
 * inflated root for the caller to attach.
 */
package com.obredor.adjacen.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalvetor.crease.R;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;

public final class ActivityAddBinding implements ViewBinding {
  /**
   * Root of the inflated tree. inflate casts it to RelativeLayout, so the layout's top element
   * must be one, or the cast throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShapeLinearLayout btnSave;

  @NonNull
  public final EditText edtDesc;

  @NonNull
  public final EditText edtName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final LinearLayout llBeizhu;

  @NonNull
  public final ShapeLinearLayout llDesc;

  @NonNull
  public final ShapeRelativeLayout llPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from inflate, which passes views only after each lookup has
   * returned non-null.
   */
  private ActivityAddBinding(@NonNull RelativeLayout rootView, @NonNull ShapeLinearLayout btnSave,
      @NonNull EditText edtDesc, @NonNull EditText edtName, @NonNull ImageView ivBack,
      @NonNull ImageView ivPic, @NonNull LinearLayout llBeizhu, @NonNull ShapeLinearLayout llDesc,
      @NonNull ShapeRelativeLayout llPic, @NonNull RelativeLayout rlTitle, @NonNull TextView tvName,
      @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.edtDesc = edtDesc;
    this.edtName = edtName;
    this.ivBack = ivBack;
    this.ivPic = ivPic;
    this.llBeizhu = llBeizhu;
    this.llDesc = llDesc;
    this.llPic = llPic;
    this.tvName = tvName;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the root unattached, and its layout_
    // attributes are not turned into layout params until a caller adds it to a container.
    View rootView = inflater.inflate(R.layout.activity_add, null, false);
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_save;
      // findViewById is generic, so a view with this id but of another class fails here with
      // ClassCastException instead of giving null.
      ShapeLinearLayout btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edt_desc;
      EditText edtDesc = rootView.findViewById(id);
      if (edtDesc == null) {
        break missingId;
      }

      id = R.id.edt_name;
      EditText edtName = rootView.findViewById(id);
      if (edtName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_beizhu;
      LinearLayout llBeizhu = rootView.findViewById(id);
      if (llBeizhu == null) {
        break missingId;
      }

      id = R.id.ll_desc;
      ShapeLinearLayout llDesc = rootView.findViewById(id);
      if (llDesc == null) {
        break missingId;
      }

      id = R.id.ll_pic;
      ShapeRelativeLayout llPic = rootView.findViewById(id);
      if (llPic == null) {
        break missingId;
      }

      // rl_title must exist in the layout for inflate to succeed, even though no field keeps it.
      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups above returned a view.
      return new ActivityAddBinding((RelativeLayout) rootView, btnSave, edtDesc, edtName, ivBack,
          ivPic, llBeizhu, llDesc, llPic, rlTitle, tvName, tvTips, tvTitle);
    }
    // Reached only through a break, with id still holding the failing lookup. For example, if
    // iv_back is absent, the lookups after it are skipped, and getResourceName turns that id back
    // into its package:id/iv_back form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
