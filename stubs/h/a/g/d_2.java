package h.a.g;

/**
 * Stand-in for the chart library's series renderer: colour, fill, line width, point style and
 * point stroke, kept as set.
 */
public class d_2 {

    public int b;
    public boolean f;
    public float j, i;
    public h.a.e.d_2 h_3;

}
