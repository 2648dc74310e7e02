/*
 * Binds the views of the fragment_ai_art layout to typed, non-null fields so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated tree straight to bind. bind
 * resolves each required child by resource ID in a fixed order and stops at the first one that is
 * absent by throwing. Otherwise it hands every view to the private constructor in a single call.
 * The resulting object holds nothing but those references, and getRoot returns the top-level
 * ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.RippleConstraintLayout;
import com.syrovio.generator.base.widget.YoloTextView;
import com.syrovio.generator.view.LightingAnimationView;
import com.google.android.material.appbar.AppBarLayout;


/**
 * Every public field is final and is set once in the constructor, so a binding always refers to
 * the tree it was built from; if the layout is inflated again, a new binding must be made through
 * inflate or bind.
 */
public final class FragmentAiArtBinding implements ViewBinding {

  /**
   * Filled from R.id.appbarLayout, whose spelling differs from this field name, so a search of the
   * layout under the field's spelling will not match.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Declared as plain View, so the lookup accepts any view type under R.id.bgGenerateCover, and
   * callers get only View methods unless they cast.
   */
  @NonNull
  public final View bgGenerateCover;

  @NonNull
  public final FrameLayout btnInspirationMore;

  @NonNull
  public final LottieAnimationView btnPro;

  @NonNull
  public final FrameLayout btnStyleMore;

  @NonNull
  public final AppCompatImageView clearPrompt;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as AppCompatTextView, so the element under R.id.etPrompt must be that class or a
   * subclass for the lookup's implicit cast to succeed.
   */
  @NonNull
  public final AppCompatTextView etPrompt;

  @NonNull
  public final RippleConstraintLayout generate;

  @NonNull
  public final YoloTextView generateTitle;

  @NonNull
  public final ImageFilterView goToTop;

  @NonNull
  public final LinearLayout history;

  @NonNull
  public final AppCompatImageView historyIcon;

  @NonNull
  public final YoloTextView historyText;

  @NonNull
  public final AppCompatImageView imgEnterPrompt;

  @NonNull
  public final AppCompatImageView imgInspirationMore;

  @NonNull
  public final AppCompatImageView imgStyleMore;

  @NonNull
  public final ConstraintLayout inputHint;

  @NonNull
  public final LinearLayout inspiration;

  @NonNull
  public final RelativeLayout inspirationContainer;

  @NonNull
  public final LightingAnimationView lightingAnim;

  @NonNull
  public final RecyclerView rvInspirations;

  @NonNull
  public final RecyclerView rvStyle;

  /**
   * Filled from R.id.select_photo; the snake_case ID maps to this camelCase field, as with
   * selectPhotoTips and selectRadio below.
   */
  @NonNull
  public final ConstraintLayout selectPhoto;

  @NonNull
  public final ImageFilterView selectPhotoResult;

  @NonNull
  public final YoloTextView selectPhotoTips;

  @NonNull
  public final AppCompatSpinner selectRadio;

  @NonNull
  public final AppCompatImageView settingsIcon;

  @NonNull
  public final Space space;

  @NonNull
  public final LinearLayout styleContainer;

  @NonNull
  public final YoloTextView textInspirationMore;

  @NonNull
  public final YoloTextView textStyleMore;

  @NonNull
  public final AppCompatImageView tips;

  @NonNull
  public final ImageFilterView tipsBackground;

  @NonNull
  public final ConstraintLayout title;

  /**
   * Filled from R.id.tv_enter_prompt, another snake_case ID behind a camelCase field.
   */
  @NonNull
  public final YoloTextView tvEnterPrompt;

  /**
   * Kept private and exposed only through getRoot, so the root cannot be swapped out once the
   * binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentAiArtBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull View bgGenerateCover, @NonNull FrameLayout btnInspirationMore,
      @NonNull LottieAnimationView btnPro, @NonNull FrameLayout btnStyleMore,
      @NonNull AppCompatImageView clearPrompt, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatTextView etPrompt, @NonNull RippleConstraintLayout generate,
      @NonNull YoloTextView generateTitle, @NonNull ImageFilterView goToTop,
      @NonNull LinearLayout history, @NonNull AppCompatImageView historyIcon,
      @NonNull YoloTextView historyText, @NonNull AppCompatImageView imgEnterPrompt,
      @NonNull AppCompatImageView imgInspirationMore, @NonNull AppCompatImageView imgStyleMore,
      @NonNull ConstraintLayout inputHint, @NonNull LinearLayout inspiration,
      @NonNull RelativeLayout inspirationContainer, @NonNull LightingAnimationView lightingAnim,
      @NonNull RecyclerView rvInspirations, @NonNull RecyclerView rvStyle,
      @NonNull ConstraintLayout selectPhoto, @NonNull ImageFilterView selectPhotoResult,
      @NonNull YoloTextView selectPhotoTips, @NonNull AppCompatSpinner selectRadio,
      @NonNull AppCompatImageView settingsIcon, @NonNull Space space,
      @NonNull LinearLayout styleContainer, @NonNull YoloTextView textInspirationMore,
      @NonNull YoloTextView textStyleMore, @NonNull AppCompatImageView tips,
      @NonNull ImageFilterView tipsBackground, @NonNull ConstraintLayout title,
      @NonNull YoloTextView tvEnterPrompt) {
    // Plain reference stores with no checks; the order of assignment has no effect.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bgGenerateCover = bgGenerateCover;
    this.btnInspirationMore = btnInspirationMore;
    this.btnPro = btnPro;
    this.btnStyleMore = btnStyleMore;
    this.clearPrompt = clearPrompt;
    this.coordinatorLayout = coordinatorLayout;
    this.etPrompt = etPrompt;
    this.generate = generate;
    this.generateTitle = generateTitle;
    this.goToTop = goToTop;
    this.history = history;
    this.historyIcon = historyIcon;
    this.historyText = historyText;
    this.imgEnterPrompt = imgEnterPrompt;
    this.imgInspirationMore = imgInspirationMore;
    this.imgStyleMore = imgStyleMore;
    this.inputHint = inputHint;
    this.inspiration = inspiration;
    this.inspirationContainer = inspirationContainer;
    this.lightingAnim = lightingAnim;
    this.rvInspirations = rvInspirations;
    this.rvStyle = rvStyle;
    this.selectPhoto = selectPhoto;
    this.selectPhotoResult = selectPhotoResult;
    this.selectPhotoTips = selectPhotoTips;
    this.selectRadio = selectRadio;
    this.settingsIcon = settingsIcon;
    this.space = space;
    this.styleContainer = styleContainer;
    this.textInspirationMore = textInspirationMore;
    this.textStyleMore = textStyleMore;
    this.tips = tips;
    this.tipsBackground = tipsBackground;
    this.title = title;
    this.tvEnterPrompt = tvEnterPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object passed to bind, typed as ConstraintLayout because bind casts it to
    // that class before construction.
    return rootView;
  }

  @NonNull
  public static FragmentAiArtBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied until someone attaches it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAiArtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed even though attachment is refused here, so the inflater can build the
    // root's layout params from its XML attributes; attaching happens separately in the next step.
    View root = inflater.inflate(R.layout.fragment_ai_art, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing any required ID fails at inflate time
    // rather than later on first use.
    return bind(root);
  }

  @NonNull
  public static FragmentAiArtBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return straight to the throw, with id
    // still holding the ID that failed. For example, if btnPro is absent, the first three lookups
    // succeed, id is set to R.id.btnPro, the null check breaks out of the block, and the message
    // names that ID.
    missingId: {
      id = R.id.appbarLayout;
      // findChildViewById is generic, so the assignment casts its result to the declared type; a
      // view present under the right ID but of the wrong class fails with ClassCastException
      // instead of the missing-view message.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Each block repeats the same pattern: record the ID first, then look it up, so the error
      // path always reports the ID that was actually tried.
      id = R.id.bgGenerateCover;
      View bgGenerateCover = ViewBindings.findChildViewById(rootView, id);
      if (bgGenerateCover == null) {
        break missingId;
      }

      id = R.id.btnInspirationMore;
      FrameLayout btnInspirationMore = ViewBindings.findChildViewById(rootView, id);
      if (btnInspirationMore == null) {
        break missingId;
      }

      id = R.id.btnPro;
      LottieAnimationView btnPro = ViewBindings.findChildViewById(rootView, id);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.btnStyleMore;
      FrameLayout btnStyleMore = ViewBindings.findChildViewById(rootView, id);
      if (btnStyleMore == null) {
        break missingId;
      }

      id = R.id.clearPrompt;
      AppCompatImageView clearPrompt = ViewBindings.findChildViewById(rootView, id);
      if (clearPrompt == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.etPrompt;
      AppCompatTextView etPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.generate;
      RippleConstraintLayout generate = ViewBindings.findChildViewById(rootView, id);
      if (generate == null) {
        break missingId;
      }

      id = R.id.generateTitle;
      YoloTextView generateTitle = ViewBindings.findChildViewById(rootView, id);
      if (generateTitle == null) {
        break missingId;
      }

      id = R.id.goToTop;
      ImageFilterView goToTop = ViewBindings.findChildViewById(rootView, id);
      if (goToTop == null) {
        break missingId;
      }

      id = R.id.history;
      LinearLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.historyIcon;
      AppCompatImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.historyText;
      YoloTextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.imgEnterPrompt;
      AppCompatImageView imgEnterPrompt = ViewBindings.findChildViewById(rootView, id);
      if (imgEnterPrompt == null) {
        break missingId;
      }

      id = R.id.imgInspirationMore;
      AppCompatImageView imgInspirationMore = ViewBindings.findChildViewById(rootView, id);
      if (imgInspirationMore == null) {
        break missingId;
      }

      id = R.id.imgStyleMore;
      AppCompatImageView imgStyleMore = ViewBindings.findChildViewById(rootView, id);
      if (imgStyleMore == null) {
        break missingId;
      }

      id = R.id.inputHint;
      ConstraintLayout inputHint = ViewBindings.findChildViewById(rootView, id);
      if (inputHint == null) {
        break missingId;
      }

      id = R.id.inspiration;
      LinearLayout inspiration = ViewBindings.findChildViewById(rootView, id);
      if (inspiration == null) {
        break missingId;
      }

      id = R.id.inspirationContainer;
      RelativeLayout inspirationContainer = ViewBindings.findChildViewById(rootView, id);
      if (inspirationContainer == null) {
        break missingId;
      }

      id = R.id.lightingAnim;
      LightingAnimationView lightingAnim = ViewBindings.findChildViewById(rootView, id);
      if (lightingAnim == null) {
        break missingId;
      }

      id = R.id.rvInspirations;
      RecyclerView rvInspirations = ViewBindings.findChildViewById(rootView, id);
      if (rvInspirations == null) {
        break missingId;
      }

      id = R.id.rvStyle;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      // The ID here is R.id.select_photo, not selectPhoto; renaming either side without the other
      // makes this lookup return null.
      id = R.id.select_photo;
      ConstraintLayout selectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.selectPhotoResult;
      ImageFilterView selectPhotoResult = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoResult == null) {
        break missingId;
      }

      id = R.id.select_photo_tips;
      YoloTextView selectPhotoTips = ViewBindings.findChildViewById(rootView, id);
      if (selectPhotoTips == null) {
        break missingId;
      }

      id = R.id.select_radio;
      AppCompatSpinner selectRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectRadio == null) {
        break missingId;
      }

      id = R.id.settingsIcon;
      AppCompatImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingsIcon == null) {
        break missingId;
      }

      // Even a Space with no content is treated as required; removing it from the layout makes
      // bind throw.
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.styleContainer;
      LinearLayout styleContainer = ViewBindings.findChildViewById(rootView, id);
      if (styleContainer == null) {
        break missingId;
      }

      id = R.id.textInspirationMore;
      YoloTextView textInspirationMore = ViewBindings.findChildViewById(rootView, id);
      if (textInspirationMore == null) {
        break missingId;
      }

      id = R.id.textStyleMore;
      YoloTextView textStyleMore = ViewBindings.findChildViewById(rootView, id);
      if (textStyleMore == null) {
        break missingId;
      }

      id = R.id.tips;
      AppCompatImageView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tipsBackground;
      ImageFilterView tipsBackground = ViewBindings.findChildViewById(rootView, id);
      if (tipsBackground == null) {
        break missingId;
      }

      // R.id.title is looked up among the descendants of rootView, so the match found here is a
      // child view, not the root itself.
      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_enter_prompt;
      YoloTextView tvEnterPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterPrompt == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the cast requires the inflated root to be a
      // ConstraintLayout, otherwise a ClassCastException is thrown here rather than the
      // missing-view error.
      return new FragmentAiArtBinding((ConstraintLayout) rootView, appBarLayout, bgGenerateCover,
          btnInspirationMore, btnPro, btnStyleMore, clearPrompt, coordinatorLayout, etPrompt,
          generate, generateTitle, goToTop, history, historyIcon, historyText, imgEnterPrompt,
          imgInspirationMore, imgStyleMore, inputHint, inspiration, inspirationContainer,
          lightingAnim, rvInspirations, rvStyle, selectPhoto, selectPhotoResult, selectPhotoTips,
          selectRadio, settingsIcon, space, styleContainer, textInspirationMore, textStyleMore,
          tips, tipsBackground, title, tvEnterPrompt);
    }
    // getResourceName returns the fully qualified form, package, then type, then entry name, which
    // makes the message point at the exact layout ID; an id unknown to the resources would throw
    // Resources.NotFoundException at this point instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException whose message ends with the resource name, such as the
    // btnPro entry in the example above, and no binding object is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
