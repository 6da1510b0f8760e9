package migration

/** The app's Realm migration, under the name the main screen imports. */
typealias AppRealmMigration = app.core.DbMigration
