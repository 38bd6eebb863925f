/*
 * Lists downloads with their name, bytes received, status, a progress bar and an icon, and routes
 * the play and delete buttons to the two callbacks. Each bind recomputes the progress percentage
 * from the item's byte counts. New progress therefore appears only after a changed item is
 * submitted and the diff finds it unequal. Items are matched by id.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydavel.app.databinding.DownloadItemBinding
import app.di.DrawableResourceIds
import app.support.formatFileSize
import coil.Coil
import coil.request.ImageRequest
import com.sydavel.app.domain.models.Download
import com.sydavel.app.domain.models.DownloadStatus

class DownloadAdapter(
    private val onPlayClick: (Download) -> Unit,
    private val onDeleteClick: (Download) -> Unit
) : ListAdapter<Download, DownloadAdapter.DownloadViewHolder>(diffCallback) {

    inner class DownloadViewHolder(private val binding: DownloadItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(download: Download) {
            with(binding) {
                nameText.text = download.name
                sizeText.text = formatFileSize(download.downloadedBytes)
                // Shows the enum constant's name as it is, with no mapping to display text.
                statusText.text = download.status.name

                // Integer percent, truncated: 512 of 2048 bytes gives 51200 / 2048 = 25. A
                // fileSize of 0 or less yields 0 rather than a division by zero.
                val progress = if (download.fileSize > 0)
                    ((download.downloadedBytes * 100) / download.fileSize).toInt()
                else 0

                progressBar.progress = progress

                val imageLoader = Coil.imageLoader(ivIcon.context)
                val request = ImageRequest.Builder(ivIcon.context)
                    .data(download.icon)
                    .target(ivIcon)
                    .crossfade(true)
                    .placeholder(DrawableResourceIds.downloadPlaceholder)
                    .build()
                imageLoader.enqueue(request)

                // Only a completed download can be played, because a disabled button does not
                // deliver the click; delete stays usable in every status.
                playButton.isEnabled = download.status == DownloadStatus.COMPLETED
                playButton.setOnClickListener { onPlayClick.invoke(download) }
                deleteButton.setOnClickListener { onDeleteClick.invoke(download) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DownloadViewHolder {
        val binding = DownloadItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return DownloadViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DownloadViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    private class DownloadDiffCallback : DiffUtil.ItemCallback<Download>() {
        override fun areItemsTheSame(old: Download, new: Download) = old.id == new.id
        override fun areContentsTheSame(old: Download, new: Download) = old == new
    }

    companion object {
        private val diffCallback = DownloadDiffCallback()
    }
}
