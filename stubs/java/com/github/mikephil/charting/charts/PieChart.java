// Replacement for MPAndroidChart (not served by the registries here): a view that draws the data
// set's slices as a ring, each in its colour, with the centre text in the hole.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept only so callers can configure it: onDraw never draws a legend, unlike MPAndroidChart,
     * which draws an enabled legend.
     */
    private final Legend legend = new Legend();
    /**
     * This is never drawn either, while MPAndroidChart draws an enabled description.
     */
    private final Description description = new Description();
    private PieData data;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSizeDp = 12f;
    private int entryLabelColor = Color.WHITE;
    private boolean drawEntryLabels = true;
    private boolean usePercentValues;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public PieData getData() {
        return data;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    public void setCenterTextSize(float sizeDp) {
        centerTextSizeDp = sizeDp;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // With no data the view stays blank, whereas MPAndroidChart writes its no-data text.
        if (data == null || size <= 0) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0;
        for (PieEntry e : entries) {
            total += e.getValue();
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        RectF box = new RectF(cx - r, cy - r, cx + r, cy + r);
        float density = getResources().getDisplayMetrics().density;
        float start = 270f;
        for (int i = 0; total > 0 && i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getValue() / total;
            List<Integer> colors = set.getColors();
            paint.setColor(colors.isEmpty() ? Color.GRAY : colors.get(i % colors.size()));
            canvas.drawArc(box, start, sweep, true, paint);
            if (drawEntryLabels && sweep > 0) {
                double mid = Math.toRadians(start + sweep / 2);
                paint.setColor(entryLabelColor);
                paint.setTextSize(12 * density);
                paint.setTextAlign(Paint.Align.CENTER);
                // With percent values on, the percentage replaces the entry label here, while
                // MPAndroidChart draws percent values as texts separate from the labels.
                String text = usePercentValues
                        ? Math.round(100 * entries.get(i).getValue() / total) + "%" : entries.get(i).getLabel();
                canvas.drawText(text, cx + (float) Math.cos(mid) * r * 0.75f,
                        cy + (float) Math.sin(mid) * r * 0.75f, paint);
            }
            start += sweep;
        }
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, r * 0.5f, paint);
        paint.setColor(centerTextColor);
        paint.setTextSize(centerTextSizeDp * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(centerText.toString(), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
