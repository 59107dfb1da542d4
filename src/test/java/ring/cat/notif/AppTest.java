/*
 * Robolectric tests that drive the app through Start's host helpers and check what it logs under
 * the B4A tag, which services it starts and stops, the default uncaught-error handler it installs
 * and where its layouts place their views. Each test begins with newProcess, which resets the
 * static fields the app and Start keep, so a test does not see services or BA objects built by an
 * earlier one. log() gathers the captured log lines, and most assertions match an ordered run of
 * them.
 */
package ring.cat.notif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.keywords.LayoutBuilder;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void newProcess() {
        // initializeProcessGlobals runs starter's process globals at most once per loaded main
        // class because of its static flag; the lines after it reset the fields the tests depend
        // on.
        main.initializeProcessGlobals();
        // The launch test expects a consent error with this empty id, and
        // givenPublisherIdGetsConsentWithoutError sets a real id instead.
        starter._publisher_id_ad = "";
        // With no processBA, Common.IsPaused treats a module as paused, so neither module counts
        // as running until it is created again.
        starter.processBA = null;
        main2.processBA = null;
        // Start keeps one controller per service class; clearing it makes startServices build each
        // service anew rather than reuse one from an earlier test.
        Start.running.clear();
    }

    /**
     * Joins every message logged under the B4A tag, the tag BA.LogInfo writes with, each followed
     * by a newline, so a contains check can match several lines in order.
     */
    static String log() {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("B4A"))
            log.append(item.msg).append('\n');
        return log.toString();
    }

    /**
     * main queues starter and main2, but only starter is run first, so the consent sub must not
     * log until startActivities has created and resumed main2 and the looper runs again.
     */
    @Test
    public void launchRunsServiceCreateThenConsentWaitsForMain2() throws Exception {
        Robolectric.buildActivity(main.class).setup();
        Start.startServices();
        Start.runLooper();
        // Expected order: service creation, the mobile ads ready event, the consent request, then
        // the error that ConsentManager records when a publisher id is empty.
        assertTrue(log().contains("Service_Create\nMobileAds_Ready\nconsent.RequestInfoUpdate\nError getting consent state: java.lang.IllegalArgumentException"));
        assertTrue(log().contains("Consent state: UNKNOWN\ntrue\n"));
        // main2 has not been created yet, so its processBA is still null.
        assertFalse(log().contains("ConsentStateAvailable"));
        Start.startActivities();
        Start.runLooper();
        // endsWith: once main2 runs, the consent sub is the last line logged, with the UNKNOWN
        // state that ConsentManager.getConsentState returns.
        assertTrue(log().endsWith("ConsentStateAvailable: UNKNOWN\n"));
    }

    @Test
    public void givenPublisherIdGetsConsentWithoutError() {
        // ConsentManager fails a request only when it holds an empty id, so this id gives no
        // error.
        starter._publisher_id_ad = "pub-1";
        Robolectric.buildService(starter.class).create();
        // The ads and consent events are posted with no delay, so one second of looper time runs
        // them all.
        Start.runLooper();
        assertFalse(log().contains("Error getting consent state"));
        assertTrue(log().contains("Consent state: UNKNOWN"));
    }

    @Test
    public void broadcastStartsStarterWithIt() throws Exception {
        // starter_BR forwards the broadcast by starting starter with the broadcast kept as the
        // b4a_internal_intent extra.
        Intent broadcast = new Intent("ring.cat.notif.BROADCAST");
        new starter.starter_BR().onReceive(RuntimeEnvironment.getApplication(), broadcast);
        // peekNextStartedService reads the start without removing it from the queue, so
        // startServices below still delivers it.
        assertSame(broadcast, Start.host().peekNextStartedService().getParcelableExtra("b4a_internal_intent"));
        Start.startServices();
        assertTrue(log().endsWith("** Service (starter) Start **\n"));
        // Checks through Robolectric's shadow that the started service has left the foreground.
        assertTrue(shadowOf((starter) Start.running.get(starter.class).get()).isForegroundStopped());
    }

    @Test
    public void taskRemovedStopsServicesAndDestroyIsIgnored() {
        ServiceController<starter> service = Robolectric.buildService(starter.class).create();
        // onTaskRemoved with a null intent must stop app_xml first and player_meida second;
        // getNextStoppedService returns stops in the order they were requested.
        service.get().onTaskRemoved(null);
        assertEquals(app_xml.class.getName(), Start.host().getNextStoppedService().getComponent().getClassName());
        assertEquals(player_meida.class.getName(), Start.host().getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // Destroying starter only logs that the destroy was ignored.
        assertTrue(log().endsWith("** Service (starter) Destroy (ignored)**\n"));
    }

    @Test
    public void uncaughtErrorPassesApplicationErrorToHandlerBefore() throws Exception {
        // Saves the JVM-wide default handler so the finally block can restore it; otherwise the
        // handler starter installs would stay in place for later tests.
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Throwable[] passed = new Throwable[1];
        // Records the error it receives; it plays whatever handler was installed before starter.
        Thread.UncaughtExceptionHandler before = (thread, error) -> passed[0] = error;
        Thread.setDefaultUncaughtExceptionHandler(before);
        try {
            // Creating starter loads its subs, and when they include application_error,
            // BA.loadHtSubs wraps the current default handler in a new one.
            Robolectric.buildService(starter.class).create();
            RuntimeException error = new RuntimeException("uncaught");
            // A thread with no handler of its own passes its uncaught exception to the default
            // handler.
            Thread failing = new Thread(() -> {
                throw error;
            });
            failing.start();
            // join waits for the thread, and so for the handler that ran on it, before the checks.
            failing.join();
            // The handler was replaced, yet the same error still reached the earlier one, which
            // BA's wrapper does only when application_error returns true.
            assertNotSame(before, Thread.getDefaultUncaughtExceptionHandler());
            assertSame(error, passed[0]);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
        }
    }

    @Test
    public void layoutsPlaceTheirViews() throws Exception {
        // main2 provides the BA that the designer scripts receive; setup takes it through create
        // and resume.
        Activity screen = Robolectric.buildActivity(main2.class).setup().get();
        Map<String, Map<String, LayoutBuilder.ViewWrapperAndAnchor>> layouts = new HashMap<>();
        for (String name : Start.LAYOUTS)
            layouts.put(name, LayoutBuilder.loadLayout(name, main2.processBA, new FrameLayout(screen)));
        // Pairs of layout and view tag, where an empty tag means the layout's untagged root view;
        // the layout name doubles as the assertion message.
        String[][] filling = {{"tab1", "page1"}, {"tab2", "page2"}, {"tab3", "pagefav"}, {"list_cm", "tabstrip1"}, {"cm", ""}, {"cm_more", ""}, {"fav_cm", ""}};
        for (String[] view : filling)
            assertEquals(view[0], "0, 0, 320, 470", Start.frame(layouts.get(view[0]).get(view[1]).vw));
        // Frames read left, top, width, height, as Start.frame formats them: lb_namesound_pm sits
        // 307 from the left and 14 from the top, 160 wide and 52 high.
        assertEquals("0, 0, 272, 211", Start.frame(layouts.get("layout_music").get("progres_pm").vw));
        assertEquals("307, 14, 160, 52", Start.frame(layouts.get("layout_music").get("lb_namesound_pm").vw));
    }
}
