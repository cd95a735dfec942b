// Stand-in for expo-modules-core's expo.modules.kotlin.exception.CodedException (Expo's Kotlin sources need the React Native core).
package expo.modules.kotlin.exception

open class CodedException(message: String?, cause: Throwable? = null) : Exception(message, cause)
