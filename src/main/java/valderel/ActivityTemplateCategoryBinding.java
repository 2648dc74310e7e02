/*
 * Turns the template category screen's layout into a set of typed view fields. inflate creates the
 * tree from R.layout.activity_template_category and delegates to bind. bind resolves eleven
 * required children by id, in the order they are declared, and hands them to the private
 * constructor along with the root. Every field is final and set once during construction. A
 * missing child makes bind throw with that child's resource name, so callers never see a binding
 * with a null field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;
import com.syrovio.generator.view.NoNetWorkToSettingView;

public final class ActivityTemplateCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView addVideoTimes;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final LinearLayout betaTips;

  @NonNull
  public final LottieAnimationView btnPro;

  @NonNull
  public final AppCompatImageView loading;

  @NonNull
  public final YoloTextView loadingText;

  @NonNull
  public final NoNetWorkToSettingView noNetWork;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final YoloTextView title;

  @NonNull
  public final YoloTextView videoTimes;

  @NonNull
  public final LinearLayout videoTimesContainer;

  /**
   * Only bind calls this, and each argument has already passed a null check. The root is stored
   * privately, so callers reach it through getRoot.
   */
  private ActivityTemplateCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView addVideoTimes, @NonNull AppCompatImageView back,
      @NonNull LinearLayout betaTips, @NonNull LottieAnimationView btnPro,
      @NonNull AppCompatImageView loading, @NonNull YoloTextView loadingText,
      @NonNull NoNetWorkToSettingView noNetWork, @NonNull RecyclerView recyclerView,
      @NonNull YoloTextView title, @NonNull YoloTextView videoTimes,
      @NonNull LinearLayout videoTimesContainer) {
    this.rootView = rootView;
    this.addVideoTimes = addVideoTimes;
    this.back = back;
    this.betaTips = betaTips;
    this.btnPro = btnPro;
    this.loading = loading;
    this.loadingText = loadingText;
    this.noNetWork = noNetWork;
    this.recyclerView = recyclerView;
    this.title = title;
    this.videoTimes = videoTimes;
    this.videoTimesContainer = videoTimesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTemplateCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflation only borrows the parent's layout params. The
    // explicit addView below does the attaching and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_template_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTemplateCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and break runs,
    // id already names the failing view. For instance, a missing btnPro leaves id as R.id.btnPro
    // and skips the seven lookups after it.
    missingId: {
      id = R.id.addVideoTimes;
      AppCompatImageView addVideoTimes = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (addVideoTimes == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.betaTips;
      LinearLayout betaTips = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (betaTips == null) {
        break missingId;
      }

      id = R.id.btnPro;
      LottieAnimationView btnPro = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingText;
      YoloTextView loadingText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.noNetWork;
      NoNetWorkToSettingView noNetWork = (NoNetWorkToSettingView) ViewBindings.findChildViewById(rootView, id);
      if (noNetWork == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.videoTimes;
      YoloTextView videoTimes = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoTimes == null) {
        break missingId;
      }

      id = R.id.videoTimesContainer;
      LinearLayout videoTimesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoTimesContainer == null) {
        break missingId;
      }

      // All eleven views were found. The root cast requires a ConstraintLayout root; otherwise
      // ClassCastException is thrown here instead of the missing-view error.
      return new ActivityTemplateCategoryBinding((ConstraintLayout) rootView, addVideoTimes, back,
          betaTips, btnPro, loading, loadingText, noNetWork, recyclerView, title, videoTimes,
          videoTimesContainer);
    }
    // Only reached by a break. getResourceName maps the stored id to its full resource name, and
    // it throws itself if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
