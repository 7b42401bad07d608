package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's series: a title and the points added to it.
 */
public class XYSeries {

    public final String title;
    public final List<double[]> points = new ArrayList<>();

    public XYSeries(String title) {
        this.title = title;
    }

    /**
     * Adds the point (x, y).
     */
    public synchronized void add(double x, double y) {
        points.add(new double[]{x, y});
    }

}
