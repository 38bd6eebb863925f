/*
 * Binds a paged stream of Series into rows with a title, a star rating and a Coil-loaded poster.
 * PagingDataAdapter receives PagingData and diffs it with diffCallback. It loads more pages as
 * rows are bound. Unlike the list adapter, the image request sets no explicit cache keys, so Coil
 * uses its default keys.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.sydavel.app.R
import com.sydavel.app.databinding.PagingItemBinding
import com.sydavel.app.domain.models.Series

class SeriesPagingAdapter(private val onSeriesClick: (Series) -> Unit) :
        PagingDataAdapter<Series, SeriesPagingAdapter.PagingViewHolder>(diffCallback) {

    inner class PagingViewHolder(private val binding: PagingItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(series: Series) {
            binding.tvTitle.text = series.name
            binding.tvRating.text = "★ ${series.rating5based}"

            // Empty strings become null, so the error placeholder is shown instead of a request
            // for an empty URL.
            val cover = series.cover?.takeIf { it.isNotEmpty() }
            val imageView = binding.ivSeriesPoster
            val loader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                    .data(cover)
                    .target(imageView)
                    .crossfade(true)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .build()
            // The request is enqueued, not run inline, so binding never waits for the network. The
            // poster fades in when loaded.
            loader.enqueue(request)

            // Set again on each bind so a recycled holder reports its current Series.
            binding.root.setOnClickListener { onSeriesClick(series) }
            binding.root.isFocusable = true
            binding.root.isFocusableInTouchMode = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagingViewHolder {
        val binding = PagingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PagingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PagingViewHolder, position: Int) {
        // getItem can return null for a position whose page is not loaded yet. Such rows are left
        // unbound until their data arrives.
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    companion object {
        private val diffCallback =
                object : DiffUtil.ItemCallback<Series>() {
                    // Identity is seriesId. Equal ids with unequal contents give an in-place
                    // rebind, not a remove and insert.
                    override fun areItemsTheSame(oldItem: Series, newItem: Series) =
                            oldItem.seriesId == newItem.seriesId

                    override fun areContentsTheSame(oldItem: Series, newItem: Series) =
                            oldItem == newItem
                }
    }
}
