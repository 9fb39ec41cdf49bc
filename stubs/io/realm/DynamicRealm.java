// Stand-in for Realm's DynamicRealm: only named by RealmMigration; nothing in the app opens a Realm.
package io.realm;

public class DynamicRealm {
}
