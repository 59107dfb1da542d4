// Stand-in for the B4A runtime's LayoutBuilder (no registry serves it): loads a layout and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static double scaleRate;

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** B4A's autoscale of each view's frame; sizes below 0 (match_parent, wrap_content) stay. */
    public static void scaleAll(Map<String, ViewWrapperAndAnchor> views) {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        double scale = 1 + scaleRate * ((dm.widthPixels + dm.heightPixels) / ((320 + 430) * dm.density) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            v.vw.setLeft((int) (v.vw.getLeft() * scale));
            v.vw.setTop((int) (v.vw.getTop() * scale));
            if (v.vw.getWidth() >= 0)
                v.vw.setWidth((int) (v.vw.getWidth() * scale));
            if (v.vw.getHeight() >= 0)
                v.vw.setHeight((int) (v.vw.getHeight() * scale));
        }
    }

    /** Inflates res/layout/name into parent and places its views with designerscripts.LS_name; views by tag, the root under "". */
    public static Map<String, ViewWrapperAndAnchor> loadLayout(String name, BA ba, ViewGroup parent) throws Exception {
        Context context = parent.getContext();
        // Unlike the B4A runtime, which reads a layout from the .bal file that its designer stores
        // in the app's assets, this stub inflates an Android layout resource of the same name.
        View root = LayoutInflater.from(context).inflate(context.getResources().getIdentifier(name, "layout", context.getPackageName()), parent, false);
        parent.addView(root);
        Map<String, ViewWrapperAndAnchor> views = new HashMap<>();
        addViews(root, views);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Class.forName(context.getPackageName() + ".designerscripts.LS_" + name)
                .getMethod("LS_general", BA.class, View.class, LayoutValues.class, Map.class, Map.class, int.class, int.class, float.class)
                .invoke(null, ba, parent, new LayoutValues(), new HashMap<>(), views, dm.widthPixels, dm.heightPixels, dm.density);
        return views;
    }

    private static void addViews(View view, Map<String, ViewWrapperAndAnchor> views) {
        views.put(view.getTag() == null ? "" : view.getTag().toString().toLowerCase(), new ViewWrapperAndAnchor(new ViewWrapper(view)));
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                addViews(((ViewGroup) view).getChildAt(i), views);
    }

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper vw;

        public ViewWrapperAndAnchor(ViewWrapper vw) {
            this.vw = vw;
        }
    }
}
