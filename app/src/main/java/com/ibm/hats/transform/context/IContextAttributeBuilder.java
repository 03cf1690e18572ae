package com.ibm.hats.transform.context;

/**
 * Builds the context attributes (code page, text orientation, form name, logger...) that
 * components and widgets read while a host screen is transformed.
 */
public interface IContextAttributeBuilder {

  /**
   * Builds the context attributes.
   */
  public ContextAttributes buildContextAttributes();
}
