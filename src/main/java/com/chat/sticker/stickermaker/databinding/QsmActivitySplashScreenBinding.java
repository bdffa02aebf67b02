/*
 * Binds the qsm_activity_splash_screen layout, whose root FrameLayout doubles as llspashscreen,
 * and exposes the ll_main LinearLayout inside it. inflate builds the tree and passes it to bind.
 * bind returns a binding only when ll_main is found and otherwise throws, naming the missing ID.
 */
package com.chat.sticker.stickermaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chat.sticker.stickermaker.R;

public final class QsmActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final FrameLayout llspashscreen;

  private QsmActivitySplashScreenBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llMain, @NonNull FrameLayout llspashscreen) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.llspashscreen = llspashscreen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QsmActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QsmActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflater returns the layout root rather than parent.
    // attachToParent is honoured through addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.qsm_activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QsmActivitySplashScreenBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_main;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      // llspashscreen is not looked up: it is the root view itself, the same object getRoot
      // returns, so it cannot be missing and id is left unchanged.
      FrameLayout llspashscreen = (FrameLayout) rootView;

      // Both this cast and the one above require the layout root to be a FrameLayout.
      return new QsmActivitySplashScreenBinding((FrameLayout) rootView, llMain, llspashscreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
