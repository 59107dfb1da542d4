// Stand-in for the B4A runtime's BA (no registry serves it): the module's subs, events, Wait For and pause state.
package anywheresoftware.b4a;

import android.app.Service;
import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;

public class BA {
    public static Context applicationContext;
    public final Context context;
    public Service service;
    public final HashMap<String, Method> htSubs = new HashMap<>();
    private final ArrayList<Object[]> waitFors = new ArrayList<>();
    private boolean paused = true;
    private Exception lastException;

    public BA(Context context, Object unusedA, Object unusedB, String packageName, String className) {
        this.context = context;
        applicationContext = context.getApplicationContext();
        Common.Density = context.getResources().getDisplayMetrics().density;
    }

    public void loadHtSubs(Class<?> module) {
        for (Method m : module.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                htSubs.put(m.getName().substring(1).toLowerCase(), m);
        if (!htSubs.containsKey("application_error"))
            return;
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            StringWriter trace = new StringWriter();
            error.printStackTrace(new PrintWriter(trace));
            if (Boolean.TRUE.equals(raiseEvent(null, "application_error", new B4AException(error), trace.toString())) && before != null)
                before.uncaughtException(thread, error);
        });
    }

    /** Hands the event to a sub waiting for it, else calls the module's sub and returns its result. */
    public Object raiseEvent(Object sender, String event, Object... params) {
        event = event.toLowerCase();
        for (Object[] w : waitFors) {
            if (w[0].equals(event) && (w[2] == null || w[2] == sender)) {
                waitFors.remove(w);
                resume((ResumableSub) w[1], params);
                return null;
            }
        }
        return runHook(event, null, params);
    }

    /**
     * This stub ignores allowDuringPause and throwErrorIfMissingSub and gives null for a missing
     * sub, unlike the B4A runtime's BA, which throws when throwErrorIfMissingSub is true and the
     * sub is missing.
     */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        return raiseEvent(sender, event, params);
    }

    public Object runHook(String name, Object target, Object[] args) {
        Method sub = htSubs.get(name);
        try {
            return sub == null ? null : sub.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public void waitFor(String event, ResumableSub sub, Object sender) {
        waitFors.add(new Object[] {event.toLowerCase(), sub, sender});
    }

    public void resume(ResumableSub sub, Object[] result) {
        try {
            sub.resume(this, result);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void setActivityPaused(boolean value) {
        paused = value;
    }

    public boolean isActivityPaused() {
        return paused;
    }

    public void setLastException(Exception e) {
        lastException = e;
    }

    public Exception getLastException() {
        return lastException;
    }

    public static void LogInfo(String message) {
        Log.i("B4A", message);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public abstract static class ResumableSub {
        public int state;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
