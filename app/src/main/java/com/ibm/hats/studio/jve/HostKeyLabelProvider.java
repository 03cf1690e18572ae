/*
 * Adds nothing of its own; all label behavior comes from AbstractKeyCompositeLabelProvider.
 */
package com.ibm.hats.studio.jve;

public class HostKeyLabelProvider extends AbstractKeyCompositeLabelProvider {

}
