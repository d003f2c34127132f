// Replacement for MPAndroidChart (not served by the registries here): the part of a chart that can
// be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    protected boolean mEnabled = true;

    /**
     * Drawing ignores this here; in MPAndroidChart, false hides the component.
     */
    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }
}
