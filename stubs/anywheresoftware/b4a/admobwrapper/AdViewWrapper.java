// Plain stand-in for the AdMob wrapper (the ad service is not rebuilt): the mobile ads start-up the app waits for.
package anywheresoftware.b4a.admobwrapper;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
    public static class MobileAdsWrapper {
        public MobileAdsWrapper Initialize(BA ba) {
            new Handler(Looper.getMainLooper()).post(() -> ba.raiseEvent(this, "mobileads_ready"));
            return this;
        }
    }
}
