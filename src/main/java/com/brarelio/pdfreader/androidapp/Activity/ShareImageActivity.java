/*
 * Shows the image at the static sharePath, lets the user pick a share target and send it, and
 * offers rating and home shortcuts. onCreate loads the image with Glide and wires every icon to
 * the one onClick switch. It then simulates a tap on WhatsApp, so a target is already chosen
 * before the share row is pressed. Tapping a target icon only records its package in targetPackage
 * and restyles the four icons through highlightShareTarget; the share row then reads targetPackage
 * to build either an explicit send intent or a chooser. Leaving by back or home opens the rate-us
 * dialog while the isRateUs preference is false, and an interstitial ad otherwise.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.RateUsDialogHandler;
import app.util.AdManager;
import app.util.MediaManager;
import app.util.RatingFragment;
import app.util.RatingLevel;
import common.util.ListUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import android.graphics.drawable.Drawable;

import java.io.File;

import androidx.appcompat.app.AppCompatActivity;

public class ShareImageActivity extends AppCompatActivity implements View.OnClickListener {


    /**
     * Path of the image to show and share; it is read in onCreate and again on every share, so it
     * has to hold a file path before this activity is started.
     */
    public static String sharePath;
    /**
     * Package name of the chosen share app, or the marker "Other" for the system chooser; the
     * empty start value is replaced by com.whatsapp during onCreate.
     */
    public String targetPackage = "";
    public RatingFragment ratingSheet;
    public Intent shareIntent;
    public Activity activity;
    public ImageView homeImage, photoImage;
    public ImageView badImage, goodImage, excellentImage;
    public ImageView whatsappImage, instagramImage, facebookImage, otherImage;
    public LinearLayout shareLayout;

    @Override
    public void onBackPressed() {
        // While the isRateUs preference is false, back opens the rate-us dialog and finishing
        // waits for its onDone; once it is true, back shows an interstitial and finishes when that
        // closes.
        if (!ListUtils.getPreferences().getBoolean("isRateUs", false)) {
            MediaManager.showDialog(activity, R.layout.layout_dialog_rate_us,
                    new RateUsDialogHandler(this, new OnFinishCallback() {
                        @Override
                        public void onDone() {
                            finish();
                        }
                    }));
        } else {
            AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                @Override
                public void onClosed() {
                    finish();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        activity = this;
        MediaManager.setupToolbar(activity, "Share Image");

        homeImage = findViewById(R.id.imgHome);
        photoImage = findViewById(R.id.imgPhoto);

        badImage = findViewById(R.id.imgBad);
        goodImage = findViewById(R.id.imgGood);
        excellentImage = findViewById(R.id.imgExcellent);

        whatsappImage = findViewById(R.id.imgWhatsapp);
        instagramImage = findViewById(R.id.imgInstagram);
        facebookImage = findViewById(R.id.imgFacebook);
        otherImage = findViewById(R.id.imgOther);
        shareLayout = findViewById(R.id.llShare);

        RequestBuilder<Drawable> requestOptions =
                Glide.with(activity)
                        .load(sharePath)
                        .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher));
        // Shows the loading GIF in the image view while the file at sharePath loads, with the
        // launcher icon set in the options above.
        requestOptions.thumbnail(Glide.with(activity)
                .load(Integer.valueOf(R.drawable.ic_loading_gif)));
        // into starts the request, and Glide.with(activity) ties it to this activity's lifecycle.
        requestOptions.into(photoImage);

        homeImage.setOnClickListener(this);
        badImage.setOnClickListener(this);
        goodImage.setOnClickListener(this);
        excellentImage.setOnClickListener(this);

        whatsappImage.setOnClickListener(this);
        instagramImage.setOnClickListener(this);
        facebookImage.setOnClickListener(this);
        otherImage.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

        // Runs the WhatsApp branch of onClick at startup, so targetPackage is "com.whatsapp" and
        // the WhatsApp icon is highlighted before the user taps anything.
        whatsappImage.performClick();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.imgHome:
                // Home waits for the interstitial to close, then for the rate-us dialog if it is
                // still due, and only then opens DashboardActivity.
                AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                    @Override
                    public void onClosed() {
                        if (!ListUtils.getPreferences().getBoolean("isRateUs", false)) {
                            MediaManager.showDialog(activity, R.layout.layout_dialog_rate_us,
                                    new RateUsDialogHandler(ShareImageActivity.this,
                                            new OnFinishCallback() {
                                                @Override
                                                public void onDone() {
                                                    shareIntent = new Intent(activity, DashboardActivity.class);
                                                    // NEW_TASK together with CLEAR_TASK empties the
                                                    // existing task, so back from the dashboard cannot
                                                    // return to this screen.
                                                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                    startActivity(shareIntent);
                                                }
                                            }));
                        } else {
                            shareIntent = new Intent(activity, DashboardActivity.class);
                            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(shareIntent);
                        }
                    }
                });
                break;
            case R.id.imgBad:
                // Each tap builds a fresh sheet for the chosen level and overwrites ratingSheet;
                // the GOOD case below does the same.
                ratingSheet = new RatingFragment(RatingLevel.BAD);
                // getSupportFragmentManager() supplies the fragment manager for showing the rating sheet under the
                // "bottomSheet" tag.
                ratingSheet.show(getSupportFragmentManager(), "bottomSheet");
                break;
            case R.id.imgGood:
                ratingSheet = new RatingFragment(RatingLevel.GOOD);
                ratingSheet.show(getSupportFragmentManager(), "bottomSheet");
                break;
            case R.id.imgExcellent:
                // Opens the store page through the market scheme; without a store app a toast says so.
                shareIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()));
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(this, "No app store found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.imgWhatsapp:
                targetPackage = "com.whatsapp";
                highlightShareTarget(whatsappImage, R.drawable.ic_circle_whatsapp);
                break;
            case R.id.imgInstagram:
                targetPackage = "com.instagram.android";
                highlightShareTarget(instagramImage, R.drawable.ic_circle_instagram);
                break;
            case R.id.imgFacebook:
                targetPackage = "com.facebook.katana";
                highlightShareTarget(facebookImage, R.drawable.ic_circle_facebook);
                break;
            case R.id.imgOther:
                // "Other" is not a package but the marker the llShare case checks to send through
                // the system chooser.
                targetPackage = "Other";
                highlightShareTarget(otherImage, R.drawable.ic_circle_other);
                break;
            case R.id.llShare:
                // The caption joins the fixed text, the app name as a hashtag and the Play Store
                // link for this package, and goes into EXTRA_TEXT for either kind of share.
                String appMessage = "*मजेदार* *फ़ोटो* *बनाने* *के* *लिए* *एप* *को* *डाउनलोड* *करे...*" +
                        " *#" + getResources().getString(R.string.app_name) +
                        "*\n\n*इस* *एप* *ने* *पूरा* *भारत* *देश* *में* *धूम* *मचाई* *है।*\n\n*अभी* *डाउनलोड* *करे*\n\n" +
                        "https://play.google.com/store/apps/details?id=" + getPackageName();
                // With "Other", the image goes through a chooser titled "Share to". For a named
                // package, setPackage sends it straight to that app, and an
                // ActivityNotFoundException means the app is not installed and becomes a toast.
                if (targetPackage.equals("Other")) {
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read the Uri that
                    // MediaManager.sharedUri builds for the file.
                    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, MediaManager.sharedUri(this, new File(sharePath)));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, appMessage);
                    startActivity(Intent.createChooser(shareIntent, "Share to"));
                } else {
                    shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.setPackage(targetPackage);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, MediaManager.sharedUri(this, new File(sharePath)));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, appMessage);
                    try {
                        startActivity(shareIntent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(getApplicationContext(),
                                "This app is not installed.",
                                Toast.LENGTH_LONG).show();
                    }
                }

                break;
        }


    }

    /**
     * Restyles the four share icons so only currentImage is marked: it gets the given background
     * and full opacity, while the others get the plain circle background at half opacity. Matching
     * is by reference, so if currentImage is not one of the four fields, all four are dimmed.
     * Example: called with instagramImage, index 1 is opaque and indexes 0, 2 and 3 sit at 0.5.
     */
    public void highlightShareTarget(ImageView currentImage, int resource) {
        ImageView[] imageViews = new ImageView[4];
        imageViews[0] = whatsappImage;
        imageViews[1] = instagramImage;
        imageViews[2] = facebookImage;
        imageViews[3] = otherImage;

        for (int i = 0; i < imageViews.length; i++) {
            if (imageViews[i] == currentImage) {
                imageViews[i].setBackground(getResources().getDrawable(resource));
                imageViews[i].setAlpha((float) 1);
            } else {
                imageViews[i].setBackground(getResources().getDrawable(R.drawable.ic_circle_share));
                imageViews[i].setAlpha((float) 0.5);
            }
        }
    }

    /**
     * Passed to RateUsDialogHandler so each caller chooses the step after the rate-us dialog: back
     * finishes the activity and home opens the dashboard.
     */
    public interface OnFinishCallback {
        void onDone();
    }

}
