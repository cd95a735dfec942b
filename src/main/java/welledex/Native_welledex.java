/*
 * Declares the Java bindings, through JNA, to a native library loaded by the Mono Embeddinator
 * runtime, which exposes a managed SDK as flat C-style functions. Objects live on the native side
 * and Java reaches them only through opaque Pointer handles. A type's _new function returns a
 * handle, and that type's get_, set_ and action functions take the handle as their first argument.
 * Handles returned by one getter are fed into other functions, so object graphs are wired together
 * without copying their contents into Java. Text crosses as String, collections as MonoEmbedArray
 * structures passed by value, flags as byte, and unsigned values through the runtime's
 * UnsignedShort and UnsignedInt wrappers; functions with no instance parameter act on state that
 * no handle selects.
 */
package welledex;

import com.sun.jna.Library;
import com.sun.jna.Pointer;

import mono.embeddinator.UnsignedInt;
import mono.embeddinator.UnsignedShort;

/**
 * Extending JNA's Library makes this a mapping interface: JNA builds a proxy object that
 * implements it and forwards each call to a native function. With JNA's default mapping, a
 * method's name is the exported symbol it calls, and the lookup happens when the method is first
 * invoked. A misspelled or renamed method therefore fails with an UnsatisfiedLinkError at its
 * first call, not when the library is loaded. Method bodies cannot be added here; helpers belong
 * in wrapper classes.
 */
public interface Native_welledex extends Library {
    /**
     * Interface fields are implicitly static and final, so this one proxy is created when the
     * interface is first initialised and is shared by every caller in the process. If loadLibrary
     * throws, the failure surfaces during that initialisation as an ExceptionInInitializerError,
     * and later accesses to the interface then fail with NoClassDefFoundError instead of retrying.
     */
    Native_welledex INSTANCE = mono.embeddinator.Runtime.loadLibrary("welledex", Native_welledex.class);

    Pointer ReSound_Android_NativeSDK_Resource_new();

    /**
     * These accessors take no handle and return an int rather than text, so the result is the
     * number stored natively under that name. The matching set_ functions below take no handle
     * either.
     */
    int ReSound_Android_NativeSDK_String_get_app_name();

    int ReSound_Android_NativeSDK_String_get_hello();

    int ReSound_Android_NativeSDK_String_get_library_name();

    /**
     * Because no instance is passed, a set_ call here is not tied to any object, and later get_
     * calls for the same name read back whatever was last set.
     */
    void ReSound_Android_NativeSDK_String_set_app_name(int value);

    void ReSound_Android_NativeSDK_String_set_hello(int value);

    void ReSound_Android_NativeSDK_String_set_library_name(int value);

    /**
     * Collections come back as a MonoEmbedArray returned by value, which is JNA's
     * Structure.ByValue convention. The structure's fields are copied into a new Java object on
     * return, rather than Java receiving a pointer to a native structure. Reading the elements is
     * left to the runtime's array support.
     */
    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_ADKConfiguration_get_AllFirmwareFolderNames(Pointer instance);

    /**
     * JNA converts the returned native string into a Java String using its configured encoding,
     * and a native NULL becomes Java null. Callers therefore need to allow for null as well as for
     * empty text.
     */
    String sdk_ADKConfiguration_get_Client(Pointer instance);

    /**
     * Nested objects come back as further opaque handles. A Pointer carries no type, so the Java
     * compiler cannot stop a handle of one kind from being passed where another is expected.
     * Callers must track which type each handle refers to.
     */
    Pointer sdk_ADKConfiguration_get_Cloud(Pointer instance);

    String sdk_ADKConfiguration_get_ConfigurationVersion(Pointer instance);

    String sdk_ADKConfiguration_get_DatabaseVersion(Pointer instance);

    Pointer sdk_ADKConfiguration_get_HearingInstrumentChecker(Pointer instance);

    /**
     * Boolean properties cross as a single byte rather than a Java boolean, and converting to and
     * from boolean is left to the caller. A test such as value != 0 accepts any nonzero byte.
     */
    byte sdk_ADKConfiguration_get_IsDigitalFeedbackSuppressionSupported(Pointer instance);

    /**
     * This flag has a getter but no setter in this interface, unlike the other two flags of this
     * type, so Java can read it but not change it.
     */
    byte sdk_ADKConfiguration_get_IsFittingEngineIncluded(Pointer instance);

    byte sdk_ADKConfiguration_get_IsNoahESSupported(Pointer instance);

    Pointer sdk_ADKConfiguration_get_Models(Pointer instance);

    /**
     * Constructors follow the Type_new pattern: the returned handle becomes the instance argument
     * for the getters, setters and actions of the same type. No release function is declared for
     * this type.
     */
    Pointer sdk_ADKConfiguration_new();

    /**
     * For a String argument, JNA makes a temporary native copy that is valid only for the duration
     * of the call. Passing Java null sends a native NULL pointer.
     */
    void sdk_ADKConfiguration_set_Client(Pointer instance, String value);

    /**
     * Passing a handle as a value links one native object to another; on the Java side only the
     * address moves, and nothing about the object is copied or checked.
     */
    void sdk_ADKConfiguration_set_Cloud(Pointer instance, Pointer value);

    void sdk_ADKConfiguration_set_ConfigurationVersion(Pointer instance, String value);

    void sdk_ADKConfiguration_set_DatabaseVersion(Pointer instance, String value);

    void sdk_ADKConfiguration_set_HearingInstrumentChecker(Pointer instance, Pointer value);

    void sdk_ADKConfiguration_set_IsDigitalFeedbackSuppressionSupported(Pointer instance, byte value);

    void sdk_ADKConfiguration_set_IsNoahESSupported(Pointer instance, byte value);

    void sdk_ADKConfiguration_set_Models(Pointer instance, Pointer value);

    /**
     * Initialize and Connect take the same two string identifiers, in the order sdkId then
     * accountId. Because both are Strings, the compiler cannot catch them being swapped. Neither
     * call returns a value, so the Java caller gets no result from the call itself.
     */
    void sdk_APILayer_Connect(Pointer instance, String sdkId, String accountId);

    void sdk_APILayer_ForgetSystem(Pointer instance);

    void sdk_APILayer_Initialize(Pointer instance, String sdkId, String accountId);

    /**
     * Each of these calls passes only the handle and returns nothing. They are ordinary calls from
     * Java into the native object, not callbacks from it.
     */
    void sdk_APILayer_WentToBackground(Pointer instance);

    void sdk_APILayer_WentToForeground(Pointer instance);

    /**
     * The API layer hands out handles to its configuration, fitting engine and hearing objects.
     * Each handle is the instance argument for the functions named after that type, such as the
     * sdk_Hearing_ group for get_Hearing.
     */
    Pointer sdk_APILayer_get_ADKConfiguration(Pointer instance);

    Pointer sdk_APILayer_get_FittingEngine(Pointer instance);

    Pointer sdk_APILayer_get_Hearing(Pointer instance);

    /**
     * Enumerated values cross as plain ints, and their numbering is defined natively. This
     * interface declares no constants for them, so an out-of-range int is not rejected on the Java
     * side.
     */
    int sdk_APILayer_get_LogLevel(Pointer instance);

    String sdk_APILayer_get_SDKVersion(Pointer instance);

    /**
     * Unlike get_SDKVersion above, this getter takes no handle, so it can be read before any API
     * layer object has been created.
     */
    String sdk_APILayer_get_Version();

    Pointer sdk_APILayer_new();

    void sdk_APILayer_set_LogLevel(Pointer instance, int value);

    /**
     * Devices are added, updated and deleted by handle, but GetDevice looks one up by a UUID
     * string and returns a handle. get_StoredDevices returns the stored set as an array structure.
     */
    void sdk_AccessoryManager_AddDevice(Pointer instance, Pointer device);

    void sdk_AccessoryManager_DeleteDevice(Pointer instance, Pointer device);

    Pointer sdk_AccessoryManager_GetDevice(Pointer instance, String uuid);

    void sdk_AccessoryManager_UpdateDevice(Pointer instance, Pointer device);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_AccessoryManager_get_StoredDevices(Pointer instance);

    Pointer sdk_AccessoryManager_new();

    /**
     * The scan manager's actions return nothing. Its state is read back through get_IsScanning as
     * a byte flag and get_FoundDevices as an array structure.
     */
    void sdk_AccessoryScanManager_ClearFoundDevices(Pointer instance);

    /**
     * This type has a Dispose entry point, as do the stream manager and the fitting engine. JNA
     * does not track native lifetimes, so a handle passed after Dispose is not rejected on the
     * Java side, and the caller must stop using it.
     */
    void sdk_AccessoryScanManager_Dispose(Pointer instance);

    void sdk_AccessoryScanManager_StartScanning(Pointer instance);

    void sdk_AccessoryScanManager_StopScanning(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_AccessoryScanManager_get_FoundDevices(Pointer instance);

    byte sdk_AccessoryScanManager_get_IsScanning(Pointer instance);

    Pointer sdk_AccessoryScanManager_new();

    void sdk_AccessoryStreamManager_Dispose(Pointer instance);

    /**
     * The main streamer comes back as a handle, and SelectStreamer takes a streamer handle.
     * get_StreamerList returns the candidates as an array structure rather than as individual
     * handles.
     */
    Pointer sdk_AccessoryStreamManager_GetMainStreamer(Pointer instance);

    void sdk_AccessoryStreamManager_MainStreamerPlayPause(Pointer instance);

    void sdk_AccessoryStreamManager_SelectStreamer(Pointer instance, Pointer streamer);

    byte sdk_AccessoryStreamManager_get_IsPlaying(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_AccessoryStreamManager_get_StreamerList(Pointer instance);

    Pointer sdk_AccessoryStreamManager_new();

    /**
     * Setting a collection passes a MonoEmbedArray by value, so JNA copies the structure's fields
     * into the call. The caller has to build the structure before calling; no element type is
     * fixed by this signature.
     */
    void sdk_AccessoryStreamManager_set_AccessoryStreamSources(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    Pointer sdk_AccessoryStreamSource_get_AuracastStream(Pointer instance);

    /**
     * The address and serial number come back as array structures rather than Strings, so turning
     * them into text is left to the caller.
     */
    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_AccessoryStreamSource_get_BluetoothAddress(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_AccessoryStreamSource_get_BondedSerialNumber(Pointer instance);

    int sdk_AccessoryStreamSource_get_Category(Pointer instance);

    byte sdk_AccessoryStreamSource_get_IsAutoStreamEnabled(Pointer instance);

    byte sdk_AccessoryStreamSource_get_IsAvailable(Pointer instance);

    /**
     * This flag is read-only through this interface: no matching set_ function is declared for it,
     * unlike IsAutoStreamEnabled and IsAvailable.
     */
    byte sdk_AccessoryStreamSource_get_IsSasStreamer(Pointer instance);

    String sdk_AccessoryStreamSource_get_Name(Pointer instance);

    int sdk_AccessoryStreamSource_get_ProgramSlot(Pointer instance);

    int sdk_AccessoryStreamSource_get_ProximityAccessoryCategory(Pointer instance);

    Pointer sdk_AccessoryStreamSource_new();

    void sdk_AccessoryStreamSource_set_AuracastStream(Pointer instance, Pointer value);

    void sdk_AccessoryStreamSource_set_BluetoothAddress(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_AccessoryStreamSource_set_BondedSerialNumber(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_AccessoryStreamSource_set_Category(Pointer instance, int value);

    void sdk_AccessoryStreamSource_set_IsAutoStreamEnabled(Pointer instance, byte value);

    void sdk_AccessoryStreamSource_set_IsAvailable(Pointer instance, byte value);

    void sdk_AccessoryStreamSource_set_Name(Pointer instance, String value);

    void sdk_AccessoryStreamSource_set_ProgramSlot(Pointer instance, int value);

    void sdk_AccessoryStreamSource_set_ProximityAccessoryCategory(Pointer instance, int value);

    /**
     * These accessory actions return nothing. Their effect is visible only through state getters
     * such as get_BondState and get_FirmwareUpdateState, if it is visible at all.
     */
    void sdk_Accessory_CheckMagicPairing(Pointer instance);

    void sdk_Accessory_CreateBond(Pointer instance);

    void sdk_Accessory_Disconnect(Pointer instance);

    void sdk_Accessory_LoadSettings(Pointer instance);

    void sdk_Accessory_RemoveBonds(Pointer instance);

    void sdk_Accessory_SetBroadcastCode(Pointer instance, String value);

    void sdk_Accessory_SetDeviceName(Pointer instance, String deviceName);

    /**
     * The firmware path crosses as a temporary native string and is interpreted by the native
     * side, so it must name a location that process can open.
     */
    void sdk_Accessory_StartFirmwareUpdate(Pointer instance, String pathToFirmware);

    int sdk_Accessory_get_AccessoryType(Pointer instance);

    String sdk_Accessory_get_AdvertisementPackage(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Accessory_get_AvailableFirmwareVersions(Pointer instance);

    int sdk_Accessory_get_BondState(Pointer instance);

    /**
     * Firmware update state comes back as a String, whereas bond state above is an int enum value.
     * The two cannot be handled the same way.
     */
    String sdk_Accessory_get_FirmwareUpdateState(Pointer instance);

    String sdk_Accessory_get_FirmwareVersion(Pointer instance);

    byte sdk_Accessory_get_IsEncryptionEnabled(Pointer instance);

    byte sdk_Accessory_get_IsMagicallyPaired(Pointer instance);

    byte sdk_Accessory_get_IsStereoEnabled(Pointer instance);

    String sdk_Accessory_get_Name(Pointer instance);

    int sdk_Accessory_get_SoundDelay(Pointer instance);

    String sdk_Accessory_get_UUID(Pointer instance);

    /**
     * C exports cannot share a name, so the two-argument and one-argument constructors are told
     * apart by the _1 suffix. The same suffix scheme marks the other overloads in this interface,
     * such as sdk_AudiogramPoint_new_1 and sdk_FittingEngine_ApplyGains_1.
     */
    Pointer sdk_Accessory_new(String advertisementPackageBase64Encoded, String hearingInstrumentFSW);

    Pointer sdk_Accessory_new_1(String advertisementPackageBase64Encoded);

    void sdk_Accessory_set_IsEncryptionEnabled(Pointer instance, byte value);

    void sdk_Accessory_set_IsStereoEnabled(Pointer instance, byte value);

    void sdk_Accessory_set_SoundDelay(Pointer instance, int value);

    int sdk_AmbientNoise_get_Average(Pointer instance);

    int sdk_AmbientNoise_get_MaximumNoiseLevelInSession(Pointer instance);

    int sdk_AmbientNoise_get_MinimumNoiseLevelInSession(Pointer instance);

    Pointer sdk_AmbientNoise_new();

    void sdk_AmbientNoise_set_Average(Pointer instance, int value);

    void sdk_AmbientNoise_set_MaximumNoiseLevelInSession(Pointer instance, int value);

    void sdk_AmbientNoise_set_MinimumNoiseLevelInSession(Pointer instance, int value);

    /**
     * Frequency is a signed 16-bit Java short, so values up to 32767 fit. A value such as 40000
     * would need a cast and would arrive as 40000 - 65536 = -25536.
     */
    short sdk_AudiogramPoint_get_Frequency(Pointer instance);

    int sdk_AudiogramPoint_get_Threshold(Pointer instance);

    Pointer sdk_AudiogramPoint_new();

    /**
     * Because frequency is a short and threshold is an int, passing them in the wrong order fails
     * to compile unless a cast is added.
     */
    Pointer sdk_AudiogramPoint_new_1(short frequency, int threshold);

    void sdk_AudiogramPoint_set_Frequency(Pointer instance, short value);

    void sdk_AudiogramPoint_set_Threshold(Pointer instance, int value);

    int sdk_Audiogram_get_EarSide(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Audiogram_get_Points(Pointer instance);

    Pointer sdk_Audiogram_new();

    void sdk_Audiogram_set_EarSide(Pointer instance, int value);

    void sdk_Audiogram_set_Points(Pointer instance, mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    /**
     * FromJson loads text into an existing handle and returns nothing, so there is no return value
     * through which a parse problem could be reported. get_Json reads text back from the same
     * object.
     */
    void sdk_Audiograms_FromJson(Pointer instance, String json);

    /**
     * Takes the side as an int enum value and returns a handle to a single audiogram. get_Both
     * returns an array structure instead.
     */
    Pointer sdk_Audiograms_Placement(Pointer instance, int side);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Audiograms_get_Both(Pointer instance);

    /**
     * Carried as a signed 64-bit Java long. If the value is seconds, as the name says, convert it
     * with Instant.ofEpochSecond and not with new Date(value), which expects milliseconds. For
     * example, 86400 read as seconds is one day after the epoch, but read as milliseconds it is
     * only 86.4 seconds.
     */
    long sdk_Audiograms_get_CreationDateUnixTimeSeconds(Pointer instance);

    String sdk_Audiograms_get_Json(Pointer instance);

    Pointer sdk_Audiograms_get_Left(Pointer instance);

    Pointer sdk_Audiograms_get_Right(Pointer instance);

    Pointer sdk_Audiograms_new();

    /**
     * The _1 constructor takes handles for both sides at creation. With no parameter type to tell
     * them apart, passing right before left compiles without complaint.
     */
    Pointer sdk_Audiograms_new_1(Pointer left, Pointer right);

    void sdk_Audiograms_set_CreationDateUnixTimeSeconds(Pointer instance, long value);

    void sdk_Audiograms_set_Left(Pointer instance, Pointer value);

    void sdk_Audiograms_set_Right(Pointer instance, Pointer value);

    /**
     * Both settings are plain ints whose meaning and valid range are defined natively; nothing on
     * the Java side checks them.
     */
    void sdk_AuracastManager_Initialize(Pointer instance, int slots, int tonePauses);

    /**
     * The check reports its result as a byte flag rather than by throwing, so a rejected password
     * comes back as a zero byte that the caller has to test.
     */
    byte sdk_AuracastManager_IsAuracastStreamPasswordValid(Pointer instance, String password);

    void sdk_AuracastManager_StartScanning(Pointer instance);

    /**
     * Starting a stream takes the stream as a handle and the accessory as a name String. Stopping
     * takes neither, so it acts on whatever the manager is currently streaming.
     */
    void sdk_AuracastManager_StartStreaming(Pointer instance, Pointer stream, String accessoryName);

    void sdk_AuracastManager_StopScanning(Pointer instance);

    void sdk_AuracastManager_StopStreaming(Pointer instance);

    Pointer sdk_AuracastManager_get_ActiveAuracastStream(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_AuracastManager_get_FoundAuracastStreams(Pointer instance);

    int sdk_AuracastManager_get_ScanStatus(Pointer instance);

    int sdk_AuracastManager_get_StreamStatus(Pointer instance);

    Pointer sdk_AuracastManager_new();

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_AuracastStreamChannel_get_BleData(Pointer instance);

    Pointer sdk_AuracastStreamChannel_new();

    void sdk_AuracastStreamChannel_set_BleData(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    /**
     * Every field of the request crosses as a String, including the encrypted blocks and the
     * challenge, so Java handles them only as text. Instruments hand such a request out through
     * sdk_FittingInstrument_get_AuthenticationRequest.
     */
    String sdk_AuthenticationRequest_get_AesBaseKeyVersion(Pointer instance);

    String sdk_AuthenticationRequest_get_EncryptedDhrData(Pointer instance);

    String sdk_AuthenticationRequest_get_EncryptedTabletFSWData(Pointer instance);

    String sdk_AuthenticationRequest_get_HiChallenge(Pointer instance);

    String sdk_AuthenticationRequest_get_HiId(Pointer instance);

    String sdk_AuthenticationRequest_get_Index(Pointer instance);

    String sdk_AuthenticationRequest_get_Platform(Pointer instance);

    String sdk_AuthenticationRequest_get_ProductName(Pointer instance);

    String sdk_AuthenticationRequest_get_TabletConnectType(Pointer instance);

    Pointer sdk_AuthenticationRequest_new();

    void sdk_AuthenticationRequest_set_AesBaseKeyVersion(Pointer instance, String value);

    void sdk_AuthenticationRequest_set_EncryptedDhrData(Pointer instance, String value);

    void sdk_AuthenticationRequest_set_EncryptedTabletFSWData(Pointer instance, String value);

    void sdk_AuthenticationRequest_set_HiChallenge(Pointer instance, String value);

    void sdk_AuthenticationRequest_set_HiId(Pointer instance, String value);

    void sdk_AuthenticationRequest_set_Index(Pointer instance, String value);

    void sdk_AuthenticationRequest_set_Platform(Pointer instance, String value);

    void sdk_AuthenticationRequest_set_ProductName(Pointer instance, String value);

    void sdk_AuthenticationRequest_set_TabletConnectType(Pointer instance, String value);

    /**
     * Like the request, every field of the response is a String.
     * sdk_FittingInstrument_set_AuthenticationResponse takes a handle and
     * sdk_FittingInstrument_SetAuthenticationResponseFailed takes an error String, which are the
     * two instrument-side ways to answer.
     */
    String sdk_AuthenticationResponse_get_BleMasterSessionKey(Pointer instance);

    String sdk_AuthenticationResponse_get_BleSlaveSessionKey(Pointer instance);

    String sdk_AuthenticationResponse_get_OfflineBaseKey(Pointer instance);

    String sdk_AuthenticationResponse_get_TabletAuthenticationData(Pointer instance);

    String sdk_AuthenticationResponse_get_TabletCertificate(Pointer instance);

    String sdk_AuthenticationResponse_get_TokenBaseKey(Pointer instance);

    Pointer sdk_AuthenticationResponse_new();

    void sdk_AuthenticationResponse_set_BleMasterSessionKey(Pointer instance, String value);

    void sdk_AuthenticationResponse_set_BleSlaveSessionKey(Pointer instance, String value);

    void sdk_AuthenticationResponse_set_OfflineBaseKey(Pointer instance, String value);

    void sdk_AuthenticationResponse_set_TabletAuthenticationData(Pointer instance, String value);

    void sdk_AuthenticationResponse_set_TabletCertificate(Pointer instance, String value);

    void sdk_AuthenticationResponse_set_TokenBaseKey(Pointer instance, String value);

    /**
     * Java's short tops out at 32767, so a 16-bit unsigned value such as 50000 would read as
     * -15536 in a plain short. The runtime's UnsignedShort wrapper is used here and in the setter
     * to carry the full 0 to 65535 range.
     */
    UnsignedShort sdk_AuthenticationWindow_get_Value(Pointer instance);

    Pointer sdk_AuthenticationWindow_new();

    void sdk_AuthenticationWindow_set_Value(Pointer instance, UnsignedShort value);

    /**
     * Environment is an int enum here, whereas sdk_CloudSettings_get_Environment returns a String,
     * so the two cannot be compared directly.
     */
    int sdk_BaseRequest_get_Environment(Pointer instance);

    int sdk_BaseRequest_get_Region(Pointer instance);

    Pointer sdk_BaseRequest_new();

    void sdk_BaseRequest_set_Environment(Pointer instance, int value);

    void sdk_BaseRequest_set_Region(Pointer instance, int value);

    /**
     * The three tone values are 32-bit floats. sdk_Instrument_set_BassMiddleTreble and
     * sdk_Instrument_SetPersistBassMiddleTreble take a handle of this shape, while the
     * instrument's separate Bass, Middle and Treble accessors take and return single floats.
     */
    float sdk_BassMiddleTreble_get_Bass(Pointer instance);

    float sdk_BassMiddleTreble_get_Middle(Pointer instance);

    float sdk_BassMiddleTreble_get_Treble(Pointer instance);

    Pointer sdk_BassMiddleTreble_new();

    void sdk_BassMiddleTreble_set_Bass(Pointer instance, float value);

    void sdk_BassMiddleTreble_set_Middle(Pointer instance, float value);

    void sdk_BassMiddleTreble_set_Treble(Pointer instance, float value);

    int sdk_BrandRecConfig_get_Brand(Pointer instance);

    byte sdk_BrandRecConfig_get_DeviceReceiverConfig(Pointer instance);

    byte sdk_BrandRecConfig_get_IsLeftSide(Pointer instance);

    Pointer sdk_BrandRecConfig_new();

    void sdk_BrandRecConfig_set_Brand(Pointer instance, int value);

    /**
     * This field crosses as a byte, as the flags do. Its name does not mark it as a flag, so it
     * should not be assumed to hold only 0 or 1.
     */
    void sdk_BrandRecConfig_set_DeviceReceiverConfig(Pointer instance, byte value);

    void sdk_BrandRecConfig_set_IsLeftSide(Pointer instance, byte value);

    int sdk_ChargingInfo_get_BatteryLevel(Pointer instance);

    int sdk_ChargingInfo_get_DiscoveryOffTime(Pointer instance);

    int sdk_ChargingInfo_get_RhiChargingState(Pointer instance);

    Pointer sdk_ChargingInfo_new();

    void sdk_ChargingInfo_set_BatteryLevel(Pointer instance, int value);

    void sdk_ChargingInfo_set_DiscoveryOffTime(Pointer instance, int value);

    void sdk_ChargingInfo_set_RhiChargingState(Pointer instance, int value);

    /**
     * Every setting here is a plain String, including the regional keys and the discovery service
     * URL. The same five region names appear again on SubscriptionKeys below as separate String
     * properties.
     */
    String sdk_CloudSettings_get_AuSubscriptionKey(Pointer instance);

    String sdk_CloudSettings_get_CnSubscriptionKey(Pointer instance);

    String sdk_CloudSettings_get_EndpointDiscoveryServiceUrl(Pointer instance);

    String sdk_CloudSettings_get_Environment(Pointer instance);

    String sdk_CloudSettings_get_EuSubscriptionKey(Pointer instance);

    String sdk_CloudSettings_get_LegacySubscriptionKey(Pointer instance);

    String sdk_CloudSettings_get_UsSubscriptionKey(Pointer instance);

    Pointer sdk_CloudSettings_new();

    void sdk_CloudSettings_set_AuSubscriptionKey(Pointer instance, String value);

    void sdk_CloudSettings_set_CnSubscriptionKey(Pointer instance, String value);

    void sdk_CloudSettings_set_EndpointDiscoveryServiceUrl(Pointer instance, String value);

    void sdk_CloudSettings_set_Environment(Pointer instance, String value);

    void sdk_CloudSettings_set_EuSubscriptionKey(Pointer instance, String value);

    void sdk_CloudSettings_set_LegacySubscriptionKey(Pointer instance, String value);

    void sdk_CloudSettings_set_UsSubscriptionKey(Pointer instance, String value);

    byte sdk_Connectivity_get_CloudDisabled(Pointer instance);

    byte sdk_Connectivity_get_IsActiveVentSupported(Pointer instance);

    byte sdk_Connectivity_get_IsNativeBrandHIsSupported(Pointer instance);

    byte sdk_Connectivity_get_IsPrivateLabelHIsSupported(Pointer instance);

    int sdk_Connectivity_get_ProductInformationBrand(Pointer instance);

    int sdk_Connectivity_get_ProductInformationPricePointFamily(Pointer instance);

    byte sdk_Connectivity_get_RSRDisabled(Pointer instance);

    byte sdk_Connectivity_get_TSGVolumeDisabled(Pointer instance);

    Pointer sdk_Connectivity_new();

    void sdk_Connectivity_set_CloudDisabled(Pointer instance, byte value);

    void sdk_Connectivity_set_IsActiveVentSupported(Pointer instance, byte value);

    void sdk_Connectivity_set_IsNativeBrandHIsSupported(Pointer instance, byte value);

    void sdk_Connectivity_set_IsPrivateLabelHIsSupported(Pointer instance, byte value);

    void sdk_Connectivity_set_ProductInformationBrand(Pointer instance, int value);

    void sdk_Connectivity_set_ProductInformationPricePointFamily(Pointer instance, int value);

    void sdk_Connectivity_set_RSRDisabled(Pointer instance, byte value);

    void sdk_Connectivity_set_TSGVolumeDisabled(Pointer instance, byte value);

    /**
     * Accepted is text while Required is a byte flag, so the two are read differently even though
     * both look like yes or no values.
     */
    String sdk_ConsentPart_get_Accepted(Pointer instance);

    String sdk_ConsentPart_get_Body(Pointer instance);

    String sdk_ConsentPart_get_Footer(Pointer instance);

    String sdk_ConsentPart_get_Header(Pointer instance);

    String sdk_ConsentPart_get_Id(Pointer instance);

    byte sdk_ConsentPart_get_Required(Pointer instance);

    String sdk_ConsentPart_get_Title(Pointer instance);

    Pointer sdk_ConsentPart_new();

    void sdk_ConsentPart_set_Accepted(Pointer instance, String value);

    void sdk_ConsentPart_set_Body(Pointer instance, String value);

    void sdk_ConsentPart_set_Footer(Pointer instance, String value);

    void sdk_ConsentPart_set_Header(Pointer instance, String value);

    void sdk_ConsentPart_set_Id(Pointer instance, String value);

    void sdk_ConsentPart_set_Required(Pointer instance, byte value);

    void sdk_ConsentPart_set_Title(Pointer instance, String value);

    /**
     * The consent's parts are replaced as a whole through set_Parts, which takes an array
     * structure. This interface declares no function to add or remove a single part.
     */
    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Consent_get_Parts(Pointer instance);

    Pointer sdk_Consent_new();

    void sdk_Consent_set_Parts(Pointer instance, mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    /**
     * Two of these values each have a String getter and an AsBytes array getter, but only the
     * String form has a setter. Writes therefore go through text, while reads can take either
     * form.
     */
    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_DefaultFittingSettings_get_DefaultAudiogramPoints(Pointer instance);

    long sdk_DefaultFittingSettings_get_DefaultFittingId(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_DefaultFittingSettings_get_DefaultGain(Pointer instance);

    byte sdk_DefaultFittingSettings_get_DefaultGainsAreSpeechTargets(Pointer instance);

    String sdk_DefaultFittingSettings_get_DefaultInfoSpaceData(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_DefaultFittingSettings_get_DefaultInfoSpaceDataAsBytes(Pointer instance);

    String sdk_DefaultFittingSettings_get_Default_GNAllGainData(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_DefaultFittingSettings_get_Default_GNAllGainDataAsBytes(Pointer instance);

    Pointer sdk_DefaultFittingSettings_new();

    void sdk_DefaultFittingSettings_set_DefaultAudiogramPoints(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_DefaultFittingSettings_set_DefaultFittingId(Pointer instance, long value);

    void sdk_DefaultFittingSettings_set_DefaultGain(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_DefaultFittingSettings_set_DefaultGainsAreSpeechTargets(Pointer instance, byte value);

    void sdk_DefaultFittingSettings_set_DefaultInfoSpaceData(Pointer instance, String value);

    void sdk_DefaultFittingSettings_set_Default_GNAllGainData(Pointer instance, String value);

    /**
     * The lower-case isLeft at the end of this group is part of the exported symbol. Under JNA's
     * exact-name lookup it cannot be changed to IsLeft without breaking the binding at its first
     * call.
     */
    byte sdk_DetectedInstrument_get_CanStream(Pointer instance);

    String sdk_DetectedInstrument_get_DeviceName(Pointer instance);

    String sdk_DetectedInstrument_get_DeviceUUID(Pointer instance);

    String sdk_DetectedInstrument_get_FirmwareRevision(Pointer instance);

    byte sdk_DetectedInstrument_get_IsLeAudioCapable(Pointer instance);

    byte sdk_DetectedInstrument_get_IsP4P5(Pointer instance);

    byte sdk_DetectedInstrument_get_IsRechargeable(Pointer instance);

    String sdk_DetectedInstrument_get_Model(Pointer instance);

    String sdk_DetectedInstrument_get_Name(Pointer instance);

    String sdk_DetectedInstrument_get_OtherId(Pointer instance);

    String sdk_DetectedInstrument_get_OwnId(Pointer instance);

    int sdk_DetectedInstrument_get_RSSI(Pointer instance);

    String sdk_DetectedInstrument_get_SerialNumber(Pointer instance);

    byte sdk_DetectedInstrument_get_isLeft(Pointer instance);

    Pointer sdk_DetectedInstrument_new();

    void sdk_DetectedInstrument_set_CanStream(Pointer instance, byte value);

    void sdk_DetectedInstrument_set_DeviceName(Pointer instance, String value);

    void sdk_DetectedInstrument_set_DeviceUUID(Pointer instance, String value);

    void sdk_DetectedInstrument_set_FirmwareRevision(Pointer instance, String value);

    void sdk_DetectedInstrument_set_IsLeAudioCapable(Pointer instance, byte value);

    void sdk_DetectedInstrument_set_IsP4P5(Pointer instance, byte value);

    void sdk_DetectedInstrument_set_IsRechargeable(Pointer instance, byte value);

    void sdk_DetectedInstrument_set_Model(Pointer instance, String value);

    void sdk_DetectedInstrument_set_Name(Pointer instance, String value);

    void sdk_DetectedInstrument_set_OtherId(Pointer instance, String value);

    void sdk_DetectedInstrument_set_OwnId(Pointer instance, String value);

    void sdk_DetectedInstrument_set_RSSI(Pointer instance, int value);

    void sdk_DetectedInstrument_set_SerialNumber(Pointer instance, String value);

    void sdk_DetectedInstrument_set_isLeft(Pointer instance, byte value);

    /**
     * The system holds its two instruments as handles, each with a getter and a setter.
     * Completeness is a byte flag and configuration is a String, not an enum int.
     */
    String sdk_DetectedSystem_get_Configuration(Pointer instance);

    byte sdk_DetectedSystem_get_IsComplete(Pointer instance);

    Pointer sdk_DetectedSystem_get_LeftInstrument(Pointer instance);

    Pointer sdk_DetectedSystem_get_RightInstrument(Pointer instance);

    Pointer sdk_DetectedSystem_new();

    void sdk_DetectedSystem_set_Configuration(Pointer instance, String value);

    void sdk_DetectedSystem_set_IsComplete(Pointer instance, byte value);

    void sdk_DetectedSystem_set_LeftInstrument(Pointer instance, Pointer value);

    void sdk_DetectedSystem_set_RightInstrument(Pointer instance, Pointer value);

    long sdk_DeviceIdData_get_DeviceId(Pointer instance);

    Pointer sdk_DeviceIdData_new();

    void sdk_DeviceIdData_set_DeviceId(Pointer instance, long value);

    /**
     * Despite the type name, this object holds two enum ints and no text.
     */
    int sdk_DeviceName_get_Brand(Pointer instance);

    int sdk_DeviceName_get_FormFactor(Pointer instance);

    Pointer sdk_DeviceName_new();

    void sdk_DeviceName_set_Brand(Pointer instance, int value);

    void sdk_DeviceName_set_FormFactor(Pointer instance, int value);

    String sdk_DhrChallengeRequest_get_Platform(Pointer instance);

    Pointer sdk_DhrChallengeRequest_new();

    void sdk_DhrChallengeRequest_set_Platform(Pointer instance, String value);

    String sdk_DhrChallenge_get_Challenge(Pointer instance);

    Pointer sdk_DhrChallenge_new();

    void sdk_DhrChallenge_set_Challenge(Pointer instance, String value);

    /**
     * Major and minor versions are separate ints, and the address is a 64-bit long. Several
     * capabilities are byte flags that mirror fields of E2EAccessInfo below, but they are separate
     * objects with their own setters.
     */
    int sdk_E2EAccessConfig_get_CoordinatedSetSize(Pointer instance);

    byte sdk_E2EAccessConfig_get_HeadsetModeCapability(Pointer instance);

    int sdk_E2EAccessConfig_get_MajorVersion(Pointer instance);

    int sdk_E2EAccessConfig_get_MemberRank(Pointer instance);

    int sdk_E2EAccessConfig_get_MinorVersion(Pointer instance);

    byte sdk_E2EAccessConfig_get_OneMBitSupported(Pointer instance);

    long sdk_E2EAccessConfig_get_OtherAddress(Pointer instance);

    int sdk_E2EAccessConfig_get_OtherDeviceType(Pointer instance);

    byte sdk_E2EAccessConfig_get_TwoMBitSupported(Pointer instance);

    Pointer sdk_E2EAccessConfig_new();

    void sdk_E2EAccessConfig_set_CoordinatedSetSize(Pointer instance, int value);

    void sdk_E2EAccessConfig_set_HeadsetModeCapability(Pointer instance, byte value);

    void sdk_E2EAccessConfig_set_MajorVersion(Pointer instance, int value);

    void sdk_E2EAccessConfig_set_MemberRank(Pointer instance, int value);

    void sdk_E2EAccessConfig_set_MinorVersion(Pointer instance, int value);

    void sdk_E2EAccessConfig_set_OneMBitSupported(Pointer instance, byte value);

    void sdk_E2EAccessConfig_set_OtherAddress(Pointer instance, long value);

    void sdk_E2EAccessConfig_set_OtherDeviceType(Pointer instance, int value);

    void sdk_E2EAccessConfig_set_TwoMBitSupported(Pointer instance, byte value);

    byte sdk_E2EAccessInfo_get_HeadsetModeCapability(Pointer instance);

    int sdk_E2EAccessInfo_get_MajorVersion(Pointer instance);

    int sdk_E2EAccessInfo_get_MajorVersionCompatibilityRange(Pointer instance);

    int sdk_E2EAccessInfo_get_MinorVersion(Pointer instance);

    byte sdk_E2EAccessInfo_get_OneMBitSupported(Pointer instance);

    long sdk_E2EAccessInfo_get_OwnAddress(Pointer instance);

    int sdk_E2EAccessInfo_get_OwnDeviceType(Pointer instance);

    byte sdk_E2EAccessInfo_get_TwoMBitSupported(Pointer instance);

    Pointer sdk_E2EAccessInfo_new();

    void sdk_E2EAccessInfo_set_HeadsetModeCapability(Pointer instance, byte value);

    void sdk_E2EAccessInfo_set_MajorVersion(Pointer instance, int value);

    void sdk_E2EAccessInfo_set_MajorVersionCompatibilityRange(Pointer instance, int value);

    void sdk_E2EAccessInfo_set_MinorVersion(Pointer instance, int value);

    void sdk_E2EAccessInfo_set_OneMBitSupported(Pointer instance, byte value);

    void sdk_E2EAccessInfo_set_OwnAddress(Pointer instance, long value);

    void sdk_E2EAccessInfo_set_OwnDeviceType(Pointer instance, int value);

    void sdk_E2EAccessInfo_set_TwoMBitSupported(Pointer instance, byte value);

    byte sdk_E2ECapabilitiesInfoConfig_get_LEAudioSync(Pointer instance);

    byte sdk_E2ECapabilitiesInfoConfig_get_ProgramSync(Pointer instance);

    byte sdk_E2ECapabilitiesInfoConfig_get_VolumeSync(Pointer instance);

    Pointer sdk_E2ECapabilitiesInfoConfig_new();

    void sdk_E2ECapabilitiesInfoConfig_set_LEAudioSync(Pointer instance, byte value);

    void sdk_E2ECapabilitiesInfoConfig_set_ProgramSync(Pointer instance, byte value);

    void sdk_E2ECapabilitiesInfoConfig_set_VolumeSync(Pointer instance, byte value);

    /**
     * This object only aggregates four handles, each with its own getter and setter. Building one
     * means creating or obtaining the four sub-objects first and attaching them by handle.
     */
    Pointer sdk_E2EPairingCharacteristics_get_E2EAccessConfig(Pointer instance);

    Pointer sdk_E2EPairingCharacteristics_get_E2EAccessInfo(Pointer instance);

    Pointer sdk_E2EPairingCharacteristics_get_E2ECapabilitiesConfig(Pointer instance);

    Pointer sdk_E2EPairingCharacteristics_get_E2ECapabilitiesInfo(Pointer instance);

    Pointer sdk_E2EPairingCharacteristics_new();

    void sdk_E2EPairingCharacteristics_set_E2EAccessConfig(Pointer instance, Pointer value);

    void sdk_E2EPairingCharacteristics_set_E2EAccessInfo(Pointer instance, Pointer value);

    void sdk_E2EPairingCharacteristics_set_E2ECapabilitiesConfig(Pointer instance, Pointer value);

    void sdk_E2EPairingCharacteristics_set_E2ECapabilitiesInfo(Pointer instance, Pointer value);

    byte sdk_E2EPairingData_get_IsE2EPresented(Pointer instance);

    byte sdk_E2EPairingData_get_IsHiBimodalPaired(Pointer instance);

    Pointer sdk_E2EPairingData_new();

    void sdk_E2EPairingData_set_IsE2EPresented(Pointer instance, byte value);

    void sdk_E2EPairingData_set_IsHiBimodalPaired(Pointer instance, byte value);

    /**
     * The test's side, age and gender are fixed at construction; this type declares no setters for
     * them. Trials are fed in one at a time through SubmitTrial, and Reset takes no arguments
     * beyond the handle.
     */
    void sdk_EarTest_Reset(Pointer instance);

    void sdk_EarTest_SubmitTrial(Pointer instance, Pointer trial);

    Pointer sdk_EarTest_get_Audiogram(Pointer instance);

    Pointer sdk_EarTest_get_Current(Pointer instance);

    int sdk_EarTest_get_EarSide(Pointer instance);

    byte sdk_EarTest_get_IsSevereHearingLoss(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_EarTest_get_PreviousTrials(Pointer instance);

    int sdk_EarTest_get_TrialCount(Pointer instance);

    /**
     * All three constructor arguments are ints, so the compiler cannot catch them being passed in
     * the wrong order. Keep the order earSide, age, gender.
     */
    Pointer sdk_EarTest_new(int earSide, int age, int gender);

    /**
     * None of these getters or setters takes a handle, so the names they hold are not tied to any
     * object. Java code that caches a name read here keeps the old text if a later set_ call
     * changes it.
     */
    String sdk_EventNames_get_AccessoryManager_DeviceAdded();

    String sdk_EventNames_get_AccessoryManager_DeviceDeleted();

    String sdk_EventNames_get_AccessoryManager_DeviceRenamed();

    String sdk_EventNames_get_AccessoryScanManager_OnDeviceFound();

    String sdk_EventNames_get_AccessoryScanManager_OnDeviceLost();

    String sdk_EventNames_get_AccessoryScanManager_OnDeviceUpdated();

    String sdk_EventNames_get_AccessoryScanManager_ScanningChanged();

    String sdk_EventNames_get_AccessoryStreamManager_OnMainStreamerUpdated();

    String sdk_EventNames_get_AccessoryStreamManager_OnPlayingStatusChanged();

    String sdk_EventNames_get_AccessoryStreamManager_OnStreamersUpdated();

    String sdk_EventNames_get_AdvancedDataLogging();

    String sdk_EventNames_get_BLEManagerState();

    String sdk_EventNames_get_Cloud();

    String sdk_EventNames_get_ConfigurationDecryptionFailed();

    String sdk_EventNames_get_ConnectionManagerState();

    String sdk_EventNames_get_DiscoverIdleStatus();

    String sdk_EventNames_get_DiscoverProgress();

    String sdk_EventNames_get_DiscoverState();

    String sdk_EventNames_get_FittingRatingFailed();

    String sdk_EventNames_get_FittingRatingLoaded();

    String sdk_EventNames_get_FittingRatingSend();

    String sdk_EventNames_get_FittingRatingSendFailed();

    String sdk_EventNames_get_HearingAttachFailed();

    String sdk_EventNames_get_HearingAttached();

    String sdk_EventNames_get_InstrumentStateChanged();

    String sdk_EventNames_get_Namespace();

    String sdk_EventNames_get_RFTDownloadFailed();

    String sdk_EventNames_get_RFTDownloadStarted();

    String sdk_EventNames_get_RFTDownloadSuccess();

    String sdk_EventNames_get_RFTFailed();

    String sdk_EventNames_get_RFTListDownloadFailed();

    String sdk_EventNames_get_RFTPackages();

    String sdk_EventNames_get_RFTProgress();

    String sdk_EventNames_get_RFTStatusFailed();

    String sdk_EventNames_get_RFTStatusSuccess();

    String sdk_EventNames_get_RFTSuccess();

    String sdk_EventNames_get_RFUDownloadFailed();

    String sdk_EventNames_get_RFUDownloadedSuccess();

    String sdk_EventNames_get_RFUStatusUpdateFailed();

    String sdk_EventNames_get_RFUStatusUpdateSuccess();

    String sdk_EventNames_get_TrustedBondPhase();

    String sdk_EventNames_get_WaitingForConsent();

    /**
     * Although every property of this type is reached without a handle, the type still exports a
     * constructor.
     */
    Pointer sdk_EventNames_new();

    void sdk_EventNames_set_AccessoryManager_DeviceAdded(String value);

    void sdk_EventNames_set_AccessoryManager_DeviceDeleted(String value);

    void sdk_EventNames_set_AccessoryManager_DeviceRenamed(String value);

    void sdk_EventNames_set_AccessoryScanManager_OnDeviceFound(String value);

    void sdk_EventNames_set_AccessoryScanManager_OnDeviceLost(String value);

    void sdk_EventNames_set_AccessoryScanManager_OnDeviceUpdated(String value);

    void sdk_EventNames_set_AccessoryScanManager_ScanningChanged(String value);

    void sdk_EventNames_set_AccessoryStreamManager_OnMainStreamerUpdated(String value);

    void sdk_EventNames_set_AccessoryStreamManager_OnPlayingStatusChanged(String value);

    void sdk_EventNames_set_AccessoryStreamManager_OnStreamersUpdated(String value);

    void sdk_EventNames_set_AdvancedDataLogging(String value);

    void sdk_EventNames_set_BLEManagerState(String value);

    void sdk_EventNames_set_Cloud(String value);

    void sdk_EventNames_set_ConfigurationDecryptionFailed(String value);

    void sdk_EventNames_set_ConnectionManagerState(String value);

    void sdk_EventNames_set_DiscoverIdleStatus(String value);

    void sdk_EventNames_set_DiscoverProgress(String value);

    void sdk_EventNames_set_DiscoverState(String value);

    void sdk_EventNames_set_FittingRatingFailed(String value);

    void sdk_EventNames_set_FittingRatingLoaded(String value);

    void sdk_EventNames_set_FittingRatingSend(String value);

    void sdk_EventNames_set_FittingRatingSendFailed(String value);

    void sdk_EventNames_set_HearingAttachFailed(String value);

    void sdk_EventNames_set_HearingAttached(String value);

    void sdk_EventNames_set_InstrumentStateChanged(String value);

    void sdk_EventNames_set_Namespace(String value);

    void sdk_EventNames_set_RFTDownloadFailed(String value);

    void sdk_EventNames_set_RFTDownloadStarted(String value);

    void sdk_EventNames_set_RFTDownloadSuccess(String value);

    void sdk_EventNames_set_RFTFailed(String value);

    void sdk_EventNames_set_RFTListDownloadFailed(String value);

    void sdk_EventNames_set_RFTPackages(String value);

    void sdk_EventNames_set_RFTProgress(String value);

    void sdk_EventNames_set_RFTStatusFailed(String value);

    void sdk_EventNames_set_RFTStatusSuccess(String value);

    void sdk_EventNames_set_RFTSuccess(String value);

    void sdk_EventNames_set_RFUDownloadFailed(String value);

    void sdk_EventNames_set_RFUDownloadedSuccess(String value);

    void sdk_EventNames_set_RFUStatusUpdateFailed(String value);

    void sdk_EventNames_set_RFUStatusUpdateSuccess(String value);

    void sdk_EventNames_set_TrustedBondPhase(String value);

    void sdk_EventNames_set_WaitingForConsent(String value);

    /**
     * Fitting data is mostly a bundle of handles to sub-objects, each with a getter and a setter,
     * plus one int. The whole bundle comes from sdk_Hearing_ParseFitFittingData, which takes a
     * serial number String.
     */
    Pointer sdk_FITFittingData_get_AuthenticationWindow(Pointer instance);

    Pointer sdk_FITFittingData_get_ChargingInfo(Pointer instance);

    Pointer sdk_FITFittingData_get_DevId(Pointer instance);

    Pointer sdk_FITFittingData_get_E2EPairingCharacteristics(Pointer instance);

    Pointer sdk_FITFittingData_get_E2EPairingData(Pointer instance);

    Pointer sdk_FITFittingData_get_FittingBlockVer(Pointer instance);

    Pointer sdk_FITFittingData_get_FlexInfo(Pointer instance);

    Pointer sdk_FITFittingData_get_HiModelData(Pointer instance);

    Pointer sdk_FITFittingData_get_RieData(Pointer instance);

    /**
     * This value is a 32-bit int, so whatever it holds fits in 32 bits; it cannot contain a
     * 128-bit UUID.
     */
    int sdk_FITFittingData_get_ServiceUuid(Pointer instance);

    Pointer sdk_FITFittingData_new();

    void sdk_FITFittingData_set_AuthenticationWindow(Pointer instance, Pointer value);

    void sdk_FITFittingData_set_ChargingInfo(Pointer instance, Pointer value);

    void sdk_FITFittingData_set_DevId(Pointer instance, Pointer value);

    void sdk_FITFittingData_set_E2EPairingCharacteristics(Pointer instance, Pointer value);

    void sdk_FITFittingData_set_E2EPairingData(Pointer instance, Pointer value);

    void sdk_FITFittingData_set_FittingBlockVer(Pointer instance, Pointer value);

    void sdk_FITFittingData_set_FlexInfo(Pointer instance, Pointer value);

    void sdk_FITFittingData_set_HiModelData(Pointer instance, Pointer value);

    void sdk_FITFittingData_set_RieData(Pointer instance, Pointer value);

    void sdk_FITFittingData_set_ServiceUuid(Pointer instance, int value);

    /**
     * Calibrate takes the side explicitly and returns nothing. Its progress, status and state are
     * separate ints read through the getters that follow, and Abort takes no arguments beyond the
     * handle.
     */
    void sdk_FeedbackSuppression_Abort(Pointer instance);

    void sdk_FeedbackSuppression_Calibrate(Pointer instance, int side);

    int sdk_FeedbackSuppression_get_CalibrationProgress(Pointer instance);

    int sdk_FeedbackSuppression_get_CalibrationStatus(Pointer instance);

    int sdk_FeedbackSuppression_get_Side(Pointer instance);

    int sdk_FeedbackSuppression_get_State(Pointer instance);

    Pointer sdk_FeedbackSuppression_new();

    String sdk_FirmwareFolder_get_FirmwareVersion(Pointer instance);

    Pointer sdk_FirmwareFolder_new();

    void sdk_FirmwareFolder_set_FirmwareVersion(Pointer instance, String value);

    byte sdk_FirmwareUpdateRecoveryInfo_get_CriticalChangesMade(Pointer instance);

    /**
     * The identifier comes back as an array structure rather than text. Side is an int enum, and
     * the two flags are bytes, each with a setter.
     */
    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_FirmwareUpdateRecoveryInfo_get_HIID(Pointer instance);

    byte sdk_FirmwareUpdateRecoveryInfo_get_IsInDFUMode(Pointer instance);

    int sdk_FirmwareUpdateRecoveryInfo_get_Side(Pointer instance);

    Pointer sdk_FirmwareUpdateRecoveryInfo_new();

    void sdk_FirmwareUpdateRecoveryInfo_set_CriticalChangesMade(Pointer instance, byte value);

    void sdk_FirmwareUpdateRecoveryInfo_set_HIID(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_FirmwareUpdateRecoveryInfo_set_IsInDFUMode(Pointer instance, byte value);

    void sdk_FirmwareUpdateRecoveryInfo_set_Side(Pointer instance, int value);

    /**
     * The four numeric parts use UnsignedShort. VersionString has its own setter, so this
     * interface does nothing to keep it derived from the numbers.
     */
    UnsignedShort sdk_FittingBlockVersion_get_CdiVersion(Pointer instance);

    UnsignedShort sdk_FittingBlockVersion_get_FdiVersion(Pointer instance);

    UnsignedShort sdk_FittingBlockVersion_get_TdiMajorVersion(Pointer instance);

    UnsignedShort sdk_FittingBlockVersion_get_TdiMinorVersion(Pointer instance);

    String sdk_FittingBlockVersion_get_VersionString(Pointer instance);

    Pointer sdk_FittingBlockVersion_new();

    void sdk_FittingBlockVersion_set_CdiVersion(Pointer instance, UnsignedShort value);

    void sdk_FittingBlockVersion_set_FdiVersion(Pointer instance, UnsignedShort value);

    void sdk_FittingBlockVersion_set_TdiMajorVersion(Pointer instance, UnsignedShort value);

    void sdk_FittingBlockVersion_set_TdiMinorVersion(Pointer instance, UnsignedShort value);

    void sdk_FittingBlockVersion_set_VersionString(Pointer instance, String value);

    /**
     * These event names, like those on EventNames, are read and set without a handle. The Left and
     * Right pairs are separate names, so a listener for both sides needs both values.
     */
    String sdk_FittingEngineEventNames_get_FittingEngine_ApplyGainsToProgramFailed();

    String sdk_FittingEngineEventNames_get_FittingEngine_ApplyGainsToProgramSuccess();

    String sdk_FittingEngineEventNames_get_FittingEngine_ApplyGainsToProgramsFailed();

    String sdk_FittingEngineEventNames_get_FittingEngine_ApplyGainsToProgramsSuccess();

    String sdk_FittingEngineEventNames_get_FittingEngine_CalibrationProgressLeft();

    String sdk_FittingEngineEventNames_get_FittingEngine_CalibrationProgressRight();

    String sdk_FittingEngineEventNames_get_FittingEngine_CalibrationStateLeft();

    String sdk_FittingEngineEventNames_get_FittingEngine_CalibrationStateRight();

    String sdk_FittingEngineEventNames_get_FittingEngine_CalibrationStatusLeft();

    String sdk_FittingEngineEventNames_get_FittingEngine_CalibrationStatusRight();

    String sdk_FittingEngineEventNames_get_FittingEngine_FactoryResetHearingInstrumentsFailed();

    String sdk_FittingEngineEventNames_get_FittingEngine_FactoryResetInstrumentsSuccess();

    String sdk_FittingEngineEventNames_get_FittingEngine_FittingSaveProgressChanged();

    String sdk_FittingEngineEventNames_get_FittingEngine_GainsGenerated();

    String sdk_FittingEngineEventNames_get_FittingEngine_InSituState();

    String sdk_FittingEngineEventNames_get_FittingEngine_NoiseMeasurementNoiseLevelLeft();

    String sdk_FittingEngineEventNames_get_FittingEngine_NoiseMeasurementNoiseLevelRight();

    String sdk_FittingEngineEventNames_get_FittingEngine_NoiseMeasurementState();

    String sdk_FittingEngineEventNames_get_FittingEngine_PatientNameUpdateFailed();

    String sdk_FittingEngineEventNames_get_FittingEngine_PatientNameUpdatedSuccess();

    String sdk_FittingEngineEventNames_get_FittingEngine_RebootHearingInstrumentSuccess();

    String sdk_FittingEngineEventNames_get_FittingEngine_RebootHearingInstrumentsFailed();

    String sdk_FittingEngineEventNames_get_FittingEngine_RequestingFittingAuthenticationCredentialsLeft();

    String sdk_FittingEngineEventNames_get_FittingEngine_RequestingFittingAuthenticationCredentialsRight();

    String sdk_FittingEngineEventNames_get_FittingEngine_SavingFittingInHearingInstrumentsFailed();

    String sdk_FittingEngineEventNames_get_FittingEngine_SavingFittingInHearingInstrumentsSuccess();

    String sdk_FittingEngineEventNames_get_FittingEngine_StateChanged();

    String sdk_FittingEngineEventNames_get_FittingNamespace();

    Pointer sdk_FittingEngineEventNames_new();

    void sdk_FittingEngineEventNames_set_FittingEngine_ApplyGainsToProgramFailed(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_ApplyGainsToProgramSuccess(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_ApplyGainsToProgramsFailed(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_ApplyGainsToProgramsSuccess(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_CalibrationProgressLeft(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_CalibrationProgressRight(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_CalibrationStateLeft(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_CalibrationStateRight(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_CalibrationStatusLeft(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_CalibrationStatusRight(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_FactoryResetHearingInstrumentsFailed(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_FactoryResetInstrumentsSuccess(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_FittingSaveProgressChanged(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_GainsGenerated(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_InSituState(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_NoiseMeasurementNoiseLevelLeft(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_NoiseMeasurementNoiseLevelRight(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_NoiseMeasurementState(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_PatientNameUpdateFailed(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_PatientNameUpdatedSuccess(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_RebootHearingInstrumentSuccess(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_RebootHearingInstrumentsFailed(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_RequestingFittingAuthenticationCredentialsLeft(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_RequestingFittingAuthenticationCredentialsRight(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_SavingFittingInHearingInstrumentsFailed(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_SavingFittingInHearingInstrumentsSuccess(String value);

    void sdk_FittingEngineEventNames_set_FittingEngine_StateChanged(String value);

    void sdk_FittingEngineEventNames_set_FittingNamespace(String value);

    /**
     * A void notification that takes only the handle. Its name pairs it with get_AdkFilesPath and
     * get_ShouldCopyAdkFiles below.
     */
    void sdk_FittingEngine_AdkFilesCopiedToAdkFilesPath(Pointer instance);

    /**
     * The save flag is a byte. The _1 overload adds a program index as a trailing int, and both
     * overloads take the request data as a handle.
     */
    void sdk_FittingEngine_ApplyGains(Pointer instance, Pointer requestData, byte saveToInstruments);

    void sdk_FittingEngine_ApplyGains_1(Pointer instance, Pointer requestData, byte saveToInstruments, int programIndex);

    /**
     * Two ints sit side by side, programIndex then instrumentSide, so swapping them compiles
     * silently. The isSD flag is a byte, and the result is a handle.
     */
    Pointer sdk_FittingEngine_CalculateGains(Pointer instance, int programIndex, int instrumentSide, Pointer predictorData, byte isSD);

    /**
     * The serial-number list is a Pointer, not a MonoEmbedArray like the other collections here.
     * It must therefore be a native handle rather than a Java array.
     */
    void sdk_FittingEngine_Detect(Pointer instance, Pointer serialNumberList);

    /**
     * After this call, the engine handle is not rejected on the Java side, so callers must stop
     * using it themselves.
     */
    void sdk_FittingEngine_DisposeFittingEngine(Pointer instance);

    String sdk_FittingEngine_GetPatientName_1(Pointer instance);

    Pointer sdk_FittingEngine_GetUpdatePatientRequestObject(Pointer instance);

    /**
     * Four Strings in a row, in the order firstName, middleName, lastName, modelName; the compiler
     * cannot catch a swap. A null middle name reaches the native side as a NULL pointer.
     */
    Pointer sdk_FittingEngine_GetUpdatePatientRequestObject_1(Pointer instance, String firstName, String middleName, String lastName, String modelName);

    Pointer sdk_FittingEngine_InstrumentForConfiguration(Pointer instance, int configuration);

    Pointer sdk_FittingEngine_InstrumentForSide(Pointer instance, int side);

    /**
     * The spelling of this method is the exported symbol name. It must stay exactly as written for
     * JNA's lookup to find it.
     */
    byte sdk_FittingEngine_IsUsingSpeechWeigtedGains(Pointer instance);

    void sdk_FittingEngine_RebootHearingInstruments(Pointer instance);

    void sdk_FittingEngine_ResetGainsToDefault(Pointer instance);

    void sdk_FittingEngine_Save(Pointer instance);

    /**
     * Both audiogram setters take the list as a handle rather than an array structure, and they
     * take the same argument type.
     */
    void sdk_FittingEngine_SetAudiograms(Pointer instance, Pointer instrumentAudiogramsList);

    void sdk_FittingEngine_SetAudiogramsForUpdatePatientRequest(Pointer instance, Pointer instrumentAudiogramsList);

    void sdk_FittingEngine_SetPatientName(Pointer instance, String name);

    /**
     * A standard audiogram is set by name String with a points handle. get_StandardAudiogramNames
     * lists names as an array structure.
     */
    void sdk_FittingEngine_SetStandardAudiogramPoints(Pointer instance, String standardAudiogramName, Pointer points);

    String sdk_FittingEngine_get_AdkFilesPath(Pointer instance);

    Pointer sdk_FittingEngine_get_AppliedAudiograms(Pointer instance);

    Pointer sdk_FittingEngine_get_AppliedGains(Pointer instance);

    Pointer sdk_FittingEngine_get_DefaultAudiograms(Pointer instance);

    Pointer sdk_FittingEngine_get_DefaultGains(Pointer instance);

    Pointer sdk_FittingEngine_get_DetectedAudiograms(Pointer instance);

    Pointer sdk_FittingEngine_get_DetectedGains(Pointer instance);

    int sdk_FittingEngine_get_ErrorState(Pointer instance);

    String sdk_FittingEngine_get_HIsModelName(Pointer instance);

    byte sdk_FittingEngine_get_IsDigitalFeedbackSuppressionSupported(Pointer instance);

    byte sdk_FittingEngine_get_IsNoahESSupported(Pointer instance);

    byte sdk_FittingEngine_get_IsSaving(Pointer instance);

    Pointer sdk_FittingEngine_get_Left(Pointer instance);

    /**
     * MinimumBatteryLevel and MonitorInterval are the engine's only properties with setters in
     * this interface. The rest of the engine's state is read-only here.
     */
    int sdk_FittingEngine_get_MinimumBatteryLevel(Pointer instance);

    int sdk_FittingEngine_get_MonitorInterval(Pointer instance);

    Pointer sdk_FittingEngine_get_Right(Pointer instance);

    byte sdk_FittingEngine_get_ShouldCopyAdkFiles(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_FittingEngine_get_StandardAudiogramNames(Pointer instance);

    int sdk_FittingEngine_get_State(Pointer instance);

    Pointer sdk_FittingEngine_new();

    void sdk_FittingEngine_set_MinimumBatteryLevel(Pointer instance, int value);

    void sdk_FittingEngine_set_MonitorInterval(Pointer instance, int value);

    /**
     * State is an int enum and Time a long. A flow list's set_Flows replaces the whole array
     * structure at once.
     */
    int sdk_FittingInstrumentFlow_get_State(Pointer instance);

    long sdk_FittingInstrumentFlow_get_Time(Pointer instance);

    Pointer sdk_FittingInstrumentFlow_new();

    void sdk_FittingInstrumentFlow_set_State(Pointer instance, int value);

    void sdk_FittingInstrumentFlow_set_Time(Pointer instance, long value);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_FittingInstrumentFlows_get_Flows(Pointer instance);

    Pointer sdk_FittingInstrumentFlows_new();

    void sdk_FittingInstrumentFlows_set_Flows(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    /**
     * The error is passed as a String and the call returns nothing. set_AuthenticationResponse is
     * the other way to answer, taking a handle instead.
     */
    void sdk_FittingInstrument_SetAuthenticationResponseFailed(Pointer instance, String error);

    Pointer sdk_FittingInstrument_get_AuthenticationRequest(Pointer instance);

    int sdk_FittingInstrument_get_BatteryLevel(Pointer instance);

    int sdk_FittingInstrument_get_EarSide(Pointer instance);

    int sdk_FittingInstrument_get_Errors(Pointer instance);

    Pointer sdk_FittingInstrument_get_FeedbackSuppression(Pointer instance);

    /**
     * The network node and raw data are Strings here. The Left and Right counterparts on
     * UpdatePatientRequest are Strings too, so values can move between them without conversion.
     */
    String sdk_FittingInstrument_get_FittingNetworkNodeAsBase64(Pointer instance);

    Pointer sdk_FittingInstrument_get_Flows(Pointer instance);

    Pointer sdk_FittingInstrument_get_InSituControls(Pointer instance);

    Pointer sdk_FittingInstrument_get_Noise(Pointer instance);

    String sdk_FittingInstrument_get_RawDFSData(Pointer instance);

    int sdk_FittingInstrument_get_SaveProgress(Pointer instance);

    int sdk_FittingInstrument_get_State(Pointer instance);

    Pointer sdk_FittingInstrument_new();

    void sdk_FittingInstrument_set_AuthenticationResponse(Pointer instance, Pointer value);

    int sdk_FittingRating_get_FittingComparison(Pointer instance);

    byte sdk_FittingRating_get_IsFirstFit(Pointer instance);

    /**
     * Both counters are signed 16-bit shorts, so they can hold values from -32768 to 32767. A
     * count above 32767 would wrap to a negative number.
     */
    short sdk_FittingRating_get_NotificationsRemaining(Pointer instance);

    short sdk_FittingRating_get_NumberOfNotificationsSent(Pointer instance);

    String sdk_FittingRating_get_RFTID(Pointer instance);

    int sdk_FittingRating_get_Status(Pointer instance);

    int sdk_FittingRating_get_TypeOfFitting(Pointer instance);

    int sdk_FittingRating_get_Value(Pointer instance);

    Pointer sdk_FittingRating_new();

    void sdk_FittingRating_set_FittingComparison(Pointer instance, int value);

    void sdk_FittingRating_set_IsFirstFit(Pointer instance, byte value);

    void sdk_FittingRating_set_NotificationsRemaining(Pointer instance, short value);

    void sdk_FittingRating_set_NumberOfNotificationsSent(Pointer instance, short value);

    void sdk_FittingRating_set_RFTID(Pointer instance, String value);

    void sdk_FittingRating_set_Status(Pointer instance, int value);

    void sdk_FittingRating_set_TypeOfFitting(Pointer instance, int value);

    void sdk_FittingRating_set_Value(Pointer instance, int value);

    byte sdk_FlexInfo_get_IsFlexDemoDevice(Pointer instance);

    Pointer sdk_FlexInfo_new();

    void sdk_FlexInfo_set_IsFlexDemoDevice(Pointer instance, byte value);

    String sdk_FwRevision_get_VersionWithFormat(Pointer instance);

    String sdk_FwRevision_get_VersionWithoutFormat(Pointer instance);

    Pointer sdk_FwRevision_new();

    void sdk_FwRevision_set_VersionWithFormat(Pointer instance, String value);

    void sdk_FwRevision_set_VersionWithoutFormat(Pointer instance, String value);

    /**
     * Frequency is fixed at construction: sdk_Gain_new takes it and no setter is declared for it.
     * Soft, Medium, Loud and MPO each have a setter.
     */
    int sdk_Gain_get_Frequency(Pointer instance);

    int sdk_Gain_get_Loud(Pointer instance);

    int sdk_Gain_get_MPO(Pointer instance);

    int sdk_Gain_get_Medium(Pointer instance);

    int sdk_Gain_get_Soft(Pointer instance);

    Pointer sdk_Gain_new(int frequency);

    void sdk_Gain_set_Loud(Pointer instance, int value);

    void sdk_Gain_set_MPO(Pointer instance, int value);

    void sdk_Gain_set_Medium(Pointer instance, int value);

    void sdk_Gain_set_Soft(Pointer instance, int value);

    void sdk_Gains_FromJson(Pointer instance, String json);

    /**
     * Each side has two arrays, a target and a ForDevice target, and each has its own getter and
     * setter. The two Placement functions take the side as an int and return the corresponding
     * array structure.
     */
    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Gains_PlacementTarget(Pointer instance, int side);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Gains_PlacementTargetForDevice(Pointer instance,
            int side);

    String sdk_Gains_get_Json(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Gains_get_LeftTarget(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Gains_get_LeftTargetForDevice(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Gains_get_RightTarget(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Gains_get_RightTargetForDevice(Pointer instance);

    byte sdk_Gains_get_SpeechWeightedTargets(Pointer instance);

    Pointer sdk_Gains_new();

    void sdk_Gains_set_LeftTarget(Pointer instance, mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_Gains_set_LeftTargetForDevice(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_Gains_set_RightTarget(Pointer instance, mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_Gains_set_RightTargetForDevice(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_Gains_set_SpeechWeightedTargets(Pointer instance, byte value);

    /**
     * Age and gender are set only through the constructor, as with EarTest. The side audiograms
     * and the combined Audiograms object come back as handles.
     */
    int sdk_HearingTest_get_Age(Pointer instance);

    Pointer sdk_HearingTest_get_Audiograms(Pointer instance);

    int sdk_HearingTest_get_Gender(Pointer instance);

    Pointer sdk_HearingTest_get_Left(Pointer instance);

    Pointer sdk_HearingTest_get_Right(Pointer instance);

    Pointer sdk_HearingTest_new(int age, int gender);

    /**
     * Several actions come in a plain form and a WithAppliedStatus form that take identical
     * arguments. Both forms return void, so the difference between them is not visible in these
     * signatures.
     */
    void sdk_Hearing_ApplyDispenserFitting(Pointer instance, Pointer modelData);

    void sdk_Hearing_ApplyDispenserFittingWithAppliedStatus(Pointer instance, Pointer modelData);

    void sdk_Hearing_ApplyFactorySettings(Pointer instance);

    void sdk_Hearing_ApplyGainProfile(Pointer instance, int profile);

    /**
     * Four quick-action calls, applied, undone, persistent apply and persistent undo, all take the
     * same action handle, so the operation is chosen by which function is called rather than by an
     * argument.
     */
    void sdk_Hearing_ApplyPersistentQuickAction(Pointer instance, Pointer quickAction);

    void sdk_Hearing_ApplyPersistentUndoQuickAction(Pointer instance, Pointer quickAction);

    void sdk_Hearing_ApplyPersonalizedSettings(Pointer instance);

    void sdk_Hearing_ApplyPreviousRFT(Pointer instance, Pointer rftItem);

    void sdk_Hearing_ApplyPreviousRFTWithAppliedStatus(Pointer instance, Pointer rftItem);

    void sdk_Hearing_ApplyQuickAction(Pointer instance, Pointer quickAction);

    void sdk_Hearing_ApplyRFT(Pointer instance, Pointer rftItem);

    void sdk_Hearing_ApplyRFTWithAppliedStatus(Pointer instance, Pointer rftItem);

    void sdk_Hearing_ApplyUndoQuickAction(Pointer instance, Pointer quickAction);

    void sdk_Hearing_CancelDetect(Pointer instance);

    void sdk_Hearing_ClearDetectedSystems(Pointer instance);

    void sdk_Hearing_ClearRFTPackages(Pointer instance);

    void sdk_Hearing_ConfigurationDecryptionFailed(Pointer instance);

    void sdk_Hearing_Detect(Pointer instance);

    /**
     * The slot id is a plain int, and the actions come back as an array structure.
     */
    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Hearing_GetActionsForProgram(Pointer instance, int programSlotId);

    Pointer sdk_Hearing_GetFirmwareRecoveryInfo(Pointer instance);

    /**
     * These are calls from Java into the native object, not callbacks from it: each one passes
     * only the handle and returns nothing.
     */
    void sdk_Hearing_InitializationCompleted(Pointer instance);

    void sdk_Hearing_InitializationFailed(Pointer instance);

    void sdk_Hearing_LoadFittingRating(Pointer instance);

    void sdk_Hearing_LoadRFTPackages(Pointer instance);

    void sdk_Hearing_LoadRFU(Pointer instance);

    Pointer sdk_Hearing_ParseFitFittingData(Pointer instance, String serialNumber);

    /**
     * Applying a gain profile and persisting one are separate calls that both take the profile as
     * an int.
     */
    void sdk_Hearing_PersistGainProfile(Pointer instance, int profile);

    void sdk_Hearing_RequestADL(Pointer instance);

    /**
     * The misspelling is part of the exported symbol and must be kept for the lookup to succeed.
     */
    void sdk_Hearing_ResetBluetoothLowEneryTraces(Pointer instance);

    void sdk_Hearing_SendFittingRating(Pointer instance, Pointer fittingRating);

    /**
     * rftId is a Pointer here, while sdk_RFTItem_get_ID returns a String, so an id read as text
     * cannot be passed directly. The status is an int enum.
     */
    void sdk_Hearing_SendRFTStatus(Pointer instance, Pointer rftId, int rftInfoStatus);

    /**
     * The questionnaire goes in as a handle, followed by name and email as Strings; passing either
     * String as null sends a NULL pointer.
     */
    void sdk_Hearing_SendRSR(Pointer instance, Pointer questionnaire, String name, String email);

    void sdk_Hearing_SetBluetoothLowEnergyTracing(Pointer instance, byte enableTracing);

    /**
     * The matching getter is exported as get_CountryCode_1, while this setter is SetCountryCode,
     * so the two do not follow the usual get_/set_ naming pair.
     */
    void sdk_Hearing_SetCountryCode(Pointer instance, String value);

    /**
     * JNA binds arguments by position, so the spelling of the parameter name plays no part in the
     * call. The second argument is a byte flag.
     */
    void sdk_Hearing_StartCloud(Pointer instance, String identifier, byte ignoreSubscripionKey);

    void sdk_Hearing_Submit(Pointer instance, Pointer newInformation);

    void sdk_Hearing_UpdateGainProfileSettings(Pointer instance);

    Pointer sdk_Hearing_get_AccessoryManager(Pointer instance);

    Pointer sdk_Hearing_get_AuracastManager(Pointer instance);

    int sdk_Hearing_get_BLEManagerState(Pointer instance);

    Pointer sdk_Hearing_get_BestAvailable(Pointer instance);

    byte sdk_Hearing_get_BluetoothTracingEnabled(Pointer instance);

    byte sdk_Hearing_get_CanChangeGainProfile(Pointer instance);

    int sdk_Hearing_get_CloudState(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Hearing_get_Connected(Pointer instance);

    byte sdk_Hearing_get_ConnectionStarted(Pointer instance);

    Pointer sdk_Hearing_get_Consent(Pointer instance);

    String sdk_Hearing_get_ConsentFooter(Pointer instance);

    String sdk_Hearing_get_ConsentHTML(Pointer instance);

    String sdk_Hearing_get_CountryCode_1(Pointer instance);

    int sdk_Hearing_get_CurrentProfile(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Hearing_get_DetectedSystems(Pointer instance);

    byte sdk_Hearing_get_Detecting(Pointer instance);

    int sdk_Hearing_get_DiscoverIdleStatus(Pointer instance);

    /**
     * Discovery progress is a double, while firmware and RFT apply progress on Instrument are
     * floats. The two kinds of progress should not be compared as the same type.
     */
    double sdk_Hearing_get_DiscoverProgress(Pointer instance);

    int sdk_Hearing_get_DiscoverState(Pointer instance);

    int sdk_Hearing_get_ExpectedConfiguration(Pointer instance);

    /**
     * Java's int tops out at 2147483647, so an unsigned 32-bit id such as 3000000000 would read as
     * -1294967296 in a plain int. The runtime's UnsignedInt wrapper keeps the full range.
     */
    UnsignedInt sdk_Hearing_get_FactoryFittingId(Pointer instance);

    byte sdk_Hearing_get_FirmwareUpdateManagerDeviceInDFUMode(Pointer instance);

    int sdk_Hearing_get_FirmwareUpdateManagerState(Pointer instance);

    Pointer sdk_Hearing_get_FittingRating(Pointer instance);

    byte sdk_Hearing_get_HasPairedInInstruments(Pointer instance);

    byte sdk_Hearing_get_HasPersonalizedGainProfile(Pointer instance);

    byte sdk_Hearing_get_HasRenameRFTPackage(Pointer instance);

    int sdk_Hearing_get_HearingSystemBondState(Pointer instance);

    byte sdk_Hearing_get_IsBatchUpdating(Pointer instance);

    byte sdk_Hearing_get_IsGainProfilesSupported(Pointer instance);

    Pointer sdk_Hearing_get_Left(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Hearing_get_Paired(Pointer instance);

    int sdk_Hearing_get_PairedConfiguration(Pointer instance);

    UnsignedInt sdk_Hearing_get_PersonalizedFittingId(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Hearing_get_RFTPackages(Pointer instance);

    int sdk_Hearing_get_RFTProcessStatus(Pointer instance);

    String sdk_Hearing_get_RegistrationInformation(Pointer instance);

    Pointer sdk_Hearing_get_Right(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Hearing_get_Traces(Pointer instance);

    int sdk_Hearing_get_TrustedBondPhase(Pointer instance);

    byte sdk_Hearing_get_WaitingForConsent(Pointer instance);

    Pointer sdk_Hearing_new();

    /**
     * Hearing has setters for its accessory and stream managers as well as getters, so Java can
     * attach handles created with the managers' _new functions.
     */
    void sdk_Hearing_set_AccessoryManager(Pointer instance, Pointer value);

    void sdk_Hearing_set_AuracastManager(Pointer instance, Pointer value);

    Pointer sdk_HiModelData_get_BrandRecConfig(Pointer instance);

    UnsignedShort sdk_HiModelData_get_DeviceOptions(Pointer instance);

    Pointer sdk_HiModelData_get_FwRevision(Pointer instance);

    /**
     * A Java byte is signed, so a native value of 200 reads as -56. Mask it with & 0xFF to recover
     * 200 when treating it as a number.
     */
    byte sdk_HiModelData_get_HiModelDataVersion(Pointer instance);

    Pointer sdk_HiModelData_get_HwPlatform(Pointer instance);

    long sdk_HiModelData_get_LastFittedDate(Pointer instance);

    long sdk_HiModelData_get_OtherNetworkId(Pointer instance);

    long sdk_HiModelData_get_OwnNetworkId(Pointer instance);

    UnsignedShort sdk_HiModelData_get_PrivateLabel(Pointer instance);

    long sdk_HiModelData_get_ProductId(Pointer instance);

    /**
     * The serial number has both an array form and a text form, and each has its own setter.
     */
    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_HiModelData_get_SerialNo(Pointer instance);

    String sdk_HiModelData_get_SerialNoAsText(Pointer instance);

    Pointer sdk_HiModelData_new();

    void sdk_HiModelData_set_BrandRecConfig(Pointer instance, Pointer value);

    void sdk_HiModelData_set_DeviceOptions(Pointer instance, UnsignedShort value);

    void sdk_HiModelData_set_FwRevision(Pointer instance, Pointer value);

    void sdk_HiModelData_set_HiModelDataVersion(Pointer instance, byte value);

    void sdk_HiModelData_set_HwPlatform(Pointer instance, Pointer value);

    void sdk_HiModelData_set_LastFittedDate(Pointer instance, long value);

    void sdk_HiModelData_set_OtherNetworkId(Pointer instance, long value);

    void sdk_HiModelData_set_OwnNetworkId(Pointer instance, long value);

    void sdk_HiModelData_set_PrivateLabel(Pointer instance, UnsignedShort value);

    void sdk_HiModelData_set_ProductId(Pointer instance, long value);

    void sdk_HiModelData_set_SerialNo(Pointer instance, mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_HiModelData_set_SerialNoAsText(Pointer instance, String value);

    String sdk_HwPlatform_get_Version(Pointer instance);

    Pointer sdk_HwPlatform_new();

    void sdk_HwPlatform_set_Version(Pointer instance, String value);

    /**
     * A tone is played by handle on a side given as an int enum. StopTone and Stop take no tone,
     * and the tone currently playing can be read back through get_ActiveTone.
     */
    void sdk_InSituControls_PlayTone(Pointer instance, Pointer tone, int side);

    void sdk_InSituControls_Start(Pointer instance);

    void sdk_InSituControls_Stop(Pointer instance);

    void sdk_InSituControls_StopTone(Pointer instance);

    Pointer sdk_InSituControls_get_ActiveTone(Pointer instance);

    int sdk_InSituControls_get_EarSide(Pointer instance);

    byte sdk_InSituControls_get_Playing(Pointer instance);

    int sdk_InSituControls_get_State(Pointer instance);

    Pointer sdk_InSituControls_new();

    int sdk_Info_get_BatterySize(Pointer instance);

    String sdk_Info_get_BluetoothAddress(Pointer instance);

    int sdk_Info_get_Brand(Pointer instance);

    int sdk_Info_get_DeviceConfiguration(Pointer instance);

    String sdk_Info_get_DeviceName(Pointer instance);

    /**
     * Extension is a Java char, which JNA maps to the platform's wchar_t. The value is a single
     * character, not a String.
     */
    char sdk_Info_get_Extension(Pointer instance);

    int sdk_Info_get_ExtensionStatus(Pointer instance);

    String sdk_Info_get_FirmwareVersion(Pointer instance);

    int sdk_Info_get_FormFactor(Pointer instance);

    String sdk_Info_get_HardwareVersion(Pointer instance);

    byte sdk_Info_get_HasLedSupport(Pointer instance);

    byte sdk_Info_get_HasPrivateLabel(Pointer instance);

    byte sdk_Info_get_IsOTCModel(Pointer instance);

    byte sdk_Info_get_IsPrefitModel(Pointer instance);

    byte sdk_Info_get_IsRetail(Pointer instance);

    byte sdk_Info_get_IsSelfFitModel(Pointer instance);

    String sdk_Info_get_Manufacturer(Pointer instance);

    int sdk_Info_get_MicrophoneConfiguration(Pointer instance);

    String sdk_Info_get_Model(Pointer instance);

    int sdk_Info_get_Platform(Pointer instance);

    int sdk_Info_get_PricePoint(Pointer instance);

    int sdk_Info_get_Project(Pointer instance);

    String sdk_Info_get_SerialNumber(Pointer instance);

    int sdk_Info_get_WirelessConfiguration(Pointer instance);

    /**
     * Info repeats the enum fields of ProductInfo below and adds text fields and retail or model
     * flags. Neither type declares setters, so both are read-only through this interface.
     */
    Pointer sdk_Info_new();

    /**
     * Firmware can be applied from an explicit path String, or through the no-argument update and
     * restore calls. Readiness and progress are reported through get_FirmwareReadyForInstall and
     * get_FirmwareProgress.
     */
    void sdk_Instrument_ApplyFirmware(Pointer instance, String firmwarePath);

    void sdk_Instrument_ApplyFirmwareRestore(Pointer instance);

    void sdk_Instrument_ApplyFirmwareUpdate(Pointer instance);

    void sdk_Instrument_ApplySnapshot(Pointer instance, String snapshot);

    void sdk_Instrument_DownloadRFUPackage(Pointer instance);

    String sdk_Instrument_GetSnapshot(Pointer instance);

    byte sdk_Instrument_IsSelectedProgramAtFittedValues(Pointer instance);

    void sdk_Instrument_Persist(Pointer instance);

    void sdk_Instrument_PlayMelody(Pointer instance, int melody);

    void sdk_Instrument_RequestAdvancedDataLogging(Pointer instance);

    void sdk_Instrument_ResetPersist(Pointer instance);

    void sdk_Instrument_ResetSelectedProgramSettings(Pointer instance);

    /**
     * Mute is a byte flag and volume a float, with matching pairs for the device and the
     * microphone.
     */
    void sdk_Instrument_SetDeviceMute(Pointer instance, byte enabled);

    void sdk_Instrument_SetDeviceVolume(Pointer instance, float value);

    void sdk_Instrument_SetMicrophoneMute(Pointer instance, byte enabled);

    void sdk_Instrument_SetMicrophoneVolume(Pointer instance, float value);

    void sdk_Instrument_SetName(Pointer instance, String name);

    /**
     * There are two ways to change tone settings: set_BassMiddleTreble and
     * SetPersistBassMiddleTreble. Both take a handle of the same type and return nothing.
     */
    void sdk_Instrument_SetPersistBassMiddleTreble(Pointer instance, Pointer newValue);

    /**
     * The program is chosen by handle, not by an index int, so it has to be a handle such as one
     * obtained from the available programs.
     */
    void sdk_Instrument_SetProgram(Pointer instance, Pointer programId);

    /**
     * Start and stop calls bracket signal-strength updates, and the current value is read as an
     * int through get_SignalStrength.
     */
    void sdk_Instrument_StartRSSIUpdates(Pointer instance);

    void sdk_Instrument_StartStream(Pointer instance, Pointer streamSource);

    void sdk_Instrument_StopRSSIUpdates(Pointer instance);

    void sdk_Instrument_StopStream(Pointer instance);

    void sdk_Instrument_UpdateDeviceInformation(Pointer instance);

    String sdk_Instrument_get_AdvancedDataLogging(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Instrument_get_AvailablePrograms(Pointer instance);

    float sdk_Instrument_get_Bass(Pointer instance);

    Pointer sdk_Instrument_get_BassMiddleTreble(Pointer instance);

    int sdk_Instrument_get_BatteryLevel(Pointer instance);

    int sdk_Instrument_get_BatteryState(Pointer instance);

    int sdk_Instrument_get_BatteryType(Pointer instance);

    byte sdk_Instrument_get_BinauralSystem(Pointer instance);

    byte sdk_Instrument_get_CanBeUpdated(Pointer instance);

    double sdk_Instrument_get_ConnectionProgress(Pointer instance);

    int sdk_Instrument_get_CurrentFittingType(Pointer instance);

    Pointer sdk_Instrument_get_Device(Pointer instance);

    int sdk_Instrument_get_EarSide(Pointer instance);

    float sdk_Instrument_get_FirmwareProgress(Pointer instance);

    byte sdk_Instrument_get_FirmwareReadyForInstall(Pointer instance);

    String sdk_Instrument_get_FirmwareVersionForUpdate(Pointer instance);

    UnsignedInt sdk_Instrument_get_FittedId(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Instrument_get_FittedPrograms(Pointer instance);

    byte sdk_Instrument_get_InFittingMode(Pointer instance);

    byte sdk_Instrument_get_IsAnswerCallsTapFeatureAvailable(Pointer instance);

    byte sdk_Instrument_get_IsAnswerCallsTapFeatureEnabled(Pointer instance);

    byte sdk_Instrument_get_IsAuracastSupported(Pointer instance);

    byte sdk_Instrument_get_IsBISSupported(Pointer instance);

    byte sdk_Instrument_get_IsBiCrosEnabled(Pointer instance);

    byte sdk_Instrument_get_IsBiCrosTransmitterMode(Pointer instance);

    byte sdk_Instrument_get_IsCIS1waySupported(Pointer instance);

    byte sdk_Instrument_get_IsCIS2waySupported(Pointer instance);

    byte sdk_Instrument_get_IsDeviceConnected(Pointer instance);

    byte sdk_Instrument_get_IsMFiV1Negotiated(Pointer instance);

    byte sdk_Instrument_get_IsMFiV1Support(Pointer instance);

    byte sdk_Instrument_get_IsMFiV2Negotiated(Pointer instance);

    byte sdk_Instrument_get_IsMFiV2Support(Pointer instance);

    byte sdk_Instrument_get_IsPhoneClipPaired(Pointer instance);

    byte sdk_Instrument_get_IsReceiverInEarSupported(Pointer instance);

    Pointer sdk_Instrument_get_Microphone(Pointer instance);

    float sdk_Instrument_get_Middle(Pointer instance);

    int sdk_Instrument_get_MixInState(Pointer instance);

    byte sdk_Instrument_get_MixInSupported(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_Instrument_get_MixinStreamPrograms(Pointer instance);

    Pointer sdk_Instrument_get_ModelInformation(Pointer instance);

    /**
     * The name getter carries the _1 suffix while the setter is SetName, so the two are not a
     * get_/set_ pair by name.
     */
    String sdk_Instrument_get_Name_1(Pointer instance);

    byte sdk_Instrument_get_OngoingSatisfy(Pointer instance);

    Pointer sdk_Instrument_get_ProductInformation(Pointer instance);

    float sdk_Instrument_get_RFTApplyProgress(Pointer instance);

    Pointer sdk_Instrument_get_ReceiverInEar(Pointer instance);

    String sdk_Instrument_get_ReleaseNote(Pointer instance);

    int sdk_Instrument_get_ReleaseNoteId(Pointer instance);

    double sdk_Instrument_get_SatisfyProgress(Pointer instance);

    Pointer sdk_Instrument_get_SelectedProgram(Pointer instance);

    Pointer sdk_Instrument_get_SelectedStreamProgram(Pointer instance);

    int sdk_Instrument_get_SignalStrength(Pointer instance);

    int sdk_Instrument_get_State(Pointer instance);

    float sdk_Instrument_get_Treble(Pointer instance);

    Pointer sdk_Instrument_new();

    void sdk_Instrument_set_Bass(Pointer instance, float value);

    void sdk_Instrument_set_BassMiddleTreble(Pointer instance, Pointer value);

    void sdk_Instrument_set_IsAnswerCallsTapFeatureEnabled(Pointer instance, byte value);

    void sdk_Instrument_set_Middle(Pointer instance, float value);

    void sdk_Instrument_set_Treble(Pointer instance, float value);

    Pointer sdk_Model_get_DefaultFittingSettings(Pointer instance);

    String sdk_Model_get_ModelName(Pointer instance);

    Pointer sdk_Model_new();

    void sdk_Model_set_DefaultFittingSettings(Pointer instance, Pointer value);

    void sdk_Model_set_ModelName(Pointer instance, String value);

    /**
     * Only a constructor is declared for this type. Its handle moves through
     * sdk_ADKConfiguration_get_Models and set_Models.
     */
    Pointer sdk_Models_new();

    void sdk_Noise_Read(Pointer instance);

    void sdk_Noise_Start(Pointer instance, byte enabled);

    void sdk_Noise_Stop(Pointer instance);

    /**
     * Both readings come back as handles with the shape of AmbientNoise above, each holding an
     * average and a session maximum and minimum as ints.
     */
    Pointer sdk_Noise_get_AmbientNoise1Sec(Pointer instance);

    Pointer sdk_Noise_get_AmbientNoise5Sec(Pointer instance);

    Pointer sdk_Noise_get_NoiseLevel(Pointer instance);

    int sdk_Noise_get_Side(Pointer instance);

    int sdk_Noise_get_State(Pointer instance);

    Pointer sdk_Noise_new();

    /**
     * This function takes no handle and returns a byte flag, so it can be called without any SDK
     * object.
     */
    byte sdk_PlatformHelper_IsHearingDevicePaired();

    Pointer sdk_PlatformNotify_new();

    int sdk_ProductInfo_get_BatterySize(Pointer instance);

    int sdk_ProductInfo_get_Brand(Pointer instance);

    int sdk_ProductInfo_get_DeviceConfiguration(Pointer instance);

    String sdk_ProductInfo_get_DeviceName(Pointer instance);

    char sdk_ProductInfo_get_Extension(Pointer instance);

    int sdk_ProductInfo_get_ExtensionStatus(Pointer instance);

    int sdk_ProductInfo_get_FormFactor(Pointer instance);

    byte sdk_ProductInfo_get_HasLedSupport(Pointer instance);

    byte sdk_ProductInfo_get_HasPrivateLabel(Pointer instance);

    int sdk_ProductInfo_get_MicrophoneConfiguration(Pointer instance);

    int sdk_ProductInfo_get_Platform(Pointer instance);

    int sdk_ProductInfo_get_PricePoint(Pointer instance);

    int sdk_ProductInfo_get_Project(Pointer instance);

    int sdk_ProductInfo_get_WirelessConfiguration(Pointer instance);

    Pointer sdk_ProductInfo_new();

    /**
     * Gains for the device are an array structure, replaced as a whole, and the program index is
     * an int.
     */
    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_ProgramGains_get_GainsForDevice(Pointer instance);

    int sdk_ProgramGains_get_ProgramIndex(Pointer instance);

    Pointer sdk_ProgramGains_new();

    void sdk_ProgramGains_set_GainsForDevice(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_ProgramGains_set_ProgramIndex(Pointer instance, int value);

    /**
     * Noise reduction, speech focus and wind noise reduction each have a setter and a read-only
     * Default counterpart, so resetting to a default means reading the Default value and setting
     * it.
     */
    int sdk_Program_get_AccessoryType(Pointer instance);

    int sdk_Program_get_Category(Pointer instance);

    int sdk_Program_get_DefaultNoiseReduction(Pointer instance);

    int sdk_Program_get_DefaultSpeechFocus(Pointer instance);

    int sdk_Program_get_DefaultWindNoiseReduction(Pointer instance);

    int sdk_Program_get_Environment(Pointer instance);

    byte sdk_Program_get_IsAutoProgram(Pointer instance);

    byte sdk_Program_get_IsStreamingProgram(Pointer instance);

    String sdk_Program_get_Name(Pointer instance);

    int sdk_Program_get_NoiseReduction(Pointer instance);

    int sdk_Program_get_ProgramIndex(Pointer instance);

    int sdk_Program_get_SpeechFocus(Pointer instance);

    int sdk_Program_get_WindNoiseReduction(Pointer instance);

    Pointer sdk_Program_new();

    void sdk_Program_set_Name(Pointer instance, String value);

    void sdk_Program_set_NoiseReduction(Pointer instance, int value);

    void sdk_Program_set_SpeechFocus(Pointer instance, int value);

    void sdk_Program_set_WindNoiseReduction(Pointer instance, int value);

    String sdk_QuickAction_get_Key(Pointer instance);

    byte sdk_QuickAction_get_Selected(Pointer instance);

    Pointer sdk_QuickAction_new();

    void sdk_QuickAction_set_Key(Pointer instance, String value);

    void sdk_QuickAction_set_Selected(Pointer instance, byte value);

    /**
     * Created is a signed 64-bit long and FittingId uses the UnsignedInt wrapper, so the two
     * numbers are handled differently even though both look like identifiers.
     */
    long sdk_RFTItem_get_Created(Pointer instance);

    UnsignedInt sdk_RFTItem_get_FittingId(Pointer instance);

    byte sdk_RFTItem_get_HasPrevious(Pointer instance);

    String sdk_RFTItem_get_ID(Pointer instance);

    int sdk_RFTItem_get_RFTType(Pointer instance);

    int sdk_RFTItem_get_Status(Pointer instance);

    String sdk_RFTItem_get_Title(Pointer instance);

    Pointer sdk_RFTItem_new();

    void sdk_RFTItem_set_Created(Pointer instance, long value);

    void sdk_RFTItem_set_FittingId(Pointer instance, UnsignedInt value);

    void sdk_RFTItem_set_HasPrevious(Pointer instance, byte value);

    void sdk_RFTItem_set_ID(Pointer instance, String value);

    void sdk_RFTItem_set_RFTType(Pointer instance, int value);

    void sdk_RFTItem_set_Status(Pointer instance, int value);

    void sdk_RFTItem_set_Title(Pointer instance, String value);

    /**
     * The questionnaire has no setter for its question list. Questions are appended one at a time
     * with AddQuestionInfo, and each question's answers with
     * sdk_RSRQuestionnaireQuestionInfo_AddAnswer, before the questionnaire handle is passed to
     * sdk_Hearing_SendRSR.
     */
    void sdk_RSRQuestionnaireInfo_AddQuestionInfo(Pointer instance, Pointer questionInfo);

    String sdk_RSRQuestionnaireInfo_get_LanguageId(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_RSRQuestionnaireInfo_get_Questions(Pointer instance);

    Pointer sdk_RSRQuestionnaireInfo_new();

    void sdk_RSRQuestionnaireInfo_set_LanguageId(Pointer instance, String value);

    /**
     * An answer carries several value fields of different types, numeric as float, yes or no as
     * byte, and textual ids as Strings, plus an int AnswerType. Which value fields apply is not
     * enforced by these signatures.
     */
    int sdk_RSRQuestionnaireQuestionAnswerInfo_get_AnswerType(Pointer instance);

    String sdk_RSRQuestionnaireQuestionAnswerInfo_get_IconId(Pointer instance);

    byte sdk_RSRQuestionnaireQuestionAnswerInfo_get_IsSelectedAnswer(Pointer instance);

    float sdk_RSRQuestionnaireQuestionAnswerInfo_get_NumericAnswer(Pointer instance);

    String sdk_RSRQuestionnaireQuestionAnswerInfo_get_OtherAnswer(Pointer instance);

    String sdk_RSRQuestionnaireQuestionAnswerInfo_get_TextualAnswerFallback(Pointer instance);

    String sdk_RSRQuestionnaireQuestionAnswerInfo_get_TextualAnswerId(Pointer instance);

    byte sdk_RSRQuestionnaireQuestionAnswerInfo_get_YesNoAnswer(Pointer instance);

    Pointer sdk_RSRQuestionnaireQuestionAnswerInfo_new();

    void sdk_RSRQuestionnaireQuestionAnswerInfo_set_AnswerType(Pointer instance, int value);

    void sdk_RSRQuestionnaireQuestionAnswerInfo_set_IconId(Pointer instance, String value);

    void sdk_RSRQuestionnaireQuestionAnswerInfo_set_IsSelectedAnswer(Pointer instance, byte value);

    void sdk_RSRQuestionnaireQuestionAnswerInfo_set_NumericAnswer(Pointer instance, float value);

    void sdk_RSRQuestionnaireQuestionAnswerInfo_set_OtherAnswer(Pointer instance, String value);

    void sdk_RSRQuestionnaireQuestionAnswerInfo_set_TextualAnswerFallback(Pointer instance, String value);

    void sdk_RSRQuestionnaireQuestionAnswerInfo_set_TextualAnswerId(Pointer instance, String value);

    void sdk_RSRQuestionnaireQuestionAnswerInfo_set_YesNoAnswer(Pointer instance, byte value);

    void sdk_RSRQuestionnaireQuestionInfo_AddAnswer(Pointer instance, Pointer answer);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_RSRQuestionnaireQuestionInfo_get_Answers(Pointer instance);

    String sdk_RSRQuestionnaireQuestionInfo_get_DetailsId(Pointer instance);

    int sdk_RSRQuestionnaireQuestionInfo_get_QuestionType(Pointer instance);

    String sdk_RSRQuestionnaireQuestionInfo_get_TitleId(Pointer instance);

    Pointer sdk_RSRQuestionnaireQuestionInfo_new();

    void sdk_RSRQuestionnaireQuestionInfo_set_DetailsId(Pointer instance, String value);

    void sdk_RSRQuestionnaireQuestionInfo_set_QuestionType(Pointer instance, int value);

    void sdk_RSRQuestionnaireQuestionInfo_set_TitleId(Pointer instance, String value);

    int sdk_ReceiverData_get_PowerLevel(Pointer instance);

    int sdk_ReceiverData_get_ReceiverType(Pointer instance);

    Pointer sdk_ReceiverData_get_RomVersion(Pointer instance);

    String sdk_ReceiverData_get_SerialNumber(Pointer instance);

    int sdk_ReceiverData_get_Side(Pointer instance);

    byte sdk_ReceiverData_get_TransducerDataVersion(Pointer instance);

    /**
     * Tube length is a signed Java byte: a native value of 150 would read as -106, so mask with &
     * 0xFF when using it as a number.
     */
    byte sdk_ReceiverData_get_TubeLength(Pointer instance);

    Pointer sdk_ReceiverData_new();

    void sdk_ReceiverData_set_PowerLevel(Pointer instance, int value);

    void sdk_ReceiverData_set_ReceiverType(Pointer instance, int value);

    void sdk_ReceiverData_set_RomVersion(Pointer instance, Pointer value);

    void sdk_ReceiverData_set_SerialNumber(Pointer instance, String value);

    void sdk_ReceiverData_set_Side(Pointer instance, int value);

    void sdk_ReceiverData_set_TransducerDataVersion(Pointer instance, byte value);

    void sdk_ReceiverData_set_TubeLength(Pointer instance, byte value);

    /**
     * Current and fitted receiver data are separate ReceiverData handles, so comparing them means
     * reading fields from both. Status is a further handle whose flags are defined below.
     */
    Pointer sdk_ReceiverInEar_get_CurrentReceiverData(Pointer instance);

    Pointer sdk_ReceiverInEar_get_FittedReceiverData(Pointer instance);

    int sdk_ReceiverInEar_get_RieErrorState(Pointer instance);

    Pointer sdk_ReceiverInEar_get_Status(Pointer instance);

    Pointer sdk_ReceiverInEar_new();

    void sdk_ReceiverInEar_set_CurrentReceiverData(Pointer instance, Pointer value);

    void sdk_ReceiverInEar_set_FittedReceiverData(Pointer instance, Pointer value);

    void sdk_ReceiverInEar_set_Status(Pointer instance, Pointer value);

    byte sdk_ReceiverStatus_get_IsCRCValid(Pointer instance);

    byte sdk_ReceiverStatus_get_IsPowerLevelChanged(Pointer instance);

    byte sdk_ReceiverStatus_get_IsReceiverAttached(Pointer instance);

    byte sdk_ReceiverStatus_get_IsReceiverTypeChanged(Pointer instance);

    byte sdk_ReceiverStatus_get_IsRomVersionSupported(Pointer instance);

    byte sdk_ReceiverStatus_get_IsSafeLevelApplied(Pointer instance);

    byte sdk_ReceiverStatus_get_IsSideChanged(Pointer instance);

    byte sdk_ReceiverStatus_get_IsTubeLengthChanged(Pointer instance);

    Pointer sdk_ReceiverStatus_new();

    void sdk_ReceiverStatus_set_IsCRCValid(Pointer instance, byte value);

    void sdk_ReceiverStatus_set_IsPowerLevelChanged(Pointer instance, byte value);

    void sdk_ReceiverStatus_set_IsReceiverAttached(Pointer instance, byte value);

    void sdk_ReceiverStatus_set_IsReceiverTypeChanged(Pointer instance, byte value);

    void sdk_ReceiverStatus_set_IsRomVersionSupported(Pointer instance, byte value);

    void sdk_ReceiverStatus_set_IsSafeLevelApplied(Pointer instance, byte value);

    void sdk_ReceiverStatus_set_IsSideChanged(Pointer instance, byte value);

    void sdk_ReceiverStatus_set_IsTubeLengthChanged(Pointer instance, byte value);

    String sdk_ScannedAccessory_get_AccessoryAdvertisementPackage(Pointer instance);

    int sdk_ScannedAccessory_get_AccessoryBleId(Pointer instance);

    String sdk_ScannedAccessory_get_AccessoryFirmwareVersion(Pointer instance);

    int sdk_ScannedAccessory_get_AccessoryType(Pointer instance);

    int sdk_ScannedAccessory_get_BatteryLevel(Pointer instance);

    int sdk_ScannedAccessory_get_Brand(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_ScannedAccessory_get_BroadcastId(Pointer instance);

    String sdk_ScannedAccessory_get_DeviceUUID(Pointer instance);

    String sdk_ScannedAccessory_get_Name(Pointer instance);

    int sdk_ScannedAccessory_get_RSSI(Pointer instance);

    /**
     * The lower-case n is part of the exported symbol here and in the setter, so it must be kept
     * as written.
     */
    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_ScannedAccessory_get_Serialnumber(Pointer instance);

    Pointer sdk_ScannedAccessory_new();

    void sdk_ScannedAccessory_set_AccessoryAdvertisementPackage(Pointer instance, String value);

    void sdk_ScannedAccessory_set_AccessoryBleId(Pointer instance, int value);

    void sdk_ScannedAccessory_set_AccessoryFirmwareVersion(Pointer instance, String value);

    void sdk_ScannedAccessory_set_AccessoryType(Pointer instance, int value);

    void sdk_ScannedAccessory_set_BatteryLevel(Pointer instance, int value);

    void sdk_ScannedAccessory_set_Brand(Pointer instance, int value);

    void sdk_ScannedAccessory_set_BroadcastId(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_ScannedAccessory_set_DeviceUUID(Pointer instance, String value);

    void sdk_ScannedAccessory_set_Name(Pointer instance, String value);

    void sdk_ScannedAccessory_set_RSSI(Pointer instance, int value);

    void sdk_ScannedAccessory_set_Serialnumber(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_ScannedAuracastStream_get_BluetoothAddress(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_ScannedAuracastStream_get_BroadcastCode(Pointer instance);

    byte sdk_ScannedAuracastStream_get_IsEncrypted(Pointer instance);

    byte sdk_ScannedAuracastStream_get_IsSupported(Pointer instance);

    String sdk_ScannedAuracastStream_get_Language(Pointer instance);

    Pointer sdk_ScannedAuracastStream_get_Left(Pointer instance);

    String sdk_ScannedAuracastStream_get_Name(Pointer instance);

    String sdk_ScannedAuracastStream_get_ProgramInfo(Pointer instance);

    Pointer sdk_ScannedAuracastStream_get_Right(Pointer instance);

    int sdk_ScannedAuracastStream_get_Rssi(Pointer instance);

    /**
     * Sampling frequency is a String here, whereas Tone's frequency is a double, so the two are
     * not directly comparable.
     */
    String sdk_ScannedAuracastStream_get_SamplingsFrequency(Pointer instance);

    Pointer sdk_ScannedAuracastStream_new();

    void sdk_ScannedAuracastStream_set_BluetoothAddress(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_ScannedAuracastStream_set_BroadcastCode(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_ScannedAuracastStream_set_IsEncrypted(Pointer instance, byte value);

    void sdk_ScannedAuracastStream_set_IsSupported(Pointer instance, byte value);

    void sdk_ScannedAuracastStream_set_Language(Pointer instance, String value);

    void sdk_ScannedAuracastStream_set_Left(Pointer instance, Pointer value);

    void sdk_ScannedAuracastStream_set_Name(Pointer instance, String value);

    void sdk_ScannedAuracastStream_set_ProgramInfo(Pointer instance, String value);

    void sdk_ScannedAuracastStream_set_Right(Pointer instance, Pointer value);

    void sdk_ScannedAuracastStream_set_Rssi(Pointer instance, int value);

    void sdk_ScannedAuracastStream_set_SamplingsFrequency(Pointer instance, String value);

    /**
     * A stored accessory holds only its type, advertisement package, name and UUID, and each has a
     * setter.
     */
    int sdk_StoredAccessory_get_AccessoryType(Pointer instance);

    String sdk_StoredAccessory_get_AdvertisementPackage(Pointer instance);

    String sdk_StoredAccessory_get_Name(Pointer instance);

    String sdk_StoredAccessory_get_UUID(Pointer instance);

    Pointer sdk_StoredAccessory_new();

    void sdk_StoredAccessory_set_AccessoryType(Pointer instance, int value);

    void sdk_StoredAccessory_set_AdvertisementPackage(Pointer instance, String value);

    void sdk_StoredAccessory_set_Name(Pointer instance, String value);

    void sdk_StoredAccessory_set_UUID(Pointer instance, String value);

    String sdk_SubscriptionKeys_get_AU_KEY(Pointer instance);

    String sdk_SubscriptionKeys_get_CN_KEY(Pointer instance);

    String sdk_SubscriptionKeys_get_EU_KEY(Pointer instance);

    String sdk_SubscriptionKeys_get_LEGACY_KEY(Pointer instance);

    String sdk_SubscriptionKeys_get_US_KEY(Pointer instance);

    Pointer sdk_SubscriptionKeys_new();

    void sdk_SubscriptionKeys_set_AU_KEY(Pointer instance, String value);

    void sdk_SubscriptionKeys_set_CN_KEY(Pointer instance, String value);

    void sdk_SubscriptionKeys_set_EU_KEY(Pointer instance, String value);

    void sdk_SubscriptionKeys_set_LEGACY_KEY(Pointer instance, String value);

    void sdk_SubscriptionKeys_set_US_KEY(Pointer instance, String value);

    /**
     * Frequency and loudness are doubles, and mode is an int enum.
     */
    double sdk_Tone_get_Frequency(Pointer instance);

    double sdk_Tone_get_Loudness(Pointer instance);

    int sdk_Tone_get_Mode(Pointer instance);

    Pointer sdk_Tone_new();

    /**
     * frequency and loudness are both doubles and adjacent, so swapping them compiles without
     * complaint.
     */
    Pointer sdk_Tone_new_1(double frequency, double loudness, int toneMode);

    void sdk_Tone_set_Frequency(Pointer instance, double value);

    void sdk_Tone_set_Loudness(Pointer instance, double value);

    void sdk_Tone_set_Mode(Pointer instance, int value);

    /**
     * Trace data is an array structure tagged with a device id String and an int kind.
     */
    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_TraceData_get_Data(Pointer instance);

    String sdk_TraceData_get_DeviceId(Pointer instance);

    int sdk_TraceData_get_Kind(Pointer instance);

    Pointer sdk_TraceData_new();

    void sdk_TraceData_set_Data(Pointer instance, mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_TraceData_set_DeviceId(Pointer instance, String value);

    void sdk_TraceData_set_Kind(Pointer instance, int value);

    /**
     * A trial pairs a tone handle with an audible byte flag. It is the argument type taken by
     * sdk_EarTest_SubmitTrial.
     */
    byte sdk_Trial_get_Audible(Pointer instance);

    Pointer sdk_Trial_get_Tone(Pointer instance);

    Pointer sdk_Trial_new();

    void sdk_Trial_set_Audible(Pointer instance, byte value);

    void sdk_Trial_set_Tone(Pointer instance, Pointer value);

    String sdk_UpdatePatientRequest_get_FirstName(Pointer instance);

    /**
     * Gender is a String here, whereas EarTest and HearingTest take gender as an int in their
     * constructors.
     */
    String sdk_UpdatePatientRequest_get_Gender(Pointer instance);

    String sdk_UpdatePatientRequest_get_LastName(Pointer instance);

    /**
     * Audiogram points for each side travel as array structures, while the other per-side fields
     * are Strings.
     */
    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_UpdatePatientRequest_get_LeftAudiogramPoints(Pointer instance);

    String sdk_UpdatePatientRequest_get_LeftHiFittingNetworkNode(Pointer instance);

    String sdk_UpdatePatientRequest_get_LeftProgramGains(Pointer instance);

    String sdk_UpdatePatientRequest_get_LeftRawDfsData(Pointer instance);

    String sdk_UpdatePatientRequest_get_MiddleName(Pointer instance);

    String sdk_UpdatePatientRequest_get_ModelName(Pointer instance);

    mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue sdk_UpdatePatientRequest_get_RightAudiogramPoints(Pointer instance);

    String sdk_UpdatePatientRequest_get_RightHiFittingNetworkNode(Pointer instance);

    String sdk_UpdatePatientRequest_get_RightProgramGains(Pointer instance);

    String sdk_UpdatePatientRequest_get_RightRawDfsData(Pointer instance);

    String sdk_UpdatePatientRequest_get_StimulusType(Pointer instance);

    Pointer sdk_UpdatePatientRequest_new();

    void sdk_UpdatePatientRequest_set_FirstName(Pointer instance, String value);

    void sdk_UpdatePatientRequest_set_Gender(Pointer instance, String value);

    void sdk_UpdatePatientRequest_set_LastName(Pointer instance, String value);

    void sdk_UpdatePatientRequest_set_LeftAudiogramPoints(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_UpdatePatientRequest_set_LeftHiFittingNetworkNode(Pointer instance, String value);

    void sdk_UpdatePatientRequest_set_LeftProgramGains(Pointer instance, String value);

    void sdk_UpdatePatientRequest_set_LeftRawDfsData(Pointer instance, String value);

    void sdk_UpdatePatientRequest_set_MiddleName(Pointer instance, String value);

    void sdk_UpdatePatientRequest_set_ModelName(Pointer instance, String value);

    void sdk_UpdatePatientRequest_set_RightAudiogramPoints(Pointer instance,
            mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray.ByValue value);

    void sdk_UpdatePatientRequest_set_RightHiFittingNetworkNode(Pointer instance, String value);

    void sdk_UpdatePatientRequest_set_RightProgramGains(Pointer instance, String value);

    void sdk_UpdatePatientRequest_set_RightRawDfsData(Pointer instance, String value);

    void sdk_UpdatePatientRequest_set_StimulusType(Pointer instance, String value);

    byte sdk_UpdatePatientResponse_get_IsSuccess(Pointer instance);

    Pointer sdk_UpdatePatientResponse_new();

    void sdk_UpdatePatientResponse_set_IsSuccess(Pointer instance, byte value);

    /**
     * sdk_APILayer_get_Version and get_SDKVersion return Strings rather than a handle of this
     * type, so the four ints here are separate from those texts.
     */
    int sdk_Version_get_Build(Pointer instance);

    int sdk_Version_get_Major(Pointer instance);

    int sdk_Version_get_Minor(Pointer instance);

    int sdk_Version_get_Revision(Pointer instance);

    Pointer sdk_Version_new();

    void sdk_Version_set_Build(Pointer instance, int value);

    void sdk_Version_set_Major(Pointer instance, int value);

    void sdk_Version_set_Minor(Pointer instance, int value);

    void sdk_Version_set_Revision(Pointer instance, int value);

    float sdk_Volume_get_DefaultValue(Pointer instance);

    byte sdk_Volume_get_Enabled(Pointer instance);

    byte sdk_Volume_get_Muted(Pointer instance);

    float sdk_Volume_get_Value(Pointer instance);

    byte sdk_Volume_get_Visible(Pointer instance);

    Pointer sdk_Volume_new();

    void sdk_Volume_set_DefaultValue(Pointer instance, float value);

    void sdk_Volume_set_Enabled(Pointer instance, byte value);

    void sdk_Volume_set_Muted(Pointer instance, byte value);

    /**
     * Volume is a 32-bit float, which cannot store most decimal fractions exactly: 0.1 is held as
     * about 0.10000000149. A value set and then read back should therefore be compared with a
     * tolerance, not with ==.
     */
    void sdk_Volume_set_Value(Pointer instance, float value);

    void sdk_Volume_set_Visible(Pointer instance, byte value);
}
