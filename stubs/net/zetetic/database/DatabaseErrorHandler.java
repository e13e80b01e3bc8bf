// Stand-in for SQLCipher for Android (net.zetetic:sqlcipher-android): that library is served only
// as an Android AAR, with native libraries for Android alone and an unserved dependency, so it can't
// be built or run here. This is the one method of its interface that the project implements.
package net.zetetic.database;

import net.zetetic.database.sqlcipher.SQLiteDatabase;

public interface DatabaseErrorHandler {
    void onCorruption(SQLiteDatabase dbObj);
}
