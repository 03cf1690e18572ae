package com.ibm.hats.runtime;

import java.util.Iterator;
import java.util.Stack;

/**
 * This EventStack class is a subclass of Stack that gets used in conjunction 
 * for the EventStates that save their state.  When the object is queried for 
 * state information it just pops or pushes EventStates onto it.  The main 
 * difference of this class to that of the general Stack is that this one is 
 * Synchronized and contains more convience methods
 * 
 *
 */
public class EventStack extends Stack{
	private final static String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	/**
	 * Constructs a new Synchronized Stack.
	 */
	public EventStack(){}

	/**
	 * Pops an EventState off of the objects stack.  Will throw RuntimeException
	 * if the stack is empty as it makes no sense to ever do that.  Instead it is
	 * required to query for isNotEmpty() before popping items off the stack.
	 * 
	 * @exception RuntimeException
	 * 			Occurs when the Stack is empty.
	 * @return 	
	 * 			The EventState object that is being Popped of the EventStack.
	 */
	public synchronized EventState popState(){
		// Stack.pop throws EmptyStackException on an empty stack, so callers check isNotEmpty
		// first. A non-EventState element causes a ClassCastException.
		return (EventState)super.pop();
	}
	
	/**
	 * Allows you to view the current EventStack.  This is done by using super's
	 * peek command.
	 * 
	 * @return 	
	 * 			The EventState object that is on top of the Stack.
	 */
	public synchronized EventState viewState(){
		return (EventState)super.peek();
	}
	
	/**
	 * Pushes a specified EventState onto the EventStack.
	 * 
	 * 
	 * @param state	
	 * 			The parameter in which to Push onto the stack.
	 * @return 	
	 * 			Returns its first parameter as a result of calling the
	 * 			super version of push(Object).
	 */
	public EventState pushState(EventState state){
		// Unlike popState and viewState, this method does not synchronize on the stack itself.
		// Stack.push is inherited from Vector, whose element add is itself synchronized.
		return (EventState)super.push(state);
	}
	
	/**
	 * A nice method of querying the object to see if it is not empty.  Checks
	 * the super's empty method.
	 * 
	 * @return
	 * 		Returns a boolean true if the super's empty method is false.
	 */
	public boolean isNotEmpty(){
		return !empty();
	}
	
	/**
	 * A nice way of querying the object to see if it is empty by leaving off
	 * the extra '!' in isNotEmpty()
	 * 
	 * @return	
	 * 		Returns true if the super's empty method is true.
	 */
	@Override
	public boolean isEmpty() {
		return this.empty();
	}
	
	/**
	 * A toString() method representing the contents of this stack.
	 * 
	 * @return	
	 * 		The String that is representing this stack
	 * 
	 */
	@Override
	public String toString(){
		// The contents are iterated on a clone, so the text reflects one snapshot even if the
		// stack changes while it is being built.
		return "EventStack[" + ((EventStack)this.clone()).iterateStack() + "]";
	}
	
	/**
	 * An internal method which iterates through a clone of the EventStack
	 * NOT THE OBJECT!
	 * 
	 * @return
	 * 		Returns a string representing the contents of this stack
	 */
	private String iterateStack(){
		if(isEmpty())
			return "null";
		
		StringBuffer buff = new StringBuffer(100);
		
		Iterator iter = iterator();
		
		while(iter.hasNext()){
			buff.append(((EventState)iter.next()).toString() + ",");
		}
		
		return buff.toString();
	}
}
