/*
 * Room database type with one DAO; callers reach the Contacts rows only through contactDao, which
 * the subclass builds once.
 */
package com.tallelio.ioscontacts.contactsiphone.data.db

import androidx.room.RoomDatabase
import app.contacts.data.ContactDao

/**
 * The app's Room database ("App_database"): one table, Contacts. Room.databaseBuilder loads
 * AppDatabase_Impl, which creates the table.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun contactDao(): ContactDao
}
