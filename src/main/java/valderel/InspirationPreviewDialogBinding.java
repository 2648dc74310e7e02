/*
 * Binds the inspiration preview dialog layout. Its ConstraintLayout root holds a ViewPager2 with a
 * banner indicator, text views for title, content, tips, premium, is_nsfw and use, a close icon, a
 * copy view, a lighting animation view and a bottom ConstraintLayout. inflate creates the tree and
 * passes it to bind. bind resolves twelve child ids one at a time and stops at the first absent
 * one. The root is exposed twice, through getRoot and through the container field, and both point
 * at the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.RippleImageFilterView;
import com.syrovio.generator.base.widget.YoloTextView;
import com.syrovio.generator.view.BannerIndicatorView;
import com.syrovio.generator.view.LightingAnimationView;


public final class InspirationPreviewDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerIndicatorView bannerIndicatorView;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView content;

  /**
   * Same object as rootView and the value getRoot returns. bind assigns the root here instead of
   * searching for a child.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RippleImageFilterView copy;

  @NonNull
  public final YoloTextView isNsfw;

  @NonNull
  public final LightingAnimationView lightingAnim;

  @NonNull
  public final YoloTextView premium;

  @NonNull
  public final YoloTextView tips;

  @NonNull
  public final YoloTextView title;

  @NonNull
  public final YoloTextView use;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Takes the root plus thirteen views. bind passes them positionally, so any reordering of these
   * parameters must be matched at the call at the end of bind.
   */
  private InspirationPreviewDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerIndicatorView bannerIndicatorView, @NonNull ConstraintLayout bottomLayout,
      @NonNull AppCompatImageView close, @NonNull YoloTextView content,
      @NonNull ConstraintLayout container, @NonNull RippleImageFilterView copy,
      @NonNull YoloTextView isNsfw, @NonNull LightingAnimationView lightingAnim,
      @NonNull YoloTextView premium, @NonNull YoloTextView tips, @NonNull YoloTextView title,
      @NonNull YoloTextView use, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bannerIndicatorView = bannerIndicatorView;
    this.bottomLayout = bottomLayout;
    this.close = close;
    this.content = content;
    this.container = container;
    this.copy = copy;
    this.isNsfw = isNsfw;
    this.lightingAnim = lightingAnim;
    this.premium = premium;
    this.tips = tips;
    this.title = title;
    this.use = use;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InspirationPreviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach. The caller is responsible for placing the
    // root, for example into a dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspirationPreviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that attaching stays under this method's control below. With
    // attachToParent true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_ai_art_list_inspiration_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspirationPreviewDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block lets every failed lookup share one error path. id always holds the last id
    // tried, so the exception names exactly the view that was missing.
    missingId: {
      id = R.id.bannerIndicatorView;
      BannerIndicatorView bannerIndicatorView =
          (BannerIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicatorView == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.close;
      AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      YoloTextView content = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is the container itself. findChildViewById does not match the root, so it is cast
      // instead of looked up. id stays at R.id.content, which does no harm because no break
      // happens before id is reassigned.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.copy;
      RippleImageFilterView copy = (RippleImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (copy == null) {
        break missingId;
      }

      // The layout ids is_nsfw and lighting_anim map to the camelCase fields isNsfw and
      // lightingAnim. Renaming either id in the layout means changing the R.id reference here.
      id = R.id.is_nsfw;
      YoloTextView isNsfw = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (isNsfw == null) {
        break missingId;
      }

      id = R.id.lighting_anim;
      LightingAnimationView lightingAnim =
          (LightingAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lightingAnim == null) {
        break missingId;
      }

      id = R.id.premium;
      YoloTextView premium = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (premium == null) {
        break missingId;
      }

      id = R.id.tips;
      YoloTextView tips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.use;
      YoloTextView use = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (use == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all twelve lookups succeed. The casts on rootView assume a
      // ConstraintLayout root, and any other type throws ClassCastException.
      return new InspirationPreviewDialogBinding((ConstraintLayout) rootView, bannerIndicatorView,
          bottomLayout, close, content, container, copy, isNsfw, lightingAnim, premium, tips,
          title, use, viewPager);
    }
    // Example: if close is absent, lookups stop after bottomLayout, id equals R.id.close, and the
    // message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
