/*
 * Plays the Android host for the tests through Robolectric: it takes the service and activity
 * starts that the app queues on the shadow application and carries them out, keeps one controller
 * per started service class, and runs the main looper so that posted events fire. AppTest relies
 * on these helpers. run() goes through a whole launch, a broadcast and a shutdown, then prints
 * each stopped service and the frame of every view in every layout.
 */
package ring.cat.notif;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.objects.ViewWrapper;

/** The host's part, Robolectric standing in for Android: launches the app and does what Android would with its requests. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Each name needs a layout resource of that name and a matching designerscripts.LS_ class, or
     * loadLayout fails.
     */
    static final String[] LAYOUTS = {"cm", "cm_more", "fav_cm", "layout", "layout_music", "list_cm", "tab1", "tab2", "tab3"};
    /**
     * Maps a service class to its controller; the map is static, so it lasts across tests until
     * AppTest's newProcess clears it.
     */
    static final Map<Class<?>, ServiceController<?>> running = new HashMap<>();

    /**
     * Robolectric's view of the application, which holds the queues of started and stopped
     * services and of started activities.
     */
    static ShadowApplication host() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Creates each service whose start the app asked for, delivering a later start to the running one. */
    static void startServices() throws Exception {
        // getNextStartedService removes each start it returns, so the loop also picks up starts
        // that a service requests while being started, and it ends when the queue is empty.
        for (Intent start; (start = host().getNextStartedService()) != null; ) {
            // The start must name its class: an intent with no component gives null here and the
            // call throws.
            Class<? extends Service> c = (Class<? extends Service>) Class.forName(start.getComponent().getClassName());
            // The first start builds the service with this intent and runs onCreate; a later start
            // to the same class skips creation.
            if (!running.containsKey(c))
                running.put(c, Robolectric.buildService(c, start).create());
            // Each start command is sent with flags 0 and start id 1.
            running.get(c).withIntent(start).startCommand(0, 1);
        }
    }

    /**
     * Launches each queued activity through setup and returns the last one, or null when none was
     * requested; run() uses it as the context for layouts.
     */
    static Activity startActivities() throws Exception {
        Activity last = null;
        for (Intent start; (start = host().getNextStartedActivity()) != null; )
            last = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(start.getComponent().getClassName()), start).setup().get();
        return last;
    }

    /**
     * Reads the layout params that ViewWrapper exposes, so width and height can be negative for
     * match_parent (-1) or wrap_content (-2); a full-screen page prints as 0, 0, 320, 470.
     */
    static String frame(ViewWrapper vw) {
        return vw.getLeft() + ", " + vw.getTop() + ", " + vw.getWidth() + ", " + vw.getHeight();
    }

    static void runLooper() {
        // Advances the looper clock by one second and runs every task due by then, including
        // Sleep's delayed posts of up to that length; later tasks stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void run() throws Exception {
        // A launcher intent, as the home screen sends; main then queues starter and main2.
        Robolectric.buildActivity(main.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        startServices();
        Activity screen = startActivities();
        runLooper();
        // starter_BR queues a start of starter, which the next startServices delivers to the
        // service already running.
        new starter.starter_BR().onReceive(RuntimeEnvironment.getApplication(), new Intent("ring.cat.notif.BROADCAST"));
        startServices();
        ServiceController<?> starterService = running.get(starter.class);
        ((starter) starterService.get()).onTaskRemoved(null);
        // Drains the stop queue, printing each service that the task removal stopped.
        for (Intent stopped; (stopped = host().getNextStoppedService()) != null; )
            System.out.println("stopped service: " + stopped.getComponent().getClassName());
        starterService.destroy();
        // Loads every layout into a fresh FrameLayout on the launched screen with main2's BA and
        // prints each view's frame under its lower-cased tag.
        for (String name : LAYOUTS) {
            for (Map.Entry<String, LayoutBuilder.ViewWrapperAndAnchor> view : LayoutBuilder.loadLayout(name, main2.processBA, new FrameLayout(screen)).entrySet()) {
                System.out.println(name + " \"" + view.getKey() + "\": " + frame(view.getValue().vw));
            }
        }
    }
}
