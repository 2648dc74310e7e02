/*
 * Inflates or wraps the fragment_mine_art_image layout and holds typed references to its list,
 * empty-state and create-button views. Both inflate overloads end in bind. bind looks up each view
 * by id below the root and builds the instance only when every lookup succeeds; otherwise it
 * throws a NullPointerException naming the first id it did not find. The fields are final, so
 * callers read the public fields and getRoot directly once the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;

/**
 * Views of the fragment_mine_art_image layout: recyclerView, emptyView, emptyImage, emptyText,
 * createButton. All are required, so bind throws if the layout loses any of them.
 */
public final class MineArtImageBinding implements ViewBinding {
  /**
   * Root of the layout as a ConstraintLayout; bind casts the given view to this type, so a root of
   * another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final YoloTextView emptyText;

  @NonNull
  public final YoloTextView createButton;

  private MineArtImageBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull LinearLayout emptyView, @NonNull AppCompatImageView emptyImage, @NonNull YoloTextView emptyText, @NonNull YoloTextView createButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
    this.createButton = createButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineArtImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineArtImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true: parent still supplies layout
    // params for the root, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_mine_art_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineArtImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are absent the exception names the
      // earliest in this sequence; with recyclerView and createButton both gone it reports
      // recyclerView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyImage;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.emptyText;
      YoloTextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.createButton;
      YoloTextView createButton = ViewBindings.findChildViewById(rootView, id);
      if (createButton == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new MineArtImageBinding((ConstraintLayout) rootView, recyclerView, emptyView, emptyImage, emptyText, createButton);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // ends with a readable name such as id/emptyText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
