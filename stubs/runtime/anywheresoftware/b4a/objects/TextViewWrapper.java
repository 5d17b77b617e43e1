// Stand-in for B4A's runtime: a view that shows text.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    /** Takes text, a character or a number, as the app passes them. */
    public void setText(Object text) {
        getObject().setText(text instanceof CharSequence ? (CharSequence) text : String.valueOf(text));
    }

    public void setTextColor(int color) {
        getObject().setTextColor(color);
    }
}
