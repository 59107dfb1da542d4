/*
 * Lays out a media panel. The panel is centred horizontally at 85% of screen width, and a progress
 * view fills it. Below it sit a square view and a row of four controls centred across the screen.
 * A label sits beside a small square view. Many steps read sizes set earlier, so their order
 * matters.
 */
package ring.cat.notif.designerscripts;

public class LS_layout_music {

public static void LS_general(anywheresoftware.b4a.BA _ba, android.view.View _rootpanel, anywheresoftware.b4a.keywords.LayoutValues _newscalevalues, java.util.Map _localvariables, java.util.Map<String,anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> _guimap, int _screenwidth, int _screenheight, float _screenscale) throws Exception {
anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(_guimap);
_guimap.get("").vw.setTop((int) (_screenwidth*0.2));
_guimap.get("").vw.setWidth((int) (_screenwidth*0.85));
// Centring subtracts half the width that was just set from half the screen. On a 1000 px screen at
// width 850, left = 500 - 425 = 75.
_guimap.get("").vw.setLeft((int) ((_screenwidth*1/2.0)-(_guimap.get("").vw.getWidth()/2.0)));
_guimap.get("").vw.setHeight((int) (_screenheight*0.45));
_guimap.get("progres_pm").vw.setTop(0);
_guimap.get("progres_pm").vw.setLeft(0);
// This copies the panel size, so it has to come after the panel width and height are set above.
_guimap.get("progres_pm").vw.setWidth(_guimap.get("").vw.getWidth());
_guimap.get("progres_pm").vw.setHeight(_guimap.get("").vw.getHeight());
_guimap.get("").vw.setWidth((int) (_screenwidth*0.3));
// Height is set equal to width to make a square, for example 300 x 300 on a 1000 px wide screen.
_guimap.get("").vw.setHeight(_guimap.get("").vw.getWidth());
_guimap.get("").vw.setTop((int) ((_guimap.get("").vw.getHeight()/2.0)-(_guimap.get("").vw.getHeight()/2.0)));
_guimap.get("").vw.setLeft((int) ((_guimap.get("").vw.getWidth()/2.0)-(_guimap.get("").vw.getWidth()/2.0)));
// Each step stacks the view below the previous one, with a gap of 5% of screen height.
_guimap.get("").vw.setTop((int) (_guimap.get("").vw.getTop()+_guimap.get("").vw.getHeight()+(_screenheight*0.05)));
_guimap.get("").vw.setHeight((int) (_screenheight*0.05));
_guimap.get("").vw.setWidth(_guimap.get("").vw.getHeight());
_guimap.get("").vw.setWidth((int) (_screenwidth*0.18));
_guimap.get("").vw.setHeight(_guimap.get("").vw.getHeight());
_guimap.get("").vw.setTop(_guimap.get("").vw.getTop());
_guimap.get("").vw.setTop(_guimap.get("").vw.getTop());
_guimap.get("").vw.setWidth(_guimap.get("").vw.getWidth());
_guimap.get("").vw.setHeight(_guimap.get("").vw.getWidth());
_guimap.get("").vw.setWidth(_guimap.get("").vw.getWidth());
_guimap.get("").vw.setHeight(_guimap.get("").vw.getHeight());
_guimap.get("").vw.setTop(_guimap.get("").vw.getTop());
// The 0.09 term is the sum of the three gaps added below (2%, 5% and 2%). The row is therefore
// centred. With a 1000 px screen and widths of 180, left = 500 - (720 + 90) / 2 = 95. The next
// lefts are 295, 525 and 725, and the row ends at 905.
_guimap.get("").vw.setLeft((int) ((_screenwidth*1/2.0)-((_guimap.get("").vw.getWidth()+_guimap.get("").vw.getWidth()+_guimap.get("").vw.getWidth()+_guimap.get("").vw.getWidth()+(_screenwidth*0.09))/2.0)));
_guimap.get("").vw.setLeft((int) (_guimap.get("").vw.getLeft()+_guimap.get("").vw.getWidth()+(_screenwidth*0.02)));
_guimap.get("").vw.setLeft((int) (_guimap.get("").vw.getLeft()+_guimap.get("").vw.getWidth()+(_screenwidth*0.05)));
_guimap.get("").vw.setLeft((int) (_guimap.get("").vw.getLeft()+_guimap.get("").vw.getWidth()+(_screenwidth*0.02)));
_guimap.get("").vw.setTop((int) (_screenheight*0.03));
_guimap.get("").vw.setLeft(_guimap.get("").vw.getLeft());
// Shrinks the height by 1% of screen height, then copies the height into the width to keep the
// view square.
_guimap.get("").vw.setHeight((int) (_guimap.get("").vw.getHeight()-(_screenheight*0.01)));
_guimap.get("").vw.setWidth(_guimap.get("").vw.getHeight());
// The label starts 8% of screen width to the right of the view, shares its top and height, and
// spans half the screen.
_guimap.get("lb_namesound_pm").vw.setLeft((int) (_guimap.get("").vw.getLeft()+_guimap.get("").vw.getWidth()+(_screenwidth*0.08)));
_guimap.get("lb_namesound_pm").vw.setTop(_guimap.get("").vw.getTop());
_guimap.get("lb_namesound_pm").vw.setWidth((int) (_screenwidth*0.5));
_guimap.get("lb_namesound_pm").vw.setHeight(_guimap.get("").vw.getHeight());
}
}
