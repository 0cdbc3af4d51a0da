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
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.t0_2
import kotlinx.coroutines.w0_2
import kotlinx.coroutines.z2_2

class UnityAdsModule {
    fun mainDispatcher(): t0_2 = t0_2()

    fun defaultDispatcher(): t0_2 = t0_2()

    fun privacyDataStore(context: Context, dispatcher: t0_2): DataStore<ByteStringStore> = MemoryDataStore(ByteStringStore())

    fun privacyFsmDataStore(context: Context, dispatcher: t0_2): DataStore<ByteStringStore> = MemoryDataStore(ByteStringStore())

    fun nativeConfigurationDataStore(context: Context, dispatcher: t0_2): DataStore<ByteStringStore> = MemoryDataStore(ByteStringStore())

    /** Nothing was stored before this process, so there is nothing for the migration to move. */
    fun glInfoDataStore(context: Context, dispatcher: t0_2, migration: DataMigration<ByteStringStore>): DataStore<ByteStringStore> =
        MemoryDataStore(ByteStringStore())

    fun universalRequestDataStore(context: Context, dispatcher: t0_2): DataStore<UniversalRequestStore> = MemoryDataStore(UniversalRequestStore())

    fun iapTransactionDataStore(context: Context, dispatcher: t0_2): DataStore<ByteStringStore> = MemoryDataStore(ByteStringStore())

    fun webViewConfigurationDataStore(context: Context, dispatcher: t0_2): DataStore<WebViewConfigurationStore> =
        MemoryDataStore(WebViewConfigurationStore())

    fun gatewayDataStore(context: Context, dispatcher: t0_2): DataStore<ByteStringStore> = MemoryDataStore(ByteStringStore())

    fun getTokenCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: w0_2, parentJob: z2_2): d1_2 = object : d1_2 {}

    fun omidCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: w0_2, parentJob: z2_2): d1_2 = object : d1_2 {}

    fun transactionCoroutineScope(dispatchers: ISDKDispatchers, errorHandler: w0_2, parentJob: z2_2): d1_2 = object : d1_2 {}

    fun publicApiJob(diagnosticEventRepository: DiagnosticEventRepository): z2_2 = object : z2_2 {}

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
