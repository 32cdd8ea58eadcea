// Stand-in for com.yarolegovich:discrete-scrollview (not served by any registry): a horizontal
// RecyclerView that snaps one item to the centre and reports the item it settles on; only the
// members the app uses.
package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DiscreteScrollView extends RecyclerView {

    /** Told the adapter position (and its holder) of the item the view settled on. */
    public interface OnItemChangedListener<T extends RecyclerView.ViewHolder> {
        void onCurrentItemChanged(T viewHolder, int adapterPosition);
    }

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<OnItemChangedListener<RecyclerView.ViewHolder>> listeners = new ArrayList<>();
    private int currentItem = NO_POSITION;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always horizontal with a plain LinearLayoutManager here; the library uses its own layout
        // manager and reads an orientation attribute.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_IDLE) {
                    View snapped = snapHelper.findSnapView(getLayoutManager());
                    if (snapped != null) {
                        setCurrent(getChildAdapterPosition(snapped));
                    }
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public void addOnItemChangedListener(OnItemChangedListener<? extends RecyclerView.ViewHolder> listener) {
        listeners.add((OnItemChangedListener<RecyclerView.ViewHolder>) listener);
    }

    public void removeItemChangedListener(OnItemChangedListener<? extends RecyclerView.ViewHolder> listener) {
        listeners.remove(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        setCurrent(position);
    }

    private void setCurrent(int position) {
        if (position == NO_POSITION || position == currentItem) {
            return;
        }
        currentItem = position;
        RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(position);
        for (OnItemChangedListener<RecyclerView.ViewHolder> listener : new ArrayList<>(listeners)) {
            listener.onCurrentItemChanged(holder, position);
        }
    }
}
