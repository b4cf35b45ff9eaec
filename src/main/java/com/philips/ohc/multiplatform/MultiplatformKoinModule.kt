/*
 * Declares the Koin dependency graph: one shared HTTP client, then backend-communication
 * implementations, repositories and use cases, grouped in that order. Each definition's get()
 * resolves a constructor argument by type from whatever modules are loaded. Instances are built
 * lazily on request, so the order of definitions inside the block does not matter. getAllModules
 * hands these definitions, together with multiPlatformKoinModule, to Koin.
 */
package com.philips.ohc.multiplatform

import com.philips.ohc.multiplatform.backendcommunication.BrushingSessionMapper
import com.philips.ohc.multiplatform.backendcommunication.CloudMomentImpl
import com.philips.ohc.multiplatform.backendcommunication.DashReplenishmentImpl
import com.philips.ohc.multiplatform.backendcommunication.HSDPIAMFederationImpl
import com.philips.ohc.multiplatform.backendcommunication.ManageConfigurationImpl
import com.philips.ohc.multiplatform.backendcommunication.ManageConsentImpl
import com.philips.ohc.multiplatform.backendcommunication.PHAuthorizationImpl
import com.philips.ohc.multiplatform.backendcommunication.ProductRegistrationImpl
import com.philips.ohc.multiplatform.backendcommunication.SubscriptionImpl
import com.philips.ohc.multiplatform.backendcommunication.client.Client
import com.philips.ohc.multiplatform.repositories.AuthorizationRepository
import com.philips.ohc.multiplatform.repositories.CloudMomentRepository
import com.philips.ohc.multiplatform.repositories.ConfigurationRepository
import com.philips.ohc.multiplatform.repositories.ConsentRepository
import com.philips.ohc.multiplatform.repositories.IamFederationRepository
import com.philips.ohc.multiplatform.repositories.MomentFilterRepository
import com.philips.ohc.multiplatform.repositories.ProductRegistrationRepository
import com.philips.ohc.multiplatform.repositories.ReplenishmentRepository
import com.philips.ohc.multiplatform.repositories.SubscriptionRepository
import io.ktor.client.HttpClient
import account.network.ConfigFetcher
import account.network.RequestHandler
import account.network.TagService
import account.network.UserAuthService
import account.network.UserLoader
import account.network.UserManager
import account.network.UserService
import account.network.UserSynchronizer
import account.network.UserUpdater
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import usecase.ConsumptionMonitoringUseCase
import usecase.DashReplenishmentUseCase
import usecase.DeRegisterDeviceSubscriptionUseCase
import usecase.HspIamFederationUseCase
import usecase.LoadConfigurationUseCase
import usecase.MomentFilterUseCase
import usecase.MomentUseCase
import usecase.PhIamAuthorizationUseCase
import usecase.RegisterDeviceForSubscriptionUseCase
import usecase.SubscriptionService

/**
 * Private, so these definitions reach Koin only through getAllModules.
 */
private val commonModules = module {
    // single gives one HttpClient per Koin container, so every definition asking for it shares the
    // same client instead of building its own.
    single<HttpClient> { Client.getClient() }
    // factory builds a new instance on every request, and bind also registers it under the
    // interface, so code asking for UserUpdater receives an HSDPIAMFederationImpl. get() resolves
    // the constructor parameter's type when the instance is created, and fails if nothing loaded
    // provides that type.
    factory { HSDPIAMFederationImpl(get()) } bind UserUpdater::class
    factory { ManageConfigurationImpl(get()) } bind ConfigFetcher::class
    factory { PHAuthorizationImpl(get()) } bind UserLoader::class
    factory { ProductRegistrationImpl(get()) } bind UserManager::class
    factory { SubscriptionImpl(get()) } bind UserSynchronizer::class
    factory { ManageConsentImpl(get()) } bind UserAuthService::class
    factory { DashReplenishmentImpl(get()) } bind UserService::class
    factory { CloudMomentImpl(get()) } bind RequestHandler::class
    // BrushingSessionMapper takes no dependencies but is still a factory, so each TagService
    // request gets a fresh mapper.
    factory { BrushingSessionMapper() } bind TagService::class
    // Repositories and use cases are registered only under their own class, with no extra binding.
    factory { AuthorizationRepository(get()) }
    factory { ConfigurationRepository(get()) }
    factory { ConsentRepository(get()) }
    factory { IamFederationRepository(get()) }
    factory { ProductRegistrationRepository(get()) }
    factory { SubscriptionRepository(get()) }
    factory { ReplenishmentRepository(get()) }
    factory { CloudMomentRepository(get()) }
    factory { MomentFilterRepository(get()) }
    factory { ConsumptionMonitoringUseCase(get()) }
    factory { DeRegisterDeviceSubscriptionUseCase(get()) }
    factory { PhIamAuthorizationUseCase(get()) }
    factory { HspIamFederationUseCase(get()) }
    factory { RegisterDeviceForSubscriptionUseCase(get()) }
    factory { LoadConfigurationUseCase(get()) }
    factory { SubscriptionService(get()) }
    factory { DashReplenishmentUseCase(get()) }
    factory { MomentUseCase(get()) }
    factory { MomentFilterUseCase(get()) }
}

/**
 * Returns both modules so the caller can load them in one call. A get() in commonModules is
 * resolved against everything loaded, including multiPlatformKoinModule.
 */
fun getAllModules(): List<Module> = listOf(multiPlatformKoinModule, commonModules)
