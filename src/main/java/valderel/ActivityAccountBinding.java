/*
 * Inflates or wraps the account screen's view tree and exposes its views as typed fields. inflate
 * builds the tree from R.layout.activity_account and hands the root to bind. bind looks up eight
 * required children by id and passes them to the private constructor. The constructor stores five
 * of those views twice, once under the layout's name and once under a second name, so both fields
 * hold the same object. If any child is absent, bind throws rather than returning a partly filled
 * binding.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class ActivityAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout accountButtonAccount;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView deleteAccountButton;

  @NonNull
  public final AppCompatTextView logoutButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final YoloTextView title;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView unbindAccountButton;

  /**
   * Private, so instances only come from bind, called either directly or through inflate; bind has
   * already checked every argument for null.
   */
  private ActivityAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout accountButtonAccount, @NonNull AppCompatImageView back,
      @NonNull AppCompatTextView deleteAccountButton, @NonNull AppCompatTextView logoutButton,
      @NonNull RecyclerView recyclerView, @NonNull YoloTextView title,
      @NonNull AppCompatTextView tvTip, @NonNull AppCompatTextView unbindAccountButton) {
    this.rootView = rootView;
    this.accountButtonAccount = accountButtonAccount;
    this.back = back;
    this.deleteAccountButton = deleteAccountButton;
    this.logoutButton = logoutButton;
    this.recyclerView = recyclerView;
    this.title = title;
    this.tvTip = tvTip;
    this.unbindAccountButton = unbindAccountButton;
    // Each alias points at the view assigned above under another name, for example logout and
    // logoutButton. Only the reference is stored, so a listener or text set through either field
    // lands on one view.
    this.logout = logoutButton;
    this.logoutEntry = accountButtonAccount;
    this.vipUnbind = unbindAccountButton;
    this.deleteAccount = deleteAccountButton;
    this.accountList = recyclerView;
  }

  /** The names AccountActivity uses for the same views. */
  @NonNull
  public final AppCompatTextView logout;

  @NonNull
  public final LinearLayout logoutEntry;

  @NonNull
  public final AppCompatTextView vipUnbind;

  @NonNull
  public final AppCompatTextView deleteAccount;

  @NonNull
  public final RecyclerView accountList;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the parent, when given, only supplies layout params.
    // Attaching happens in the addView step below, which means attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in a fixed order and stop at the first null. If back is missing, break leaves the
    // block with id equal to R.id.back, and the six later lookups never run.
    missingId: {
      id = R.id.accountButtonAccount;
      LinearLayout accountButtonAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (accountButtonAccount == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.delete_account_button;
      AppCompatTextView deleteAccountButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }

      id = R.id.logout_button;
      AppCompatTextView logoutButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      YoloTextView title = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.unbind_account_button;
      AppCompatTextView unbindAccountButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (unbindAccountButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityAccountBinding((ConstraintLayout) rootView, accountButtonAccount, back,
          deleteAccountButton, logoutButton, recyclerView, title, tvTip, unbindAccountButton);
    }
    // Converts the saved numeric id into its resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
