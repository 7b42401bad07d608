package h.a.f;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's dataset: the list of series it holds.
 */
public class c_2 {

    public final List<d_2> b = new ArrayList<>();

}
