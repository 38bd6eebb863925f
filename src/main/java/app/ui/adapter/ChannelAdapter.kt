/*
 * Binds paged channels to rows showing the name, the current EPG text and an icon loaded through
 * Coil, and reports taps to onChannelClick. Right after its views are set, every row bound with a
 * channel also passes that channel to onBindChannel. Rows are matched by streamId and compared in
 * full by equals.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sydavel.app.databinding.ChannelItemBinding
import app.di.DrawableResourceIds
import app.ui.common.PagingAdapter
import coil.Coil
import coil.request.ImageRequest
import com.sydavel.app.domain.models.Channel

class ChannelAdapter(
    private val onChannelClick: (Channel) -> Unit,
    private val onBindChannel: (Channel) -> Unit
) : PagingAdapter<Channel, ChannelAdapter.ChannelViewHolder>(diffCallback) {

    inner class ChannelViewHolder(private val binding: ChannelItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(channel: Channel) {
            with(binding) {
                channelName.text = channel.name
                // A null currentProgram shows the fixed fallback text, so a recycled row never
                // keeps the previous channel's EPG line.
                channelEpg.text = channel.currentProgram ?: "Sem informações de EPG"

                val imageUrl = channel.streamIcon
                val imageLoader = Coil.imageLoader(ivChannelIcon.context)
                // The placeholder shows while the icon loads and also replaces it when the load
                // fails.
                val request = ImageRequest.Builder(ivChannelIcon.context)
                    .data(imageUrl)
                    .target(ivChannelIcon)
                    .crossfade(true)
                    .placeholder(DrawableResourceIds.channelPlaceholder)
                    .error(DrawableResourceIds.channelPlaceholder)
                    .build()
                imageLoader.enqueue(request)

                root.setOnClickListener { onChannelClick(channel) }

                // Being focusable in touch mode as well lets the row hold focus whether the user
                // moves by keys or by touch.
                root.isFocusable = true
                root.isFocusableInTouchMode = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = ChannelItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        // getItem can yield null here; such a position is neither bound nor reported to
        // onBindChannel.
        getItem(position)?.let {
            holder.bind(it)
            onBindChannel(it)
        }
    }

    internal class ChannelDiffCallback : DiffUtil.ItemCallback<Channel>() {
        override fun areItemsTheSame(old: Channel, new: Channel) = old.streamId == new.streamId
        override fun areContentsTheSame(old: Channel, new: Channel) = old == new
    }

    companion object {
        private val diffCallback = ChannelDiffCallback()
    }
}
