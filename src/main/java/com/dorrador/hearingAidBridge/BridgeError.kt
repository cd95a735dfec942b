package com.dorrador.hearingAidBridge

/**
 * Why a cloud fetch failed; the label is the text handed to onFetchError.
 */
enum class BridgeError {
    CloudNotReady, Timeout;

    val label: String get() = name
}
