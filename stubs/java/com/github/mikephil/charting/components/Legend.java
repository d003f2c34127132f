// Replacement for MPAndroidChart (not served by the registries here): the chart's legend, which
// the replacement never draws.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
