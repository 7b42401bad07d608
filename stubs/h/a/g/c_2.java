package h.a.g;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's chart renderer: the settings the screen gives it, kept as set,
 * with the axis bounds and the series renderers.
 */
public class c_2 {

    public int K, C, B;
    public boolean G, H, j, k, e, h_3, l;
    public String u;
    public final String[] v = {""};
    public final List<d_2> m = new ArrayList<>();
    public double xMin, xMax, yMin, yMax;

    /** Sets the x axis maximum. */
    public void j(double value, int scale) {
        xMax = value;
    }

    /** Sets the x axis minimum. */
    public void k(double value, int scale) {
        xMin = value;
    }

    /** Sets the y axis maximum. */
    public void l(double value, int scale) {
        yMax = value;
    }

    /** Sets the y axis minimum. */
    public void m(double value, int scale) {
        yMin = value;
    }

}
