/*
 * Maps the item_setting layout onto fields for its eight required child views and its
 * ConstraintLayout root. The inflate methods create the tree and then call bind, which can also
 * wrap a root inflated elsewhere. bind finds each child by id in the order the fields are
 * declared. At the first missing view it throws a NullPointerException carrying that view's
 * resource name. Only when all eight are present does it call the private constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;


import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;
import com.syrovio.generator.view.SwitchButton;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final YoloTextView info;

  @NonNull
  public final ImageView more;

  @NonNull
  public final AppCompatImageView subIcon;

  @NonNull
  public final YoloTextView text;

  @NonNull
  public final View tvUnread;

  @NonNull
  public final SwitchButton watermarkSwitch;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ItemSettingBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
      @NonNull ImageView icon, @NonNull YoloTextView info, @NonNull ImageView more,
      @NonNull AppCompatImageView subIcon, @NonNull YoloTextView text, @NonNull View tvUnread,
      @NonNull SwitchButton watermarkSwitch) {
    this.root = root;
    this.content = content;
    this.icon = icon;
    this.info = info;
    this.more = more;
    this.subIcon = subIcon;
    this.text = text;
    this.tvUnread = tvUnread;
    this.watermarkSwitch = watermarkSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Same as the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The fully qualified R here and in later lookups is the same class as the imported R, so ids
    // and layouts resolve identically either way.
    View root = inflater.inflate(com.syrovio.generator.ai.moe.R.layout.item_setting, parent, false);
    // Manual attach after inflating with false means bind gets the item's own root; parent must be
    // non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Leaving the block means a required view is missing; id then names it.
    int id;
    // Because id is assigned before each lookup, a break leaves id on the first absent view. For
    // example, if info is missing, content and icon were found and the message names info.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.info;
      YoloTextView info = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = com.syrovio.generator.ai.moe.R.id.more;
      ImageView more = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = com.syrovio.generator.ai.moe.R.id.subIcon;
      AppCompatImageView subIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (subIcon == null) {
        break missingId;
      }

      id = R.id.text;
      YoloTextView text = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.syrovio.generator.ai.moe.R.id.tvUnread;
      // tvUnread is kept as a plain View with no cast, so any view type with this id is accepted.
      View tvUnread = ViewBindings.findChildViewById(rootView, id);
      if (tvUnread == null) {
        break missingId;
      }

      id = com.syrovio.generator.ai.moe.R.id.watermarkSwitch;
      SwitchButton watermarkSwitch = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (watermarkSwitch == null) {
        break missingId;
      }

      // Casting rootView requires the item layout's root to be a ConstraintLayout.
      return new ItemSettingBinding((ConstraintLayout) rootView, content, icon, info, more, subIcon,
          text, tvUnread, watermarkSwitch);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
