/*
 * Plain keyword list for a "more" view. Each row shows one string, and a tap forwards the view and
 * its position to the ItemClickListener. Unlike the chip adapter, it keeps no selection state and
 * sets no sizes or colors, so binding only sets the text and the click handler.
 */
package app.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ItemClickListener;

import com.brarelio.pdfreader.androidapp.R;

import java.util.ArrayList;

public class MoreKeywordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public ArrayList<String> keywords;
    public ItemClickListener listener;

    public int keywordType = 0;

    public MoreKeywordAdapter(Activity context, ArrayList<String> keys, ItemClickListener clickListener) {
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
        // Every row reports keywordType, so this inflation path is the one always used. Any other
        // type would return null.
        if (viewType == keywordType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_keyword, parent, false);
            return new MoreKeywordViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return keywordType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        // Checking the type mirrors the multi-type adapters, even though only one type exists
        // here.
        final int type = getItemViewType(position);
        final String keyword = keywords.get(position);

        if (type == keywordType) {
            MoreKeywordViewHolder holder = (MoreKeywordViewHolder) viewHolder;
            holder.keywordText.setText(keyword);
            holder.keywordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the index from the time the row was bound. The listener then resolves
                    // the keyword from its own copy of the list.
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    public class MoreKeywordViewHolder extends RecyclerView.ViewHolder {
        public TextView keywordText;

        public MoreKeywordViewHolder(View itemView) {
            super(itemView);
            keywordText = itemView.findViewById(R.id.tvKeyword);
        }
    }
}
