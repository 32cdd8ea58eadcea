/*
 * Builds the library screen from its layout. When the hosting MainActivity reports sort mode, it
 * also fills a view pager with six tab fragments, links it to the tab layout and a page-change
 * listener, and reopens the saved tab. It always wires the header buttons and sets the expanded
 * state from the same flag. The casts assume a MainActivity host and throw otherwise.
 */
package app.ui.library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import app.media.adapter.TabsPagerAdapter
import app.ui.base.SongDetailFragment
import com.brarelio.pdfreader.androidapp.R
import app.databinding.FragmentLibraryBinding
import com.brarelio.pdfreader.androidapp.ui.activities.MainActivity
import com.brarelio.pdfreader.androidapp.utils.AutoClearBinding
import common.util.ListUtils

class LibraryFragment : SongDetailFragment() {

    /**
     * Assigned in onCreateView before onViewCreated reads it; the private setter keeps replacement
     * inside this class.
     */
    var binding: FragmentLibraryBinding by AutoClearBinding(this)
        private set

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListUtils.inflate(inflater, R.layout.fragment_library, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val isSortMode = (requireActivity() as MainActivity).isSortMode
        if (isSortMode) {

            // The call order fixes tab positions (favorites 0, playlists 1, songs 2), so the
            // default index of 2 opens the songs tab.
            val pagerAdapter = TabsPagerAdapter(childFragmentManager).apply {
                addFragment(FavoriteFragment(), getString(R.string.favorites))
                addFragment(PlaylistFragment(), getString(R.string.playlists))
                addFragment(SongFragment(), getString(R.string.songs))
                addFragment(AlbumsFragment(), getString(R.string.albums))
                addFragment(ArtistsFragment(), getString(R.string.artists))
                addFragment(FolderFragment(), getString(R.string.folders))
            }

            // setup viewPager & TabLayout
            binding.pagerSortMode.apply {
                adapter = pagerAdapter
                offscreenPageLimit = 1

                addOnPageChangeListener(SortPageChangeListener(this@LibraryFragment, pagerAdapter))
                // restore the last selected tab, defaulting to the third one
                setCurrentItem(library.sharedPreferences.getInt("last_option_selected", 2), false)
            }
            // Runs after the adapter is attached, because TabLayout builds its tabs from the
            // pager's adapter here.
            binding.tabLayout.setupWithViewPager(binding.pagerSortMode)
        }

        setupViews()
        binding.apply {
            // Outside sort mode this passes false and the pager stays without an adapter.
            setExpanded(isSortMode)

            // Applies the expanded value now instead of waiting for the next frame.
            executePendingBindings()
        }

    }

    // The header's buttons open the host's menu and the search screen
    private fun setupViews() {
        val host = requireActivity() as MainActivity
        binding.leadingButton.setOnClickListener { host.menu(it) }
        binding.trailingButton.setOnClickListener { host.search(it) }
    }
}
