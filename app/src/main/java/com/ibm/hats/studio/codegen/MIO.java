/*
 * Groups the input data, template and output for one merge entry. A flag says whether the merger's
 * shared input is used in place of the entry's own input.
 */
package com.ibm.hats.studio.codegen;

public class MIO {
	private static final String Copyright =
		"© Copyright Example Software Co. 2007, 2013.";
	
	protected IInputData input;
	protected ITemplate template;
	protected Output output;
	/**
	 * When true, Merger requires its own shared input and this entry's input may be null; when
	 * false, this entry's input must be set.
	 */
	boolean sharedInput = false;

	/**
	 * Leaves every part null and sharedInput false, so the setters must supply template, output
	 * and input before merging.
	 */
	public MIO() {
	}

	public MIO(ITemplate template, Output output) {
		// An entry built this way has no input of its own and relies on the merger's shared input.
		this(null, template, output, true);
	}

	public MIO(IInputData input, ITemplate template, Output output, boolean sharedInput) {
		this.input = input;
		this.template = template;
		this.output = output;
		this.sharedInput = sharedInput;
	}

	public void setInput(IInputData input) {
		this.input = input;
	}

	public IInputData getInput() {
		return input;
	}

	public void setTemplate(ITemplate template) {
		this.template = template;
	}

	public ITemplate getTemplate() {
		return template;
	}

	public void setOutput(Output output) {
		this.output = output;
	}

	public Output getOutput() {
		return output;
	}
	
	public void setSharedInput(boolean shared) {
		this.sharedInput = shared;
	}
	
	public boolean isSharedInput() {
		return sharedInput;
	}
}
