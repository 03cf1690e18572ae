/*
 * Lays out a set of Data editors, each as a label, a field and, in admin mode, an admin component,
 * and moves values between them and a bean. setObject stores the bean and pushes its Properties
 * into every Data, and getProperties has each Data write back into that same Properties object.
 * setData, or propertyChange when auto-update is on, passes values to the bean's setters through
 * BeanUtil, with the setter table cached in setMethods. The admin flag and the trace listener are
 * static, so every panel shares them, and admin mode only affects Data added after it is set.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.awt.LabelPanel;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HChoice;
import com.ibm.eNetwork.HOD.common.gui.HPanel;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceProducer;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.lang.reflect.InvocationTargetException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/*
 * Contains a set of Data instances.
 *
 */

public class DataPanel extends HPanel implements KeyListener,
												 PropertyChangeListener,
												 FocusListener,
                            									 TraceProducer
{
    /**
     * Static and read at construction and on every add or remove, so one setAdmin call changes all
     * later panels.
     */
    private static boolean isAdmin = false;
    private Vector dataObjects;
    private Vector groups;
    /**
     * Built lazily from the bean's class on the first setData or propertyChange and reused after
     * that.
     */
    private Hashtable setMethods;
    /**
     * Field that should receive focus the first time this panel gains focus; it is cleared once
     * that happens.
     */
    private Data firstFocus;
	
	protected Environment env;
	protected Properties properties;
	protected DataPanelConnection dpconn;
	/**
	 * The bean for which this DataPanel is displaying values
	 */
	protected Object bean;
    	protected int traceLevel;
        private static TraceListener traceListener = null;
        DataHeading dataHeading;
    

/**
 * The heading row is only added when admin mode is on and b is true; it goes through addData like
 * any other Data.
 */
public DataPanel(Environment env, boolean b)
    {
    		this.env = env;		

		dataObjects = new Vector();
		groups = new Vector();

		setLayout(new DataPanelLayout(this));

		if (isAdmin && b) 
			{
			dataHeading = new DataPanelHeading(env);
			addData(dataHeading, " ");
          	}
	}

    public DataPanel(Environment env)
    {
    		this(env, true);
	}


   /**
    * The panel itself is focusable only while a first-focus target is pending, so that focusGained
    * can hand focus on to it.
    */
   public boolean isFocusTraversable() 
   	{
		return firstFocus != null;
   }

   public void addGroup(DataGroup group) 
   	{
		groups.addElement(group);
	}

   public Vector getGroups() 
   	{
		return groups;
	}

   public void setFirstFocus(Data data) 
   	{
		firstFocus = data;
		addFocusListener(this);
	}

  /**
   * Appends the label and then the field; the change listener is attached only if auto-update was
   * on at add time.
   */
  public void addData(Data data, String accessDesc)
    {
		if (isAutoUpdate()) data.addPropertyChangeListener(this);
		data.addKeyListener(this);
		dataObjects.addElement(data);
		add(data.getLabelField());
		add(data.getDataField());

		data.getLabelField().createAssociation(data.getDataField());
		data.getLabelField().setAccessDesc(
			env.getMessage("hod","KEY_LABEL_ARGS",data.getLabelField().getText()));

		if (accessDesc != null)
			data.setAccessDesc(accessDesc);

    	if( isAdmin )
        	{
			if (data.getPropertyName() != "") 
		    		{
		    		add(data.getAdminFieldComponent());
		    		}
		}
	}

    public void addData(Data data)
    	{
	    	addData(data, null);
		}

	
    /**
     * Adds only the data field, with no label or label association, for Data such as DataList
     * whose constructor hides its label.
     */
    public void addDataList(Data data)
    	{
    		if (isAutoUpdate()) data.addPropertyChangeListener(this);
		data.addKeyListener(this);
		dataObjects.addElement(data);
		add(data.getDataField());

		if( isAdmin )
			{
			if( data.getPropertyName() != "" )
				add(data.getAdminFieldComponent());
			}
		}

    public void insertDataFirst(Data data)
    	{
    		insertDataFirst(data, null);
    	}


    public void insertDataFirst(Data data, String accessDesc)
    	{
		if (isAutoUpdate()) data.addPropertyChangeListener(this);
		data.addKeyListener(this);
		// Each add at index 0 pushes earlier ones back, so the order ends up as admin component,
		// field, label, then the older components.
		dataObjects.insertElementAt(data, 0);
		add(data.getLabelField(), 0);
		add(data.getDataField(), 0);

		data.getLabelField().createAssociation(data.getDataField());
		data.getLabelField().setAccessDesc(data.getLabelField().getText() + " " + env.getMessage("hod","KEY_LABEL"));

		if (accessDesc != null)
			data.setAccessDesc(accessDesc);

    		if( isAdmin )
        		add(data.getAdminFieldComponent(), 0);
    		}


    public void removeData(Data data)
    	{
		if (isAutoUpdate()) data.removePropertyChangeListener(this);
		data.removeKeyListener(this);
		dataObjects.removeElement(data);
		remove(data.getLabelField());
		remove(data.getDataField());

    		if( isAdmin )
        		remove(data.getAdminField());
    		}


    public Vector getDataObjects()
    	{
		// Returns a shallow copy: callers can reorder or drop entries without touching the panel's
		// list, but the Data objects are shared.
		return (Vector) dataObjects.clone();
    	}

    /**
     * Linear search returning the first Data whose property name matches, or null if none does.
     */
    public Data getDataObject(String propertyName)
    	{
		int s = dataObjects.size();
		Data d;
		for (int i=0; i<s; i++) 
			{
			d = (Data) dataObjects.elementAt(i);
			if (d.getPropertyName().equals(propertyName)) 
				{
				return d;
	    			}
	    		}
		return null;
   		}

    public Object getNamedObject(String name) {
    		return null;
    }

    public static void setAutoUpdate(boolean autoUpdate)
    	{
    	Environment.setDataPanelAutoUpdate(autoUpdate);
    	}

    public static boolean isAutoUpdate()
    	{
    	return Environment.isDataPanelAutoUpdate();
    	}

    public static void setAdmin(boolean admin)
    	{
		isAdmin = admin;
    	}

    public static boolean isAdmin()
    	{
		return isAdmin;
    	}


	/**
	 * The bean must be an HODBean or an HODPanelBean; any other non-null type fails the cast in
	 * the else branch.
	 */
	public void setObject(Object bean) 
	{
    		this.bean = bean;
    		if (this.bean instanceof HODBean)
    			setProperties(((HODBean)this.bean).getProperties());
    		else
    			setProperties(((HODPanelBean)this.bean).getProperties());
	}

	/**
	 * Needs setObject first so that bean is set. Properties without a setter are skipped; a
	 * setter's exception is unwrapped and rethrown as a PropertyVetoException.
	 */
	public void setData()  throws PropertyVetoException
	{
        	if (setMethods == null)
         		setMethods = BeanUtil.getAllSetMethods(this.bean.getClass());

        	for (int j = 0; j < dataObjects.size(); j++) 
			{
             		Data d = (Data) dataObjects.elementAt(j);
             		try 
				{
                 		BeanUtil.invokeSetMethod(d.getPropertyName(), d.getValue(), d.getPreviousValue(), bean, setMethods);
			} 
   	       	catch(NoSuchMethodException e) 
			{}
    		catch(InvocationTargetException ite) 
			{
         			throw(PropertyVetoException) ite.getTargetException();
     			}
	 		}
	}

	/**
	 * Properties contain keys/values for the setProperty values.  This method passes
	 * the properties to the dataObjects.  Keys are the property names, values are
	 * the values.  The dataobjects put their values in their fields.
	 */
	public void setProperties(Properties p) 
	{
		properties = p;

		// Two passes, so that every Data holds its loaded value before any initSlave runs.
		for (int i=0; i<dataObjects.size(); i++) 
			((Data) dataObjects.elementAt(i)).setProperties(p);

		for (int i=0; i<dataObjects.size(); i++) 
			((Data) dataObjects.elementAt(i)).initSlave();
	}

	/** 
	 * Has each Data write its value into the properties and returns them.
	 */
	public Properties getProperties() 
	{
		// Return values are ignored because each Data writes into the shared properties object;
		// the result is null if setProperties was never called.
		for (int i=0; i<dataObjects.size(); i++) 
			((Data) dataObjects.elementAt(i)).getProperties();
		
		return properties;		
	}	
	
    protected void myPaint(Graphics g) {
        DataGroup group;

	// Each group's label is drawn around that group's stored bounds.
	for (int i=0; i<groups.size(); i++) {
		group = (DataGroup) groups.elementAt(i);
		LabelPanel.drawGroupLabel(g, group.bounds, group.name, 0, true, group.isEnabled());
	}
    }
	public Font getFont() {
		Font f = super.getFont();
		// Falls back to a plain 10-point dialog font when no font is set or inherited.
		if (null == f)
			f = new Font("dialog", Font.PLAIN, 10);
		return f;
	}
  

  protected void init_ras()
  {
    if( traceListener != null )
    {
        traceListener.traceEvent(new TraceEvent(this, this, 0, "hpcfg" ));
    }
  }

  protected void unregister_ras()
  {
    if( traceListener != null )
    {

      traceListener.traceEvent(new TraceEvent(this, this, 1, "hpcfg" ));
    }
  }	
	protected void traceMessage( String message)
	{
   		if( traceListener != null )
   		{
       	traceListener.traceEvent( new TraceEvent(this,
              this, 4, "hpcfg", message));
   		}
	}
	
    public void setTraceLevel(int level) throws PropertyVetoException {
        this.traceLevel = level;
    }
    public int getTraceLevel() {
        return traceLevel;
    }
    public String getComponent() {
        return "Config";
    }
    public String getFunction() {
        return "Host On-Demand";
    }
    /**
     * Only one listener is kept: adding replaces it, and removing clears it whatever argument is
     * given.
     */
    public static void addTraceListener(TraceListener tl)
    {
        traceListener = tl;
    }
    public static void removeTraceListener(TraceListener tl)
    {
        traceListener = null;
    }
	public int getHelpContext() {
		return 0;		
	}
	
	public void keyTyped(KeyEvent e) {
	}

	
	/**
	 * Forwards the 'Enter' key to this panel unless a choice popup is open
	 */
	public void keyPressed(KeyEvent e) {
        	// Enter is re-dispatched as a new KEY_PRESSED event from the panel so that the panel's
        	// own key listeners see it, except while an HChoice popup is open, where Enter belongs
        	// to the popup.
        	if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
            		if (e.getSource() instanceof HChoice && (((HChoice)e.getSource()).isPopupVisible())) return;
			this.processEvent(new KeyEvent(this,KeyEvent.KEY_PRESSED,0,0,KeyEvent.VK_ENTER));
        	}
        }
	
	
	public void keyReleased(KeyEvent e) {
	}
	
        public void propertyChange(PropertyChangeEvent e) 
        {
        	// Ignored when there is no bean or auto-update is off. Old and new values are cast to
        	// String, and setter failures are swallowed here, unlike in setData.
        	if (bean == null || !isAutoUpdate()) return;
        	
        	if (setMethods == null)
        		setMethods = BeanUtil.getAllSetMethods(this.bean.getClass());
        	
        	try {
				BeanUtil.invokeSetMethod(e.getPropertyName(), (String) e.getNewValue(), (String) e.getOldValue(), bean, setMethods);
			} catch (NoSuchMethodException exp) {
			} catch (InvocationTargetException exp) {
			}  	
        }
	
	 /**
	  * Focus is forwarded once, then the target is cleared and the listener removed, so later
	  * focus on the panel is not redirected and isFocusTraversable turns false.
	  */
	 public void focusGained(FocusEvent e) {
		firstFocus.getDataField().requestFocus();
		firstFocus = null;
		removeFocusListener(this);
	
	}
	
	 public void focusLost(FocusEvent e) {
	}

         public  DataHeading getDataheading() {
          return dataHeading;
          }

}
