package plodder;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the first-open call: when the server first saw this device.
 */
public class FirstOpenResponse {
    @SerializedName("first_open_time")
    private long firstOpenTime;

    public long getFirstOpenTime() {
        return firstOpenTime;
    }
}
