package com.salesforce.android.smi.core

/** The loggers [Core.setLogLevel] sets the level of. */
public enum class LogCategory(internal val loggerName: String) {
    SMI("com.salesforce.android.smi"),
}
