/*
 * Receives list-screen events: item clicks, optionally with the whole backing list, and sort,
 * play-all and shuffle clicks, each given the clicked View.
 */
package app.listener2;

import android.view.View;

import java.util.List;

/**
 * Interface Listener For Events in list
 */
public interface ListActionListener<T> {

    void onItemClick(View v, int position, T item);

    void onItemClickWithList(View v, int position, T item, List<? extends T> items);

    void onSortClick(View v);

    void onPlayAllClick(View v);

    void onShuffleClick(View v);
}
