/*
 * Reuses AbstractKeyCompositeLabelProvider unchanged for application keys.
 */
package com.ibm.hats.studio.jve;

public class AppKeyLabelProvider extends AbstractKeyCompositeLabelProvider {
}
