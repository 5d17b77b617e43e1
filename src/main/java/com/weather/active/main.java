/*
 * Shows live readings from a weather station. At start it downloads a site list file, fills the
 * site spinner and rotates ad images; when the user taps Start it opens a socket to the chosen
 * site, sends a request and decodes the fixed-length reply into labels. The Android lifecycle
 * methods hand control to the runtime's BA objects, which raise the event subs further down:
 * activity_create, client_connected, astreams_newdata, the timer ticks and the clicks. A reply
 * passes through _processpacket, which checks its checksum; then _unscramble and
 * _parsecompleterecord fill the shared _rdata array with 4-hex-digit fields, and _displaydata
 * converts each field with the unit helpers. Mode counters pick which cached string each label
 * shows, so tapping a category label switches the view without waiting for new data.
 */
package com.weather.active;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SocketWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.AsyncStreams;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

import com.rootsoft.rsasyncdownloader.RSAsyncDownloader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Static fields live for the whole process and are reached by the static event subs. Instance
 * fields such as the views are reached through mostCurrent, so those subs only work while an
 * instance is current.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Null means no instance is in the
	 * foreground.
	 */
	public static main mostCurrent;
	/**
	 * False until WaitForLayout sees a non-zero layout width, so afterFirstLayout runs once per
	 * creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; that sub receives it as
	 * _firstrun.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run its body only once per process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that paused without finishing. The next non-first onCreate finishes it, so
     * only one copy stays alive, and the weak reference does not keep it in memory.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide BA created on the first onCreate; every event sub is raised through it.
     */
    public static BA processBA;
    /**
     * Per-instance BA bound to the layout. It is created in afterFirstLayout and stays null until
     * then, which onResume checks.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public RSAsyncDownloader _asynchdownloader = null;
/**
 * Raises Timer1 every _adsec ms to rotate the ad image. It is created in _process_globals and
 * initialized both in _activity_create and after the site file is read.
 */
public static Timer _timer1 = null;
/**
 * Raises Timer2 every 2000 ms while the wind panel is in mode 1; _wcount counts its steps.
 */
public static Timer _timer2 = null;
public static SocketWrapper _cltsock = null;
/**
 * App version times ten, so 19 shows as "Ver 1.9". It is compared against the first line of the
 * site file.
 */
public static int _version = 0;
/**
 * Number of ad images rotated through, 1 to _numads. It is capped at 6 when read from the site
 * file.
 */
public static int _numads = 0;
public static String _purl = "";
public static String _ptitle = "";
public static String _pfname = "";
public static String _psettings = "";
public static int _adsec = 0;
public SpinnerWrapper _spinner1 = null;
/**
 * Site tables filled one row per line of the site file, with 300 slots each. The index is the
 * spinner position.
 */
public static String[] _sitename = null;
public static String[] _sitecode = null;
public static String[] _ipaddress = null;
public static int[] _ipport = null;
/**
 * Selected site index. It is persisted as the sitenum setting and read by _btnstart_click and
 * _client_connected.
 */
public static int _sitenum = 0;
/**
 * Ad target URLs at indices 1 to 6 from the site file; index 0 stays empty.
 */
public static String[] _adurl = null;
/**
 * Maps the image view to the URL it should load and is passed to the image downloader. Because the
 * same view is always the key, each Put replaces the previous URL.
 */
public Map _links = null;
public ImageViewWrapper _imageview1 = null;
/**
 * Current ad number. It is set to 1 when the logo is requested, then Timer1 advances it through
 * 1.._numads.
 */
public static int _pnum = 0;
public ButtonWrapper _btnstart = null;
public ButtonWrapper _btnconnect = null;
public LabelWrapper _lbltitle = null;
public LabelWrapper _lblt = null;
public LabelWrapper _lblh = null;
public LabelWrapper _lblrain = null;
public LabelWrapper _lblws = null;
public LabelWrapper _lblwd = null;
public LabelWrapper _lblbaro = null;
public LabelWrapper _lblarrow = null;
public LabelWrapper _lblhc = null;
public LabelWrapper _lbltc = null;
public LabelWrapper _lblwsc = null;
public LabelWrapper _lblrainc = null;
public LabelWrapper _lblbaroc = null;
public LabelWrapper _lblth = null;
public LabelWrapper _lbltl = null;
/**
 * Display mode per panel: _lh humidity 1-3, _lt temperature 1-4, _lw wind 1-4, _lr rain 1-5, _lb
 * pressure 1-3. Each click advances and wraps its counter, and _displaydata writes a label only
 * when its mode matches.
 */
public static int _lh = 0;
public static int _lt = 0;
public static int _lw = 0;
public static int _lr = 0;
public static int _lb = 0;
public static int _ll = 0;
/**
 * Formatted text for every mode of every panel. It is refreshed on each packet so a mode switch
 * can show it at once; "--" stands for a missing reading.
 */
public static String _st = "";
public static String _sth = "";
public static String _stl = "";
public static String _sh = "";
public static String _sr = "";
public static String _sp = "";
public static String _sws = "";
public static String _swd = "";
public static String _swc = "";
public static String _shi = "";
public static String _sdp = "";
public static String _shw = "";
public static String _shd = "";
public static String _swg = "";
public static String _sgd = "";
public static String _srr = "";
public static String _sry = "";
public static String _sryt = "";
public static String _srlt = "";
public static String _spc = "";
public static String _sltht = "";
public static String _sltlt = "";
public static String _slthw = "";
public static String _sltbl = "";
public static String _sltlh = "";
/**
 * Wraps the socket streams after a successful connect and raises AStreams_NewData for incoming
 * bytes.
 */
public AsyncStreams _astreams = null;
public static String _ip = "";
public static int _port = 0;
/**
 * Decoded record fields of 4 hex characters each, at indices 1 to 125; index 0 is never written.
 * The array has 200 slots, all empty strings until a packet is parsed.
 */
public static String[] _rdata = null;
/**
 * Step counter for Timer2: 0 shows fields 34/35, 1 shows fields 71/72, and above 1 the timer
 * stops.
 */
public static int _wcount = 0;
public httputils2service _httputils2service = null;
public imagedownloader _imagedownloader = null;
public settingsmanager _settingsmanager = null;

/**
 * True while mostCurrent is set, that is, between onCreate or onResume and onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}
 /**
  * Cached results of subExists, so each lookup runs once per instance.
  */
 private Boolean onKeySubExist = null;
 private Boolean onKeyUpSubExist = null;
/**
 * On the first creation in the process it builds processBA, loads the event subs and sets the
 * display scale. Later creations finish any paused previous instance instead. The empty layout is
 * attached at once, and filling it waits for WaitForLayout.
 */
@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (isFirst) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.weather.active", "com.weather.active.main");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
		
    }
    else if (previousOne != null) {
		Activity p = previousOne.get();
		if (p != null && p != this) {
           BA.LogInfo("Killing previous instance (main).");
		   p.finish();
		}
    }
    // Must run before setContentView; requesting a window feature after content is set throws.
    if (!includeTitle) {
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    }
    mostCurrent = this;
	// Stays cleared until afterFirstLayout stores the new instance's BA.
	processBA.sharedProcessBA.activityBA = null;
	layout = new BALayout(this);
	setContentView(layout);
	afterFirstLayout = false;
    BA.handler.postDelayed(new WaitForLayout(), 5);
    
}
/**
 * Reposts itself every 5 ms while the layout width is 0. It then pins the layout params to the
 * measured size and calls afterFirstLayout. It returns without doing anything if layout already
 * ran or the activity was paused (mostCurrent null).
 */
private static class WaitForLayout implements Runnable {
	public void run() {
		if (afterFirstLayout)
			return;
		if (mostCurrent == null)
			return;
		
        if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
	}
}
/**
 * Builds the per-instance BA and wrapper, resets the globals and raises activity_create, then
 * activity_resume. The mostCurrent checks stop an instance that was replaced meanwhile, including
 * one replaced during activity_create, from raising events.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
	return;
    activityBA = new BA(this, layout, processBA, "com.weather.active", "com.weather.active.main");
    
    processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "com.weather.active.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    // Both must run before activity_create, which uses the timers, socket, arrays and views they
    // create.
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
    // isFirst is passed as _firstrun and cleared right after, so only the first creation in the
    // process sees true.
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
	isFirst = false;
	if (this != mostCurrent)
		return;
    processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (main) Resume **");
    processBA.raiseEvent(null, "activity_resume");
    // Rebuilds the options menu so items added during activity_create appear. The call is made by
    // reflection because the method only exists from API 11.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
        try {
            Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
/**
 * Collects items until onCreateOptionsMenu builds the menu; the list is created on first use.
 */
@Override
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}
/**
 * Enables the action bar home button only when an activity_actionbarhomeclick sub exists. It then
 * adds each collected item with its icon, optional bar placement and a listener raising
 * <event>_click. It returns false when no items were added, so no menu is shown.
 */
@Override
public boolean onCreateOptionsMenu(android.view.Menu menu) {
	super.onCreateOptionsMenu(menu);
	try {
        if (processBA.subExists("activity_actionbarhomeclick")) {
            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                getClass().getMethod("getActionBar").invoke(this), true);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
	if (menuItems == null)
		return false;
	for (final B4AMenuItem bmi : menuItems) {
		android.view.MenuItem mi = menu.add(bmi.title);
		if (bmi.drawable != null)
			mi.setIcon(bmi.drawable);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
                if (bmi.addToBar) {
				android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
	}
	
	return true;
}   
 /**
  * The home button raises activity_actionbarhomeclick; every other item goes to the platform.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
 @Override
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Raises <eventName>_click with the item title as sender and always consumes the click.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
	private final String eventName;
	public B4AMenuItemsClickListener(String eventName) {
		this.eventName = eventName;
	}
	public boolean onMenuItemClick(MenuItem item) {
		processBA.raiseEvent(item.getTitle(), eventName + "_click");
		return true;
	}
}
public static Class<?> getObject() {
	return main.class;
}
/**
 * With an activity_keypress sub, Back on API 18 and above is posted to run after this call returns
 * and is always consumed; other keys run the sub at once. Without the sub, the platform handles
 * every key.
 */
@Override
public boolean onKeyDown(final int keyCode, KeyEvent event) {
    if (onKeySubExist == null) 
        onKeySubExist = processBA.subExists("activity_keypress");
    if (onKeySubExist) {
         if (keyCode == KeyEvent.KEYCODE_BACK && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
            HandleKeyDelayed hk = new HandleKeyDelayed();
            hk.keyCode = keyCode;
            BA.handler.post(hk);
            return true;
        }
        else {
            if (new HandleKeyDelayed().runDirectly(keyCode))
                return true;
        }
    }
    return super.onKeyDown(keyCode, event);
}
/**
 * When activity_keypress returns null or true, the key is consumed. When it returns false, Back
 * finishes the activity and any other key falls through to the platform.
 */
private class HandleKeyDelayed implements Runnable {
    int keyCode;
    public void run() {
        runDirectly(keyCode);
    }
    public boolean runDirectly(int keyCode) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
        if (res == null || res == true) {
            return true;
        }
        else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return false;
    }
    
}
/**
 * Same pattern for activity_keyup: a null or true result consumes the key, and anything else goes
 * to the platform.
 */
@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {
    if (onKeyUpSubExist == null) 
        onKeyUpSubExist = processBA.subExists("activity_keyup");
    if (onKeyUpSubExist) {
        Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
        if (res == null || res == true)
            return true;
        
    }
    return super.onKeyUp(keyCode, event);
}
/**
 * Stores the intent so later getIntent calls return it instead of the launch intent.
 */
@Override
 public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
	this.setIntent(intent);
}
 /**
  * Skipped when _activity is null, meaning afterFirstLayout never ran. Otherwise it dismisses any
  * message box, raises activity_pause with whether the activity is finishing, and clears
  * mostCurrent. If the activity is not finishing, it records this instance so the next onCreate
  * can finish it.
  */
 @Override 
 public void onPause() {
    super.onPause();
    if (_activity == null)
        return;
	Msgbox.dismiss(true);
    BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
    processBA.setActivityPaused(true);
    mostCurrent = null;
    if (!activityBA.activity.isFinishing())
        previousOne = new WeakReference<Activity>(this);
    anywheresoftware.b4a.Msgbox.isDismissing = false;
}
/**
 * Clears previousOne so the next onCreate finds nothing to finish.
 */
@Override
public void onDestroy() {
    super.onDestroy();
	previousOne = null;
}
/**
 * The resume event is posted rather than raised, so it runs after this lifecycle call. During
 * first creation, afterFirstLayout raises it instead.
 */
@Override 
 public void onResume() {
    super.onResume();
    mostCurrent = this;
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        ResumeMessage rm = new ResumeMessage(mostCurrent);
        BA.handler.post(rm);
    }
}
/**
 * Runs only if the activity it captured is still mostCurrent; a pause or a newer instance in
 * between turns it into a no-op.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }
    public void run() {
        if (mostCurrent == null || mostCurrent != activity.get())
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
    }
}
/**
 * Forwarded to processBA, which dispatches the result.
 */
@Override
protected void onActivityResult(int requestCode, int resultCode,
      Intent data) {
	processBA.onActivityResult(requestCode, resultCode, data);
}
/**
 * Runs each module's process-level setup once per process, in this order. Any exception is
 * rethrown unchecked.
 */
public static void initializeProcessGlobals() {
    
    if (main.processGlobalsRun == false) {
        main.processGlobalsRun = true;
		try {
		        httputils2service._process_globals();
main._process_globals();
imagedownloader._process_globals();
settingsmanager._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Raises the globals sub, which resets this instance's fields; it runs on every creation.
 */
private static void initializeGlobals() {
    processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Loads layout wa1, sets the file and settings names, hides the spinner and buttons until the site
 * file arrives, and prepares both timers disabled. It then starts the site file and logo download
 * and restores the saved site index, default 0. The index is parsed through Double, so "3" and
 * "3.0" both give 3.
 */
public static String  _activity_create(boolean _firstrun) throws Exception{
mostCurrent._activity.LoadLayout("wa1",mostCurrent.activityBA);
mostCurrent._pfname = "http://downloads.vendor.example/ap/android/app/site.txt";
mostCurrent._ptitle = "Station Monitor";
mostCurrent._purl = "http://downloads.vendor.example/ap/android/app/";
mostCurrent._psettings = "wamon.properties";
_version = (int) (19);
mostCurrent._ip = "dc1.vendor.example";
_port = (int) (4041);
mostCurrent._lbltitle.setText(mostCurrent._ptitle);
mostCurrent._spinner1.setVisible(false);
mostCurrent._btnconnect.setVisible(false);
mostCurrent._btnstart.setVisible(false);
_numads = (int) (4);
_adsec = (int) (5000);
_timer1.Initialize(processBA,"Timer1",(long) (_adsec));
_timer1.setEnabled(false);
// Timer2 drives the quick wind updates
_timer2.Initialize(processBA,"Timer2",(long) (2000));
_timer2.setEnabled(false);
mostCurrent._links.Initialize();
// A single space blanks the labels and the cached strings before any data exists.
_blankdata(" ");
_getserverdata();
_sitenum = (int) (Double.parseDouble(mostCurrent._settingsmanager._getsetting2(mostCurrent.activityBA,"sitenum","0",mostCurrent._psettings)));
mostCurrent._spinner1.setSelectedIndex(_sitenum);
// Every panel starts at mode 1, the first view of each.
_lh = (int) (1);
_lt = (int) (1);
_lw = (int) (1);
_lr = (int) (1);
_lb = (int) (1);
_ll = (int) (1);
return "";
}
/**
 * Notifies the image downloader through CallSubNew, which calls it directly rather than delayed.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(mostCurrent.activityBA,(Object)(mostCurrent._imagedownloader.getObject()),"ActivityIsPaused");
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Each chunk is decoded as UTF-8 and handed to _processpacket on its own. Chunks are not joined,
 * so a reply split across two NewData events fails the length check there.
 */
public static String  _astreams_newdata(byte[] _data) throws Exception{
String _s = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
_s = anywheresoftware.b4a.keywords.Common.BytesToString(_data,(int) (0),_data.length,"UTF8");
_processpacket(_s);
return "";
}
/**
 * A non-null _data is treated as a failed download: the user is told and only Connect stays
 * visible. Otherwise site.txt in the internal folder is read line by line: minimum version, ad
 * count, ad interval in ms, two ignored lines, six ad URLs, then one site per line until end of
 * file.
 */
public static String  _asynchdownloader_finished(String _data) throws Exception{
String[] _ss = null;
String _s = "";
int _i1 = 0;
File.TextReaderWrapper _mytext = null;
int _version1 = 0;
if (_data!= null) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.Msgbox("Cannot access server - Try later","",mostCurrent.activityBA);
mostCurrent._btnconnect.setVisible(true);
mostCurrent._btnstart.setVisible(false);
 }else {
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._btnconnect.setVisible(false);
mostCurrent._btnstart.setVisible(true);
_mytext = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_mytext.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"site.txt").getObject()));
// First line: the lowest app version the server accepts
_version1 = (int) (Double.parseDouble(_mytext.ReadLine()));
// With _version 19, a file minimum of 19 or lower passes. A higher minimum takes the else branch,
// which finishes the activity.
if (_version>=_version1) { 
_numads = (int) (Double.parseDouble(_mytext.ReadLine()));
// Keeps _pnum within the 7-slot _adurl array that _imageview1_click indexes.
if (_numads>6) { 
_numads = (int) (6);};
_adsec = (int) (Double.parseDouble(_mytext.ReadLine()));
_mytext.ReadLine();
_mytext.ReadLine();
{
final int step35 = 1;
final int limit35 = (int) (6);
_i1 = (int) (1) ;
// Always reads exactly six lines whatever _numads is, so the site rows start on the same line.
for (;_i1 <= limit35 ;_i1 = _i1 + step35 ) {
mostCurrent._adurl[_i1] = _mytext.ReadLine();
 }
};
// Remaining lines: one site per line, comma separated
_s = _mytext.ReadLine();
_i1 = (int) (0);
while (_s!= null) {
// A row uses fields 0, 1, 2 and 4 as code, name, address and port; field 3 is not used. A row with
// fewer than five fields throws, and the arrays hold 300 rows.
_ss = Regex.Split(",",_s);
mostCurrent._sitecode[_i1] = _ss[(int) (0)];
mostCurrent._sitename[_i1] = _ss[(int) (1)];
mostCurrent._ipaddress[_i1] = _ss[(int) (2)];
_ipport[_i1] = (int) (Double.parseDouble(_ss[(int) (4)]));
// The next line is read before the spinner entry is added, so the loop test sees end of file
// (null) right after the last row.
_s = _mytext.ReadLine();
mostCurrent._spinner1.Add(mostCurrent._sitename[_i1]);
_i1 = (int) (_i1+1);
 }
;
mostCurrent._spinner1.setVisible(true);
_mytext.Close();
// Removed once parsed; a later Connect downloads it again.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"site.txt");
// Re-initialized so the interval read from the file takes effect, then started.
_timer1.Initialize(processBA,"Timer1",(long) (_adsec));
_timer1.setEnabled(true);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Your App needs to be updated. Please obtain the latest version",mostCurrent._ptitle,mostCurrent.activityBA);
mostCurrent._btnconnect.setVisible(false);
mostCurrent._btnstart.setVisible(false);
_mytext.Close();
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"site.txt");
mostCurrent._activity.Finish();
 };
 };
return "";
}
public static String  _asynchdownloader_started() throws Exception{
return "";
}
public static String  _asynchdownloader_update(int _progress) throws Exception{
return "";
}
/**
 * Parses 4 hex digits as signed 16-bit, scales by 0.1, then divides by 1.333 and by 25.4. Example:
 * "2794" is 10132, giving 1013.2, then about 760.1, then about 29.92.
 */
public static double  _barometer(String _hexnum) throws Exception{
double _baro = 0;
int _i = 0;
// -9999 marks a missing reading
if ((_hexnum).equals("----")) { 
_baro = -9999;
 }else {
_baro = 0;
_i = 0;
_i = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexnum,(int) (16));
// Values are signed 16-bit
if (_i>32767) { 
_i = (int) (_i-65536);};
_baro = (_i*.1)/(double)1.333/(double)25.4;
};
return _baro;
}
/**
 * Writes _n to the nine value labels and to most cached strings. The five record strings (_sltht,
 * _sltlt, _slthw, _sltbl, _sltlh) and the category labels keep their values.
 */
public static String  _blankdata(String _n) throws Exception{
mostCurrent._lblt.setText(_n);
mostCurrent._lblh.setText(_n);
mostCurrent._lblrain.setText(_n);
mostCurrent._lblws.setText(_n);
mostCurrent._lblwd.setText(_n);
mostCurrent._lblbaro.setText(_n);
mostCurrent._lblarrow.setText(_n);
mostCurrent._lblth.setText(_n);
mostCurrent._lbltl.setText(_n);
mostCurrent._st = _n;
mostCurrent._sth = _n;
mostCurrent._stl = _n;
mostCurrent._sh = _n;
mostCurrent._sr = _n;
mostCurrent._sp = _n;
mostCurrent._sws = _n;
mostCurrent._swd = _n;
mostCurrent._swc = _n;
mostCurrent._shi = _n;
mostCurrent._sdp = _n;
mostCurrent._shw = _n;
mostCurrent._shd = _n;
mostCurrent._swg = _n;
mostCurrent._sgd = _n;
mostCurrent._srr = _n;
mostCurrent._sry = _n;
mostCurrent._sryt = _n;
mostCurrent._srlt = _n;
mostCurrent._spc = _n;
return "";
}
/**
 * Retries the site file download. This button is visible only after a failed download.
 */
public static String  _btnconnect_click() throws Exception{
mostCurrent._lbltitle.setText(mostCurrent._ptitle);
_getserverdata();
return "";
}
/**
 * Stops the quick wind timer, blanks the display to "--", drops any old connection and opens a
 * socket to the selected site's address and port with a 20000 ms timeout. The result arrives in
 * _client_connected. Setting _wcount to 2 makes any stray Timer2 tick stop the timer.
 */
public static String  _btnstart_click() throws Exception{
mostCurrent._lbltitle.setText(mostCurrent._ptitle);
_timer2.setEnabled(false);
_wcount = (int) (2);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Connecting...");
_blankdata("--");
_cltsock.Close();
_cltsock.Initialize("Client");
mostCurrent._ip = mostCurrent._ipaddress[_sitenum];
_port = _ipport[_sitenum];
_cltsock.Connect(processBA,mostCurrent._ip,_port,(int) (20000));
return "";
}
/**
 * Adds the character code of every character, walking 1-based through _mid. Example: "AB" gives 65
 * + 66 = 131; an empty string gives 0.
 */
public static int  _checksum(String _workstring) throws Exception{
int _thesum = 0;
int _i = 0;
int _s = 0;
_s = _workstring.length();
// Sum of all character codes
{
final int step4 = 1;
final int limit4 = _s;
_i = (int) (1) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_thesum = (int) (_thesum+anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(_mid(_workstring,_i,(int) (1)))));
 }
};
return _thesum;
}
/**
 * On success it wraps the socket streams in AStreams, whose NewData events feed _astreams_newdata,
 * and sends the request. On failure it only shows a message. Both paths hide the progress dialog
 * from _btnstart_click.
 */
public static String  _client_connected(boolean _connected) throws Exception{
byte[] _b = null;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (_connected) { 
mostCurrent._astreams.Initialize(processBA,_cltsock.getInputStream(),_cltsock.getOutputStream(),"AStreams");
// Request the data of the selected site
_b = ("&&"+mostCurrent._sitecode[_sitenum]+"@@"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))).getBytes("UTF8");
mostCurrent._astreams.Write(_b);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox("Cannot connect to Site - Try later","",mostCurrent.activityBA);
 };
return "";
}
/**
 * Reads fields 6 and 13 and returns -9999 if either is "----". Example with 68 and 50: tc is 20
 * and m is 0.5, dp is about 9.28, and (83.56 + 160) / 5 = 48.7, returned as 48.
 */
public static int  _dewpoint() throws Exception{
int _temperature = 0;
int _humidity = 0;
double _tc = 0;
double _m = 0;
double _dp = 0;
if ((mostCurrent._rdata[(int) (6)]).equals("----") || (mostCurrent._rdata[(int) (13)]).equals("----")) { 
return (int) (-9999);
 }else {
_temperature = _temperature(mostCurrent._rdata[(int) (6)]);
_humidity = _humidity(mostCurrent._rdata[(int) (13)]);
_tc = 0;
_m = 0;
_dp = 0;
// Computed in Celsius, returned in Fahrenheit
_tc = (5*_temperature-160)/(double)9;
_m = 0.01*(100-_humidity);
_dp = _tc-(14.55+0.114*_tc)*_m-anywheresoftware.b4a.keywords.Common.Power((2.5+0.007*_tc)*_m,3)-anywheresoftware.b4a.keywords.Common.Power(_m,14)*(15.9+0.117*_tc);
return (int) (((9*_dp)+160)/(double)5);
 }
}
/**
 * For each panel it builds the text of every mode from _rdata and caches it. A label is written
 * only when that panel's mode counter matches, so the caches serve later clicks on the category
 * labels. A helper result of -9999 becomes "--".
 */
public static String  _displaydata() throws Exception{
int _tempo = 0;
int _templ = 0;
int _temph = 0;
int _wc = 0;
int _hi = 0;
int _lth = 0;
int _ltl = 0;
int _h = 0;
int _dpo = 0;
int _recordlowhum = 0;
int _ws = 0;
int _wg = 0;
int _wh = 0;
int _lwh = 0;
double _r = 0;
double _ri = 0;
double _ry = 0;
double _r2 = 0;
double _rt = 0;
double _ryt = 0;
double _rlt = 0;
double _p = 0;
double _pc = 0;
double _recordlowbaro = 0;
double _pa = 0;
mostCurrent._lbltitle.setText(mostCurrent._ptitle);
// Field 6 feeds the main value; fields 69 and 25 feed the two lines shown under it in mode 1.
_tempo = _temperature(mostCurrent._rdata[(int) (6)]);
if (_tempo==-9999) { 
mostCurrent._st = "--";}
else {
mostCurrent._st = BA.NumberToString(_tempo)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)));};
_temph = _temperature(mostCurrent._rdata[(int) (69)]);
if (_temph==-9999) { 
mostCurrent._sth = "--";}
else {
mostCurrent._sth = BA.NumberToString(_temph)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)));};
_templ = _temperature(mostCurrent._rdata[(int) (25)]);
if (_templ==-9999) { 
mostCurrent._stl = "--";}
else {
mostCurrent._stl = BA.NumberToString(_templ)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)));};
if (_lt==1) { 
mostCurrent._lblt.setText(mostCurrent._st);
mostCurrent._lblth.setText(mostCurrent._sth);
mostCurrent._lbltl.setText(mostCurrent._stl);
 };
// Wind chill uses field 1 as the wind speed and field 6 as the temperature.
_wc = _windchill(mostCurrent._rdata[(int) (1)]);
if (_wc==-9999) { 
mostCurrent._swc = "--";}
else {
mostCurrent._swc = BA.NumberToString(_wc)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)));};
if (_lt==2) { 
mostCurrent._lblt.setText(mostCurrent._swc);
mostCurrent._lblth.setText(" ");
mostCurrent._lbltl.setText(" ");
 };
_hi = _heatindex();
if (_hi==-9999) { 
mostCurrent._shi = "--";}
else {
mostCurrent._shi = BA.NumberToString(_hi)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)));};
if (_lt==3) { 
mostCurrent._lblt.setText(mostCurrent._shi);
mostCurrent._lblth.setText(" ");
mostCurrent._lbltl.setText(" ");
 };
_lth = _temperature(mostCurrent._rdata[(int) (76)]);
if (_lth==-9999) { 
mostCurrent._sltht = "--";}
else {
mostCurrent._sltht = BA.NumberToString(_lth)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)));};
_ltl = _temperature(mostCurrent._rdata[(int) (30)]);
if (_ltl==-9999) { 
mostCurrent._sltlt = "--";}
else {
mostCurrent._sltlt = BA.NumberToString(_ltl)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)));};
if (_lt==4) { 
mostCurrent._lblt.setText(" ");
mostCurrent._lblth.setText(mostCurrent._sltht);
mostCurrent._lbltl.setText(mostCurrent._sltlt);
 };
_h = _humidity(mostCurrent._rdata[(int) (13)]);
if (_h==-9999) { 
mostCurrent._sh = "--";}
else {
mostCurrent._sh = BA.NumberToString(_h)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65130)));};
if (_lh==1) { 
mostCurrent._lblh.setText(mostCurrent._sh);
 };
_dpo = _dewpoint();
if (_dpo==-9999) { 
mostCurrent._sdp = "--";}
else {
mostCurrent._sdp = BA.NumberToString(_dpo)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176)));};
if (_lh==2) { 
mostCurrent._lblh.setText(mostCurrent._sdp);
 };
_recordlowhum = _humidity(mostCurrent._rdata[(int) (53)]);
if (_recordlowhum==-9999) { 
mostCurrent._sltlh = "--";}
else {
mostCurrent._sltlh = BA.NumberToString(_recordlowhum)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (65130)));};
if (_lh==3) { 
mostCurrent._lblh.setText(mostCurrent._sltlh);
 };
_ws = _windspeed(mostCurrent._rdata[(int) (1)]);
if (_ws==-9999) { 
mostCurrent._sws = "--";}
else {
mostCurrent._sws = BA.NumberToString(_ws);};
// _winddirection already returns "--" for a missing value, so its text is used as is.
mostCurrent._swd = _winddirection(mostCurrent._rdata[(int) (2)]);
// Only mode 1 starts Timer2 with _wcount 0. The other wind modes stop it, so the quick updates
// never overwrite gust or record values.
if (_lw==1) { 
mostCurrent._lblws.setText(mostCurrent._sws);
mostCurrent._lblwd.setText(mostCurrent._swd);
_timer2.setEnabled(true);
_wcount = (int) (0);
 };
_wg = _windspeed(mostCurrent._rdata[(int) (3)]);
if (_wg==-9999) { 
mostCurrent._swg = "--";}
else {
mostCurrent._swg = BA.NumberToString(_wg);};
mostCurrent._sgd = _winddirection(mostCurrent._rdata[(int) (4)]);
if (_lw==2) { 
mostCurrent._lblws.setText(mostCurrent._swg);
mostCurrent._lblwd.setText(mostCurrent._sgd);
_timer2.setEnabled(false);
_wcount = (int) (0);
 };
_wh = _windspeed(mostCurrent._rdata[(int) (62)]);
if (_wh==-9999) { 
mostCurrent._shw = "--";}
else {
mostCurrent._shw = BA.NumberToString(_wh);};
// In modes 3 and 4 the direction label shows this unit text instead of a direction.
mostCurrent._shd = "MPH";
if (_lw==3) { 
mostCurrent._lblws.setText(mostCurrent._shw);
mostCurrent._lblwd.setText(mostCurrent._shd);
_timer2.setEnabled(false);
_wcount = (int) (0);
 };
_lwh = _windspeed(mostCurrent._rdata[(int) (67)]);
if (_lwh==-9999) { 
mostCurrent._slthw = "--";}
else {
mostCurrent._slthw = BA.NumberToString(_lwh);};
mostCurrent._shd = "MPH";
if (_lw==4) { 
mostCurrent._lblws.setText(mostCurrent._slthw);
mostCurrent._lblwd.setText(mostCurrent._shd);
_timer2.setEnabled(false);
_wcount = (int) (0);
 };
_r = _rainfall(mostCurrent._rdata[(int) (7)]);
if (_r==-9999) { 
mostCurrent._sr = "--";}
else {
// NumberFormat2 with at least 1 integer digit, exactly 2 decimals and no grouping: 2.5 becomes
// "2.50" and 0.3 becomes "0.30".
mostCurrent._sr = anywheresoftware.b4a.keywords.Common.NumberFormat2(_r,(int) (1),(int) (2),(int) (2),false)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8243)));};
if (_lr==1) { 
mostCurrent._lblrain.setText(mostCurrent._sr);
 };
_ri = _rainfall(mostCurrent._rdata[(int) (125)]);
if (_ri==-9999) { 
mostCurrent._srr = "--";}
else {
mostCurrent._srr = anywheresoftware.b4a.keywords.Common.NumberFormat2(_ri,(int) (1),(int) (2),(int) (2),false)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8243)));};
if (_lr==2) { 
mostCurrent._lblrain.setText(mostCurrent._srr);
 };
_ry = _rainfall(mostCurrent._rdata[(int) (106)]);
if (_ry==-9999) { 
mostCurrent._sry = "--";}
else {
mostCurrent._sry = anywheresoftware.b4a.keywords.Common.NumberFormat2(_ry,(int) (1),(int) (2),(int) (2),false)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8243)));};
if (_lr==3) { 
mostCurrent._lblrain.setText(mostCurrent._sry);
 };
// 48 hour total: yesterday plus today
_r2 = _rainfall(mostCurrent._rdata[(int) (106)]);
_rt = _rainfall(mostCurrent._rdata[(int) (7)]);
// Fields 106 and 7 are summed only when both are present, for example 1.20 + 0.35 = 1.55.
if (_r2!=-9999 && _rt!=-9999) { 
_ryt = _r2+_rt;
mostCurrent._sryt = anywheresoftware.b4a.keywords.Common.NumberFormat2(_ryt,(int) (1),(int) (2),(int) (2),false)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8243)));
 }else {
mostCurrent._sryt = "--";
 };
if (_lr==4) { 
mostCurrent._lblrain.setText(mostCurrent._sryt);
 };
_rlt = _rainfall(mostCurrent._rdata[(int) (108)]);
if (_rlt==-9999) { 
mostCurrent._srlt = "--";}
else {
mostCurrent._srlt = anywheresoftware.b4a.keywords.Common.NumberFormat2(_rlt,(int) (1),(int) (2),(int) (2),false)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8243)));};
if (_lr==5) { 
mostCurrent._lblrain.setText(mostCurrent._srlt);
 };
_p = _barometer(mostCurrent._rdata[(int) (8)]);
if (_p==-9999) { 
mostCurrent._sp = "--";}
else {
// This one uses NumberFormat with up to 2 decimals, so 30.0 shows as "30" and 29.9 as "29.9".
mostCurrent._sp = anywheresoftware.b4a.keywords.Common.NumberFormat(_p,(int) (0),(int) (2))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8243)));};
if (_lb==1) { 
mostCurrent._lblbaro.setText(mostCurrent._sp);
 };
_pc = _barometer(mostCurrent._rdata[(int) (9)]);
if (_pc==-9999) { 
mostCurrent._spc = "--";}
else {
mostCurrent._spc = anywheresoftware.b4a.keywords.Common.NumberFormat2(_pc,(int) (1),(int) (2),(int) (2),false)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8243)));};
if (_lb==2) { 
mostCurrent._lblbaro.setText(mostCurrent._spc);
 };
_recordlowbaro = _barometer(mostCurrent._rdata[(int) (39)]);
if (_recordlowbaro==-9999) { 
mostCurrent._sltbl = "--";}
else {
mostCurrent._sltbl = anywheresoftware.b4a.keywords.Common.NumberFormat2(_recordlowbaro,(int) (1),(int) (2),(int) (2),false)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (8243)));};
if (_lb==3) { 
mostCurrent._lblbaro.setText(mostCurrent._sltbl);
 };
// Trend arrow from the pressure change
_pa = _barometer(mostCurrent._rdata[(int) (9)]);
// The checks run in order: a missing value (-9999) first sets the down arrow and is then replaced
// by "-". Mode 3 blanks the arrow last.
if (_pa>0) { 
mostCurrent._lblarrow.setText(anywheresoftware.b4a.keywords.Common.Chr((int) (8593)));};
if (_pa<0) { 
mostCurrent._lblarrow.setText(anywheresoftware.b4a.keywords.Common.Chr((int) (8595)));};
if (_pa==0) { 
mostCurrent._lblarrow.setText(anywheresoftware.b4a.keywords.Common.Chr((int) (8597)));};
if (_pa==-9999) { 
mostCurrent._lblarrow.setText("-");};
if (_lb==3) { 
mostCurrent._lblarrow.setText(" ");};
return "";
}
/**
 * Shows a progress dialog and downloads the site file into the internal folder as site.txt;
 * _asynchdownloader_finished reads it and hides the dialog. It also asks the image downloader,
 * through a delayed sub call, to load logo.png into the image view. With _pnum at 1, the first
 * Timer1 tick shows ad 2.
 */
public static String  _getserverdata() throws Exception{
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,"Connecting...");
mostCurrent._asynchdownloader.Initialize(processBA,"Asynchdownloader");
mostCurrent._asynchdownloader.setFileName("site.txt");
mostCurrent._asynchdownloader.setDirectory(anywheresoftware.b4a.keywords.Common.File.getDirInternal());
mostCurrent._asynchdownloader.Download(mostCurrent._pfname);
_pnum = (int) (1);
mostCurrent._links.Put(mostCurrent._imageview1.getObject(),(Object)(mostCurrent._purl+"logo.png"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",mostCurrent._links);
return "";
}
/**
 * Resets this instance's fields and allocates fresh wrappers and arrays: 300 site rows, 7 ad URL
 * slots and 200 record fields, with the string arrays filled with empty strings. It runs on every
 * creation, before activity_create, so the readings and the site list start empty each time.
 */
public static String  _globals() throws Exception{
mostCurrent._pfname = "";
mostCurrent._ptitle = "";
mostCurrent._purl = "";
mostCurrent._psettings = "";
_adsec = 0;
mostCurrent._asynchdownloader = new RSAsyncDownloader();
mostCurrent._spinner1 = new anywheresoftware.b4a.objects.SpinnerWrapper();
mostCurrent._sitename = new String[(int) (300)];
java.util.Arrays.fill(mostCurrent._sitename,"");
mostCurrent._sitecode = new String[(int) (300)];
java.util.Arrays.fill(mostCurrent._sitecode,"");
mostCurrent._ipaddress = new String[(int) (300)];
java.util.Arrays.fill(mostCurrent._ipaddress,"");
_ipport = new int[(int) (300)];
_sitenum = 0;
mostCurrent._adurl = new String[(int) (7)];
java.util.Arrays.fill(mostCurrent._adurl,"");
mostCurrent._links = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._imageview1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnum = 0;
mostCurrent._btnstart = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnconnect = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblt = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblh = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrain = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblws = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblwd = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbaro = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblarrow = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblhc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblwsc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblrainc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbaroc = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblth = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltl = new anywheresoftware.b4a.objects.LabelWrapper();
_lh = 0;
_lt = 0;
_lw = 0;
_lr = 0;
_lb = 0;
_ll = 0;
mostCurrent._st = "";
mostCurrent._sth = "";
mostCurrent._stl = "";
mostCurrent._sh = "";
mostCurrent._sr = "";
mostCurrent._sp = "";
mostCurrent._sws = "";
mostCurrent._swd = "";
mostCurrent._swc = "";
mostCurrent._shi = "";
mostCurrent._sdp = "";
mostCurrent._shw = "";
mostCurrent._shd = "";
mostCurrent._swg = "";
mostCurrent._sgd = "";
mostCurrent._srr = "";
mostCurrent._sry = "";
mostCurrent._sryt = "";
mostCurrent._srlt = "";
mostCurrent._spc = "";
mostCurrent._sltht = "";
mostCurrent._sltlt = "";
mostCurrent._slthw = "";
mostCurrent._sltbl = "";
mostCurrent._sltlh = "";
mostCurrent._astreams = new anywheresoftware.b4a.randomaccessfile.AsyncStreams();
mostCurrent._ip = "";
_port = 0;
mostCurrent._rdata = new String[(int) (200)];
java.util.Arrays.fill(mostCurrent._rdata,"");
_wcount = 0;
return "";
}
/**
 * Reads fields 6 and 13 and returns -9999 if either is missing. From 78 up, the polynomial c minus
 * humidity cubed times d is evaluated and truncated toward zero.
 */
public static int  _heatindex() throws Exception{
int _temperature = 0;
int _humidity = 0;
double _c = 0;
double _d = 0;
int _hi = 0;
if ((mostCurrent._rdata[(int) (6)]).equals("----") || (mostCurrent._rdata[(int) (13)]).equals("----")) { 
return (int) (-9999);
 }else {
_temperature = _temperature(mostCurrent._rdata[(int) (6)]);
_humidity = _humidity(mostCurrent._rdata[(int) (13)]);
_c = 0;
_hi = 0;
// Below 78 degrees the heat index is the temperature itself
if (_temperature<78) { 
_hi = _temperature;}
else {
_c = 16.923+1.85212*Common.Power(10,-1)*_temperature+5.37941*_humidity
-1.00254*Common.Power(10,-1)*_temperature*_humidity
+9.41695*Common.Power(10,-3)*Common.Power(_temperature,2)
+7.28898*Common.Power(10,-3)*Common.Power(_humidity,2)
+3.45372*Common.Power(10,-4)*Common.Power(_temperature,2)*_humidity
-8.14971*Common.Power(10,-4)*_temperature*Common.Power(_humidity,2)
+1.02102*Common.Power(10,-5)*Common.Power(_temperature,2)*Common.Power(_humidity,2)
-3.8646*Common.Power(10,-5)*Common.Power(_temperature,3)
+2.91583*Common.Power(10,-5)*Common.Power(_humidity,3)
+1.42721*Common.Power(10,-6)*Common.Power(_temperature,3)*_humidity
+1.97483*Common.Power(10,-7)*_temperature*Common.Power(_humidity,3)
-2.18429*Common.Power(10,-8)*Common.Power(_temperature,3)*Common.Power(_humidity,2)
+8.43296*Common.Power(10,-10)*Common.Power(_temperature,2)*Common.Power(_humidity,3);
_d = 4.81975*Common.Power(10,-11)*Common.Power(_temperature,3);
_hi = (int) (_c-Common.Power(_humidity,3)*_d);
 };
return _hi;
 }
}
/**
 * Unsigned hex scaled by 0.1 and truncated: "0258" is 600, giving 60. "----" gives -9999.
 */
public static int  _humidity(String _hexnum) throws Exception{
int _n = 0;
_n = 0;
if ((_hexnum).equals("----")) { 
_n = (int) (-9999);}
else {
_n = (int) (anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexnum,(int) (16))*.1);};
return _n;
}
/**
 * Opens the URL of the ad now showing, _adurl[_pnum], in a browser unless that slot holds the text
 * "URL". If the browser cannot be started, it only shows a toast.
 */
public static String  _imageview1_click() throws Exception{
Phone.PhoneIntents _pi = null;
_pi = new Phone.PhoneIntents();
if ((mostCurrent._adurl[_pnum]).equals("URL") == false) { 
try { anywheresoftware.b4a.keywords.Common.StartActivity(mostCurrent.activityBA,(Object)(_pi.OpenBrowser(mostCurrent._adurl[_pnum])));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Cannot load URL",false);
 };
 };
return "";
}
/**
 * Cycles the pressure panel 1, 2, 3, 1 and shows the cached text at once. Mode 3 also blanks the
 * trend arrow, matching _displaydata.
 */
public static String  _lblbaroc_click() throws Exception{
_lb = (int) (_lb+1);
if (_lb>3) { 
_lb = (int) (1);};
if (_lb==1) { 
mostCurrent._lblbaroc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lblbaroc.setText("PRESSURE");
mostCurrent._lblbaro.setText(mostCurrent._sp);
 };
if (_lb==2) { 
mostCurrent._lblbaroc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lblbaroc.setText("BP CHANGE");
mostCurrent._lblbaro.setText(mostCurrent._spc);
 };
if (_lb==3) { 
mostCurrent._lblbaroc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblbaroc.setText("RECORD LOW");
mostCurrent._lblbaro.setText(mostCurrent._sltbl);
mostCurrent._lblarrow.setText(" ");
 };
return "";
}
/**
 * Cycles the humidity panel 1, 2, 3, 1 through humidity, dew point and record low, using the
 * strings cached by _displaydata.
 */
public static String  _lblhc_click() throws Exception{
_lh = (int) (_lh+1);
if (_lh>3) { 
_lh = (int) (1);};
if (_lh==1) { 
mostCurrent._lblhc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lblhc.setText("HUMIDITY");
mostCurrent._lblh.setText(mostCurrent._sh);
 };
if (_lh==2) { 
mostCurrent._lblhc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lblhc.setText("DEW POINT");
mostCurrent._lblh.setText(mostCurrent._sdp);
 };
if (_lh==3) { 
mostCurrent._lblhc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblhc.setText("RECORD LOW");
mostCurrent._lblh.setText(mostCurrent._sltlh);
 };
return "";
}
/**
 * Cycles the rain panel through five modes and wraps from 5 back to 1. Each mode has its own
 * caption colour and cached string.
 */
public static String  _lblrainc_click() throws Exception{
_lr = (int) (_lr+1);
if (_lr>5) { 
_lr = (int) (1);};
if (_lr==1) { 
mostCurrent._lblrainc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lblrainc.setText("RAIN");
mostCurrent._lblrain.setText(mostCurrent._sr);
 };
if (_lr==2) { 
mostCurrent._lblrainc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lblrainc.setText("RAIN RATE");
mostCurrent._lblrain.setText(mostCurrent._srr);
 };
if (_lr==3) { 
mostCurrent._lblrainc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lblrainc.setText("YESTERDAY");
mostCurrent._lblrain.setText(mostCurrent._sry);
 };
if (_lr==4) { 
mostCurrent._lblrainc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
mostCurrent._lblrainc.setText("48 HOUR");
mostCurrent._lblrain.setText(mostCurrent._sryt);
 };
if (_lr==5) { 
mostCurrent._lblrainc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblrainc.setText("ANNUAL");
mostCurrent._lblrain.setText(mostCurrent._srlt);
 };
return "";
}
/**
 * Cycles the temperature panel 1 to 4. Modes 2 and 3 blank the two lines under the main value, and
 * mode 4 blanks the main value and shows the record high and low instead.
 */
public static String  _lbltc_click() throws Exception{
_lt = (int) (_lt+1);
if (_lt>4) { 
_lt = (int) (1);};
if (_lt==1) { 
mostCurrent._lbltc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lbltc.setText("TEMPERATURE");
mostCurrent._lblt.setText(mostCurrent._st);
mostCurrent._lblth.setText(mostCurrent._sth);
mostCurrent._lbltl.setText(mostCurrent._stl);
 };
if (_lt==2) { 
mostCurrent._lbltc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbltc.setText("WIND CHILL");
mostCurrent._lblt.setText(mostCurrent._swc);
mostCurrent._lblth.setText(" ");
mostCurrent._lbltl.setText(" ");
 };
if (_lt==3) { 
mostCurrent._lbltc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lbltc.setText("HEAT INDEX");
mostCurrent._lblt.setText(mostCurrent._shi);
mostCurrent._lblth.setText(" ");
mostCurrent._lbltl.setText(" ");
 };
if (_lt==4) { 
mostCurrent._lbltc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltc.setText("RECORD H/L");
mostCurrent._lblt.setText(" ");
mostCurrent._lblth.setText(mostCurrent._sltht);
mostCurrent._lbltl.setText(mostCurrent._sltlt);
 };
return "";
}
/**
 * Shows either the title or the version text; _version 19 becomes "Ver 1.9" (19 / 10 with one
 * decimal). It then puts every panel back to mode 1 with its default caption and cyan colour, and
 * blanks all values with a space.
 */
public static String  _lbltitle_click() throws Exception{
_ll = (int) (_ll+1);
if (_ll>2) { 
_ll = (int) (1);};
if (_ll==1) { 
mostCurrent._lbltitle.setText(mostCurrent._ptitle);
 }else {
mostCurrent._lbltitle.setText("Ver "+anywheresoftware.b4a.keywords.Common.NumberFormat(_version/(double)10,(int) (0),(int) (1)));
 };
_lh = (int) (1);
_lt = (int) (1);
_lw = (int) (1);
_lr = (int) (1);
_lb = (int) (1);
_ll = (int) (1);
mostCurrent._lblhc.setText("HUMIDITY");
mostCurrent._lbltc.setText("TEMPERATURE");
mostCurrent._lblwsc.setText("WIND");
mostCurrent._lblrainc.setText("RAIN");
mostCurrent._lblbaroc.setText("PRESSURE");
mostCurrent._lblbaroc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lblrainc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lblwsc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lbltc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lblhc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
_blankdata(" ");
return "";
}
/**
 * Cycles the wind panel 1 to 4. In modes 3 and 4 the direction label shows "MPH". This click does
 * not start or stop Timer2.
 */
public static String  _lblwsc_click() throws Exception{
_lw = (int) (_lw+1);
if (_lw>4) { 
_lw = (int) (1);};
if (_lw==1) { 
mostCurrent._lblwsc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Cyan);
mostCurrent._lblwsc.setText("WIND");
mostCurrent._lblws.setText(mostCurrent._sws);
mostCurrent._lblwd.setText(mostCurrent._swd);
 };
if (_lw==2) { 
mostCurrent._lblwsc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lblwsc.setText("WIND GUST");
mostCurrent._lblws.setText(mostCurrent._swg);
mostCurrent._lblwd.setText(mostCurrent._sgd);
 };
if (_lw==3) { 
mostCurrent._lblwsc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._lblwsc.setText("HIGH WIND");
mostCurrent._lblws.setText(mostCurrent._shw);
mostCurrent._lblwd.setText("MPH");
 };
if (_lw==4) { 
mostCurrent._lblwsc.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblwsc.setText("RECORD HIGH");
mostCurrent._lblws.setText(mostCurrent._slthw);
mostCurrent._lblwd.setText("MPH");
 };
return "";
}
/**
 * _mid("ABCDEF", 2, 3) gives "BCD". A start below 1 or a range past the end throws
 * StringIndexOutOfBoundsException.
 */
public static String  _mid(String _thestring,int _start,int _numchars) throws Exception{
// 1-based substring
return _thestring.substring((int) (_start-1),(int) (_start-1+_numchars));
}
/**
 * Cuts _b into 4-character fields while the start position is at most length - 1. With the
 * 501-character input from _processpacket, the starts are 1, 5, ..., 497, so 125 fields fill
 * _rdata[1..125]. The trailing carriage return never forms a field of its own.
 */
public static String  _parsecompleterecord(String _b) throws Exception{
int _i = 0;
int _i1 = 0;
_i1 = (int) (1);
// Each field is 4 hex characters, stored from rdata(1) on
{
final int step8 = 4;
final int limit8 = (int) (_b.length()-1);
_i = (int) (1) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
mostCurrent._rdata[_i1] = _mid(_b,_i,(int) (4));
_i1 = (int) (_i1+1);
 }
};
return "";
}
/**
 * Creates the timers and socket once per process, so they outlive activity recreation. It zeroes
 * the version and ad count before activity_create sets them.
 */
public static String  _process_globals() throws Exception{
_timer1 = new anywheresoftware.b4a.objects.Timer();
_timer2 = new anywheresoftware.b4a.objects.Timer();
_cltsock = new anywheresoftware.b4a.objects.SocketWrapper();
_version = 0;
_numads = 0;
return "";
}
/**
 * Characters 21 to 25 (0-based) hold the sender's checksum as a number. It must equal _checksum of
 * the 501 characters at indices 27 to 527. Only then are the 500 characters from index 27
 * unscrambled, split into fields and shown. Anything past index 527 is ignored.
 */
public static String  _processpacket(String _b) throws Exception{
double _n = 0;
_n = 0;
// Ignore incomplete packets
if (_b.length()<528) { 
return "";};
// A non-numeric checksum is recorded as the last exception, and the packet is dropped without a
// message.
try { _n = (double)(Double.parseDouble(_b.substring((int) (21),(int) (26))));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
return "";
 };
if (_n==_checksum(_b.substring((int) (27),(int) (528)))) { 
// The 500 unscrambled characters plus the appended carriage return give exactly 125 fields.
_parsecompleterecord(_unscramble(_mid(_b,(int) (28),(int) (500)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13))));
_displaydata();
 };
return "";
}
/**
 * Unsigned hex times 0.01: "00FA" is 250, giving 2.50. Unlike the temperature and pressure
 * helpers, values above 32767 stay positive.
 */
public static double  _rainfall(String _hexnum) throws Exception{
double _r = 0;
int _i = 0;
if ((_hexnum).equals("----")) { 
_r = -9999;
 }else {
_r = 0;
_i = 0;
_i = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexnum,(int) (16));
_r = _i*.01;
};
return _r;
}
/**
 * Stores and saves the chosen site, stops the quick wind updates, closes the socket and blanks the
 * readings with "--". Nothing is fetched until Start is pressed.
 */
public static String  _spinner1_itemclick(int _position,Object _value) throws Exception{
_timer2.setEnabled(false);
_wcount = (int) (2);
_sitenum = _position;
mostCurrent._settingsmanager._setsetting(mostCurrent.activityBA,"sitenum",BA.NumberToString(_position),mostCurrent._psettings);
mostCurrent._settingsmanager._savesettings(mostCurrent.activityBA,mostCurrent._psettings);
_cltsock.Close();
_blankdata("--");
return "";
}
/**
 * Signed 16-bit hex scaled by 0.1 and truncated toward zero. "02D5" is 725, giving 72; "FFCE" is
 * 65486, which becomes -50, giving -5.
 */
public static int  _temperature(String _hexnum) throws Exception{
int _t = 0;
int _i = 0;
if ((_hexnum).equals("----")) { 
_t = (int) (-9999);
 }else {
_t = 0;
_i = 0;
_i = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexnum,(int) (16));
// Values are signed 16-bit
if (_i>32767) { 
_i = (int) (_i-65536);};
_t = (int) (_i*.1);
};
return _t;
}
/**
 * With 4 ads the sequence is 2, 3, 4, 1. The URL ad<n>.png under _purl replaces the view's entry
 * in _links, and the image downloader is then called delayed, from the message queue.
 */
public static String  _timer1_tick() throws Exception{
// Rotate to the next ad image
_pnum = (int) (_pnum+1);
if (_pnum>_numads) { 
_pnum = (int) (1);};
mostCurrent._links.Put(mostCurrent._imageview1.getObject(),(Object)(mostCurrent._purl+"ad"+BA.NumberToString(_pnum)+".png"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(mostCurrent.activityBA,(Object)(mostCurrent._imagedownloader.getObject()),"Download",mostCurrent._links);
return "";
}
/**
 * Trace after a packet that started the timer: _wcount 0 shows fields 34/35 and becomes 1; 1 shows
 * fields 71/72 and becomes 2; 2 resets to 0, stops the timer and ends at 1. In temperature mode 2,
 * the wind chill is redrawn from the same speed field.
 */
public static String  _timer2_tick() throws Exception{
int _j = 0;
if (_wcount==0) { 
_j = _windspeed(mostCurrent._rdata[(int) (34)]);
if (_j==-9999) { 
mostCurrent._lblws.setText("--");}
else {
mostCurrent._lblws.setText(_j);};
mostCurrent._lblwd.setText(_winddirection(mostCurrent._rdata[(int) (35)]));
if (_lt==2) { 
_j = _windchill(mostCurrent._rdata[(int) (34)]);
if (_j==-9999) { 
mostCurrent._lblt.setText("--");}
else {
mostCurrent._lblt.setText(BA.NumberToString(_j)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176))));};
 };
 };
if (_wcount==1) { 
_j = _windspeed(mostCurrent._rdata[(int) (71)]);
if (_j==-9999) { 
mostCurrent._lblws.setText("--");}
else {
mostCurrent._lblws.setText(_j);};
mostCurrent._lblwd.setText(_winddirection(mostCurrent._rdata[(int) (72)]));
if (_lt==2) { 
_j = _windchill(mostCurrent._rdata[(int) (71)]);
if (_j==-9999) { 
mostCurrent._lblt.setText("--");}
else {
mostCurrent._lblt.setText(BA.NumberToString(_j)+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (176))));};
 };
 };
if (_wcount>1) { 
_wcount = (int) (0);
_timer2.setEnabled(false);
 };
_wcount = (int) (_wcount+1);
return "";
}
/**
 * For each j from 1 to n = length / 4 (truncated), it takes characters j, j + n, j + 2n and j +
 * 3n. Example: "ABCDEFGH" gives n = 2, then "ACEG" and "BDFH", so "ACEGBDFH". A length that is not
 * a multiple of 4 loses its last characters; 500 keeps all of them.
 */
public static String  _unscramble(String _thestring) throws Exception{
int _length = 0;
String _unscrambled = "";
int _j = 0;
int _i = 0;
int _k = 0;
_length = 0;
_unscrambled = "";
_j = 0;
_i = 0;
// Interleaves the four quarters of the string, one character from each in turn
_length = (int) (_thestring.length()/(double)4);
{
final int step4 = 1;
final int limit4 = _length;
_j = (int) (1) ;
for (;_j <= limit4 ;_j = _j + step4 ) {
_i = _j;
{
final int step5 = 1;
final int limit5 = 4;
_k = (int) (1) ;
for (;_k <= limit5 ;_k = _k + step5 ) {
_unscrambled = _unscrambled+_mid(_thestring,_i,(int) (1));
_i = (int) (_i+_length);
 }
};
 }
};
return _unscrambled;
}
/**
 * Uses field 6 as the temperature and _windspd as the speed field. Example with t 30 and speed 20:
 * 20^0.16 is about 1.615, so 35.74 + 18.65 - 57.74 + 20.71 = 17.36, returned as 17. Zero wind
 * returns t.
 */
public static int  _windchill(String _windspd) throws Exception{
int _c = 0;
int _t = 0;
int _ws = 0;
if ((mostCurrent._rdata[(int) (6)]).equals("----") || (_windspd).equals("----")) { 
return (int) (-9999);
 }else {
_c = 0;
_t = _temperature(mostCurrent._rdata[(int) (6)]);
_ws = _windspeed(_windspd);
_c = (int) (35.74+0.6215*_t-35.75*anywheresoftware.b4a.keywords.Common.Power(_ws,0.16)+0.4275*_t*anywheresoftware.b4a.keywords.Common.Power(_ws,0.16));
if (_ws==0) { 
_c = _t;};
// Wind chill never exceeds the temperature
if (_c>_t) { 
_c = _t;};
return _c;
 }
}
/**
 * Maps the parsed value onto 16 compass points in bands of 16, with N covering 0 to 8 and 249
 * upward. "005A" is 90, inside 89 to 104, so the result is "SE". Both "----" and "--" give "--".
 */
public static String  _winddirection(String _hexnum) throws Exception{
int _i = 0;
String _d = "";
_i = 0;
_d = "";
if ((_hexnum).equals("----") == false && (_hexnum).equals("--") == false) { 
_i = anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexnum,(int) (16));
if (_i<=8) { 
_d = "N";};
if (_i>=9 && _i<=24) { 
_d = "NNE";};
if (_i>=25 && _i<=40) { 
_d = "NE";};
if (_i>=41 && _i<=56) { 
_d = "ENE";};
if (_i>=57 && _i<=72) { 
_d = "E";};
if (_i>=73 && _i<=88) { 
_d = "ESE";};
if (_i>=89 && _i<=104) { 
_d = "SE";};
if (_i>=105 && _i<=120) { 
_d = "SSE";};
if (_i>=121 && _i<=136) { 
_d = "S";};
if (_i>=137 && _i<=152) { 
_d = "SSW";};
if (_i>=153 && _i<=168) { 
_d = "SW";};
if (_i>=169 && _i<=184) { 
_d = "WSW";};
if (_i>=185 && _i<=200) { 
_d = "W";};
if (_i>=201 && _i<=216) { 
_d = "WNW";};
if (_i>=217 && _i<=232) { 
_d = "NW";};
if (_i>=233 && _i<=248) { 
_d = "NNW";};
if (_i>=249) { 
_d = "N";};
 }else {
_d = "--";
 };
return _d;
}
/**
 * Unsigned hex scaled by 0.1, divided by 1.609 and truncated: "01F4" is 500, and 50.0 / 1.609 =
 * 31.07, giving 31. "----" gives -9999.
 */
public static int  _windspeed(String _hexnum) throws Exception{
int _n = 0;
_n = 0;
// Converted to miles per hour
if ((_hexnum).equals("----")) { 
_n = (int) (-9999);}
else {
_n = (int) (anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hexnum,(int) (16))*.1/(double)1.609);};
return _n;
}
}
