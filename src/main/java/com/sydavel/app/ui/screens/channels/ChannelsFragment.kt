/*
 * Shows a horizontal list of categories above a paged vertical list of channels, and opens a
 * player when a channel is tapped. onCreateView inflates the binding, and onViewCreated wires both
 * adapters before starting collectors that run only while the view is at least STARTED;
 * onDestroyView drops the binding. Category taps go to the view model's selectCategory, binding a
 * channel row may ask it for programme data, and its stored flow forces the paged list to reload.
 * Parental-control settings from the injected SettingsRepository are pushed into the category
 * adapter as they change.
 */
package com.sydavel.app.ui.screens.channels

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydavel.app.databinding.FragmentChannelsBinding
import app.di.LayoutResourceIds
import com.sydavel.app.domain.models.Channel
import app.settings.SettingsRepository
import app.ui.adapter.CategoryAdapter
import app.ui.adapter.ChannelAdapter
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Fragment de canais: categorias + lista paginada de canais.
 * Navegação para o player ao clicar num canal.
 */
@AndroidEntryPoint
class ChannelsFragment : Hilt_ChannelsFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView, because the fragment can
     * outlive its view.
     */
    private var _binding: FragmentChannelsBinding? = null
    /**
     * Reading this outside that window throws, since requireBinding asserts non-null.
     */
    private val binding get() = requireBinding()

    @Inject
    lateinit var appPreferences: SettingsRepository

    private val viewModel: ChannelsViewModel by viewModels()

    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var channelAdapter: ChannelAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChannelsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Collectors are tied to viewLifecycleOwner, so they stop before this clears the binding
        // they use.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come first, because the collectors started next write into the lateinit adapters
        // this creates.
        setupRecyclerViews()
        observeContent()
        observeAdultFilter()
    }

    private fun setupRecyclerViews() {
        // Adapter de categorias
        categoryAdapter = CategoryAdapter(
            onCategoryClick = { category ->
                viewModel.selectCategory(category.categoryId)
            }
        )

        // Adapter de canais paginado
        channelAdapter = ChannelAdapter(
            onChannelClick = { channel ->
                openPlayer(channel)
            },
            onBindChannel = { channel ->
                // Dispara a busca de EPG sob-demanda
                if (channel.currentProgram == null && !channel.epgChannelId.isNullOrEmpty()) {
                    // Runs on each bind of a row that has no current programme but has an EPG id,
                    // so a row bound again before data arrives asks again.
                    viewModel.loadEpgForChannel(channel.epgChannelId, channel.streamId)
                }
            }
        )

        binding.categoryRecycler.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }

        binding.channelRecycler.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            // Below this, a load-state listener shows the spinner while the paged list refreshes,
            // which covers every later reload.
            adapter = channelAdapter
        }

        // Exibe loading enquanto carrega o primeiro lote
        channelAdapter.addLoadStateListener { loadState ->
            binding.loadingView.isVisible = loadState.refresh is LoadState.Loading
        }
    }

    private fun observeContent() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Cancels every child collector when the view drops below STARTED and relaunches them
            // when it returns, so flows are collected again after resuming.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Categorias via StateFlow
                launch {
                    viewModel.categories.collect { categories ->
                        categoryAdapter.submitList(categories)
                    }
                }

                // Canais via PagingData
                launch {
                    // collectLatest cancels a submitData still in progress when new PagingData
                    // arrives, for example after a category tap.
                    viewModel.channels.collectLatest { pagingData ->
                        channelAdapter.submitData(pagingData)
                    }
                }

                // Reads the list again once the screen has stored channels or a programme
                launch {
                    // Each emission triggers a reload from the paging source; the emitted value
                    // itself is ignored.
                    viewModel.stored.collect { channelAdapter.refresh() }
                }

                // Loading inicial
                launch {
                    viewModel.isLoading.collect { loading ->
                        // Exibe spinner apenas se nenhum item ainda foi submetido
                        if (channelAdapter.itemCount == 0) {
                            // Once any item is shown, isLoading no longer changes the spinner;
                            // only the load-state listener does.
                            binding.loadingView.isVisible = loading
                        }
                    }
                }
            }
        }
    }

    private fun observeAdultFilter() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Runs in its own child coroutine because the collectLatest below suspends for as
                // long as the lifecycle stays STARTED.
                launch { appPreferences.parentalPinFlow.collect { categoryAdapter.parentalPin = it } }
                appPreferences.parentalControlFlow.collectLatest { parentalControl ->
                    categoryAdapter.pinRequired = parentalControl
                }
            }
        }
    }

    private fun openPlayer(channel: Channel) {
        val bundle = Bundle().apply {
            // A channel with no icon sends an empty string, so the icon key is always present;
            // content type and extension are fixed for every channel.
            putInt("streamId", channel.streamId)
            putString("name", channel.name)
            putString("icon", channel.streamIcon ?: "")
            putString("contentType", "live")
            putString("containerExtension", "ts")
        }
        try {
            // If this navigation throws, the fallback route is tried with the same bundle; if that
            // also throws, the error is only logged and the screen stays.
            findNavController().navigate(LayoutResourceIds.playerRoute, bundle)
        } catch (e1: Exception) {
            try {
                findNavController().navigate(LayoutResourceIds.playerFallbackRoute, bundle)
            } catch (e: Exception) {
                Log.e("ChannelsFragment", "Erro ao navegar para o player", e)
            }
        }
    }

    /**
     * The !! throws NullPointerException when called while no view exists.
     */
    private fun requireBinding(): FragmentChannelsBinding = _binding!!
}
