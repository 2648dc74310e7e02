/*
 * Holds direct references to the prompt-input screen's views: a FrameLayout root, the prompt edit
 * text, undo, redo and clear images, a spinner, history and inspiration panels, a flexbox, two
 * dividers and a title bar. Callers get an instance either from inflate, which builds
 * activity_prompt_input and passes it to bind, or by calling bind on a tree they already have.
 * bind resolves fifteen ids in a fixed order and constructs the binding only when every one is
 * found; otherwise it throws, so every public field is non-null once an instance exists.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;
import com.syrovio.generator.view.GradientBorderFrameLayout;
import com.google.android.flexbox.FlexboxLayout;

public final class PromptInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final GradientBorderFrameLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final YoloTextView done;

  @NonNull
  public final AppCompatEditText etPrompt;

  @NonNull
  public final FlexboxLayout flexBox;

  @NonNull
  public final LinearLayout history;

  @NonNull
  public final AppCompatImageView historyIcon;

  @NonNull
  public final YoloTextView historyText;

  @NonNull
  public final LinearLayout inspiration;

  @NonNull
  public final AppCompatImageView redo;

  @NonNull
  public final AppCompatSpinner selectRadio;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final AppCompatImageView undo;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null; the argument
   * order in that call must match this list because several parameters share a type, such as the
   * four AppCompatImageViews and the two plain Views.
   */
  private PromptInputBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView clear,
      @NonNull GradientBorderFrameLayout container, @NonNull View divider,
      @NonNull View divider2, @NonNull YoloTextView done, @NonNull AppCompatEditText etPrompt,
      @NonNull FlexboxLayout flexBox, @NonNull LinearLayout history,
      @NonNull AppCompatImageView historyIcon, @NonNull YoloTextView historyText,
      @NonNull LinearLayout inspiration, @NonNull AppCompatImageView redo,
      @NonNull AppCompatSpinner selectRadio, @NonNull RelativeLayout titleBar,
      @NonNull AppCompatImageView undo) {
    this.rootView = rootView;
    this.clear = clear;
    this.container = container;
    this.divider = divider;
    this.divider2 = divider2;
    this.done = done;
    this.etPrompt = etPrompt;
    this.flexBox = flexBox;
    this.history = history;
    this.historyIcon = historyIcon;
    this.historyText = historyText;
    this.inspiration = inspiration;
    this.redo = redo;
    this.selectRadio = selectRadio;
    this.titleBar = titleBar;
    this.undo = undo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the root's layout_ attributes are then not turned
    // into layout params, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens in the next step through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_prompt_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptInputBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each step stores the id before the search so that, on break, id names the view that was not
    // found; the first missing one in this order wins, so if both divider and redo are absent,
    // only divider is reported.
    missingId: {
      id = R.id.clear;
      AppCompatImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.container;
      GradientBorderFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.done;
      YoloTextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.etPrompt;
      AppCompatEditText etPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.flexBox;
      FlexboxLayout flexBox = ViewBindings.findChildViewById(rootView, id);
      if (flexBox == null) {
        break missingId;
      }

      id = R.id.history;
      LinearLayout history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.historyIcon;
      AppCompatImageView historyIcon = ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.historyText;
      YoloTextView historyText = ViewBindings.findChildViewById(rootView, id);
      if (historyText == null) {
        break missingId;
      }

      id = R.id.inspiration;
      LinearLayout inspiration = ViewBindings.findChildViewById(rootView, id);
      if (inspiration == null) {
        break missingId;
      }

      id = R.id.redo;
      AppCompatImageView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.select_radio;
      AppCompatSpinner selectRadio = ViewBindings.findChildViewById(rootView, id);
      if (selectRadio == null) {
        break missingId;
      }

      id = R.id.titleBar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.undo;
      AppCompatImageView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      return new PromptInputBinding((FrameLayout) rootView, clear, container, divider, divider2,
          done, etPrompt, flexBox, history, historyIcon, historyText, inspiration, redo,
          selectRadio, titleBar, undo);
    }
    // Turns the numeric id into its full resource name for the message; a missing view is reported
    // as a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
