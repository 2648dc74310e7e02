/*
 * Binds item_faq_answer, a layout whose single view is a text view that serves as both root and
 * answer field. bind does no child lookup. It only checks for null and casts the root.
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


public final class ItemFaqAnswerBinding implements ViewBinding {
  @NonNull
  private final YoloTextView rootView;

  @NonNull
  public final YoloTextView answer;

  private ItemFaqAnswerBinding(@NonNull YoloTextView rootView, @NonNull YoloTextView answer) {
    this.rootView = rootView;
    this.answer = answer;
  }

  @Override
  @NonNull
  public YoloTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_faq_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqAnswerBinding bind(@NonNull View rootView) {
    // An explicit null check stands in for the missing-id report, since there is no child lookup
    // whose id could be named.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the answer text itself.
    YoloTextView answer = (YoloTextView) rootView;

    // rootView and answer refer to the same object. A root that is not a YoloTextView fails here
    // with ClassCastException.
    return new ItemFaqAnswerBinding((YoloTextView) rootView, answer);
  }
}
