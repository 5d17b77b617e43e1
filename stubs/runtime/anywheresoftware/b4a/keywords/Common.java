// Stand-in for B4A's runtime: the keywords that the app calls (dialogs, toasts, CallSub, text and
// number helpers), each doing its work through Android.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

@SuppressWarnings("deprecation")
public class Common {
    public static final File File = new File();
    public static float Density = 1;
    private static ProgressDialog progressDialog;

    public static class Bit {
        public static int ParseInt(String value, int radix) {
            return Integer.parseInt(value, radix);
        }
    }

    public static class Colors {
        public static final int Cyan = Color.CYAN;
        public static final int Yellow = Color.YELLOW;
        public static final int White = Color.WHITE;
        public static final int Red = Color.RED;
        public static final int Green = Color.GREEN;
    }

    /** Calls the sub of the module (its class, as getObject returns it) now. */
    public static Object CallSubNew(BA ba, Object component, String sub) {
        return callSub(component, sub);
    }

    /** Calls the sub of the module on the main thread once the current event is over. */
    public static void CallSubDelayed2(BA ba, final Object component, final String sub, final Object argument) {
        // Only posts the call; B4A's CallSubDelayed2 also starts the target module when it is not
        // running.
        BA.handler.post(new Runnable() {
            public void run() {
                callSub(component, sub, argument);
            }
        });
    }

    private static Object callSub(Object component, String sub, Object... args) {
        Class<?> module = component instanceof Class ? (Class<?>) component : component.getClass();
        for (Method m : module.getMethods()) {
            if (m.getName().equalsIgnoreCase("_" + sub) && m.getParameterTypes().length == args.length)
                return BA.invoke(m, args);
        }
        return null;
    }

    public static void ProgressDialogShow(BA ba, Object text) {
        ProgressDialogHide();
        // Not cancelable, so Back leaves it showing; B4A's ProgressDialogShow closes on Back.
        progressDialog = ProgressDialog.show(ba.context, "", String.valueOf(text), true);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null)
            progressDialog.dismiss();
        progressDialog = null;
    }

    public static void Msgbox(Object message, Object title, BA ba) {
        // Returns at once; B4A's Msgbox is modal and holds the calling code until closed.
        anywheresoftware.b4a.Msgbox.visible = new AlertDialog.Builder(ba.context).setTitle(String.valueOf(title))
                .setMessage(String.valueOf(message)).setPositiveButton("OK", null).show();
    }

    public static void ToastMessageShow(Object message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, String.valueOf(message), longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void StartActivity(BA ba, Object activity) {
        // Only an Intent works here; B4A's StartActivity also takes an activity module.
        ba.context.startActivity((Intent) activity);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws UnsupportedEncodingException {
        return new String(data, start, length, charset);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static double Power(double base, double exponent) {
        return Math.pow(base, exponent);
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
        java.text.NumberFormat format = java.text.NumberFormat.getInstance();
        format.setMinimumIntegerDigits(minimumIntegers);
        format.setMaximumFractionDigits(maximumFractions);
        format.setMinimumFractionDigits(minimumFractions);
        format.setGroupingUsed(groupingUsed);
        return format.format(number);
    }
}
