/*
 * Gives typed, non-null access to the root ConstraintLayout of the act_video_purchase layout and
 * nineteen views inside it. Callers either use one of the two inflate overloads, which both end in
 * bind, or call bind directly on a view tree they already have. bind looks each view up by id in a
 * fixed order. It builds the object only when every lookup succeeds, so a constructed instance
 * never holds a missing view. All fields are final and set once, so an instance stays tied to the
 * single view tree it was bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.GoProAnimationView;
import com.syrovio.generator.base.widget.YoloTextView;
import com.syrovio.generator.view.AssetsVideoView;
import com.syrovio.generator.view.gradienttextview.GradientTextView;


/**
 * Implements ViewBinding so code that handles any binding can reach the top view through getRoot
 * without knowing this concrete type.
 */
public final class ActVideoPurchaseBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed to
   * ConstraintLayout so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Each public field below matches one id looked up in bind, and its declared type is the cast
   * applied there. If a view's type changes in the layout but not here, bind throws
   * ClassCastException for that view.
   */
  @NonNull
  public final View backgroundCover;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final View bottomPaddingContent;

  @NonNull
  public final YoloTextView btnContinue;

  @NonNull
  public final GoProAnimationView continueContainer;

  @NonNull
  public final YoloTextView desc;

  @NonNull
  public final View foregroundCover;

  @NonNull
  public final AssetsVideoView headVideo;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout privatePolicy;

  @NonNull
  public final View proImage;

  @NonNull
  public final RecyclerView rvPurchaseList;

  @NonNull
  public final LinearLayout sensitiveCheckFailureContent;

  @NonNull
  public final GradientTextView sensitiveCheckFailureTitle;

  @NonNull
  public final GradientTextView title;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final ConstraintLayout videoContent;

  @NonNull
  public final ImageView videoIcon;

  /**
   * Private so that instances come only from bind, after every view has been found; the
   * constructor stores the arguments as given and does no checks of its own.
   */
  private ActVideoPurchaseBinding(@NonNull ConstraintLayout root, @NonNull View backgroundCover,
      @NonNull ConstraintLayout bottomLayout, @NonNull View bottomPaddingContent,
      @NonNull YoloTextView btnContinue, @NonNull GoProAnimationView continueContainer,
      @NonNull YoloTextView desc, @NonNull View foregroundCover, @NonNull AssetsVideoView headVideo,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout privatePolicy,
      @NonNull View proImage, @NonNull RecyclerView rvPurchaseList,
      @NonNull LinearLayout sensitiveCheckFailureContent,
      @NonNull GradientTextView sensitiveCheckFailureTitle, @NonNull GradientTextView title,
      @NonNull TextView tvHint, @NonNull TextView tvRestore, @NonNull ConstraintLayout videoContent,
      @NonNull ImageView videoIcon) {
    this.root = root;
    this.backgroundCover = backgroundCover;
    this.bottomLayout = bottomLayout;
    this.bottomPaddingContent = bottomPaddingContent;
    this.btnContinue = btnContinue;
    this.continueContainer = continueContainer;
    this.desc = desc;
    this.foregroundCover = foregroundCover;
    this.headVideo = headVideo;
    this.ivClose = ivClose;
    this.privatePolicy = privatePolicy;
    this.proImage = proImage;
    this.rvPurchaseList = rvPurchaseList;
    this.sensitiveCheckFailureContent = sensitiveCheckFailureContent;
    this.sensitiveCheckFailureTitle = sensitiveCheckFailureTitle;
    this.title = title;
    this.tvHint = tvHint;
    this.tvRestore = tvRestore;
    this.videoContent = videoContent;
    this.videoIcon = videoIcon;
  }

  /**
   * Returns the same root view that bind received, not a copy, so changes made through it show on
   * screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when the view will go into a known parent.
   */
  @NonNull
  public static ActVideoPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActVideoPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the attach flag is false lets LayoutInflater build layout params for
    // the root from that parent without adding it; adding happens below only when requested.
    View root = inflater.inflate(R.layout.act_video_purchase, parent, false);
    // When attachToParent is true, parent must not be null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs before the caller gets the object, so a layout missing any required id fails here
    // with an exception rather than later on first use.
    return bind(root);
  }

  /**
   * Works on any view tree that holds the required ids, such as a view inflated elsewhere. The
   * root itself must be a ConstraintLayout or the cast in the final constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static ActVideoPurchaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The labeled block lets every failed lookup jump straight to the error code after it; normal
    // flow never falls out of the block, because its last statement returns.
    missingId: {
      id = R.id.background_cover;
      // findChildViewById searches the views under rootView; a null result means this id is absent
      // from that tree.
      View backgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCover == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      // The cast is applied before the null check, so a view that has this id but a different type
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottomPaddingContent;
      View bottomPaddingContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomPaddingContent == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      YoloTextView btnContinue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.continue_container;
      GoProAnimationView continueContainer = (GoProAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (continueContainer == null) {
        break missingId;
      }

      id = R.id.desc;
      YoloTextView desc = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.foreground_cover;
      View foregroundCover = ViewBindings.findChildViewById(rootView, id);
      if (foregroundCover == null) {
        break missingId;
      }

      id = R.id.head_video;
      AssetsVideoView headVideo = (AssetsVideoView) ViewBindings.findChildViewById(rootView, id);
      if (headVideo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.private_policy;
      LinearLayout privatePolicy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (privatePolicy == null) {
        break missingId;
      }

      id = R.id.proImage;
      View proImage = ViewBindings.findChildViewById(rootView, id);
      if (proImage == null) {
        break missingId;
      }

      id = R.id.rv_purchase_list;
      RecyclerView rvPurchaseList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPurchaseList == null) {
        break missingId;
      }

      id = R.id.sensitiveCheckFailureContent;
      LinearLayout sensitiveCheckFailureContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sensitiveCheckFailureContent == null) {
        break missingId;
      }

      id = R.id.sensitiveCheckFailureTitle;
      GradientTextView sensitiveCheckFailureTitle = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (sensitiveCheckFailureTitle == null) {
        break missingId;
      }

      id = R.id.title;
      GradientTextView title = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_restore;
      TextView tvRestore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.videoContent;
      ConstraintLayout videoContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_icon;
      ImageView videoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The argument order must match the
      // constructor's parameter order, because several parameters share a type (four plain Views,
      // two ConstraintLayouts, two LinearLayouts, two GradientTextViews), so a swap would still
      // compile.
      return new ActVideoPurchaseBinding((ConstraintLayout) rootView, backgroundCover, bottomLayout,
          bottomPaddingContent, btnContinue, continueContainer, desc, foregroundCover, headVideo,
          ivClose, privatePolicy, proImage, rvPurchaseList, sensitiveCheckFailureContent,
          sensitiveCheckFailureTitle, title, tvHint, tvRestore, videoContent, videoIcon);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a package:id/name
    // string. For example, if background_cover is found but bottomLayout is not, the block stopped
    // with id = R.id.bottomLayout, and the message ends with <package>:id/bottomLayout.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported even when several are absent, because the lookups stop
    // at the first miss; the failure surfaces as a NullPointerException carrying that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
