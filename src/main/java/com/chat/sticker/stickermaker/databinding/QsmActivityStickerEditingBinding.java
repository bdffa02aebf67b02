/*
 * Holds the views of the qsm_activity_sticker_editing layout under a LinearLayout root: a Button
 * btnDone, a StickerImageView ivFreehandCrop and an ImageView ivSticker. inflate builds the tree
 * and passes it to bind. bind resolves btn_done, iv_freehand_crop and iv_sticker in that order and
 * returns a binding only when all three exist. Otherwise it throws a NullPointerException naming
 * the first absent ID.
 */
package com.chat.sticker.stickermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.stickermaker.R;
import com.chat.sticker.stickermaker.customview.StickerImageView;

public final class QsmActivityStickerEditingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final StickerImageView ivFreehandCrop;

  @NonNull
  public final ImageView ivSticker;

  private QsmActivityStickerEditingBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull StickerImageView ivFreehandCrop, @NonNull ImageView ivSticker) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ivFreehandCrop = ivFreehandCrop;
    this.ivSticker = ivSticker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsmActivityStickerEditingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsmActivityStickerEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never requested from the inflater, so the returned view is the layout root that
    // bind expects. addView performs the attach when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.qsm_activity_sticker_editing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsmActivityStickerEditingBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.iv_freehand_crop;
      // findChildViewById is generic and its result takes the type of this variable. A view with
      // this ID that is not a StickerImageView therefore throws ClassCastException here instead of
      // being reported as missing.
      StickerImageView ivFreehandCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivFreehandCrop == null) {
        break missingId;
      }

      id = R.id.iv_sticker;
      ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
      if (ivSticker == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new QsmActivityStickerEditingBinding((LinearLayout) rootView, btnDone, ivFreehandCrop,
          ivSticker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
