/*
 * Holds SQL statements that GuestDatabaseTest runs one by one on an empty file to build a
 * version-1 database before Room upgrades it. Each list entry is a single statement, because
 * execSQL runs only one at a time.
 */
package ru.talnotec.guest.core.storage

/**
 * The tables of a version-1 database, as MIGRATIONS imply them: each table the migrations alter,
 * drop or refer to, with its version-17 columns minus those the migrations add later. Tables that
 * migrations drop and create again (restaurantInfos, news, orders) have their old keys here.
 */
object Version1Schema {
    /**
     * Order matters: the orders indexes come after the orders table. The orderItems column order
     * must match the positional INSERT in GuestDatabaseTest. Decimal amounts are TEXT and flags
     * are INTEGER. specificities.groupId is the only nullable column.
     */
    val statements: List<String> = listOf(
        """CREATE TABLE orderItems (id TEXT NOT NULL, orderId TEXT NOT NULL,
 productId INTEGER NOT NULL, guestCode TEXT NOT NULL, date INTEGER NOT NULL,
 creationTime INTEGER NOT NULL, price TEXT NOT NULL, count TEXT NOT NULL, total TEXT NOT NULL,
 status INTEGER NOT NULL, isActive INTEGER NOT NULL, PRIMARY KEY(id))""",
        "CREATE TABLE restaurants (id INTEGER NOT NULL, currency TEXT NOT NULL, PRIMARY KEY(id))",
        """CREATE TABLE restaurantInfos (restaurantKey INTEGER NOT NULL, name TEXT NOT NULL,
 latitude TEXT NOT NULL, longitude TEXT NOT NULL, image TEXT NOT NULL, address TEXT NOT NULL,
 phone TEXT NOT NULL, host TEXT NOT NULL, socketHost TEXT NOT NULL, socketPort INTEGER NOT NULL,
 PRIMARY KEY(restaurantKey))""",
        """CREATE TABLE news (newsId INTEGER NOT NULL, restKey INTEGER NOT NULL, title TEXT NOT NULL,
 description TEXT NOT NULL, url TEXT NOT NULL, imageUrl TEXT NOT NULL, previewUrl TEXT NOT NULL,
 date INTEGER NOT NULL, isActive INTEGER NOT NULL, videoUrl TEXT NOT NULL, shown INTEGER NOT NULL,
 PRIMARY KEY(newsId))""",
        """CREATE TABLE orders (id TEXT NOT NULL, code TEXT NOT NULL, visualCode TEXT NOT NULL,
 status INTEGER NOT NULL, comment TEXT NOT NULL, date INTEGER NOT NULL,
 restaurantKey TEXT NOT NULL, deliveryStatus INTEGER NOT NULL, PRIMARY KEY(id))""",
        "CREATE INDEX index_orders_status ON orders (status)",
        "CREATE INDEX index_orders_deliveryStatus ON orders (deliveryStatus)",
        """CREATE TABLE specificities (id INTEGER NOT NULL, name TEXT NOT NULL, code TEXT NOT NULL,
 groupId INTEGER, isGroup INTEGER NOT NULL, isCommon INTEGER NOT NULL,
 isOneInGroup INTEGER NOT NULL, isRepeat INTEGER NOT NULL, gravity INTEGER NOT NULL,
 isActive INTEGER NOT NULL, PRIMARY KEY(id))""",
        """CREATE TABLE itemSpecificities (itemId TEXT NOT NULL, specificId INTEGER NOT NULL,
 count INTEGER NOT NULL, sort INTEGER NOT NULL, active INTEGER NOT NULL,
 PRIMARY KEY(itemId, specificId))""",
        """CREATE TABLE menu (id INTEGER NOT NULL, name TEXT NOT NULL, imageUrl TEXT NOT NULL,
 price TEXT NOT NULL, priceFrom TEXT NOT NULL, priceTo TEXT NOT NULL, multiplicity TEXT NOT NULL,
 gravityMin INTEGER NOT NULL, gravityMax INTEGER NOT NULL, isGroup INTEGER NOT NULL,
 isActive INTEGER NOT NULL, groupId INTEGER NOT NULL, specificityGroups TEXT NOT NULL, PRIMARY KEY(id))""",
        """CREATE TABLE stopList (productId INTEGER NOT NULL, min TEXT NOT NULL, rest TEXT NOT NULL,
 isActive INTEGER NOT NULL, PRIMARY KEY(productId))""",
        "CREATE TABLE requestTypes (id INTEGER NOT NULL, isActive INTEGER NOT NULL, PRIMARY KEY(id))",
        "CREATE TABLE clients (id INTEGER NOT NULL, PRIMARY KEY(id))"
    )
}
