package obranex;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.centurion_2;
import com.google.firebase.encoders.deprecate_2;

/**
 * The self-referencing T lets registerEncoder calls chain and return the concrete registry type.
 */
public interface EncoderRegistry<T extends EncoderRegistry<T>> {
    @NonNull
    <U> T registerEncoder(@NonNull Class<U> type, @NonNull centurion_2<? super U> encoder);

    @NonNull
    <U> T registerEncoder(
            @NonNull Class<U> type, @NonNull deprecate_2<? super U> encoder);
}
