/*
 * Collects a 4-digit passcode on a ten-key pad and asks for it twice. The first OK with exactly
 * four digits saves the entry into firstPasscode and clears the display through deleteView's
 * long-click listener. The second OK compares against it, and on a match stores the passcode under
 * "password" and opens SecurityQuestionActivity for result. When the question screen reports
 * RESULT_OK, this screen returns RESULT_OK and finishes, which lets SecretVideoActivity's
 * REQUEST_SET_PASSWORD handler start hiding.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brarelio.pdfreader.androidapp.R;

import common.util.ListUtils;
import app.util.AdManager;
import app.util.MediaManager;

import androidx.appcompat.app.AppCompatActivity;

public class SetPasswordActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    public TextView calculationView, digit0View, digit1View, digit2View, digit3View, digit4View, digit5View, digit6View, digit7View, digit8View, digit9View, deleteView, hintView, okView;
    public Intent intent;
    /**
     * Digits typed so far; delete removes the last one, and the long-click listener replaces the
     * buffer with a new empty builder.
     */
    public StringBuilder passcode = new StringBuilder();
    /**
     * Empty while the first entry is typed. Once set it stays set for the life of the screen, so
     * later OK presses always compare against it.
     */
    public String firstPasscode = "";

    @Override
    public void onClick(View view) {
        // Digit cases set the buffer and digit here and drop out of the switch to the append at
        // the end; every other case returns inside the switch.
        StringBuilder sb;
        String str;
        switch (view.getId()) {
            case R.id.tv0:
                sb = passcode;
                str = "0";
                break;
            case R.id.tv1:
                sb = passcode;
                str = "1";
                break;
            case R.id.tv2:
                sb = passcode;
                str = "2";
                break;
            case R.id.tv3:
                sb = passcode;
                str = "3";
                break;
            case R.id.tv4:
                sb = passcode;
                str = "4";
                break;
            case R.id.tv5:
                sb = passcode;
                str = "5";
                break;
            case R.id.tv6:
                sb = passcode;
                str = "6";
                break;
            case R.id.tv7:
                sb = passcode;
                str = "7";
                break;
            case R.id.tv8:
                sb = passcode;
                str = "8";
                break;
            case R.id.tv9:
                sb = passcode;
                str = "9";
                break;
            default:
                // Any view other than OK and delete is ignored.
                if (view.getId() != R.id.tvOk) {
                    if (view.getId() == R.id.tvDelete) {
                        // Delete on an empty buffer does nothing.
                        if (passcode.length() != 0) {
                            passcode.deleteCharAt(passcode.length() - 1);
                            calculationView.setText(passcode.toString());
                            return;
                        } else {
                            return;
                        }
                    }
                    return;
                }
                Activity activity2;
                String message;
                if (firstPasscode.equals("")) {
                    // Typing is not capped at four digits; the length is checked only here. For
                    // example "12345" is refused with a toast, and the user must delete a digit.
                    if (passcode.length() == 4) {
                        firstPasscode = passcode.toString();
                        hintView.setText("Confirm 4-digit Password and\npress OK button");
                        // Fires the long-click listener set in onCreate, which resets the buffer
                        // and the display for the confirmation entry.
                        deleteView.performLongClick();
                        return;
                    }
                    activity2 = activity;
                    message = "Only 4-digit support";
                } else if (passcode.length() == 4) {
                    // The two entries are compared as strings, so "0123" must be retyped exactly,
                    // leading zero included.
                    if (firstPasscode.equals(passcode.toString())) {
                        // The password is saved before the question screen returns, and nothing
                        // here removes it if that screen is left without confirming.
                        ListUtils.putString("password", passcode.toString());
                        Intent intent2 = new Intent(activity, SecurityQuestionActivity.class);
                        intent = intent2;
                        startActivityForResult(intent2, MediaManager.REQUEST_SECURITY_QUESTION);
                        return;
                    }
                    activity2 = activity;
                    message = "Password does not match";
                } else {
                    activity2 = activity;
                    message = "Only 4-digit support";
                }
                Toast.makeText(activity2, message, Toast.LENGTH_SHORT).show();
                return;
        }
        // Appends the chosen digit and shows the whole buffer in the display.
        sb.append(str);
        calculationView.setText(passcode.toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == MediaManager.REQUEST_SECURITY_QUESTION) {
            // Passes success back to whichever screen started this one for result.
            setResult(-1, new Intent());
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        AdManager.showInterstitial(activity, () -> finish());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_set_password);
        activity = this;
        MediaManager.setupToolbar(this, "Set Password");
        hintView = (TextView) findViewById(R.id.tvHint);
        calculationView = (TextView) findViewById(R.id.tvCalculation);
        digit0View = (TextView) findViewById(R.id.tv0);
        digit1View = (TextView) findViewById(R.id.tv1);
        digit2View = (TextView) findViewById(R.id.tv2);
        digit3View = (TextView) findViewById(R.id.tv3);
        digit4View = (TextView) findViewById(R.id.tv4);
        digit5View = (TextView) findViewById(R.id.tv5);
        digit6View = (TextView) findViewById(R.id.tv6);
        digit7View = (TextView) findViewById(R.id.tv7);
        digit8View = (TextView) findViewById(R.id.tv8);
        digit9View = (TextView) findViewById(R.id.tv9);
        okView = (TextView) findViewById(R.id.tvOk);
        deleteView = (TextView) findViewById(R.id.tvDelete);
        deleteView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Replaces the buffer instead of clearing it; returning false reports the long
                // click as not consumed.
                passcode = new StringBuilder();
                calculationView.setText(passcode.toString());
                return false;
            }
        });
        // This hint is replaced by the confirmation text after the first valid OK.
        hintView.setText("Input 4-digit Password and\npress OK button");
        digit0View.setOnClickListener(this);
        digit1View.setOnClickListener(this);
        digit2View.setOnClickListener(this);
        digit3View.setOnClickListener(this);
        digit4View.setOnClickListener(this);
        digit5View.setOnClickListener(this);
        digit6View.setOnClickListener(this);
        digit7View.setOnClickListener(this);
        digit8View.setOnClickListener(this);
        digit9View.setOnClickListener(this);
        okView.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

}
