package org.achartengine.renderer;

import org.achartengine.chart.PointStyle;

/**
 * Stand-in for the chart library's series renderer: colour, point style and the other settings
 * the screen gives it, kept as set.
 */
public class XYSeriesRenderer {

    public int color;
    public boolean f;
    public float j, i;
    public PointStyle pointStyle;

}
