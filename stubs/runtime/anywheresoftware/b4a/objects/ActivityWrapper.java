// Stand-in for B4A's runtime: the activity as the app's code sees it.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    private final BA ba;

    public ActivityWrapper(BA ba, String eventName) {
        // eventName is unused here; B4A's activity raises events with it, such as KeyPress.
        this.ba = ba;
    }

    public void LoadLayout(String layoutFile, BA ba) throws Exception {
        LayoutBuilder.loadLayout(layoutFile, ba);
    }

    public void Finish() {
        ba.activity.finish();
    }

    /** Shell mode (B4A's debugger) is never on here. */
    public void reinitializeForShell(BA ba, String eventName) {
    }
}
