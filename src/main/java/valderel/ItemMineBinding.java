/*
 * Binds a list-item layout whose root is a RippleConstraintLayout. The root holds cover and shadow
 * images, generate and timestamp labels, a loading image, and a video icon with its shadow view.
 * Both inflate paths feed bind. bind finds the seven children by id in a fixed order and throws on
 * the first missing one; otherwise it builds the binding through the private constructor.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.RippleConstraintLayout;
import com.syrovio.generator.base.widget.YoloTextView;


public final class ItemMineBinding implements ViewBinding {

  @NonNull

  public final ImageFilterView cover;

  @NonNull

  public final YoloTextView generateText;

  @NonNull

  public final AppCompatImageView loading;

  @NonNull

  public final ImageFilterView shadow;

  @NonNull

  public final YoloTextView timestamp;

  @NonNull

  public final AppCompatImageView videoIcon;

  /**
   * Declared as a plain View, so bind looks it up without a cast and any view class works for this
   * id.
   */
  @NonNull

  public final View videoShadow;

  private ItemMineBinding(@NonNull RippleConstraintLayout root, @NonNull ImageFilterView cover,
      @NonNull YoloTextView generateText, @NonNull AppCompatImageView loading,
      @NonNull ImageFilterView shadow, @NonNull YoloTextView timestamp,
      @NonNull AppCompatImageView videoIcon, @NonNull View videoShadow) {
    this.root = root;
    this.cover = cover;
    this.generateText = generateText;
    this.loading = loading;
    this.shadow = shadow;
    this.timestamp = timestamp;
    this.videoIcon = videoIcon;
    this.videoShadow = videoShadow;
  }

  /**
   * The root cast in bind requires the layout root to be a RippleConstraintLayout or a subclass.
   */
  @NonNull

  private final RippleConstraintLayout root;

  @Override

  @NonNull

  public RippleConstraintLayout getRoot() {
    return root;
  }

  @NonNull

  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static ItemMineBinding bind(@NonNull View rootView) {

    // Holds the id of the current lookup so the failure path can name it. For example, if cover
    // through loading are found and shadow is missing, the exception names shadow.
    int id;
    missingId: {
      id = R.id.cover;
      ImageFilterView cover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.generateText;
      YoloTextView generateText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (generateText == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.shadow;
      ImageFilterView shadow = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.timestamp;
      YoloTextView timestamp = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      AppCompatImageView videoIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoShadow;
      View videoShadow = ViewBindings.findChildViewById(rootView, id);
      if (videoShadow == null) {
        break missingId;
      }

      // Reached only when all seven lookups are non-null; the root cast here is the last check
      // that can fail.
      return new ItemMineBinding((RippleConstraintLayout) rootView, cover, generateText, loading,
          shadow, timestamp, videoIcon, videoShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With a non-null parent and attachToParent false, the item root gets the parent's layout params
   * without being added to it.
   */
  @NonNull

  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is a separate step so that bind always receives the item root itself.
    View root = inflater.inflate(R.layout.item_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
