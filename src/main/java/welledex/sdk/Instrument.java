/*
 * Wraps one native instrument object, reached through the __object handle inherited from
 * PlatformNotify, and exposes its properties and actions as Java methods. Getters turn native
 * results into Java values: a byte becomes a boolean that is true when nonzero, an int becomes an
 * enum through fromOrdinal, a pointer becomes a new wrapper object or null, and an embedded array
 * becomes a Program array. Setters go the other way: booleans become 1 or 0 bytes, wrappers become
 * their own handles or null, and a Melody becomes its getValue int. Nothing is cached on the Java
 * side, so every call reads from or writes to the native object.
 */
package welledex.sdk;

import com.sun.jna.Pointer;

import welledex.Native_welledex;

import mono.embeddinator.Runtime;
import mono.embeddinator.Runtime.RuntimeLibrary.MonoEmbedArray;
import mono.embeddinator.UnsignedInt;

/**
 * Java face of a native Instrument object. Every method passes the inherited __object handle to
 * Native_welledex and then calls Runtime.checkExceptions(), so an error raised by the native side is
 * reported before any result is converted or returned. Keep that check directly after each native
 * call when adding or reordering methods.
 */
public class Instrument extends PlatformNotify
{

	/**
	 * Adopts a handle that already exists, such as one handed out by another native call, and
	 * creates no new native object; the handle is stored exactly as passed.
	 */
	public Instrument(Pointer __o)
	{
		super(__o);
	}

	public Instrument()
	{
		// A Java constructor must call super before any assignment, so the handle starts as null
		// and is only replaced on the next line by the newly created native instance.
		super(null);
		__object = Native_welledex.INSTANCE.sdk_Instrument_new();
		// If the native constructor reports an error, the exception leaves this constructor, so
		// the caller never receives a half-built Instrument.
		Runtime.checkExceptions();
	}

	public void applyFirmware(String pCompletionID)
	{
		// The completion id is handed to the native side as a native string through the JNA
		// mapping; no check on it is made here.
		Native_welledex.INSTANCE.sdk_Instrument_ApplyFirmware(__object, pCompletionID);
		Runtime.checkExceptions();
	}

	public void applyFirmwareRestore()
	{
		Native_welledex.INSTANCE.sdk_Instrument_ApplyFirmwareRestore(__object);
		Runtime.checkExceptions();
	}

	public void applyFirmwareUpdate()
	{
		Native_welledex.INSTANCE.sdk_Instrument_ApplyFirmwareUpdate(__object);
		Runtime.checkExceptions();
	}

	public void applySnapshot(String sidecarDataBase64String)
	{
		// The string is passed on unchanged, and nothing in Java checks its format or decodes it.
		Native_welledex.INSTANCE.sdk_Instrument_ApplySnapshot(__object, sidecarDataBase64String);
		Runtime.checkExceptions();
	}

	public void downloadRFUPackage()
	{
		Native_welledex.INSTANCE.sdk_Instrument_DownloadRFUPackage(__object);
		Runtime.checkExceptions();
	}

	public String getAdvancedDataLogging()
	{
		String _result = Native_welledex.INSTANCE.sdk_Instrument_get_AdvancedDataLogging(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public Program[] getAvailablePrograms()
	{
		// The native call returns a MonoEmbedArray descriptor, whose len, data and element_size
		// fields drive the conversion below.
		MonoEmbedArray _pResult = Native_welledex.INSTANCE.sdk_Instrument_get_AvailablePrograms(__object);
		Runtime.checkExceptions();
		int _length_ = _pResult.array.element_size;
		Pointer[] __pResult;
		Program[] _result;
		// An empty native array gives a new zero-length Java array without touching data, so
		// callers get an empty array rather than null.
		if (_pResult.array.len == 0) {
			_result = new Program[0];
		} else {
			__pResult = new Pointer[_pResult.array.len];
			// Copies len pointer values from the start of the native buffer into a Java array in
			// one read, before any wrapper is built.
			_pResult.array.data.read(0, __pResult, 0, _pResult.array.len);
			_result = new Program[_pResult.array.len];
			for (int i = 0; i < _pResult.array.len; i++) {
				// A NULL slot stays null in the result instead of becoming a wrapper around NULL;
				// for example, pointers {p, NULL, q} give [Program(p), null, Program(q)].
				_result[i] = (__pResult[i]) == (Pointer.NULL) ? null : new Program(__pResult[i]);
			}
		}
		return _result;
	}

	public float getBass()
	{
		float _result = Native_welledex.INSTANCE.sdk_Instrument_get_Bass(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public BassMiddleTreble getBassMiddleTreble()
	{
		Pointer _result = Native_welledex.INSTANCE.sdk_Instrument_get_BassMiddleTreble(__object);
		Runtime.checkExceptions();
		// Each call builds a new wrapper around the returned handle, so two calls give two
		// distinct Java objects even when the handle is the same; compare the values rather than
		// the references.
		return (_result == Pointer.NULL) ? null : new BassMiddleTreble(_result);
	}

	public BatteryLevel getBatteryLevel()
	{
		int _result = Native_welledex.INSTANCE.sdk_Instrument_get_BatteryLevel(__object);
		Runtime.checkExceptions();
		// The raw int from the native side goes straight to fromOrdinal, and this method does no
		// range checking of its own.
		return BatteryLevel.fromOrdinal(_result);
	}

	public BatteryState getBatteryState()
	{
		int _result = Native_welledex.INSTANCE.sdk_Instrument_get_BatteryState(__object);
		Runtime.checkExceptions();
		return BatteryState.fromOrdinal(_result);
	}

	public BatteryType getBatteryType()
	{
		int _result = Native_welledex.INSTANCE.sdk_Instrument_get_BatteryType(__object);
		Runtime.checkExceptions();
		return BatteryType.fromOrdinal(_result);
	}

	public boolean getBinauralSystem()
	{
		byte _pResult = Native_welledex.INSTANCE.sdk_Instrument_get_BinauralSystem(__object);
		Runtime.checkExceptions();
		// Any nonzero byte reads as true, so a native 1 and a native 2 both give true, and only 0
		// gives false.
		return _pResult != 0;
	}

	public boolean getCanBeUpdated()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_CanBeUpdated(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public double getConnectionProgress()
	{
		// The native double is returned as it is, with no scaling or clamping here;
		// getFirmwareProgress and getRFTApplyProgress, by contrast, return float.
		double _result = Native_welledex.INSTANCE.sdk_Instrument_get_ConnectionProgress(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public HIFittingType getCurrentFittingType()
	{
		int _result = Native_welledex.INSTANCE.sdk_Instrument_get_CurrentFittingType(__object);
		Runtime.checkExceptions();
		return HIFittingType.fromOrdinal(_result);
	}

	public Volume getDevice()
	{
		// getDevice and getMicrophone both return a Volume wrapper, but each reads its own native
		// property, so the two results wrap different handles.
		Pointer _result = Native_welledex.INSTANCE.sdk_Instrument_get_Device(__object);
		Runtime.checkExceptions();
		return (_result == Pointer.NULL) ? null : new Volume(_result);
	}

	public Configuration getEarSide()
	{
		int _result = Native_welledex.INSTANCE.sdk_Instrument_get_EarSide(__object);
		Runtime.checkExceptions();
		return Configuration.fromOrdinal(_result);
	}

	public float getFirmwareProgress()
	{
		float _result = Native_welledex.INSTANCE.sdk_Instrument_get_FirmwareProgress(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public boolean getFirmwareReadyForInstall()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_FirmwareReadyForInstall(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public String getFirmwareVersionForUpdate()
	{
		String _result = Native_welledex.INSTANCE.sdk_Instrument_get_FirmwareVersionForUpdate(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public UnsignedInt getFittedId()
	{
		// The UnsignedInt comes back from the JNA mapping unchanged, with no conversion to a Java
		// int here.
		UnsignedInt _result = Native_welledex.INSTANCE.sdk_Instrument_get_FittedId(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public Program[] getFittedPrograms()
	{
		// The conversion is the same as in getAvailablePrograms: an empty array gives a
		// zero-length result and NULL slots give null entries.
		MonoEmbedArray _pResult = Native_welledex.INSTANCE.sdk_Instrument_get_FittedPrograms(__object);
		Runtime.checkExceptions();
		int _length_ = _pResult.array.element_size;
		Pointer[] __pResult;
		Program[] _result;
		if (_pResult.array.len == 0) {
			_result = new Program[0];
		} else {
			__pResult = new Pointer[_pResult.array.len];
			_pResult.array.data.read(0, __pResult, 0, _pResult.array.len);
			_result = new Program[_pResult.array.len];
			for (int i = 0; i < _pResult.array.len; i++) {
				_result[i] = (__pResult[i]) == (Pointer.NULL) ? null : new Program(__pResult[i]);
			}
		}
		return _result;
	}

	public boolean getInFittingMode()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_InFittingMode(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsAnswerCallsTapFeatureAvailable()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsAnswerCallsTapFeatureAvailable(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsAnswerCallsTapFeatureEnabled()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsAnswerCallsTapFeatureEnabled(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsAuracastSupported()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsAuracastSupported(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsBISSupported()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsBISSupported(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsBiCrosEnabled()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsBiCrosEnabled(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsBiCrosTransmitterMode()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsBiCrosTransmitterMode(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsCIS1waySupported()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsCIS1waySupported(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsCIS2waySupported()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsCIS2waySupported(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsDeviceConnected()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsDeviceConnected(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsMFiV1Negotiated()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsMFiV1Negotiated(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsMFiV1Support()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsMFiV1Support(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsMFiV2Negotiated()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsMFiV2Negotiated(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsMFiV2Support()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsMFiV2Support(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsPhoneClipPaired()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsPhoneClipPaired(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public boolean getIsReceiverInEarSupported()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_IsReceiverInEarSupported(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public Volume getMicrophone()
	{
		Pointer _result = Native_welledex.INSTANCE.sdk_Instrument_get_Microphone(__object);
		Runtime.checkExceptions();
		return (_result == Pointer.NULL) ? null : new Volume(_result);
	}

	public float getMiddle()
	{
		float _result = Native_welledex.INSTANCE.sdk_Instrument_get_Middle(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public MixInState getMixInState()
	{
		int _pResult = Native_welledex.INSTANCE.sdk_Instrument_get_MixInState(__object);
		Runtime.checkExceptions();
		return MixInState.fromOrdinal(_pResult);
	}

	public boolean getMixInSupported()
	{
		byte _pResult = Native_welledex.INSTANCE.sdk_Instrument_get_MixInSupported(__object);
		Runtime.checkExceptions();
		return _pResult != 0;
	}

	public Program[] getMixinStreamPrograms()
	{
		// Uses the same array conversion as the other Program list getters, with its own native
		// property as the source.
		MonoEmbedArray _pResult = Native_welledex.INSTANCE.sdk_Instrument_get_MixinStreamPrograms(__object);
		Runtime.checkExceptions();
		int _length_ = _pResult.array.element_size;
		Pointer[] __pResult;
		Program[] _result;
		if (_pResult.array.len == 0) {
			_result = new Program[0];
		} else {
			__pResult = new Pointer[_pResult.array.len];
			_pResult.array.data.read(0, __pResult, 0, _pResult.array.len);
			_result = new Program[_pResult.array.len];
			for (int i = 0; i < _pResult.array.len; i++) {
				_result[i] = (__pResult[i]) == (Pointer.NULL) ? null : new Program(__pResult[i]);
			}
		}
		return _result;
	}

	public Info getModelInformation()
	{
		Pointer _result = Native_welledex.INSTANCE.sdk_Instrument_get_ModelInformation(__object);
		Runtime.checkExceptions();
		return (_result == Pointer.NULL) ? null : new Info(_result);
	}

	/**
	 * Reads through sdk_Instrument_get_Name_1. The matching write is setName, which goes through
	 * sdk_Instrument_SetName.
	 */
	public String getName()
	{
		String _result = Native_welledex.INSTANCE.sdk_Instrument_get_Name_1(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public boolean getOngoingSatisfy()
	{
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_get_OngoingSatisfy(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public ProductInfo getProductInformation()
	{
		Pointer _result = Native_welledex.INSTANCE.sdk_Instrument_get_ProductInformation(__object);
		Runtime.checkExceptions();
		return (_result == Pointer.NULL) ? null : new ProductInfo(_result);
	}

	public float getRFTApplyProgress()
	{
		float _result = Native_welledex.INSTANCE.sdk_Instrument_get_RFTApplyProgress(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public ReceiverInEar getReceiverInEar()
	{
		Pointer _result = Native_welledex.INSTANCE.sdk_Instrument_get_ReceiverInEar(__object);
		Runtime.checkExceptions();
		return (_result == Pointer.NULL) ? null : new ReceiverInEar(_result);
	}

	public String getReleaseNote()
	{
		String _result = Native_welledex.INSTANCE.sdk_Instrument_get_ReleaseNote(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public int getReleaseNoteId()
	{
		int _result = Native_welledex.INSTANCE.sdk_Instrument_get_ReleaseNoteId(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public double getSatisfyProgress()
	{
		double _result = Native_welledex.INSTANCE.sdk_Instrument_get_SatisfyProgress(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public Program getSelectedProgram()
	{
		Pointer _result = Native_welledex.INSTANCE.sdk_Instrument_get_SelectedProgram(__object);
		Runtime.checkExceptions();
		return (_result == Pointer.NULL) ? null : new Program(_result);
	}

	public Program getSelectedStreamProgram()
	{
		Pointer _result = Native_welledex.INSTANCE.sdk_Instrument_get_SelectedStreamProgram(__object);
		Runtime.checkExceptions();
		return (_result == Pointer.NULL) ? null : new Program(_result);
	}

	public int getSignalStrength()
	{
		int _result = Native_welledex.INSTANCE.sdk_Instrument_get_SignalStrength(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public String getSnapshot()
	{
		// The native string is returned as it is, with no decoding or validation on the Java side.
		String _result = Native_welledex.INSTANCE.sdk_Instrument_GetSnapshot(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public State getState()
	{
		// The native state int is mapped through State.fromOrdinal, so the Java result follows the
		// native ordinal order.
		int _result = Native_welledex.INSTANCE.sdk_Instrument_get_State(__object);
		Runtime.checkExceptions();
		return State.fromOrdinal(_result);
	}

	public float getTreble()
	{
		float _result = Native_welledex.INSTANCE.sdk_Instrument_get_Treble(__object);
		Runtime.checkExceptions();
		return _result;
	}

	public boolean isSelectedProgramAtFittedValues()
	{
		// Asks the native side to compare, and the result byte reads as true when nonzero,
		// following the same rule as the other boolean getters.
		byte _result = Native_welledex.INSTANCE.sdk_Instrument_IsSelectedProgramAtFittedValues(__object);
		Runtime.checkExceptions();
		return _result != 0;
	}

	public void persist()
	{
		Native_welledex.INSTANCE.sdk_Instrument_Persist(__object);
		Runtime.checkExceptions();
	}

	public void playMelody(Melody melody)
	{
		// The enum is turned into its int value before the native call, so a null melody throws
		// NullPointerException in Java and the native side is never reached.
		int __melody = melody.getValue();
		Native_welledex.INSTANCE.sdk_Instrument_PlayMelody(__object, __melody);
		Runtime.checkExceptions();
	}

	public void requestAdvancedDataLogging()
	{
		Native_welledex.INSTANCE.sdk_Instrument_RequestAdvancedDataLogging(__object);
		Runtime.checkExceptions();
	}

	public void resetPersist()
	{
		Native_welledex.INSTANCE.sdk_Instrument_ResetPersist(__object);
		Runtime.checkExceptions();
	}

	public void resetSelectedProgramSettings()
	{
		Native_welledex.INSTANCE.sdk_Instrument_ResetSelectedProgramSettings(__object);
		Runtime.checkExceptions();
	}

	public void setBass(float value)
	{
		// The float is passed through unchanged, and Java checks no range; any limits are up to
		// the native side.
		Native_welledex.INSTANCE.sdk_Instrument_set_Bass(__object, value);
		Runtime.checkExceptions();
	}

	public void setBassMiddleTreble(BassMiddleTreble value)
	{
		// A null argument is sent as a null pointer rather than rejected; otherwise the wrapper's
		// own handle is passed, so the native side receives that handle itself and not a Java
		// copy.
		Native_welledex.INSTANCE.sdk_Instrument_set_BassMiddleTreble(__object, (value == null) ? null : value.__object);
		Runtime.checkExceptions();
	}

	public void setDeviceMute(boolean pMute)
	{
		// The boolean is encoded as 1 or 0, the inverse of the nonzero-is-true rule the getters
		// use.
		Native_welledex.INSTANCE.sdk_Instrument_SetDeviceMute(__object, (byte)(pMute ? 1 : 0));
		Runtime.checkExceptions();
	}

	public void setDeviceVolume(float pVolume)
	{
		// The volume float is forwarded without clamping, and the same holds for
		// setMicrophoneVolume.
		Native_welledex.INSTANCE.sdk_Instrument_SetDeviceVolume(__object, pVolume);
		Runtime.checkExceptions();
	}

	public void setIsAnswerCallsTapFeatureEnabled(boolean value)
	{
		Native_welledex.INSTANCE.sdk_Instrument_set_IsAnswerCallsTapFeatureEnabled(__object, (byte)(value ? 1 : 0));
		Runtime.checkExceptions();
	}

	public void setMicrophoneMute(boolean pMute)
	{
		Native_welledex.INSTANCE.sdk_Instrument_SetMicrophoneMute(__object, (byte)(pMute ? 1 : 0));
		Runtime.checkExceptions();
	}

	public void setMicrophoneVolume(float pVolume)
	{
		Native_welledex.INSTANCE.sdk_Instrument_SetMicrophoneVolume(__object, pVolume);
		Runtime.checkExceptions();
	}

	public void setMiddle(float value)
	{
		Native_welledex.INSTANCE.sdk_Instrument_set_Middle(__object, value);
		Runtime.checkExceptions();
	}

	public void setName(String value)
	{
		// The write goes through sdk_Instrument_SetName, not a set_Name property, so the value
		// read back by getName comes from a separate native entry point.
		Native_welledex.INSTANCE.sdk_Instrument_SetName(__object, value);
		Runtime.checkExceptions();
	}

	public void setPersistBassMiddleTreble(BassMiddleTreble pBassMiddleTreble)
	{
		// Uses a separate native entry point from setBassMiddleTreble, with the same
		// null-to-null-pointer handling.
		Native_welledex.INSTANCE.sdk_Instrument_SetPersistBassMiddleTreble(__object, (pBassMiddleTreble == null) ? null : pBassMiddleTreble.__object);
		Runtime.checkExceptions();
	}

	public void setProgram(Program value)
	{
		// A null program is passed as a null pointer; what the native side does with it is not
		// decided here.
		Native_welledex.INSTANCE.sdk_Instrument_SetProgram(__object, (value == null) ? null : value.__object);
		Runtime.checkExceptions();
	}

	public void setTreble(float value)
	{
		Native_welledex.INSTANCE.sdk_Instrument_set_Treble(__object, value);
		Runtime.checkExceptions();
	}

	public void startRSSIUpdates()
	{
		// stopRSSIUpdates is the matching stop call, and no Java field records whether updates are
		// running, so repeated start or stop calls reach the native side every time.
		Native_welledex.INSTANCE.sdk_Instrument_StartRSSIUpdates(__object);
		Runtime.checkExceptions();
	}

	public void startStream(Program value)
	{
		// The program is passed by handle, or as a null pointer when null, just as in setProgram.
		Native_welledex.INSTANCE.sdk_Instrument_StartStream(__object, (value == null) ? null : value.__object);
		Runtime.checkExceptions();
	}

	public void stopRSSIUpdates()
	{
		Native_welledex.INSTANCE.sdk_Instrument_StopRSSIUpdates(__object);
		Runtime.checkExceptions();
	}

	public void stopStream()
	{
		// Takes no program, so it stops whatever stream the native side currently holds.
		Native_welledex.INSTANCE.sdk_Instrument_StopStream(__object);
		Runtime.checkExceptions();
	}

	public void updateDeviceInformation()
	{
		// Since no values are cached in Java, any getter called after this reads straight from the
		// native object.
		Native_welledex.INSTANCE.sdk_Instrument_UpdateDeviceInformation(__object);
		Runtime.checkExceptions();
	}

}
