/*
 * A numeric keypad screen that either checks the stored 4-digit password or sets a new one. When
 * isFromReset is set, or ListUtils has no saved "answer" key, it enters setting mode. In that mode
 * the first 4-digit entry is held in firstPassword and the keypad is cleared. A matching second
 * entry is stored under "password", then the screen moves to HiddenActivity after a reset or
 * SecurityQuestionActivity on first setup. Otherwise OK compares the input with
 * ListUtils.getPassword() and opens HiddenActivity on a match. Digits append to enteredPassword,
 * which calculationText mirrors after every change.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brarelio.pdfreader.androidapp.R;

import app.util.AdManager;
import app.util.MediaManager;
import common.util.ListUtils;

public class PasswordActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    public TextView deleteButton;
    public TextView hintText;
    public Intent intent;
    public TextView okButton;
    public TextView tv0;
    public TextView tv1;
    public TextView tv2;
    public TextView tv3;
    public TextView tv4;
    public TextView tv5;
    public TextView tv6;
    public TextView tv7;
    public TextView tv8;
    public TextView tv9;
    public TextView calculationText;
    public TextView forgetPasswordButton;
    /**
     * Digits are appended with no length cap; only setting mode requires exactly 4 on OK, while
     * checking mode compares the whole string with the stored password.
     */
    public StringBuilder enteredPassword = new StringBuilder();
    public boolean isFromReset = false;
    public boolean isSettingPassword = false;
    /**
     * Stays empty until the first valid entry in setting mode; the empty string tells OK which of
     * the two entries it is handling.
     */
    public String firstPassword = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        this.activity = this;
        // Defaults to false when the extra is absent.
        this.isFromReset = getIntent().getBooleanExtra("isFromReset", false);
        MediaManager.setupToolbar(this.activity, "Enter Password");
        this.hintText = (TextView) findViewById(R.id.tvHint);
        this.calculationText = (TextView) findViewById(R.id.tvCalculation);
        this.tv0 = (TextView) findViewById(R.id.tv0);
        this.tv1 = (TextView) findViewById(R.id.tv1);
        this.tv2 = (TextView) findViewById(R.id.tv2);
        this.tv3 = (TextView) findViewById(R.id.tv3);
        this.tv4 = (TextView) findViewById(R.id.tv4);
        this.tv5 = (TextView) findViewById(R.id.tv5);
        this.tv6 = (TextView) findViewById(R.id.tv6);
        this.tv7 = (TextView) findViewById(R.id.tv7);
        this.tv8 = (TextView) findViewById(R.id.tv8);
        this.tv9 = (TextView) findViewById(R.id.tv9);
        this.deleteButton = (TextView) findViewById(R.id.tvDelete);
        this.okButton = (TextView) findViewById(R.id.tvOk);
        this.forgetPasswordButton = (TextView) findViewById(R.id.tvForgetPassword);
        // Long press on delete clears the whole input
        this.deleteButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                PasswordActivity.this.enteredPassword = new StringBuilder();
                PasswordActivity.this.calculationText.setText(PasswordActivity.this.enteredPassword.toString());
                // Returning false reports the long press as not consumed; the OK handler calls
                // performLongClick to reuse this listener for clearing the input.
                return false;
            }
        });
        // No security answer stored yet (or resetting): ask for a new password
        if (this.isFromReset || !ListUtils.getSavedKeys().contains("answer")) {
            this.hintText.setText("Input 4-digit Password and\npress OK button");
            this.hintText.setVisibility(0);
            this.isSettingPassword = true;
        }
        this.tv0.setOnClickListener(this);
        this.tv1.setOnClickListener(this);
        this.tv2.setOnClickListener(this);
        this.tv3.setOnClickListener(this);
        this.tv4.setOnClickListener(this);
        this.tv5.setOnClickListener(this);
        this.tv6.setOnClickListener(this);
        this.tv7.setOnClickListener(this);
        this.tv8.setOnClickListener(this);
        this.tv9.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.okButton.setOnClickListener(this);
        this.forgetPasswordButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        AdManager.showInterstitial(this.activity, new AdManager.AdClosedCallback() {
            @Override
            public void onClosed() {
                PasswordActivity.this.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        StringBuilder sb;
        String str;
        switch (view.getId()) {
            // Digit cases only choose the character; the shared append after the switch adds it,
            // so pressing 1 then 7 shows "17".
            case R.id.tv0:
                sb = this.enteredPassword;
                str = "0";
                break;
            case R.id.tv1:
                sb = this.enteredPassword;
                str = "1";
                break;
            case R.id.tv2:
                sb = this.enteredPassword;
                str = "2";
                break;
            case R.id.tv3:
                sb = this.enteredPassword;
                str = "3";
                break;
            case R.id.tv4:
                sb = this.enteredPassword;
                str = "4";
                break;
            case R.id.tv5:
                sb = this.enteredPassword;
                str = "5";
                break;
            case R.id.tv6:
                sb = this.enteredPassword;
                str = "6";
                break;
            case R.id.tv7:
                sb = this.enteredPassword;
                str = "7";
                break;
            case R.id.tv8:
                sb = this.enteredPassword;
                str = "8";
                break;
            case R.id.tv9:
                sb = this.enteredPassword;
                str = "9";
                break;
            case R.id.tvDelete:
                // Does nothing on empty input, so deleteCharAt is never called with index -1.
                if (this.enteredPassword.length() != 0) {
                    StringBuilder sb2 = this.enteredPassword;
                    sb2.deleteCharAt(sb2.length() - 1);
                    this.calculationText.setText(this.enteredPassword.toString());
                }
                return;
            case R.id.tvForgetPassword:
                // Opens the security question screen with isFromReset true and finishes this one,
                // so going back from there does not return here.
                Intent intent = new Intent(this.activity, SecurityQuestionActivity.class);
                this.intent = intent;
                intent.putExtra("isFromReset", true);
                startActivity(this.intent);
                finish();
                return;
            case R.id.tvOk:
                if (this.isSettingPassword) {
                    // First entry is stored, second entry must confirm it
                    if (this.firstPassword.equals("")) {
                        if (this.enteredPassword.length() == 4) {
                            this.firstPassword = this.enteredPassword.toString();
                            this.hintText.setText("Confirm 4-digit Password and\npress OK button");
                            // Clears the keypad through the delete key's long-press listener, so
                            // the confirmation entry starts empty.
                            this.deleteButton.performLongClick();
                            return;
                        }
                        // A first entry of the wrong length leaves both enteredPassword and
                        // firstPassword unchanged.
                        Toast.makeText(this.activity, "Only 4-digit support", 0).show();
                        return;
                    } else if (this.enteredPassword.length() == 4) {
                        if (this.firstPassword.equals(this.enteredPassword.toString())) {
                            ListUtils.putString("password", this.enteredPassword.toString());
                            // After a reset the user goes straight to HiddenActivity; on first
                            // setup the security question comes next.
                            if (this.isFromReset) {
                                this.intent = new Intent(this.activity, HiddenActivity.class);
                            } else {
                                this.intent = new Intent(this.activity, SecurityQuestionActivity.class);
                            }
                            startActivity(this.intent);
                            finish();
                            return;
                        }
                        Toast.makeText(this.activity, "Password does not match", 0).show();
                        return;
                    } else {
                        Toast.makeText(this.activity, "Only 4-digit support", 0).show();
                        return;
                    }
                } else if (!ListUtils.getPassword().equals(this.enteredPassword.toString())) {
                    Toast.makeText(this.activity, "Wrong password", 0).show();
                    return;
                } else {
                    Intent intent2 = new Intent(this.activity, HiddenActivity.class);
                    this.intent = intent2;
                    startActivity(intent2);
                    finish();
                    return;
                }
            default:
                return;
        }
        // Reached only from the digit cases; every other case returns inside the switch.
        sb.append(str);
        this.calculationText.setText(this.enteredPassword.toString());
    }
}
