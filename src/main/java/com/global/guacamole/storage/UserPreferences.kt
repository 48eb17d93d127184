package com.global.guacamole.storage

import com.global.guacamole.data.signin.UserAccountDetails
import com.google.gson.Gson
import org.koin.java.KoinJavaComponent

/**
 * The signed-in user and the sign-in state, in the "user_preferences" storage. Opened on first
 * use; Koin must hold the app's context and the default DataStore by then.
 */
object UserPreferences {

    private const val STORAGE_NAME = "user_preferences"

    private val storage: IInterProcessStorage by lazy { SharedPreferencesStorage.of(STORAGE_NAME) }
    private val gson = Gson()

    /**
     * The signed-in user's account; an empty one (uid "") until someone signs in.
     */
    val signedInAccount by lazy {
        InterProcessPersistentObject(gson, storage, "SIGNED_IN_ACCOUNT", UserAccountDetails::class.java, UserAccountDetails())
    }

    /**
     * True while a user is signed in.
     */
    val signInState by lazy { InterProcessPersistentBoolean(storage, "SIGN_IN_STATE", false) }

    /**
     * True once a user has signed in on this device, even after signing out.
     */
    val hasSignedIn by lazy { InterProcessPersistentBoolean(storage, "HAS_SIGNED_IN", false) }

    val userInteractedWithStationPicker by lazy {
        InterProcessPersistentBoolean(storage, "USER_INTERACTED_WITH_STATION_PICKER", false)
    }

    /**
     * How many visits the sign-in gate has counted.
     */
    val hardSignInGateTotalCount by lazy {
        IntDataStore(KoinJavaComponent.get(DataStore::class.java), "HARD_SIGN_IN_GATE_TOTAL_COUNT", 0)
    }
}
