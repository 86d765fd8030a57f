/*
 * Room data-access object for heartbeat products and their samples. insertHeartbeat writes a
 * product and then its sample rows in one transaction, and getAllHeartbeats builds Heartbeat
 * objects from the HeartbeatProduct table.
 */
package net.zenvatra.novaplus.database.dao

import androidx.room.Delete
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import net.zenvatra.novaplus.database.model.Heartbeat
import net.zenvatra.novaplus.database.model.HeartbeatData
import net.zenvatra.novaplus.database.model.HeartbeatProduct

@Dao
abstract class HeartbeatDao {

    /**
     * Running both inserts in one transaction means a failed sample insert also rolls back the
     * product insert.
     */
    @Transaction
    open suspend fun insertHeartbeat(heartbeats: Heartbeat) {
        insertProduct(heartbeats.product)
        insertSamples(heartbeats.data)
    }

    /**
     * IGNORE leaves an existing row with the same key unchanged, so a repeated product only adds
     * new samples.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertProduct(product: HeartbeatProduct)

    /**
     * With no conflict strategy Room aborts, so a conflicting sample row throws and undoes the
     * whole insertHeartbeat call.
     */
    @Insert
    abstract suspend fun insertSamples(data: List<HeartbeatData>)

    @Delete
    abstract suspend fun deleteProducts(products: List<HeartbeatProduct>)

    @Upsert
    abstract suspend fun upsertProducts(products: List<HeartbeatProduct>)

    /*
        Get
     */

    @Query("SELECT * FROM HeartbeatProduct")
    abstract suspend fun getAllHeartbeats(): List<Heartbeat>
}
