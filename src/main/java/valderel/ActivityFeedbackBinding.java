/*
 * Binds the feedback screen's layout to typed fields. The inflate overloads build the view tree
 * from activity_feedback and pass its root to bind. bind finds each required child by id, casts it
 * to its widget class and hands them to the private constructor. Because an instance is created
 * only through bind, every public field is set once the binding exists, and a missing child makes
 * bind throw instead of returning a partial binding. The four btn/et fields are second references
 * to views already held under other names, not extra views.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


public final class ActivityFeedbackBinding implements ViewBinding {

  @NonNull

  public final ImageView back;

  @NonNull

  public final ConstraintLayout clAppBar;

  @NonNull

  public final ConstraintLayout inputLayout;

  @NonNull

  public final View lineView;

  @NonNull

  public final AppCompatEditText messageInput;

  @NonNull

  public final AppCompatImageView pictureButton;

  @NonNull

  public final RecyclerView recyclerView;

  @NonNull

  public final AppCompatImageView sendButton;

  @NonNull

  public final YoloTextView title;

  /**
   * The last four assignments reuse the same objects. btnBack and back, btnImage and
   * pictureButton, btnSend and sendButton, and etContent and messageInput are identical
   * references, so a listener set through either name lands on the same view.
   */
  private ActivityFeedbackBinding(@NonNull LinearLayout root, @NonNull ImageView back,
      @NonNull ConstraintLayout clAppBar, @NonNull ConstraintLayout inputLayout,
      @NonNull View lineView, @NonNull AppCompatEditText messageInput,
      @NonNull AppCompatImageView pictureButton, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatImageView sendButton, @NonNull YoloTextView title) {
    this.root = root;
    this.back = back;
    this.clAppBar = clAppBar;
    this.inputLayout = inputLayout;
    this.lineView = lineView;
    this.messageInput = messageInput;
    this.pictureButton = pictureButton;
    this.recyclerView = recyclerView;
    this.sendButton = sendButton;
    this.title = title;
    this.btnBack = back;
    this.btnImage = pictureButton;
    this.btnSend = sendButton;
    this.etContent = messageInput;
  }

  /** The names FeedbackActivity uses for the same views. */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final AppCompatImageView btnImage;

  @NonNull
  public final AppCompatImageView btnSend;

  @NonNull
  public final AppCompatEditText etContent;

  /**
   * bind casts rootView to LinearLayout only after every child lookup succeeds, so a layout with a
   * different root class fails at that cast with ClassCastException.
   */
  @NonNull

  private final LinearLayout root;

  @Override

  @NonNull

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere; the caller places getRoot() itself.
   */
  @NonNull

  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull

  public static ActivityFeedbackBinding bind(@NonNull View rootView) {

    // id always holds the id tried last, so after a break it still names the view that was not
    // found, for the code after the block.
    int id;
    // Lookups run in this fixed order and stop at the first null. If both back and title were
    // absent, the message names back only.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.cl_app_bar;
      ConstraintLayout clAppBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAppBar == null) {
        break missingId;
      }

      id = R.id.input_layout;
      ConstraintLayout inputLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.line_view;
      // Kept as a plain View, so no cast is applied and any widget class with this id is accepted.
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.messageInput;
      AppCompatEditText messageInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.picture_button;
      AppCompatImageView pictureButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (pictureButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sendButton;
      AppCompatImageView sendButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, back, clAppBar, inputLayout,
          lineView, messageInput, pictureButton, recyclerView, sendButton, title);
    }
    // Reached only through a break, because a full set of views returns from inside the block.
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull

  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only takes layout params from parent. Attaching
    // happens below, and only when asked, so bind always receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
