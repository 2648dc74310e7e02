/*
 * Binds fragment_video_photo_clip, a ConstraintLayout root holding back and videoTimesContainer as
 * AppCompatImageView, next as a RelativeLayout, scaleRecyclerView, a UCropView named uCrop, and
 * videoTimes as a YoloTextView. Both inflate overloads end in bind, which finds all six children
 * in order and builds the binding only if each exists. Otherwise it throws, naming the first child
 * it could not find.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;
import com.yalantis.ucrop.view.UCropView;

public final class FragmentVideoPhotoClipBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final RelativeLayout next;

  @NonNull
  public final RecyclerView scaleRecyclerView;

  @NonNull
  public final UCropView uCrop;

  @NonNull
  public final YoloTextView videoTimes;

  @NonNull
  public final AppCompatImageView videoTimesContainer;

  private FragmentVideoPhotoClipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView back, @NonNull RelativeLayout next,
      @NonNull RecyclerView scaleRecyclerView, @NonNull UCropView uCrop, @NonNull YoloTextView videoTimes,
      @NonNull AppCompatImageView videoTimesContainer) {
    this.rootView = rootView;
    this.back = back;
    this.next = next;
    this.scaleRecyclerView = scaleRecyclerView;
    this.uCrop = uCrop;
    this.videoTimes = videoTimes;
    this.videoTimesContainer = videoTimesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPhotoClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPhotoClipBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToRoot false still gives root layout params from the
    // parent. The addView below does the attaching, so a null parent cannot be combined with
    // attachToParent true.
    View root = inflater.inflate(R.layout.fragment_video_photo_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPhotoClipBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it holds the ID of the first absent
    // child. If uCrop and videoTimes were both missing, the message would name uCrop because it is
    // checked first.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.next;
      RelativeLayout next = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.scaleRecyclerView;
      // The lookup searches below the root only, and the cast throws ClassCastException if the
      // view with this ID is not a RecyclerView.
      RecyclerView scaleRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scaleRecyclerView == null) {
        break missingId;
      }

      id = R.id.uCrop;
      UCropView uCrop = (UCropView) ViewBindings.findChildViewById(rootView, id);
      if (uCrop == null) {
        break missingId;
      }

      id = R.id.videoTimes;
      YoloTextView videoTimes = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTimes == null) {
        break missingId;
      }

      id = R.id.videoTimesContainer;
      // Bound as an AppCompatImageView, so the layout element with this ID must be one, or the
      // cast fails.
      AppCompatImageView videoTimesContainer = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoTimesContainer == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root must be a ConstraintLayout.
      return new FragmentVideoPhotoClipBinding((ConstraintLayout) rootView, back, next,
          scaleRecyclerView, uCrop, videoTimes, videoTimesContainer);
    }
    // Resolves the numeric ID to its package:type/name form so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
