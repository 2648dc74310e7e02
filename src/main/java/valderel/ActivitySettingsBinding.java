/*
 * Gives the settings screen typed access to the seven required views of its
 * ConstraintLayout-rooted layout: the unsubscribe button, the list, the tryNow text and the four
 * vip views. inflate hands the new tree to bind, which finds every view in a fixed order and
 * throws on the first one absent. Three extra fields point at views already held under their
 * layout names, so callers may use either name for the same object.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnUnsubscribe;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final YoloTextView tryNow;

  @NonNull
  public final AppCompatImageView vipBackground;

  @NonNull
  public final AppCompatImageView vipIcon;

  @NonNull
  public final YoloTextView vipStatusSubTitle;

  @NonNull
  public final YoloTextView vipStatusTitle;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnUnsubscribe,
      @NonNull RecyclerView list, @NonNull YoloTextView tryNow,
      @NonNull AppCompatImageView vipBackground, @NonNull AppCompatImageView vipIcon,
      @NonNull YoloTextView vipStatusSubTitle, @NonNull YoloTextView vipStatusTitle) {
    this.rootView = rootView;
    this.btnUnsubscribe = btnUnsubscribe;
    this.list = list;
    this.tryNow = tryNow;
    this.vipBackground = vipBackground;
    this.vipIcon = vipIcon;
    this.vipStatusSubTitle = vipStatusSubTitle;
    this.vipStatusTitle = vipStatusTitle;
    // Only references are copied, not views. recyclerView, info and title are the same objects as
    // list, vipStatusSubTitle and vipStatusTitle, so a change made through one name shows through
    // the other.
    this.recyclerView = list;
    this.info = vipStatusSubTitle;
    this.title = vipStatusTitle;
  }

  /** The names SettingsActivity uses for the same views. */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final YoloTextView info;

  @NonNull
  public final YoloTextView title;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflation always leaves the root detached.
    // attachToParent may only be true with a non-null parent, since addView then runs on it.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id at the first missing view, and
    // lookups after it never run. Example: if btn_unsubscribe and list are found but tryNow is
    // not, the exception names the tryNow id and vipBackground is never searched.
    missingId: {
      id = R.id.btn_unsubscribe;
      TextView btnUnsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnUnsubscribe == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tryNow;
      YoloTextView tryNow = ViewBindings.findChildViewById(rootView, id);
      if (tryNow == null) {
        break missingId;
      }

      id = R.id.vipBackground;
      AppCompatImageView vipBackground = ViewBindings.findChildViewById(rootView, id);
      if (vipBackground == null) {
        break missingId;
      }

      id = R.id.vipIcon;
      AppCompatImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vipStatusSubTitle;
      YoloTextView vipStatusSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusSubTitle == null) {
        break missingId;
      }

      id = R.id.vipStatusTitle;
      YoloTextView vipStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipStatusTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the root to be a
      // ConstraintLayout.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, btnUnsubscribe, list, tryNow,
          vipBackground, vipIcon, vipStatusSubTitle, vipStatusTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
