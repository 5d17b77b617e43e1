/*
 * Keeps key/value settings in a static map that is loaded from a file in the internal directory on
 * the first get or set. Keys are lowercased, so lookups ignore case. Changes stay in memory until
 * _savesettings writes the map back. _process_globals must run first, because every other method
 * reads _settings.
 */
package com.weather.active;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

public class settingsmanager {
    private static settingsmanager mostCurrent = new settingsmanager();
    public static Map _settings = null;
    public Common __c = null;
    public httputils2service _httputils2service = null;
    public main _main = null;
    public imagedownloader _imagedownloader = null;

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _getsetting(BA ba, String _key, String _filename) throws Exception {
        return _getsetting2(ba, _key, "", _filename);
    }

    public static String _getsetting2(BA ba, String key, String defaultValue, String _filename) throws Exception {
        // A new Map starts uninitialized. When the file is missing, the default is returned
        // without loading anything, so a later call can still read the file once it exists.
        if (!_settings.IsInitialized()) {
            if (!File.Exists(File.getDirInternal(), _filename)) {
                return defaultValue;
            }
            // Once the map is loaded, later calls reuse it whatever filename they pass.
            _settings = File.ReadMap(File.getDirInternal(), _filename);
        }
        return BA.ObjectToString(_settings.GetDefault(key.toLowerCase(), defaultValue));
    }

    public static String _process_globals() throws Exception {
        _settings = new Map();
        return "";
    }

    public static String _savesettings(BA ba, String _filename) throws Exception {
        // Nothing is written unless an earlier get or set has loaded or initialized the map.
        if (_settings.IsInitialized()) {
            File.WriteMap(File.getDirInternal(), _filename, _settings);
        }
        return "";
    }

    public static String _setsetting(BA ba, String _key, String _value, String _filename) throws Exception {
        if (!_settings.IsInitialized()) {
            // Loading the existing file before the put keeps the other stored keys when the map is
            // saved.
            if (File.Exists(File.getDirInternal(), _filename)) {
                _settings = File.ReadMap(File.getDirInternal(), _filename);
            } else {
                _settings.Initialize();
            }
        }
        _settings.Put(_key.toLowerCase(), _value);
        return "";
    }
}
