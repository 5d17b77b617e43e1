/*
 * Fetches images for ImageViews one at a time into a single file, image.tmp in internal storage,
 * and decodes each onto its view. _download merges requests into _tasks, keyed by view, and calls
 * _nexttask only when no fetch is running. _nexttask takes the entry at index 0 and starts the
 * download. _downloader_finished sets the bitmap and calls _nexttask again, so the queue drains by
 * chaining. _process_globals must run first, since it creates the map, the downloader and the BA
 * through which the finished event arrives.
 */
package com.weather.active;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

import com.rootsoft.rsasyncdownloader.RSAsyncDownloader;

/**
 * The image service. Download takes a Map of ImageView to URL and fetches the images one at a time,
 * setting each on its view. A view keeps only the newest URL asked for it. ActivityIsPaused drops
 * what is pending, including the image being fetched.
 */
public class imagedownloader {
public static BA processBA;
public static Map _tasks = null;
public static Object _current = null;
/**
 * True from the start of a fetch until its finished event, so a second _download call cannot start
 * a parallel fetch that would overwrite image.tmp.
 */
public static boolean _busy = false;
public static RSAsyncDownloader _downloader = null;

public static Class<?> getObject() {
	return imagedownloader.class;
}
public static String  _process_globals() throws Exception{
processBA = new BA(BA.applicationContext, null, null, "com.weather.active", "com.weather.active.imagedownloader");
processBA.loadHtSubs(imagedownloader.class);
_tasks = new Map();
_tasks.Initialize();
_current = null;
_busy = false;
_downloader = new RSAsyncDownloader();
return "";
}
public static String  _download(Map _imageviewsmap) throws Exception{
int _i = 0;
for (_i = 0; _i < _imageviewsmap.getSize(); _i = _i + 1) {
_tasks.Put(_imageviewsmap.GetKeyAt(_i), _imageviewsmap.GetValueAt(_i));
}
if (_busy == false) {
_nexttask();
}
return "";
}
public static String  _nexttask() throws Exception{
if (_tasks.getSize() == 0) {
return "";
}
_busy = true;
_current = _tasks.GetKeyAt(0);
String _url = BA.ObjectToString(_tasks.Remove(_current));
_downloader.Initialize(processBA, "Downloader");
_downloader.setDirectory(Common.File.getDirInternal());
_downloader.setFileName("image.tmp");
_downloader.Download(_url);
return "";
}
/**
 * A null error means the file arrived. Nothing is set when ActivityIsPaused has dropped the view.
 */
public static String  _downloader_finished(String _error) throws Exception{
_busy = false;
if (_error == null && _current != null) {
((ImageView) _current).setImageBitmap(BitmapFactory.decodeFile(new java.io.File(Common.File.getDirInternal(), "image.tmp").getPath()));
}
_current = null;
_nexttask();
return "";
}
public static String  _activityispaused() throws Exception{
// _busy is left as it is: the fetch in flight still ends in _downloader_finished, which then finds
// _current null and an empty queue.
_tasks.Clear();
_current = null;
return "";
}
}
