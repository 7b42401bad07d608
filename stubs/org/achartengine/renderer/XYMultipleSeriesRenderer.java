package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's chart renderer: the settings the screen gives it, kept as set,
 * with the axis titles and bounds and the series renderers. The one-letter fields keep the
 * caller's names: nothing here reads them, so their use shows no more than their values.
 */
public class XYMultipleSeriesRenderer {

    public int K, C, B;
    public boolean G, H, j, k, e, h_3, l;
    public String xTitle;
    public final String[] yTitle = {""};
    public final List<XYSeriesRenderer> renderers = new ArrayList<>();
    public double xMin, xMax, yMin, yMax;

    public void setXAxisMax(double value, int scale) {
        xMax = value;
    }

    public void setXAxisMin(double value, int scale) {
        xMin = value;
    }

    public void setYAxisMax(double value, int scale) {
        yMax = value;
    }

    public void setYAxisMin(double value, int scale) {
        yMin = value;
    }

}
