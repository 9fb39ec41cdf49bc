// Stand-in for Realm's RealmConfiguration: keeps the configuration the app builds, nothing more.
package io.realm;

import android.content.Context;

public class RealmConfiguration {

    private final boolean deleteRealmIfMigrationNeeded;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public static class Builder {
        private boolean deleteRealmIfMigrationNeeded;
        private long schemaVersion;
        private RealmMigration migration;

        /**
         * Ignores the context, so null passes here; Realm's builder rejects a null context.
         */
        public Builder(Context context) {
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        /**
         * Negative versions are kept here, unlike Realm, which throws IllegalArgumentException.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
