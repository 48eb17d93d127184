package com.global.db.dao.legacy

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.global.db.RadioShowSubscription
import io.reactivex.rxjava3.core.Single

/**
 * The legacy radio show subscriptions, kept to be read once and moved to catch-up shows.
 */
@Dao
interface RadioShowSubscriptionsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subscription: RadioShowSubscription)

    @Query("SELECT * FROM radio_subscriptions")
    fun loadAll(): Single<List<RadioShowSubscription>>

    @Query("DELETE FROM radio_subscriptions")
    fun deleteAll()
}
