/*
 * Collects the fifteen child views of the activity_image_detail layout under a ConstraintLayout
 * root. They are a close button, a cover image, text, controls named create, delete, save and
 * share, and video playback pieces. inflate builds the tree, attaches it only on request, and
 * passes it to bind. bind looks up each id in the order the fields are declared, then either
 * constructs the holder or throws a NullPointerException naming the first absent view.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


public final class ImageDetailActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * close and icon are typed as plain ImageView, while delete, save and videoStartIcon are
   * AppCompatImageView. The casts in bind require the inflated views to match these types.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageFilterView cover;

  @NonNull
  public final YoloTextView create;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final ImageView icon;

  /**
   * playController, share and videoViewContainer are ConstraintLayout children, separate from the
   * root even though they share its type.
   */
  @NonNull
  public final ConstraintLayout playController;

  @NonNull
  public final AppCompatImageView save;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final ConstraintLayout share;

  @NonNull
  public final YoloTextView text;

  @NonNull
  public final YoloTextView videoDuration;

  @NonNull
  public final YoloTextView videoPosition;

  @NonNull
  public final AppCompatImageView videoStartIcon;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ConstraintLayout videoViewContainer;

  /**
   * Takes sixteen parameters: the root first, then the children in field order. bind passes them
   * in that same order, so adding a view means changing the field, this signature and the call
   * together.
   */
  private ImageDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull ImageFilterView cover, @NonNull YoloTextView create,
      @NonNull AppCompatImageView delete, @NonNull ImageView icon,
      @NonNull ConstraintLayout playController, @NonNull AppCompatImageView save,
      @NonNull AppCompatSeekBar seekbar, @NonNull ConstraintLayout share,
      @NonNull YoloTextView text, @NonNull YoloTextView videoDuration,
      @NonNull YoloTextView videoPosition, @NonNull AppCompatImageView videoStartIcon,
      @NonNull VideoView videoView, @NonNull ConstraintLayout videoViewContainer) {
    this.rootView = rootView;
    this.close = close;
    this.cover = cover;
    this.create = create;
    this.delete = delete;
    this.icon = icon;
    this.playController = playController;
    this.save = save;
    this.seekbar = seekbar;
    this.share = share;
    this.text = text;
    this.videoDuration = videoDuration;
    this.videoPosition = videoPosition;
    this.videoStartIcon = videoStartIcon;
    this.videoView = videoView;
    this.videoViewContainer = videoViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_image_detail, parent, false);
    // A null parent with attachToParent set to true throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDetailActivityBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    // With fifteen lookups, the labeled block lets any of them exit to one shared error path
    // instead of fifteen separate throws. For example, a layout lacking both seekbar and text
    // reports seekbar, since seekbar is checked first.
    missingId: {
      id = R.id.close;
      ImageView close = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageFilterView cover = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.create;
      YoloTextView create = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.playController;
      ConstraintLayout playController = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (playController == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatImageView save = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.text;
      YoloTextView text = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.videoDuration;
      YoloTextView videoDuration = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      id = R.id.videoPosition;
      YoloTextView videoPosition = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
      if (videoPosition == null) {
        break missingId;
      }

      id = R.id.videoStartIcon;
      AppCompatImageView videoStartIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (videoStartIcon == null) {
        break missingId;
      }

      id = R.id.videoView;
      // VideoView is the android.widget class, so the view with this id must be that class or a
      // subclass of it.
      VideoView videoView = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.videoViewContainer;
      ConstraintLayout videoViewContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoViewContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fifteen lookups succeed, so a wrong
      // root type surfaces only when every child is present.
      return new ImageDetailActivityBinding((ConstraintLayout) rootView, close, cover, create,
          delete, icon, playController, save, seekbar, share, text, videoDuration, videoPosition,
          videoStartIcon, videoView, videoViewContainer);
    }
    // id holds whichever lookup triggered the break, and its resource name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
