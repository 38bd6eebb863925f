/*
 * Shows categories as a list where one row at a time is highlighted, and tapping a row passes its
 * category to onCategoryClick. The highlighted index lives in selectedPosition. The holders' click
 * listener moves it, and onBindViewHolder reads it to set each row's selected state. While
 * pinRequired is set, tapping an adult category opens a PIN dialog instead, and the callback runs
 * only once the typed PIN equals parentalPin.
 */
package app.ui.adapter

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.sydavel.app.databinding.CategoryItemBinding
import com.sydavel.app.databinding.PinDialogBinding
import app.support.AdultContentFilter
import com.sydavel.app.domain.models.Category

class CategoryAdapter(
    var pinRequired: Boolean = true,
    /** The stored parental PIN; until it is read no PIN opens a category. */
    var parentalPin: String? = null,
    private val onCategoryClick: (Category) -> Unit
) : ListAdapter<Category, CategoryAdapter.CategoryViewHolder>(diffCallback) {

    /**
     * Starts at 0, so the first row shows as selected before any tap.
     */
    private var selectedPosition = 0
    inner class CategoryViewHolder(private val binding: CategoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(category: Category, selected: Boolean) {
            binding.categoryName.text = category.categoryName
            binding.root.isSelected = selected
            binding.root.setOnClickListener {
                // Both the old and new indexes are notified, so the old row rebinds unselected and
                // the new one selected; moving from 0 to 3 rebinds rows 0 and 3. The highlight
                // moves before the PIN check, so it stays on an adult row even if no PIN is
                // entered.
                val old = selectedPosition
                selectedPosition = adapterPosition
                notifyItemChanged(old)
                notifyItemChanged(selectedPosition)
                // Adult categories ask for the PIN first while it is required
                if (pinRequired && AdultContentFilter.isAdultCategory(category)) {
                    showPinDialog(category)
                } else {
                    onCategoryClick(category)
                }
            }
        }

        private fun showPinDialog(category: Category) {
            val context = binding.root.context
            val inflater = LayoutInflater.from(context)
            val dialogView = PinDialogBinding.inflate(inflater)
            val alertDialog = AlertDialog.Builder(context)
                .setView(dialogView.root)
                .create()
            dialogView.confirmButton.setOnClickListener {
                val pin = dialogView.pinInput.text.toString()
                // A wrong PIN leaves the dialog open with an error on the field; only a match runs
                // the callback, and then the dialog is dismissed.
                if (pin == parentalPin) {
                    onCategoryClick(category)
                    alertDialog.dismiss()
                } else {
                    dialogView.pinLayout.error = "Senha incorreta"
                }
            }
            alertDialog.show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position == selectedPosition)
    }

    internal class CategoryDiffCallback : DiffUtil.ItemCallback<Category>() {
        override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean =
            oldItem.categoryId == newItem.categoryId
        override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean =
            oldItem == newItem
    }

    companion object {
        private val diffCallback = CategoryDiffCallback()
    }
}
