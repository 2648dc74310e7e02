/*
 * Turns cloud config updates into a LiveData flag for the UI, keeping a listener registered with
 * the CloudConfig singleton for as long as this view model lives.
 */
package com.telsavio.telsavio.cloud;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.telsavio.telsavio.task.ConfigListener;

import solrero.AdConfig;

public class CloudConfigViewModel extends AndroidViewModel {

    /**
     * Any config update posts true to the live data.
     */
    private ConfigListener<AdConfig> listener = new ConfigListener<AdConfig>() {
        @Override
        public void onChanged(AdConfig... source) {
            // postValue works from any thread; observers receive true on the main thread, and
            // several posts before delivery arrive as one.
            getLiveData().postValue(true);
        }
    };
    private MutableLiveData<Boolean> liveData = new MutableLiveData<>();

    public CloudConfigViewModel(Application application) {
        super(application);
        CloudConfig.getInstance().addListener(listener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregistering stops the singleton from holding this cleared view model.
        CloudConfig.getInstance().removeListener(listener);
    }

    public MutableLiveData<Boolean> getLiveData() {
        return liveData;
    }
}
