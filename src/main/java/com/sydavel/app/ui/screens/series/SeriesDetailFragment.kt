/*
 * Shows one series' details and its episode list, and starts playback of a chosen episode.
 * onViewCreated asks the view model to load the series by the "seriesId" argument, wires the
 * episode list and favorite button, then observeState renders the view model's flows while the
 * view is started. Clicking a season chip selects that season in the view model. Its episodes flow
 * feeds the adapter, and the first row is focused once the list is applied. Tapping an episode
 * packs its fields into a bundle and navigates to the player.
 */
package com.sydavel.app.ui.screens.series

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.util.CoilUtils
import com.sydavel.app.R
import com.sydavel.app.databinding.FragmentSeriesDetailBinding
import com.sydavel.app.domain.models.Episode
import app.ui.adapter.EpisodeAdapter
import com.google.android.material.chip.Chip
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SeriesDetailFragment : Hilt_SeriesDetailFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views once they
     * are destroyed.
     */
    private var binding: FragmentSeriesDetailBinding? = null
    private val viewModel: SeriesViewModel by viewModels()
    private lateinit var episodeAdapter: EpisodeAdapter

    /**
     * Throws NullPointerException if used before onCreateView or after onDestroyView. The
     * collectors below run only inside the view lifecycle, so they stay within that window.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSeriesDetailBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // Cancels any pending cover load before the binding is dropped, so a late image does not
        // land on a detached view.
        CoilUtils.dispose(requireBinding.ivCover)
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The value is -1 only when there is no arguments bundle at all, and then no load is
        // requested.
        val seriesId = arguments?.getInt("seriesId") ?: -1
        if (seriesId != -1) {
            viewModel.loadSeriesInfo(seriesId)
        }

        // setupEpisodeList must come before observeState, because the episodes collector uses the
        // lateinit episodeAdapter.
        setupEpisodeList()
        setupFavoriteButton()
        observeState()
    }

    private fun navigateToPlayer(episode: Episode) {
        // The series from the view model is used only when the arguments bundle is null. If that
        // is null too, 0 is sent.
        val sId = arguments?.getInt("seriesId") ?: (viewModel.series.value?.seriesId ?: 0)
        val epId = episode.episodeId
        val sNum = episode.seasonNumber
        val eNum = episode.episodeNum

        // Converte para Int; a String original segue em episodeId
        val streamIdInt = episode.episodeId.toIntOrNull() ?: 0

        val args = Bundle().apply {
            putInt("streamId", streamIdInt)
            putString("episodeId", epId)
            putInt("seriesId", sId)
            putInt("season", sNum)
            putInt("epNum", eNum)
            putString("name", episode.title)
            putString("intent_type", "series")
            putString("contentType", "series")
            putString("containerExtension", episode.containerExtension)
            putString("icon", episode.movieImage)
        }

        // A navigation failure is logged and shown as a short toast instead of ending the app.
        try {
            findNavController().navigate(R.id.popserie_to_player, args)
        } catch (e: Exception) {
            android.util.Log.e("app_NAV", "Erro fatal ao abrir player: ${e.message}")
            android.widget.Toast.makeText(requireContext(), "Erro ao abrir o player", android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors are cancelled when the view drops below STARTED and relaunched when
            // it returns, so hidden views are not updated.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A null series leaves the previously shown text and cover unchanged.
                    viewModel.series.collect { s ->
                        s?.let {
                            requireBinding.tvSeriesTitle.text = it.name
                            requireBinding.tvSeriesPlot.text = it.plot
                            requireBinding.tvSeriesGenre.text = it.genre
                            requireBinding.ivCover.load(it.cover) {
                                crossfade(true)
                                placeholder(R.drawable.netflixrecyclerview)
                            }
                        }
                    }
                }

                launch {
                    viewModel.isFavorite.collect { isFav ->
                        requireBinding.btnFavoriteSeries.apply {
                            setIconResource(if (isFav) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
                            setIconTintResource(if (isFav) R.color.favorite_on else R.color.favorite_off)
                            text = if (isFav) "Favoritado" else "Favoritar"
                        }
                    }
                }

                launch {
                    viewModel.seasons.collect { list ->
                        if (list.isNotEmpty() && requireBinding.seasonChipGroup.childCount == 0) {
                            requireBinding.seasonChipGroup.removeAllViews()
                            list.forEach { sNum ->
                                requireBinding.seasonChipGroup.addView(Chip(requireContext()).apply {
                                    id = View.generateViewId()
                                    text = "Temporada $sNum"
                                    isCheckable = true
                                    // The tag keeps the season number on the chip, e.g. 2 for
                                    // "Temporada 2".
                                    tag = sNum
                                    isChecked = viewModel.selectedSeason.value == sNum
                                    setOnClickListener { onSeasonChipClick(sNum, it) }
                                })
                            }
                        }
                    }
                }

                launch {
                    // collectLatest drops an older list still being handled when a newer one
                    // arrives. updateEpisodeList runs in the commit callback, after the diff has
                    // been applied.
                    viewModel.episodes.collectLatest { list ->
                        episodeAdapter.submitList(list) { updateEpisodeList(list) }
                    }
                }

                launch {
                    viewModel.isLoading.collect { isLoading ->
                        requireBinding.progressBar.isVisible = isLoading
                    }
                }
            }
        }
    }

    private fun setupFavoriteButton() {
        requireBinding.btnFavoriteSeries.setOnClickListener { onFavoriteClick(it) }
    }

    private fun onFavoriteClick(view: View) {
        viewModel.toggleFavorite()
    }

    private fun setupEpisodeList() {
        episodeAdapter = EpisodeAdapter { episode -> openEpisode(episode) }
        requireBinding.rvEpisodes.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = episodeAdapter
            setHasFixedSize(true)
        }
    }

    private fun openEpisode(episode: Episode) {
        navigateToPlayer(episode)
    }

    private fun onSeasonChipClick(season: Int, view: View) {
        viewModel.selectSeason(season)
    }

    private fun updateEpisodeList(list: List<Episode>) {
        // An empty season hides the list instead of showing a blank area.
        requireBinding.rvEpisodes.isVisible = list.isNotEmpty()
        requireBinding.rvEpisodes.requestLayout()
        if (list.isNotEmpty()) {
            // Posting defers focus until after layout, when the holder for position 0 can exist.
            // If it still is not found, nothing gets focus.
            requireBinding.rvEpisodes.post { focusFirstEpisode() }
        }
    }

    private fun focusFirstEpisode() {
        requireBinding.rvEpisodes.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
    }
}
