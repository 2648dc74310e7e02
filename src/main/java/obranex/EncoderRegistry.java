/*
 * Registry for Firebase object and value encoders keyed by class; the self-referential type
 * parameter makes each registration return the concrete registry, so calls can be chained.
 */
package obranex;

import androidx.annotation.NonNull;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {
    @NonNull
    <U> T registerEncoder(@NonNull Class<U> type, @NonNull ObjectEncoder<? super U> encoder);

    @NonNull
    <U> T registerEncoder(
            @NonNull Class<U> type, @NonNull ValueEncoder<? super U> encoder);
}
