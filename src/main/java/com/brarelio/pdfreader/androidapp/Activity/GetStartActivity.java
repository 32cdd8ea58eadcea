package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.GetStartAdListener;
import app.listener.GetStartNativeAdListener;
import app.util.AdManager;
import app.util.MediaManager;
import j.h.b.c.a.e;
import j.h.b.c.a.v_2;
import j.h.b.c.a.x.c;
import j.h.b.c.a.y.d;
import j.h.b.c.g.a.em2;
import j.h.b.c.g.a.fl2;
import j.h.b.c.g.a.hb;
import j.h.b.c.g.a.jm2;
import j.h.b.c.g.a.t5;
import j.h.b.c.g.a.yl2;
import j.h.b.c.g.a.z2;
import j.h.b.c.g.a.zm2;
import j.h.c.b.s_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import p.b.k.g;
import p.y.t_2;

/**
 * Start screen offering play, share and rate actions, with a native ad loaded the same way as on
 * the exit screen.
 */
public class GetStartActivity extends g implements View.OnClickListener {

    public Activity activity;
    public LinearLayout shareAppLayout, playNowLayout, rateUsLayout;
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_start);

        activity = this;
        try {
            // The progress indicator is dismissed here only if the ad setup throws; otherwise it
            // stays for the ad listeners to handle.
            MediaManager.showProgress(activity);

            /*Native Advertisement*/
            RelativeLayout rlAdTemp = (RelativeLayout) findViewById(R.id.rlAdvertisement);

            // Build the native ad loader
            String adUnitId = s_2.a();
            t_2.a((Object) activity, (Object) "context cannot be null");
            yl2 loaderFactory = jm2.j.b;
            hb adapterCreator = new hb();
            e adLoader = null;
            zm2 loaderBuilder = (zm2) new em2(loaderFactory, activity, adUnitId, adapterCreator).a(activity, false);
            GetStartNativeAdListener nativeAdListener = new GetStartNativeAdListener(this, rlAdTemp);
            try {
                // These unreachable throws only let the RemoteException catches compile; the
                // builder calls always run.
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.a(new t5(nativeAdListener));
            } catch (RemoteException ex) {
                j.h.b.c.d.q.e.c("Failed to add google native ad listener", ex);
            }
            v_2.a videoOptionsBuilder = new v_2.a();
            videoOptionsBuilder.a = true;
            v_2 videoOptions = videoOptionsBuilder.a();
            d.a nativeAdOptionsBuilder = new d.a();
            nativeAdOptionsBuilder.e = videoOptions;
            d nativeAdOptions = nativeAdOptionsBuilder.a();
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.a(new z2(nativeAdOptions));
            } catch (RemoteException ex) {
                j.h.b.c.d.q.e.c("Failed to specify native ad options", ex);
            }
            GetStartAdListener adListener = new GetStartAdListener(this);
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.a(new fl2(adListener));
            } catch (RemoteException ex) {
                j.h.b.c.d.q.e.c("Failed to set AdListener.", ex);
            }
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // If building fails, adLoader stays null, and the load call below throws into the
                // outer catch.
                adLoader = new e(activity, loaderBuilder.N1());
            } catch (RemoteException ex) {
                j.h.b.c.d.q.e.b("Failed to build AdLoader.", ex);
            }
            // The ad is loaded before the buttons are wired, but any failure is caught, so the
            // listeners below are still attached.
            adLoader.a(new c.a().a());

        }catch(Exception e){
            e.printStackTrace();
            MediaManager.dismissProgress();
        }

        shareAppLayout = (LinearLayout) findViewById(R.id.llShareApp);
        playNowLayout = (LinearLayout) findViewById(R.id.llPlayNow);
        rateUsLayout = (LinearLayout) findViewById(R.id.llRateUs);

        shareAppLayout.setOnClickListener(this);
        playNowLayout.setOnClickListener(this);
        rateUsLayout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPlayNow:
                // Dashboard starts only after the interstitial is closed. This screen is not
                // finished, so back returns here.
                AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                    @Override
                    public void onClosed() {
                        intent = new Intent(activity, DashboardActivity.class);
                        startActivity(intent);
                    }
                });
                break;
            case R.id.llShareApp:
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
                String tempLoc = getExternalCacheDir() + "/shareimage.jpg";
                File myFile = new File(tempLoc);
                try {
                    OutputStream fOut = new FileOutputStream(myFile);
                    icon.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Uri imageUri = Uri.parse("file://" + myFile.getPath());
                intent = new Intent();
                intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                intent.putExtra(Intent.EXTRA_TEXT, MediaManager.playStoreUrl);
                intent.setType("image/*");
                Intent shareIntent = Intent.createChooser(intent, "Share with");
                startActivity(shareIntent);
                break;
            case R.id.llRateUs:
                // The market: scheme needs an app that can handle it; without one, startActivity
                // throws.
                startActivity(intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName())));
                break;
        }
    }

}
