/*
 * Binds the fragment_inspirations layout: a ConstraintLayout holding a loading image and its text,
 * a status image and a RecyclerView. inflate creates the view tree, attaches it to a parent only
 * on request, and then delegates to bind. bind resolves the four children by id in declaration
 * order and builds the holder, or throws on the first one that is absent. The fields are final and
 * set once in the private constructor, so they keep referring to the views found at bind time.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


public final class FragmentInspirationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView loading;

  @NonNull
  public final YoloTextView loadingText;

  @NonNull
  public final AppCompatImageView notLoadingStatus;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentInspirationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView loading, @NonNull YoloTextView loadingText,
      @NonNull AppCompatImageView notLoadingStatus, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingText = loadingText;
    this.notLoadingStatus = notLoadingStatus;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInspirationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInspirationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the view by hand avoids attaching it twice. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_inspirations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInspirationsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    // The order is loading, loadingText, notLoadingStatus, recyclerView. If only recyclerView is
    // missing, the three earlier lookups succeed and the message names recyclerView.
    missingId: {
      id = R.id.loading;
      AppCompatImageView loading = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loadingText;
      YoloTextView loadingText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.notLoadingStatus;
      // If the view with this id exists but is not an AppCompatImageView, this cast throws a
      // ClassCastException rather than the missing-view error.
      AppCompatImageView notLoadingStatus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (notLoadingStatus == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentInspirationsBinding((ConstraintLayout) rootView, loading, loadingText,
          notLoadingStatus, recyclerView);
    }
    // Reached only through a break, with id holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
