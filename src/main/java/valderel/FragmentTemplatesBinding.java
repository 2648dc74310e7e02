/*
 * Binds the templates screen layout, a ConstraintLayout root with seven required children: the
 * toolbar, a Lottie pro button, the for-you list, a go-to-top image, a no-network view and two pro
 * labels. inflate builds the tree and delegates to bind. bind resolves the children in declaration
 * order and throws for the first one missing, so an existing binding always has every field set.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;
import com.syrovio.generator.view.NoNetWorkToSettingView;
import com.syrovio.generator.view.gradienttextview.GradientTextView;


public final class FragmentTemplatesBinding implements ViewBinding {

  @NonNull

  public final ConstraintLayout aiToolbar;

  /**
   * btnPro is a LottieAnimationView, not a Button; the layout must declare this class or a
   * subclass for the cast in bind to pass.
   */
  @NonNull

  public final LottieAnimationView btnPro;

  @NonNull

  public final RecyclerView forYouRecyclerView;

  @NonNull

  public final ImageFilterView goToTop;

  @NonNull

  public final NoNetWorkToSettingView noNetWork;

  @NonNull

  public final YoloTextView proText;

  @NonNull

  public final GradientTextView vipPro;

  private FragmentTemplatesBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout aiToolbar, @NonNull LottieAnimationView btnPro,
      @NonNull RecyclerView forYouRecyclerView, @NonNull ImageFilterView goToTop,
      @NonNull NoNetWorkToSettingView noNetWork, @NonNull YoloTextView proText,
      @NonNull GradientTextView vipPro) {
    this.root = root;
    this.aiToolbar = aiToolbar;
    this.btnPro = btnPro;
    this.forYouRecyclerView = forYouRecyclerView;
    this.goToTop = goToTop;
    this.noNetWork = noNetWork;
    this.proText = proText;
    this.vipPro = vipPro;
  }

  @NonNull

  private final ConstraintLayout root;

  @Override

  @NonNull

  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull

  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created without parent layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull

  public static FragmentTemplatesBinding bind(@NonNull View rootView) {

    int id;
    // Any null lookup breaks out to the failure path below, while a complete set returns from
    // inside the block. The code after the block therefore runs only on failure.
    missingId: {
      id = R.id.aiToolbar;
      ConstraintLayout aiToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (aiToolbar == null) {
        break missingId;
      }

      id = R.id.btnPro;
      LottieAnimationView btnPro = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (btnPro == null) {
        break missingId;
      }

      id = R.id.forYouRecyclerView;
      RecyclerView forYouRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (forYouRecyclerView == null) {
        break missingId;
      }

      id = R.id.goToTop;
      ImageFilterView goToTop = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (goToTop == null) {
        break missingId;
      }

      id = R.id.noNetWork;
      NoNetWorkToSettingView noNetWork = (NoNetWorkToSettingView) ViewBindings.findChildViewById(rootView, id);
      if (noNetWork == null) {
        break missingId;
      }

      id = R.id.proText;
      YoloTextView proText = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (proText == null) {
        break missingId;
      }

      id = R.id.vipPro;
      GradientTextView vipPro = (GradientTextView) ViewBindings.findChildViewById(rootView, id);
      if (vipPro == null) {
        break missingId;
      }

      return new FragmentTemplatesBinding((ConstraintLayout) rootView, aiToolbar, btnPro,
          forYouRecyclerView, goToTop, noNetWork, proText, vipPro);
    }
    // At this point id is the one whose lookup just failed; getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull

  public static FragmentTemplatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches manually afterwards when requested, so bind's
    // input is the layout root in both cases.
    View root = inflater.inflate(R.layout.fragment_templates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
