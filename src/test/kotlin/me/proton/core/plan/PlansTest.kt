/*
 * Drives the plan list, current subscription, Google Play payment button, sign-up plan picker and
 * unredeemed-purchase flow by hand-built view models, around an AccountGraph connected to an
 * ApiServer. PlanRoutes seeds a free plan and a Plus plan linked to a store product id, and
 * StoreBilling is reset before each test and decides whether a purchase goes through. A single
 * PurchaseRepositoryImpl is shared by the purchase performer, the PurchaseHandler, the
 * acknowledger and the subscribe worker, so a purchase recorded by one step is seen by the next.
 * TestWorkers provides the WorkManager and runs queued SubscribePurchaseWorker jobs on request.
 * Each test signs in a different user and waits on view-model flows with a 30-second cap.
 */
package me.proton.core.plan

import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import java.util.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import me.proton.core.humanverification.domain.HumanVerificationManager
import me.proton.core.network.domain.client.ClientId
import me.proton.core.network.domain.client.ClientIdProvider
import me.proton.core.network.domain.humanverification.HumanVerificationAvailableMethods
import me.proton.core.network.domain.humanverification.HumanVerificationDetails
import me.proton.core.network.domain.humanverification.HumanVerificationListener
import me.proton.core.network.domain.session.SessionId
import me.proton.core.payment.data.FindUnacknowledgedGooglePurchaseImpl
import me.proton.core.plan.data.usecase.PerformSubscribeImpl_Factory
import me.proton.core.plan.domain.usecase.CanUpgrade_Factory
import me.proton.core.plan.domain.usecase.GetDynamicPlans_Factory
import me.proton.core.plan.domain.usecase.ValidateSubscriptionPlan_Factory
import me.proton.core.plan.presentation.usecase.CheckUnredeemedGooglePurchase_Factory
import me.proton.core.plan.presentation.usecase.RedeemGooglePurchase_Factory
import me.proton.core.plan.presentation.viewmodel.DynamicSelectPlanViewModel
import me.proton.core.plan.presentation.viewmodel.DynamicSelectPlanViewModel_Factory
import me.proton.core.plan.presentation.viewmodel.UnredeemedPurchaseViewModel
import me.proton.core.plan.presentation.viewmodel.UnredeemedPurchaseViewModel_Factory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import androidx.work.WorkInfo
import me.proton.core.accountmanager.AccountGraph
import me.proton.core.domain.entity.AppStore
import me.proton.core.domain.entity.UserId
import me.proton.core.network.domain.NetworkPrefs
import me.proton.core.observability.data.ObservabilityRepositoryImpl
import me.proton.core.observability.data.worker.ObservabilityWorkerManagerImpl_Factory
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.usecase.IsObservabilityEnabled
import me.proton.core.payment.data.AcknowledgeGooglePlayPurchaseImpl
import me.proton.core.payment.data.GoogleServicesUtilsImpl
import me.proton.core.payment.data.PerformGiapPurchaseImpl
import me.proton.core.payment.data.repository.PaymentsRepositoryImpl
import me.proton.core.payment.data.repository.PurchaseRepositoryImpl
import me.proton.core.payment.domain.entity.PurchaseState
import me.proton.core.payment.domain.features.IsPaymentsV5Enabled
import me.proton.core.payment.domain.usecase.CreatePaymentToken
import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders
import me.proton.core.payment.domain.usecase.GetPreferredPaymentProvider
import me.proton.core.payment.presentation.R
import me.proton.core.payment.presentation.viewmodel.ProtonPaymentButtonViewModel
import me.proton.core.payment.presentation.viewmodel.ProtonPaymentButtonViewModel_Factory
import me.proton.core.plan.data.PlanIconsEndpointProviderImpl_Factory
import me.proton.core.plan.data.repository.PlansRepositoryImpl_Factory
import me.proton.core.plan.data.usecase.GetSessionUserIdForPaymentApi_Factory
import me.proton.core.plan.data.usecase.ObserveUserCurrencyImpl_Factory
import me.proton.core.plan.data.worker.SubscribePurchaseWorker
import me.proton.core.plan.data.worker.SubscribePurchaseWorker_AssistedFactory_Impl
import me.proton.core.plan.data.worker.SubscribePurchaseWorker_Factory
import me.proton.core.plan.domain.entity.DynamicPlan
import me.proton.core.plan.domain.usecase.CanUpgradeFromMobile_Factory
import me.proton.core.plan.domain.usecase.GetCurrentSubscription_Factory
import me.proton.core.plan.domain.usecase.GetDynamicPlansAdjustedPrices_Factory
import me.proton.core.plan.domain.usecase.GetDynamicSubscriptionAdjustedPrices_Factory
import me.proton.core.plan.domain.usecase.GetDynamicSubscription_Factory
import me.proton.core.plan.domain.usecase.GetProductIdForCurrentSubscription_Factory
import me.proton.core.plan.domain.usecase.HasUserCredits_Factory
import me.proton.core.plan.presentation.PurchaseHandler
import me.proton.core.plan.presentation.usecase.ObserveUserId_Factory
import me.proton.core.plan.presentation.viewmodel.DynamicPlanListViewModel
import me.proton.core.plan.presentation.viewmodel.DynamicPlanListViewModel_Factory
import me.proton.core.plan.presentation.viewmodel.DynamicSubscriptionViewModel
import me.proton.core.plan.presentation.viewmodel.DynamicSubscriptionViewModel_Factory
import me.proton.core.presentation.app.ActivityProvider
import me.proton.core.testing.TestWorkers
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.apiserver.ApiServer
import stubs.apiserver.PlanRoutes
import stubs.billing.StoreBilling

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PlansTest {

    private val graph = AccountGraph(ApiServer.start(0))
    private val context = graph.context
    /**
     * Supplies the WorkManager used by observability and PurchaseHandler, plus a factories map and
     * run, which build and run queued workers on demand.
     */
    private val workers = TestWorkers()
    /**
     * Route helper for this server: it seeds plans and reads back the subscription the server
     * holds for a user.
     */
    private val plans = PlanRoutes.of(graph.server)
    private val observabilityManager = ObservabilityManager(
        object : IsObservabilityEnabled { override suspend fun invoke() = false }, ObservabilityRepositoryImpl(), graph.scopeProvider,
        ObservabilityWorkerManagerImpl_Factory.newInstance(workers.workManager)
    )
    /**
     * Returns true for any user, so both repositories take the v5 path.
     */
    private val v5 = object : IsPaymentsV5Enabled {
        override fun invoke(userId: UserId?) = true
    }
    private val sessionUserId = GetSessionUserIdForPaymentApi_Factory.newInstance(graph.userManager)
    private val plansRepository = PlansRepositoryImpl_Factory.newInstance(
        graph.apiProvider,
        PlanIconsEndpointProviderImpl_Factory.newInstance(graph.server.baseUrl().toHttpUrl(), NetworkPrefs(context)),
        sessionUserId, graph.userManager, v5
    )
    /**
     * The same session-user resolver and v5 switch as the plans repository, so tokens and
     * subscriptions are made for the same user.
     */
    private val paymentsRepository = PaymentsRepositoryImpl(graph.apiProvider, sessionUserId, v5)
    /**
     * One instance shared by every purchase step in these tests; a second instance would not see
     * purchases recorded on this one.
     */
    private val purchaseRepository = PurchaseRepositoryImpl()
    /**
     * The Google-services helper is present here, and setUp installs the store package, so store
     * billing can be offered as a provider.
     */
    private val providers = GetAvailablePaymentProviders(
        paymentsRepository, AppStore.GooglePlay, Optional.of(GoogleServicesUtilsImpl(context))
    )
    private val observeUserId = ObserveUserId_Factory.newInstance(graph.accountManager)
    /**
     * Reads the user's current dynamic subscription from the plans repository; used both by the
     * view models and by the assertions.
     */
    private val getSubscription = GetDynamicSubscription_Factory.newInstance(plansRepository, graph.userManager)

    @Before
    fun setUp() {
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Clears whatever a previous test left in StoreBilling, so purchases, and products allowed
        // to succeed, start empty.
        StoreBilling.reset()
        // the store's app is on the device
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = GoogleServicesUtilsImpl.STORE_PACKAGE })
        plans.addPlan(null, "Free", 0, 1, "USD", 0, null)
        // PRODUCT links the Plus plan to the store product that StoreBilling is told to allow or
        // buy.
        plans.addPlan(PLUS, "Authenticator Plus", 1, 12, "USD", 4788, PRODUCT)
    }

    @After
    fun tearDown() {
        graph.close()
        // Main is restored after the graph is closed, matching setMain at the start of setUp.
        Dispatchers.resetMain()
    }

    /**
     * Returns the first value that passes done, or throws a timeout after 30 000 ms instead of
     * hanging.
     */
    private suspend fun <T> Flow<T>.await(done: (T) -> Boolean): T = withTimeout(30_000) { first(done) }

    private val activityProvider = ActivityProvider(context)
    private val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()

    /**
     * A new button view model on each call; store purchases go through PerformGiapPurchaseImpl on
     * the shared purchase repository, and the preferred provider is picked from providers.
     */
    private fun payButton() = ProtonPaymentButtonViewModel_Factory.newInstance(
        activityProvider,
        Optional.empty(),
        GetPreferredPaymentProvider(providers),
        observabilityManager,
        Optional.of(PerformGiapPurchaseImpl(context, purchaseRepository)),
        getSubscription
    )

    /**
     * Fetches the served plans and takes the one named PLUS; single throws if there are none or
     * several.
     */
    private suspend fun plusPlan(userId: UserId): DynamicPlan =
        plansRepository.getDynamicPlans(userId, AppStore.GooglePlay).single { it.name == PLUS }

    @Test
    fun thePlanListShowsTheServedPlansAndTheCurrentOne() = runBlocking {
        val (userId, _) = graph.signIn("alice")
        // The list comes from adjusted prices over the plans repository and providers; it emits
        // Success once the plans are loaded for the signed-in user.
        val list = DynamicPlanListViewModel_Factory.newInstance(
            observabilityManager, observeUserId,
            GetDynamicPlansAdjustedPrices_Factory.newInstance(plansRepository, AppStore.GooglePlay, providers, Optional.empty()),
            Optional.empty()
        )
        val shown = list.state.await { it is DynamicPlanListViewModel.State.Success } as DynamicPlanListViewModel.State.Success
        // Order follows the seeded order: the free plan first, then Plus.
        assertEquals(listOf("Free", "Authenticator Plus"), shown.plans.map { it.title })
        // Instances are keyed by cycle (12) and prices by currency ("USD"), and the current price
        // equals the 4788 seeded in setUp.
        assertEquals(4788, shown.plans[1].instances.getValue(12).price.getValue("USD").current)

        // Subscription view model for the same signed-in user; the first argument of
        // CanUpgradeFromMobile is true, which the last assertion depends on.
        val subscription = DynamicSubscriptionViewModel_Factory.newInstance(
            observabilityManager, observeUserId, ObserveUserCurrencyImpl_Factory.newInstance(graph.userManager),
            GetDynamicSubscriptionAdjustedPrices_Factory.newInstance(
                plansRepository, Optional.empty(), GetProductIdForCurrentSubscription_Factory.newInstance(AppStore.GooglePlay, plansRepository)
            ),
            CanUpgradeFromMobile_Factory.newInstance(true, providers, getSubscription, Optional.empty()),
            HasUserCredits_Factory.newInstance(graph.userManager)
        )
        val current = subscription.state.await { it is DynamicSubscriptionViewModel.State.Success } as DynamicSubscriptionViewModel.State.Success
        assertEquals(userId, current.userId)
        // With nothing bought, the current subscription carries the free plan's title.
        assertEquals(shown.plans.single { it.isFree }.title, current.subscription.title)
        // A null name, matching the free plan that setUp seeded with a null name.
        assertNull(current.subscription.name)
        assertTrue(current.canUpgradeFromMobile)
    }

    @Test
    fun aPaidPlanEndsUnpaidWithTheLibrarysMessageAndNoSubscription() = runBlocking {
        // No product is allowed in StoreBilling in this test, so the store purchase does not
        // complete.
        val (userId, _) = graph.signIn("bob")
        val button = payButton()

        // 1 is the button key later read from buttonStates; 12 is the cycle, matching the seeded
        // Plus instance.
        button.pay(1, plusPlan(userId), 12, userId)

        // buttonStates maps button keys to states; this waits until key 1 is an Error and takes
        // that state.
        val state = button.buttonStates.await { it[1] is ProtonPaymentButtonViewModel.ButtonState.Error }[1]
        assertEquals(R.string.payments_giap_unpaid, (state as ProtonPaymentButtonViewModel.ButtonState.Error).message)
        // Resolves the resource to check the exact text shown to the user, not just the resource
        // id.
        assertEquals("The store did not complete the purchase; you have not been charged.", context.getString(state.message))
        assertNull(plans.subscription(userId.id))
        assertNull(getSubscription(userId).name)
        // Neither the server nor StoreBilling holds anything for this user or package, so nothing
        // was charged or subscribed.
        assertTrue(StoreBilling.purchases(context.packageName).isEmpty())
    }

    @Test
    fun aPurchaseTheTestAllowsIsSubscribedThenAcknowledged() = runBlocking {
        val (userId, _) = graph.signIn("carol")
        // Registers how to build SubscribePurchaseWorker, so workers.run can make one with the
        // graph's session provider and the shared repositories; each dependency is given as a
        // lambda and read when the worker is built.
        workers.factories[SubscribePurchaseWorker::class.java] = {
            SubscribePurchaseWorker_AssistedFactory_Impl.create(
                SubscribePurchaseWorker_Factory.create(
                    { graph.sessionProvider }, { purchaseRepository }, { plansRepository },
                    { GetCurrentSubscription_Factory.newInstance(plansRepository, observabilityManager) }, { observabilityManager }
                )
            ).get()
        }
        // Started before paying, so it already observes the shared purchase repository when the
        // purchase lands.
        PurchaseHandler(
            purchaseRepository, CreatePaymentToken(paymentsRepository),
            Optional.of(AcknowledgeGooglePlayPurchaseImpl(purchaseRepository)), workers.workManager, graph.scopeProvider
        ).start()
        // Lets StoreBilling complete purchases of PRODUCT, unlike the unpaid test.
        StoreBilling.allowPurchase(PRODUCT)
        val button = payButton()

        button.pay(1, plusPlan(userId), 12, userId)

        // Purchased on key 1 means the store step finished; the subscription is made later by the
        // worker.
        button.buttonStates.await { it[1] is ProtonPaymentButtonViewModel.ButtonState.Purchased }
        // Runs the queued SubscribePurchaseWorker jobs and expects exactly one, which succeeds.
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), workers.run(SubscribePurchaseWorker::class.java))
        // Waits until the shared repository holds exactly one purchase and it is Acknowledged.
        purchaseRepository.observePurchases().await { list -> list.singleOrNull()?.state == PurchaseState.Acknowledged }
        // The acknowledgement also reaches StoreBilling's own record for this package.
        assertTrue(StoreBilling.purchases(context.packageName).single().isAcknowledged)
        // The server now holds a subscription whose Name is PLUS.
        assertEquals(PLUS, plans.subscription(userId.id).getString("Name"))
        assertEquals(PLUS, getSubscription(userId).name)
        // The subscription is marked as bought through Google Play.
        assertEquals(AppStore.GooglePlay, getSubscription(userId).external)
    }

    @Test
    fun signUpOffersPaidPlansOnlyWhenTheAppsFlagAllowsThem() = runBlocking {
        // Each call builds a new view model with supportPaidPlans passed to CanUpgrade. It waits
        // for the first non-Loading state and casts it to Success, so an Error fails at the cast.
        suspend fun selectPlan(supportPaidPlans: Boolean) = DynamicSelectPlanViewModel_Factory.newInstance(
            CanUpgrade_Factory.newInstance(
                supportPaidPlans, GetDynamicPlans_Factory.newInstance(plansRepository, AppStore.GooglePlay), providers, Optional.empty()
            ),
            GetDynamicPlansAdjustedPrices_Factory.newInstance(plansRepository, AppStore.GooglePlay, providers, Optional.empty()),
            observabilityManager
        ).state.await { it !is DynamicSelectPlanViewModel.State.Loading } as DynamicSelectPlanViewModel.State.Success

        // With paid plans allowed, both seeded plans are offered, the free plan (null name) first.
        assertEquals(listOf(null, PLUS), selectPlan(true).plans.map { it.name })
        val freeOnly = selectPlan(false)
        // With the flag off, only the free plan is offered and upgrading is reported as
        // unavailable.
        assertEquals(listOf(null), freeOnly.plans.map { it.name })
        assertEquals(false, freeOnly.canUpgrade)
    }

    @Test
    fun aStorePurchaseLeftWithoutSubscriptionIsRedeemed() = runBlocking {
        // No PurchaseHandler or worker takes part here; only the unredeemed-purchase view model
        // turns the purchase into a subscription.
        val (userId, _) = graph.signIn("dave")
        // the store charged, then the app stopped before the subscription was made
        StoreBilling.allowPurchase(PRODUCT)
        // Records a purchase of PRODUCT for this package directly in StoreBilling, without going
        // through the app.
        StoreBilling.purchase(PRODUCT, "cus_dave", context.packageName)
        val acknowledge = AcknowledgeGooglePlayPurchaseImpl(purchaseRepository)
        // Returns no client id for any session; passed to PerformSubscribeImpl instead of a real
        // provider.
        val noClient = object : ClientIdProvider {
            override suspend fun getClientId(sessionId: SessionId?): ClientId? = null
        }
        // The check finds the unacknowledged store purchase and matches it to a served plan.
        // Redeem then makes a payment token, subscribes with the user's currency and acknowledges,
        // with NoVerification answering any verification request.
        val viewModel = UnredeemedPurchaseViewModel_Factory.newInstance(
            graph.accountManager,
            CheckUnredeemedGooglePurchase_Factory.newInstance(
                graph.userManager, Optional.of(FindUnacknowledgedGooglePurchaseImpl(context)), providers, getSubscription,
                GetDynamicPlans_Factory.newInstance(plansRepository, AppStore.GooglePlay)
            ),
            RedeemGooglePurchase_Factory.newInstance(
                Optional.of(acknowledge), CreatePaymentToken(paymentsRepository),
                ObserveUserCurrencyImpl_Factory.newInstance(graph.userManager),
                PerformSubscribeImpl_Factory.newInstance(Optional.of(acknowledge), plansRepository, NoVerification, noClient, graph.userManager),
                ValidateSubscriptionPlan_Factory.newInstance(plansRepository)
            ),
            observabilityManager
        )
        // The first non-Loading state must be UnredeemedPurchase, and its plan must be the one
        // linked to PRODUCT.
        val found = viewModel.state.await { it !is UnredeemedPurchaseViewModel.State.Loading }
        assertEquals(PLUS, (found as UnredeemedPurchaseViewModel.State.UnredeemedPurchase).purchase.plan.name)

        viewModel.redeem()

        // Waits for either end state, so a failed redeem shows up at the cast instead of as a
        // timeout.
        val redeemed = viewModel.state.await { it is UnredeemedPurchaseViewModel.State.Redeemed || it is UnredeemedPurchaseViewModel.State.Error }
        assertEquals(PLUS, (redeemed as UnredeemedPurchaseViewModel.State.Redeemed).subscription.name)
        // Redeeming acknowledged the store purchase that was made outside the app.
        assertTrue(StoreBilling.purchases(context.packageName).single().isAcknowledged)
        assertEquals(PLUS, plans.subscription(userId.id).getString("Name"))
    }

    /**
     * Offers no verification details and answers Failure to every verification request; the other
     * methods do nothing or emit nothing.
     */
    private object NoVerification : HumanVerificationManager {
        override suspend fun getHumanVerificationDetails(clientId: ClientId): HumanVerificationDetails? = null
        override suspend fun onHumanVerificationNeeded(clientId: ClientId, methods: HumanVerificationAvailableMethods) =
            HumanVerificationListener.HumanVerificationResult.Failure
        override suspend fun handleHumanVerificationSuccess(clientId: ClientId, tokenType: String, tokenCode: String) = Unit
        override suspend fun handleHumanVerificationFailed(clientId: ClientId) = Unit
        override fun onHumanVerificationStateChanged(initialState: Boolean): Flow<HumanVerificationDetails> = emptyFlow()
        override suspend fun clearDetails(clientId: ClientId) = Unit
    }

    companion object {
        const val PLUS = "authenticator2025"
        /**
         * Store product id shared with SelectPlanScreenTest, where the Plus plan is seeded with
         * it.
         */
        const val PRODUCT = "giapauth_12_renewing"
    }
}
