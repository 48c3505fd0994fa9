/*
 * WorkManager worker that takes its DAO and repository from the application graph, so the
 * application must be a LeapApplication.
 */
package com.dravono.apps.core.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.dravono.apps.android.leap.LeapApplication
import kotlinx.coroutines.rx3.await

/**
 * Sends the contact notes, tags and ratings that were saved while offline, and forgets each one
 * the server took. A failure leaves the rest saved and asks to run again.
 */
class ContactInfoWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val graph = (applicationContext as LeapApplication).graph
        val dao = graph.roomDatabase.contactInfoDao()
        return try {
            dao.getAll().await().forEach { info ->
                graph.coreDataRepository.updateConnection(info.contactId, info.note, info.tags).await()
                info.rating?.let { graph.coreDataRepository.qualifyUser(info.contactId, it.toFloat()).await() }
                dao.delete(info.contactId).await()
            }
            Result.success()
        } catch (e: Exception) {
            // Any exception ends the run, and rows already deleted stay deleted.
            Result.retry()
        }
    }
}
