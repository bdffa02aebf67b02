/*
 * Gives typed access to seven children of the qsm_activity_stickers_pack_details layout's
 * LinearLayout root. They are a RoundRectCornerImageView imgTrayIcon, a GridView stickerList, a
 * TextView textStickersCounter, and the linearPicker, llCamera, llGallery and imgLinearPickerClose
 * views. inflate inflates the layout and delegates to bind. bind checks each ID in turn and builds
 * the binding only when all seven are present, otherwise it throws a NullPointerException naming
 * the first ID not found. Because of that check, every public field of a returned binding is
 * non-null.
 */
package com.chat.sticker.stickermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.stickermaker.R;
import com.chat.sticker.stickermaker.customview.RoundRectCornerImageView;

public final class QsmActivityStickersPackDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLinearPickerClose;

  @NonNull
  public final RoundRectCornerImageView imgTrayIcon;

  @NonNull
  public final LinearLayout linearPicker;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llGallery;

  @NonNull
  public final GridView stickerList;

  @NonNull
  public final TextView textStickersCounter;

  private QsmActivityStickersPackDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLinearPickerClose, @NonNull RoundRectCornerImageView imgTrayIcon,
      @NonNull LinearLayout linearPicker, @NonNull LinearLayout llCamera,
      @NonNull LinearLayout llGallery, @NonNull GridView stickerList,
      @NonNull TextView textStickersCounter) {
    this.rootView = rootView;
    this.imgLinearPickerClose = imgLinearPickerClose;
    this.imgTrayIcon = imgTrayIcon;
    this.linearPicker = linearPicker;
    this.llCamera = llCamera;
    this.llGallery = llGallery;
    this.stickerList = stickerList;
    this.textStickersCounter = textStickersCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsmActivityStickersPackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsmActivityStickersPackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflate call so the layout root, not the parent, reaches bind. The
    // parent is added to only by addView, and only when attachToParent is true, in which case it
    // must not be null.
    View root = inflater.inflate(R.layout.qsm_activity_stickers_pack_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsmActivityStickersPackDetailsBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Checks run in field order. If img_linearPicker_close is found but img_tray_icon is not, id
      // holds R.id.img_tray_icon when the block exits.
      id = R.id.img_linearPicker_close;
      ImageView imgLinearPickerClose = ViewBindings.findChildViewById(rootView, id);
      if (imgLinearPickerClose == null) {
        break missingId;
      }

      id = R.id.img_tray_icon;
      // The generic lookup takes its type from this variable. A view with this ID that is not a
      // RoundRectCornerImageView throws ClassCastException instead of being reported as missing.
      RoundRectCornerImageView imgTrayIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgTrayIcon == null) {
        break missingId;
      }

      id = R.id.linearPicker;
      LinearLayout linearPicker = ViewBindings.findChildViewById(rootView, id);
      if (linearPicker == null) {
        break missingId;
      }

      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_gallery;
      LinearLayout llGallery = ViewBindings.findChildViewById(rootView, id);
      if (llGallery == null) {
        break missingId;
      }

      id = R.id.sticker_list;
      GridView stickerList = ViewBindings.findChildViewById(rootView, id);
      if (stickerList == null) {
        break missingId;
      }

      id = R.id.text_stickers_counter;
      TextView textStickersCounter = ViewBindings.findChildViewById(rootView, id);
      if (textStickersCounter == null) {
        break missingId;
      }

      // Requires a LinearLayout root; this cast is the only check of the root's type.
      return new QsmActivityStickersPackDetailsBinding((LinearLayout) rootView, imgLinearPickerClose,
          imgTrayIcon, linearPicker, llCamera, llGallery, stickerList, textStickersCounter);
    }
    // getResourceName gives the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
