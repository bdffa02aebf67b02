/*
 * Runs the About screen. It shows a header with a back button, the app version read from the
 * package manager and a native ad slot filled after a two-second delay. It also shows rows that
 * each open an external destination such as mail, the Play Store, a website or a social profile.
 * onCreate registers this activity as the click listener for every row and the privacy text, and
 * onClick dispatches on the view ID to build and start a matching Intent. The delayed ad load is
 * posted on the Handler field, and onDestroy clears that Handler's queue so a pending ad callback
 * is dropped.
 */
package com.chat.sticker.stickermaker.main;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Selection;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.sticker.stickermaker.R;
import com.chat.sticker.stickermaker.utils.AppAdmob;
import com.chat.sticker.stickermaker.utils.AppLog;

public class Info_Activity extends AppCompatActivity implements View.OnClickListener {

    private final String facebookAppURL = "fb://profile/samplesoftlabs";
    /**
     * Carries the delayed ad load posted in onCreate; onDestroy empties its queue.
     */
    private final Handler handler = new Handler();
    /**
     * Holds the Play Store listing URL built from the package name in onCreate. The share dialog
     * in onClick embeds it, so it is null until onCreate has run.
     */
    private String APP_LINK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_info);
        ImageView img_left = (ImageView) findViewById(R.id.img_left);
        ImageView img_right = (ImageView) findViewById(R.id.img_right);
        TextView txt_header_title = (TextView) findViewById(R.id.txt_header_title);
        // The shared header is reused here: the left image becomes a back button handled in
        // onClick through R.id.img_left, and the right image is hidden.
        img_left.setImageResource(R.mipmap.back_icon);
        img_left.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.GONE);
        txt_header_title.setText(getResources().getString(R.string.title_about));
        img_left.setOnClickListener(Info_Activity.this);

        LinearLayout medium_rectangle_view_home = (LinearLayout) findViewById(R.id.medium_rectangle_view_home);


        LinearLayout ll_contact_us = (LinearLayout) findViewById(R.id.ll_contact_us);
        LinearLayout ll_share_app = (LinearLayout) findViewById(R.id.ll_share_app);
        LinearLayout ll_rate_this_app = (LinearLayout) findViewById(R.id.ll_rate_this_app);
        LinearLayout ll_more_app = (LinearLayout) findViewById(R.id.ll_more_app);
        TextView txt_app_version = (TextView) findViewById(R.id.txt_app_version);
        TextView txt_privacy = (TextView) findViewById(R.id.txt_privacy);

        LinearLayout ll_visit_our_website = (LinearLayout) findViewById(R.id.ll_visit_our_website);
        LinearLayout ll_like_us_on_facebook = (LinearLayout) findViewById(R.id.ll_like_us_on_facebook);
        LinearLayout ll_follow_us_on_instagram = (LinearLayout) findViewById(R.id.ll_follow_us_on_instagram);
        LinearLayout ll_follow_us_on_twitter = (LinearLayout) findViewById(R.id.ll_follow_us_on_twitter);

        ll_contact_us.setOnClickListener(this);
        ll_share_app.setOnClickListener(this);
        ll_rate_this_app.setOnClickListener(this);
        ll_more_app.setOnClickListener(this);
        ll_visit_our_website.setOnClickListener(this);
        ll_like_us_on_facebook.setOnClickListener(this);
        ll_follow_us_on_instagram.setOnClickListener(this);
        ll_follow_us_on_twitter.setOnClickListener(this);
        txt_privacy.setOnClickListener(this);

        // For a package name a.b, the link ends in id=a.b and points at this app's own listing.
        APP_LINK = "https://play.google.com/store/apps/details?id=" + getPackageName();

        // The ad fills medium_rectangle_view_home 2000 ms after onCreate. The lambda captures that
        // local view, and onDestroy removes the callback if it has not run yet.
        handler.postDelayed(() -> {
            AppAdmob.Companion.populateNativeAdFullView(Info_Activity.this, Info_Activity.this, medium_rectangle_view_home, R.layout.native_ad_unified_custom);
        }, 2000);


        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Flags of 0 request only the basic PackageInfo, which already carries versionName.
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String version = packageInfo.versionName;
        // The shown text is the R.string.version label, two spaces, then versionName.
        txt_app_version.setText(getString(R.string.version) + "  " + version);


    }

    @Override
    public void onClick(View v) {
        // Every view registered in onCreate routes here. The branches compare view IDs, and an ID
        // with no branch does nothing.
        if (v.getId() == R.id.img_left) {
            finish();
        } else if (v.getId() == R.id.ll_visit_our_website) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://www.samplesoft.example"));
                startActivity(browserIntent);
            } catch (Exception ex) {
                Log.e("Error ", ex.toString());
            }

        } else if (v.getId() == R.id.ll_contact_us) {
            try {
                // ACTION_SENDTO with a mailto URI limits handlers to mail apps. The chooser lets
                // the user pick one, and the subject carries the app name.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "info@samplesoftlabs.example", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Contact from - " + getString(R.string.app_name));
                startActivity(Intent.createChooser(emailIntent, "Send email..."));
            } catch (Exception e) {
            }
        } else if (v.getId() == R.id.ll_follow_us_on_twitter) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://twitter.com/Samplesoft"));
                startActivity(intent);

            } catch (ActivityNotFoundException e) {
                Log.e("Error ", e.toString());
                // On ActivityNotFoundException the same web URL is retried through a chooser.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://twitter.com/Samplesoft"));
                startActivity(Intent.createChooser(intent, null));
            }
        } else if (v.getId() == R.id.ll_follow_us_on_instagram) {
            Uri uri = Uri.parse("instagram://user?username=samplesoft");
            Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

            // Setting the package sends the custom URI only to the Instagram app. If that app is
            // not installed, startActivity throws ActivityNotFoundException and the catch opens
            // the web profile through a chooser instead.
            instagramIntent.setPackage("com.instagram.android");

            try {
                startActivity(instagramIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.instagram.com/samplesoft/")), null));
            }
        } else if (v.getId() == R.id.ll_like_us_on_facebook) {

            Uri uri = Uri.parse("https://www.facebook.com/samplesoftlabs");
            // This is a plain web URL with no package set, so any browser or matching app can take
            // it. The catch retries through a chooser.
            Intent likeFaceBookIntent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(likeFaceBookIntent);
            } catch (ActivityNotFoundException e) {
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.facebook.com/samplesoftlabs")), null));
            }
        } else if (v.getId() == R.id.ll_share_app) {
            // Sharing opens an editable dialog prefilled with the share message, so the user can
            // change the text before sending.
            View dialogView = LayoutInflater.from(this).inflate(R.layout.d_i_s_c_edit, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.app_name));
            builder.setView(dialogView);
            EditText edtName = (EditText) dialogView.findViewById(R.id.edtName);
            // The message is Share_App_Body_top, the app name, Share_App_Body_middle, APP_LINK and
            // Share_App_Body_bottom, joined by single spaces.
            edtName.setText(getString(R.string.Share_App_Body_top) + " " + getString(R.string.app_name) + " " + getString(R.string.Share_App_Body_middle) + " " + APP_LINK + " " + getString(R.string.Share_App_Body_bottom));
            int textLength = edtName.length();
            // This moves the cursor to the end of the prefilled text; for a 120-character message
            // it sits after character 120, so typing appends.
            Selection.setSelection(edtName.getText(), textLength);
            // With setCancelable(false), the dialog closes only through Send or Cancel, not
            // through the back key or an outside touch.
            builder.setCancelable(false).setPositiveButton(getString(R.string.str_Send), (dialog, id) -> {

                // The text is read when Send is pressed, so any edits made in the dialog are what
                // gets shared.
                String name = edtName.getText().toString();

                Intent email = new Intent(Intent.ACTION_SEND);

                email.setType("text/plain");
                email.putExtra(Intent.EXTRA_EMAIL, "");
                email.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                email.putExtra(Intent.EXTRA_SUBJECT, " " + getString(R.string.app_name) + " " + getString(R.string.Share_Andoird) + "" + getString(R.string.Share_Application));
                email.putExtra(Intent.EXTRA_TEXT, name);
                try {
                    // The chooser offers any app that accepts plain text. If the chooser itself
                    // cannot start, the exception is logged and the tap has no further effect.
                    startActivity(Intent.createChooser(email, "Send Message..."));
                } catch (ActivityNotFoundException e) {
                    AppLog.e("ActivityNotFoundException" + e);
                }
            }).setNegativeButton(getString(R.string.str_Cancel), (dialog, id) -> dialog.cancel());
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        } else if (v.getId() == R.id.ll_rate_this_app) {
            try {
                // The market scheme opens the Play Store app on this package's listing. If no app
                // handles it, the exception is swallowed and the tap does nothing.
                Uri uri = Uri.parse(String.format("market://details?id=%s", getPackageName()));
                Intent launchMarket = new Intent(Intent.ACTION_VIEW).setData(uri);
                startActivity(launchMarket);
            } catch (Exception e) {

            }
        } else if (v.getId() == R.id.ll_more_app) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // This opens a Play Store search by publisher, and failures are only logged.
                browserIntent.setData(Uri.parse("http://play.google.com/store/search?q=pub:Samplesoft+Labs"));
                startActivity(browserIntent);
            } catch (Exception ex) {
                Log.e("Error ", ex.toString());
            }
        } else if (v.getId() == R.id.txt_privacy) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                // The privacy text opens the policy page in whatever app handles the URL, and
                // failures are only logged.
                browserIntent.setData(Uri.parse("https://www.samplesoft.example/apps/stickermaker/privacy.html"));
                startActivity(browserIntent);
            } catch (Exception ex) {
                Log.e("Error ", ex.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback and message on this Handler, including a
        // delayed ad load that has not run yet, before the activity is torn down.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
