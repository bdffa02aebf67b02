/*
 * Holds typed references to six views of an inflated layout under a LinearLayout root: one
 * ImageView, one FrameLayout and four LinearLayouts. inflate creates the view tree and calls bind.
 * bind looks each child up by ID in a fixed order and either builds the binding or, at the first
 * missing child, throws with that child's resource name. The fields are final and are set once in
 * the private constructor.
 */
package com.chat.sticker.stickermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.stickermaker.R;

public final class StickerCropMainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgReset;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final LinearLayout llFullImage;

  @NonNull
  public final LinearLayout llReset;

  @NonNull
  public final LinearLayout llSqCrop;

  @NonNull
  public final LinearLayout llTouch;

  private StickerCropMainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgReset, @NonNull FrameLayout layout, @NonNull LinearLayout llFullImage,
      @NonNull LinearLayout llReset, @NonNull LinearLayout llSqCrop, @NonNull LinearLayout llTouch) {
    this.rootView = rootView;
    this.imgReset = imgReset;
    this.layout = layout;
    this.llFullImage = llFullImage;
    this.llReset = llReset;
    this.llSqCrop = llSqCrop;
    this.llTouch = llTouch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerCropMainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerCropMainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument lets the parent supply layout parameters without attaching. Attaching
    // happens below only when attachToParent is true, and a null parent is then not allowed.
    View root = inflater.inflate(R.layout.sticker_crop_main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerCropMainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id naming the view that was not
    // found. With ll_reset missing, for example, the message names R.id.ll_reset, and ll_sq_crop
    // and ll_touch are never looked up.
    missingId: {
      id = R.id.img_reset;
      ImageView imgReset = ViewBindings.findChildViewById(rootView, id);
      if (imgReset == null) {
        break missingId;
      }

      id = R.id.layout;
      FrameLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.ll_full_image;
      LinearLayout llFullImage = ViewBindings.findChildViewById(rootView, id);
      if (llFullImage == null) {
        break missingId;
      }

      id = R.id.ll_reset;
      LinearLayout llReset = ViewBindings.findChildViewById(rootView, id);
      if (llReset == null) {
        break missingId;
      }

      id = R.id.ll_sq_crop;
      LinearLayout llSqCrop = ViewBindings.findChildViewById(rootView, id);
      if (llSqCrop == null) {
        break missingId;
      }

      id = R.id.ll_touch;
      LinearLayout llTouch = ViewBindings.findChildViewById(rootView, id);
      if (llTouch == null) {
        break missingId;
      }

      // The constructor is reached only when all six children were found. The root is cast to
      // LinearLayout, so a root of any other type throws ClassCastException.
      return new StickerCropMainActivityBinding((LinearLayout) rootView, imgReset, layout,
          llFullImage, llReset, llSqCrop, llTouch);
    }
    // The numeric ID is resolved to its resource name for a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
