package com.oblador.keychain

import android.annotation.SuppressLint
import com.oblador.keychain.cipherStorage.CipherStorage

@SuppressLint("CommitPrefEdits")
interface KeychainStorage {
  /**
   * Stores the cipher storage name next to the ciphertext and iv; either byte array may be null.
   */
  class CipherStorageEntry(
    val cipherStorageName: String,
    ciphertext: ByteArray?,
    iv: ByteArray?
  ) : CipherStorage.CipherResult<ByteArray?>(ciphertext, iv)

  /** Persists new or replacing existing cipher entry. */
  fun putEntry(
    service: String,
    cipherStorageEntry: CipherStorage.EncryptionResult
  )

  /** Retrieves cipher entry if exists. */
  fun getCipherEntry(service: String): CipherStorageEntry?

  /** Returns set of keys (services) with cipher entries. */
  fun getServices(): Set<String>

  /** Removes cipher entry. */
  fun removeService(service: String)

  /** Builds and recognizes the storage keys of a service. */
  companion object {
    /**
     * Each key is the service plus a two-character suffix, so "mail" maps to "mail:c", "mail:u"
     * and "mail:p".
     */
    fun cipherKey(service: String): String = "$service:c"
    fun usernameKey(service: String): String = "$service:u"
    fun passwordKey(service: String): String = "$service:p"
    /**
     * Only cipher keys match; removing the last two characters gives back the service name.
     */
    fun isCipherKey(key: String): Boolean = key.endsWith(":c")
  }
}
