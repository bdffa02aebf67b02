/*
 * Binds the qsm_activity_sticker_pack_list layout, exposing a RecyclerView stickerPackagesList and
 * a TextView tvNoDataFound under a LinearLayout root. bind finds both by ID, checking the list
 * first, and throws naming the missing ID if either is absent. inflate simply creates the tree and
 * passes it to bind.
 */
package com.chat.sticker.stickermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.stickermaker.R;

public final class QsmActivityStickerPackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView stickerPackagesList;

  @NonNull
  public final TextView tvNoDataFound;

  private QsmActivityStickerPackListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView stickerPackagesList, @NonNull TextView tvNoDataFound) {
    this.rootView = rootView;
    this.stickerPackagesList = stickerPackagesList;
    this.tvNoDataFound = tvNoDataFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsmActivityStickerPackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsmActivityStickerPackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself. The optional attach then goes
    // through addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.qsm_activity_sticker_pack_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsmActivityStickerPackListBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // When both views are absent only sticker_packages_list is reported, because the block exits
      // at the first failed check.
      id = R.id.sticker_packages_list;
      RecyclerView stickerPackagesList = ViewBindings.findChildViewById(rootView, id);
      if (stickerPackagesList == null) {
        break missingId;
      }

      id = R.id.tv_no_data_found;
      TextView tvNoDataFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      return new QsmActivityStickerPackListBinding((LinearLayout) rootView, stickerPackagesList,
          tvNoDataFound);
    }
    // Only the break paths reach this point; a successful bind has already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
