/*
 * Callback that registers encoders into whatever EncoderRegistry it receives.
 */
package obranex;

import androidx.annotation.NonNull;

public interface EncoderConfigurator {
    void configure(@NonNull EncoderRegistry<?> registry);
}
