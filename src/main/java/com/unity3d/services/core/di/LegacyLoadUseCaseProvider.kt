/*
 * A registry factory that resolves seven dependencies and constructs LegacyLoadUseCase from them.
 * Load is among them and is looked up by interface under the empty name, so whatever is registered
 * for that key is what gets wrapped. Each invoke repeats all the lookups and builds a new use
 * case.
 */
package com.unity3d.services.core.di

/**
 * LegacyLoadUseCase wraps the Load built by LoadProvider, so Load and its eight dependencies
 * must resolve before this one can.
 */
internal class LegacyLoadUseCaseProvider(
    private val registry: com.unity3d.services.core.di.ServicesRegistry,
) : kotlin.jvm.functions.Function0<com.unity3d.ads.core.domain.LegacyLoadUseCase> {
  override fun invoke(): com.unity3d.ads.core.domain.LegacyLoadUseCase {
    // Takes the "main_dispatcher" registration, unlike AndroidLoad, which receives the default
    // one.
    val mainDispatcher = registry.resolveService<kotlinx.coroutines.CoroutineDispatcher>(com.unity3d.services.core.di.ServiceKey("main_dispatcher", kotlinx.coroutines.CoroutineDispatcher::class))
    // Load is resolved by its interface; this gives AndroidLoad when LoadProvider is the factory
    // registered for this key.
    val load = registry.resolveService<com.unity3d.ads.core.domain.Load>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.domain.Load::class))
    val sendDiagnosticEvent = registry.resolveService<com.unity3d.ads.core.domain.SendDiagnosticEvent>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.domain.SendDiagnosticEvent::class))
    val getInitializationState = registry.resolveService<com.unity3d.ads.core.domain.GetInitializationState>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.domain.GetInitializationState::class))
    val awaitInitialization = registry.resolveService<com.unity3d.ads.core.domain.AwaitInitialization>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.domain.AwaitInitialization::class))
    // SessionRepository and AdRepository use the same keys as LoadProvider, so the use case and
    // the Load it wraps receive whatever the registry returns for those keys.
    val sessionRepository = registry.resolveService<com.unity3d.ads.core.data.repository.SessionRepository>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.data.repository.SessionRepository::class))
    val adRepository = registry.resolveService<com.unity3d.ads.core.data.repository.AdRepository>(com.unity3d.services.core.di.ServiceKey("", com.unity3d.ads.core.data.repository.AdRepository::class))
    // Arguments are positional and must match the LegacyLoadUseCase constructor. mainDispatcher is
    // the only CoroutineDispatcher among them.
    return com.unity3d.ads.core.domain.LegacyLoadUseCase(mainDispatcher, load, sendDiagnosticEvent, getInitializationState, awaitInitialization, sessionRepository, adRepository)
  }
}
