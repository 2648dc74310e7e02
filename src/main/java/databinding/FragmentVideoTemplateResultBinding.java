/*
 * Binds the fragment_video_template_result layout, a ConstraintLayout root, to fourteen required
 * children. These include a VideoView, a ScrollView, a RecyclerView and several image and text
 * views. One child, image_load_failed, is the root of an included layout and is wrapped in its own
 * ImageLoadFailedBinding rather than stored as a view. Inflation always ends in bind, which looks
 * up every child in a fixed order and throws on the first absent one. A returned binding therefore
 * carries a non-null reference for every field. Only bind calls the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.RippleImageFilterView;
import com.syrovio.generator.base.widget.YoloTextView;

import valderel.ImageLoadFailedBinding;

public final class FragmentVideoTemplateResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleImageFilterView back;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final YoloTextView change;

  @NonNull
  public final AppCompatImageView dislike;

  @NonNull
  public final LinearLayout feedbackGroup;

  /**
   * A nested binding, not a view. The included layout's children are reached through this object,
   * which bind creates by calling ImageLoadFailedBinding.bind on the included root.
   */
  @NonNull
  public final ImageLoadFailedBinding imageLoadFailed;

  @NonNull
  public final AppCompatImageView like;

  @NonNull
  public final AppCompatImageView loading;

  @NonNull
  public final YoloTextView moreStyle;

  @NonNull
  public final RecyclerView moreStyleRecyclerView;

  @NonNull
  public final ImageFilterView playController;

  @NonNull
  public final LinearLayout save;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final VideoView videoView;

  /**
   * Private and only called from the end of bind, once all fourteen children, including the nested
   * binding, have been resolved.
   */
  private FragmentVideoTemplateResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleImageFilterView back, @NonNull CardView cardView,
      @NonNull YoloTextView change, @NonNull AppCompatImageView dislike,
      @NonNull LinearLayout feedbackGroup, @NonNull ImageLoadFailedBinding imageLoadFailed,
      @NonNull AppCompatImageView like, @NonNull AppCompatImageView loading,
      @NonNull YoloTextView moreStyle, @NonNull RecyclerView moreStyleRecyclerView,
      @NonNull ImageFilterView playController, @NonNull LinearLayout save,
      @NonNull ScrollView scrollView, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.back = back;
    this.cardView = cardView;
    this.change = change;
    this.dislike = dislike;
    this.feedbackGroup = feedbackGroup;
    this.imageLoadFailed = imageLoadFailed;
    this.like = like;
    this.loading = loading;
    this.moreStyle = moreStyle;
    this.moreStyleRecyclerView = moreStyleRecyclerView;
    this.playController = playController;
    this.save = save;
    this.scrollView = scrollView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoTemplateResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoTemplateResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only; attaching is done explicitly
    // afterwards. With attachToParent true the parent must not be null, since addView is called on
    // it directly.
    View root = inflater.inflate(R.layout.fragment_video_template_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTemplateResultBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id naming the missing child. The
    // block itself always ends in a return, so reaching the code after it means a lookup failed.
    missingId: {
      id = R.id.back;
      RippleImageFilterView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.change;
      YoloTextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.dislike;
      AppCompatImageView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.feedbackGroup;
      LinearLayout feedbackGroup = ViewBindings.findChildViewById(rootView, id);
      if (feedbackGroup == null) {
        break missingId;
      }

      id = R.id.image_load_failed;
      // Found as a plain View because it is the root of an included layout. Only its presence is
      // checked here, and its contents are handled by the nested bind below.
      View imageLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadFailed == null) {
        break missingId;
      }
      // Any exception thrown inside the nested bind propagates directly. It does not pass through
      // the missing-id path at the end of this method, so id is not reported for it.
      ImageLoadFailedBinding binding_imageLoadFailed = ImageLoadFailedBinding.bind(imageLoadFailed);

      id = R.id.like;
      AppCompatImageView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.moreStyle;
      YoloTextView moreStyle = ViewBindings.findChildViewById(rootView, id);
      if (moreStyle == null) {
        break missingId;
      }

      id = R.id.moreStyleRecyclerView;
      RecyclerView moreStyleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (moreStyleRecyclerView == null) {
        break missingId;
      }

      id = R.id.playController;
      ImageFilterView playController = ViewBindings.findChildViewById(rootView, id);
      if (playController == null) {
        break missingId;
      }

      id = R.id.save;
      LinearLayout save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of any other type throws
      // ClassCastException here even after every child was found.
      return new FragmentVideoTemplateResultBinding((ConstraintLayout) rootView, back, cardView,
          change, dislike, feedbackGroup, binding_imageLoadFailed, like, loading, moreStyle,
          moreStyleRecyclerView, playController, save, scrollView, videoView);
    }
    // getResourceName maps the failing id to its package:type/entry form, and that text is
    // appended to the message. For example, a missing videoView reports its videoView id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
