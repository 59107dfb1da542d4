// Plain stand-in for the AdMob wrapper's consent manager (the ad service is not rebuilt): no consent is known here.
package anywheresoftware.b4a.admobwrapper;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import anywheresoftware.b4a.BA;

public class ConsentManager {
    private BA ba;
    private String eventName;

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
    }

    /** Raises eventName_InfoUpdated with true when no publisher id is empty. */
    public void RequestInfoUpdate(List<Object> publisherIds) {
        boolean success = !publisherIds.contains("");
        if (!success)
            ba.setLastException(new IllegalArgumentException("empty publisher id"));
        new Handler(Looper.getMainLooper()).post(() -> ba.raiseEvent(this, eventName + "_infoupdated", success));
    }

    public String getConsentState() {
        return "UNKNOWN";
    }

    public boolean getIsRequestLocationInEeaOrUnknown() {
        return true;
    }
}
