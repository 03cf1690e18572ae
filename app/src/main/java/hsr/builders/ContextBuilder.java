package hsr.builders;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Builds the context attributes of a transformation from its environment (for example a servlet
 * request). A factory calls buildContext first and, when that succeeds, takes the result from
 * getContext.
 */
public interface ContextBuilder {

	/**
	 * Builds the context attributes.
	 * 
	 * @return true if they could be built, false if the environment lacks what they need
	 */
	public boolean buildContext();

	/**
	 * Returns the context attributes that buildContext built, or null before it succeeded.
	 */
	public ContextAttributes getContext();
}
