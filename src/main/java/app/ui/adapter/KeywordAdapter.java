/*
 * Horizontal keyword chips with a single selection. Every row uses one view type. The adapter
 * remembers the last tapped index in selectedPosition and tints that chip black, and all other
 * chips get colorPrimary. A tap redraws the old and new selected rows before passing the view and
 * position to the ItemClickListener.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ItemClickListener;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

public class KeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<String> keywords;
    public ItemClickListener listener;

    public int keywordType = 0;
    /**
     * -1 means nothing is selected, so no chip is black until the first tap.
     */
    public int selectedPosition = -1;

    public KeywordAdapter(Activity context, ArrayList<String> keys, ItemClickListener clickListener) {
        this.activity = context;
        keywords = keys;
        listener = clickListener;
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType always returns keywordType, so this branch is taken for every row.
        if (viewType == keywordType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_keyword, parent, false);
            return new KeywordViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return keywordType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final int type = getItemViewType(position);
        final String keyword = keywords.get(position);

        if (type == keywordType) {
            KeywordViewHolder holder = (KeywordViewHolder) viewHolder;
            holder.keywordText.setText(keyword);
            holder.keywordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous row is refreshed first, and then the assignment moves the
                    // selection and refreshes the new row. This way both rows rebind and pick up
                    // their new colors.
                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(selectedPosition = position);
                    // position is the index captured at bind time, and it is passed unchanged to
                    // the caller.
                    listener.onItemClick(v, position);
                }
            });
            // Both branches set a filter because holders are recycled. A reused view would
            // otherwise keep the black tint from an earlier selected row.
            if(selectedPosition == position) {
                holder.keywordText.getBackground().setColorFilter(activity.getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.keywordText.getBackground().setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    public class KeywordViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public TextView keywordText;

        public KeywordViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.llMain);
            keywordText = itemView.findViewById(R.id.tvKeyword);
            // Each chip is a fixed share of the screen width. For example, 1080 px / 3.5 = 308.57,
            // which truncates to 308 px. The height value is read but not applied.
            int width = itemView.getResources().getDisplayMetrics().widthPixels;
            int height = itemView.getResources().getDisplayMetrics().heightPixels;
            int targetWidth;
            targetWidth = (int) (width / 3.5);
            container.getLayoutParams().width = targetWidth;
        }
    }
}
