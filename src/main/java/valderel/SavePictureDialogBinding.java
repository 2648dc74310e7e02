/*
 * Wraps the inflated dialog_save_picture tree: a ConstraintLayout root with a close icon, two
 * YoloTextViews and a RecyclerView. inflate inflates unattached, adds the root to parent when
 * asked, and hands it to bind. bind checks close, tips, enablePermission and recyclerView in that
 * order and throws a NullPointerException with the first missing view's resource name. Otherwise
 * it constructs the instance through the private constructor.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the dialog_save_picture layout: close, tips, enablePermission, recyclerView. All are
 * required, so bind throws if the layout loses any of them.
 */
public final class SavePictureDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final YoloTextView tips;

  @NonNull
  public final YoloTextView enablePermission;

  @NonNull
  public final RecyclerView recyclerView;

  private SavePictureDialogBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView close, @NonNull YoloTextView tips, @NonNull YoloTextView enablePermission, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.tips = tips;
    this.enablePermission = enablePermission;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavePictureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavePictureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated from dialog_save_picture with false, so the call returns that layout's
    // ConstraintLayout root rather than parent.
    View root = inflater.inflate(R.layout.dialog_save_picture, parent, false);
    // A null parent with attachToParent true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavePictureDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Example: with tips missing, close is found first and id is set to R.id.tips. The break
      // then skips enablePermission and recyclerView.
      id = R.id.tips;
      YoloTextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.enablePermission;
      YoloTextView enablePermission = ViewBindings.findChildViewById(rootView, id);
      if (enablePermission == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only if all four views were found; a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new SavePictureDialogBinding((ConstraintLayout) rootView, close, tips, enablePermission, recyclerView);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
