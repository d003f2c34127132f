// Stand-in for Fabric's kit base class (a discontinued crash-reporting service, not rebuilt here).
package io.fabric.sdk.android;

/**
 * Declares no members, unlike Fabric's Kit.
 */
public abstract class Kit {
}
