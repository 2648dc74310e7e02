/*
 * Holds the views of one inflated layout as typed fields so callers reach them without their own
 * lookups. Both inflate methods build the view tree and hand it to bind. bind looks up each child
 * by id in a fixed order and builds the binding only once all five are found. If any is absent,
 * bind throws with the name of the first id it could not find, and getRoot returns the root that
 * bind was given.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;
import com.syrovio.generator.view.AnimateHorizontalProgressBar;

/**
 * Views of the fragment_video_template_process layout: back, loading, progressBar, progressText,
 * dialogButton. All are required, so bind throws if the layout loses any of them.
 */
public final class VideoTemplateProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView loading;

  @NonNull
  public final AnimateHorizontalProgressBar progressBar;

  @NonNull
  public final YoloTextView progressText;

  @NonNull
  public final YoloTextView dialogButton;

  private VideoTemplateProcessBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull AppCompatImageView loading, @NonNull AnimateHorizontalProgressBar progressBar, @NonNull YoloTextView progressText, @NonNull YoloTextView dialogButton) {
    this.rootView = rootView;
    this.back = back;
    this.loading = loading;
    this.progressBar = progressBar;
    this.progressText = progressText;
    this.dialogButton = dialogButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTemplateProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTemplateProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added below, so attachToParent
    // needs a non-null parent; the parent's layout params still apply during inflation.
    View root = inflater.inflate(R.layout.fragment_video_template_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTemplateProcessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets each failed lookup jump to the error path while id holds the absent
    // view's id; if loading is missing, back was found and id is R.id.loading when the block
    // exits.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      AnimateHorizontalProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressText;
      YoloTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.dialogButton;
      YoloTextView dialogButton = ViewBindings.findChildViewById(rootView, id);
      if (dialogButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new VideoTemplateProcessBinding((ConstraintLayout) rootView, back, loading, progressBar, progressText, dialogButton);
    }
    // getResourceName turns the numeric id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
