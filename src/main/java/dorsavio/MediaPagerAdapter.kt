/*
 * Supplies ViewPager2 pages as fragments, one for each string in data. With showFacePhoto, page 0
 * becomes a FacePhotoFragment instead of a MediaFragment. Every other page passes data[position]
 * without any shift, and the page count stays data.size.
 */
package dorsavio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.syrovio.generator.module.media.FacePhotoFragment
import com.syrovio.generator.module.media.MediaFragment

class MediaPagerAdapter(
    activity: FragmentActivity,
    private val showFacePhoto: Boolean = false,
    private val data: List<String>,
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = data.size

    override fun createFragment(position: Int): Fragment {
        return if (showFacePhoto && position == 0) {
            FacePhotoFragment.newInstance()
        } else {
            MediaFragment.newInstance(data[position])
        }
    }
}
