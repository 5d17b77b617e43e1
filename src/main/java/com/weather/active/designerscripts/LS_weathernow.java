/*
 * Scales every view of a designer layout, then places each one horizontally by fractions of the
 * screen width: header views are centered, the buttons are right-aligned, and the icons and value
 * labels line up in columns. Every looked-up name must exist in the map. The spinner and the arrow
 * read positions set by earlier statements, so the order of the statements matters.
 */
package com.weather.active.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_weathernow {
    public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
        LayoutBuilder.setScaleRate(0.3d);
        LayoutBuilder.setScaleRate(0.95d);
        // The views are scaled before any placement, because the centering and right-alignment
        // below read the scaled widths.
        LayoutBuilder.scaleAll(views);
        views.get("lbltitle").vw.setLeft((int) ((0.5d * width) - (views.get("lbltitle").vw.getWidth() / 2)));
        views.get("imageview1").vw.setLeft((int) ((0.5d * width) - (views.get("imageview1").vw.getWidth() / 2)));
        views.get("imageview7").vw.setLeft((int) ((0.5d * width) - (views.get("imageview7").vw.getWidth() / 2)));
        views.get("spinner1").vw.setLeft((int) (0.04d * width));
        // With width 1080, scale 3 and a button width of 240, the left edge is 1080 - 60 - 240 =
        // 780.
        views.get("btnstart").vw.setLeft((int) ((1.0d * width) - (20.0d * scale) - views.get("btnstart").vw.getWidth()));
        views.get("btnconnect").vw.setLeft((int) ((1.0d * width) - (20.0d * scale) - views.get("btnconnect").vw.getWidth()));
        // The spinner's left edge is 0.04 * 1080 = 43 after truncation, so its width becomes 780 -
        // 43 = 737.
        views.get("spinner1").vw.setWidth(views.get("btnstart").vw.getLeft() - views.get("spinner1").vw.getLeft());
        views.get("imageview3").vw.setLeft((int) (0.06d * width));
        views.get("lbltc").vw.setLeft((int) (0.21d * width));
        views.get("lblt").vw.setLeft((int) (0.56d * width));
        // lblth and lbltl share the same left edge, so they form a single column.
        views.get("lblth").vw.setLeft((int) (0.85d * width));
        views.get("lbltl").vw.setLeft((int) (0.85d * width));
        views.get("imageview2").vw.setLeft((int) (0.06d * width));
        views.get("lblhc").vw.setLeft((int) (0.21d * width));
        views.get("lblh").vw.setLeft((int) (0.54d * width));
        views.get("imageview4").vw.setLeft((int) (0.06d * width));
        views.get("lblwsc").vw.setLeft((int) (0.21d * width));
        views.get("lblws").vw.setLeft((int) (0.56d * width));
        views.get("lblwd").vw.setLeft((int) (0.82d * width));
        views.get("imageview5").vw.setLeft((int) (0.06d * width));
        views.get("lblrainc").vw.setLeft((int) (0.21d * width));
        views.get("lblrain").vw.setLeft((int) (0.56d * width));
        views.get("imageview6").vw.setLeft((int) (0.06d * width));
        views.get("lblbaroc").vw.setLeft((int) (0.21d * width));
        views.get("lblbaro").vw.setLeft((int) (0.5d * width));
        // With width 1080 and a centered image width of 500, imageview7 spans 290 to 790, so the
        // arrow sits at 790 - 140.4, truncated to 649.
        views.get("lblarrow").vw.setLeft((int) (views.get("imageview7").vw.getWidth() + views.get("imageview7").vw.getLeft() - (0.13d * width)));
    }
}
