// Replacement for MPAndroidChart (not served by the registries here): the slices of a pie and
// their colours, one colour per slice (used in turn).
package com.github.mikephil.charting.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();

    /**
     * The label is ignored here, unlike in MPAndroidChart.
     */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }

    /** The slices' colours, given as colour resource ids that the context resolves. */
    public void setColors(int[] colorIds, Context context) {
        colors = new ArrayList<>();
        for (int id : colorIds) {
            colors.add(context.getResources().getColor(id));
        }
    }
}
