/*
 * Runs the app's starter service. On the first creation in a process it builds the static BA,
 * initializes the process globals through reflection, and raises service_create. That event runs a
 * resumable sequence: it initializes mobile ads, requests a consent update, waits until main2 is
 * not paused, and then calls ConsentStateAvailable there. A start request either runs handleStart
 * at once or is queued until layouts are ready. The nested receiver forwards broadcasts to this
 * service.
 */
package ring.cat.notif;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter  extends Service{

	@Override
	public void onCreate() {
	    super.onCreate();
	    mostCurrent = this;
        // processBA is static, so the one-time setup runs only when no earlier instance in the
        // process has created it.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "ring.cat.notif", "ring.cat.notif.starter");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);		
			}
            try {
                // Process globals are initialized by the main class of the package. Any reflection
                // failure is rethrown unchecked, which aborts creation.
                Class<?> jc = Class.forName(BA.applicationContext.getPackageName() + ".main");
                jc.getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // This fills the sub table that handleStart later queries for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Each instance gets its own ServiceHelper. processBA.service is repointed so that later
        // events reach the live instance.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ring.cat.notif.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // If the helper reports nothing waiting on layouts, the service stops itself right after
        // creation.
        if (!ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback forwards to onStartCommand with zero flags and a zero start
		// id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper cannot handle the start now, a queued task later raises service_create,
    	// handles the start, and then removes itself from the wait list.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not recreate the service after killing it unless
		// new start requests arrive.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(android.content.Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// service_start may take an intent parameter or none. The intent is wrapped only when
    		// the sub declares one.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
        // This only logs; the static processBA and the other static fields are left in place.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
    public static Class<?> getObject() {
        return starter.class;
    }
    private ServiceHelper _service;
    static starter mostCurrent;
    public static anywheresoftware.b4a.BA processBA;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public ring.cat.notif.main _main = null;
    public ring.cat.notif.main2 _main2 = null;
    public ring.cat.notif.player_meida _player_meida = null;
    public ring.cat.notif.app_xml _app_xml = null;
    public ring.cat.notif.firebasemessaging_act _firebasemessaging_act = null;
    public ring.cat.notif.firebasemessaging _firebasemessaging = null;
    public ring.cat.notif.httputils2service _httputils2service = null;
public static anywheresoftware.b4a.admobwrapper.ConsentManager _consentmanager = null;
public static String _publisher_id_ad = "";
    /**
     * This is a state machine for the Service_Create sequence. Each return suspends until WaitFor
     * or Sleep resumes it with the next state, and state -1 ends it.
     */
    public static class ResumableSub_Service_Create extends BA.ResumableSub {
public ResumableSub_Service_Create(ring.cat.notif.starter parent) {
this.parent = parent;
}
ring.cat.notif.starter parent;
anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper _m = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("","Service_Create",0);
_m = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.MobileAdsWrapper();
// The sequence suspends until mobileads_ready fires, then resumes in state 9.
anywheresoftware.b4a.keywords.Common.WaitFor("mobileads_ready", processBA, this, _m.Initialize(processBA));
this.state = 9;
return;

case 1:
this.state = 4;
// A failed consent update logs the last exception, but the flow still goes on to log the consent
// state in state 4.
if (_success==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("","Error getting consent state: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),0);
 if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.LogImpl("","Consent state: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_consentmanager.getConsentState()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("",""+BA.ObjectToString(_consentmanager.getIsRequestLocationInEeaOrUnknown()),0);
if (true) break;

case 5:
// wait until main2 is no longer paused
this.state = 8;
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,starter.mostCurrent._main2.getObject())) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 5;
// Each 100 ms sleep resumes in state 11, which loops back to state 5 to test main2 again.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,100);
this.state = 11;
return;
case 11:
this.state = 5;
 if (true) break;

case 8:
this.state = -1;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,starter.mostCurrent._main2.getObject(),"ConsentStateAvailable");
 if (true) break;

case 9:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("","MobileAds_Ready",0);
// The consent manager is initialized only after ads report ready. Its event prefix "consent"
// matches the consent_infoupdated event awaited below.
_consentmanager.Initialize(processBA,"consent");
_consentmanager.RequestInfoUpdate(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_publisher_id_ad}));
anywheresoftware.b4a.keywords.Common.LogImpl("","consent.RequestInfoUpdate",0);
anywheresoftware.b4a.keywords.Common.WaitFor("consent_infoupdated", processBA, this, null);
this.state = 10;
return;
case 10:
this.state = 1;
// The first argument of the awaited event is the success flag that state 1 tests.
_success = (Boolean) result[0];
 if (true) break;
            }
        }
    }
}
    public static boolean _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
public static void  _consent_infoupdated(boolean _success) throws Exception{
}
public static void  _mobileads_ready() throws Exception{
}
public static void  _service_create() throws Exception{
// Starts the sequence at state 0 with no parent. The call returns when the sequence reaches its
// first wait.
new ResumableSub_Service_Create(null).resume(processBA, null);
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// StopAutomaticForeground is called on every start request.
mostCurrent._service.StopAutomaticForeground();
return "";
}
public static String  _service_taskremoved() throws Exception{
// Removing the app's task stops both the app_xml and the player_meida services.
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._app_xml.getObject());
anywheresoftware.b4a.keywords.Common.StopService(processBA,mostCurrent._player_meida.getObject());
return "";
}
public static String  _process_globals() throws Exception{
// Creates the static consent manager, which Service_Create later initializes and queries.
_consentmanager = new anywheresoftware.b4a.admobwrapper.ConsentManager();
_publisher_id_ad = ring.cat.notif.main.xorBytes(new byte[]{},302083);
return "";
}

public static class starter_BR extends android.content.BroadcastReceiver {

    @Override
    public void onReceive(android.content.Context context, android.content.Intent intent) {
        BA.LogInfo("** Receiver (starter) OnReceive **");
        // The original intent travels as the b4a_internal_intent extra. A null intent starts the
        // service without that extra.
        android.content.Intent in = new android.content.Intent(context, starter.class);
        if (intent != null)
            in.putExtra("b4a_internal_intent", intent);
        ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
    }

}
}
