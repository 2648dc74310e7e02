/*
 * Typed access to the views of the activity_delete_account layout. inflate builds the layout and
 * passes its root to bind. bind looks up each required view by id in a fixed order. It either
 * returns a binding holding all of them or throws, naming the first id it could not find. The root
 * must be a ConstraintLayout, since bind casts it.
 */
package databinding;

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

/**
 * Views of the activity_delete_account layout: back, tips1, tips2, tips3, delete. All are
 * required, so bind throws if the layout loses any of them.
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final YoloTextView tips1;

  @NonNull
  public final YoloTextView tips2;

  @NonNull
  public final YoloTextView tips3;

  @NonNull
  public final YoloTextView delete;

  private ActivityDeleteAccountBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView back, @NonNull YoloTextView tips1, @NonNull YoloTextView tips2, @NonNull YoloTextView tips3, @NonNull YoloTextView delete) {
    this.rootView = rootView;
    this.back = back;
    this.tips1 = tips1;
    this.tips2 = tips2;
    this.tips3 = tips3;
    this.delete = delete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout's own root rather than the parent,
    // which is what bind needs; attaching happens afterwards.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's descendants, so the views may sit at any depth under
      // the root.
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tips1;
      YoloTextView tips1 = ViewBindings.findChildViewById(rootView, id);
      if (tips1 == null) {
        break missingId;
      }

      id = R.id.tips2;
      YoloTextView tips2 = ViewBindings.findChildViewById(rootView, id);
      if (tips2 == null) {
        break missingId;
      }

      id = R.id.tips3;
      YoloTextView tips3 = ViewBindings.findChildViewById(rootView, id);
      if (tips3 == null) {
        break missingId;
      }

      id = R.id.delete;
      YoloTextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // Reached only when all five views exist; a root of any other type fails the cast with a
      // ClassCastException.
      return new ActivityDeleteAccountBinding((ConstraintLayout) rootView, back, tips1, tips2, tips3, delete);
    }
    // getResourceName gives the full name, such as com.syrovio.generator.ai.moe:id/back, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so a binding never exists with a missing view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
