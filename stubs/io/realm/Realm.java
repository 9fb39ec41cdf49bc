// Stand-in for Realm: keeps the default configuration; nothing in the app opens a Realm.
package io.realm;

public class Realm {

    private static RealmConfiguration defaultConfiguration;

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }
}
