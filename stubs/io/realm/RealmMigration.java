// Stand-in for Realm's RealmMigration (the served Realm has another API and native code that can't load on the JVM).
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
