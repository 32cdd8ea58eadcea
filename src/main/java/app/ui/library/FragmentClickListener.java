/*
 * Click handler that runs the detail fragment's static handleClick for the fragment given at
 * construction.
 */
package app.ui.library;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final FolderDetailFragment fragment;

    public FragmentClickListener(FolderDetailFragment folderDetailFragment) {
        this.fragment = folderDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        FolderDetailFragment.handleClick(this.fragment);
    }
}
