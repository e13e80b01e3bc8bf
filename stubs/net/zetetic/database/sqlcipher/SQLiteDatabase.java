// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android): that library is served only
// as an Android AAR, with native libraries for Android alone and an unserved dependency, so it can't
// be built or run here. The project calls no member of it.
package net.zetetic.database.sqlcipher;

/**
 * Empty here, unlike SQLCipher's class.
 */
public final class SQLiteDatabase {
}
