/*
 * Holds typed references to the twenty-three child views of the dialog_ai_art_select_photo layout
 * and to its ConstraintLayout root, so callers use fields instead of repeated id lookups. Either
 * inflate overload inflates the layout, attaches it to a parent if asked, and passes the root to
 * bind. bind resolves every id in a fixed order and hands all results to the private constructor.
 * bind can also be called directly on a view inflated elsewhere. All fields are final and set
 * once, and a binding is produced only when every lookup succeeds.
 */
package valderel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrovio.generator.ai.moe.R;
import com.syrovio.generator.base.widget.YoloTextView;


public final class DialogAiArtSelectPhotoBinding implements ViewBinding {
    /**
     * Root of the inflated layout, private and reached only through getRoot. bind gets it by
     * casting the view it was given, so the layout's top element must be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final YoloTextView addPhotoTips;

    @NonNull
    public final YoloTextView addPhotoTitle;

    /**
     * Each of the three SeekBars (this one, denoisingStrengthProgress and samplingStepsProgress)
     * comes with a cover View, a value text, a tips text and a title text, found by ids sharing
     * its prefix.
     */
    @NonNull
    public final SeekBar cfgScaleProgress;

    /**
     * Typed as plain View, so bind does no cast for this id and accepts any widget class the
     * layout declares. The same holds for the other two cover fields and for divisionLine.
     */
    @NonNull
    public final View cfgScaleProgressCover;

    @NonNull
    public final YoloTextView cfgScaleProgressValue;

    @NonNull
    public final YoloTextView cfgScaleTips;

    @NonNull
    public final YoloTextView cfgScaleTitle;

    @NonNull
    public final AppCompatImageView close;

    @NonNull
    public final SeekBar denoisingStrengthProgress;

    @NonNull
    public final View denoisingStrengthProgressCover;

    @NonNull
    public final YoloTextView denoisingStrengthProgressValue;

    @NonNull
    public final YoloTextView denoisingStrengthTips;

    @NonNull
    public final YoloTextView denoisingStrengthTitle;

    @NonNull
    public final View divisionLine;

    /**
     * bind casts this view to LinearLayout, so the layout's element for the done id must be a
     * LinearLayout or a subclass of it.
     */
    @NonNull
    public final LinearLayout done;

    @NonNull
    public final YoloTextView reset;

    /**
     * Looked up by the id rvPhoto, the one id in this layout written in camel case instead of with
     * underscores. A rename in the layout must keep that exact spelling.
     */
    @NonNull
    public final RecyclerView rvPhoto;

    @NonNull
    public final SeekBar samplingStepsProgress;

    @NonNull
    public final View samplingStepsProgressCover;

    @NonNull
    public final YoloTextView samplingStepsProgressValue;

    @NonNull
    public final YoloTextView samplingStepsTips;

    @NonNull
    public final YoloTextView samplingStepsTitle;

    /**
     * An image view, separate from the three text fields whose names end in Tips. It is the last
     * view bind resolves.
     */
    @NonNull
    public final AppCompatImageView tips;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The parameter order matches the argument list of the call in bind, and the two must
     * stay aligned.
     */
    private DialogAiArtSelectPhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull YoloTextView addPhotoTips, @NonNull YoloTextView addPhotoTitle,
            @NonNull SeekBar cfgScaleProgress, @NonNull View cfgScaleProgressCover,
            @NonNull YoloTextView cfgScaleProgressValue, @NonNull YoloTextView cfgScaleTips,
            @NonNull YoloTextView cfgScaleTitle, @NonNull AppCompatImageView close,
            @NonNull SeekBar denoisingStrengthProgress, @NonNull View denoisingStrengthProgressCover,
            @NonNull YoloTextView denoisingStrengthProgressValue,
            @NonNull YoloTextView denoisingStrengthTips, @NonNull YoloTextView denoisingStrengthTitle,
            @NonNull View divisionLine, @NonNull LinearLayout done, @NonNull YoloTextView reset,
            @NonNull RecyclerView rvPhoto, @NonNull SeekBar samplingStepsProgress,
            @NonNull View samplingStepsProgressCover,
            @NonNull YoloTextView samplingStepsProgressValue, @NonNull YoloTextView samplingStepsTips,
            @NonNull YoloTextView samplingStepsTitle, @NonNull AppCompatImageView tips) {
        // Every reference is stored as given. Because the fields are final, the binding keeps
        // pointing at the views found at bind time.
        this.rootView = rootView;
        this.addPhotoTips = addPhotoTips;
        this.addPhotoTitle = addPhotoTitle;
        this.cfgScaleProgress = cfgScaleProgress;
        this.cfgScaleProgressCover = cfgScaleProgressCover;
        this.cfgScaleProgressValue = cfgScaleProgressValue;
        this.cfgScaleTips = cfgScaleTips;
        this.cfgScaleTitle = cfgScaleTitle;
        this.close = close;
        this.denoisingStrengthProgress = denoisingStrengthProgress;
        this.denoisingStrengthProgressCover = denoisingStrengthProgressCover;
        this.denoisingStrengthProgressValue = denoisingStrengthProgressValue;
        this.denoisingStrengthTips = denoisingStrengthTips;
        this.denoisingStrengthTitle = denoisingStrengthTitle;
        this.divisionLine = divisionLine;
        this.done = done;
        this.reset = reset;
        this.rvPhoto = rvPhoto;
        this.samplingStepsProgress = samplingStepsProgress;
        this.samplingStepsProgressCover = samplingStepsProgressCover;
        this.samplingStepsProgressValue = samplingStepsProgressValue;
        this.samplingStepsTips = samplingStepsTips;
        this.samplingStepsTitle = samplingStepsTitle;
        this.tips = tips;
    }

    /**
     * Returns the ConstraintLayout itself, narrowing the ViewBinding return type so callers need
     * no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached. Same as inflate(inflater, null, false).
     */
    @NonNull
    public static DialogAiArtSelectPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates against parent so the root's layout params are built for that container, but always
     * passes false to the inflater. It attaches the root by hand with addView only when
     * attachToParent is true. A caller passing true must also pass a non-null parent.
     */
    @NonNull
    public static DialogAiArtSelectPhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_ai_art_select_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the twenty-three ids under rootView in field order and builds the binding only if
     * all are found. Each found view must match the type it is cast to, or a ClassCastException is
     * thrown instead of the missing-view message.
     */
    @NonNull
    public static DialogAiArtSelectPhotoBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so the first missing view can be reported.
        int id;
        // Labelled block: any null lookup breaks out past the return, so control reaches the code
        // after the block only on failure.
        missingId: {
            id = R.id.add_photo_tips;
            // findChildViewById returns null when no view with this id is found, and that null
            // drives the break.
            YoloTextView addPhotoTips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (addPhotoTips == null) {
                break missingId;
            }

            id = R.id.add_photo_title;
            YoloTextView addPhotoTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (addPhotoTitle == null) {
                break missingId;
            }

            id = R.id.cfg_scale_progress;
            SeekBar cfgScaleProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (cfgScaleProgress == null) {
                break missingId;
            }

            id = R.id.cfg_scale_progress_cover;
            View cfgScaleProgressCover = ViewBindings.findChildViewById(rootView, id);
            if (cfgScaleProgressCover == null) {
                break missingId;
            }

            id = R.id.cfg_scale_progress_value;
            YoloTextView cfgScaleProgressValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (cfgScaleProgressValue == null) {
                break missingId;
            }

            id = R.id.cfg_scale_tips;
            YoloTextView cfgScaleTips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (cfgScaleTips == null) {
                break missingId;
            }

            id = R.id.cfg_scale_title;
            YoloTextView cfgScaleTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (cfgScaleTitle == null) {
                break missingId;
            }

            // Example: if the layout lacked close, the seven lookups above succeed and id is left
            // holding R.id.close. The exception then names that entry, not any later view that is
            // also missing.
            id = R.id.close;
            AppCompatImageView close = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.denoising_strength_progress;
            SeekBar denoisingStrengthProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (denoisingStrengthProgress == null) {
                break missingId;
            }

            id = R.id.denoising_strength_progress_cover;
            View denoisingStrengthProgressCover = ViewBindings.findChildViewById(rootView, id);
            if (denoisingStrengthProgressCover == null) {
                break missingId;
            }

            id = R.id.denoising_strength_progress_value;
            YoloTextView denoisingStrengthProgressValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (denoisingStrengthProgressValue == null) {
                break missingId;
            }

            id = R.id.denoising_strength_tips;
            YoloTextView denoisingStrengthTips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (denoisingStrengthTips == null) {
                break missingId;
            }

            id = R.id.denoising_strength_title;
            YoloTextView denoisingStrengthTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (denoisingStrengthTitle == null) {
                break missingId;
            }

            id = R.id.division_line;
            View divisionLine = ViewBindings.findChildViewById(rootView, id);
            if (divisionLine == null) {
                break missingId;
            }

            id = R.id.done;
            LinearLayout done = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (done == null) {
                break missingId;
            }

            id = R.id.reset;
            YoloTextView reset = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (reset == null) {
                break missingId;
            }

            id = R.id.rvPhoto;
            RecyclerView rvPhoto = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPhoto == null) {
                break missingId;
            }

            id = R.id.sampling_steps_progress;
            SeekBar samplingStepsProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (samplingStepsProgress == null) {
                break missingId;
            }

            id = R.id.sampling_steps_progress_cover;
            View samplingStepsProgressCover = ViewBindings.findChildViewById(rootView, id);
            if (samplingStepsProgressCover == null) {
                break missingId;
            }

            id = R.id.sampling_steps_progress_value;
            YoloTextView samplingStepsProgressValue = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (samplingStepsProgressValue == null) {
                break missingId;
            }

            id = R.id.sampling_steps_tips;
            YoloTextView samplingStepsTips = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (samplingStepsTips == null) {
                break missingId;
            }

            id = R.id.sampling_steps_title;
            YoloTextView samplingStepsTitle = (YoloTextView) ViewBindings.findChildViewById(rootView, id);
            if (samplingStepsTitle == null) {
                break missingId;
            }

            id = R.id.tips;
            AppCompatImageView tips = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The cast of rootView to
            // ConstraintLayout happens here, after all child lookups.
            return new DialogAiArtSelectPhotoBinding((ConstraintLayout) rootView, addPhotoTips,
                    addPhotoTitle, cfgScaleProgress, cfgScaleProgressCover, cfgScaleProgressValue,
                    cfgScaleTips, cfgScaleTitle, close, denoisingStrengthProgress,
                    denoisingStrengthProgressCover, denoisingStrengthProgressValue,
                    denoisingStrengthTips, denoisingStrengthTitle, divisionLine, done, reset,
                    rvPhoto, samplingStepsProgress, samplingStepsProgressCover,
                    samplingStepsProgressValue, samplingStepsTips, samplingStepsTitle, tips);
        }
        // Turns the last id attempted into its full resource name, of the form package:id/entry.
        // The message then shows readable id text instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception signals that the layout does not match this binding. Its message is the
        // fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
