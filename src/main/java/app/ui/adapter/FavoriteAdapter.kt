/*
 * Lists saved favorites with the name, the upper-cased content type, the date each was added and
 * an icon. Separate callbacks handle opening an item and its remove button. The adapter never
 * drops a row itself: a removal shows only after a new list is submitted, which the diff matches
 * by id.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydavel.app.databinding.FavoriteItemBinding
import app.di.DrawableResourceIds
import app.support.formatDate
import coil.Coil
import coil.request.ImageRequest
import com.sydavel.app.domain.models.Favorite

class FavoriteAdapter(
    private val onItemClick: (Favorite) -> Unit,
    private val onRemoveClick: (Favorite) -> Unit
) : ListAdapter<Favorite, FavoriteAdapter.FavoriteViewHolder>(diffCallback) {

    inner class FavoriteViewHolder(private val binding: FavoriteItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(favorite: Favorite) {
            with(binding) {
                nameText.text = favorite.name
                // Upper-casing happens only for display on each bind; the stored contentType keeps
                // its own casing.
                typeText.text = favorite.contentType.uppercase()
                addedAtText.text = formatDate(favorite.addedAt)

                val imageLoader = Coil.imageLoader(ivIcon.context)
                val request = ImageRequest.Builder(ivIcon.context)
                    .data(favorite.icon)
                    .target(ivIcon)
                    .crossfade(true)
                    .placeholder(DrawableResourceIds.channelPlaceholder)
                    .build()
                imageLoader.enqueue(request)

                root.setOnClickListener { onItemClick.invoke(favorite) }
                // The remove button has its own listener, so tapping it calls only onRemoveClick
                // and not the row's onItemClick.
                removeButton.setOnClickListener { onRemoveClick.invoke(favorite) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
        val binding = FavoriteItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FavoriteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class FavoriteDiffCallback : DiffUtil.ItemCallback<Favorite>() {
        override fun areItemsTheSame(old: Favorite, new: Favorite) = old.id == new.id
        override fun areContentsTheSame(old: Favorite, new: Favorite) = old == new
    }

    companion object {
        /**
         * One callback instance is shared by every adapter built from this class.
         */
        private val diffCallback = FavoriteDiffCallback()
    }
}
