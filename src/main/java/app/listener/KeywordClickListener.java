/*
 * Handles taps on the keyword strip of the image search screen. A plain keyword starts a search on
 * the activity at once; the "Trending" entry instead opens a cancelable dialog holding a
 * three-column grid of fixed keywords, and choosing one closes the dialog and searches for it. The
 * dialog is built and shown here, then handed to a local callback whose onShow fills the grid, so
 * the grid is wired only after the content exists.
 */
package app.listener;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.MoreKeywordAdapter;
import app.util.ItemClickListener;
import app.util.MediaManager;

import com.brarelio.pdfreader.androidapp.Activity.PixaBayActivity;
import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

public class KeywordClickListener implements ItemClickListener {
    public final PixaBayActivity activity;

    public KeywordClickListener(PixaBayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // Matching is on the exact text "Trending"; any other entry, including other casing, goes
        // straight to a search.
        if (activity.keywords.get(position).equals("Trending")) {
            Activity context = activity.activity;
            // The callback is not given to MediaManager here; it is called directly once the
            // dialog is showing.
            MediaManager.DialogCallback callback = new MediaManager.DialogCallback() {
                @Override
                public void onShow(final androidx.appcompat.app.AlertDialog dialog) {
                    // The view is looked up after dialog.show(), which is when an AlertDialog's
                    // custom view is in its window, so onShow must run after show.
                    final RecyclerView moreRecycler = (RecyclerView) dialog.findViewById(R.id.rvMore);
                    // The layout manager is stored on the activity, replacing any earlier one held
                    // there.
                    activity.backgroundLayoutManager = new GridLayoutManager(activity.activity, 3);
                    moreRecycler.setLayoutManager(activity.backgroundLayoutManager);

                    // The entries are fixed; their order here is their grid order and the index
                    // reported back on a tap.
                    final ArrayList<String> moreKeywords = new ArrayList<>();
                    moreKeywords.add("Dubai");
                    moreKeywords.add("Hotel");
                    moreKeywords.add("Joker");
                    moreKeywords.add("India");
                    moreKeywords.add("Black");
                    moreKeywords.add("New York");
                    moreKeywords.add("Airport");
                    moreKeywords.add("Car");
                    moreKeywords.add("Mirror");
                    moreKeywords.add("Bedroom");
                    moreKeywords.add("Sunset");
                    moreKeywords.add("Love");
                    moreKeywords.add("Paris");
                    moreKeywords.add("Thailand");
                    moreKeywords.add("Miami");
                    moreKeywords.add("Unicorn");
                    moreKeywords.add("Cristiano");
                    moreKeywords.add("Singapore");
                    moreKeywords.add("Disco");
                    moreKeywords.add("City");
                    moreKeywords.add("Christmas");
                    moreKeywords.add("Restaurant");
                    moreKeywords.add("Studio");
                    moreKeywords.add("Girls");
                    moreKeywords.add("Milkyway");
                    moreKeywords.add("Galaxy");
                    moreKeywords.add("Apple");
                    moreKeywords.add("Occeans");
                    moreKeywords.add("America");
                    moreKeywords.add("Liverpool");
                    moreKeywords.add("Avengers");
                    moreKeywords.add("Toy Story");
                    moreKeywords.add("Got");

                    MoreKeywordAdapter moreKeywordAdapter = new MoreKeywordAdapter(activity.activity, moreKeywords, new ItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            dialog.dismiss();
                            activity.searchImages(moreKeywords.get(position));
                        }
                    });
                    moreRecycler.setAdapter(moreKeywordAdapter);
                }
            };
            new MediaManager(context);
            // Build the cancelable keyword dialog with a transparent background
            androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
            dialogBuilder.setView(context.getLayoutInflater().inflate(R.layout.dialog_keyword, null));
            dialogBuilder.setCancelable(true);
            androidx.appcompat.app.AlertDialog dialog = dialogBuilder.create();
            // The animation style is set on the window attributes before show, so it applies to
            // this dialog's enter and exit.
            dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
            // A drawable of colour 0 is fully transparent, letting the inflated layout draw its
            // own background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();
            callback.onShow(dialog);
        } else {
            activity.searchImages(activity.keywords.get(position));
        }
    }
}
