package com.ibm.hats.transform.elements;

/**
 * Determines the right layering(depth) position the ComponentElement it should be rendered in the DT. Some times, 
 * an HC involves several components,  example: textarea. For this kind of component, overlaped regions in z axis of 
 * the snapshot doesn't mean overlaped region in z axis in the DT.
 * 
 * This interface is used for elements whose snapshot region and draw region may be different. 
 * The allowDepthContentionResolution() is true if there is possible draw region conflicting 
 * among these elements. The depthContentionResolution() will take over the job of the 
 * DefaultTransformer by merging and/or adjusting the z index then.
 * 
 */
public interface IDepthContentionResolution
{
	/**
	 * Interface constants are implicitly static final, so this value is the same for every
	 * implementor and cannot be changed per element.
	 */
	public static final boolean acceptDepthContentionResolution = false;
	/**
	 * @return whether need to do the dynamic contention resolution. 
	 */
	public boolean allowDepthContentionResolution();
	
	/**
	 * @param originalCe1
	 * @param originalCe2
	 * @return two new ces after adapting the z indice of them to avoid contention resolution in DT.
	 */
	public ComponentElement[] depthContentionResolution(ComponentElement originalCe1, ComponentElement originalCe2);
}
