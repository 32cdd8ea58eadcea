/*
 * Asks for a security question and answer, in one of two modes chosen by the "isFromReset" extra.
 * In setup mode the user picks one of five fixed questions and enters an answer that must not be
 * blank. Both are stored under "question" and "answer" through ListUtils.putString, and the screen
 * returns RESULT_OK to its caller, SetPasswordActivity. In reset mode the spinner is hidden and
 * the stored question is shown as text. A typed answer equal to the stored one opens
 * PasswordActivity with "isFromReset" set to true.
 */
package com.brarelio.pdfreader.androidapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brarelio.pdfreader.androidapp.R;

import common.util.ListUtils;
import app.util.AdManager;
import app.util.MediaManager;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

public class SecurityQuestionActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    public boolean fromReset = false;
    public Button confirmButton;
    public EditText answerInput;
    public Intent intent;
    public TextView mainTitleView, questionText, titleView;
    public RelativeLayout questionLayout;
    public Spinner questionSpinner;

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnConfirm) {
            // Read in both modes; in reset mode the spinner is hidden but keeps its adapter, so
            // this is just its selected entry and goes unused.
            String question = questionSpinner.getSelectedItem().toString();
            // Leading and trailing spaces are dropped, so "  Paris " is stored or compared as
            // "Paris"; the comparison is case-sensitive.
            String answer = answerInput.getText().toString().trim();
            if (fromReset) {
                if (ListUtils.getPreferences().getString("answer", "").equals(answer)) {
                    intent = new Intent(activity, PasswordActivity.class);
                    intent.putExtra("isFromReset", true);
                    startActivity(intent);
                    // Finishing keeps this screen off the back stack behind PasswordActivity.
                    finish();
                    return;
                }
                Toast.makeText(activity, "The answer is wrong, please try again.", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(answer)) {
                // Reached only in setup mode; reset mode never checks for an empty answer.
                answerInput.setError("Please enter answer");
                answerInput.requestFocus();
            } else {
                // The full spinner text is stored with its number prefix, for example "1. Where
                // were you born?", and reset mode shows that text as it is.
                ListUtils.putString("question", question);
                ListUtils.putString("answer", answer);
                intent = new Intent(activity, SetPasswordActivity.class);
                // -1 is Activity.RESULT_OK, which SetPasswordActivity.onActivityResult checks
                // before returning its own result.
                setResult(-1, intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_security_question);
        activity = this;
        // Defaults to setup mode when the extra is absent.
        fromReset = getIntent().getBooleanExtra("isFromReset", false);
        MediaManager.setupToolbar(activity, "Security Question");
        mainTitleView = (TextView) findViewById(R.id.tvMainTitle);
        titleView = (TextView) findViewById(R.id.tvTitle);
        questionLayout = (RelativeLayout) findViewById(R.id.rlQuestion);
        questionSpinner = (Spinner) findViewById(R.id.spnrQuestion);
        questionText = (TextView) findViewById(R.id.tvQuestion);
        answerInput = (EditText) findViewById(R.id.etAnswer);
        confirmButton = (Button) findViewById(R.id.btnConfirm);
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("1. Where were you born?");
        arrayList.add("2. When is your birthday?");
        arrayList.add("3. Who is your mother/father?");
        arrayList.add("4. Who is your brother/sister?");
        arrayList.add("5. Who is your girlfriend/boyfriend?");
        // Spinner rows use item_spinner, and the dropdown uses the platform's simple dropdown
        // layout.
        ArrayAdapter dataAdapter = new ArrayAdapter<>(activity, R.layout.item_spinner, arrayList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        questionSpinner.setAdapter(dataAdapter);
        if (fromReset) {
            mainTitleView.setText("Retrieve password");
            titleView.setText("Verify your security question");
            questionLayout.setVisibility(View.GONE);
            questionText.setText(ListUtils.getPreferences().getString("question", ""));
            questionText.setVisibility(View.VISIBLE);
        }
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        AdManager.showInterstitial(activity, () -> finish());
    }

}
