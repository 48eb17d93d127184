/*
 * Builds the settings screen as one RecyclerView over five sections in a fixed order, each a
 * WidgetAdapter that reports its own row count as an observable. Three presenters feed it: the MVI
 * presenter's state is kept in a field and pushed into whichever general and alexa holders exist,
 * the account presenter sets the account shown, and the sign-out presenter switches the sign-out
 * count between 0 and 1. Holders are remembered when created so later renders update them in
 * place, and onBind redraws from the latest field values. User actions flow back through
 * intentObservable and the presenters' select methods.
 */
package com.sylerio.guacamole.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.global.configuration.ui.DebugConfigFragment
import com.global.configuration.ui.DebugConfigListener
import com.global.core.adapter.WidgetAdapter
import com.global.core.adapter.WidgetViewHolder
import com.global.core.behavioral.activity.BehaviorActivity
import com.global.core.behavioral.behaviors.BackToolbarActivityBehavior
import com.global.core.behavioral.behaviors.CanBackActivityBehavior
import com.global.core.behavioral.lifecycle.behaviors.PresenterBehavior
import com.global.feature_toggle.api.Feature
import com.global.feature_toggle.api.FeatureFlagProvider
import com.global.guacamole.data.bff.navigation.Link
import com.global.guacamole.data.signin.UserAccountDetails
import com.global.guacamole.mvi3.MviView
import com.global.navigation.ISettingsActivity
import com.global.navigation.domain.INavigatorBehavior
import com.global.navigation.links.MainActivityLink
import com.global.settings.databinding.SettingsItemAlexaBinding
import com.global.settings.databinding.SettingsItemGeneralBinding
import com.global.settings.qrcode.NotificationQRDialog
import com.global.settings.ui.ISettingsMviActivity
import com.global.settings.ui.SettingsIntent
import com.global.settings.ui.SettingsPresenter
import com.global.settings.ui.SettingsState
import com.global.settings.ui.adapter.AlexaSettingsViewHolder
import com.global.settings.ui.adapter.BrandSettingsWidgetAdapter
import com.global.settings.ui.adapter.GeneralSettingsViewHolder
import com.global.user.databinding.SettingsItemAccountsBinding
import com.global.user.databinding.SettingsItemSignOutBinding
import com.global.user.settings.AccountSettingsEffects
import com.global.user.settings.AccountSettingsPresenter
import com.global.user.settings.IAccountSettingsView
import com.global.user.settings.ISignOutWidgetView
import com.global.user.settings.SignOutWidgetPresenter
import com.sylerio.guacamole.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import org.koin.android.ext.android.inject

/**
 * The settings list: the account row, the Alexa row, the stations (each opens its own settings),
 * the general options and, for a signed-in user, sign-out. Opened with a link in "nextOpenLink",
 * it goes on to that link once.
 */
class SettingsActivity :
    BehaviorActivity(),
    ISettingsMviActivity,
    ISettingsActivity,
    MviView<SettingsIntent, SettingsState>,
    IAccountSettingsView,
    ISignOutWidgetView,
    DebugConfigListener {

    /**
     * Koin resolves these lazily, but init reads the three presenters, so they are looked up while
     * the activity is constructed.
     */
    private val navigator: INavigatorBehavior by inject()
    private val presenter: SettingsPresenter by inject()
    private val featureFlagProvider: FeatureFlagProvider by inject()
    private val accountPresenter: AccountSettingsPresenter by inject()
    private val signOutPresenter: SignOutWidgetPresenter by inject()

    /**
     * Shared by the brand adapter and the general and alexa holders, so all their intents go out
     * through one subject.
     */
    override val intentObservable: PublishSubject<SettingsIntent> = PublishSubject.create()

    /**
     * The last rendered state, kept so that a holder bound later is filled from it instead of
     * waiting for the next render.
     */
    private var state: SettingsState = SettingsState.DEFAULT_STATE
    /**
     * Set when the holder is created; null until the list first lays out that row.
     */
    private var generalView: GeneralSettingsViewHolder? = null
    private var alexaView: AlexaSettingsViewHolder? = null
    private val brands = BrandSettingsWidgetAdapter(TYPE_BRANDS, intentObservable)
    private var account: UserAccountDetails? = null
    private var accountView: SettingsItemAccountsBinding? = null
    /**
     * Starts at 0, so the sign-out row stays hidden until showSignOut(true).
     */
    private val signOutRows = BehaviorSubject.createDefault(0)
    private lateinit var listAdapter: SettingsListAdapter

    init {
        addBehavior(navigator)
        addBehavior(CanBackActivityBehavior())
        addBehavior(BackToolbarActivityBehavior())
        addBehavior(PresenterBehavior(this, presenter))
        addBehavior(PresenterBehavior(this, accountPresenter))
        addBehavior(PresenterBehavior(this, signOutPresenter))
    }

    /**
     * The factory is set before super.onCreate because restored fragments are built during that
     * call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The debug configuration takes this screen as its listener, also when it is re-created.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
                if (className == DebugConfigFragment::class.java.name) DebugConfigFragment(this@SettingsActivity)
                else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
        // A long press on the toolbar opens the debug configuration over the list; back closes it.
        findViewById<View>(R.id.toolbar).setOnLongClickListener {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_content, DebugConfigFragment::class.java, null)
                .addToBackStack(null)
                .commit()
            true
        }
        // The order of this list is the order on screen: account, alexa, stations, general,
        // sign-out.
        listAdapter = SettingsListAdapter(listOf(accountRow, alexa, brands, general, signOut))
        findViewById<RecyclerView>(R.id.settings_list).apply {
            layoutManager = LinearLayoutManager(this@SettingsActivity)
            adapter = listAdapter
        }
        // Runs only on a fresh start, because after re-creation the link has already been
        // followed.
        if (savedInstanceState == null) {
            (intent.getSerializableExtra(NEXT_OPEN_LINK) as? Link)?.let { navigator.navigate(it) }
        }
    }

    override fun onDestroy() {
        listAdapter.dispose()
        super.onDestroy()
    }

    /**
     * Holders not yet created are skipped; their onBind reads the stored state later.
     */
    override fun render(state: SettingsState) {
        this.state = state
        brands.setItems(state.stationItems)
        generalView?.let { showGeneral(it) }
        alexaView?.let { showAlexa(it) }
    }

    /**
     * Stored before drawing, so a row bound later shows the same account.
     */
    override fun showAccount(account: UserAccountDetails?) {
        this.account = account
        accountView?.let { showAccount(it) }
    }

    private fun showAccount(view: SettingsItemAccountsBinding) {
        view.accountDetails.isVisible = account != null
        view.signIn.isVisible = account == null
        // Trim removes the stray space left by an empty first or last name. With no account, both
        // texts become null while the details are hidden.
        view.accountName.text = account?.let { "${it.firstName} ${it.lastName}".trim() }
        view.accountEmail.text = account?.email
    }

    override fun open(effect: AccountSettingsEffects) = navigator.navigate(effect)

    /**
     * The count sets the size of the sign-out section: 1 adds the row and 0 removes it.
     */
    override fun showSignOut(visible: Boolean) = signOutRows.onNext(if (visible) 1 else 0)

    override fun openNotificationQRCode() = NotificationQRDialog().show(supportFragmentManager, null)

    /** Changed debug settings apply from the main screen's next start. */
    override fun restartMainActivity() = navigator.navigate(MainActivityLink)

    private fun showGeneral(view: GeneralSettingsViewHolder) {
        state.links?.let { view.setLegalLinks(it) }
        view.enableUserConsent(state.userConsentEnabled)
        view.setDownloadOverMeteredNetwork(state.downloadOverMeteredNetwork)
        view.enableManageAudience(featureFlagProvider.isEnabled(Feature.AUDIENCE_SELECTOR))
    }

    private fun showAlexa(view: AlexaSettingsViewHolder) {
        // Only an enabled status is passed to the holder; a disabled status makes no call.
        if (state.alexaStatus.isEnabled) view.enableAlexa(state.alexaStatus)
    }

    private val general = object : WidgetAdapter(TYPE_GENERAL) {
        override val itemsCount: Observable<Int> = Observable.just(1)

        // The holder binds itself once when created and is kept in generalView for later renders.
        override fun createViewHolder(container: ViewGroup): WidgetViewHolder =
            GeneralSettingsViewHolder(
                SettingsItemGeneralBinding.inflate(LayoutInflater.from(container.context), container, false),
                intentObservable,
                this@SettingsActivity,
            ).also { it.bind(); generalView = it }

        override fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {
            showGeneral(widgetViewHolder as GeneralSettingsViewHolder)
            // Every bind tells the presenter the general row is ready, so rebinding sends the
            // intent again.
            intentObservable.onNext(SettingsIntent.GeneralSettingsViewReady)
        }
    }

    private val accountRow = object : WidgetAdapter(TYPE_ACCOUNT) {
        override val itemsCount: Observable<Int> = Observable.just(1)

        // Click handlers go straight to the account presenter; the binding is kept so showAccount
        // can redraw without a rebind.
        override fun createViewHolder(container: ViewGroup): WidgetViewHolder {
            val binding = SettingsItemAccountsBinding.inflate(LayoutInflater.from(container.context), container, false)
            binding.signIn.setOnClickListener { accountPresenter.onSignInSelected() }
            binding.viewUserDetails.setOnClickListener { accountPresenter.onViewUserDetailsSelected() }
            accountView = binding
            return object : WidgetViewHolder(binding.root) {}
        }

        override fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {
            accountView?.let { showAccount(it) }
        }
    }

    /**
     * Does not override onBind; the row's only content is its click handler.
     */
    private val signOut = object : WidgetAdapter(TYPE_SIGN_OUT) {
        override val itemsCount: Observable<Int> = signOutRows

        override fun createViewHolder(container: ViewGroup): WidgetViewHolder {
            val binding = SettingsItemSignOutBinding.inflate(LayoutInflater.from(container.context), container, false)
            binding.signOut.setOnClickListener { signOutPresenter.onSignOutSelected() }
            return object : WidgetViewHolder(binding.root) {}
        }
    }

    private val alexa = object : WidgetAdapter(TYPE_ALEXA) {
        override val itemsCount: Observable<Int> = Observable.just(1)

        override fun createViewHolder(container: ViewGroup): WidgetViewHolder =
            AlexaSettingsViewHolder(
                SettingsItemAlexaBinding.inflate(LayoutInflater.from(container.context), container, false),
                intentObservable,
                this@SettingsActivity,
            ).also { it.bind(); alexaView = it }

        override fun onBind(widgetViewHolder: WidgetViewHolder, position: Int) {
            showAlexa(widgetViewHolder as AlexaSettingsViewHolder)
        }
    }

    /**
     * The sections one after another, each as long as its latest count.
     */
    private class SettingsListAdapter(private val widgets: List<WidgetAdapter>) : RecyclerView.Adapter<WidgetViewHolder>() {
        /**
         * counts[i] holds the latest count of section i, and each emission redraws the whole list.
         */
        private val counts = IntArray(widgets.size)
        private val disposables = CompositeDisposable()

        /**
         * Subscribed in the constructor. Observable.just and the BehaviorSubject emit on
         * subscribe, so the sections are counted before the list is first drawn.
         */
        init {
            widgets.forEachIndexed { index, widget ->
                disposables.add(widget.itemsCount.subscribe { counts[index] = it; notifyDataSetChanged() })
            }
        }

        /**
         * Stops the count updates; onDestroy calls it.
         */
        fun dispose() = disposables.dispose()

        /**
         * Maps a flat position to a section and a row. Example with counts 1,1,3,1,0: position 4
         * skips 1 and 1, leaving 2, which is row 2 of the stations section; position 6 passes
         * every section and throws.
         */
        private fun locate(position: Int): Pair<Int, Int> {
            var rest = position
            widgets.indices.forEach { index ->
                if (rest < counts[index]) return index to rest
                rest -= counts[index]
            }
            throw IndexOutOfBoundsException("No settings row at $position")
        }

        override fun getItemCount() = counts.sum()

        /**
         * The section's type is also the view type; with two equal types, onCreateViewHolder would
         * always build the first such section's holder.
         */
        override fun getItemViewType(position: Int) = widgets[locate(position).first].type

        /**
         * first throws if no section has the type, which cannot happen for a type returned by
         * getItemViewType.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder =
            widgets.first { it.type == viewType }.createViewHolder(parent)

        /**
         * The section receives its own row index, not the list position.
         */
        override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
            val (index, row) = locate(position)
            widgets[index].onBind(holder, row)
        }
    }

    private companion object {
        const val NEXT_OPEN_LINK = "nextOpenLink"
        const val TYPE_ALEXA = 0
        const val TYPE_BRANDS = 1
        const val TYPE_GENERAL = 2
        const val TYPE_ACCOUNT = 3
        const val TYPE_SIGN_OUT = 4
    }
}
