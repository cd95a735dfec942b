/*
 * Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android): its AAR carries Android-only native
 * code that cannot load on the JVM. This factory keeps the passphrase it is given and hands every open
 * helper on to androidx.sqlite's framework SQLite helper, which Robolectric runs; the file is NOT encrypted.
 */
package net.zetetic.database.sqlcipher;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;
    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SupportOpenHelperFactory(byte[] passphrase) {
        this.passphrase = passphrase.clone();
    }

    /** The key the database would be encrypted with. */
    public byte[] getPassphrase() {
        return passphrase.clone();
    }

    @NonNull
    @Override
    public SupportSQLiteOpenHelper create(@NonNull SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
