/*
 * Builds a flat snapshot of one hearing instrument from the SDK's Instrument and Hearing objects,
 * and hands it to React Native as a WritableMap. fromInstrument reads the instrument once, turns
 * enums into string labels and programs into ProgramInfo values, then returns an immutable
 * InstrumentInformation. toWritableMap copies every field under a key equal to its property name,
 * with nested values converted through their own toMap or toWritableMap helpers. equals, hashCode
 * and toString are written by hand: equals logs each field that differs, and hashCode folds the
 * same fields so that equal snapshots hash alike.
 */
package com.dorrador.hearingAidBridge

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

import welledex.sdk.Hearing
import welledex.sdk.Instrument
import welledex.sdk.Program

import timber.log.Timber

/**
 * Immutable view of an instrument's state, shaped for the JavaScript side: enum-like values are
 * stored as label strings, and programs, volumes, gains and features as bridge-ready value types.
 * Because equals, hashCode and toString are declared explicitly below, the data class modifier
 * does not generate them; it still supplies copy and the componentN functions. The nullable
 * selectedStreamProgram is the only field that may be absent.
 */
data class InstrumentInformation(
    val earSide: String,
    val batteryLevel: Double,
    val batteryType: String,
    val batteryState: String,
    val firmwareVersion: String,
    val isOTCModel: Boolean,
    val isRetail: Boolean,
    val availableFirmwareVersion: String,
    val firmwareReadyForInstall: Boolean,
    val deviceName: String,
    val productModel: String,
    val serialNumber: String,
    val state: String,
    val selectedProgram: ProgramInfo,
    val isSelectedProgramAtFittedValues: Boolean,
    val inFittingMode: Boolean,
    val currentFittingType: String,
    val isSelfFitModel: Boolean,
    val isPrefitModel: Boolean,
    val programs: List<ProgramInfo>,
    val fittingId: Double,
    val microphoneVolume: VolumeInfo,
    val accessoryVolume: VolumeInfo,
    val gains: GainInfo,
    val mixInState: String,
    val mixinStreamPrograms: List<ProgramInfo>,
    val selectedStreamProgram: ProgramInfo?,
    val supportedFeatures: Map<String, HearingAidStatus>,
    val isAuracastSupported: Boolean,
    val isBISSupported: Boolean,
) {
    /**
     * Holds the single factory, so callers never build the snapshot field by field.
     */
    companion object {
        /**
         * Reads every property straight from the live instrument at call time, so two calls can
         * return different snapshots if the device changed in between. Reading the available
         * programs and the quick actions is guarded and falls back to empty values; the other
         * property reads are not guarded, and any exception they throw reaches the caller.
         */
        fun fromInstrument(
            instrument: Instrument,
            hearing: Hearing,
        ): InstrumentInformation {
            // Indexes of the programs the instrument reports as available, used to set
            // ProgramInfo.available for every program list built below.
            val availableProgramIndexes: Set<Int> =
                try {
                    // Null entries, and programs whose index is null, are dropped, and duplicate
                    // indexes collapse into one set entry.
                    instrument.availablePrograms.mapNotNull { it?.programIndex }.toSet()
                } catch (_: Throwable) {
                    // If the SDK throws, every program is reported with available = false rather
                    // than failing the whole snapshot.
                    emptySet()
                }

            // Read once and reused to mark which fitted and mix-in programs are selected, by
            // comparing program indexes.
            val selectedProgram = instrument.selectedProgram

            // Local helper shared by all four program conversions below, so they all handle quick
            // actions the same way.
            fun getQuickActions(
                instrument: Instrument,
                hearing: Hearing,
                program: Program,
            ): List<QuickActionInfo> =
                if (instrument.ongoingSatisfy) {
                    // While ongoingSatisfy is true no quick actions are requested, so every
                    // program's quickActions is empty and its selectedQuickAction is null.
                    emptyList()
                } else {
                    // Asks the Hearing object for the program's actions by programIndex and keeps
                    // only each action's key and selected flag.
                    try {
                        hearing
                            .getActionsForProgram(program.programIndex)
                            .map { qa -> QuickActionInfo(qa.key, qa.selected) }
                    } catch (_: Throwable) {
                        // Any failure, including an Error, yields an empty list for this program
                        // only; the other programs are still converted.
                        emptyList()
                    }
                }

            // The four program conversions below repeat the same ProgramInfo mapping and differ
            // only in their source and in how selected is set. batteryLevel divides the raw value
            // by ten, so a raw value of 85 becomes 8.5. availableFirmwareVersion is an empty
            // string whenever canBeUpdated is false, and mixInState becomes the literal
            // "notSupported" when mix-in is unsupported, whatever mixInState holds.
            return InstrumentInformation(
                earSide = instrument.earSide.configurationLabel(),
                batteryLevel = instrument.batteryLevel.value / 10.0,
                batteryType = instrument.batteryType.batteryTypeLabel(),
                batteryState = instrument.batteryState.batteryStateLabel(),
                firmwareVersion = instrument.modelInformation.firmwareVersion,
                isOTCModel = instrument.modelInformation.isOTCModel,
                isRetail = instrument.modelInformation.isRetail,
                availableFirmwareVersion = if (instrument.canBeUpdated) instrument.firmwareVersionForUpdate else "",
                firmwareReadyForInstall = instrument.firmwareReadyForInstall,
                deviceName = instrument.modelInformation.deviceName,
                productModel = instrument.modelInformation.model,
                serialNumber = instrument.modelInformation.serialNumber,
                state = instrument.state.stateLabel(),
                selectedProgram = run {
                    // Read again from the instrument; a selected program is required here.
                    val selectedProgram = instrument.selectedProgram!!
                    // Quick actions are fetched per program, so each ProgramInfo carries its own
                    // list.
                    val quickActions = getQuickActions(instrument, hearing, selectedProgram)
                    // selected is hard-coded to true because this object is the selected program.
                    // selectedQuickAction is the first quick action whose isSelected() is true, or
                    // null if none is.
                    ProgramInfo(
                        name = selectedProgram.name,
                        category = selectedProgram.category.programCategoryLabel(),
                        key = selectedProgram.programIndex.toString(),
                        available = availableProgramIndexes.contains(selectedProgram.programIndex),
                        selected = true,
                        accessoryType = selectedProgram.accessoryType.legacyAccessoryTypeLabel(),
                        environment = selectedProgram.environment.environmentLabel(),
                        speechFocus = selectedProgram.speechFocus.speechFocusStateLabel(),
                        windNoiseReduction = selectedProgram.windNoiseReduction.windNoiseReductionLabel(),
                        noiseReduction = selectedProgram.noiseReduction.noiseReductionLabel(),
                        isAuto = selectedProgram.isAutoProgram,
                        isStreaming = selectedProgram.isStreamingProgram,
                        selectedQuickAction = quickActions.firstOrNull { it.isSelected() },
                        quickActions = quickActions,
                    )
                },
                isSelectedProgramAtFittedValues = instrument.isSelectedProgramAtFittedValues,
                inFittingMode = instrument.inFittingMode,
                currentFittingType = instrument.currentFittingType.hiFittingTypeLabel(),
                isSelfFitModel = instrument.modelInformation.isSelfFitModel,
                isPrefitModel = instrument.modelInformation.isPrefitModel,
                programs =
                    instrument.fittedPrograms
                        .mapNotNull { program ->
                            if (program == null) return@mapNotNull null
                            // Null entries in fittedPrograms are skipped, so the list can be
                            // shorter than the SDK's list but keeps the same order.
                            val quickActions = getQuickActions(instrument, hearing, program)
                            // selected compares indexes with the program read at the start of the
                            // method. If two fitted programs shared that index, both would be
                            // marked selected.
                            ProgramInfo(
                                name = program.name,
                                category = program.category.programCategoryLabel(),
                                key = program.programIndex.toString(),
                                available = availableProgramIndexes.contains(program.programIndex),
                                selected = program.programIndex == selectedProgram.programIndex,
                                accessoryType = program.accessoryType.legacyAccessoryTypeLabel(),
                                environment = program.environment.environmentLabel(),
                                speechFocus = program.speechFocus.speechFocusStateLabel(),
                                windNoiseReduction = program.windNoiseReduction.windNoiseReductionLabel(),
                                noiseReduction = program.noiseReduction.noiseReductionLabel(),
                                isAuto = program.isAutoProgram,
                                isStreaming = program.isStreamingProgram,
                                selectedQuickAction = quickActions.firstOrNull { it.isSelected() },
                                quickActions = quickActions,
                            )
                        },
                fittingId = instrument.fittedId.toDouble(),
                microphoneVolume = VolumeInfo.fromVolume(instrument.microphone),
                accessoryVolume = VolumeInfo.fromVolume(instrument.device),
                gains = GainInfo.fromInstrument(instrument),
                mixInState = if (instrument.mixInSupported) instrument.mixInState.mixInStateLabel() else "notSupported",
                mixinStreamPrograms =
                    instrument.mixinStreamPrograms.mapNotNull { program ->
                        if (program == null) return@mapNotNull null
                        // Mix-in stream programs get the same null filtering and index-based
                        // selected flag as the fitted programs.
                        val quickActions = getQuickActions(instrument, hearing, program)
                        // available still comes from the general availablePrograms set, so a
                        // mix-in program whose index is missing there is reported as unavailable.
                        ProgramInfo(
                            name = program.name,
                            category = program.category.programCategoryLabel(),
                            key = program.programIndex.toString(),
                            available = availableProgramIndexes.contains(program.programIndex),
                            selected = program.programIndex == selectedProgram.programIndex,
                            accessoryType = program.accessoryType.legacyAccessoryTypeLabel(),
                            environment = program.environment.environmentLabel(),
                            speechFocus = program.speechFocus.speechFocusStateLabel(),
                            windNoiseReduction = program.windNoiseReduction.windNoiseReductionLabel(),
                            noiseReduction = program.noiseReduction.noiseReductionLabel(),
                            isAuto = program.isAutoProgram,
                            isStreaming = program.isStreamingProgram,
                            selectedQuickAction = quickActions.firstOrNull { it.isSelected() },
                            quickActions = quickActions,
                        )
                    },
                selectedStreamProgram =
                    instrument.selectedStreamProgram?.let { program ->
                        val quickActions = getQuickActions(instrument, hearing, program)
                        // Built only when the instrument reports a selected stream program;
                        // otherwise the field stays null. When present it is always marked
                        // selected.
                        ProgramInfo(
                            name = program.name,
                            category = program.category.programCategoryLabel(),
                            key = program.programIndex.toString(),
                            available = availableProgramIndexes.contains(program.programIndex),
                            selected = true,
                            accessoryType = program.accessoryType.legacyAccessoryTypeLabel(),
                            environment = program.environment.environmentLabel(),
                            speechFocus = program.speechFocus.speechFocusStateLabel(),
                            windNoiseReduction = program.windNoiseReduction.windNoiseReductionLabel(),
                            noiseReduction = program.noiseReduction.noiseReductionLabel(),
                            isAuto = program.isAutoProgram,
                            isStreaming = program.isStreamingProgram,
                            selectedQuickAction = quickActions.firstOrNull { it.isSelected() },
                            quickActions = quickActions,
                        )
                    },
                supportedFeatures = InstrumentFeatures.getFeatures(instrument),
                isAuracastSupported = instrument.isAuracastSupported,
                isBISSupported = instrument.isBISSupported,
            )
        }
    }

    /**
     * Keys match the property names exactly, so a field added to the class also needs a matching
     * put here before JavaScript can see it. Nested objects and lists are turned into new bridge
     * maps and arrays on each call.
     */
    fun toWritableMap(): WritableMap =
        Arguments.createMap().apply {
            // The this@InstrumentInformation qualifier is needed because apply makes the
            // WritableMap the receiver, and it keeps every value read from the snapshot rather
            // than from the map.
            putString("earSide", this@InstrumentInformation.earSide)
            putDouble("batteryLevel", this@InstrumentInformation.batteryLevel)
            putString("batteryType", this@InstrumentInformation.batteryType)
            putString("batteryState", this@InstrumentInformation.batteryState)
            putString("firmwareVersion", this@InstrumentInformation.firmwareVersion)
            putBoolean("isOTCModel", this@InstrumentInformation.isOTCModel)
            putBoolean("isRetail", this@InstrumentInformation.isRetail)
            putString("availableFirmwareVersion", this@InstrumentInformation.availableFirmwareVersion)
            putBoolean("firmwareReadyForInstall", this@InstrumentInformation.firmwareReadyForInstall)
            putString("deviceName", this@InstrumentInformation.deviceName)
            putString("productModel", this@InstrumentInformation.productModel)
            putString("serialNumber", this@InstrumentInformation.serialNumber)
            putString("state", this@InstrumentInformation.state)
            // The same qualified form is used for long names that are wrapped over several lines.
            putBoolean(
                "isSelectedProgramAtFittedValues",
                this@InstrumentInformation.isSelectedProgramAtFittedValues,
            )
            putBoolean("inFittingMode", this@InstrumentInformation.inFittingMode)
            putString("currentFittingType", this@InstrumentInformation.currentFittingType)
            putBoolean("isSelfFitModel", this@InstrumentInformation.isSelfFitModel)
            putBoolean("isPrefitModel", this@InstrumentInformation.isPrefitModel)
            // The selected program is serialised on its own here and also appears, marked
            // selected, inside the programs array when its index is among the fitted programs.
            putMap("selectedProgram", this@InstrumentInformation.selectedProgram.toMap())
            // Each ProgramInfo is turned into a map first, then listToWritableArray wraps the list
            // into a bridge array while keeping the list's order.
            putArray(
                "programs",
                listToWritableArray(this@InstrumentInformation.programs.map { it.toMap() }),
            )
            // fittingId is already a Double in the snapshot, so it goes through putDouble like
            // batteryLevel.
            putDouble("fittingId", this@InstrumentInformation.fittingId)
            putMap("microphoneVolume", this@InstrumentInformation.microphoneVolume.toWritableMap())
            putMap("accessoryVolume", this@InstrumentInformation.accessoryVolume.toWritableMap())
            putMap("gains", this@InstrumentInformation.gains.toWritableMap())
            putString("mixInState", this@InstrumentInformation.mixInState)
            putArray(
                "mixinStreamPrograms",
                listToWritableArray(this@InstrumentInformation.mixinStreamPrograms.map { it.toMap() }),
            )
            // When there is no selected stream program, null is passed on, so the key is still
            // written with a null value.
            putMap(
                "selectedStreamProgram",
                this@InstrumentInformation.selectedStreamProgram?.toMap(),
            )
            // The feature map is serialised by InstrumentFeatures rather than by this class, so
            // its keys and the format of each status are set there.
            putMap("supportedFeatures", InstrumentFeatures.toWritableMap(this@InstrumentInformation.supportedFeatures))
            putBoolean("isAuracastSupported", this@InstrumentInformation.isAuracastSupported)
            putBoolean("isBISSupported", this@InstrumentInformation.isBISSupported)
        }

    // Logs every differing field before reporting the result.
    override fun equals(other: Any?): Boolean {
        // Same reference: equal without comparing any field.
        if (this === other) return true
        // Requires the exact same runtime class, so a null other or an object of another type is
        // not equal.
        if (javaClass != other?.javaClass) return false
        other as InstrumentInformation

        // The check does not stop at the first mismatch: every field is compared and logged, and
        // result only ever goes from true to false.
        var result = true

        // Each mismatch writes a debug line through Timber naming the field and both values, so
        // one comparison can log up to 29 lines.
        if (this.earSide != other.earSide) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in earSide: $earSide != ${other.earSide}")
            result = false
        }
        if (this.batteryLevel != other.batteryLevel) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in batteryLevel: $batteryLevel != ${other.batteryLevel}")
            result = false
        }
        if (this.batteryType != other.batteryType) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in batteryType: $batteryType != ${other.batteryType}")
            result = false
        }
        if (this.batteryState != other.batteryState) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in batteryState: $batteryState != ${other.batteryState}")
            result = false
        }
        if (this.firmwareVersion != other.firmwareVersion) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in firmwareVersion: $firmwareVersion != ${other.firmwareVersion}")
            result = false
        }
        if (this.isOTCModel != other.isOTCModel) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in isOTCModel: $isOTCModel != ${other.isOTCModel}")
            result = false
        }
        if (this.isRetail != other.isRetail) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in isRetail: $isRetail != ${other.isRetail}")
            result = false
        }
        if (this.availableFirmwareVersion != other.availableFirmwareVersion) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in availableFirmwareVersion: $availableFirmwareVersion != ${other.availableFirmwareVersion}")
            result = false
        }
        if (this.firmwareReadyForInstall != other.firmwareReadyForInstall) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in firmwareReadyForInstall: $firmwareReadyForInstall != ${other.firmwareReadyForInstall}")
            result = false
        }
        if (this.deviceName != other.deviceName) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in deviceName: $deviceName != ${other.deviceName}")
            result = false
        }
        if (this.productModel != other.productModel) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in productModel: $productModel != ${other.productModel}")
            result = false
        }
        if (this.serialNumber != other.serialNumber) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in serialNumber: $serialNumber != ${other.serialNumber}")
            result = false
        }
        if (this.state != other.state) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in state: $state != ${other.state}")
            result = false
        }
        if (this.selectedProgram != other.selectedProgram) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in selectedProgram: $selectedProgram != ${other.selectedProgram}")
            result = false
        }
        if (this.isSelectedProgramAtFittedValues != other.isSelectedProgramAtFittedValues) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in isSelectedProgramAtFittedValues: $isSelectedProgramAtFittedValues != ${other.isSelectedProgramAtFittedValues}")
            result = false
        }
        if (this.inFittingMode != other.inFittingMode) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in inFittingMode: $inFittingMode != ${other.inFittingMode}")
            result = false
        }
        if (this.currentFittingType != other.currentFittingType) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in currentFittingType: $currentFittingType != ${other.currentFittingType}")
            result = false
        }
        if (this.isSelfFitModel != other.isSelfFitModel) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in isSelfFitModel: $isSelfFitModel != ${other.isSelfFitModel}")
            result = false
        }
        if (this.isPrefitModel != other.isPrefitModel) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in isPrefitModel: $isPrefitModel != ${other.isPrefitModel}")
            result = false
        }
        if (this.programs != other.programs) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in programs: $programs != ${other.programs}")
            result = false
        }
        if (this.fittingId != other.fittingId) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in fittingId: $fittingId != ${other.fittingId}")
            result = false
        }
        if (this.microphoneVolume != other.microphoneVolume) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in microphoneVolume: $microphoneVolume != ${other.microphoneVolume}")
            result = false
        }
        if (this.accessoryVolume != other.accessoryVolume) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in accessoryVolume: $accessoryVolume != ${other.accessoryVolume}")
            result = false
        }
        if (this.gains != other.gains) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in gains: $gains != ${other.gains}")
            result = false
        }
        if (this.mixInState != other.mixInState) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in mixInState: $mixInState != ${other.mixInState}")
            result = false
        }
        if (this.mixinStreamPrograms != other.mixinStreamPrograms) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in mixinStreamPrograms: $mixinStreamPrograms != ${other.mixinStreamPrograms}")
            result = false
        }
        if (this.selectedStreamProgram != other.selectedStreamProgram) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in selectedStreamProgram: $selectedStreamProgram != ${other.selectedStreamProgram}")
            result = false
        }
        // Map equality here depends on HearingAidStatus equality for each value, as well as on the
        // same set of keys.
        if (this.supportedFeatures != other.supportedFeatures) {
            // The same comparison is evaluated again and added to the log message as output;
            // inside this branch it holds the same result as the check above.
            val comparison = this.supportedFeatures == other.supportedFeatures
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in supportedFeatures: 2 $supportedFeatures != ${other.supportedFeatures} output:$comparison")
            result = false
        }
        if (this.isAuracastSupported != other.isAuracastSupported) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in isAuracastSupported: $isAuracastSupported != ${other.isAuracastSupported}")
            result = false
        }
        if (this.isBISSupported != other.isBISSupported) {
            Timber.d(" %s [InstrumentInformation] %s", "InstrumentInformation", "InstrumentInformation Difference in isBISSupported: $isBISSupported != ${other.isBISSupported}")
            result = false
        }

        // True only when none of the 29 field checks found a difference.
        return result
    }

    /**
     * Renders the snapshot as Kotlin-like source text: string fields are wrapped in double quotes
     * and the lists and the feature map are written as listOf(...) and mapOf(...) expressions.
     */
    override fun toString(): String {
        // Programs are formatted through helpers rather than the list's default toString, so the
        // output uses listOf(...) with no spaces after the commas.
        val programsString = formatProgramList(this.programs);
        val mixinStreamProgramsString = formatProgramList(this.mixinStreamPrograms);
        val supportedFeaturesString = formatFeatureMap(supportedFeatures);
        return "InstrumentInformation(" +
                "earSide=\"${this.earSide}\", " +
                "batteryLevel=${this.batteryLevel}, " +
                "batteryType=\"${this.batteryType}\", " +
                "batteryState=\"${this.batteryState}\", " +
                "firmwareVersion=\"${this.firmwareVersion}\", " +
                "isOTCModel=${this.isOTCModel}, " +
                "isRetail=${this.isRetail}, " +
                "availableFirmwareVersion=\"${this.availableFirmwareVersion}\", " +
                "firmwareReadyForInstall=${this.firmwareReadyForInstall}, " +
                "deviceName=\"${this.deviceName}\", " +
                "productModel=\"${this.productModel}\", " +
                "serialNumber=\"${this.serialNumber}\", " +
                "state=\"${this.state}\", " +
                "selectedProgram=${this.selectedProgram}, " +
                "isSelectedProgramAtFittedValues=${this.isSelectedProgramAtFittedValues}, " +
                "programs=${programsString}, " +
                "fittingId=${this.fittingId}, " +
                "microphoneVolume=${this.microphoneVolume}, " +
                "accessoryVolume=${this.accessoryVolume}, " +
                "gains=${this.gains}, " +
                "mixInState=\"${this.mixInState}\", " +
                "mixinStreamPrograms=${mixinStreamProgramsString}, " +
                "selectedStreamProgram=${this.selectedStreamProgram}, " +
                "supportedFeatures=${supportedFeaturesString}, " +
                "isAuracastSupported=${this.isAuracastSupported}, " +
                "isBISSupported=${this.isBISSupported})"
    }

    /**
     * Folds the hash of each field in the same order as equals, multiplying the running value by
     * 31 each time. For the first two fields that gives 31 * earSide.hashCode() +
     * batteryLevel.hashCode(). Every field compared by equals is hashed, so snapshots that equals
     * treats as equal also get the same hash.
     */
    override fun hashCode(): Int {
        // The first field seeds the running value instead of a constant.
        var result = earSide.hashCode()
        result = 31 * result + batteryLevel.hashCode()
        result = 31 * result + batteryType.hashCode()
        result = 31 * result + batteryState.hashCode()
        result = 31 * result + firmwareVersion.hashCode()
        result = 31 * result + isOTCModel.hashCode()
        result = 31 * result + isRetail.hashCode()
        result = 31 * result + availableFirmwareVersion.hashCode()
        result = 31 * result + firmwareReadyForInstall.hashCode()
        result = 31 * result + deviceName.hashCode()
        result = 31 * result + productModel.hashCode()
        result = 31 * result + serialNumber.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + selectedProgram.hashCode()
        result = 31 * result + isSelectedProgramAtFittedValues.hashCode()
        result = 31 * result + inFittingMode.hashCode()
        result = 31 * result + currentFittingType.hashCode()
        result = 31 * result + isSelfFitModel.hashCode()
        result = 31 * result + isPrefitModel.hashCode()
        result = 31 * result + programs.hashCode()
        result = 31 * result + fittingId.hashCode()
        result = 31 * result + microphoneVolume.hashCode()
        result = 31 * result + accessoryVolume.hashCode()
        result = 31 * result + gains.hashCode()
        result = 31 * result + mixInState.hashCode()
        result = 31 * result + mixinStreamPrograms.hashCode()
        // A missing stream program adds 0, matching equals, which treats two null values as equal.
        result = 31 * result + (selectedStreamProgram?.hashCode() ?: 0)
        result = 31 * result + supportedFeatures.hashCode()
        result = 31 * result + isAuracastSupported.hashCode()
        result = 31 * result + isBISSupported.hashCode()
        return result
    }

    /**
     * Joins the programs' toString output with commas and no spaces, in list order. Two programs A
     * and B give listOf(A,B), and an empty list gives listOf().
     */
    private fun formatProgramList(programs: List<ProgramInfo>): String {
        val formattedPrograms = buildString {
            for (program in programs) {
                // A comma is added only when the builder already holds text, so none comes before
                // the first element.
                if (isNotEmpty()) append(",")
                append("$program")
            }
        }
        return "listOf(${formattedPrograms})"
    }

    /**
     * Writes each entry as a quoted key, the word to, and the status's toString, in the map's
     * iteration order. A single entry k with status s gives mapOf("k" to s).
     */
    private fun formatFeatureMap(supportedFeatures: Map<String, HearingAidStatus>): String {
        val formattedFeatures = buildString {
            for ((key, value) in supportedFeatures) {
                // Same separator rule as formatProgramList: a comma before every entry except the
                // first.
                if (isNotEmpty()) append(",")
                append("\"$key\" to $value")
            }
        }

        // An empty feature map gives mapOf().
        return "mapOf(${formattedFeatures})"
    }

}
