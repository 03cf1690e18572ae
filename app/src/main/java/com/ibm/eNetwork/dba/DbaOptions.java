/*
 * Keeps database-access options as string entries in a java.util.Properties object. Each getter
 * reads one key and supplies a default when the key is absent. Each boolean, numeric or shape
 * setter writes only when the new value differs from what its getter currently returns, so a key
 * stays absent while its value equals the default. setIntegratedCapabilities and limitedUser drive
 * batches of setters. The static mergeProperties reads two inputs through this class and writes a
 * third instance. A Properties object must be supplied, by constructor or setProperties, before
 * any getter or setter runs.
 */
package com.ibm.eNetwork.dba;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.dba.util.Trace;

import java.util.Properties;

/**
 * An instance holds no state besides the Properties reference, so two instances built on the same
 * Properties see each other's writes at once.
 */
public class DbaOptions {
    /**
     * Null after the no-argument constructor until setProperties is called; every accessor
     * dereferences it and throws NullPointerException while it is null. The reference is kept as
     * given, so writes land in the caller's object.
     */
    private Properties userProperties;

    /**
     * Default constructor
     */
    public DbaOptions() {
    }


    public DbaOptions(Properties properties) {
        // The incoming entries are logged through Trace before the reference is adopted.
        Trace.logProperties("DbaOptions", "DbaOptions(Properties)", "Constructing with properties", properties);
        userProperties = properties;
    }

    public void setProperties(Properties properties) {
        // Replaces the backing object wholesale; nothing written to the previous object carries
        // over, and that object keeps whatever was put into it.
        Trace.logProperties("DbaOptions", "setProperties()", "setting properties", properties);
        userProperties = properties;
    }


    public Properties getProperties() {
        // Returns the live backing object, not a snapshot, so later changes to it are seen by
        // every getter.
        return userProperties;
    }

    public void setIntegratedCapabilities() {
        // Each flag comes from PkgCapability.hasSupport with a numeric capability id passed
        // through unchanged. AllowSelect and AllowSelectUnique both read id 171, so they always
        // match after this call. AllowOptions, AllowTraceOption and SupportSchema are left alone.
        // Most of these flags default to true, so a supported capability writes nothing unless the
        // key already held false.
        setAllowNewStatement(PkgCapability.hasSupport(165));
        setAllowSaveStatement(PkgCapability.hasSupport(167));
        setAllowDeleteStatement(PkgCapability.hasSupport(166));
        setEditSQL(PkgCapability.hasSupport(168));
        setEditTableFilter(PkgCapability.hasSupport(170));
        setAllowTablesOption(PkgCapability.hasSupport(179));
        setAllowLoginOptions(PkgCapability.hasSupport(181));

        setAllowBiDiOptions(PkgCapability.hasSupport(182));
        setAllowRegisterDriverOption(PkgCapability.hasSupport(180));
        setAllowGeneralOptions(PkgCapability.hasSupport(169));
        setAllowSelect(PkgCapability.hasSupport(171));
        setAllowSelectUnique(PkgCapability.hasSupport(171));
        setAllowInsert(PkgCapability.hasSupport(172));
        setAllowDelete(PkgCapability.hasSupport(173));
        setAllowUpdate(PkgCapability.hasSupport(174));

        setAllowUploadTypeCreate(PkgCapability.hasSupport(175));
        setAllowUploadTypeReplace(PkgCapability.hasSupport(176));
        setAllowUploadTypeAppend(PkgCapability.hasSupport(177));
        setAllowUploadTypeUpdate(PkgCapability.hasSupport(178));
    }

    public boolean isAllowNewStatement() {
        // Boolean.valueOf ignores case, so "TRUE" gives true, while any other text, such as "yes"
        // or "1", gives false rather than an error; the default "true" applies only when the key
        // is absent.
        return Boolean.valueOf(userProperties.getProperty("AllowNewStatement", "true"));
    }


    public void setAllowNewStatement(boolean allow) {
        // The comparison uses the effective value, default included. On an empty Properties,
        // setAllowNewStatement(true) finds true already and writes nothing, while false puts
        // "false". Once the key holds "false", setting true stores "true" explicitly, and the key
        // then stays present.
        if (allow != isAllowNewStatement())
            userProperties.put("AllowNewStatement", new Boolean(allow).toString());
    }


    public boolean isAllowSaveStatement() {
        return Boolean.valueOf(userProperties.getProperty("AllowSaveStatement", "true"));
    }


    public void setAllowSaveStatement(boolean allow) {
        if (allow != isAllowSaveStatement())
            userProperties.put("AllowSaveStatement", new Boolean(allow).toString());
    }


    public boolean isAllowDeleteStatement() {
        return Boolean.valueOf(userProperties.getProperty("AllowDeleteStatement", "true"));
    }


    public void setAllowDeleteStatement(boolean allow) {
        if (allow != isAllowDeleteStatement())
            userProperties.put("AllowDeleteStatement", new Boolean(allow).toString());
    }


    public boolean isAllowOptions() {
        return Boolean.valueOf(userProperties.getProperty("AllowOptions", "true"));
    }


    public void setAllowOptions(boolean allow) {
        if (allow != isAllowOptions())
            userProperties.put("AllowOptions", new Boolean(allow).toString());
    }


    public boolean isAllowRegisterDriverOption() {
        // The stored key is "AllowRegisterDriver", which differs from the method name, so property
        // files must use that spelling.
        return Boolean.valueOf(userProperties.getProperty("AllowRegisterDriver", "true"));
    }


    public void setAllowRegisterDriverOption(boolean allow) {
        if (allow != isAllowRegisterDriverOption())
            userProperties.put("AllowRegisterDriver", new Boolean(allow).toString());
    }


    public boolean isAllowTablesOption() {
        return Boolean.valueOf(userProperties.getProperty("AllowTablesOption", "true"));
    }


    public void setAllowTablesOption(boolean allow) {
        if (allow != isAllowTablesOption())
            userProperties.put("AllowTablesOption", new Boolean(allow).toString());
    }


    public boolean isAllowTraceOption() {
        return Boolean.valueOf(userProperties.getProperty("AllowTraceOption", "true"));
    }


    public void setAllowTraceOption(boolean allow) {
        if (allow != isAllowTraceOption())
            userProperties.put("AllowTraceOption", new Boolean(allow).toString());
    }


    public boolean isAllowGeneralOptions() {
        return Boolean.valueOf(userProperties.getProperty("AllowGeneralOptions", "true"));
    }


    public void setAllowGeneralOptions(boolean allow) {
        if (allow != isAllowGeneralOptions())
            userProperties.put("AllowGeneralOptions", new Boolean(allow).toString());
    }


    public boolean isAllowLoginOptions() {
        return Boolean.valueOf(userProperties.getProperty("AllowLoginOptions", "true"));
    }


    public void setAllowLoginOptions(boolean allow) {
        if (allow != isAllowLoginOptions())
            userProperties.put("AllowLoginOptions", new Boolean(allow).toString());
    }


    public boolean isSupportSchema() {
        return Boolean.valueOf(userProperties.getProperty("SupportSchema", "true"));
    }


    public void setSupportSchema(boolean allow) {
        if (allow != isSupportSchema())
            userProperties.put("SupportSchema", new Boolean(allow).toString());
    }


    public boolean isEditSQL() {
        // EditSQL defaults to false, unlike the Allow flags, so its key is absent only while
        // editing is off.
        return Boolean.valueOf(userProperties.getProperty("EditSQL", "false"));
    }


    public void setEditSQL(boolean allow) {
        if (allow != isEditSQL())
            userProperties.put("EditSQL", new Boolean(allow).toString());
    }


    /**
     * 
     * Retrieves whether filtering of tables using a custom string should be
     * enabled when displaying the Show Tables dialog.
     * 
     * @return Whether filter editing is enabled.
     * 
     */
    public boolean isEditTableFilter() {
        // Unless set explicitly, filter editing is enabled only when running locally.
        boolean setting = Environment.createEnvironment().isLocal();
        // isLocal is asked on every call, so the same missing key yields true in one environment
        // and false in another.
        return Boolean.valueOf(userProperties.getProperty("EditTableFilter", String.valueOf(setting)));
    }


    /**
     * Sets whether filtering of tables using a custom string should be enabled
     * when displaying the Show Tables dialog.
     * 
     * @param allow
     *            Whether filter editing is enabled.
     * 
     */
    public void setEditTableFilter(boolean allow) {
        // Because the comparison uses the environment-dependent default, setEditTableFilter(true)
        // on an empty Properties writes a key when not local but writes nothing when local.
        if (allow != isEditTableFilter())
            userProperties.put("EditTableFilter", new Boolean(allow).toString());
    }


    public boolean isAllowSelect() {
        return Boolean.valueOf(userProperties.getProperty("AllowSelect", "true"));
    }


    public void setAllowSelect(boolean allow) {
        if (allow != isAllowSelect())
            userProperties.put("AllowSelect", new Boolean(allow).toString());
    }


    public boolean isAllowSelectUnique() {
        return Boolean.valueOf(userProperties.getProperty("AllowSelectUnique", "true"));
    }


    public void setAllowSelectUnique(boolean allow) {
        if (allow != isAllowSelectUnique())
            userProperties.put("AllowSelectUnique", new Boolean(allow).toString());
    }


    public boolean isAllowInsert() {
        return Boolean.valueOf(userProperties.getProperty("AllowInsert", "true"));
    }


    public void setAllowInsert(boolean allow) {
        if (allow != isAllowInsert())
            userProperties.put("AllowInsert", new Boolean(allow).toString());
    }


    public boolean isAllowDelete() {
        return Boolean.valueOf(userProperties.getProperty("AllowDelete", "true"));
    }


    public void setAllowDelete(boolean allow) {
        if (allow != isAllowDelete())
            userProperties.put("AllowDelete", new Boolean(allow).toString());
    }


    public boolean isAllowUpdate() {
        return Boolean.valueOf(userProperties.getProperty("AllowUpdate", "true"));
    }


    public void setAllowUpdate(boolean allow) {
        if (allow != isAllowUpdate())
            userProperties.put("AllowUpdate", new Boolean(allow).toString());
    }


    public boolean isAllowUploadTypeCreate() {
        // The four upload-type flags default to true and are changed only by
        // setIntegratedCapabilities or their own setters; mergeProperties does not read them.
        return Boolean.valueOf(userProperties.getProperty("AllowUploadTypeCreate", "true"));
    }


    public void setAllowUploadTypeCreate(boolean allow) {
        if (allow != isAllowUploadTypeCreate())
            userProperties.put("AllowUploadTypeCreate", new Boolean(allow).toString());
    }


    public boolean isAllowUploadTypeReplace() {
        return Boolean.valueOf(userProperties.getProperty("AllowUploadTypeReplace", "true"));
    }


    public void setAllowUploadTypeReplace(boolean allow) {
        if (allow != isAllowUploadTypeReplace())
            userProperties.put("AllowUploadTypeReplace", new Boolean(allow).toString());
    }


    public boolean isAllowUploadTypeAppend() {
        return Boolean.valueOf(userProperties.getProperty("AllowUploadTypeAppend", "true"));
    }


    public void setAllowUploadTypeAppend(boolean allow) {
        if (allow != isAllowUploadTypeAppend())
            userProperties.put("AllowUploadTypeAppend", new Boolean(allow).toString());
    }


    public boolean isAllowUploadTypeUpdate() {
        return Boolean.valueOf(userProperties.getProperty("AllowUploadTypeUpdate", "true"));
    }


    public void setAllowUploadTypeUpdate(boolean allow) {
        if (allow != isAllowUploadTypeUpdate())
            userProperties.put("AllowUploadTypeUpdate", new Boolean(allow).toString());
    }


    public int getQueryTimeout() {
        // Integer.parseInt throws NumberFormatException when the stored text is not a decimal
        // integer, for example "30s"; "0" is used only when the key is absent.
        return Integer.parseInt(userProperties.getProperty("QueryTimeout", "0"));
    }


    public void setQueryTimeout(int timeout) {
        // A timeout of 0 on an empty Properties writes nothing, since it equals the default;
        // negative values are stored as given.
        if (timeout != getQueryTimeout())
            userProperties.put("QueryTimeout", Integer.toString(timeout));
    }


    public boolean isShowAllTables() {
        // ShowAllTables defaults to false while ShowTables and ShowViews default to true, so on an
        // empty Properties those two are the only Show getters that report true.
        return Boolean.valueOf(userProperties.getProperty("ShowAllTables", "false"));
    }


    public void setShowAllTables(boolean allow) {
        if (allow != isShowAllTables())
            userProperties.put("ShowAllTables", new Boolean(allow).toString());
    }


    public boolean isShowTables() {
        return Boolean.valueOf(userProperties.getProperty("ShowTables", "true"));
    }


    public void setShowTables(boolean allow) {
        if (allow != isShowTables())
            userProperties.put("ShowTables", new Boolean(allow).toString());
    }


    public boolean isShowViews() {
        return Boolean.valueOf(userProperties.getProperty("ShowViews", "true"));
    }


    public void setShowViews(boolean allow) {
        if (allow != isShowViews())
            userProperties.put("ShowViews", new Boolean(allow).toString());
    }


    public boolean isShowSystemTables() {
        return Boolean.valueOf(userProperties.getProperty("ShowSystemTables", "false"));
    }


    public void setShowSystemTables(boolean allow) {
        if (allow != isShowSystemTables())
            userProperties.put("ShowSystemTables", new Boolean(allow).toString());
    }


    public boolean isShowGlobalTemporary() {
        return Boolean.valueOf(userProperties.getProperty("ShowGlobalTemporary", "false"));
    }


    public void setShowGlobalTemporary(boolean allow) {
        if (allow != isShowGlobalTemporary())
            userProperties.put("ShowGlobalTemporary", new Boolean(allow).toString());
    }


    public boolean isShowLocalTemporary() {
        return Boolean.valueOf(userProperties.getProperty("ShowLocalTemporary", "false"));
    }


    public void setShowLocalTemporary(boolean allow) {
        if (allow != isShowLocalTemporary())
            userProperties.put("ShowLocalTemporary", new Boolean(allow).toString());
    }


    public boolean isShowAlias() {
        return Boolean.valueOf(userProperties.getProperty("ShowAlias", "false"));
    }


    public void setShowAlias(boolean allow) {
        if (allow != isShowAlias())
            userProperties.put("ShowAlias", new Boolean(allow).toString());
    }


    public boolean isShowSynonym() {
        // The stored key is the plural "ShowSynonyms", unlike the method name.
        return Boolean.valueOf(userProperties.getProperty("ShowSynonyms", "false"));
    }


    public void setShowSynonym(boolean allow) {
        if (allow != isShowSynonym())
            userProperties.put("ShowSynonyms", new Boolean(allow).toString());
    }


    /*
     * BiDi access methods
     */
    public boolean isAllowBiDiOptions() {
        // AllowBiDiOptions is the only BiDi entry touched by setIntegratedCapabilities,
        // limitedUser and mergeProperties; the layout flags below change only through their own
        // setters.
        return Boolean.valueOf(userProperties.getProperty("AllowBiDiOptions", "true"));
    }


    public void setAllowBiDiOptions(boolean allow) {
        if (allow != isAllowBiDiOptions())
            userProperties.put("AllowBiDiOptions", new Boolean(allow).toString());
    }


    public boolean isPCOrientationLTR() {
        return Boolean.valueOf(userProperties.getProperty("PCOrientationLTR", "true"));
    }


    public void setPCOrientationLTR(boolean allow) {
        if (allow != isPCOrientationLTR())
            userProperties.put("PCOrientationLTR", new Boolean(allow).toString());
    }


    public boolean isPCVisual() {
        // PCVisual defaults to false while HostVisual defaults to true.
        return Boolean.valueOf(userProperties.getProperty("PCVisual", "false"));
    }


    public void setPCVisual(boolean allow) {
        if (allow != isPCVisual())
            userProperties.put("PCVisual", new Boolean(allow).toString());
    }


    public boolean isRoundTrip() {
        // The key is lower-case "roundtrip"; Properties keys are case-sensitive, so "RoundTrip" in
        // a file would not be found.
        return Boolean.valueOf(userProperties.getProperty("roundtrip", "true"));
    }


    public void setRoundTrip(boolean allow) {
        if (allow != isRoundTrip())
            userProperties.put("roundtrip", new Boolean(allow).toString());
    }


    public boolean isHostOrientationLTR() {
        return Boolean.valueOf(userProperties.getProperty("HostOrientationLTR", "true"));
    }


    public void setHostOrientationLTR(boolean allow) {
        if (allow != isHostOrientationLTR())
            userProperties.put("HostOrientationLTR", new Boolean(allow).toString());
    }


    public boolean isHostVisual() {
        return Boolean.valueOf(userProperties.getProperty("HostVisual", "true"));
    }


    public void setHostVisual(boolean allow) {
        if (allow != isHostVisual())
            userProperties.put("HostVisual", new Boolean(allow).toString());
    }


    public boolean isLamAlefExpandOn() {
        return Boolean.valueOf(userProperties.getProperty("LamAlefExpandOn", "true"));
    }


    public void setLamAlefExpandOn(boolean allow) {
        if (allow != isLamAlefExpandOn())
            userProperties.put("LamAlefExpandOn", new Boolean(allow).toString());
    }


    public boolean isLamAlefCompressOn() {
        return Boolean.valueOf(userProperties.getProperty("LamAlefCompressOn", "true"));
    }


    public void setLamAlefCompressOn(boolean allow) {
        if (allow != isLamAlefCompressOn())
            userProperties.put("LamAlefCompressOn", new Boolean(allow).toString());
    }


    public boolean isSymmetricSwap() {
        return Boolean.valueOf(userProperties.getProperty("SymmetricSwap", "true"));
    }


    public void setSymmetricSwap(boolean allow) {
        if (allow != isSymmetricSwap())
            userProperties.put("SymmetricSwap", new Boolean(allow).toString());
    }


    public String getNumeralShape() {
        // Any text is returned as stored; nothing checks it against a fixed set of shapes.
        return userProperties.getProperty("NumeralShape", "NOMINAL");
    }


    public void setNumeralShape(String verbiage) {
        // A null argument throws NullPointerException from equals, unlike the Default setters
        // below, which skip null.
        if (!verbiage.equals(getNumeralShape()))
            userProperties.put("NumeralShape", verbiage);
    }


    public String getDefaultUser() {
        return userProperties.getProperty("DefaultUser", "");
    }


    public void setDefaultUser(String user) {
        // Null is ignored but an empty string is stored. These string setters write even when the
        // value is unchanged, and mergeProperties treats an empty value as unset.
        if (user != null)
            userProperties.put("DefaultUser", user);
    }


    public String getDefaultPassword() {
        // Whatever text sits under DefaultPw, or the empty default, is passed through
        // PasswordCipher.decrypt, so the key is expected to hold encrypt output.
        return PasswordCipher.decrypt(userProperties.getProperty("DefaultPw", ""));
    }


    public void setDefaultPassword(String password) {
        // Each call encrypts again and stores the result, even when the password has not changed.
        if (password != null)
            userProperties.put("DefaultPw", PasswordCipher.encrypt(password));
    }


    public String getDefaultURL() {
        return userProperties.getProperty("DefaultURL", "");
    }


    public void setDefaultURL(String url) {
        if (url != null)
            userProperties.put("DefaultURL", url);
    }


    public String getDefaultDriver() {
        return userProperties.getProperty("DefaultDriver", "");
    }


    public void setDefaultDriver(String driver) {
        if (driver != null)
            userProperties.put("DefaultDriver", driver);
    }


    public String getDefaultTableFilter() {
        // DefaultTableFilter is not carried into the result of mergeProperties.
        return userProperties.getProperty("DefaultTableFilter", "");
    }


    public void setDefaultTableFilter(String filter) {
        if (filter != null)
            userProperties.put("DefaultTableFilter", filter);
    }


    /*
     * 
     * Convenience Methods
     */
    public void limitedUser() {
        // Disable the options a limited user may not use
        setAllowSaveStatement(false);
        // Only the statement save and delete flags and the option-dialog flags are turned off.
        // AllowNewStatement, EditSQL and the Select, Insert, Delete and Update flags keep their
        // current values. Each false is written only if the flag was not already false.
        setAllowDeleteStatement(false);
        setAllowOptions(false);
        setAllowRegisterDriverOption(false);
        setAllowTraceOption(false);
        setAllowGeneralOptions(false);
        setAllowLoginOptions(false);
        setAllowBiDiOptions(false);
    }


    /**
     * Neither input is modified: both are read only through getters, and the result is a new
     * Properties. defaultOptions wraps userProps and defaultOptions2 wraps defaultProps. Keys not
     * set below read as their getter defaults from the returned object. The inputs must not be
     * null, or the first getter throws.
     */
    public static Properties mergeProperties(Properties userProps, Properties defaultProps) {
        DbaOptions defaultOptions = new DbaOptions(userProps);
        DbaOptions defaultOptions2 = new DbaOptions(defaultProps);
        DbaOptions defaultOptions3;

        defaultOptions3 = new DbaOptions();
        // The result starts empty, so its getters see pure defaults and each setter writes only
        // values that differ from them.
        defaultOptions3.setProperties(new Properties());

        // Each flag is the non-short-circuit OR of both inputs, so either side enabling a flag
        // enables it. Example: userProps has AllowInsert=false and defaultProps lacks the key;
        // defaultProps then reads true, the OR gives true, which equals the default, and the
        // result holds no AllowInsert key. A true-default flag ends false only if both inputs say
        // false.
        defaultOptions3.setAllowNewStatement(defaultOptions.isAllowNewStatement() | defaultOptions2.isAllowNewStatement());
        // Save depends on the merged new-statement flag. When that flag is false, save is forced
        // false whatever the inputs say, and "false" is written because the empty result reads
        // true by default.
        if (defaultOptions3.isAllowNewStatement()) {
            defaultOptions3.setAllowSaveStatement(defaultOptions.isAllowSaveStatement()
                    | defaultOptions2.isAllowSaveStatement());
        } else {
            defaultOptions3.setAllowSaveStatement(false);
        }
        defaultOptions3.setAllowDeleteStatement(defaultOptions.isAllowDeleteStatement()
                | defaultOptions2.isAllowDeleteStatement());
        defaultOptions3.setAllowTablesOption(defaultOptions.isAllowTablesOption() | defaultOptions2.isAllowTablesOption());
        defaultOptions3.setAllowOptions(defaultOptions.isAllowOptions() | defaultOptions2.isAllowOptions());
        defaultOptions3.setAllowRegisterDriverOption(defaultOptions.isAllowRegisterDriverOption()
                | defaultOptions2.isAllowRegisterDriverOption());
        defaultOptions3.setAllowTraceOption(defaultOptions.isAllowTraceOption() | defaultOptions2.isAllowTraceOption());
        defaultOptions3.setAllowGeneralOptions(defaultOptions.isAllowGeneralOptions()
                | defaultOptions2.isAllowGeneralOptions());
        defaultOptions3.setAllowLoginOptions(defaultOptions.isAllowLoginOptions() | defaultOptions2.isAllowLoginOptions());

        defaultOptions3.setSupportSchema(defaultOptions.isSupportSchema() | defaultOptions2.isSupportSchema());
        // EditSQL defaults to false, so it ends true, and is written, when either input has it
        // true.
        defaultOptions3.setEditSQL(defaultOptions.isEditSQL() | defaultOptions2.isEditSQL());

        defaultOptions3.setAllowSelect(defaultOptions.isAllowSelect() | defaultOptions2.isAllowSelect());
        defaultOptions3.setAllowSelectUnique(defaultOptions.isAllowSelectUnique() | defaultOptions2.isAllowSelectUnique());
        defaultOptions3.setAllowInsert(defaultOptions.isAllowInsert() | defaultOptions2.isAllowInsert());
        defaultOptions3.setAllowDelete(defaultOptions.isAllowDelete() | defaultOptions2.isAllowDelete());
        defaultOptions3.setAllowUpdate(defaultOptions.isAllowUpdate() | defaultOptions2.isAllowUpdate());

        // BiDi merges by OR like the others. The timeout block after it keeps the larger value: 30
        // against 0 gives 30, and equal values take the second, which is the same number. Either
        // input holding non-numeric timeout text throws NumberFormatException here.
        defaultOptions3.setAllowBiDiOptions(defaultOptions.isAllowBiDiOptions() | defaultOptions2.isAllowBiDiOptions());

        // Take the larger of the two timeouts
        if (defaultOptions.getQueryTimeout() > defaultOptions2.getQueryTimeout())
            defaultOptions3.setQueryTimeout(defaultOptions.getQueryTimeout());
        else
            defaultOptions3.setQueryTimeout(defaultOptions2.getQueryTimeout());

        // The Show flags merge by OR too: ShowSystemTables true in either input survives, while
        // defaults that are true stay absent from the result.
        defaultOptions3.setShowAllTables(defaultOptions.isShowAllTables() | defaultOptions2.isShowAllTables());
        defaultOptions3.setShowTables(defaultOptions.isShowTables() | defaultOptions2.isShowTables());
        defaultOptions3.setShowViews(defaultOptions.isShowViews() | defaultOptions2.isShowViews());
        defaultOptions3.setShowSystemTables(defaultOptions.isShowSystemTables() | defaultOptions2.isShowSystemTables());
        defaultOptions3.setShowGlobalTemporary(defaultOptions.isShowGlobalTemporary() | defaultOptions2.isShowGlobalTemporary());
        defaultOptions3.setShowLocalTemporary(defaultOptions.isShowLocalTemporary() | defaultOptions2.isShowLocalTemporary());
        defaultOptions3.setShowAlias(defaultOptions.isShowAlias() | defaultOptions2.isShowAlias());
        defaultOptions3.setShowSynonym(defaultOptions.isShowSynonym() | defaultOptions2.isShowSynonym());

        // Values from userProps are copied first when non-empty, so defaultProps can override them
        // next. An empty value in either input cannot clear a non-empty one from the other. The
        // password is decrypted from the input and encrypted again into the result.
        if (defaultOptions.getDefaultUser().length() > 0)
            defaultOptions3.setDefaultUser(defaultOptions.getDefaultUser());
        if (defaultOptions.getDefaultPassword().length() > 0)
            defaultOptions3.setDefaultPassword(defaultOptions.getDefaultPassword());
        if (defaultOptions.getDefaultURL().length() > 0)
            defaultOptions3.setDefaultURL(defaultOptions.getDefaultURL());
        if (defaultOptions.getDefaultDriver().length() > 0)
            defaultOptions3.setDefaultDriver(defaultOptions.getDefaultDriver());

        // Non-empty values from the second set take precedence
        if (defaultOptions2.getDefaultUser().length() > 0)
            defaultOptions3.setDefaultUser(defaultOptions2.getDefaultUser());
        if (defaultOptions2.getDefaultPassword().length() > 0)
            defaultOptions3.setDefaultPassword(defaultOptions2.getDefaultPassword());
        if (defaultOptions2.getDefaultURL().length() > 0)
            defaultOptions3.setDefaultURL(defaultOptions2.getDefaultURL());
        if (defaultOptions2.getDefaultDriver().length() > 0)
            defaultOptions3.setDefaultDriver(defaultOptions2.getDefaultDriver());

        // The result is logged before it is returned. It is the Properties behind defaultOptions3,
        // which goes out of scope, so the caller gets sole use of it.
        Trace.logProperties("DbaOptions", "mergeProperties()", "merged properties", defaultOptions3.getProperties());
        return defaultOptions3.getProperties();
    }

}
