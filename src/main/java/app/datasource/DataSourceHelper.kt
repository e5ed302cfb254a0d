/*
 * One object that serves several user-source interfaces over the backend's user flow. changes()
 * passes nulls through, while flow and its aliases drop them, so those emit only while a user
 * document exists. It also forwards the device's client ids to the backend.
 */
package app.datasource

import app.auth.UserFlowSource
import app.user.UserFlow
import codes.RefCodeUseCase
import com.dorvotia.features.FirebaseApi
import com.dorvotia.features.auth.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import persistence.AppDataStore
import repository.UserRepository
import user.UserChangeProvider

/**
 * The signed-in user's users/{uid} document, live, under the names the view models use, and the
 * session step after sign-in.
 */
class DataSourceHelper(
    private val api: FirebaseApi,
    private val appDataStore: AppDataStore,
) : UserRepository, UserFlow, UserFlowSource, UserChangeProvider, RefCodeUseCase {

    /**
     * Built once at construction; every alias below returns this same flow instance, so they all
     * share its null filtering.
     */
    override val flow: Flow<User> = api.getUserFlow().filterNotNull()

    /**
     * Each call asks the API for a new flow, and null values reach collectors of this one.
     */
    override fun changes(): Flow<User?> = api.getUserFlow()

    override fun getUser() = flow

    override fun userChanges() = flow

    override fun userFlow() = flow

    /** Sends this device's AppsFlyer id and push hwid to the backend (once per sign-in, see MainContainerActivityViewModel). */
    suspend fun syncClientData(appsFlyerUid: String?, hwid: String?) = api.syncClientData(appsFlyerUid, hwid)
}
