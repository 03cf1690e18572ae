package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jface.bindings.Binding;
import org.eclipse.jface.bindings.keys.KeyBinding;
import org.eclipse.jface.bindings.keys.KeyStroke;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.keys.IBindingService;

/**
 * This class is used in type ahead host keyboard functionality. The sequence is the key and the modifier mask.
 */
public class TypeAheadKeySequence {

	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
	
	public static final String CLASSNAME = TypeAheadKeySequence.class.getName();

	public int key;
	public int stateMask;
	private static Hashtable keyBindings;
	private static Hashtable navigationKeys;
	/**
	 * Commands listed here stay with the workbench and are never recorded as host key bindings.
	 */
	private static Vector nonHostCommands = new Vector();
	
	static {
		nonHostCommands.add("com.ibm.hats.rcp.toggleKeyboardSupport");  //$NON-NLS-1$
		nonHostCommands.add("com.ibm.hats.rcp.paste");  //$NON-NLS-1$
		nonHostCommands.add("com.ibm.hats.rcp.copy");  //$NON-NLS-1$
		nonHostCommands.add("com.ibm.hats.rcp.cut");  //$NON-NLS-1$
		nonHostCommands.add("com.ibm.hats.rcp.send_reverse");  //$NON-NLS-1$
		nonHostCommands.add("com.ibm.hats.rcp.send_default");  //$NON-NLS-1$
		nonHostCommands.add("com.ibm.hats.rcp.send_refresh");  //$NON-NLS-1$
		nonHostCommands.add("com.ibm.hats.rcp.send_disconnect");  //$NON-NLS-1$
		keyBindings = new Hashtable();
		IWorkbench workbench = PlatformUI.getWorkbench();
		IBindingService bindingService = workbench.getAdapter(IBindingService.class);
		Binding[] bindings = bindingService.getBindings();
		for (int i = 0; i < bindings.length; i++) {
			// Only bindings in the transformation context are collected.
			if (bindings[i].getContextId().equals("com.ibm.hats.rcp.transformationContext")) { //$NON-NLS-1$
				String commandId = bindings[i].getParameterizedCommand().getId();
				//if the binding is a non-host command, ignore it. 
				//Otherwise we'll intercept the command if the user presses ctrl-c for example.
				if (isNonHostCommand(commandId)) {
					continue;
				}
				// Only the first stroke of a multi-stroke sequence is used as the key.
				KeyStroke[] keyStrokes = ((KeyBinding)bindings[i]).getKeySequence().getKeyStrokes();
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "", ((KeyBinding)bindings[i]).getKeySequence().format(), bindings[i].getParameterizedCommand().getId()); //$NON-NLS-1$
				}
				// Any failure for one binding, such as a failed KeyBinding cast or an empty stroke
				// array, is swallowed so the other bindings still load.
				try {
					// Later bindings with an equal key sequence replace earlier ones.
					keyBindings.put(new TypeAheadKeySequence(keyStrokes[0].getNaturalKey(), keyStrokes[0].getModifierKeys()), bindings[i].getParameterizedCommand().getId());
				} catch (Exception e) {
				}
			}
		}
		//The host's expectation of navigation keys.
		navigationKeys = new Hashtable();
		// The values are the host key mnemonics that isNavigationKey recognizes.
		navigationKeys.put(new TypeAheadKeySequence(SWT.TAB), "[tab]");  //$NON-NLS-1$
		navigationKeys.put(new TypeAheadKeySequence(SWT.TAB, SWT.SHIFT), "[backtab]");  //$NON-NLS-1$
		navigationKeys.put(new TypeAheadKeySequence(SWT.BS), "[backspace]");  //$NON-NLS-1$
		navigationKeys.put(new TypeAheadKeySequence(SWT.ARROW_UP), "[up]");  //$NON-NLS-1$
		navigationKeys.put(new TypeAheadKeySequence(SWT.ARROW_DOWN), "[down]");  //$NON-NLS-1$
		navigationKeys.put(new TypeAheadKeySequence(SWT.ARROW_RIGHT), "[right]");  //$NON-NLS-1$
		navigationKeys.put(new TypeAheadKeySequence(SWT.ARROW_LEFT), "[left]");  //$NON-NLS-1$
		navigationKeys.put(new TypeAheadKeySequence(SWT.HOME), "[home]");  //$NON-NLS-1$
		navigationKeys.put(new TypeAheadKeySequence(SWT.END), "[eof]");  //$NON-NLS-1$
		navigationKeys.put(new TypeAheadKeySequence(SWT.DEL), "[delete]");  //$NON-NLS-1$
	}

	/**
	 * Constructor. Creates a new TypeAheadKeySequence for a particular key with an empty state mask.
	 * 
	 * @param key the SWT keycode representing the addressed key
	 */
	public TypeAheadKeySequence(int key) {
		this(key, 0);
	}

	/**
	 * Constructor. Creates a new TypeAheadKeySequence for a particular key sequence.
	 * 
	 * @param key the SWT keycode representing the addressed key
	 */
	public TypeAheadKeySequence(int key, int stateMask) {
		this.key = key;
		this.stateMask = stateMask;
	}

	/**
	 * Implements hashcode so this key sequence object can be used in hashtables. The hashcode is the key and mask
	 * added together.
	 */
	public int hashCode() {
		// Modifier masks are large bit values, so the sum usually keeps key and mask apart, but
		// two different pairs with the same sum collide.
		return this.key + this.stateMask;
	}

	/**
	 * Compares this key sequence to another object. Two TypeAheadKeySequence objects are equal if the sums of their
	 * key and state mask are the same.
	 */
	public boolean equals(Object o) {
		return (o instanceof TypeAheadKeySequence && (((TypeAheadKeySequence) o).hashCode() == this.hashCode()));
	}

	public static Hashtable getKeyBindings() {
		return keyBindings;
	}

	public static Hashtable getNavigationKeys() {
		return navigationKeys;
	}

	/**
	 * Determines if a key is an Aid key. On a 5250 session ("2") the help, field+, field- and field exit keys are
	 * Aid keys as well.
	 * 
	 * @param key
	 * @param sessionType
	 * @return true if the key is an Aid key
	 */
	public static boolean isAidKey(String key, String sessionType) {
		boolean retVal = false;
		// A null key or session type is never an Aid key.
		if (sessionType == null || key == null)
			return retVal;

		// Matching is by substring, so a string holding several mnemonics counts if any one of
		// them is an Aid key.
		if (key.indexOf("[pageup]") != -1 || key.indexOf("[pagedn]") != -1 || key.indexOf("[sysreq]") != -1 || key.indexOf("[attn]") != -1 || key.indexOf("[clear]") != -1 || key.indexOf("[enter]") != -1 || key.indexOf("[pa1]") != -1 || key.indexOf("[pa2]") != -1 || key.indexOf("[pa3]") != -1 || //$NON-NLS-42$ //$NON-NLS-20$ //$NON-NLS-40$ //$NON-NLS-18$ //$NON-NLS-38$ //$NON-NLS-16$ //$NON-NLS-18$ //$NON-NLS-14$ //$NON-NLS-18$ //$NON-NLS-14$ //$NON-NLS-16$ //$NON-NLS-12$ //$NON-NLS-16$ //$NON-NLS-12$
				key.indexOf("[pf1]") != -1 || key.indexOf("[pf2]") != -1 || key.indexOf("[pf3]") != -1 || key.indexOf("[pf4]") != -1 || //$NON-NLS-50$ //$NON-NLS-18$ //$NON-NLS-50$ //$NON-NLS-18$ //$NON-NLS-50$ //$NON-NLS-18$ //$NON-NLS-50$ //$NON-NLS-18$
				key.indexOf("[pf5]") != -1 || key.indexOf("[pf6]") != -1 || key.indexOf("[pf7]") != -1 || key.indexOf("[pf8]") != -1 || //$NON-NLS-50$ //$NON-NLS-18$ //$NON-NLS-50$ //$NON-NLS-18$ //$NON-NLS-50$ //$NON-NLS-18$ //$NON-NLS-50$ //$NON-NLS-18$
				key.indexOf("[pf9]") != -1 || key.indexOf("[pf10]") != -1 || key.indexOf("[pf11]") != -1 || key.indexOf("[pf12]") != -1 || //$NON-NLS-66$ //$NON-NLS-50$ //$NON-NLS-66$ //$NON-NLS-50$ //$NON-NLS-66$ //$NON-NLS-50$ //$NON-NLS-66$ //$NON-NLS-50$
				key.indexOf("[pf13]") != -1 || key.indexOf("[pf14]") != -1 || key.indexOf("[pf15]") != -1 || key.indexOf("[pf16]") != -1 || //$NON-NLS-66$ //$NON-NLS-50$ //$NON-NLS-66$ //$NON-NLS-50$ //$NON-NLS-66$ //$NON-NLS-50$ //$NON-NLS-66$ //$NON-NLS-50$
				key.indexOf("[pf17]") != -1 || key.indexOf("[pf18]") != -1 || key.indexOf("[pf19]") != -1 || key.indexOf("[pf20]") != -1 || //$NON-NLS-66$ //$NON-NLS-50$ //$NON-NLS-66$ //$NON-NLS-50$ //$NON-NLS-66$ //$NON-NLS-50$ //$NON-NLS-66$ //$NON-NLS-50$
				key.indexOf("[pf21]") != -1 || key.indexOf("[pf22]") != -1 || key.indexOf("[pf23]") != -1 || key.indexOf("[pf24]") != -1) { //$NON-NLS-66$ //$NON-NLS-50$ //$NON-NLS-66$ //$NON-NLS-50$ //$NON-NLS-66$ //$NON-NLS-50$ //$NON-NLS-66$ //$NON-NLS-50$
			retVal = true;
		} else if ((sessionType != null) && (key != null)) {
			// The extra 5250 keys only count when the session type is exactly "2".
			if (sessionType.equals("2")) { //$NON-NLS-1$
				if (key.indexOf("[help]") != -1 || key.indexOf("[field+]") != -1 || key.indexOf("[field-]") != -1 || //$NON-NLS-34$ //$NON-NLS-10$ //$NON-NLS-34$ //$NON-NLS-10$
					key.indexOf("[fldext]") != -1) { //$NON-NLS-26$
					retVal = true;
				}
			}
		}
		return retVal;
	}

	/**
	 * As in isAidKey, any contained mnemonic is enough, and null returns false.
	 */
	public static boolean isNavigationKey(String key) {
		boolean navigationKey = false;
		if(key != null) {
			if (key.indexOf("[tab]") != -1 || key.indexOf("[backtab]") != -1 || key.indexOf("[backspace]") != -1 || //$NON-NLS-20$ //$NON-NLS-16$ //$NON-NLS-20$
				key.indexOf("[left]") != -1 || key.indexOf("[right]") != -1 || key.indexOf("[up]") != -1 || //$NON-NLS-14$ //$NON-NLS-16$ //$NON-NLS-10$
				key.indexOf("[down]") != -1 || key.indexOf("[home]") != -1 || key.indexOf("[eof]") != -1 || key.indexOf("[delete]") != -1) { //$NON-NLS-20$ //$NON-NLS-18$ //$NON-NLS-16$
				navigationKey = true;
			}
		}
		return navigationKey;
	}
	
	/**
	 * A null commandId is looked up like any other value and returns false, since the list holds
	 * no null.
	 */
	public static boolean isNonHostCommand(String commandId) {
		boolean nonHostCommand = false;
		if(nonHostCommands.contains(commandId)) {
			//commands such as cut, copy and paste are handled locally instead of being sent to the host.
			return true;
		} else {
			nonHostCommand = false;
		}
		return nonHostCommand;
	}
}
