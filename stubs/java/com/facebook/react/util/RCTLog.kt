// Stand-in for React Native's RCTLog: the JavaScript module that prints a native log line on the JavaScript
// console (level "log", "warn" or "error") when no native logging hook has printed it already.
package com.facebook.react.util

interface RCTLog {
  fun logIfNoNativeHook(level: String?, message: String?)
}
