/*
 * Wraps the item_inspirations_tab layout, whose single view is a YoloTextView, with no child
 * lookup: bind only casts the view it is given. inflate creates the view, optionally adds it to a
 * parent, and delegates to bind.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

import java.util.Objects;


/**
 * The layout's root is itself the text view, so text and the view returned by getRoot are the
 * same object.
 */
public final class InspirationsTabItemBinding implements ViewBinding {
  @NonNull
  private final YoloTextView rootView;

  @NonNull
  public final YoloTextView text;

  private InspirationsTabItemBinding(@NonNull YoloTextView rootView, @NonNull YoloTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public YoloTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static InspirationsTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InspirationsTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params. Attaching, when asked for, happens below and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.item_inspirations_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InspirationsTabItemBinding bind(@NonNull View rootView) {
    // A null input fails here with a NullPointerException whose message is "rootView", before the
    // cast.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other type throws a ClassCastException. No id is checked, so this path has no
    // missing-view message.
    YoloTextView text = (YoloTextView) rootView;

    return new InspirationsTabItemBinding((YoloTextView) rootView, text);
  }
}
