// Stand-in for the B4A runtime's Common keywords (no registry serves it): the ones the app's code calls.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4AException;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    /**
     * Fixed at 1 in this stub, unlike B4A, where it holds the device's screen density scale.
     */
    public static float Density = 1;

    public static void LogImpl(String logId, String message, int color) {
        BA.LogInfo(message);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub sub, Object sender) {
        ba.waitFor(event, sub, sender);
    }

    public static void Sleep(BA ba, BA.ResumableSub sub, int milliseconds) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> ba.resume(sub, null), milliseconds);
    }

    /** True while the component has no processBA, or it is paused. */
    public static boolean IsPaused(BA ba, Object component) throws Exception {
        BA target = processBA(component);
        return target == null || target.isActivityPaused();
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                processBA(component).raiseEvent(null, sub);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    private static BA processBA(Object component) throws Exception {
        return (BA) ((Class<?>) component).getField("processBA").get(null);
    }

    /**
     * The format argument is ignored in this stub, unlike B4A, which formats the value by it.
     */
    public static String SmartStringFormatter(String format, Object value) {
        return String.valueOf(value);
    }

    public static B4AException LastException(BA ba) {
        return new B4AException(ba.getLastException());
    }

    public static List<Object> ArrayToList(Object[] array) {
        return Arrays.asList(array);
    }

    public static void StopService(BA ba, Object component) {
        ba.context.stopService(new Intent(ba.context, (Class<?>) component));
    }
}
