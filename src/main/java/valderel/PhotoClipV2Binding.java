/*
 * Binds the photo-clip layout, a ConstraintLayout root holding back, mirror and rotate images, a
 * count label, two RelativeLayout controls, the scaleRecyclerView list and a UCropView. inflate
 * builds the tree from fragment_photo_clip_v2 and passes it to bind. bind looks up the eight
 * children in order and either returns a binding with all of them set or throws, naming the first
 * id not found.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;
import com.yalantis.ucrop.view.UCropView;


public final class PhotoClipV2Binding implements ViewBinding {

  @NonNull

  public final AppCompatImageView back;

  @NonNull

  public final YoloTextView count;

  @NonNull

  public final RelativeLayout genderAndSkinSelector;

  @NonNull

  public final AppCompatImageView mirror;

  /**
   * next is a RelativeLayout, not a button; the cast in bind fails if the layout gives this id
   * another class.
   */
  @NonNull

  public final RelativeLayout next;

  @NonNull

  public final AppCompatImageView rotate;

  @NonNull

  public final RecyclerView scaleRecyclerView;

  /**
   * The crop widget from the uCrop library, held with its own type so callers can use it without
   * another lookup.
   */
  @NonNull

  public final UCropView uCrop;

  /**
   * Private, so instances come only from bind, after each of the eight lookups has returned
   * non-null.
   */
  private PhotoClipV2Binding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView back,
      @NonNull YoloTextView count, @NonNull RelativeLayout genderAndSkinSelector,
      @NonNull AppCompatImageView mirror, @NonNull RelativeLayout next,
      @NonNull AppCompatImageView rotate, @NonNull RecyclerView scaleRecyclerView,
      @NonNull UCropView uCrop) {
    this.root = root;
    this.back = back;
    this.count = count;
    this.genderAndSkinSelector = genderAndSkinSelector;
    this.mirror = mirror;
    this.next = next;
    this.rotate = rotate;
    this.scaleRecyclerView = scaleRecyclerView;
    this.uCrop = uCrop;
  }

  @NonNull

  private final ConstraintLayout root;

  @Override

  @NonNull

  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull

  public static PhotoClipV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static PhotoClipV2Binding bind(@NonNull View rootView) {

    // The failure path reads id after the break, so id must be assigned before each lookup. For
    // example, if genderAndSkinSelector is missing, back and count are found, the third step
    // breaks and the message names genderAndSkinSelector.
    int id;
    missingId: {
      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.count;
      YoloTextView count = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.genderAndSkinSelector;
      RelativeLayout genderAndSkinSelector = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (genderAndSkinSelector == null) {
        break missingId;
      }

      id = R.id.mirror;
      AppCompatImageView mirror = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (mirror == null) {
        break missingId;
      }

      id = R.id.next;
      RelativeLayout next = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.rotate;
      AppCompatImageView rotate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rotate == null) {
        break missingId;
      }

      id = R.id.scaleRecyclerView;
      RecyclerView scaleRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scaleRecyclerView == null) {
        break missingId;
      }

      id = R.id.uCrop;
      UCropView uCrop = (UCropView) ViewBindings.findChildViewById(rootView, id);
      if (uCrop == null) {
        break missingId;
      }

      // Reached only when all lookups succeed. rootView is cast to ConstraintLayout here, so a
      // different root type throws ClassCastException.
      return new PhotoClipV2Binding((ConstraintLayout) rootView, back, count,
          genderAndSkinSelector, mirror, next, rotate, scaleRecyclerView, uCrop);
    }
    // Builds the message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull

  public static PhotoClipV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Does not attach during inflation: parent, when given, supplies layout params, and addView
    // runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_photo_clip_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
