/*
 * Wraps the qsm_activity_sticker_makers layout: a LinearLayout root holding btn_square_crop and
 * three LinearLayout containers, ll_freehand_crop_main, ll_img_freehand and ll_img_square_crop. An
 * instance comes from inflate, which inflates the layout and delegates to bind, or from bind on an
 * existing tree. Either way all four views are resolved up front, so later code can use the fields
 * without null checks.
 */
package com.chat.sticker.stickermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.stickermaker.R;

public final class QsmActivityStickerMakersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSquareCrop;

  @NonNull
  public final LinearLayout llFreehandCropMain;

  @NonNull
  public final LinearLayout llImgFreehand;

  @NonNull
  public final LinearLayout llImgSquareCrop;

  private QsmActivityStickerMakersBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSquareCrop, @NonNull LinearLayout llFreehandCropMain,
      @NonNull LinearLayout llImgFreehand, @NonNull LinearLayout llImgSquareCrop) {
    this.rootView = rootView;
    this.btnSquareCrop = btnSquareCrop;
    this.llFreehandCropMain = llFreehandCropMain;
    this.llImgFreehand = llImgFreehand;
    this.llImgSquareCrop = llImgSquareCrop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsmActivityStickerMakersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsmActivityStickerMakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done separately by addView so bind
    // gets the layout root. A null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.qsm_activity_sticker_makers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsmActivityStickerMakersBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup so that after a break it holds the ID that failed.
      // With btn_square_crop present and ll_freehand_crop_main absent, the message names
      // ll_freehand_crop_main.
      id = R.id.btn_square_crop;
      Button btnSquareCrop = ViewBindings.findChildViewById(rootView, id);
      if (btnSquareCrop == null) {
        break missingId;
      }

      id = R.id.ll_freehand_crop_main;
      LinearLayout llFreehandCropMain = ViewBindings.findChildViewById(rootView, id);
      if (llFreehandCropMain == null) {
        break missingId;
      }

      id = R.id.ll_img_freehand;
      LinearLayout llImgFreehand = ViewBindings.findChildViewById(rootView, id);
      if (llImgFreehand == null) {
        break missingId;
      }

      id = R.id.ll_img_square_crop;
      LinearLayout llImgSquareCrop = ViewBindings.findChildViewById(rootView, id);
      if (llImgSquareCrop == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new QsmActivityStickerMakersBinding((LinearLayout) rootView, btnSquareCrop,
          llFreehandCropMain, llImgFreehand, llImgSquareCrop);
    }
    // Resolves the stored ID to its resource name so the exception identifies the view in readable
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
