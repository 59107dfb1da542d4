/*
 * Second activity: onCreate builds the process-wide BA and registers this module's subs in it, and
 * onPause and onResume keep that BA's paused flag in step, which Common.IsPaused reads through the
 * processBA field.
 */
package ring.cat.notif;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

public class main2 extends Activity {

    public static BA processBA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        processBA = new BA(this, null, null, "ring.cat.notif", "ring.cat.notif.main2");
        processBA.loadHtSubs(this.getClass());
    }

    @Override
    protected void onPause() {
        super.onPause();
        processBA.setActivityPaused(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        processBA.setActivityPaused(false);
    }

    public static Class<?> getObject() {
        return main2.class;
    }

/**
 * loadHtSubs registers this as consentstateavailable, with the underscore dropped and the name
 * lower-cased; it logs starter's consent state and returns an empty string.
 */
public static String  _consentstateavailable() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","ConsentStateAvailable: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",starter._consentmanager.getConsentState()),0);
return "";
}
}
