/*
 * Holds typed references to the seven child views of an inflated row layout whose root is a
 * LinearLayout. inflate builds the view tree and delegates to bind. bind resolves each child by ID
 * in a fixed order and either returns a fully populated binding or throws on the first child it
 * cannot find. Callers then use getRoot for the row itself and the public fields to fill in the
 * text and icons.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.stickermaker.R;

public final class QsmRowStickersPackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cwMore;

  @NonNull
  public final ImageView imgOption;

  @NonNull
  public final LinearLayout llPacakges;

  @NonNull
  public final ImageView stickersIcon;

  @NonNull
  public final TextView txtPackSize;

  @NonNull
  public final TextView txtPublisherName;

  @NonNull
  public final TextView txtSubFolderName;

  private QsmRowStickersPackBinding(@NonNull LinearLayout rootView, @NonNull CardView cwMore,
      @NonNull ImageView imgOption, @NonNull LinearLayout llPacakges,
      @NonNull ImageView stickersIcon, @NonNull TextView txtPackSize,
      @NonNull TextView txtPublisherName, @NonNull TextView txtSubFolderName) {
    this.rootView = rootView;
    this.cwMore = cwMore;
    this.imgOption = imgOption;
    this.llPacakges = llPacakges;
    this.stickersIcon = stickersIcon;
    this.txtPackSize = txtPackSize;
    this.txtPublisherName = txtPublisherName;
    this.txtSubFolderName = txtSubFolderName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsmRowStickersPackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsmRowStickersPackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while the parent still supplies layout
    // parameters. addView attaches the row only when attachToParent is true, and in that case
    // parent must not be null.
    View root = inflater.inflate(R.layout.qsm_row_stickers_pack, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsmRowStickersPackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. When several views are absent, only
    // the first in the sequence cw_more, img_option, ll_pacakges, stickers_icon, txt_pack_size,
    // txt_publisher_name, txt_sub_folder_name is reported.
    missingId: {
      id = R.id.cw_more;
      CardView cwMore = ViewBindings.findChildViewById(rootView, id);
      if (cwMore == null) {
        break missingId;
      }

      id = R.id.img_option;
      ImageView imgOption = ViewBindings.findChildViewById(rootView, id);
      if (imgOption == null) {
        break missingId;
      }

      id = R.id.ll_pacakges;
      LinearLayout llPacakges = ViewBindings.findChildViewById(rootView, id);
      if (llPacakges == null) {
        break missingId;
      }

      id = R.id.stickers_icon;
      ImageView stickersIcon = ViewBindings.findChildViewById(rootView, id);
      if (stickersIcon == null) {
        break missingId;
      }

      id = R.id.txt_pack_size;
      TextView txtPackSize = ViewBindings.findChildViewById(rootView, id);
      if (txtPackSize == null) {
        break missingId;
      }

      id = R.id.txt_publisher_name;
      TextView txtPublisherName = ViewBindings.findChildViewById(rootView, id);
      if (txtPublisherName == null) {
        break missingId;
      }

      id = R.id.txt_sub_folder_name;
      TextView txtSubFolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubFolderName == null) {
        break missingId;
      }

      // The constructor runs only after all seven lookups succeed. The root is cast to
      // LinearLayout, so binding a view of another type throws ClassCastException.
      return new QsmRowStickersPackBinding((LinearLayout) rootView, cwMore, imgOption, llPacakges,
          stickersIcon, txtPackSize, txtPublisherName, txtSubFolderName);
    }
    // id still holds the ID whose lookup failed, and it is converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
