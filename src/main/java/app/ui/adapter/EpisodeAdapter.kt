/*
 * Lists episodes with their number, title, plot, duration and a thumbnail, dims watched ones, and
 * sends taps to onEpisodeClick. Every text field gets a value on each bind, with fallbacks for
 * null fields, so a recycled row never keeps an older episode's text. Episodes are matched by
 * episodeId and compared in full by equals.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydavel.app.databinding.EpisodeItemBinding
import app.di.DrawableResourceIds
import coil.Coil
import coil.request.ImageRequest
import com.sydavel.app.domain.models.Episode

class EpisodeAdapter(
    private val onEpisodeClick: (Episode) -> Unit
) : ListAdapter<Episode, EpisodeAdapter.EpisodeViewHolder>(diffCallback) {

    inner class EpisodeViewHolder(private val binding: EpisodeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(episode: Episode) {
            with(binding) {
                episodeNumber.text = "Ep. ${episode.episodeNum}"
                // A missing title falls back to the number, so episodeNum 3 gives "Episódio 3".
                titleText.text = episode.title ?: "Episódio ${episode.episodeNum}"
                plotText.text = episode.plot ?: ""
                durationText.text = episode.duration ?: ""

                // Each bind enqueues a new request on the same ImageView; Coil replaces any
                // earlier request still aimed at that view.
                val imageLoader = Coil.imageLoader(ivThumbnail.context)
                val request = ImageRequest.Builder(ivThumbnail.context)
                    .data(episode.movieImage)
                    .target(ivThumbnail)
                    .crossfade(true)
                    .placeholder(DrawableResourceIds.episodePlaceholder)
                    .build()
                imageLoader.enqueue(request)

                // Both branches set alpha, because a recycled row may still carry 0.5 from a
                // watched episode it showed before.
                if (episode.isWatched) {
                    root.alpha = 0.5f
                } else {
                    root.alpha = 1.0f
                }

                root.setOnClickListener {
                    onEpisodeClick.invoke(episode)
                }

                // The row can take focus by key navigation but not in touch mode, so a tap clicks
                // at once instead of first taking focus.
                root.isFocusable = true
                root.isFocusableInTouchMode = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = EpisodeItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return EpisodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class EpisodeDiffCallback : DiffUtil.ItemCallback<Episode>() {
        override fun areItemsTheSame(old: Episode, new: Episode) = old.episodeId == new.episodeId
        override fun areContentsTheSame(old: Episode, new: Episode) = old == new
    }

    companion object {
        private val diffCallback = EpisodeDiffCallback()
    }
}
