/*
 * Caps the music stream volume and later puts it back, sharing three static levels in which -1
 * means not yet recorded. limitVolume remembers the level it found and lowers the stream to
 * targetVolume. restoreVolume returns to originalVolume only while the stream still sits at
 * targetVolume, so a level chosen in between is left alone.
 */
package com.telsavio.telsavio.helper;

import android.content.Context;
import android.media.AudioManager;

import java.util.Calendar;

public class VolumeHelper {
    private static int originalVolume = -1;
    private static int targetVolume = -1;
    private static int currentVolume = -1;

    public static void restoreVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (targetVolume != currentVolume) {
            return;
        }

        int restoreVolume = originalVolume;
        currentVolume = restoreVolume;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, restoreVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    // Limit to a quarter of the max volume at night (22:00-8:00), half during the day.
    public static int getVolumeDivisor() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 22 || hour < 8) {
            return 4;
        } else {
            return 2;
        }
    }

    public static void limitVolume(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Keep the recorded original while the stream still sits at the level set by a previous call.
        if (volume != targetVolume || originalVolume == -1) originalVolume = volume;
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Integer division sets the cap. With a maximum of 15, daytime gives 15 / 2 = 7 and night
        // gives 15 / 4 = 3. A stream at 12 drops to 7; a later restore finds 7, equal to the
        // target, and returns it to 12.
        int newVolume = maxVolume / getVolumeDivisor();
        targetVolume = newVolume;
        // currentVolume is written only by restoreVolume, so after any restore call a stream moved
        // since then is not lowered, though originalVolume and targetVolume were already updated
        // above.
        if (volume != currentVolume && currentVolume != -1) {
            return;
        }
        if (volume < newVolume) {
            return;
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_PLAY_SOUND);
    }

}
