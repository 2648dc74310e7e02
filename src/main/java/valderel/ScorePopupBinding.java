/*
 * Binds the score_popup layout to typed fields: a ConstraintLayout, a close image, a top image,
 * five image views named startOne to startFive, a title text and a bottom background view. inflate
 * creates the layout and passes its root to bind. bind walks ten ids in sequence and builds the
 * binding only if all are present; otherwise it throws, naming the first one missing. Nothing here
 * reacts to clicks or sets content; callers use the public fields for that.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class ScorePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found as a child by its own id, and a separate object from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout scoreStar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageView scoreTop;

  /**
   * The five start fields are separate views with no array or index; the one-to-five order exists
   * only in the names, and bind finds them in the order five, four, one, three, two.
   */
  @NonNull
  public final ImageView startFive;

  @NonNull
  public final ImageView startFour;

  @NonNull
  public final ImageView startOne;

  @NonNull
  public final ImageView startThree;

  @NonNull
  public final ImageView startTwo;

  @NonNull
  public final YoloTextView title;

  @NonNull
  public final View bottomBg;

  private ScorePopupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout scoreStar,
      @NonNull ImageView close, @NonNull ImageView scoreTop, @NonNull ImageView startFive,
      @NonNull ImageView startFour, @NonNull ImageView startOne, @NonNull ImageView startThree,
      @NonNull ImageView startTwo, @NonNull YoloTextView title, @NonNull View bottomBg) {
    this.rootView = rootView;
    this.scoreStar = scoreStar;
    this.close = close;
    this.scoreTop = scoreTop;
    this.startFive = startFive;
    this.startFour = startFour;
    this.startOne = startOne;
    this.startThree = startThree;
    this.startTwo = startTwo;
    this.title = title;
    this.bottomBg = bottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScorePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are dropped and the caller must
    // attach and size it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScorePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params for the root, while attaching
    // waits for addView below.
    View root = inflater.inflate(R.layout.score_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScorePopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Every lookup writes id first, so breaking out leaves id set to the failing view's id, which
    // the code after the block turns into the error message.
    missingId: {
      id = R.id.cl_score_star;
      ConstraintLayout scoreStar = ViewBindings.findChildViewById(rootView, id);
      if (scoreStar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.iv_score_top;
      ImageView scoreTop = ViewBindings.findChildViewById(rootView, id);
      if (scoreTop == null) {
        break missingId;
      }

      id = R.id.start_five;
      ImageView startFive = ViewBindings.findChildViewById(rootView, id);
      if (startFive == null) {
        break missingId;
      }

      id = R.id.start_four;
      ImageView startFour = ViewBindings.findChildViewById(rootView, id);
      if (startFour == null) {
        break missingId;
      }

      id = R.id.start_one;
      ImageView startOne = ViewBindings.findChildViewById(rootView, id);
      if (startOne == null) {
        break missingId;
      }

      id = R.id.start_three;
      ImageView startThree = ViewBindings.findChildViewById(rootView, id);
      if (startThree == null) {
        break missingId;
      }

      id = R.id.start_two;
      ImageView startTwo = ViewBindings.findChildViewById(rootView, id);
      if (startTwo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      YoloTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_score_popup_bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      // The cast assumes score_popup's top element is a ConstraintLayout; any other root type
      // fails here with a ClassCastException, not the missing-view error.
      return new ScorePopupBinding((ConstraintLayout) rootView, scoreStar, close, scoreTop,
          startFive, startFour, startOne, startThree, startTwo, title, bottomBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
