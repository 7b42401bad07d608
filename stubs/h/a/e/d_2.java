package h.a.e;

/**
 * Stand-in for the chart library's point styles.
 */
public enum d_2 {
    CIRCLE
}
