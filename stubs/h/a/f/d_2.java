package h.a.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's series: a title and the points added to it.
 */
public class d_2 {

    public final String title;
    public final List<double[]> points = new ArrayList<>();

    public d_2(String title) {
        this.title = title;
    }

    /**
     * Adds the point (x, y).
     */
    public synchronized void a(double x, double y) {
        points.add(new double[]{x, y});
    }

}
