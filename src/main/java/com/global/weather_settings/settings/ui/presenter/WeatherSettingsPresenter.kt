/*
 * Builds the weather settings screen state and reacts to its intents: back, location search,
 * temperature unit and the auto-location switch. Each intent resolves to an action, and each
 * action's Rx processor emits a reducer. That reducer either rebuilds the menu list from the
 * temperature unit use case and preferences, or keeps the state and adds a navigation side effect.
 * The auto-location path chains an explainer dialog, a permission request and a GPS prompt, and
 * the permission and GPS steps write the GPS-location flag into preferences. getItems later reads
 * that flag back.
 */
package com.global.weather_settings.settings.ui.presenter

import com.global.core.permissions.PermissionStatus
import com.global.guacamole.data.location.LocationData
import com.global.guacamole.mvi3.BaseMviPresenter
import com.global.guacamole.mvi3.MviView
import com.global.guacamole.storage.Preferences
import com.global.location.domain.LocationActions
import com.global.weather_settings.R
import com.global.weather_settings.domain.RefreshWeatherBlockUseCase
import com.global.weather_settings.domain.WeatherSettingsLink
import com.global.weather_settings.settings.domain.GetTemperatureUnitUseCase
import com.global.weather_settings.settings.domain.SaveTemperatureUnitUseCase
import com.global.weather_settings.settings.domain.WeatherSettingsMenuItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * State starts as an empty Data list; the Initial intent resolves to ShowSettingsItems, whose
 * processor fills it with the real items.
 */
internal class WeatherSettingsPresenter(
    private val getTemperatureUnitUseCase: GetTemperatureUnitUseCase,
    private val saveTemperatureUnitUseCase: SaveTemperatureUnitUseCase,
    private val locationActions: LocationActions,
    private val preferences: Preferences,
    private val refreshWeatherBlockUseCase: RefreshWeatherBlockUseCase,
) : BaseMviPresenter<MviView<WeatherSettingsIntent, in WeatherSettingsState>, WeatherSettingsState, WeatherSettingsIntent, WeatherSettingsAction>(
    initialState = WeatherSettingsState.Data(emptyList()),
    initialIntent = WeatherSettingsIntent.Initial,
    mviCore = {

        registerIntentResolvers {
            resolver<WeatherSettingsIntent.Initial> { _ -> WeatherSettingsAction.ShowSettingsItems }

            resolver<WeatherSettingsIntent.OnBackPressed> { _ -> WeatherSettingsAction.CloseActivity }

            resolver<WeatherSettingsIntent.ChangeLocation> { _ -> WeatherSettingsAction.OpenSearchLocationScreen }

            // Its processor saves the unit first and rebuilds the items only after that
            // Completable completes, so the list shows the saved unit.
            resolver<WeatherSettingsIntent.ChangeTemperatureUnit> { intent ->
                WeatherSettingsAction.ChangeTemperatureUnit(intent.newTemperatureUnit)
            }

            resolver<WeatherSettingsIntent.OnAutoLocationSwitch> { intent ->
                WeatherSettingsAction.OnAutoLocationSwitch(
                    intent.isEnabled,
                )
            }
        }

        applyRxProcessor<WeatherSettingsAction.ShowSettingsItems> { _, _ ->
            Observable.just(WeatherSettingsReducers.data(getItems(getTemperatureUnitUseCase, preferences)))
        }

        applyRxProcessor<WeatherSettingsAction.CloseActivity> { _, _ ->
            // Refresh the weather block before the screen is closed
            refreshWeatherBlockUseCase()
            // The refresh call has already run when this processor is invoked; identity leaves the
            // state untouched and only the close navigation is attached.
            Observable.just(WeatherSettingsReducers.identity<WeatherSettingsState>())
                .addSideEffect { navigation { closeActivity() } }
        }

        applyRxProcessor<WeatherSettingsAction.OpenSearchLocationScreen> { _, _ ->
            Observable.just(WeatherSettingsReducers.identity<WeatherSettingsState>())
                .addSideEffect {
                    navigation {
                        navigate(
                            link = WeatherSettingsLink.LocationSearch,
                        )
                    }
                }
        }

        applyRxProcessor<WeatherSettingsAction.ChangeTemperatureUnit> { action, _ ->
            saveTemperatureUnitUseCase(action.newTemperatureUnit).andThen(
                Observable.create { emitter ->
                    emitter.onNext(WeatherSettingsReducers.data(getItems(getTemperatureUnitUseCase, preferences)))
                },
            )
        }

        applyRxProcessor<WeatherSettingsAction.OnAutoLocationSwitch> { autoLocationSwitch, _ ->
            when {
                // Permission is checked before GPS, so when permission is missing the GPS prompt,
                // if needed, happens inside requestLocationPermission. If the user declines the
                // explainer, Observable.empty emits nothing and no new list is produced.
                !locationActions.isLocationPermissionGranted() && autoLocationSwitch.isEnabled -> showPermissionExplainerDialog(
                    locationActions,
                ).flatMap { allowToUsePermisssion ->
                    if (allowToUsePermisssion) requestLocationPermission(
                        locationActions,
                        preferences,
                    ).map {}
                    else Observable.empty()
                }

                // Reached only with permission granted, so only GPS is missing; the flag ends up
                // as whatever the user chose in the GPS prompt. The else branch covers turning the
                // switch off, or turning it on with both already available, and writes the flag
                // directly.
                !locationActions.isGPSTurnedOn() && autoLocationSwitch.isEnabled ->
                    requestGpsEnable(
                        locationActions,
                        preferences,
                    ).map { }

                else -> changeLocationSource(preferences, autoLocationSwitch.isEnabled)
                    .andThen(Observable.just(Unit))
            }.map {
                // Every status or Unit from the branch above produces a fresh list, read from
                // preferences after the branch has written the flag.
                WeatherSettingsReducers.data(getItems(getTemperatureUnitUseCase, preferences))
            }
        }
    },
)

/**
 * Produces two sections in fixed order: the temperature title and selector, then the location
 * title, the auto-location switch and the manual location.
 */
private fun getItems(
    gtuuc: GetTemperatureUnitUseCase,
    preferences: Preferences,
): List<WeatherSettingsMenuItem> {

    val temperatureUnit = gtuuc()
    val autoLocation = preferences.shouldUseGpsForLocation.get()
    val currentLocation =
        preferences.geolocationSetManually.getOrElseGet(LocationData.INVALID_LOCATION)
            .takeIf {
                // A manual location equal to INVALID_LOCATION counts as none, so the search item
                // gets an empty name instead of that location's name.
                it != LocationData.INVALID_LOCATION
            }?.locationName.orEmpty()
    return listOf(
        WeatherSettingsMenuItem.SectionTitle(R.string.temperature),
        WeatherSettingsMenuItem.TemperatureUnitSelector(temperatureUnit),

        WeatherSettingsMenuItem.SectionTitle(R.string.location),
        WeatherSettingsMenuItem.AutoLocation(autoLocation),
        WeatherSettingsMenuItem.SearchLocation(currentLocation),
    )
}

/**
 * fromAction defers the write, so the flag is stored only when the returned Completable is
 * subscribed in a chain.
 */
private fun changeLocationSource(
    preferences: Preferences,
    enabled: Boolean,
) = Completable.fromAction { preferences.shouldUseGpsForLocation.put(enabled) }

/**
 * Asks the user to turn on GPS.
 * Emits GRANTED when GPS was enabled, DENIED otherwise.
 */
private fun requestGpsEnable(
    locationActions: LocationActions,
    preferences: Preferences,
): Observable<PermissionStatus> {
    // The flag is set to the user's GPS answer before the answer is mapped, so refusing GPS also
    // switches auto-location off.
    return locationActions.askUserToTurnOnGPS()
        .flatMap { enabled ->
            changeLocationSource(preferences, enabled).andThen(Observable.just(enabled))
        }
        .map { enabled ->
            when (enabled) {
                true -> PermissionStatus.GRANTED
                else -> PermissionStatus.DENIED
            }
        }
}

private fun requestLocationPermission(
    locationActions: LocationActions,
    preferences: Preferences,
): Observable<PermissionStatus> {
    // The flag is first set to whether permission was granted. Example: permission granted but GPS
    // off and then refused sets the flag true, then false, and emits DENIED.
    return locationActions.requestLocationPermission()
        .flatMap { permissionStatus ->
            changeLocationSource(
                preferences,
                permissionStatus == PermissionStatus.GRANTED,
            ).andThen(Observable.just(permissionStatus))
        }
        .flatMap { permissionStatus ->
            when (permissionStatus) {
                // After a denial the settings explainer is shown, and DENIED is emitted once that
                // call's result arrives.
                PermissionStatus.DENIED -> locationActions.showExplainerToAllowPermissionFormSettings()
                    .flatMapObservable { Observable.just(PermissionStatus.DENIED) }
                // GPS already on ends the chain with GRANTED; otherwise the GPS prompt decides
                // both the status and the final flag.
                PermissionStatus.GRANTED -> if (locationActions.isGPSTurnedOn())
                    Observable.just(PermissionStatus.GRANTED)
                else requestGpsEnable(locationActions, preferences)
            }
        }
}

/**
 * Emits the user's answer to the explainer as an Observable so it can be flatMapped into the
 * permission request.
 */
private fun showPermissionExplainerDialog(locationActions: LocationActions): Observable<Boolean> {
    return locationActions.showExplainerBeforeAskingPermission().toObservable()
}
