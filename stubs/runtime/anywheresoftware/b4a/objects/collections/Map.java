// Stand-in for B4A's runtime: a map that keeps the order in which keys were put.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Map {
    private LinkedHashMap<Object, Object> map;

    public void Initialize() {
        map = new LinkedHashMap<Object, Object>();
    }

    public boolean IsInitialized() {
        return map != null;
    }

    public Object Put(Object key, Object value) {
        return map.put(key, value);
    }

    public Object GetDefault(Object key, Object defaultValue) {
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    public Object Remove(Object key) {
        return map.remove(key);
    }

    public void Clear() {
        map.clear();
    }

    public int getSize() {
        return map.size();
    }

    public Object GetKeyAt(int index) {
        return new ArrayList<Object>(map.keySet()).get(index);
    }

    public Object GetValueAt(int index) {
        return new ArrayList<Object>(map.values()).get(index);
    }
}
