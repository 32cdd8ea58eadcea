package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.brarelio.pdfreader.androidapp.R;

import app.listener.ExitAdListener;
import app.listener.ExitNativeAdListener;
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

import p.b.k.g;
import p.y.t_2;

/**
 * A confirmation screen that shows a native ad and answers yes or no to exiting.
 */
public class ExitActivity extends g implements View.OnClickListener {

    public Activity activity;
    public Button yesButton, noButton;     // Buttons
    public Intent resultIntent;            // Result intent for exit

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        activity = this;
        try {
            // The progress indicator is dismissed here only on failure; on success, dismissing it
            // is left to the ad listeners.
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
            ExitNativeAdListener nativeAdListener = new ExitNativeAdListener(this, rlAdTemp);
            try {
                // These dead throws exist only so the RemoteException catches compile. The calls
                // inside the try blocks run unconditionally.
                if (false) {
                    throw (RemoteException) null;
                }
                loaderBuilder.a(new t5(nativeAdListener));
            } catch (RemoteException ex) {
                j.h.b.c.d.q.e.c("Failed to add google native ad listener", ex);
            }
            v_2.a videoOptionsBuilder = new v_2.a();
            // This boolean on the video options builder is set to true before it is built into the
            // native ad options.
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
            ExitAdListener adListener = new ExitAdListener(this);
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
                // If building fails, adLoader stays null. The next line then throws, and the outer
                // catch dismisses the progress indicator.
                adLoader = new e(activity, loaderBuilder.N1());
            } catch (RemoteException ex) {
                j.h.b.c.d.q.e.b("Failed to build AdLoader.", ex);
            }
            adLoader.a(new c.a().a());

        }catch(Exception e){
            e.printStackTrace();
            MediaManager.dismissProgress();
        }

        yesButton = (Button) findViewById(R.id.btnYes);     // Exit Button
        noButton = (Button) findViewById(R.id.btnNo);       // Cancel Button

        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnYes:                   // Exit App
                // Yes returns RESULT_OK with an intent naming SplashActivity so the caller can act
                // on the exit.
                setResult(Activity.RESULT_OK, resultIntent = new Intent(activity, SplashActivity.class));
                finish();
                break;
            case R.id.btnNo:                    // Cancel
                // No only closes this screen, and it does so after the interstitial closes.
                AdManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
                    @Override
                    public void onClosed() {
                        finish();
                    }
                });
                break;
        }
    }

}
