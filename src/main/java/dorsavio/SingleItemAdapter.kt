/*
 * Shows exactly one row in a RecyclerView, built from the face photo layout, with no data and no
 * click handling.
 */
package dorsavio

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import valderel.ItemFacePhotoBinding

class SingleItemAdapter : RecyclerView.Adapter<SingleItemAdapter.SingleItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SingleItemViewHolder {
        return SingleItemViewHolder(
            ItemFacePhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Binding does nothing, so the single row shows the face photo layout exactly as it was
     * inflated.
     */
    override fun onBindViewHolder(holder: SingleItemViewHolder, position: Int) {
    }

    class SingleItemViewHolder(private val binding: ItemFacePhotoBinding) :
        RecyclerView.ViewHolder(binding.root)
}
