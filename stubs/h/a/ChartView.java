package h.a;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the chart library's chart view: it keeps the dataset and renderer it is given and
 * draws nothing.
 */
public class ChartView extends View {

    public final h.a.f.c_2 dataset;
    public final h.a.g.c_2 renderer;

    public ChartView(Context context, h.a.f.c_2 dataset, h.a.g.c_2 renderer) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
    }

}
