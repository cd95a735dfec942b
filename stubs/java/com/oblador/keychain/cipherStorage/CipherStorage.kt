// Stand-in for react-native-keychain's com.oblador.keychain.cipherStorage.CipherStorage (published as sources that need the React Native core).
package com.oblador.keychain.cipherStorage

interface CipherStorage {
  /** A username and a password, encrypted or in the clear. */
  abstract class CipherResult<T>(val username: T, val password: T)

  /** The encrypted username and password. */
  class EncryptionResult(username: ByteArray, password: ByteArray) : CipherResult<ByteArray>(username, password)
}
