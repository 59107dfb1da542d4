/*
 * Applies a designer layout script that scales all views at a fixed rate, then stretches the
 * "pagefav" view to fill the given width and height.
 */
package ring.cat.notif.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_tab3 {

public static void LS_general(BA ba, View parent, LayoutValues lvs, Map args, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception {
// The rate is set before scaleAll, which uses it.
LayoutBuilder.setScaleRate(0.3d);
LayoutBuilder.scaleAll(views);
// Set after scaling so these exact bounds override the scaled ones.
views.get("pagefav").vw.setLeft(0);
views.get("pagefav").vw.setTop(0);
views.get("pagefav").vw.setWidth(width);
views.get("pagefav").vw.setHeight(height);
}
}
