/*
 * Adds a nullable Integer count to the fields inherited from TerminalRecoDescImpl and exposes it
 * to EMF reflection as feature 2, after invertMatch (0) and optional (1). setCount stores the
 * value, clears the cached hash and notifies listeners. equals and hashCode extend the superclass
 * versions with the count, and toString appends it. Because hashCode caches its result in an
 * inherited field, count must be changed through setCount so that the cache is reset.
 */
package com.ibm.etools.terminal.model.ibmterminal.impl;

import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalPackage;
import com.ibm.etools.terminal.model.ibmterminal.TerminalNumFields;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TerminalNumFieldsImpl extends TerminalRecoDescImpl implements TerminalNumFields
{
  public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

  /**
   * A null default means a new instance has no count, and eIsSet reports any non-null count as
   * set.
   */
  protected static final Integer COUNT_EDEFAULT = null;

  protected Integer count = COUNT_EDEFAULT;

  protected TerminalNumFieldsImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return IBMTerminalPackage.eINSTANCE.getTerminalNumFields();
  }

  public Integer getCount()
  {
    return count;
  }

  /**
   * The cached hash is cleared before listeners are notified, so a listener calling hashCode sees
   * a value computed from the new count. A notification is sent even when the old and new values
   * are equal.
   */
  public void setCount(Integer newCount)
  {
    Integer oldCount = count;
    count = newCount;
    hashCode = 0;
    // feature id 2 is count
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldCount, count));
  }

  public Object eGet(EStructuralFeature eFeature, boolean resolve)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0 : // invertMatch
        return getInvertMatch();
      case 1 : // optional
        return getOptional();
      case 2 : // count
        return getCount();
    }
    return eDynamicGet(eFeature, resolve);
  }

  public void eSet(EStructuralFeature eFeature, Object newValue)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0 : // invertMatch
        setInvertMatch((Boolean)newValue);
        return;
      case 1 : // optional
        setOptional((Boolean)newValue);
        return;
      case 2 : // count
        setCount((Integer)newValue);
        return;
    }
    eDynamicSet(eFeature, newValue);
  }

  public void eUnset(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0 : // invertMatch
        setInvertMatch(INVERT_MATCH_EDEFAULT);
        return;
      case 1 : // optional
        setOptional(OPTIONAL_EDEFAULT);
        return;
      case 2 : // count
        setCount(COUNT_EDEFAULT);
        return;
    }
    eDynamicUnset(eFeature);
  }

  public boolean eIsSet(EStructuralFeature eFeature)
  {
    switch (eDerivedStructuralFeatureID(eFeature))
    {
      case 0 : // invertMatch
        return INVERT_MATCH_EDEFAULT == null ? invertMatch != null : !INVERT_MATCH_EDEFAULT.equals(invertMatch);
      case 1 : // optional
        return OPTIONAL_EDEFAULT == null ? optional != null : !OPTIONAL_EDEFAULT.equals(optional);
      case 2 : // count
        return COUNT_EDEFAULT == null ? count != null : !COUNT_EDEFAULT.equals(count);
    }
    return eDynamicIsSet(eFeature);
  }

  /**
   * A proxy prints only the base text; otherwise a count of 5 appends " (Count: 5)" and a missing
   * count appends " (Count: null)".
   */
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (Count: "); //$NON-NLS-1$
    result.append(count);
    result.append(')');
    return result.toString();
  }

  /**
   * Equal only when the superclass reports equality and the other object is also a
   * TerminalNumFields with the same count: two null counts match, a null and a non-null count
   * never do.
   */
  public boolean equals(Object object)
  {
    if (object == this)
    {
      return true;
    }

    boolean rc = false;

    if (super.equals(object) && (object instanceof TerminalNumFields))
    {
      TerminalNumFields numFields = (TerminalNumFields)object;

      // Compares with equals rather than ==, so two distinct Integer objects both holding 5 still
      // match.
      rc = numFields.getCount() == null ? getCount() == null : numFields.getCount().equals(
          getCount());
    }

    return rc;
  }

  /**
   * Null-safe hash: a null count contributes 0.
   */
  private int getHC(Object o)
  {
    return o == null ? 0 : o.hashCode();
  }

  // computed once and cached in the inherited hashCode field
  public int hashCode()
  {
    // A result of 0 counts as "not yet computed". A hash that really sums to 0 is therefore
    // recomputed on every call. setCount clears the cached value.
    int hash = hashCode;
    if (hash == 0)
    {
      hash = super.hashCode();
      // Example: if super.hashCode() is 100 and count is 5, the Integer hash 5 is added, and 105
      // is cached and returned.
      hash += getHC(count);
      hashCode = hash;
    }
    return hash;
  }

} //TerminalNumFieldsImpl
