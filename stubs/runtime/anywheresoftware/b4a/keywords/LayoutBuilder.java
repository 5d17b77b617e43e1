// Stand-in for B4A's runtime: loads a layout file into an activity and runs its designer script.
package anywheresoftware.b4a.keywords;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

@SuppressWarnings("deprecation")
public class LayoutBuilder {
    private static double scaleRate;
    private static int width, height;
    private static float density;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper<View> vw;

        ViewWrapperAndAnchor(ViewWrapper<View> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales place, size and text by 1 + rate * ((width + height) / 800 dip - 1): a 320 x 480 dip screen keeps them. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double scale = 1 + scaleRate * ((width + height) / density / (320 + 480) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            View view = v.vw.getObject();
            AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) view.getLayoutParams();
            lp.x = (int) (lp.x * scale);
            lp.y = (int) (lp.y * scale);
            lp.width = (int) (lp.width * scale);
            lp.height = (int) (lp.height * scale);
            view.setLayoutParams(lp);
            if (view instanceof TextView)
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (((TextView) view).getTextSize() * scale));
        }
    }

    /**
     * Inflates res/layout/name.xml into the activity, puts each view (named by its id) into the
     * activity's _name field, and runs designerscripts.LS_name on them.
     */
    @SuppressWarnings("unchecked")
    public static void loadLayout(String name, BA ba) throws Exception {
        int first = ba.vg.getChildCount();
        // Reads an Android XML layout; B4A loads layouts from .bal files made in its designer.
        LayoutInflater.from(ba.context).inflate(ba.context.getResources().getIdentifier(name, "layout", ba.packageName), ba.vg, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        // Only direct children of ba.vg are wrapped; in B4A the views nested in panels get their
        // fields too.
        for (int i = first; i < ba.vg.getChildCount(); i++) {
            View view = ba.vg.getChildAt(i);
            String id = ba.context.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
            ViewWrapper<View> wrapper;
            try {
                Field field = ba.activity.getClass().getField("_" + id);
                wrapper = (ViewWrapper<View>) field.get(ba.activity);
                if (wrapper == null)
                    wrapper = (ViewWrapper<View>) field.getType().newInstance();
                field.set(ba.activity, wrapper);
            } catch (NoSuchFieldException e) {
                wrapper = new ViewWrapper<View>();
            }
            wrapper.initialize(ba, id, view);
            views.put(id, new ViewWrapperAndAnchor(wrapper));
        }
        width = ba.vg.getWidth();
        height = ba.vg.getHeight();
        density = ba.context.getResources().getDisplayMetrics().density;
        Class.forName(ba.packageName + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, density);
    }
}
