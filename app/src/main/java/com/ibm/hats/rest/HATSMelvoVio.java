package com.ibm.hats.rest;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a HATS RESTful resource class that runs an Integration Object: it names the
 * object and the classes that carry its input and output properties. The studio reads it back
 * (at run time, from the compiled resource class) to show and edit the method.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface HATSMelvoVio {

	/** The Integration Object's name. */
	String name();

	/** The class of the Integration Object's input properties. */
	String inputClass();

	/** The class of the Integration Object's output properties. */
	String outputClass();
}
