/*
 * Lazily builds one encrypted Room database per subclass through SingletonHolder. The creation
 * lambda loads the SQLCipher library, then hands the subclass's creator a file name and a
 * passphrase factory. The name comes from the device application id and an optional prefix, and
 * the passphrase is an HMAC of that name with the device UUID, so the same install reopens the
 * same file.
 */
package com.salesforce.android.smi.core.internal.data.local

import android.content.Context
import androidx.room.RoomDatabase
import com.salesforce.android.smi.common.internal.util.SingletonHolder
import com.salesforce.android.smi.core.internal.data.install.Device
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

/**
 * Insubstantial logic for serving up a lazy instance of a [RoomDatabase].
 *
 * @suppress Not intended for public (external) use.
 */
@Suppress("UnnecessaryAbstractClass")
internal abstract class DatabaseSingleton<T : RoomDatabase>(
    private val namePrefix: String? = null,
    creator: (Context, String, SupportOpenHelperFactory) -> T,
) : SingletonHolder<T, Context>({
    /**
     * This must run before creator, because the builder that creator uses depends on SQLCipher
     * classes.
     */
    LoadSystemLibrary.sqlCipher()
    /**
     * Both helpers call getDatabaseName with the same arguments, so the passphrase always matches
     * the file that is opened.
     */
    creator(it, getDatabaseName(it, namePrefix), createSupportFactory(it, namePrefix))
}) {
    companion object {
        internal fun createSupportFactory(context: Context, namePrefix: String?): SupportOpenHelperFactory {
            val databaseName = getDatabaseName(context, namePrefix)
            return SupportOpenHelperFactory(generateSecretHash(context, databaseName, context.uniqueDevice().deviceUUID))
        }

        private fun generateSecretHash(context: Context, databaseName: String, target: String): ByteArray =
                EncryptionProvider.getInstance(context.applicationContext)
                    .hashStringWithHmac(databaseName, target).toByteArray()

        internal fun getDatabaseName(context: Context, namePrefix: String?): String {
            // A prefix of "auth" with id "a1" gives "auth-a1", and a null prefix gives "a1".
            return if (namePrefix == null) {
                context.uniqueDevice().deviceApplicationId
            } else {
                "$namePrefix-${context.uniqueDevice().deviceApplicationId}"
            }
        }

        private fun Context.uniqueDevice(): Device = Device.getInstance(this.applicationContext)
    }
}
