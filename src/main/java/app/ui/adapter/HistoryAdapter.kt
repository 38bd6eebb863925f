/*
 * Shows history entries in a RecyclerView list. ListAdapter diffs each submitted list against
 * diffCallback off the main thread, and HistoryViewHolder binds each row. Clicks are not handled
 * here: they go to the two lambdas given at construction, so the screen that owns the adapter
 * decides what opening or deleting an entry does.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.support.formatDate
import com.sydavel.app.databinding.HistoryItemBinding
import com.sydavel.app.domain.models.HistoryItem

/** Watched items with how far they were watched; each row can be opened or deleted. */
class HistoryAdapter(
    private val onItemClick: (HistoryItem) -> Unit,
    private val onDeleteClick: (HistoryItem) -> Unit
) : ListAdapter<HistoryItem, HistoryAdapter.HistoryViewHolder>(diffCallback) {

    inner class HistoryViewHolder(private val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Sets every view and both listeners on each call, because a recycled holder still carries
         * the previous item's values and listeners.
         */
        fun bind(item: HistoryItem) {
            binding.nameText.text = item.name
            binding.typeText.text = item.contentType.uppercase()
            binding.watchedAtText.text = formatDate(item.watchedAt)
            binding.progressBar.progress = item.progress
            binding.root.setOnClickListener { onItemClick(item) }
            binding.deleteButton.setOnClickListener { onDeleteClick(item) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        HistoryViewHolder(HistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<HistoryItem>() {
            // Rows match by id, so an entry whose progress or time changed is rebound in place
            // rather than removed and re-added. The full equality check then decides whether a
            // matched row needs rebinding.
            override fun areItemsTheSame(oldItem: HistoryItem, newItem: HistoryItem) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: HistoryItem, newItem: HistoryItem) = oldItem == newItem
        }
    }
}
