package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's dataset: the list of series it holds.
 */
public class XYMultipleSeriesDataset {

    public final List<XYSeries> series = new ArrayList<>();

}
