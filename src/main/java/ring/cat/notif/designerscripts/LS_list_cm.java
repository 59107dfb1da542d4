/*
 * Scales the mapped views at a fixed rate, then makes the tabstrip1 view cover the full screen
 * from the top-left corner.
 */
package ring.cat.notif.designerscripts;

public class LS_list_cm {

public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpanel, anywheresoftware.b4a.keywords.LayoutValues _newscalevalues, java.util.Map _localvariables, java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _guimap, int _screenwidth, int _screenheight, float _screenscale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_guimap);
// The size is set before the position. Each value comes only from the screen dimensions, so the
// order does not change the result.
_guimap.get("tabstrip1").vw.setWidth((int) (_screenwidth*1.0));
_guimap.get("tabstrip1").vw.setHeight((int) (_screenheight*1.0));
_guimap.get("tabstrip1").vw.setLeft(0);
_guimap.get("tabstrip1").vw.setTop(0);
}
}
