/*
 * Turns a view tree inflated from the fragment_purchase layout into an object whose 32 public
 * final fields hold its required child views, each cast to a fixed type, plus the private root.
 * inflate creates the tree and may attach it, then hands the root to bind; bind resolves every
 * child by id in one fixed order and passes them to the private constructor, which only stores
 * them. No lookup here is optional: the first missing id ends bind with a NullPointerException
 * naming that id, so any binding that exists has all fields set. No field is a nested binding;
 * every one holds a view.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Instances hold references only and their fields can't be reassigned after construction, so
 * changing a view in the layout means changing its lookup, its field and the constructor together.
 */
public final class PurchaseBinding implements ViewBinding {
  /**
   * Same object bind received, stored as ConstraintLayout because bind casts it; returned by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View and fetched in bind without a cast, so any View subclass in the layout
   * satisfies it; the same holds for bottomPaddingContent, foregroundCover and proImage.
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
  public final View foregroundCover;

  @NonNull
  public final AssetsVideoView headVideo;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout privatePolicy;

  /**
   * pro1 to pro5 each come as a LinearLayout, an AppCompatImageView and a YoloTextView found by
   * separate ids; the fields record no parent-child link between them, and all fifteen are
   * required.
   */
  @NonNull
  public final LinearLayout pro1;

  @NonNull
  public final AppCompatImageView pro1Image;

  @NonNull
  public final YoloTextView pro1Text;

  @NonNull
  public final LinearLayout pro2;

  @NonNull
  public final AppCompatImageView pro2Image;

  @NonNull
  public final YoloTextView pro2Text;

  @NonNull
  public final LinearLayout pro3;

  @NonNull
  public final AppCompatImageView pro3Image;

  @NonNull
  public final YoloTextView pro3Text;

  @NonNull
  public final LinearLayout pro4;

  @NonNull
  public final AppCompatImageView pro4Image;

  @NonNull
  public final YoloTextView pro4Text;

  @NonNull
  public final LinearLayout pro5;

  @NonNull
  public final AppCompatImageView pro5Image;

  @NonNull
  public final YoloTextView pro5Text;

  @NonNull
  public final View proImage;

  @NonNull
  public final RecyclerView rvPurchaseList;

  @NonNull
  public final LinearLayout sensitiveCheckFailureContent;

  @NonNull
  public final GradientTextView sensitiveCheckFailureTitle;

  @NonNull
  public final YoloTextView title;

  /**
   * Typed as the platform TextView, so the cast in bind also accepts any TextView subclass the
   * layout uses for tv_hint; tvRestore follows the same rule.
   */
  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final ConstraintLayout videoContent;

  /**
   * Its only caller is bind, after all 32 lookups have succeeded, so no argument reaching it is
   * null. Argument order must match the call in bind exactly, since many neighbours share a type,
   * such as pro1Image and pro2Image, and a swap would still compile.
   */
  private PurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull View backgroundCover,
      @NonNull ConstraintLayout bottomLayout, @NonNull View bottomPaddingContent,
      @NonNull YoloTextView btnContinue, @NonNull GoProAnimationView continueContainer,
      @NonNull View foregroundCover, @NonNull AssetsVideoView headVideo,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout privatePolicy,
      @NonNull LinearLayout pro1, @NonNull AppCompatImageView pro1Image,
      @NonNull YoloTextView pro1Text, @NonNull LinearLayout pro2,
      @NonNull AppCompatImageView pro2Image, @NonNull YoloTextView pro2Text,
      @NonNull LinearLayout pro3, @NonNull AppCompatImageView pro3Image,
      @NonNull YoloTextView pro3Text, @NonNull LinearLayout pro4,
      @NonNull AppCompatImageView pro4Image, @NonNull YoloTextView pro4Text,
      @NonNull LinearLayout pro5, @NonNull AppCompatImageView pro5Image,
      @NonNull YoloTextView pro5Text, @NonNull View proImage,
      @NonNull RecyclerView rvPurchaseList, @NonNull LinearLayout sensitiveCheckFailureContent,
      @NonNull GradientTextView sensitiveCheckFailureTitle, @NonNull YoloTextView title,
      @NonNull TextView tvHint, @NonNull TextView tvRestore,
      @NonNull ConstraintLayout videoContent) {
    this.rootView = rootView;
    this.backgroundCover = backgroundCover;
    this.bottomLayout = bottomLayout;
    this.bottomPaddingContent = bottomPaddingContent;
    this.btnContinue = btnContinue;
    this.continueContainer = continueContainer;
    this.foregroundCover = foregroundCover;
    this.headVideo = headVideo;
    this.ivClose = ivClose;
    this.privatePolicy = privatePolicy;
    this.pro1 = pro1;
    this.pro1Image = pro1Image;
    this.pro1Text = pro1Text;
    this.pro2 = pro2;
    this.pro2Image = pro2Image;
    this.pro2Text = pro2Text;
    this.pro3 = pro3;
    this.pro3Image = pro3Image;
    this.pro3Text = pro3Text;
    this.pro4 = pro4;
    this.pro4Image = pro4Image;
    this.pro4Text = pro4Text;
    this.pro5 = pro5;
    this.pro5Image = pro5Image;
    this.pro5Text = pro5Text;
    this.proImage = proImage;
    this.rvPurchaseList = rvPurchaseList;
    this.sensitiveCheckFailureContent = sensitiveCheckFailureContent;
    this.sensitiveCheckFailureTitle = sensitiveCheckFailureTitle;
    this.title = title;
    this.tvHint = tvHint;
    this.tvRestore = tvRestore;
    this.videoContent = videoContent;
  }

  /**
   * Returns the root stored at construction, which is the same view inflate passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the root has no layout params from a parent until a
   * caller adds it somewhere.
   */
  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root; when a parent is
    // given it still provides layout params for that root.
    View root = inflater.inflate(R.layout.fragment_purchase, parent, false);
    // Needs a non-null parent when true, because addView is called on it with no check; a null
    // parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attaching, so a bind failure leaves the root already added to parent.
    return bind(root);
  }

  /**
   * Walks the 32 required ids in the order they are assigned below and casts each hit; a hit of
   * the wrong class throws ClassCastException at the cast instead of reaching the missing-view
   * path. Example: if pro3Image is missing, the lookups up to pro3 have succeeded, the remaining
   * fifteen are skipped, and the error names pro3Image.
   */
  @NonNull
  public static PurchaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is written before each lookup so that on a break it names exactly the view that failed;
      // moving a lookup ahead of its id assignment would misreport the failure.
      id = R.id.background_cover;
      View backgroundCover = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCover == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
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

      id = R.id.pro1;
      LinearLayout pro1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pro1 == null) {
        break missingId;
      }

      id = R.id.pro1Image;
      AppCompatImageView pro1Image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pro1Image == null) {
        break missingId;
      }

      id = R.id.pro1Text;
      YoloTextView pro1Text = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (pro1Text == null) {
        break missingId;
      }

      id = R.id.pro2;
      LinearLayout pro2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pro2 == null) {
        break missingId;
      }

      id = R.id.pro2Image;
      AppCompatImageView pro2Image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pro2Image == null) {
        break missingId;
      }

      id = R.id.pro2Text;
      YoloTextView pro2Text = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (pro2Text == null) {
        break missingId;
      }

      id = R.id.pro3;
      LinearLayout pro3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pro3 == null) {
        break missingId;
      }

      id = R.id.pro3Image;
      AppCompatImageView pro3Image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pro3Image == null) {
        break missingId;
      }

      id = R.id.pro3Text;
      YoloTextView pro3Text = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (pro3Text == null) {
        break missingId;
      }

      id = R.id.pro4;
      LinearLayout pro4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pro4 == null) {
        break missingId;
      }

      id = R.id.pro4Image;
      AppCompatImageView pro4Image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pro4Image == null) {
        break missingId;
      }

      id = R.id.pro4Text;
      YoloTextView pro4Text = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (pro4Text == null) {
        break missingId;
      }

      id = R.id.pro5;
      LinearLayout pro5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (pro5 == null) {
        break missingId;
      }

      id = R.id.pro5Image;
      AppCompatImageView pro5Image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pro5Image == null) {
        break missingId;
      }

      id = R.id.pro5Text;
      YoloTextView pro5Text = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (pro5Text == null) {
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
      GradientTextView sensitiveCheckFailureTitle =
          (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (sensitiveCheckFailureTitle == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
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

      // Reached only if every lookup succeeded; the cast of rootView means the layout's top
      // element must be a ConstraintLayout, and that is checked only after all children are found.
      return new PurchaseBinding((ConstraintLayout) rootView, backgroundCover, bottomLayout,
          bottomPaddingContent, btnContinue, continueContainer, foregroundCover, headVideo,
          ivClose, privatePolicy, pro1, pro1Image, pro1Text, pro2, pro2Image, pro2Text, pro3,
          pro3Image, pro3Text, pro4, pro4Image, pro4Text, pro5, pro5Image, pro5Text, proImage,
          rvPurchaseList, sensitiveCheckFailureContent, sensitiveCheckFailureTitle, title, tvHint,
          tvRestore, videoContent);
    }
    // getResourceName gives package:type/entry text, so the message shows the id's entry name,
    // such as tv_restore when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is reported per call even if several are missing, so the layout and this class
    // can disagree in more places than one message shows.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
