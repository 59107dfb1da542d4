// Stand-in for the B4A runtime's ServiceHelper (no registry serves it): a service's foreground state and starts.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StopAutomaticForeground() {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    public static class StarterHelper {
        private static final ArrayList<Runnable> waiting = new ArrayList<>();

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }

        /** The intent that starter_BR received, where the start carries one, else the start's own intent. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA ba) {
            Intent received = intent == null ? null : intent.getParcelableExtra("b4a_internal_intent");
            return new IntentWrapper(received != null ? received : intent);
        }

        public static boolean onStartCommand(BA ba, Runnable start) {
            if (ba.isActivityPaused())
                return false;
            start.run();
            return true;
        }

        public static void addWaitForLayout(Runnable start) {
            waiting.add(start);
        }

        public static void removeWaitForLayout() {
            waiting.remove(0);
        }

        /** Runs the kept starts; a service here is created only by a start, so none is spontaneous. */
        public static boolean runWaitForLayouts() {
            while (!waiting.isEmpty())
                waiting.get(0).run();
            return true;
        }
    }
}
