/*
 * A registry factory for the GL info store. It resolves the application context, the
 * "io_dispatcher" registration and the "glinfo" DataMigration, then passes all three to
 * UnityAdsModule.glInfoDataStore. It is the only store provider here that needs a named migration.
 */
package com.unity3d.services.core.di

internal class GlInfoDataStoreProvider(
    private val module: com.unity3d.services.core.di.UnityAdsModule,
    private val registry: com.unity3d.services.core.di.ServicesRegistry,
) : kotlin.jvm.functions.Function0<androidx.datastore.core.DataStore<com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore>> {
  override fun invoke(): androidx.datastore.core.DataStore<com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore> {
    val applicationContext = registry.resolveService<android.content.Context>(com.unity3d.services.core.di.ServiceKey("", android.content.Context::class))
    // Every DataStore provider here passes the "io_dispatcher" registration, never the main or
    // default one.
    val ioDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("io_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    // DataMigration::class carries no type argument, so the "glinfo" name is what tells this
    // migration apart from any other DataMigration registration.
    val migration = registry.resolveService<androidx.datastore.core.DataMigration<com.unity3d.ads.datastore.ByteStringStoreOuterClass.ByteStringStore>>(com.unity3d.services.core.di.ServiceKey("glinfo", androidx.datastore.core.DataMigration::class))
    // Of the store factories here, only glInfoDataStore also receives a migration.
    return module.glInfoDataStore(applicationContext, ioDispatcher, migration)
  }
}
