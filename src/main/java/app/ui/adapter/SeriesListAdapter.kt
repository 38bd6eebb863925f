/*
 * Shows a fixed list of Series rows, each with a title, a star rating and a cover loaded by Coil.
 * ListAdapter diffs each submitted list on a background thread using diffCallback, then calls
 * onBindViewHolder only for rows that changed. Each bind sets all the row's views and a click
 * listener that calls onSeriesClick with that row's Series.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.sydavel.app.R
import com.sydavel.app.databinding.SeriesItemBinding
import com.sydavel.app.domain.models.Series

/**
 * onSeriesClick receives the Series bound to the tapped row.
 */
class SeriesListAdapter(private val onSeriesClick: (Series) -> Unit) :
        ListAdapter<Series, SeriesListAdapter.SeriesViewHolder>(diffCallback) {

    inner class SeriesViewHolder(private val binding: SeriesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(series: Series) {
            binding.tvTitle.text = series.name
            binding.tvRating.text = "★ ${series.rating5based}"

            // An empty cover string becomes null, so Coil has no data and shows the error
            // drawable. It never tries to load an empty URL.
            val cover = series.cover?.takeIf { it.isNotEmpty() }
            val imageView = binding.ivSeriesCover
            val loader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                    .data(cover)
                    .target(imageView)
                    .crossfade(true)
                    .diskCacheKey(cover)
                    .memoryCacheKey(cover)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .build()
            // Loads asynchronously into the ImageView target. Coil ties the request to that view,
            // so a newer bind on a recycled holder replaces the earlier request.
            loader.enqueue(request)

            // The listener is set again on every bind so it captures this row's Series and not the
            // one the recycled view showed before.
            binding.root.setOnClickListener { onSeriesClick(series) }
            // Both flags let the row take focus even when the device is in touch mode.
            binding.root.isFocusable = true
            binding.root.isFocusableInTouchMode = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder {
        val binding = SeriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeriesViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Rows count as the same item when seriesId matches. They are rebound only when equals
         * reports different contents.
         */
        private val diffCallback =
                object : DiffUtil.ItemCallback<Series>() {
                    override fun areItemsTheSame(oldItem: Series, newItem: Series) =
                            oldItem.seriesId == newItem.seriesId

                    override fun areContentsTheSame(oldItem: Series, newItem: Series) =
                            oldItem == newItem
                }
    }
}
