/*
 * Defines the Room schema migrations from database version 1 through 17, each a Migration object
 * that runs raw SQL on the open database when Room upgrades it. They are gathered in MIGRATIONS,
 * which a Room database builder can take so an installed database is moved forward one version at
 * a time. Added columns carry defaults so existing rows fill the NOT NULL columns. Tables rebuilt
 * by DROP and CREATE start empty, and the one rebuilt by copying keeps its rows.
 */
package ru.talnotec.guest.core.storage

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The empty-string default gives every existing order item a value for the NOT NULL
        // column.
        database.execSQL("ALTER TABLE orderItems ADD COLUMN comment TEXT NOT NULL DEFAULT ''")
    }
}

private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite's ALTER TABLE adds only one column per statement, so each new column gets its own
        // execSQL call.
        database.execSQL("""ALTER TABLE restaurants
 ADD COLUMN deliveryBeginTime INTEGER NOT NULL DEFAULT 0;""")
        database.execSQL("""ALTER TABLE restaurants
 ADD COLUMN deliveryEndTime INTEGER NOT NULL DEFAULT 0""")
    }
}

private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // DROP TABLE has no IF EXISTS, so the table must exist at version 3. Its rows are
        // discarded, and the new composite key (restaurantKey, host) lets one restaurant key
        // appear once per host.
        database.execSQL("DROP TABLE restaurantInfos")
        database.execSQL("""CREATE TABLE IF NOT EXISTS restaurantInfos
                    (`restaurantKey` INTEGER NOT NULL DEFAULT 0,
                    `name` TEXT NOT NULL,
                    `latitude` TEXT NOT NULL,
                    `longitude` TEXT NOT NULL,
                    `image` TEXT NOT NULL,
                    `address` TEXT NOT NULL,
                    `phone` TEXT NOT NULL,
                    `host` TEXT NOT NULL,
                    `socketHost` TEXT NOT NULL,
                    `socketPort` INTEGER NOT NULL DEFAULT 0,
                    PRIMARY KEY (restaurantKey, host))""")
    }
}

private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Four columns are added one at a time, with defaults of 0 or the empty string for rows
        // already present.
        database.execSQL("""ALTER TABLE restaurantInfos
 ADD COLUMN id INTEGER NOT NULL DEFAULT 0;""")
        database.execSQL("""ALTER TABLE restaurantInfos
 ADD COLUMN brandId INTEGER NOT NULL DEFAULT 0;""")
        database.execSQL("""ALTER TABLE restaurantInfos
 ADD COLUMN newsIds TEXT NOT NULL DEFAULT '';""")
        database.execSQL("""ALTER TABLE restaurantInfos
 ADD COLUMN bonuses INTEGER NOT NULL DEFAULT 0;""")
        database.execSQL("""CREATE TABLE IF NOT EXISTS brandInfos
 (`id` INTEGER NOT NULL,
 `name` TEXT NOT NULL,
 `image` TEXT NOT NULL,
 `restCount` INTEGER NOT NULL,
 PRIMARY KEY(`id`))""")
    }
}

private val MIGRATION_5_6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Dropping and recreating news loses all stored news. The new key (newsId, restKey) allows
        // the same news id for different restaurants.
        database.execSQL("DROP TABLE news")
        database.execSQL("""CREATE TABLE IF NOT EXISTS news
                    (`newsId` INTEGER NOT NULL DEFAULT 0,
                    `restKey` INTEGER NOT NULL DEFAULT 0,
                    `title` TEXT NOT NULL,
                    `description` TEXT NOT NULL,
                    `url` TEXT NOT NULL,
                    `imageUrl` TEXT NOT NULL,
                    `previewUrl` TEXT NOT NULL,
                    `date` INTEGER NOT NULL DEFAULT 0,
                    `isActive` INTEGER NOT NULL DEFAULT 1,
                    `videoUrl` TEXT NOT NULL,
                    `shown` INTEGER NOT NULL DEFAULT 0,
                    PRIMARY KEY (`newsId`, `restKey`))""")
    }
}

private val MIGRATION_6_7: Migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE restaurantInfos ADD COLUMN clientId INTEGER NOT NULL DEFAULT 0")
    }
}

private val MIGRATION_7_8: Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The orders table is rebuilt empty, with restaurantKey now TEXT. The two indexes are
        // created after the table because they refer to it, and their names follow Room's
        // index_<table>_<column> pattern.
        database.execSQL("DROP TABLE orders")
        database.execSQL("""CREATE TABLE IF NOT EXISTS orders
 (`id` TEXT NOT NULL,
 `code` TEXT NOT NULL,
 `visualCode` TEXT NOT NULL,
 `status` INTEGER NOT NULL DEFAULT 0,
 `comment` TEXT NOT NULL,
 `date` INTEGER NOT NULL DEFAULT 0,
 `restaurantKey` TEXT NOT NULL,
 `deliveryStatus` INTEGER NOT NULL DEFAULT 0,
 PRIMARY KEY (`id`))""")
        database.execSQL("CREATE  INDEX `index_orders_status` ON `orders` (`status`)")
        database.execSQL("CREATE  INDEX `index_orders_deliveryStatus` ON `orders` (`deliveryStatus`)")
    }
}

private val MIGRATION_8_9: Migration = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""CREATE TABLE IF NOT EXISTS tags
 (`id` INTEGER NOT NULL DEFAULT 0,
 `name` TEXT NOT NULL,
 `isActive` INTEGER NOT NULL DEFAULT 1,
 `icon` TEXT NOT NULL,
 PRIMARY KEY (`id`))""")
    }
}

private val MIGRATION_9_10: Migration = object : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE orderItems ADD COLUMN reason TEXT NOT NULL DEFAULT ''")
    }
}

private val MIGRATION_10_11: Migration = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Prices are stored as TEXT, so the default is the string '0' rather than a number.
        database.execSQL("ALTER TABLE specificities ADD COLUMN price TEXT NOT NULL DEFAULT '0'")
        database.execSQL("ALTER TABLE itemSpecificities ADD COLUMN price TEXT NOT NULL DEFAULT '0'")
    }
}

private val MIGRATION_11_12: Migration = object : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The foreign key ties each address to a client. ON DELETE CASCADE removes a client's
        // addresses when the client row is deleted and foreign keys are enforced.
        database.execSQL("""CREATE TABLE IF NOT EXISTS `addresses`
 (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
 `clientId` INTEGER NOT NULL,
 `city` TEXT,
 `street` TEXT NOT NULL,
 `house` TEXT,
 `entrance` TEXT,
 `floor` TEXT,
 `flat` TEXT,
 FOREIGN KEY(`clientId`) REFERENCES `clients`(`id`)
 ON UPDATE NO ACTION ON DELETE CASCADE )""")
        database.execSQL("CREATE  INDEX `index_addresses_clientId` ON `addresses` (`clientId`)")
        database.execSQL("ALTER TABLE orders ADD COLUMN `isPrepaid` INTEGER NOT NULL DEFAULT 0")
    }
}

private val MIGRATION_12_13: Migration = object : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Existing specificities get saleTarget 3.
        database.execSQL("ALTER TABLE specificities ADD COLUMN `saleTarget` INTEGER NOT NULL DEFAULT 3")
    }
}

private val MIGRATION_13_14: Migration = object : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("""CREATE TABLE IF NOT EXISTS restaurantTables (
 `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
 `code` TEXT NOT NULL, `uniqueCode` TEXT NOT NULL,
 `name` TEXT NOT NULL, `isGroup` INTEGER NOT NULL,
 `groupId` INTEGER,
 `isActive` INTEGER NOT NULL)""")
        database.execSQL("ALTER TABLE orders ADD COLUMN uniqueTableId INTEGER NOT NULL DEFAULT 0")
    }
}

private val MIGRATION_14_15: Migration = object : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // trimIndent strips the leading newline and the shared indentation; the SQL itself is
        // unchanged.
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS socialNetwork (
             `restaurantKey` INTEGER NOT NULL DEFAULT 0,
             `url` TEXT NOT NULL,
             `icon` TEXT NOT NULL,
             `type` TEXT NOT NULL,
             PRIMARY KEY (`restaurantKey`, `type`) )""".trimIndent())
        database.execSQL("ALTER TABLE orders ADD COLUMN `draftVersion` INTEGER NOT NULL DEFAULT 0")
        database.execSQL("""
            CREATE TABLE IF NOT EXISTS calculatedOrders (
             `orderId` TEXT NOT NULL,
             `draftVersion` INTEGER NOT NULL,
             `sum` TEXT NOT NULL DEFAULT '0',
             PRIMARY KEY(`orderId`))""".trimIndent())
        database.execSQL("ALTER TABLE menu ADD COLUMN `rating` TEXT NOT NULL DEFAULT ''")
        // SQLite cannot drop a NOT NULL constraint in place, so addresses is rebuilt with street
        // nullable. Rows are copied, the old table is dropped and the new one renamed, in that
        // order.
        database.execSQL("""CREATE TABLE IF NOT EXISTS `addresses_tmp`
 (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
 `clientId` INTEGER NOT NULL,
 `city` TEXT,
 `street` TEXT,
 `house` TEXT,
 `entrance` TEXT,
 `floor` TEXT,
 `flat` TEXT,
 FOREIGN KEY(`clientId`) REFERENCES `clients`(`id`)
 ON UPDATE NO ACTION ON DELETE CASCADE )""")
        // SELECT * relies on addresses_tmp having the same columns in the same order as addresses.
        database.execSQL("INSERT INTO `addresses_tmp` SELECT * FROM `addresses`")
        database.execSQL("DROP TABLE `addresses`")
        database.execSQL("ALTER TABLE `addresses_tmp` RENAME TO `addresses`")
        // The index is created again because dropping the old addresses table also dropped its
        // index.
        database.execSQL("CREATE INDEX `index_addresses_clientId` ON `addresses` (`clientId`)")
    }
}

private val MIGRATION_15_16: Migration = object : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Both columns are money-like TEXT values defaulting to '0'.
        database.execSQL("ALTER TABLE calculatedOrders ADD COLUMN `discount` TEXT NOT NULL DEFAULT '0'")
        database.execSQL("ALTER TABLE calculatedOrders ADD COLUMN `maxBonusSum` TEXT NOT NULL DEFAULT '0'")
    }
}

private val MIGRATION_16_17: Migration = object : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE tags ADD COLUMN `color` TEXT NOT NULL DEFAULT ''")
    }
}

/**
 * Room chains migrations by their start and end versions, not by array position. Upgrading from a
 * version needs an unbroken chain up to the target.
 */
val MIGRATIONS = arrayOf(
        MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8,
        MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17
)
