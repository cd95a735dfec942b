/*
 * Logs the instrument's ear side and the program key, then switches that instrument to program;
 * key is used only in the log.
 */
package com.dorrador.hearingAidBridge

import welledex.sdk.Instrument
import welledex.sdk.Program
import timber.log.Timber

internal suspend fun LivelyGnBridge.setProgramCoroutine(instrument: Instrument, key: String, program: Program) {
    Timber.d("%s [SDK][Method][SetProgram] %s", "BRIDGE", "setProgram side = ${instrument.getEarSide().configurationLabel()} program = ${key}")
    instrument.setProgram(program)
}
