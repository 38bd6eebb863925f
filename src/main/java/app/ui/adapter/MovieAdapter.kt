/*
 * Shows films in a RecyclerView list through ListAdapter, which diffs each submitted list with
 * diffCallback and binds changed rows through MovieViewHolder. The callback is public so that the
 * paged film grid uses the same identity and content rules.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.sydavel.app.R
import com.sydavel.app.databinding.MovieItemBinding
import com.sydavel.app.domain.models.Movie

/** A plain list of films: poster and title; a click opens the film. */
class MovieAdapter(private val onMovieClick: (Movie) -> Unit) :
        ListAdapter<Movie, MovieAdapter.MovieViewHolder>(diffCallback) {

    inner class MovieViewHolder(private val binding: MovieItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(movie: Movie) {
            binding.tvTitle.text = movie.name
            // A blank icon string is turned into null, so an empty icon and a missing icon reach
            // Coil the same way.
            binding.ivPoster.load(movie.streamIcon?.takeIf { it.isNotEmpty() }) {
                placeholder(R.drawable.ic_movie)
                error(R.drawable.ic_movie)
            }
            binding.root.setOnClickListener { onMovieClick(movie) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        MovieViewHolder(MovieItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Movie>() {
            // Two films are the same item when their streamId matches, even if the name or poster
            // changed.
            override fun areItemsTheSame(oldItem: Movie, newItem: Movie) = oldItem.streamId == newItem.streamId
            override fun areContentsTheSame(oldItem: Movie, newItem: Movie) = oldItem == newItem
        }
    }
}
