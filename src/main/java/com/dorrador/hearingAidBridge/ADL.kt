/*
 * Turns the advancedDataLogging JSON string carried by an Instrument into an ADL record, and turns
 * an ADL into a WritableMap for the React Native bridge. fromInstrument is the entry point. It
 * rejects a null or empty string, decodes with a Json that ignores unknown keys through
 * AdlSerializer, and turns any exception into a logged null. The descriptor, the companion's
 * serializers array, writeSelf, childSerializers and deserialize all address the 24 properties by
 * one shared element index, from 0 to 23 in constructor order, so all of them must stay aligned.
 * toWritableMap is separate from serialization and writes fields by their property names.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap
import welledex.sdk.Instrument
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import timber.log.Timber
import kotlin.LazyThreadSafetyMode

/**
 * Each property maps to one JSON key of the same spelling. Every property is nullable with a null
 * default except TotalUseTime, which callers must pass and which decoding requires. The annotation
 * makes kotlinx.serialization use AdlSerializer, so adding, removing or reordering a property
 * means changing the constructor, the descriptor, the serializers slots, writeSelf,
 * childSerializers and deserialize together.
 */
@Serializable(ADL.AdlSerializer::class)
data class ADL(
    val HistogramOnUseTimeFromFullChargeToLowBat: List<Double>? = null,
    val HistogramOnUseTimeFromFullChargeToLowBatIntervals: List<Double>? = null,
    val UseTimeInPhoneStreaming: Double? = null,
    val TotalUseTimeInCharger: Double? = null,
    val HistogramOnChargeWhenEnteringCharger: List<Double>? = null,
    val HistogramOnChargeWhenExitingCharger: List<Double>? = null,
    val HistogramOnChargeIntervals: List<Double>? = null,
    val NumberOfPowerDowns: Double? = null,
    val HistogramOnChargingTime: List<Double>? = null,
    val HistogramOnChargingTimeIntervals: List<Double>? = null,
    val HistogramOnIdleTimeInCharger: List<Double>? = null,
    val HistogramOnIdleTimeInChargerIntervals: List<Double>? = null,
    val TotalUseTime: Double,
    val UseTimePerPreset: List<Double>? = null,
    val HistogramOnTime: List<Double>? = null,
    val NumberOfDeviceBoots: Int? = null,
    val NumberOfPresetSwitches: Int? = null,
    val HistogramOnInputPowerPreset1: List<Double>? = null,
    val HistogramOnClassifiedEnvironmentPerPreset: List<List<Double>>? = null,
    val HistogramOnMeanVolumeControlLevelPreset1: List<Double>? = null,
    val MeanVolumeControlLevelPerPreset: List<Double>? = null,
    val MeanVolumeControlLevelPerEnvironmentPreset1: List<Double>? = null,
    val Bass3StateHistogram: List<Double>? = null,
    val SatisfyProgressPercentage: List<Double>? = null
) {
    /**
     * Converts this data to a WritableMap for the React Native bridge.
     * Nullable number fields are left out when null.
     * @return WritableMap representation of this data
     */
    fun toWritableMap(): WritableMap {
        // Arguments.createMap returns a fresh map for the bridge, and the keys below reuse the
        // exact property names, so JavaScript sees the same spelling as the JSON input.
        val writableMap = Arguments.createMap()

        // List properties go to listToWritableArray whether or not they are null, so putArray runs
        // for these keys on every call; the value stored for a null list is whatever that helper
        // returns.
        writableMap.putArray(
            "HistogramOnUseTimeFromFullChargeToLowBat",
            listToWritableArray(HistogramOnUseTimeFromFullChargeToLowBat)
        )
        writableMap.putArray(
            "HistogramOnUseTimeFromFullChargeToLowBatIntervals",
            listToWritableArray(HistogramOnUseTimeFromFullChargeToLowBatIntervals)
        )
        // Scalar Double fields are guarded by let, so on the JavaScript side an absent value shows
        // up as a missing key, not as a null entry, and readers should test for the key.
        UseTimeInPhoneStreaming?.let {
            writableMap.putDouble("UseTimeInPhoneStreaming", it)
        }
        TotalUseTimeInCharger?.let {
            writableMap.putDouble("TotalUseTimeInCharger", it)
        }
        writableMap.putArray(
            "HistogramOnChargeWhenEnteringCharger",
            listToWritableArray(HistogramOnChargeWhenEnteringCharger)
        )
        writableMap.putArray(
            "HistogramOnChargeWhenExitingCharger",
            listToWritableArray(HistogramOnChargeWhenExitingCharger)
        )
        writableMap.putArray(
            "HistogramOnChargeIntervals",
            listToWritableArray(HistogramOnChargeIntervals)
        )
        // NumberOfPowerDowns is declared Double, so it goes through putDouble even though the two
        // other counters below are Int.
        NumberOfPowerDowns?.let {
            writableMap.putDouble("NumberOfPowerDowns", it)
        }
        writableMap.putArray(
            "HistogramOnChargingTime",
            listToWritableArray(HistogramOnChargingTime)
        )
        writableMap.putArray(
            "HistogramOnChargingTimeIntervals",
            listToWritableArray(HistogramOnChargingTimeIntervals)
        )
        writableMap.putArray(
            "HistogramOnIdleTimeInCharger",
            listToWritableArray(HistogramOnIdleTimeInCharger)
        )
        writableMap.putArray(
            "HistogramOnIdleTimeInChargerIntervals",
            listToWritableArray(HistogramOnIdleTimeInChargerIntervals)
        )
        // TotalUseTime is non-null by type, so it is the only scalar written without a null guard;
        // every map from this method carries it.
        writableMap.putDouble("TotalUseTime", TotalUseTime)
        writableMap.putArray(
            "UseTimePerPreset",
            listToWritableArray(UseTimePerPreset)
        )
        writableMap.putArray(
            "HistogramOnTime",
            listToWritableArray(HistogramOnTime)
        )
        // The two Int counters use putInt, so JavaScript gets whole numbers for them, for example
        // NumberOfDeviceBoots = 3 arrives as 3.
        NumberOfDeviceBoots?.let {
            writableMap.putInt("NumberOfDeviceBoots", it)
        }
        NumberOfPresetSwitches?.let {
            writableMap.putInt("NumberOfPresetSwitches", it)
        }
        writableMap.putArray(
            "HistogramOnInputPowerPreset1",
            listToWritableArray(HistogramOnInputPowerPreset1)
        )
        // This is the only list property that is skipped entirely when null. Each inner list is
        // converted first, and the resulting list of arrays is passed back to listToWritableArray,
        // so [[1.0, 2.0], [3.0]] becomes an array holding two arrays of sizes 2 and 1.
        HistogramOnClassifiedEnvironmentPerPreset?.let { arr ->
            val writableArray = listToWritableArray(arr.map { listToWritableArray(it) })
            writableMap.putArray("HistogramOnClassifiedEnvironmentPerPreset", writableArray)
        }
        writableMap.putArray(
            "HistogramOnMeanVolumeControlLevelPreset1",
            listToWritableArray(HistogramOnMeanVolumeControlLevelPreset1)
        )
        writableMap.putArray(
            "MeanVolumeControlLevelPerPreset",
            listToWritableArray(MeanVolumeControlLevelPerPreset)
        )
        writableMap.putArray(
            "MeanVolumeControlLevelPerEnvironmentPreset1",
            listToWritableArray(MeanVolumeControlLevelPerEnvironmentPreset1)
        )
        writableMap.putArray(
            "Bass3StateHistogram",
            listToWritableArray(Bass3StateHistogram)
        )
        writableMap.putArray(
            "SatisfyProgressPercentage",
            listToWritableArray(SatisfyProgressPercentage)
        )

        // The map is handed straight to the caller and nothing here keeps a reference to it.
        return writableMap
    }

    /**
     * Holds the lazily built list serializers shared by writeSelf and AdlSerializer, the element
     * writer that serialize calls, and fromInstrument, which turns an Instrument's JSON string
     * into an ADL or null.
     */
    companion object Companion {
        /**
         * Slot i serves element index i. Slots 2, 3, 7, 12, 15 and 16 are null because those
         * elements are scalars that use Double.serializer() or Int.serializer() directly, and
         * every slot dereferenced with !! elsewhere is a non-null one. PUBLICATION mode lets
         * concurrent first readers each run a factory, but only one result is stored and all later
         * reads see it.
         */
        private val serializers = arrayOf(
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer0() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer1() },
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer4() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer5() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer6() },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer8() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer9() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer10() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer11() },
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer13() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer14() },
            null,
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer17() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer18() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer19() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer20() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer21() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer22() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { createHistogramSerializer23() }
        )

        /**
         * Each factory builds the serializer for the slot whose number it carries; every one
         * yields a list of Double except slot 18.
         */
        private fun createHistogramSerializer0() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer1() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer4() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer5() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer6() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer8() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer9() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer10() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer11() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer13() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer14() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer17() = ListSerializer(Double.serializer())

        /**
         * Slot 18 is the only nested shape, List<List<Double>>, matching
         * HistogramOnClassifiedEnvironmentPerPreset, so JSON such as [[0.5, 0.5], [1.0]] decodes
         * to two inner lists.
         */
        private fun createHistogramSerializer18() = ListSerializer(ListSerializer(Double.serializer()))

        private fun createHistogramSerializer19() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer20() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer21() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer22() = ListSerializer(Double.serializer())

        private fun createHistogramSerializer23() = ListSerializer(Double.serializer())

        @JvmStatic
        fun writeSelf(
            self: ADL,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // The array's common element type is wider than any one slot's type, so each use below
            // casts the slot's value back to the exact list type of its element.
            val s = serializers
            // A nullable element is written when the format asks for defaults or the value is
            // non-null. With Json's default settings the first test is false, so ADL(TotalUseTime
            // = 5.0, NumberOfDeviceBoots = 3) encodes as
            // {"TotalUseTime":5.0,"NumberOfDeviceBoots":3} and the 22 null elements are left out.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.HistogramOnUseTimeFromFullChargeToLowBat != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, s[0]!!.value as KSerializer<List<Double>?>, self.HistogramOnUseTimeFromFullChargeToLowBat)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.HistogramOnUseTimeFromFullChargeToLowBatIntervals != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, s[1]!!.value as KSerializer<List<Double>?>, self.HistogramOnUseTimeFromFullChargeToLowBatIntervals)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.UseTimeInPhoneStreaming != null) {
                // Scalar elements pass Double.serializer() directly because their serializers
                // slots are null.
                output.encodeNullableSerializableElement(serialDesc, 2, Double.serializer(), self.UseTimeInPhoneStreaming)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.TotalUseTimeInCharger != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, Double.serializer(), self.TotalUseTimeInCharger)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.HistogramOnChargeWhenEnteringCharger != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, s[4]!!.value as KSerializer<List<Double>?>, self.HistogramOnChargeWhenEnteringCharger)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.HistogramOnChargeWhenExitingCharger != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, s[5]!!.value as KSerializer<List<Double>?>, self.HistogramOnChargeWhenExitingCharger)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.HistogramOnChargeIntervals != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, s[6]!!.value as KSerializer<List<Double>?>, self.HistogramOnChargeIntervals)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.NumberOfPowerDowns != null) {
                // NumberOfPowerDowns is encoded as a Double, so Json writes it with a fractional
                // part, for example 4.0.
                output.encodeNullableSerializableElement(serialDesc, 7, Double.serializer(), self.NumberOfPowerDowns)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.HistogramOnChargingTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, s[8]!!.value as KSerializer<List<Double>?>, self.HistogramOnChargingTime)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.HistogramOnChargingTimeIntervals != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, s[9]!!.value as KSerializer<List<Double>?>, self.HistogramOnChargingTimeIntervals)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.HistogramOnIdleTimeInCharger != null) {
                output.encodeNullableSerializableElement(serialDesc, 10, s[10]!!.value as KSerializer<List<Double>?>, self.HistogramOnIdleTimeInCharger)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.HistogramOnIdleTimeInChargerIntervals != null) {
                output.encodeNullableSerializableElement(serialDesc, 11, s[11]!!.value as KSerializer<List<Double>?>, self.HistogramOnIdleTimeInChargerIntervals)
            }
            // TotalUseTime has no default, so it is always written through the primitive encoder
            // and never skipped.
            output.encodeDoubleElement(serialDesc, 12, self.TotalUseTime)
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.UseTimePerPreset != null) {
                output.encodeNullableSerializableElement(serialDesc, 13, s[13]!!.value as KSerializer<List<Double>?>, self.UseTimePerPreset)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.HistogramOnTime != null) {
                output.encodeNullableSerializableElement(serialDesc, 14, s[14]!!.value as KSerializer<List<Double>?>, self.HistogramOnTime)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.NumberOfDeviceBoots != null) {
                // The Int counters are encoded as Int, so Json writes them without a fractional
                // part, for example 3 rather than 3.0.
                output.encodeNullableSerializableElement(serialDesc, 15, Int.serializer(), self.NumberOfDeviceBoots)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.NumberOfPresetSwitches != null) {
                output.encodeNullableSerializableElement(serialDesc, 16, Int.serializer(), self.NumberOfPresetSwitches)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.HistogramOnInputPowerPreset1 != null) {
                output.encodeNullableSerializableElement(serialDesc, 17, s[17]!!.value as KSerializer<List<Double>?>, self.HistogramOnInputPowerPreset1)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.HistogramOnClassifiedEnvironmentPerPreset != null) {
                // Element 18 is cast to the nested list type so it matches the serializer from
                // createHistogramSerializer18.
                output.encodeNullableSerializableElement(serialDesc, 18, s[18]!!.value as KSerializer<List<List<Double>>?>, self.HistogramOnClassifiedEnvironmentPerPreset)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.HistogramOnMeanVolumeControlLevelPreset1 != null) {
                output.encodeNullableSerializableElement(serialDesc, 19, s[19]!!.value as KSerializer<List<Double>?>, self.HistogramOnMeanVolumeControlLevelPreset1)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.MeanVolumeControlLevelPerPreset != null) {
                output.encodeNullableSerializableElement(serialDesc, 20, s[20]!!.value as KSerializer<List<Double>?>, self.MeanVolumeControlLevelPerPreset)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.MeanVolumeControlLevelPerEnvironmentPreset1 != null) {
                output.encodeNullableSerializableElement(serialDesc, 21, s[21]!!.value as KSerializer<List<Double>?>, self.MeanVolumeControlLevelPerEnvironmentPreset1)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 22) || self.Bass3StateHistogram != null) {
                output.encodeNullableSerializableElement(serialDesc, 22, s[22]!!.value as KSerializer<List<Double>?>, self.Bass3StateHistogram)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.SatisfyProgressPercentage != null) {
                output.encodeNullableSerializableElement(serialDesc, 23, s[23]!!.value as KSerializer<List<Double>?>, self.SatisfyProgressPercentage)
            }
        }

        /**
         * Returns null rather than throwing on every failure path: a null or empty
         * advancedDataLogging string, or any Exception while decoding, including a missing
         * TotalUseTime. Both paths log under the BRIDGE tag with the configurationLabel result, so
         * callers only need a null check.
         */
        fun fromInstrument(instrument: Instrument): ADL? {
            // Computed once up front because every log line in both branches includes it.
            val configurationLabel = instrument.earSide.configurationLabel()
            // isNullOrEmpty treats null and a zero-length string alike. A string of only spaces
            // passes this check and then fails in decoding, so it ends in the catch block instead.
            if (instrument.advancedDataLogging.isNullOrEmpty()) {
                // The logged length prints as null for a null string and 0 for an empty one, which
                // tells the two cases apart in the log.
                Timber.d(
                    "%s: %s",
                    "BRIDGE",
                    "[ADL] Earside: $configurationLabel no advancedDataLogging to parse (len of string ${instrument.advancedDataLogging?.length}) ${instrument.advancedDataLogging}"
                )
                return null
            }
            else {
                Timber.d(
                    "%s: %s",
                    "BRIDGE",
                    "[ADL] Earside: $configurationLabel advancedDataLogging has a non empty string ${instrument.advancedDataLogging}"
                )
                // Malformed JSON, a value of the wrong type, or the missing-field exception thrown
                // by deserialize are all caught below, so none of them reaches the bridge caller.
                try {
                    // A Json is built for each call with only ignoreUnknownKeys changed, so keys
                    // outside the descriptor are skipped. For example,
                    // {"TotalUseTime":12.5,"Extra":1} gives ADL(TotalUseTime = 12.5) with every
                    // other property null, while {} fails because TotalUseTime is absent.
                    return Json {
                        this.configureJson()
                    }.decodeFromString(serializer(), instrument.advancedDataLogging)
                }
                catch (e: Exception) {
                    // The first line records the exception message and the second records the
                    // length and the raw input, so the payload that failed can be inspected from
                    // the log.
                    Timber.e(
                        "%s: %s",
                        "BRIDGE",
                        "[ADL] Earside: $configurationLabel Failed to deserialize from a instrument data error:${e.message}"
                    )
                    Timber.e(
                        "%s: %s",
                        "BRIDGE",
                        "[ADL] Earside: len ${instrument.advancedDataLogging?.length} ${instrument.advancedDataLogging}"
                    )
                    return null
                }
            }
        }

        /**
         * Keeps the decoder settings in one place; any option added here applies to every
         * fromInstrument call.
         */
        private fun JsonBuilder.configureJson() {
            this.ignoreUnknownKeys = true
        }
    }

    /**
     * Serializer for [ADL]; TotalUseTime is the only required element.
     */
    @OptIn(InternalSerializationApi::class)
    object AdlSerializer : GeneratedSerializer<ADL> {
        /**
         * The order of addElement calls fixes each element's index, which must match the
         * constructor order, the serializers slots, writeSelf and the branches of deserialize. The
         * count 24 must equal the number of addElement calls. The serial name is the type name
         * that a missing-field error reports.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.dorrador.hearingAidBridge.ADL", AdlSerializer, 24).apply {
                // The second argument marks the element as optional, so input may leave it out; it
                // is true for 23 of the 24 elements.
                addElement("HistogramOnUseTimeFromFullChargeToLowBat", true)
                addElement("HistogramOnUseTimeFromFullChargeToLowBatIntervals", true)
                addElement("UseTimeInPhoneStreaming", true)
                addElement("TotalUseTimeInCharger", true)
                addElement("HistogramOnChargeWhenEnteringCharger", true)
                addElement("HistogramOnChargeWhenExitingCharger", true)
                addElement("HistogramOnChargeIntervals", true)
                addElement("NumberOfPowerDowns", true)
                addElement("HistogramOnChargingTime", true)
                addElement("HistogramOnChargingTimeIntervals", true)
                addElement("HistogramOnIdleTimeInCharger", true)
                addElement("HistogramOnIdleTimeInChargerIntervals", true)
                // false here pairs with the 0x1000 mask passed to throwMissingFieldException in
                // deserialize, so the descriptor and the runtime check agree on which element is
                // mandatory.
                addElement("TotalUseTime", false)
                addElement("UseTimePerPreset", true)
                addElement("HistogramOnTime", true)
                addElement("NumberOfDeviceBoots", true)
                addElement("NumberOfPresetSwitches", true)
                addElement("HistogramOnInputPowerPreset1", true)
                addElement("HistogramOnClassifiedEnvironmentPerPreset", true)
                addElement("HistogramOnMeanVolumeControlLevelPreset1", true)
                addElement("MeanVolumeControlLevelPerPreset", true)
                addElement("MeanVolumeControlLevelPerEnvironmentPreset1", true)
                addElement("Bass3StateHistogram", true)
                addElement("SatisfyProgressPercentage", true)
            }

        /**
         * Returns one serializer per element in index order. The nullable wrappers match the
         * nullable properties, and the plain Double.serializer() at index 12 matches the non-null
         * TotalUseTime. kotlinx.serialization uses these to describe the child elements of the
         * descriptor.
         */
        @Suppress("UNCHECKED_CAST")
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            serializers[0]!!.value.nullable,
            serializers[1]!!.value.nullable,
            Double.serializer().nullable,
            Double.serializer().nullable,
            serializers[4]!!.value.nullable,
            serializers[5]!!.value.nullable,
            serializers[6]!!.value.nullable,
            Double.serializer().nullable,
            serializers[8]!!.value.nullable,
            serializers[9]!!.value.nullable,
            serializers[10]!!.value.nullable,
            serializers[11]!!.value.nullable,
            Double.serializer(),
            serializers[13]!!.value.nullable,
            serializers[14]!!.value.nullable,
            Int.serializer().nullable,
            Int.serializer().nullable,
            serializers[17]!!.value.nullable,
            serializers[18]!!.value.nullable,
            serializers[19]!!.value.nullable,
            serializers[20]!!.value.nullable,
            serializers[21]!!.value.nullable,
            serializers[22]!!.value.nullable,
            serializers[23]!!.value.nullable
        )

        /**
         * Reads the elements into locals, records each arriving index as a bit in seen, checks
         * that TotalUseTime was among them, and then calls the constructor once with all 24
         * values.
         */
        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): ADL {
            // Each local starts at null, which equals the property's constructor default, so an
            // element absent from the input ends up null in the result.
            var HistogramOnUseTimeFromFullChargeToLowBat: List<Double>? = null
            var HistogramOnUseTimeFromFullChargeToLowBatIntervals: List<Double>? = null
            var UseTimeInPhoneStreaming: Double? = null
            var TotalUseTimeInCharger: Double? = null
            var HistogramOnChargeWhenEnteringCharger: List<Double>? = null
            var HistogramOnChargeWhenExitingCharger: List<Double>? = null
            var HistogramOnChargeIntervals: List<Double>? = null
            var NumberOfPowerDowns: Double? = null
            var HistogramOnChargingTime: List<Double>? = null
            var HistogramOnChargingTimeIntervals: List<Double>? = null
            var HistogramOnIdleTimeInCharger: List<Double>? = null
            var HistogramOnIdleTimeInChargerIntervals: List<Double>? = null
            // 0.0 is only a placeholder: if index 12 never arrives, the seen check throws before
            // the constructor runs, so it never reaches an ADL.
            var TotalUseTime = 0.0
            var UseTimePerPreset: List<Double>? = null
            var HistogramOnTime: List<Double>? = null
            var NumberOfDeviceBoots: Int? = null
            var NumberOfPresetSwitches: Int? = null
            var HistogramOnInputPowerPreset1: List<Double>? = null
            var HistogramOnClassifiedEnvironmentPerPreset: List<List<Double>>? = null
            var HistogramOnMeanVolumeControlLevelPreset1: List<Double>? = null
            var MeanVolumeControlLevelPerPreset: List<Double>? = null
            var MeanVolumeControlLevelPerEnvironmentPreset1: List<Double>? = null
            var Bass3StateHistogram: List<Double>? = null
            var SatisfyProgressPercentage: List<Double>? = null
            // One bit per element index that was read
            var seen = 0
            // beginStructure opens the object, every read below goes through composite, and the
            // same descriptor is passed to endStructure when reading ends.
            val composite = decoder.beginStructure(descriptor)
            // decodeSequentially is true only for formats that promise every element in index
            // order, and this branch then reads all 24 without asking for indices. Json returns
            // false, so JSON input always takes the loop below.
            if (composite.decodeSequentially()) {
                HistogramOnUseTimeFromFullChargeToLowBat = composite.decodeNullableSerializableElement(descriptor, 0, serializers[0]!!.value as KSerializer<List<Double>?>, null)
                HistogramOnUseTimeFromFullChargeToLowBatIntervals = composite.decodeNullableSerializableElement(descriptor, 1, serializers[1]!!.value as KSerializer<List<Double>?>, null)
                UseTimeInPhoneStreaming = composite.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), null)
                TotalUseTimeInCharger = composite.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), null)
                HistogramOnChargeWhenEnteringCharger = composite.decodeNullableSerializableElement(descriptor, 4, serializers[4]!!.value as KSerializer<List<Double>?>, null)
                HistogramOnChargeWhenExitingCharger = composite.decodeNullableSerializableElement(descriptor, 5, serializers[5]!!.value as KSerializer<List<Double>?>, null)
                HistogramOnChargeIntervals = composite.decodeNullableSerializableElement(descriptor, 6, serializers[6]!!.value as KSerializer<List<Double>?>, null)
                NumberOfPowerDowns = composite.decodeNullableSerializableElement(descriptor, 7, Double.serializer(), null)
                HistogramOnChargingTime = composite.decodeNullableSerializableElement(descriptor, 8, serializers[8]!!.value as KSerializer<List<Double>?>, null)
                HistogramOnChargingTimeIntervals = composite.decodeNullableSerializableElement(descriptor, 9, serializers[9]!!.value as KSerializer<List<Double>?>, null)
                HistogramOnIdleTimeInCharger = composite.decodeNullableSerializableElement(descriptor, 10, serializers[10]!!.value as KSerializer<List<Double>?>, null)
                HistogramOnIdleTimeInChargerIntervals = composite.decodeNullableSerializableElement(descriptor, 11, serializers[11]!!.value as KSerializer<List<Double>?>, null)
                // Index 12 is read as a primitive Double even on the sequential path, matching the
                // non-null TotalUseTime.
                TotalUseTime = composite.decodeDoubleElement(descriptor, 12)
                UseTimePerPreset = composite.decodeNullableSerializableElement(descriptor, 13, serializers[13]!!.value as KSerializer<List<Double>?>, null)
                HistogramOnTime = composite.decodeNullableSerializableElement(descriptor, 14, serializers[14]!!.value as KSerializer<List<Double>?>, null)
                NumberOfDeviceBoots = composite.decodeNullableSerializableElement(descriptor, 15, Int.serializer(), null)
                NumberOfPresetSwitches = composite.decodeNullableSerializableElement(descriptor, 16, Int.serializer(), null)
                HistogramOnInputPowerPreset1 = composite.decodeNullableSerializableElement(descriptor, 17, serializers[17]!!.value as KSerializer<List<Double>?>, null)
                HistogramOnClassifiedEnvironmentPerPreset = composite.decodeNullableSerializableElement(descriptor, 18, serializers[18]!!.value as KSerializer<List<List<Double>>?>, null)
                HistogramOnMeanVolumeControlLevelPreset1 = composite.decodeNullableSerializableElement(descriptor, 19, serializers[19]!!.value as KSerializer<List<Double>?>, null)
                MeanVolumeControlLevelPerPreset = composite.decodeNullableSerializableElement(descriptor, 20, serializers[20]!!.value as KSerializer<List<Double>?>, null)
                MeanVolumeControlLevelPerEnvironmentPreset1 = composite.decodeNullableSerializableElement(descriptor, 21, serializers[21]!!.value as KSerializer<List<Double>?>, null)
                Bass3StateHistogram = composite.decodeNullableSerializableElement(descriptor, 22, serializers[22]!!.value as KSerializer<List<Double>?>, null)
                SatisfyProgressPercentage = composite.decodeNullableSerializableElement(descriptor, 23, serializers[23]!!.value as KSerializer<List<Double>?>, null)
                // All 24 elements were read, so all 24 low bits are set (0xFFFFFF is 2^24 − 1),
                // which also satisfies the TotalUseTime check.
                seen = 0xFFFFFF
            } else {
                // Elements arrive in input order, not index order. The loop asks for one index at
                // a time and stops when the decoder reports that the object is finished.
                while (true) {
                    // With ignoreUnknownKeys set, Json skips keys outside the descriptor before
                    // returning, so only indices 0 to 23 or DECODE_DONE reach the when below.
                    val index = composite.decodeElementIndex(descriptor)
                    if (index == CompositeDecoder.DECODE_DONE) break
                    when (index) {
                        0 -> {
                            // Element i sets bit 1 shl i in seen, so index 0 sets 0x1 and index 12
                            // sets 0x1000. The current local is passed as the previous value for
                            // the decoder to use if the key repeats.
                            HistogramOnUseTimeFromFullChargeToLowBat = composite.decodeNullableSerializableElement(descriptor, 0, serializers[0]!!.value as KSerializer<List<Double>?>, HistogramOnUseTimeFromFullChargeToLowBat)
                            seen = seen or 0x1
                        }
                        1 -> {
                            HistogramOnUseTimeFromFullChargeToLowBatIntervals = composite.decodeNullableSerializableElement(descriptor, 1, serializers[1]!!.value as KSerializer<List<Double>?>, HistogramOnUseTimeFromFullChargeToLowBatIntervals)
                            seen = seen or 0x2
                        }
                        2 -> {
                            UseTimeInPhoneStreaming = composite.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), UseTimeInPhoneStreaming)
                            seen = seen or 0x4
                        }
                        3 -> {
                            TotalUseTimeInCharger = composite.decodeNullableSerializableElement(descriptor, 3, Double.serializer(), TotalUseTimeInCharger)
                            seen = seen or 0x8
                        }
                        4 -> {
                            HistogramOnChargeWhenEnteringCharger = composite.decodeNullableSerializableElement(descriptor, 4, serializers[4]!!.value as KSerializer<List<Double>?>, HistogramOnChargeWhenEnteringCharger)
                            seen = seen or 0x10
                        }
                        5 -> {
                            HistogramOnChargeWhenExitingCharger = composite.decodeNullableSerializableElement(descriptor, 5, serializers[5]!!.value as KSerializer<List<Double>?>, HistogramOnChargeWhenExitingCharger)
                            seen = seen or 0x20
                        }
                        6 -> {
                            HistogramOnChargeIntervals = composite.decodeNullableSerializableElement(descriptor, 6, serializers[6]!!.value as KSerializer<List<Double>?>, HistogramOnChargeIntervals)
                            seen = seen or 0x40
                        }
                        7 -> {
                            NumberOfPowerDowns = composite.decodeNullableSerializableElement(descriptor, 7, Double.serializer(), NumberOfPowerDowns)
                            seen = seen or 0x80
                        }
                        8 -> {
                            HistogramOnChargingTime = composite.decodeNullableSerializableElement(descriptor, 8, serializers[8]!!.value as KSerializer<List<Double>?>, HistogramOnChargingTime)
                            seen = seen or 0x100
                        }
                        9 -> {
                            HistogramOnChargingTimeIntervals = composite.decodeNullableSerializableElement(descriptor, 9, serializers[9]!!.value as KSerializer<List<Double>?>, HistogramOnChargingTimeIntervals)
                            seen = seen or 0x200
                        }
                        10 -> {
                            HistogramOnIdleTimeInCharger = composite.decodeNullableSerializableElement(descriptor, 10, serializers[10]!!.value as KSerializer<List<Double>?>, HistogramOnIdleTimeInCharger)
                            seen = seen or 0x400
                        }
                        11 -> {
                            HistogramOnIdleTimeInChargerIntervals = composite.decodeNullableSerializableElement(descriptor, 11, serializers[11]!!.value as KSerializer<List<Double>?>, HistogramOnIdleTimeInChargerIntervals)
                            seen = seen or 0x800
                        }
                        12 -> {
                            // The primitive decodeDoubleElement means a JSON null for TotalUseTime
                            // throws instead of giving null, so fromInstrument returns null for
                            // that input.
                            TotalUseTime = composite.decodeDoubleElement(descriptor, 12)
                            seen = seen or 0x1000
                        }
                        13 -> {
                            UseTimePerPreset = composite.decodeNullableSerializableElement(descriptor, 13, serializers[13]!!.value as KSerializer<List<Double>?>, UseTimePerPreset)
                            seen = seen or 0x2000
                        }
                        14 -> {
                            HistogramOnTime = composite.decodeNullableSerializableElement(descriptor, 14, serializers[14]!!.value as KSerializer<List<Double>?>, HistogramOnTime)
                            seen = seen or 0x4000
                        }
                        15 -> {
                            // An Int element must be a whole number in the input. A value such as
                            // 2.5 makes Json throw, so the whole record is rejected rather than
                            // rounded.
                            NumberOfDeviceBoots = composite.decodeNullableSerializableElement(descriptor, 15, Int.serializer(), NumberOfDeviceBoots)
                            seen = seen or 0x8000
                        }
                        16 -> {
                            NumberOfPresetSwitches = composite.decodeNullableSerializableElement(descriptor, 16, Int.serializer(), NumberOfPresetSwitches)
                            seen = seen or 0x10000
                        }
                        17 -> {
                            HistogramOnInputPowerPreset1 = composite.decodeNullableSerializableElement(descriptor, 17, serializers[17]!!.value as KSerializer<List<Double>?>, HistogramOnInputPowerPreset1)
                            seen = seen or 0x20000
                        }
                        18 -> {
                            HistogramOnClassifiedEnvironmentPerPreset = composite.decodeNullableSerializableElement(descriptor, 18, serializers[18]!!.value as KSerializer<List<List<Double>>?>, HistogramOnClassifiedEnvironmentPerPreset)
                            seen = seen or 0x40000
                        }
                        19 -> {
                            HistogramOnMeanVolumeControlLevelPreset1 = composite.decodeNullableSerializableElement(descriptor, 19, serializers[19]!!.value as KSerializer<List<Double>?>, HistogramOnMeanVolumeControlLevelPreset1)
                            seen = seen or 0x80000
                        }
                        20 -> {
                            MeanVolumeControlLevelPerPreset = composite.decodeNullableSerializableElement(descriptor, 20, serializers[20]!!.value as KSerializer<List<Double>?>, MeanVolumeControlLevelPerPreset)
                            seen = seen or 0x100000
                        }
                        21 -> {
                            MeanVolumeControlLevelPerEnvironmentPreset1 = composite.decodeNullableSerializableElement(descriptor, 21, serializers[21]!!.value as KSerializer<List<Double>?>, MeanVolumeControlLevelPerEnvironmentPreset1)
                            seen = seen or 0x200000
                        }
                        22 -> {
                            Bass3StateHistogram = composite.decodeNullableSerializableElement(descriptor, 22, serializers[22]!!.value as KSerializer<List<Double>?>, Bass3StateHistogram)
                            seen = seen or 0x400000
                        }
                        23 -> {
                            SatisfyProgressPercentage = composite.decodeNullableSerializableElement(descriptor, 23, serializers[23]!!.value as KSerializer<List<Double>?>, SatisfyProgressPercentage)
                            seen = seen or 0x800000
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure runs before the required-field check, so the missing-field exception is
            // raised only after the whole object has been read.
            composite.endStructure(descriptor)
            // TotalUseTime (index 12) has no default and must be present
            if ((seen and 0x1000) != 0x1000) {
                // throwMissingFieldException compares seen against the mask 0x1000 and names each
                // required element whose bit is absent. For {"NumberOfDeviceBoots":2}, seen is
                // 0x8000, and 0x8000 and 0x1000 is 0, so the exception names TotalUseTime.
                throwMissingFieldException(seen, 0x1000, descriptor)
            }
            // The arguments are positional in constructor order. For
            // {"TotalUseTime":3.0,"NumberOfDeviceBoots":2}, seen is 0x1000 or 0x8000 = 0x9000, the
            // check passes, and the result has TotalUseTime 3.0, NumberOfDeviceBoots 2 and 22 null
            // properties.
            return ADL(HistogramOnUseTimeFromFullChargeToLowBat, HistogramOnUseTimeFromFullChargeToLowBatIntervals, UseTimeInPhoneStreaming, TotalUseTimeInCharger, HistogramOnChargeWhenEnteringCharger, HistogramOnChargeWhenExitingCharger, HistogramOnChargeIntervals, NumberOfPowerDowns, HistogramOnChargingTime, HistogramOnChargingTimeIntervals, HistogramOnIdleTimeInCharger, HistogramOnIdleTimeInChargerIntervals, TotalUseTime, UseTimePerPreset, HistogramOnTime, NumberOfDeviceBoots, NumberOfPresetSwitches, HistogramOnInputPowerPreset1, HistogramOnClassifiedEnvironmentPerPreset, HistogramOnMeanVolumeControlLevelPreset1, MeanVolumeControlLevelPerPreset, MeanVolumeControlLevelPerEnvironmentPreset1, Bass3StateHistogram, SatisfyProgressPercentage)
        }

        /**
         * Opens the structure, lets writeSelf emit the elements, then closes it. writeSelf neither
         * opens nor closes a structure itself, so this bracketing is required.
         */
        override fun serialize(
            encoder: Encoder,
            value: ADL
        ) {
            val composite = encoder.beginStructure(descriptor)
            ADL.writeSelf(value, composite, descriptor)
            composite.endStructure(descriptor)
        }

    }
}
