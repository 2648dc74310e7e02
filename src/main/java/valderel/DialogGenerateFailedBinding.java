/*
 * Wraps an inflated dialog_generate_failed view tree, whose root is a LinearLayout, together with
 * its three TextViews. inflate always passes false to the inflater and attaches by hand, then
 * hands the root to bind. bind is the only code that builds instances through the private
 * constructor.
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

import com.syrovio.generator.ai.moe.R;

/**
 * Binding of dialog_generate_failed: a title with retry and cancel, shared by the generate-failed
 * and network-error dialogs.
 */
public final class DialogGenerateFailedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView cancel;

  private DialogGenerateFailedBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView retry, @NonNull TextView cancel) {
    this.rootView = rootView;
    this.title = title;
    this.retry = retry;
    this.cancel = cancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_generate_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateFailedBinding bind(@NonNull View rootView) {
    // Unlike the sibling bindings, all three lookups run before any check, so a missing view does
    // not stop the later lookups.
    TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
    TextView retry = ViewBindings.findChildViewById(rootView, R.id.retry);
    TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancel);
    if (title == null || retry == null || cancel == null) {
      // The message names the layout but not which of title, retry or cancel was absent.
      throw new NullPointerException("Missing required view in dialog_generate_failed");
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new DialogGenerateFailedBinding((LinearLayout) rootView, title, retry, cancel);
  }
}
