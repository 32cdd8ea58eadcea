/*
 * Bottom sheet offering three rating faces; tapping one tints it with the primary colour and turns
 * the other two black. The level passed to the constructor is kept in the arguments so it survives
 * recreation. onCreateView reads it back and replays the matching click to preselect a face.
 * Choosing excellent also opens the app's store page.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brarelio.pdfreader.androidapp.R;

public class RatingFragment extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {

    public Activity activity;
    public Button submitButton;
    public ImageView badImage,goodImage,excellentImage;

    /**
     * Read from the arguments in onCreateView, replacing whatever the constructor stored.
     */
    public RatingLevel level;

    /** Used when the fragment manager recreates the sheet; the level comes back from the arguments. */
    public RatingFragment() {
    }

    public RatingFragment(RatingLevel level){
        this.level = level;
        Bundle arguments = new Bundle();
        // Enums are Serializable, so the level fits in the Bundle; requireArguments in
        // onCreateView throws if no arguments were ever set.
        arguments.putSerializable("level", level);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater aInflater, ViewGroup aContainer, Bundle aSavedInstanceState) {
        View view = aInflater.inflate(R.layout.layout_experience, aContainer, false);
        // The cast relies on the "level" entry holding a RatingLevel; a missing entry gives null.
        level = (RatingLevel) requireArguments().getSerializable("level");

        // The host activity at view creation; the click listeners use it for colours, the package
        // name and the toast.
        activity = getActivity();

        submitButton = view.findViewById(R.id.btnSubmit);
        badImage = view.findViewById(R.id.imgBad);
        goodImage = view.findViewById(R.id.imgGood);
        excellentImage = view.findViewById(R.id.imgExcellent);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit only dismisses the sheet; it records no rating.
                dismiss();
            }
        });

        badImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each face listener sets all three filters, so only the chosen face stays tinted
                // whatever was picked before.
                badImage.setColorFilter(ContextCompat.getColor(activity, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                goodImage.setColorFilter(activity.getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                excellentImage.setColorFilter(activity.getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        goodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                badImage.setColorFilter(ContextCompat.getColor(activity, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                goodImage.setColorFilter(activity.getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                excellentImage.setColorFilter(activity.getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
            }
        });

        excellentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                badImage.setColorFilter(ContextCompat.getColor(activity, R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                goodImage.setColorFilter(activity.getColor(R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);
                excellentImage.setColorFilter(activity.getColor(R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);

                // Open the app's store page
                Intent rateIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + activity.getPackageName()));
                // The market: scheme needs an app that handles it; without one a toast says so.
                try {
                    // The fragment's own startActivity, which needs the fragment attached to a
                    // host.
                    startActivity(rateIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No app store found", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // performClick runs the whole listener, so an EXCELLENT level also launches the store
        // intent as the view is created; a null level leaves every face untinted.
        if (level == RatingLevel.BAD)
            badImage.performClick();
        else if (level == RatingLevel.GOOD)
            goodImage.performClick();
        else if (level == RatingLevel.EXCELLENT)
            excellentImage.performClick();

        return view;
    }

}
