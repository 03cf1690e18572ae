package com.ibm.eNetwork.ECL.trace;

/**
 * The trace producer of one component. ECLTrace keeps one for each component it knows; its
 * trace level is the level ECLTrace holds for the component's name.
 */
public class ECLTraceComp implements ECLTraceProducer
{
	private String functionName;
	private String component;

	public ECLTraceComp(String functionName, String component)
	{
		this.functionName = functionName;
		this.component = component;
	}

	public String GetFunctionName()
	{
		return functionName;
	}

	public String GetComponent()
	{
		return component;
	}

	public int GetTraceLevel()
	{
		// This class keeps no level of its own; it looks the level up by component name, so
		// producers of the same component share one level.
		return ECLTrace.GetTraceLevel(component);
	}

	public boolean SetTraceLevel(int level)
	{
		return ECLTrace.SetTraceLevel(component, level);
	}

	public String toString()
	{
		return functionName + ":" + component;
	}
}
