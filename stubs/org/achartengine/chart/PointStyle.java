package org.achartengine.chart;

/**
 * Stand-in for the chart library's point styles.
 */
public enum PointStyle {
    CIRCLE
}
