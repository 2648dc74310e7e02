/*
 * Wraps a view tree inflated from the fragment_ai_art_result layout in an object with one typed,
 * final field per required child view, so callers read views from fields instead of looking them
 * up. Control runs inflate, then bind, then the private constructor: inflate builds the tree and
 * may attach it, bind looks up each child by id in a fixed order and casts it, and the constructor
 * only stores the results. A missing id stops bind with a NullPointerException, so any returned
 * binding has every field set. The image_load_failed child is held as a nested
 * ImageLoadFailedBinding rather than a plain view.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.RippleConstraintLayout;
import com.syrovio.generator.base.widget.RippleImageFilterView;
import com.syrovio.generator.base.widget.YoloTextView;


/**
 * A view binding for the fragment_ai_art_result layout.
 */
public final class AiArtResultBinding implements ViewBinding {
  /**
   * The same object bind received, kept as ConstraintLayout because bind casts it to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgSaveCover;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final YoloTextView copyPrompt;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final ImageFilterView coverPre;

  @NonNull
  public final AppCompatImageView dislike;

  @NonNull
  public final LinearLayout feedbackGroup;

  @NonNull
  public final AppCompatImageView hdIndicator;

  @NonNull
  public final RippleImageFilterView hdPicture;

  /**
   * Nested binding built from the child found under image_load_failed; its own fields are resolved
   * by ImageLoadFailedBinding.bind, not by this class.
   */
  @NonNull
  public final ImageLoadFailedBinding imageLoadFailed;

  @NonNull
  public final AppCompatImageView imgSave;

  @NonNull
  public final AppCompatImageView like;

  @NonNull
  public final AppCompatImageView loading;

  @NonNull
  public final RecyclerView moreInspirationRecyclerView;

  @NonNull
  public final YoloTextView moreStyle;

  @NonNull
  public final RippleImageFilterView regenerate;

  @NonNull
  public final AppCompatImageView regenerateTips;

  @NonNull
  public final RippleConstraintLayout save;

  @NonNull
  public final YoloTextView saveTitle;

  @NonNull
  public final YoloTextView tvHdProcessing;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; it
   * stores the references without checking them again.
   */
  private AiArtResultBinding(@NonNull ConstraintLayout rootView, @NonNull View bgSaveCover,
      @NonNull AppCompatImageView close, @NonNull ConstraintLayout constraintLayout,
      @NonNull YoloTextView copyPrompt, @NonNull ImageFilterView cover,
      @NonNull ImageFilterView coverPre, @NonNull AppCompatImageView dislike,
      @NonNull LinearLayout feedbackGroup, @NonNull AppCompatImageView hdIndicator,
      @NonNull RippleImageFilterView hdPicture,
      @NonNull ImageLoadFailedBinding imageLoadFailed, @NonNull AppCompatImageView imgSave,
      @NonNull AppCompatImageView like, @NonNull AppCompatImageView loading,
      @NonNull RecyclerView moreInspirationRecyclerView, @NonNull YoloTextView moreStyle,
      @NonNull RippleImageFilterView regenerate, @NonNull AppCompatImageView regenerateTips,
      @NonNull RippleConstraintLayout save, @NonNull YoloTextView saveTitle,
      @NonNull YoloTextView tvHdProcessing) {
    this.rootView = rootView;
    this.bgSaveCover = bgSaveCover;
    this.close = close;
    this.constraintLayout = constraintLayout;
    this.copyPrompt = copyPrompt;
    this.cover = cover;
    this.coverPre = coverPre;
    this.dislike = dislike;
    this.feedbackGroup = feedbackGroup;
    this.hdIndicator = hdIndicator;
    this.hdPicture = hdPicture;
    this.imageLoadFailed = imageLoadFailed;
    this.imgSave = imgSave;
    this.like = like;
    this.loading = loading;
    this.moreInspirationRecyclerView = moreInspirationRecyclerView;
    this.moreStyle = moreStyle;
    this.regenerate = regenerate;
    this.regenerateTips = regenerateTips;
    this.save = save;
    this.saveTitle = saveTitle;
    this.tvHdProcessing = tvHdProcessing;
  }

  /**
   * Satisfies the ViewBinding contract by returning the same root object that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a parent and is left
   * unattached for the caller to add.
   */
  @NonNull
  public static AiArtResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiArtResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the parent only supplies layout params and the returned
    // view is the layout root; LayoutInflater would return the parent instead if it attached, and
    // bind needs the root.
    View root = inflater.inflate(R.layout.fragment_ai_art_result, parent, false);
    // A true flag requires a non-null parent, because addView is called on it with no check; with
    // parent null this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view fails here even though the root is already
    // in the parent.
    return bind(root);
  }

  /**
   * Every lookup is cast to its field's type, so a view found with the wrong class throws
   * ClassCastException at the cast rather than reaching the missing-view path. Example: if
   * cover_pre is absent, id ends as R.id.cover_pre, the lookups for dislike and everything after
   * it never run, and the exception names cover_pre.
   */
  @NonNull
  public static AiArtResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup because the code after the block reads it to name
      // whichever lookup failed.
      id = R.id.bg_save_cover;
      View bgSaveCover = ViewBindings.findChildViewById(rootView, id);
      if (bgSaveCover == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.copyPrompt;
      YoloTextView copyPrompt = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (copyPrompt == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageFilterView cover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_pre;
      ImageFilterView coverPre = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (coverPre == null) {
        break missingId;
      }

      id = R.id.dislike;
      AppCompatImageView dislike = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.feedbackGroup;
      LinearLayout feedbackGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackGroup == null) {
        break missingId;
      }

      id = R.id.hdIndicator;
      AppCompatImageView hdIndicator = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (hdIndicator == null) {
        break missingId;
      }

      id = R.id.hdPicture;
      RippleImageFilterView hdPicture = (RippleImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (hdPicture == null) {
        break missingId;
      }

      id = R.id.image_load_failed;
      // Fetched as a plain View and null-checked before ImageLoadFailedBinding.bind, so the nested
      // bind never receives null; failures inside it come from that class, not from this block's
      // message.
      View imageLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadFailed == null) {
        break missingId;
      }
      ImageLoadFailedBinding binding_imageLoadFailed = ImageLoadFailedBinding.bind(imageLoadFailed);

      id = R.id.imgSave;
      AppCompatImageView imgSave = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.like;
      AppCompatImageView like = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.moreInspirationRecyclerView;
      RecyclerView moreInspirationRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (moreInspirationRecyclerView == null) {
        break missingId;
      }

      id = R.id.moreStyle;
      YoloTextView moreStyle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (moreStyle == null) {
        break missingId;
      }

      id = R.id.regenerate;
      RippleImageFilterView regenerate = (RippleImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (regenerate == null) {
        break missingId;
      }

      id = R.id.regenerateTips;
      AppCompatImageView regenerateTips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (regenerateTips == null) {
        break missingId;
      }

      id = R.id.save;
      RippleConstraintLayout save = (RippleConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.save_title;
      YoloTextView saveTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (saveTitle == null) {
        break missingId;
      }

      id = R.id.tv_hd_processing;
      YoloTextView tvHdProcessing = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHdProcessing == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the root cast requires the layout's top element
      // to be a ConstraintLayout and throws ClassCastException otherwise.
      return new AiArtResultBinding((ConstraintLayout) rootView, bgSaveCover, close,
          constraintLayout, copyPrompt, cover, coverPre, dislike, feedbackGroup, hdIndicator,
          hdPicture, binding_imageLoadFailed, imgSave, like, loading, moreInspirationRecyclerView,
          moreStyle, regenerate, regenerateTips, save, saveTitle, tvHdProcessing);
    }
    // getResourceName converts the numeric id into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported per call even if several views are missing, so fixing one may reveal
    // the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
