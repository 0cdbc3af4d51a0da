/* Stand-in for Unity Ads' internal DI module (the SDK is not served by any registry here): makes plain dispatchers, scopes and jobs, and stores that keep their data in memory; no ad work runs on them. */
package com.unity3d.services.core.di

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore
import com.unity3d.ads.datastore.UniversalRequestStoreOuterClass.UniversalRequestStore
import com.unity3d.ads.datastore.WebviewConfigurationStore.WebViewConfigurationStore
import com.unity3d.services.core.domain.ISDKDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job

class UnityAdsModule {
    fun mainDispatcher(): CoroutineDispatcher = Dispatchers.Main

    fun defaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

    /**
     * Every call builds a new, separate store, so data written through one is not seen through
     * another and nothing outlives the process, as it would in a file-backed DataStore.
     */
    fun privacyDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<ByteStringStore> = MemoryDataStore(ByteStringStore())

    fun privacyFsmDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<ByteStringStore> = MemoryDataStore(ByteStringStore())

    fun nativeConfigurationDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<ByteStringStore> = MemoryDataStore(ByteStringStore())

    /** Nothing was stored before this process, so there is nothing for the migration to move. */
    fun glInfoDataStore(context: Context, dispatcher: CoroutineDispatcher, migration: DataMigration<ByteStringStore>): DataStore<ByteStringStore> =
        MemoryDataStore(ByteStringStore())

    fun universalRequestDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<UniversalRequestStore> = MemoryDataStore(UniversalRequestStore())

    fun iapTransactionDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<ByteStringStore> = MemoryDataStore(ByteStringStore())

    fun webViewConfigurationDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<WebViewConfigurationStore> =
        MemoryDataStore(WebViewConfigurationStore())

    fun gatewayDataStore(context: Context, dispatcher: CoroutineDispatcher): DataStore<ByteStringStore> = MemoryDataStore(ByteStringStore())

    fun getTokenCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job): CoroutineScope = CoroutineScope(parentJob + errorHandler)

    fun omidCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job): CoroutineScope = CoroutineScope(parentJob + errorHandler)

    fun transactionCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: CoroutineExceptionHandler, parentJob: Job): CoroutineScope = CoroutineScope(parentJob + errorHandler)

    fun publicApiJob(diagnosticEventRepository: DiagnosticEventRepository): Job = Job()

    /** A store kept in memory for this process; updates run one at a time. */
    private class MemoryDataStore<T>(initial: T) : DataStore<T> {
        private val state = MutableStateFlow(initial)
        private val lock = Mutex()

        override val data: Flow<T> = state

        override suspend fun updateData(transform: suspend (t: T) -> T): T = lock.withLock {
            transform(state.value).also { state.value = it }
        }
    }
}
