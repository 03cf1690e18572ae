package com.ibm.eNetwork.beans.HOD.keyremap;

import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * The keyboard remap tables: which function each key runs, the functions there are (with their
 * group and the message key of their name), and the keys that do not repeat when held.
 * <p>
 * A key is known by its hash key: a prefix for the modifiers held and the key code of
 * {@link KeyEvent}, for example "B112" for F1 alone or "C67" for Ctrl+C. The prefixes are B (no
 * modifier), C (Ctrl), S (Shift), A (Alt), M (Meta) and D (Ctrl+Shift); other combinations join
 * the letters in the order C, A, S, M.
 * <p>
 * Every table is a {@link LayeredProperties}: the defaults (parsed from the function list and
 * map of the session type), the saved state, and pending changes; the int argument of the
 * changing methods is the layer. Functions belong to a group: "host" for the bracketed host
 * functions, "char" for characters, "custom" for the site's own.
 * <p>
 * A function in the list may need code page features, given as letters before "||" in its list
 * entry (B BIDI, D DBCS, E Euro, H Hindi, T Thai, J Japan, K Korea); it is only taken when the
 * code page has one of them. Observers are told of changes through {@link #notifyChanged}.
 */
public class Data extends Observable {

    /** Modifier keys (Shift, Ctrl, Alt, Meta, Alt Graph, Caps Lock). */
    public static final int[] MODIFIERS = { KeyEvent.VK_SHIFT, KeyEvent.VK_CONTROL, KeyEvent.VK_ALT,
        KeyEvent.VK_META, KeyEvent.VK_ALT_GRAPH, KeyEvent.VK_CAPS_LOCK };

    public static final String GROUP_HOST = "host";
    public static final String GROUP_CHAR = "char";
    public static final String GROUP_CUSTOM = "custom";

    private static final String MRI_SEPARATOR = "||";

    public boolean isBIDI, isDBCS, isEuro, isHindi, isThai, isJapan, isKorea, isVT;

    protected BaseEnvironment env;
    protected String sessionType = "1";
    protected String codePage = "037";

    protected LayeredProperties mappings = new LayeredProperties();
    protected LayeredProperties functions = new LayeredProperties();
    protected LayeredProperties functionMRI = new LayeredProperties();
    protected LayeredProperties nonTypematic = new LayeredProperties();

    private static Hashtable keyNames;

    public Data() {
    }

    public Data(BaseEnvironment env) {
        this.env = env;
    }

    // ------------------------------------------------------------------ session

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
        // Only session type "3" counts as VT; any other value, null included, clears isVT.
        isVT = "3".equals(sessionType);
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setCodePage(String cp) {
        codePage = cp;
        // Every flag is cleared first, so a null or unknown code page leaves none set and no flag
        // from the previous code page stays.
        isBIDI = isDBCS = isEuro = isHindi = isThai = isJapan = isKorea = false;
        if (cp == null)
            return;
        // If one CodePage check throws, the flags set before it stay and the rest stay false.
        try {
            isBIDI = CodePage.isBIDICodePage(cp);
            isDBCS = CodePage.isDBCSCodePage(cp);
            isHindi = CodePage.isHindiCodePage(cp);
            isThai = CodePage.isTHAICodePage(cp);
        } catch (Exception e) {
            // an unknown code page has no features
        }
        // Japan, Korea and Euro are judged on the trimmed text, so " 930 " counts as Japan.
        String n = cp.trim();
        isJapan = n.equals("930") || n.equals("939") || n.equals("1390") || n.equals("1399")
            || n.equals("5026") || n.equals("5035") || n.equals("943") || n.equals("932");
        isKorea = n.equals("933") || n.equals("1364") || n.equals("949") || n.equals("1363");
        // Euro needs four or more characters starting with 11 or 13, or exactly 1047, and no DBCS.
        // On a non-DBCS code page "1140" is Euro, and "037" is not.
        isEuro = n.length() >= 4 && (n.startsWith("11") || n.startsWith("13") || n.equals("1047")) && !isDBCS;
    }

    public String getCodePage() {
        return codePage;
    }

    /** The feature letters of the code page (see the class comment). */
    public String getCodePageFlags() {
        // The letters always come out in the order B, D, E, H, T, J, K. addFunction compares this
        // whole string, so the order matters.
        StringBuffer sb = new StringBuffer();
        if (isBIDI)
            sb.append('B');
        if (isDBCS)
            sb.append('D');
        if (isEuro)
            sb.append('E');
        if (isHindi)
            sb.append('H');
        if (isThai)
            sb.append('T');
        if (isJapan)
            sb.append('J');
        if (isKorea)
            sb.append('K');
        return sb.toString();
    }

    /** Whether a function needing the features of the letters is there for this code page. */
    protected boolean hasFeatures(String needed) {
        // An empty need is always met. Otherwise one letter the code page has is enough: "DK" is
        // taken on any DBCS code page.
        if (needed == null || needed.length() == 0)
            return true;
        String have = getCodePageFlags();
        for (int i = 0; i < needed.length(); i++)
            if (have.indexOf(needed.charAt(i)) >= 0)
                return true;
        return false;
    }

    // ------------------------------------------------------------------ whole tables

    public synchronized void clear() {
        mappings.clear();
        functions.clear();
        functionMRI.clear();
        nonTypematic.clear();
    }

    /** Makes the pending changes the saved state. */
    public synchronized void apply() {
        // All four tables change under this one lock, so no other synchronized method sees them
        // half applied.
        mappings.apply();
        functions.apply();
        functionMRI.apply();
        nonTypematic.apply();
    }

    /** Drops the pending changes. */
    public synchronized void cancel() {
        mappings.cancel();
        functions.cancel();
        functionMRI.cancel();
        nonTypematic.cancel();
    }

    /** Tells the observers that the tables changed. */
    public void notifyChanged(Object source) {
        // Observable.notifyObservers tells no one unless the object was first marked changed.
        setChanged();
        notifyObservers(source);
    }

    /**
     * Reads the function list of a session type: function (bracketed name or character) to
     * "features||message key" (both parts optional).
     */
    public synchronized void parseFunctionList(Hashtable list) {
        if (list == null)
            return;
        for (Enumeration e = list.keys(); e.hasMoreElements();) {
            String function = (String) e.nextElement();
            String value = (String) list.get(function);
            // A null value counts as no features and no message key.
            String features = value == null ? "" : value;
            String mri = null;
            // "DJ||KEY_X" gives features "DJ" and message key "KEY_X". With no "||", the whole
            // value is features and there is no message key.
            int sep = features.indexOf(MRI_SEPARATOR);
            if (sep >= 0) {
                mri = features.substring(sep + MRI_SEPARATOR.length());
                features = features.substring(0, sep);
            }
            // Functions skipped here are not in the functions table, so parseMapFile later drops
            // the key lines that use them.
            if (!hasFeatures(features))
                continue;
            // Only a name that both starts with "[" and ends with "]" is a host function; anything
            // else, a single character included, is a char function.
            String group = (function.startsWith("[") && function.endsWith("]")) ? GROUP_HOST : GROUP_CHAR;
            // The code page's own flags are passed as features, so the feature test in addFunction
            // lets these through.
            addFunction(function, getCodePageFlags(), group, mri, LayeredProperties.DEFAULT);
        }
    }

    /**
     * Reads a key map: lines "hash key = function". Lines for functions not in the function list
     * (those of other code pages) are left out.
     */
    public synchronized void parseMapFile(String[] map) {
        if (map == null)
            return;
        for (int i = 0; i < map.length; i++) {
            String line = map[i];
            if (line == null)
                continue;
            int eq = line.indexOf('=');
            // eq <= 0 drops lines with no '=' and lines that start with '=', which have no key.
            if (eq <= 0)
                continue;
            String key = line.substring(0, eq).trim();
            String function = line.substring(eq + 1).trim();
            if (key.length() == 0 || function.length() == 0)
                continue;
            // parseFunctionList must run first; while the functions table is empty, every line is
            // dropped.
            if (functions.getProperty(function) == null)
                continue;
            mappings.putProperty(key, function, LayeredProperties.DEFAULT);
        }
    }

    // ------------------------------------------------------------------ mappings

    public synchronized void addMapping(String key, String function, int layer) {
        if (key == null || function == null)
            return;
        mappings.putProperty(key, function, layer);
    }

    /** The function of a hash key, or null. */
    public synchronized String getMapping(String key) {
        if (key == null)
            return null;
        return mappings.getProperty(key);
    }

    public synchronized void removeMapping(String key, int layer) {
        if (key != null)
            mappings.removeProperty(key, layer);
    }

    /** Puts the key back to its default function (or none). */
    public synchronized void resetMapping(String key) {
        if (key != null)
            mappings.resetProperty(key);
    }

    /** Puts every key, and the keys that do not repeat, back to the defaults. */
    public synchronized void resetKeyMappings() {
        mappings.reset();
        nonTypematic.reset();
    }

    /** The mapped hash keys. */
    public synchronized Enumeration keys() {
        return mappings.propertyNames();
    }

    /** The hash keys changed from the defaults (to be saved). */
    public synchronized Enumeration saveKeys() {
        return mappings.savePropertyNames();
    }

    // ------------------------------------------------------------------ functions

    /** Adds a function of the group, with the message key (or text) of its name. */
    public synchronized void addFunction(String function, String features, String group, String mriKey, int layer) {
        if (function == null || group == null)
            return;
        // A non-empty features string is refused only when the code page has none of its letters
        // and it is not exactly the code page's flags. On a code page whose only flag is D, "BH"
        // is refused and "D" is taken.
        if (features != null && features.length() > 0 && !hasFeatures(features) && !features.equals(getCodePageFlags()))
            return;
        functions.putProperty(function, group, layer);
        // With no message key, functionMRI is left as it was, so an earlier key for this function
        // stays.
        if (mriKey != null)
            functionMRI.putProperty(function, mriKey, layer);
    }

    public synchronized void removeFunction(String function, int layer) {
        if (function == null)
            return;
        functions.removeProperty(function, layer);
        // The message key belongs to the function, so both tables drop it at the same layer.
        functionMRI.removeProperty(function, layer);
    }

    public synchronized Enumeration functions() {
        return functions.propertyNames();
    }

    /** The functions with pending changes. */
    public synchronized Enumeration workFunctions() {
        return functions.workPropertyNames();
    }

    /** The group of a function, or null. */
    public synchronized String getGroup(String function) {
        if (function == null)
            return null;
        return functions.getProperty(function);
    }

    public synchronized boolean isDefaultFunction(String function) {
        return function != null && functions.isDefault(function);
    }

    /** Whether the function is the site's own (not a default), so it can be changed. */
    public synchronized boolean isFunctionEditable(String function) {
        return function != null && functions.getProperty(function) != null && !isDefaultFunction(function);
    }

    public synchronized String getFunctionMRIKey(String function) {
        if (function == null)
            return null;
        return functionMRI.getProperty(function);
    }

    /** The function whose message key (or name) is the one given, or null. */
    public synchronized String getFunctionFromMRIKey(String mriKey) {
        if (mriKey == null)
            return null;
        // This is a linear scan. If several functions share the message key, whichever one the
        // enumeration yields first is returned.
        for (Enumeration e = functions.propertyNames(); e.hasMoreElements();) {
            String f = (String) e.nextElement();
            if (mriKey.equals(functionMRI.getProperty(f)))
                return f;
        }
        return null;
    }

    /** The name of a function, as shown to the user. */
    public String getFunctionText(String function, BaseEnvironment env) {
        if (function == null)
            return "";
        String mri = getFunctionMRIKey(function);
        String key = (mri != null) ? mri : function;
        // A custom function with no message falls back to its message key text. Other functions
        // fall back to the function name itself.
        if (GROUP_CUSTOM.equals(getGroup(function)) && mri != null)
            return message(env, mri, mri);
        return message(env, key, function);
    }

    // ------------------------------------------------------------------ keys that do not repeat

    public synchronized void addNonTypematicKey(String keyCode, int layer) {
        if (keyCode != null)
            nonTypematic.putProperty(keyCode, keyCode, layer);
    }

    public synchronized void removeNonTypematicKey(String keyCode, int layer) {
        if (keyCode != null)
            nonTypematic.removeProperty(keyCode, layer);
    }

    public synchronized boolean isNonTypematicKey(String keyCode) {
        return keyCode != null && nonTypematic.getProperty(keyCode) != null;
    }

    public synchronized Enumeration nonTypematicKeys() {
        return nonTypematic.propertyNames();
    }

    public synchronized Enumeration saveNonTypematicKeys() {
        return nonTypematic.savePropertyNames();
    }

    // ------------------------------------------------------------------ hash keys

    /** The hash key of a key event, or null for an event without a key code. */
    public static String hashKey(KeyEvent e) {
        // Key-typed events carry VK_UNDEFINED and have no key code to map.
        if (e == null || e.getKeyCode() == KeyEvent.VK_UNDEFINED)
            return null;
        return hashPrefix(e.isControlDown(), e.isAltDown(), e.isShiftDown(), e.isMetaDown()) + e.getKeyCode();
    }

    protected static String hashPrefix(boolean ctrl, boolean alt, boolean shift, boolean meta) {
        // Ctrl+Shift alone is D, not "CS". With Alt or Meta as well, the letters are spelled out:
        // Ctrl+Alt+Shift gives "CAS".
        if (ctrl && shift && !alt && !meta)
            return "D";
        StringBuffer sb = new StringBuffer();
        if (ctrl)
            sb.append('C');
        if (alt)
            sb.append('A');
        if (shift)
            sb.append('S');
        if (meta)
            sb.append('M');
        // No modifier gives B, so every hash key starts with a letter and getHashKeyPrefix can
        // split it at the first digit.
        return sb.length() == 0 ? "B" : sb.toString();
    }

    /** The modifier letters of a hash key. */
    public static String getHashKeyPrefix(String hash) {
        if (hash == null)
            return "";
        int i = 0;
        // The prefix ends at the first digit, so "C67" splits into "C" and "67". A hash with no
        // digit is all prefix.
        while (i < hash.length() && !Character.isDigit(hash.charAt(i)))
            i++;
        return hash.substring(0, i);
    }

    /** The key code of a hash key, as text. */
    public static String getKeyCodeStr(String hash) {
        if (hash == null)
            return null;
        return hash.substring(getHashKeyPrefix(hash).length());
    }

    /** The key code of a hash key. */
    public static int getKeyCode(String hash) {
        // Throws NumberFormatException for a null hash or for one with no digits after the prefix,
        // such as "C".
        return Integer.parseInt(getKeyCodeStr(hash));
    }

    public static boolean isModifier(int keyCode) {
        for (int i = 0; i < MODIFIERS.length; i++)
            if (MODIFIERS[i] == keyCode)
                return true;
        return false;
    }

    public static boolean isModifier(String keyCode) {
        try {
            // Any text that cannot be parsed, null included, counts as not a modifier.
            return isModifier(Integer.parseInt(keyCode.trim()));
        } catch (Exception e) {
            return false;
        }
    }

    /** The text of a key event's key, with its modifiers ("Ctrl+C"). */
    public static String getText(KeyEvent e, BaseEnvironment env) {
        String hash = hashKey(e);
        return (hash == null) ? "" : getText(hash, env);
    }

    /** The text of a hash key, with its modifiers ("Ctrl+C"). */
    public static String getText(String hash, BaseEnvironment env) {
        if (hash == null)
            return "";
        String prefix = getHashKeyPrefix(hash);
        int code;
        try {
            code = getKeyCode(hash);
        } catch (Exception e) {
            // A hash key whose code cannot be parsed is shown as it stands.
            return hash;
        }
        StringBuffer sb = new StringBuffer();
        // D stands for Ctrl and Shift together, so it is spelled out as both.
        if (prefix.equals("D")) {
            sb.append(message(env, "CONTROL", "Ctrl").trim()).append('+');
            sb.append(message(env, "SHIFT", "Shift").trim()).append('+');
        } else {
            for (int i = 0; i < prefix.length(); i++) {
                switch (prefix.charAt(i)) {
                case 'C': sb.append(message(env, "CONTROL", "Ctrl").trim()).append('+'); break;
                case 'A': sb.append(message(env, "ALT", "Alt").trim()).append('+'); break;
                case 'S': sb.append(message(env, "SHIFT", "Shift").trim()).append('+'); break;
                case 'M': sb.append(message(env, "META", "Meta").trim()).append('+'); break;
                // Unknown letters add nothing to the text.
                default: break;
                }
            }
        }
        sb.append(getKeyText(code, env));
        return sb.toString();
    }

    /** The text of a key code ("F1", "Enter"). */
    public static String getKeyText(int keyCode, BaseEnvironment env) {
        String name = keyName(keyCode);
        // KeyEvent.getKeyText supplies the text when there is no constant name or no message for
        // it.
        String fallback = KeyEvent.getKeyText(keyCode);
        if (name == null)
            return fallback;
        return message(env, name, fallback);
    }

    public static String getKeyText(String keyCode, BaseEnvironment env) {
        try {
            return getKeyText(Integer.parseInt(keyCode.trim()), env);
        } catch (Exception e) {
            return keyCode;
        }
    }

    /** The KeyEvent constant name of a key code without its "VK_" ("F1", "ALT_GRAPH"). */
    public static synchronized String keyName(int keyCode) {
        // The name table is built once, on first use. The method is synchronized so two threads
        // cannot build it at the same time.
        if (keyNames == null) {
            keyNames = new Hashtable();
            Field[] fields = KeyEvent.class.getFields();
            for (int i = 0; i < fields.length; i++) {
                Field f = fields[i];
                // getFields gives only public fields; among them, only static int fields named VK_
                // are key codes.
                if (!f.getName().startsWith("VK_") || !Modifier.isStatic(f.getModifiers()) || f.getType() != int.class)
                    continue;
                try {
                    Integer code = new Integer(f.getInt(null));
                    // When two constants share a code, the first field found keeps it, and
                    // getFields returns fields in no set order.
                    if (!keyNames.containsKey(code))
                        keyNames.put(code, f.getName().substring(3));
                } catch (Exception e) {
                    // not readable
                }
            }
        }
        return (String) keyNames.get(new Integer(keyCode));
    }

    private static String message(BaseEnvironment env, String key, String fallback) {
        // Without an environment, every text is the built-in fallback.
        if (env == null || key == null)
            return fallback;
        try {
            String m = env.getMessage("keyremap", key);
            // A message equal to its own key is taken as missing, so the fallback is used.
            if (m != null && m.length() > 0 && !m.equals(key))
                return m;
        } catch (Exception e) {
            // no message
        }
        return fallback;
    }
}
