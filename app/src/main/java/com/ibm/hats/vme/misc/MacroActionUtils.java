/*
 * Maps each macro action class to the text, editor composite class, icon and help id the Action
 * GUI shows for it, and offers helpers that turn actions into display text and prepare new actions
 * for a macro. A static initializer fills the configInfos table once, when the class loads,
 * through the registerMacroAction overloads; after that the table is only read, through
 * getConfigInfo. The description helpers pick a message by testing the action's runtime type with
 * instanceof. They share masking, send-key detection and variable-name stripping through
 * createPasswordString, isSendKeyAction and adjustVarNameForGUI. createMacroAction and
 * initNewActionModel both give a new action the variables taken from the MacroActionContextInfo of
 * the macro it joins.
 */
package com.ibm.hats.vme.misc;

import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.beans.HOD.MacroAction;
import com.ibm.eNetwork.beans.HOD.MacroActionCustom;
import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.beans.HOD.MacroActionIf;
import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.beans.HOD.MacroActionMouseClick;
import com.ibm.eNetwork.beans.HOD.MacroActionPause;
import com.ibm.eNetwork.beans.HOD.MacroActionPerform;
import com.ibm.eNetwork.beans.HOD.MacroActionPlayMacro;
import com.ibm.eNetwork.beans.HOD.MacroActionPrompt;
import com.ibm.eNetwork.beans.HOD.MacroActionVarUpdate;
import com.ibm.eNetwork.beans.HOD.MacroActions;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.common.MacroPromptInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.model.MacroTreeNode;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.composites.macroActions.MacroActionCustomComposite;
import com.ibm.hats.vme.composites.macroActions.MacroActionExtractAllComposite;
import com.ibm.hats.vme.composites.macroActions.MacroActionExtractComposite;
import com.ibm.hats.vme.composites.macroActions.MacroActionIfComposite;
import com.ibm.hats.vme.composites.macroActions.MacroActionInputComposite;
import com.ibm.hats.vme.composites.macroActions.MacroActionMouseClickComposite;
import com.ibm.hats.vme.composites.macroActions.MacroActionPauseComposite;
import com.ibm.hats.vme.composites.macroActions.MacroActionPerformComposite;
import com.ibm.hats.vme.composites.macroActions.MacroActionPlayMacroComposite;
import com.ibm.hats.vme.composites.macroActions.MacroActionPromptAllComposite;
import com.ibm.hats.vme.composites.macroActions.MacroActionPromptComposite;
import com.ibm.hats.vme.composites.macroActions.MacroActionVariableUpdateComposite;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.model.MacroExtractActionModel;
import com.ibm.hats.vme.model.MacroPromptActionModel;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.graphics.Image;

/**
 * This class acts as an intermediary between the Action GUI and the underlying
 * hod/win classes.
 */
public class MacroActionUtils {

    // entry is keyed by the hod/win Class
    // value is a config info entry (below)
    private static Hashtable configInfos = new Hashtable();

    static {
        // register known actions w/caption & description & icon (if available)
        registerMacroAction(MacroActionInput.class, Messages
                .getString("MacroActionUtils.inputActionTitle"), //$NON-NLS-1$
                Messages.getString("MacroActionUtils.inputActionInstructions"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.inputActionOptionCaption"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.inputActionOptionDescription"), //$NON-NLS-1$
                MacroActionInputComposite.class, HatsPlugin
                        .getImage("images/action_input.gif"), //$NON-NLS-1$
                "com.ibm.hats.doc.hats0570");

        // Prompt and the multiple-prompts entry below use the same prompt icon, but each gets its
        // own table entry because the key is the class object; registering one class twice would
        // replace the earlier entry.
        registerMacroAction(MacroActionPrompt.class, Messages
                .getString("MacroActionUtils.promptActionTitle"), //$NON-NLS-1$
                Messages.getString("MacroActionUtils.promptActionInstructions"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.promptActionOptionCaption"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.promptActionOptionDescription"), //$NON-NLS-1$
                MacroActionPromptComposite.class, HatsPlugin
                        .getImage("images/action_prompt.gif"), //$NON-NLS-1$
                "com.ibm.hats.doc.hats5401");

        // Registration order has no effect on lookup, because the Hashtable is keyed by class and
        // keeps no order.
        registerMacroAction(MacroActionExtract.class, Messages
                .getString("MacroActionUtils.extractActionTitle"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.extractActionInstructions"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.extractActionOptionCaption"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.extractActionOptionDescription"), //$NON-NLS-1$
                MacroActionExtractComposite.class, HatsPlugin
                        .getImage("images/action_extract.gif"),
                        //$NON-NLS-1$
                        "com.ibm.hats.doc.hats5403");

        registerMacroAction(MacroActionPause.class, Messages
                .getString("MacroActionUtils.pauseActionTitle"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.pauseActionInstructions"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.pauseActionOptionCaption"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.pauseActionOptionDescription"), //$NON-NLS-1$
                MacroActionPauseComposite.class, HatsPlugin
                        .getImage("images/action_pause.gif"), //$NON-NLS-1$
                "com.ibm.hats.doc.hats5408");

        // The mouse click action is presented as a cursor-positioning action; its icon comes from
        // the image path constant on MacroTreeNode rather than from a path written here.
        registerMacroAction(MacroActionMouseClick.class, Messages
                .getString("MacroActionUtils.setCursorActionTitle"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.setCursorActionDescription"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.setCursorActionOptionCaption"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.setCursorActionOptionDescription"), //$NON-NLS-1$
                MacroActionMouseClickComposite.class, HatsPlugin
                        .getImage(MacroTreeNode.MOUSE_IMG),
                        "com.ibm.hats.doc.hats5405");

        // Custom and If use the seven-argument overload, which stores a null image, so getImage
        // later falls back to the generic action icon.
        registerMacroAction(MacroActionCustom.class, Messages
                .getString("MacroActionUtils.customActionTitle"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.customActionInstructions"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.customActionOptionCaption"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.customActionOptionDescription"),
                //$NON-NLS-1$
                MacroActionCustomComposite.class, "com.ibm.hats.doc.hats5409");

        registerMacroAction(MacroActionIf.class, Messages
                .getString("MacroActionUtils.ifActionTitle"), //$NON-NLS-1$
                Messages.getString("MacroActionUtils.ifActionInstructions"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.ifActionOptionCaption"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.ifActionOptionDescription"),
                //$NON-NLS-1$
                MacroActionIfComposite.class, "com.ibm.hats.doc.hats5407");

        registerMacroAction(MacroActionPlayMacro.class, Messages
                .getString("MacroActionUtils.playActionTitle"), //$NON-NLS-1$
                Messages.getString("MacroActionUtils.playActionDescription"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.playActionOptionCaption"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.playActionOptionDescription"),
                //$NON-NLS-1$
                MacroActionPlayMacroComposite.class, HatsPlugin
                        .getImage("images/action_playMacro.gif"), //$NON-NLS-1$
                "com.ibm.hats.doc.hats5406");

        // Variable update and perform pass null for the image to the eight-argument overload,
        // which gives the same default-icon result as the shorter overload.
        registerMacroAction(MacroActionVarUpdate.class, Messages
                .getString("MacroActionUtils.varUpdateActionTitle"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.varUpdateActionDescription"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.varUpdateActionOptionCaption"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.varUpdateActionOptionDescription"),
                //$NON-NLS-1$
                MacroActionVariableUpdateComposite.class, null,
                "com.ibm.hats.doc.hats5410");
        //$NON-NLS-1$

        registerMacroAction(MacroActionPerform.class, Messages
                .getString("MacroActionUtils.performActionTitle"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.performActionInstructions"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.performActionOptionCaption"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.performActionOptionDescription"),
                //$NON-NLS-1$
                MacroActionPerformComposite.class, null,
                "com.ibm.hats.doc.hats5411");

        // MacroActionPromptAll adds no behaviour to MacroAction; registering it gives the GUI a
        // separate multiple-prompts option with its own composite, and requiresScreen singles it
        // out together with the extract-all class.
        registerMacroAction(MacroActionPromptAll.class, Messages
                .getString("MacroActionUtils.multiplePromptsActionTitle2"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.multiplePromptsActionDescription"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.multiplePromptsActionOptionCaption2"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.multiplePromptsActionOptionDescription"),
                //$NON-NLS-1$
                MacroActionPromptAllComposite.class, HatsPlugin
                        .getImage("images/action_prompt.gif"), //$NON-NLS-1$
                "com.ibm.hats.doc.hats5402");

        // The multiple-extracts entry reuses the single extract icon but points at its own
        // composite class and infopop id.
        registerMacroAction(MacroActionExtractAll.class, Messages
                .getString("MacroActionUtils.multipleExtractsActionTitle2"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.multipleExtractsActionDescription"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.multipleExtractsActionOptionCaption2"), //$NON-NLS-1$
                Messages
                        .getString("MacroActionUtils.multipleExtractsActionOptionDescription"),
                //$NON-NLS-1$
                MacroActionExtractAllComposite.class, HatsPlugin
                        .getImage("images/action_extract.gif"), //$NON-NLS-1$
                "com.ibm.hats.doc.hats5404");
    }

    /**
     * Lookup is by exact runtime class, so an unregistered subclass of a registered class gets
     * null; a null argument makes Hashtable throw NullPointerException.
     */
    public static MacroActionConfigInfo getConfigInfo(Class actionClass) {
        return (MacroActionConfigInfo) configInfos.get(actionClass);
    }

    /**
     * Convenience overload for actions with no icon of their own; it forwards a null image, so the
     * entry shows the default icon.
     */
    private static void registerMacroAction(Class actionClass, String title,
            String configInstructions, String optionCaption,
            String optionDescription, Class compositeClass, String infopopId) {
        registerMacroAction(actionClass, title, configInstructions,
                optionCaption, optionDescription, compositeClass,
                (Image) null, infopopId);
    }

    private static void registerMacroAction(Class actionClass, String title,
            String configInstructions, String optionCaption,
            String optionDescription, Class compositeClass, Image image,
            String infopopId) {
        // A later call for the same class overwrites the earlier entry, because put replaces the
        // value for an existing key.
        configInfos.put(actionClass, new MacroActionConfigInfo(actionClass,
                title, configInstructions, optionCaption, optionDescription,
                compositeClass, image, infopopId));
    }

    /**
     * Container for config information for a given action.
     */
    public static class MacroActionConfigInfo {
        /**
         * Every field is set once in the constructor and no setter exists, so an entry stays the
         * same after it is registered.
         */
        private Class actionClass;
        private String title;
        private String configInstructions;
        private String optionCaption;
        private String optionDescription;
        /**
         * Editor composite class handed back to the GUI; this class only stores it and never
         * creates an instance of it.
         */
        private Class compositeClass;
        private Image image;
        /**
         * Help context id, stored and returned unchanged.
         */
        private String infopopId;

        // Note, pass null to image to just get default icon
        public MacroActionConfigInfo(Class actionClass, String title,
                String configInstructions, String optionCaption,
                String optionDescription, Class compositeClass, Image image,
                String infopopId) {
            this.actionClass = actionClass;
            this.title = title;
            this.configInstructions = configInstructions;
            this.optionCaption = optionCaption;
            this.optionDescription = optionDescription;
            this.compositeClass = compositeClass;
            this.image = image;
            this.infopopId = infopopId;
        }

        public Class getActionClass() {
            return actionClass;
        }

        public Class getCompositeClass() {
            return compositeClass;
        }

        public String getTitle() {
            return title;
        }

        public String getConfigInstructions() {
            return configInstructions;
        }

        public String getOptionCaption() {
            return optionCaption;
        }

        public String getOptionDescription() {
            return optionDescription;
        }

        public String getInfopopId() {
            return infopopId;
        }

        /**
         * The fallback is resolved on each call, not at construction, so an entry registered with
         * a null image returns the shared default action icon every time.
         */
        public Image getImage() {
            if (image == null)
                return HatsPlugin.getImage("images/action.gif"); //$NON-NLS-1$
            else
                return image;
        }
    }

    // Util method for converting from MacroActions to MacroAction[]
    public static MacroAction[] toArray(MacroActions actions) {
        // Null and empty inputs both return a new zero-length array, so callers can loop over the
        // result without a null check.
        if (actions == null || actions.size() == 0)
            return new MacroAction[0];
        Vector v = actions.getActions();
        // The presized typed array lets the result be cast to MacroAction[]; the array is new, but
        // its elements are the same action objects the Vector holds.
        return (MacroAction[]) v.toArray(new MacroAction[v.size()]);
    }

    // Util method for converting from MacroAction[] to MacroActions
    public static MacroActions toMacroActions(MacroAction[] actions) {
        // A null array gives an empty MacroActions rather than null, the mirror of toArray;
        // elements keep their order, and null elements are added as they are.
        Vector v = new Vector();
        if (actions != null) {
            for (int i = 0; i < actions.length; i++)
                v.add(actions[i]);
        }
        return new MacroActions(v);
    }

    /**
     * Any exception during lookup, including the NullPointerException from a null action, is
     * swallowed so the caller always receives some title.
     */
    public static String getActionTitle(MacroAction action) {
        try {
            MacroActionConfigInfo info = MacroActionUtils
                    .getConfigInfo(action.getClass());
            if (info != null)
                return info.getTitle();
        }
        catch (Exception ex) {
        }
        // Reached both when the class has no registered entry and when the lookup throws.
        return Messages.getString("MacroActionUtils.defaultActionTitle"); //$NON-NLS-1$
    }

    /**
     * Only input and mouse-click actions have a shorter wording; every other action reuses the
     * long description with no length limit.
     */
    public static String getShortDescription(MacroAction action) {
        String ret = null;
        if (action instanceof MacroActionInput) {
            MacroActionInput mai = (MacroActionInput) action;
            String text = mai.getTextRaw();
            // Encrypted input is replaced by asterisks before formatting, so the raw text is not
            // put into the description; a six-character value shows as six asterisks.
            if (mai.isEncrypted())
                text = createPasswordString(text);
            // Input that isSendKeyAction treats as a single bracketed host key is described as a
            // command rather than as typed text.
            if (isSendKeyAction(mai)) {
                ret = Messages.getString("MacroActionUtils.sendCommand", text); //$NON-NLS-1$
            }
            else {
                ret = Messages
                        .getString("MacroActionUtils.inputString", text); //$NON-NLS-1$
            }
        }
        else if (action instanceof MacroActionMouseClick) {
            MacroActionMouseClick mamc = (MacroActionMouseClick) action;
            // Appending an empty string turns the raw row and column values into String message
            // arguments.
            ret = Messages.getString("MacroActionUtils.positionCursorAt", //$NON-NLS-1$
                    mamc.getRowRaw() + "", //$NON-NLS-1$
                    mamc.getColRaw() + "");
        } //$NON-NLS-1$
        else {
            ret = getLongDescription(action);
        }
        return ret;
    }

    public static String getLongDescription(MacroAction action) {
        // -1 turns truncation off, because the check at the end of the two-argument method only
        // truncates when maxLength is positive.
        return getLongDescription(action, -1);
    }

    /**
     * The instanceof chain picks one message per action type; any action matching none of the
     * branches falls through to its fully qualified class name.
     */
    public static String getLongDescription(MacroAction action, int maxLength) {
        String ret = ""; //$NON-NLS-1$
        if (action instanceof MacroActionInput) {
            MacroActionInput mai = (MacroActionInput) action;
            String text = mai.getTextRaw();
            if (mai.isEncrypted())
                text = createPasswordString(text);
            if (isSendKeyAction(mai)) {
                ret = Messages.getString("MacroActionUtils.sendCommandLong", //$NON-NLS-1$
                        text);
            }
            else {
                // In a bidirectional locale the text goes through TextProcessor with ']' as the
                // delimiter, so segments ending in a bracket keep their logical order when shown;
                // the send-key branch above skips this step.
                if (StudioFunctions.isBidiLocale()) {
                    text = TextProcessor.process(text, "]"); //$NON-NLS-1$
                }
                ret = Messages.getString("MacroActionUtils.inputStringLong", //$NON-NLS-1$
                        text);
            }
        }
        else if (action instanceof MacroActionMouseClick) {
            MacroActionMouseClick mamc = (MacroActionMouseClick) action;
            ret = Messages.getString(
                    "MacroActionUtils.positionCursorAtLong", //$NON-NLS-1$
                    mamc.getRowRaw() + "", mamc.getColRaw() + ""); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else if (action instanceof MacroActionPause) {
            MacroActionPause map = (MacroActionPause) action;
            ret = Messages.getString("MacroActionUtils.pause",
                    map.getTimeoutRaw() + ""); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else if (action instanceof MacroActionCustom) {
            MacroActionCustom mac = (MacroActionCustom) action;
            // The null check keeps equals from being called on a null ID; only the loop-increment
            // ID gets the fixed message, and every other ID, null included, is passed into the
            // generic run-action message.
            if (mac.getID() != null && mac.getID().equals("HPubIncrementLoop")) { //$NON-NLS-1$
                ret = Messages
                        .getString("MacroActionUtils.incrementLoopCounter"); //$NON-NLS-1$
            }
            else {
                ret = Messages.getString("MacroActionUtils.runActionWithId",
                        mac.getID()); //$NON-NLS-1$
            }
        }
        else if (action instanceof MacroActionExtract) {
            MacroActionExtract mae = (MacroActionExtract) action;
            ret = Messages.getString("MacroActionUtils.extract",
                    mae.getName()); //$NON-NLS-1$
        }
        else if (action instanceof MacroActionPrompt) {
            MacroActionPrompt map = (MacroActionPrompt) action;
            ret = Messages.getString("MacroActionUtils.promptFor", //$NON-NLS-1$
                    map.getName());
        }
        else if (action instanceof MacroActionIf) {
            MacroActionIf maif = (MacroActionIf) action;
            ret = Messages.getString("MacroActionUtils.evaluateCondition", //$NON-NLS-1$
                    maif.getCondition());
        }
        else if (action instanceof MacroActionPlayMacro) {
            MacroActionPlayMacro mapm = (MacroActionPlayMacro) action;
            ret = Messages.getString("MacroActionUtils.playMacro", //$NON-NLS-1$
                    mapm.getName());
        }
        else if (action instanceof MacroActionVarUpdate) {
            MacroActionVarUpdate mapm = (MacroActionVarUpdate) action;
            // The variable name is shown without surrounding '$' signs, so "$total$" appears as
            // "total".
            ret = Messages.getString("MacroActionUtils.updateVar", //$NON-NLS-1$
                    adjustVarNameForGUI(mapm.getName()));
        }
        else if (action instanceof MacroActionPerform) {
            MacroActionPerform mapm = (MacroActionPerform) action;
            // The perform action's method string goes through the same '$' stripping as variable
            // names.
            ret = Messages.getString("MacroActionUtils.actionPerform", //$NON-NLS-1$
                    adjustVarNameForGUI(mapm.getMethod()));
        }
        else {
            // For example MacroActionPromptAll, which extends MacroAction directly, matches no
            // branch and is described by its class name.
            ret = action.getClass().getName();
        }
        // Truncation keeps maxLength - 3 characters and adds "...", so with maxLength 10 a
        // 15-character text becomes its first 7 characters plus "...", exactly 10 long.
        if (maxLength > 0 && ret != null && ret.length() > maxLength)
            ret = ret.substring(0, maxLength - 3) + "..."; //$NON-NLS-1$
        return ret;
    }

    // Return a String of the same length using substitute character
    public static String createPasswordString(String str) {
        // Null and empty both give an empty string; otherwise the result has one '*' per char, so
        // "secret" becomes "******" and only the length shows.
        if (str == null || str.length() == 0)
            return ""; //$NON-NLS-1$
        String ret = ""; //$NON-NLS-1$
        for (int i = 0; i < str.length(); i++)
            ret = ret + "*"; //$NON-NLS-1$
        return ret;
    }

    /**
     * Given a string, return the number of occurrences of a given character.
     */
    public static int countCharacter(String str, int character) {
        // Null counts as zero occurrences; each UTF-16 char is compared with the widened
        // character, so countCharacter("[enter]", '[') returns 1.
        if (str == null)
            return 0;
        int count = 0;
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == character)
                count++;
        }
        return count;
    }

    /**
     * @return whether or not the action requires screens to execute
     * @param macroActionClass
     *            class being queried
     */
    public static boolean requiresScreen(Class macroActionClass) {
        // Only the extract-all and prompt-all classes return true; every other class, registered
        // or not, returns false.
        if (!macroActionClass.equals(MacroActionExtractAll.class)
                && !macroActionClass.equals(MacroActionPromptAll.class))
            return false;
        return true;
    }

    /**
     * @return whether or not the action requires variable support to work
     *         properly
     * @param macroActionClass
     *            class being queried
     */
    public static boolean requiresVariableSupport(Class macroActionClass) {
        // Exact class equality is used, so only these two classes qualify and their subclasses do
        // not.
        return (macroActionClass.equals(MacroActionVarUpdate.class) || macroActionClass
                .equals(MacroActionPerform.class));
    }

    /**
     * Initializes a newly created MacroActionModel (such as inside a if or
     * while action).
     * 
     * @param actionModel
     *            actionModel to initialize
     * @param contextInfo
     *            context of the macro the action is being added to
     */
    public static void initNewActionModel(MacroActionModel actionModel,
            MacroActionContextInfo contextInfo) {
        // The action inside the model gets the macro's variables from contextInfo before any
        // type-specific setup.
        actionModel.getHodMacroAction()
                .setVariables(contextInfo.getVariables());
        if (actionModel instanceof MacroExtractActionModel) {
            MacroExtractActionModel eam = (MacroExtractActionModel) actionModel;
            // Handler defaults apply only to plugin projects: the handler becomes the package name
            // StudioFunctions derives for the project with argument 3, followed by
            // ".DefaultMacroHandler".
            if (StudioFunctions.isPluginProject(contextInfo.getProject())) {
                MacroExtractInfo extractInfo = eam.getExtractInfo();
                if (StudioFunctions.isPluginProject(contextInfo.getProject()))
                    extractInfo
                            .setHandler(StudioFunctions
                                    .getDefaultPackageNameForResource(
                                            contextInfo.getProject(),
                                            3)
                                    + ".DefaultMacroHandler"); //$NON-NLS-1$
                else if (StudioFunctions.isEjbProject(contextInfo.getProject()))
                    extractInfo.setHandler(""); //$NON-NLS-1$
            }
            // HostAccess newer extract gadgets use rows and cols
            if (eam.getHodMacroAction() instanceof MacroActionExtract) {
                // A plain extract action starts with -1 for all four bounds, and this happens
                // whatever the project type.
                MacroActionExtract extractAction = (MacroActionExtract) actionModel
                        .getHodMacroAction();
                extractAction.setSRow(-1);
                extractAction.setSCol(-1);
                extractAction.setERow(-1);
                extractAction.setECol(-1);
            }
        }
        else if (actionModel instanceof MacroPromptActionModel) {
            // Prompt models get the same handler default as extract models but have no row and
            // column reset.
            MacroPromptActionModel pam = (MacroPromptActionModel) actionModel;
            if (StudioFunctions.isPluginProject(contextInfo.getProject())) {
                MacroPromptInfo promptInfo = pam.getPromptInfo();
                if (StudioFunctions.isPluginProject(contextInfo.getProject()))
                    promptInfo
                            .setHandler(StudioFunctions
                                    .getDefaultPackageNameForResource(
                                            contextInfo.getProject(),
                                            3)
                                    + ".DefaultMacroHandler"); //$NON-NLS-1$
                else if (StudioFunctions.isEjbProject(contextInfo.getProject()))
                    promptInfo.setHandler(""); //$NON-NLS-1$
            }
        }
    }

    /**
     * This is a util method to create an action. It instantiates the given
     * action class, which must have a default (no parameter) constructor.
     */
    public static MacroAction createMacroAction(Class actionClass,
            MacroActionContextInfo contextInfo) {
        try {
            // newInstance needs an accessible no-argument constructor; a missing constructor, an
            // abstract class, a class that is not a MacroAction, or a null contextInfo all land in
            // the catch.
            MacroAction action = (MacroAction) actionClass.newInstance();
            action.setVariables(contextInfo.getVariables());
            return action;
        }
        catch (Exception ex) {
            // Failures are only printed and reported as null, so callers must check the result
            // before using it.
            ex.printStackTrace();
            return null;
        }
    }

    // Convert variable references in a non-blank macro string
    public static String formatMacroString(String str) {
        // Null or blank strings come back unchanged, whitespace included; only strings with
        // visible content go through MacroVariables.doConvertForVars.
        if (str == null || str.trim().equals("")) //$NON-NLS-1$
            return str;
        str = MacroVariables.doConvertForVars(str);
        return str;
    }

    // check whether this action should be considered a special sendKey action
    public static boolean isSendKeyAction(MacroActionInput mai) {
        // Example: with host-key translation on, "'[enter]'" loses its quotes, becomes "[enter]",
        // and is a send-key action.
        String text = mai.getTextRaw();
        // Strip surrounding single quotes
        if (text != null && text.length() >= 2 && text.charAt(0) == '\''
                && text.charAt(text.length() - 1) == '\'') {
            // Quotes are removed only when both the first and the last char are a single quote,
            // and the text is at least two chars long.
            text = text.substring(1, text.length() - 1);
        }
        // Requires host-key translation and, after quote stripping, text longer than one char that
        // starts with '[', ends with ']' and has exactly one of each bracket; "[enter]" passes,
        // while "abc[enter]" and "[pf3][enter]" fail.
        return (text != null && mai.isTranslateHostKeys()
                && text.length() > 1 && text.startsWith("[")
                && text.endsWith("]") && countCharacter(text, '[') == 1 && countCharacter(
                text, ']') == 1);
    }

    /**
     * Take a regular variable name and adjust it for GUI display. We show a
     * name surrounded by '$'s because that's an easy way for people to know
     * that the name is a variable. Behind the scenes, however, the hod/win
     * classes require that the name not be surrounded by the '$'s. Example
     * input is "$myVariable$", output is "myVariable"
     */
    public static String adjustVarNameForGUI(String argName) {
        // Empty input returns an empty string straight away.
        if (argName.equals(""))
            return "";
        // The '$' pair is removed only when the name both starts and ends with '$', so "$count"
        // stays unchanged.
        if (argName.startsWith("$") && argName.endsWith("$"))
            argName = new String(argName.substring(1, argName.length() - 1));
        return argName;
    }

    /**
     * Helper method to combine two sets of MacroActionModels.
     * 
     * @param firstActionModels
     * @param secondActionModels
     * @return An array of MacroActionModels, combined
     */
    public static MacroActionModel[] combineActionModels(
            MacroActionModel[] firstActionModels,
            MacroActionModel[] secondActionModels) {
        // Both arrays must be non-null because their lengths are read directly; with lengths 2 and
        // 3 the result has 5 slots, and the second array starts at index 2.
        int combinedLen = firstActionModels.length
                + secondActionModels.length;
        MacroActionModel combinedIfActions[] = new MacroActionModel[combinedLen];
        System.arraycopy(firstActionModels, 0, combinedIfActions, 0,
                firstActionModels.length);
        // The second copy starts at index firstActionModels.length, so the first array's elements
        // keep their order at the front and the second array's follow directly after them.
        System.arraycopy(secondActionModels, 0, combinedIfActions,
                firstActionModels.length, secondActionModels.length);
        return combinedIfActions;
    }
}
