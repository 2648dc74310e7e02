/*
 * AdItem subtype for splash entries that adds skip and countdown values read from "skiptime" and
 * "countdowntime".
 */
package solrero;

import com.google.gson.annotations.SerializedName;

public class TimedAdItem extends AdItem {
    @SerializedName("skiptime")
    private int skipTime = 0;
    @SerializedName("countdowntime")
    private int countDownTime = 0;

    /**
     * Sets fields through the setters after super(); loadDelaySec and platformCacheType keep
     * AdItem's initial 0 and 100001. No no-arg constructor is declared.
     */
    public TimedAdItem(String name, int id, int weight, String unit, double showDelay, int countDownTime, int skipTime) {
        super();
        setName(name);
        setId(id);
        setWeight(weight);
        setUnit(unit);
        setShowDelayMinute(showDelay);
        setCountDownTime(countDownTime);
        setSkipTime(skipTime);
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }

    public void setCountDownTime(int countDownTime) {
        this.countDownTime = countDownTime;
    }

    public int getCountDownTime() {
        return countDownTime;
    }

}
