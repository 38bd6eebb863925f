/*
 * Shows favourites and wires the row actions: a tap opens the item through the content navigation
 * helper with its id, type, name and icon, and remove hands the favourite to the view model. The
 * list is collected only while the view is STARTED; each emission goes to the adapter and shows
 * the empty label when the list has no items. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.sydavel.app.ui.screens.favorites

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
import app.ui.adapter.FavoriteAdapter
import app.ui.common.openContent
import com.sydavel.app.databinding.FragmentFavoritesBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/** The favourites list: a favourite opens by its content type, and can be removed. */
@AndroidEntryPoint
class FavoritesFragment : Hilt_FavoritesFragment() {

    private var _binding: FragmentFavoritesBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it anywhere else throws.
     */
    private val binding get() = _binding!!
    private val viewModel: FavoritesViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val favoriteAdapter = FavoriteAdapter(
            onItemClick = { findNavController().openContent(it.contentId, it.contentType, it.name, it.icon) },
            onRemoveClick = { viewModel.remove(it) }
        )
        binding.rvFavorites.layoutManager = LinearLayoutManager(requireContext())
        binding.rvFavorites.adapter = favoriteAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Restarts collection each time the view returns to STARTED and cancels it below that
            // state.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.favorites.collect { favorites ->
                    favoriteAdapter.submitList(favorites)
                    binding.tvEmpty.isVisible = favorites.isEmpty()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed views.
        _binding = null
    }
}
