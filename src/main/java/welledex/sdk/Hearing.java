/*
 * Wraps a native hearing object through JNA so Java code can drive it. Each method passes the
 * inherited handle `__object`, plus converted arguments, to the matching `Native_welledex.INSTANCE`
 * function, then calls `mono.embeddinator.Runtime.checkExceptions()` so that a failure on the
 * native side surfaces before any result is used. Wrapper arguments travel as their own `__object`
 * handles, with null becoming a null pointer. Enums cross as `getValue()` and come back through
 * `fromOrdinal`, and booleans cross as bytes and come back as nonzero tests. Returned handles
 * become fresh wrapper objects or null, and returned arrays are unpacked from a struct of length
 * and data pointer.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

import mono.embeddinator.UnsignedInt;

/**
 * Holds no state of its own beyond the native handle inherited from `PlatformNotify`, so every
 * getter reads live native state rather than a Java-side cache.
 */
public class Hearing extends PlatformNotify  {
    /**
     * Adopts an existing native handle without allocating anything, which is how getters elsewhere
     * would wrap pointers they receive.
     */
    public Hearing(Pointer instance) {
        super(instance);
    }

    /**
     * The handle does not exist until `sdk_Hearing_new` returns, so `super` receives null first
     * and `__object` is filled in afterwards. `checkExceptions` runs last so a failed construction
     * throws before the caller can use an instance holding a bad handle.
     */
    public Hearing() {
        super((Pointer)null);
        this.__object = Native_welledex.INSTANCE.sdk_Hearing_new();
        mono.embeddinator.Runtime.checkExceptions();
    }


    /**
     * Private, so only code inside this class can replace the manager. A null value is sent as a
     * null pointer instead of being dereferenced.
     */
    private  void setAccessoryManager (welledex.sdk.AccessoryManager value) {
        Native_welledex.INSTANCE.sdk_Hearing_set_AccessoryManager(this.__object, value == null ? null : value.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Same shape as `setAccessoryManager`. Only the handle crosses, so the Java `AuracastManager`
     * object itself is not kept anywhere in this class.
     */
    private  void setAuracastManager (welledex.sdk.AuracastManager value) {
        Native_welledex.INSTANCE.sdk_Hearing_set_AuracastManager(this.__object, value == null ? null : value.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * A null `item` is forwarded as a null pointer, so any rejection of it comes from the native
     * side through `checkExceptions`, not from Java.
     */
    public  void applyDispenserFitting (welledex.sdk.RFTItem item) {
        Native_welledex.INSTANCE.sdk_Hearing_ApplyDispenserFitting(this.__object, item == null ? null : item.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Takes the same input as `applyDispenserFitting` but calls a separate native entry point, so
     * the two cannot be swapped without changing behaviour.
     */
    public  void applyDispenserFittingWithAppliedStatus (welledex.sdk.RFTItem item) {
        Native_welledex.INSTANCE.sdk_Hearing_ApplyDispenserFittingWithAppliedStatus(this.__object, item == null ? null : item.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public  void applyFactorySettings () {
        Native_welledex.INSTANCE.sdk_Hearing_ApplyFactorySettings(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * `target.getValue()` runs before the native call, so a null profile throws
     * `NullPointerException` in Java and nothing reaches native code. That differs from the object
     * parameters, where null becomes a null pointer.
     */
    public  void applyGainProfile (GainProfile target) {
        var _target = target.getValue();
        Native_welledex.INSTANCE.sdk_Hearing_ApplyGainProfile(this.__object, _target);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * The persistent and non-persistent quick-action methods share the null-to-null-pointer
     * handling and differ only in the native function they call.
     */
    public  void applyPersistentQuickAction (welledex.sdk.QuickAction target) {
        Native_welledex.INSTANCE.sdk_Hearing_ApplyPersistentQuickAction(this.__object, target == null ? null : target.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Paired with `applyPersistentQuickAction`. It takes the same kind of `QuickAction` handle and
     * forwards it unchanged.
     */
    public  void applyPersistentUndoQuickAction (welledex.sdk.QuickAction target) {
        Native_welledex.INSTANCE.sdk_Hearing_ApplyPersistentUndoQuickAction(this.__object, target == null ? null : target.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public  void applyPersonalizedSettings () {
        Native_welledex.INSTANCE.sdk_Hearing_ApplyPersonalizedSettings(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * The four RFT apply variants all convert the `RFTItem` the same way. Which native routine
     * runs depends only on the method chosen.
     */
    public  void applyPreviousRFT (welledex.sdk.RFTItem item) {
        Native_welledex.INSTANCE.sdk_Hearing_ApplyPreviousRFT(this.__object, item == null ? null : item.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public  void applyPreviousRFTWithAppliedStatus (welledex.sdk.RFTItem item) {
        Native_welledex.INSTANCE.sdk_Hearing_ApplyPreviousRFTWithAppliedStatus(this.__object, item == null ? null : item.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public  void applyQuickAction (welledex.sdk.QuickAction target) {
        Native_welledex.INSTANCE.sdk_Hearing_ApplyQuickAction(this.__object, target == null ? null : target.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public  void applyRFT (welledex.sdk.RFTItem item) {
        Native_welledex.INSTANCE.sdk_Hearing_ApplyRFT(this.__object, item == null ? null : item.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public  void applyRFTWithAppliedStatus (welledex.sdk.RFTItem item) {
        Native_welledex.INSTANCE.sdk_Hearing_ApplyRFTWithAppliedStatus(this.__object, item == null ? null : item.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public  void applyUndoQuickAction (welledex.sdk.QuickAction target) {
        Native_welledex.INSTANCE.sdk_Hearing_ApplyUndoQuickAction(this.__object, target == null ? null : target.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Takes no arguments and returns nothing, so the effect can only be observed by querying
     * getters such as `getDetecting` afterwards.
     */
    public  void cancelDetect () {
        Native_welledex.INSTANCE.sdk_Hearing_CancelDetect(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Acts on native state only. An array already returned by `getDetectedSystems` is a separate
     * Java array and is not emptied by this call.
     */
    public  void clearDetectedSystems () {
        Native_welledex.INSTANCE.sdk_Hearing_ClearDetectedSystems(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public  void clearRFTPackages () {
        Native_welledex.INSTANCE.sdk_Hearing_ClearRFTPackages(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Carries no data, only the call itself. Any failure it triggers natively is rethrown by
     * `checkExceptions`.
     */
    public  void configurationDecryptionFailed () {
        Native_welledex.INSTANCE.sdk_Hearing_ConfigurationDecryptionFailed(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Returns nothing, so callers must read `getDetecting`, `getDetectedSystems` or the discover
     * getters to learn what happened.
     */
    public  void detect () {
        Native_welledex.INSTANCE.sdk_Hearing_Detect(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * A null native pointer maps to null. Otherwise a new wrapper is built on every call, so two
     * calls give distinct Java objects even for the same handle, and identity comparison (`==`)
     * between them is false.
     */
    public  welledex.sdk.AccessoryManager getAccessoryManager () {
        var __ret = Native_welledex.INSTANCE.sdk_Hearing_get_AccessoryManager(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        if (__ret == Pointer.NULL) return null;
        else return new welledex.sdk.AccessoryManager(__ret);
    }

    /**
     * `checkExceptions` runs before the returned struct is touched, so a failed call throws
     * instead of having its fields read. With `len` 3, three pointers are copied from offset 0 of
     * `data` into a `Pointer[3]`, and each is wrapped or left null if it is `Pointer.NULL`. A zero
     * length returns an empty array without reading `data` at all.
     */
    public  welledex.sdk.QuickAction[] getActionsForProgram (int programNumber) {
        var __ret1 = Native_welledex.INSTANCE.sdk_Hearing_GetActionsForProgram(this.__object, programNumber);
        mono.embeddinator.Runtime.checkExceptions();
        var __array1 = __ret1.array;
        var __element_size1 = __array1.element_size;
        var __length1 = __array1.len;
        if (__length1 == 0) return new welledex.sdk.QuickAction[0];
        var __items1 = new Pointer[__length1];
        __array1.data.read(0, __items1, 0, __length1);
        var __result1 = new welledex.sdk.QuickAction[__length1];
        for (int i = 0; i < __length1; i++) {
            __result1[i] = __items1[i] == Pointer.NULL ? null : new welledex.sdk.QuickAction(__items1[i]); }
        return __result1;
    }

    public  welledex.sdk.AuracastManager getAuracastManager () {
        var __ret2 = Native_welledex.INSTANCE.sdk_Hearing_get_AuracastManager(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        if (__ret2 == Pointer.NULL) return null;
        else return new welledex.sdk.AuracastManager(__ret2);
    }

    /**
     * The native side returns a numeric ordinal, and `BluetoothState.fromOrdinal` maps it to the
     * Java enum. The two enums' orderings must therefore stay aligned.
     */
    public  welledex.sdk.BluetoothState getBLEManagerState () {
        var __ret3 = Native_welledex.INSTANCE.sdk_Hearing_get_BLEManagerState(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return welledex.sdk.BluetoothState.fromOrdinal(__ret3);
    }

    /**
     * Same null-or-wrap handling as the other single-object getters. A null result means the
     * native side returned no instrument.
     */
    public  welledex.sdk.Instrument getBestAvailable () {
        var __ret4 = Native_welledex.INSTANCE.sdk_Hearing_get_BestAvailable(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        if (__ret4 == Pointer.NULL) return null;
        else return new welledex.sdk.Instrument(__ret4);
    }

    /**
     * Any nonzero native value is read as true, so 1 and 2 both give true and only 0 gives false.
     */
    public  boolean getBluetoothTracingEnabled () {
        var __ret5 = Native_welledex.INSTANCE.sdk_Hearing_get_BluetoothTracingEnabled(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret5 == 0 ? false : true;
    }

    public  boolean getCanChangeGainProfile () {
        var __ret6 = Native_welledex.INSTANCE.sdk_Hearing_get_CanChangeGainProfile(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret6 == 0 ? false : true;
    }

    /**
     * Uses the same ordinal-to-enum mapping as the other state getters. The result describes
     * native state at the moment of the call.
     */
    public  welledex.sdk.CloudState getCloudState () {
        var __ret7 = Native_welledex.INSTANCE.sdk_Hearing_get_CloudState(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return welledex.sdk.CloudState.fromOrdinal(__ret7);
    }

    /**
     * Unpacks the same length-plus-data struct as `getActionsForProgram`, wrapping each non-null
     * pointer as an `Instrument`. The returned array is a fresh Java copy that later native
     * changes do not update.
     */
    public  welledex.sdk.Instrument[] getConnected () {
        var __ret8 = Native_welledex.INSTANCE.sdk_Hearing_get_Connected(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        var __array2 = __ret8.array;
        var __element_size2 = __array2.element_size;
        var __length2 = __array2.len;
        if (__length2 == 0) return new welledex.sdk.Instrument[0];
        var __items2 = new Pointer[__length2];
        __array2.data.read(0, __items2, 0, __length2);
        var __result2 = new welledex.sdk.Instrument[__length2];
        for (int i = 0; i < __length2; i++) {
            __result2[i] = __items2[i] == Pointer.NULL ? null : new welledex.sdk.Instrument(__items2[i]); }
        return __result2;
    }

    /**
     * Uses the same nonzero-is-true conversion as the other boolean getters.
     */
    public  boolean getConnectionStarted () {
        var __ret9 = Native_welledex.INSTANCE.sdk_Hearing_get_ConnectionStarted(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret9 == 0 ? false : true;
    }

    /**
     * Returns null when the native pointer is null. A non-null result can be handed back to
     * `submit`.
     */
    public  welledex.sdk.Consent getConsent () {
        var __ret10 = Native_welledex.INSTANCE.sdk_Hearing_get_Consent(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        if (__ret10 == Pointer.NULL) return null;
        else return new welledex.sdk.Consent(__ret10);
    }

    /**
     * The string arrives already converted by the JNA interface mapping and is returned without
     * checks or copying.
     */
    public  String getConsentFooter () {
        var __ret11 = Native_welledex.INSTANCE.sdk_Hearing_get_ConsentFooter(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret11;
    }

    public  String getConsentHTML () {
        var __ret12 = Native_welledex.INSTANCE.sdk_Hearing_get_ConsentHTML(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret12;
    }

    /**
     * Calls `sdk_Hearing_get_CountryCode_1`. Search by the native name when tracing this value.
     */
    public  String getCountryCode () {
        var __ret13 = Native_welledex.INSTANCE.sdk_Hearing_get_CountryCode_1(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret13;
    }

    /**
     * Gives the profile as an enum. Its Java-to-native conversion is the reverse of the
     * `getValue()` call in `applyGainProfile`.
     */
    public  welledex.sdk.GainProfile getCurrentProfile () {
        var __ret14 = Native_welledex.INSTANCE.sdk_Hearing_get_CurrentProfile(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return welledex.sdk.GainProfile.fromOrdinal(__ret14);
    }

    /**
     * Uses the same array unpacking as `getConnected`. Each entry is a new `DetectedSystem`
     * wrapper, and null native entries stay null in the result.
     */
    public  welledex.sdk.DetectedSystem[] getDetectedSystems () {
        var __ret15 = Native_welledex.INSTANCE.sdk_Hearing_get_DetectedSystems(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        var __array3 = __ret15.array;
        var __element_size3 = __array3.element_size;
        var __length3 = __array3.len;
        if (__length3 == 0) return new welledex.sdk.DetectedSystem[0];
        var __items3 = new Pointer[__length3];
        __array3.data.read(0, __items3, 0, __length3);
        var __result3 = new welledex.sdk.DetectedSystem[__length3];
        for (int i = 0; i < __length3; i++) {
            __result3[i] = __items3[i] == Pointer.NULL ? null : new welledex.sdk.DetectedSystem(__items3[i]); }
        return __result3;
    }

    /**
     * Reads the native flag fresh each call, so polling it after `detect` or `cancelDetect` shows
     * the current value.
     */
    public  boolean getDetecting () {
        var __ret16 = Native_welledex.INSTANCE.sdk_Hearing_get_Detecting(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret16 == 0 ? false : true;
    }

    public  welledex.sdk.DiscoverIdleStatus getDiscoverIdleStatus () {
        var __ret17 = Native_welledex.INSTANCE.sdk_Hearing_get_DiscoverIdleStatus(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return welledex.sdk.DiscoverIdleStatus.fromOrdinal(__ret17);
    }

    /**
     * The double from the native interface is returned unchanged, with no scaling or range check
     * here.
     */
    public  double getDiscoverProgress () {
        var __ret18 = Native_welledex.INSTANCE.sdk_Hearing_get_DiscoverProgress(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret18;
    }

    /**
     * Maps the native ordinal through `DiscoverState.fromOrdinal`, the same way
     * `getDiscoverIdleStatus` maps its value.
     */
    public  welledex.sdk.DiscoverState getDiscoverState () {
        var __ret19 = Native_welledex.INSTANCE.sdk_Hearing_get_DiscoverState(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return welledex.sdk.DiscoverState.fromOrdinal(__ret19);
    }

    /**
     * `getExpectedConfiguration` and `getPairedConfiguration` both decode into
     * `SystemConfiguration`, so their results can be compared directly.
     */
    public  welledex.sdk.SystemConfiguration getExpectedConfiguration () {
        var __ret20 = Native_welledex.INSTANCE.sdk_Hearing_get_ExpectedConfiguration(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return welledex.sdk.SystemConfiguration.fromOrdinal(__ret20);
    }

    /**
     * The `UnsignedInt` comes straight from the native interface and is passed back unchanged.
     */
    public  UnsignedInt getFactoryFittingId () {
        var __ret21 = Native_welledex.INSTANCE.sdk_Hearing_get_FactoryFittingId(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret21;
    }

    /**
     * Calls a native method rather than a property getter, but the result handling is the same: a
     * null pointer gives null, otherwise a new wrapper.
     */
    public  welledex.sdk.FirmwareUpdateRecoveryInfo getFirmwareRecoveryInfo () {
        var __ret22 = Native_welledex.INSTANCE.sdk_Hearing_GetFirmwareRecoveryInfo(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        if (__ret22 == Pointer.NULL) return null;
        else return new welledex.sdk.FirmwareUpdateRecoveryInfo(__ret22);
    }

    /**
     * Uses the same zero or nonzero decoding as the other boolean getters.
     */
    public  boolean getFirmwareUpdateManagerDeviceInDFUMode () {
        var __ret23 = Native_welledex.INSTANCE.sdk_Hearing_get_FirmwareUpdateManagerDeviceInDFUMode(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret23 == 0 ? false : true;
    }

    public  welledex.sdk.FirmwareUpdateManagerState getFirmwareUpdateManagerState () {
        var __ret24 = Native_welledex.INSTANCE.sdk_Hearing_get_FirmwareUpdateManagerState(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return welledex.sdk.FirmwareUpdateManagerState.fromOrdinal(__ret24);
    }

    /**
     * Returns null when no rating object exists natively. A returned rating can be passed to
     * `sendFittingRating`.
     */
    public  welledex.sdk.FittingRating getFittingRating () {
        var __ret25 = Native_welledex.INSTANCE.sdk_Hearing_get_FittingRating(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        if (__ret25 == Pointer.NULL) return null;
        else return new welledex.sdk.FittingRating(__ret25);
    }

    public  boolean getHasPairedInInstruments () {
        var __ret26 = Native_welledex.INSTANCE.sdk_Hearing_get_HasPairedInInstruments(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret26 == 0 ? false : true;
    }

    public  boolean getHasPersonalizedGainProfile () {
        var __ret27 = Native_welledex.INSTANCE.sdk_Hearing_get_HasPersonalizedGainProfile(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret27 == 0 ? false : true;
    }

    public  boolean getHasRenameRFTPackage () {
        var __ret28 = Native_welledex.INSTANCE.sdk_Hearing_get_HasRenameRFTPackage(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret28 == 0 ? false : true;
    }

    /**
     * Decodes the native ordinal into `BondState`. The trusted-bond phase is read separately
     * through `getTrustedBondPhase`.
     */
    public  welledex.sdk.BondState getHearingSystemBondState () {
        var __ret29 = Native_welledex.INSTANCE.sdk_Hearing_get_HearingSystemBondState(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return welledex.sdk.BondState.fromOrdinal(__ret29);
    }

    public  boolean getIsBatchUpdating () {
        var __ret30 = Native_welledex.INSTANCE.sdk_Hearing_get_IsBatchUpdating(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret30 == 0 ? false : true;
    }

    public  boolean getIsGainProfilesSupported () {
        var __ret31 = Native_welledex.INSTANCE.sdk_Hearing_get_IsGainProfilesSupported(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret31 == 0 ? false : true;
    }

    /**
     * `getLeft` and `getRight` each build a new wrapper per call, or return null when the native
     * side has no instrument for that side.
     */
    public  welledex.sdk.Instrument getLeft () {
        var __ret32 = Native_welledex.INSTANCE.sdk_Hearing_get_Left(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        if (__ret32 == Pointer.NULL) return null;
        else return new welledex.sdk.Instrument(__ret32);
    }

    /**
     * Repeats the struct unpacking used by `getConnected`, including the early empty return when
     * the length is zero.
     */
    public  welledex.sdk.Instrument[] getPaired () {
        var __ret33 = Native_welledex.INSTANCE.sdk_Hearing_get_Paired(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        var __array4 = __ret33.array;
        var __element_size4 = __array4.element_size;
        var __length4 = __array4.len;
        if (__length4 == 0) return new welledex.sdk.Instrument[0];
        var __items4 = new Pointer[__length4];
        __array4.data.read(0, __items4, 0, __length4);
        var __result4 = new welledex.sdk.Instrument[__length4];
        for (int i = 0; i < __length4; i++) {
            __result4[i] = __items4[i] == Pointer.NULL ? null : new welledex.sdk.Instrument(__items4[i]); }
        return __result4;
    }

    public  welledex.sdk.SystemConfiguration getPairedConfiguration () {
        var __ret34 = Native_welledex.INSTANCE.sdk_Hearing_get_PairedConfiguration(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return welledex.sdk.SystemConfiguration.fromOrdinal(__ret34);
    }

    public  UnsignedInt getPersonalizedFittingId () {
        var __ret35 = Native_welledex.INSTANCE.sdk_Hearing_get_PersonalizedFittingId(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret35;
    }

    /**
     * The packages returned here are the `RFTItem` handles that the apply and `sendRFTStatus`
     * methods accept. An empty native list gives a zero-length array.
     */
    public  welledex.sdk.RFTItem[] getRFTPackages () {
        var __ret36 = Native_welledex.INSTANCE.sdk_Hearing_get_RFTPackages(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        var __array5 = __ret36.array;
        var __element_size5 = __array5.element_size;
        var __length5 = __array5.len;
        if (__length5 == 0) return new welledex.sdk.RFTItem[0];
        var __items5 = new Pointer[__length5];
        __array5.data.read(0, __items5, 0, __length5);
        var __result5 = new welledex.sdk.RFTItem[__length5];
        for (int i = 0; i < __length5; i++) {
            __result5[i] = __items5[i] == Pointer.NULL ? null : new welledex.sdk.RFTItem(__items5[i]); }
        return __result5;
    }

    /**
     * Maps the native ordinal to `RFTProcessStatus`, with the same alignment requirement as the
     * other enum getters.
     */
    public  welledex.sdk.RFTProcessStatus getRFTProcessStatus () {
        var __ret37 = Native_welledex.INSTANCE.sdk_Hearing_get_RFTProcessStatus(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return welledex.sdk.RFTProcessStatus.fromOrdinal(__ret37);
    }

    public  String getRegistrationInformation () {
        var __ret38 = Native_welledex.INSTANCE.sdk_Hearing_get_RegistrationInformation(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret38;
    }

    public  welledex.sdk.Instrument getRight () {
        var __ret39 = Native_welledex.INSTANCE.sdk_Hearing_get_Right(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        if (__ret39 == Pointer.NULL) return null;
        else return new welledex.sdk.Instrument(__ret39);
    }

    /**
     * Copies the native trace list into a new Java array of `TraceData` wrappers. Later native
     * changes do not update an array already returned.
     */
    public  welledex.sdk.TraceData[] getTraces () {
        var __ret40 = Native_welledex.INSTANCE.sdk_Hearing_get_Traces(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        var __array6 = __ret40.array;
        var __element_size6 = __array6.element_size;
        var __length6 = __array6.len;
        if (__length6 == 0) return new welledex.sdk.TraceData[0];
        var __items6 = new Pointer[__length6];
        __array6.data.read(0, __items6, 0, __length6);
        var __result6 = new welledex.sdk.TraceData[__length6];
        for (int i = 0; i < __length6; i++) {
            __result6[i] = __items6[i] == Pointer.NULL ? null : new welledex.sdk.TraceData(__items6[i]); }
        return __result6;
    }

    public  welledex.sdk.TrustedBondState getTrustedBondPhase () {
        var __ret41 = Native_welledex.INSTANCE.sdk_Hearing_get_TrustedBondPhase(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return welledex.sdk.TrustedBondState.fromOrdinal(__ret41);
    }

    /**
     * Uses nonzero-is-true decoding. The value is read live from native state each time.
     */
    public  boolean getWaitingForConsent () {
        var __ret42 = Native_welledex.INSTANCE.sdk_Hearing_get_WaitingForConsent(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
        return __ret42 == 0 ? false : true;
    }

    /**
     * `initializationCompleted` and `initializationFailed` carry no arguments and differ only in
     * the native function they call.
     */
    public  void initializationCompleted () {
        Native_welledex.INSTANCE.sdk_Hearing_InitializationCompleted(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public  void initializationFailed () {
        Native_welledex.INSTANCE.sdk_Hearing_InitializationFailed(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public  void loadFittingRating () {
        Native_welledex.INSTANCE.sdk_Hearing_LoadFittingRating(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Returns nothing. The loaded packages have to be read afterwards through `getRFTPackages`.
     */
    public  void loadRFTPackages () {
        Native_welledex.INSTANCE.sdk_Hearing_LoadRFTPackages(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public  void loadRFU () {
        Native_welledex.INSTANCE.sdk_Hearing_LoadRFU(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * The `uar` string is passed through as given. A null native result comes back as null rather
     * than an empty `FITFittingData`.
     */
    public  welledex.sdk.FITFittingData parseFitFittingData (String uar) {
        var __ret43 = Native_welledex.INSTANCE.sdk_Hearing_ParseFitFittingData(this.__object, uar);
        mono.embeddinator.Runtime.checkExceptions();
        if (__ret43 == Pointer.NULL) return null;
        else return new welledex.sdk.FITFittingData(__ret43);
    }

    /**
     * As in `applyGainProfile`, `target.getValue()` runs first, so a null profile fails in Java
     * before anything reaches native code.
     */
    public  void persistGainProfile (GainProfile target) {
        var _target = target.getValue();
        Native_welledex.INSTANCE.sdk_Hearing_PersistGainProfile(this.__object, _target);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public  void requestADL () {
        Native_welledex.INSTANCE.sdk_Hearing_RequestADL(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    public  void resetBluetoothLowEneryTraces () {
        Native_welledex.INSTANCE.sdk_Hearing_ResetBluetoothLowEneryTraces(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * A null report is forwarded as a null pointer rather than rejected in Java.
     */
    public  void sendFittingRating (welledex.sdk.FittingRating ratingReport) {
        Native_welledex.INSTANCE.sdk_Hearing_SendFittingRating(this.__object, ratingReport == null ? null : ratingReport.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * `status.getValue()` is evaluated before the call, so a null `status` throws
     * `NullPointerException` in Java. A null `item` does not; it is sent as a null pointer.
     */
    public  void sendRFTStatus (welledex.sdk.RFTItem item, welledex.sdk.RFTStatus status) {
        var _status = status.getValue();
        Native_welledex.INSTANCE.sdk_Hearing_SendRFTStatus(this.__object, item == null ? null : item.__object, _status);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Only `questionnaireInfo` is unwrapped to a handle. `pin` and `answers` go to the native
     * interface as plain strings.
     */
    public  void sendRSR (welledex.sdk.RSRQuestionnaireInfo questionnaireInfo, String pin, String answers) {
        Native_welledex.INSTANCE.sdk_Hearing_SendRSR(this.__object, questionnaireInfo == null ? null : questionnaireInfo.__object, pin, answers);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Converts the flag to a byte, so true is sent as 1 and false as 0.
     * `getBluetoothTracingEnabled` decodes the value the opposite way.
     */
    public  void setBluetoothLowEnergyTracing (boolean value) {
        byte _value = (byte)(value ? 1 : 0);
        Native_welledex.INSTANCE.sdk_Hearing_SetBluetoothLowEnergyTracing(this.__object, _value);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Forwards to `sdk_Hearing_SetCountryCode`, a different native name from the one
     * `getCountryCode` reads.
     */
    public  void setCountryCode (String value) {
        Native_welledex.INSTANCE.sdk_Hearing_SetCountryCode(this.__object, value);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * `personGuid` is passed as a string without checking. The boolean is sent as byte 1 or 0, as
     * in `setBluetoothLowEnergyTracing`.
     */
    public  void startCloud (String personGuid, boolean onlyUpdateIfWearingState) {
        byte _onlyUpdateIfWearingState = (byte)(onlyUpdateIfWearingState ? 1 : 0);
        Native_welledex.INSTANCE.sdk_Hearing_StartCloud(this.__object, personGuid, _onlyUpdateIfWearingState);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Accepts the `Consent` handle, for example one obtained from `getConsent`. A null consent is
     * sent as a null pointer.
     */
    public  void submit (welledex.sdk.Consent consent) {
        Native_welledex.INSTANCE.sdk_Hearing_Submit(this.__object, consent == null ? null : consent.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

    /**
     * Takes no input and returns nothing, so any effect must be read back through the gain-profile
     * getters.
     */
    public  void updateGainProfileSettings () {
        Native_welledex.INSTANCE.sdk_Hearing_UpdateGainProfileSettings(this.__object);
        mono.embeddinator.Runtime.checkExceptions();
    }

}
