/*
 * Holds typed references to the four child views of one inflated row layout whose root is a
 * LinearLayout. Callers get an instance from inflate, which inflates the layout and passes the
 * root to bind, or they call bind directly on a view that is already inflated. bind looks up each
 * child by ID and throws if any is absent, so a returned instance has every field set.
 */
package com.chat.sticker.stickermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.stickermaker.R;
import com.chat.sticker.stickermaker.customview.RoundRectCornerImageView;

public final class QsmRowStickersDetailsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final RoundRectCornerImageView imgSticker;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final TextView textStickersCounter;

  private QsmRowStickersDetailsItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDelete, @NonNull RoundRectCornerImageView imgSticker,
      @NonNull LinearLayout llDelete, @NonNull TextView textStickersCounter) {
    this.rootView = rootView;
    this.imgDelete = imgDelete;
    this.imgSticker = imgSticker;
    this.llDelete = llDelete;
    this.textStickersCounter = textStickersCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsmRowStickersDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsmRowStickersDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, so the parent only supplies layout parameters.
    // Attaching is done separately by addView when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.qsm_row_stickers_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsmRowStickersDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every lookup exit to one shared error path. At that point id holds
    // the ID of the lookup that failed: if img_sticker is absent, id is R.id.img_sticker when the
    // break happens.
    missingId: {
      id = R.id.img_delete;
      ImageView imgDelete = ViewBindings.findChildViewById(rootView, id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_sticker;
      RoundRectCornerImageView imgSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSticker == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.text_stickers_counter;
      TextView textStickersCounter = ViewBindings.findChildViewById(rootView, id);
      if (textStickersCounter == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new QsmRowStickersDetailsItemBinding((LinearLayout) rootView, imgDelete, imgSticker,
          llDelete, textStickersCounter);
    }
    // getResourceName turns the failing integer ID into its resource name so that the exception
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
