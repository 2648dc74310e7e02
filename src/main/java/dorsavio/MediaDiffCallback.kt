/*
 * Tells ListAdapter that two LocalMedia entries are the same item when their ids match, and
 * unchanged when equals holds.
 */
package dorsavio

import androidx.recyclerview.widget.DiffUtil

import com.syrovio.generator.data.model.media.LocalMedia

class MediaDiffCallback : DiffUtil.ItemCallback<LocalMedia>() {
    override fun areItemsTheSame(oldItem: LocalMedia, newItem: LocalMedia): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: LocalMedia, newItem: LocalMedia): Boolean {
        return oldItem == newItem
    }
}
