/*
 * Binds the item_answer layout, whose LinearLayout root holds one text view, answerText. bind does
 * the single lookup and either builds the binding or throws, and both inflate overloads end in
 * bind, so they share its failure behaviour.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the item_answer layout: answerText. All are required, so bind throws if the layout
 * loses any of them.
 */
public final class ItemAnswerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final YoloTextView answerText;

  private ItemAnswerBinding(@NonNull LinearLayout rootView, @NonNull YoloTextView answerText) {
    this.rootView = rootView;
    this.answerText = answerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment; the caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_answer, parent, false);
    if (attachToParent) {
      // Done after inflation, so the root already carries parent's layout params and the binding
      // still wraps the root, not the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnswerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.answerText;
      // findChildViewById searches the subtrees of rootView's children, not rootView itself, and
      // returns null when rootView is not a ViewGroup; a found view of another type fails this
      // assignment with ClassCastException.
      YoloTextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      return new ItemAnswerBinding((LinearLayout) rootView, answerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, with the full resource name in
    // the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
