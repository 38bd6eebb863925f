/*
 * Binds paged films for a grid. PagingDataAdapter loads pages as they are needed and diffs them
 * with MovieAdapter's callback, so both film adapters identify items by streamId alike. Each row
 * uses the PagingItemBinding layout and passes clicks to the given lambda.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.sydavel.app.R
import com.sydavel.app.databinding.PagingItemBinding
import com.sydavel.app.domain.models.Movie

/** The paged film grid, in the item layout of the series grid. */
class MoviePagingAdapter(private val onMovieClick: (Movie) -> Unit) :
        PagingDataAdapter<Movie, MoviePagingAdapter.PagingViewHolder>(MovieAdapter.diffCallback) {

    inner class PagingViewHolder(private val binding: PagingItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(movie: Movie) {
            binding.tvTitle.text = movie.name
            // The rating goes into the text unformatted, after a star sign.
            binding.tvRating.text = "★ ${movie.rating5Based}"
            binding.ivSeriesPoster.load(movie.streamIcon?.takeIf { it.isNotEmpty() }) {
                placeholder(R.drawable.ic_movie)
                error(R.drawable.ic_movie)
            }
            binding.root.setOnClickListener { onMovieClick(movie) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PagingViewHolder(PagingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PagingViewHolder, position: Int) {
        // getItem gives null for a position whose page is not loaded yet, and such a row is left
        // unbound until its data arrives.
        getItem(position)?.let { holder.bind(it) }
    }
}
