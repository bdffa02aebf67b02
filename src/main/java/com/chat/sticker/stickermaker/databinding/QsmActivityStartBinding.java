/*
 * Gives typed access to the views of the qsm_activity_start layout. These are rate-this-app and
 * share groups, each a container, an image and a text, plus the ll_main container and the
 * tap-to-start text. inflate creates the tree and hands it to bind. bind resolves the eight
 * children by ID in declaration order and builds the binding only when every one exists, otherwise
 * it throws. The root FrameLayout is also exposed as llStart, so getRoot and llStart refer to the
 * same view.
 */
package com.chat.sticker.stickermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.stickermaker.R;

public final class QsmActivityStartBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgRateThisApp;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llRateThisApp;

  @NonNull
  public final LinearLayout llShare;

  /**
   * Same object as rootView; bind takes it from the root rather than from a child lookup.
   */
  @NonNull
  public final FrameLayout llStart;

  @NonNull
  public final TextView txtRateThisApp;

  @NonNull
  public final TextView txtShare;

  @NonNull
  public final TextView txtTapToStart;

  private QsmActivityStartBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView imgRateThisApp, @NonNull ImageView imgShare, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llRateThisApp, @NonNull LinearLayout llShare,
      @NonNull FrameLayout llStart, @NonNull TextView txtRateThisApp, @NonNull TextView txtShare,
      @NonNull TextView txtTapToStart) {
    this.rootView = rootView;
    this.imgRateThisApp = imgRateThisApp;
    this.imgShare = imgShare;
    this.llMain = llMain;
    this.llRateThisApp = llRateThisApp;
    this.llShare = llShare;
    this.llStart = llStart;
    this.txtRateThisApp = txtRateThisApp;
    this.txtShare = txtShare;
    this.txtTapToStart = txtTapToStart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsmActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsmActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation, and attaching happens through
    // addView so bind receives the layout root. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.qsm_activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsmActivityStartBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported. If img_rate_this_app is found but
      // img_share is absent, the exception names img_share even when later views are also missing.
      id = R.id.img_rate_this_app;
      ImageView imgRateThisApp = ViewBindings.findChildViewById(rootView, id);
      if (imgRateThisApp == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.ll_rate_this_app;
      LinearLayout llRateThisApp = ViewBindings.findChildViewById(rootView, id);
      if (llRateThisApp == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // llStart needs no null check and does not change id, because it is the root passed in. A
      // later missing view is still reported by its own ID.
      FrameLayout llStart = (FrameLayout) rootView;

      id = R.id.txt_rate_this_app;
      TextView txtRateThisApp = ViewBindings.findChildViewById(rootView, id);
      if (txtRateThisApp == null) {
        break missingId;
      }

      id = R.id.txt_share;
      TextView txtShare = ViewBindings.findChildViewById(rootView, id);
      if (txtShare == null) {
        break missingId;
      }

      id = R.id.txt_tap_to_start;
      TextView txtTapToStart = ViewBindings.findChildViewById(rootView, id);
      if (txtTapToStart == null) {
        break missingId;
      }

      // Like the cast for llStart, this requires the layout root to be a FrameLayout.
      return new QsmActivityStartBinding((FrameLayout) rootView, imgRateThisApp, imgShare, llMain,
          llRateThisApp, llShare, llStart, txtRateThisApp, txtShare, txtTapToStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
