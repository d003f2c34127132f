// Replacement for MPAndroidChart (not served by the registries here): the chart's description
// label, which the replacement never draws.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
