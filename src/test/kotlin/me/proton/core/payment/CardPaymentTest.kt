/*
 * Builds the card billing and payment-options view models by hand from generated factories, around
 * an AccountGraph connected to an ApiServer. PlanRoutes seeds that server with plans, the card
 * vendor switch and saved payment methods. Observability is off, the payments v5 switch answers
 * true for every user, and the main dispatcher is replaced with Unconfined so view-model
 * coroutines start at once on the calling thread. The first test pays for the Plus plan by card
 * and expects an unpaid error with no subscription, either on the server or through
 * GetCurrentSubscription. The second test adds a saved card and expects it listed with formatted
 * labels.
 */
package me.proton.core.payment

import java.util.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import me.proton.core.accountmanager.AccountGraph
import me.proton.core.country.data.repository.CountriesRepositoryImpl
import me.proton.core.country.domain.usecase.GetCountry_Factory
import me.proton.core.domain.entity.AppStore
import me.proton.core.domain.entity.UserId
import me.proton.core.humanverification.data.HumanVerificationManagerImpl_Factory
import me.proton.core.network.data.ProtonCookieStore
import me.proton.core.network.data.client.ClientIdProviderImpl_Factory
import me.proton.core.observability.data.ObservabilityRepositoryImpl
import me.proton.core.observability.data.worker.ObservabilityWorkerManagerImpl_Factory
import me.proton.core.observability.domain.ObservabilityManager
import me.proton.core.observability.domain.usecase.IsObservabilityEnabled
import me.proton.core.payment.data.repository.PaymentsRepositoryImpl
import me.proton.core.payment.domain.entity.Card
import me.proton.core.payment.domain.features.IsPaymentsV5Enabled
import me.proton.core.payment.domain.usecase.CreatePaymentToken
import me.proton.core.payment.domain.usecase.GetAvailablePaymentMethods
import me.proton.core.payment.domain.usecase.GetAvailablePaymentProviders
import me.proton.core.payment.presentation.ActivePaymentProviderImpl_Factory
import me.proton.core.payment.presentation.R
import me.proton.core.payment.presentation.viewmodel.BillingPlan
import me.proton.core.payment.presentation.viewmodel.BillingViewModel_Factory
import me.proton.core.payment.presentation.viewmodel.CardPaymentViewModel
import me.proton.core.payment.presentation.viewmodel.PaymentOptionsViewModel
import me.proton.core.payment.presentation.viewmodel.PaymentOptionsViewModel_Factory
import me.proton.core.plan.data.PlanIconsEndpointProviderImpl_Factory
import me.proton.core.plan.data.repository.PlansRepositoryImpl_Factory
import me.proton.core.plan.data.usecase.GetSessionUserIdForPaymentApi_Factory
import me.proton.core.plan.data.usecase.PerformSubscribeImpl_Factory
import me.proton.core.plan.domain.usecase.GetCurrentSubscription_Factory
import me.proton.core.plan.domain.usecase.ValidateSubscriptionPlan_Factory
import me.proton.core.network.domain.NetworkPrefs
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import me.proton.core.testing.TestWorkers
import stubs.apiserver.ApiServer
import stubs.apiserver.PlanRoutes

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class CardPaymentTest {

    /**
     * The graph owns the server and user manager for the whole test and is closed in tearDown.
     */
    private val graph = AccountGraph(ApiServer.start(0))
    private val context = graph.context
    /**
     * Route helper for this server; every plan, vendor state and payment method the tests read is
     * written through it.
     */
    private val plans = PlanRoutes.of(graph.server)
    /**
     * Observability is reported off, so the manager is built with a repository and worker manager
     * but the enabled check always answers false.
     */
    private val observabilityManager = ObservabilityManager(
        object : IsObservabilityEnabled { override suspend fun invoke() = false }, ObservabilityRepositoryImpl(), graph.scopeProvider,
        ObservabilityWorkerManagerImpl_Factory.newInstance(TestWorkers().workManager)
    )
    /**
     * The same switch goes to both the plans repository and the payments repository, so both take
     * the v5 path for every user, including a null one.
     */
    private val v5 = object : IsPaymentsV5Enabled {
        override fun invoke(userId: UserId?) = true
    }
    /**
     * Shared by both repositories, so plans and payments calls resolve the session user the same
     * way.
     */
    private val sessionUserId = GetSessionUserIdForPaymentApi_Factory.newInstance(graph.userManager)
    private val plansRepository = PlansRepositoryImpl_Factory.newInstance(
        graph.apiProvider,
        PlanIconsEndpointProviderImpl_Factory.newInstance(graph.server.baseUrl().toHttpUrl(), NetworkPrefs(context)),
        sessionUserId, graph.userManager, v5
    )
    private val paymentsRepository = PaymentsRepositoryImpl(graph.apiProvider, sessionUserId, v5)
    /**
     * Lists providers for the Google Play store with no Google-services helper, so the card path
     * is the one exercised.
     */
    private val providers = GetAvailablePaymentProviders(paymentsRepository, AppStore.GooglePlay, Optional.empty())
    private val hv = HumanVerificationManagerImpl_Factory.newInstance(
        graph.humanVerificationProvider, graph.humanVerificationListener, graph.humanVerificationRepository, observabilityManager
    )
    /**
     * Client id uses the server's base URL and a cookie store on the test context; billing,
     * subscribe and payment options all get this same provider.
     */
    private val clientId = ClientIdProviderImpl_Factory.newInstance(graph.server.baseUrl().toHttpUrl(), ProtonCookieStore(context))
    private val validate = ValidateSubscriptionPlan_Factory.newInstance(plansRepository)
    /**
     * Passes an empty Optional as the first argument, unlike PlansTest, where an acknowledger is
     * supplied at that spot.
     */
    private val subscribe = PerformSubscribeImpl_Factory.newInstance(Optional.empty(), plansRepository, hv, clientId, graph.userManager)
    private val getCountry = GetCountry_Factory.newInstance(CountriesRepositoryImpl(context))
    private val getSubscription = GetCurrentSubscription_Factory.newInstance(plansRepository, observabilityManager)
    /**
     * Cycle 12 and "USD" match the cycle and currency seeded for PLUS in setUp, so the plan can be
     * validated against the server.
     */
    private val plus = BillingPlan(PLUS, "Authenticator Plus", 12, "USD")

    @Before
    fun setUp() {
        // Must run before any view model is created in a test, because their coroutines launch on
        // Main; resetMain undoes it in tearDown.
        Dispatchers.setMain(Dispatchers.Unconfined)
        // Seeds a free plan with a null name, which the server treats as the plan every user has
        // when nothing is subscribed.
        plans.addPlan(null, "Free", 0, 1, "USD", 0, null)
        plans.addPlan(PLUS, "Authenticator Plus", 1, 12, "USD", 4788, null)
        // Turns the Card vendor on; the second test's cardAvailable assertion depends on this.
        plans.setVendorState("Card", true)
    }

    @After
    fun tearDown() {
        // The graph is closed before Main is restored, so view-model work that is still running no
        // longer reaches the server.
        graph.close()
        Dispatchers.resetMain()
    }

    /**
     * Returns the first value that passes done, or throws a timeout after 30 000 ms, so a stuck
     * view model fails the test instead of hanging it.
     */
    private suspend fun <T> Flow<T>.await(done: (T) -> Boolean): T = withTimeout(30_000) { first(done) }

    @Test
    fun aCardPaymentEndsUnpaidAndTheSubscriptionStaysAsItWas() = runBlocking {
        // Signs in on the graph; only the user id is needed here.
        val (userId, _) = graph.signIn("erin")
        val billing = BillingViewModel_Factory.newInstance(
            ActivePaymentProviderImpl_Factory.newInstance(providers), validate, CreatePaymentToken(paymentsRepository), subscribe,
            getCountry, hv, clientId, observabilityManager, graph.userManager
        )

        billing.pay(userId, plus, Card("4242424242424242", "123", "12", "30", "Erin", "CH", "1200"))

        // Waits for either end state, so an unexpected Subscribed fails at the cast below instead
        // of waiting out the timeout.
        val state = billing.state.await { it is CardPaymentViewModel.State.Error || it is CardPaymentViewModel.State.Subscribed }
        assertEquals(R.string.payments_card_unpaid, (state as CardPaymentViewModel.State.Error).message)
        // Checks both the server's own record and the use-case view, so neither a server write nor
        // cached client state can pass unnoticed.
        assertNull(plans.subscription(userId.id))
        assertNull(getSubscription(userId))
    }

    @Test
    fun paymentOptionsListTheSavedMethods() = runBlocking {
        val (userId, _) = graph.signIn("frank")
        // Keys are the ones the server returns for a saved card; the view model builds both labels
        // from them.
        val card = JSONObject().put("Brand", "Visa").put("Last4", "4242").put("ExpMonth", "12").put("ExpYear", "2030")
        // The returned id is the one the view model must report for this option.
        val id = plans.addPaymentMethod(userId.id, "card", card)
        val options = PaymentOptionsViewModel_Factory.newInstance(
            context, GetAvailablePaymentMethods(paymentsRepository), providers, getSubscription, validate,
            CreatePaymentToken(paymentsRepository), subscribe, getCountry, hv, clientId, observabilityManager, graph.userManager
        )

        // Loading starts here; options emits Loading first, then a result.
        options.load(userId)

        // The first non-Loading value is cast to Success, so an Error fails with a
        // ClassCastException.
        val shown = options.options.await { it !is PaymentOptionsViewModel.Options.Loading }
        // "Visa ending in 4242" comes from Brand and Last4, and "Expires 12/2030" from ExpMonth
        // and ExpYear.
        assertEquals(
            listOf(PaymentOptionsViewModel.PaymentOption(id, "Visa ending in 4242", "Expires 12/2030")),
            (shown as PaymentOptionsViewModel.Options.Success).options
        )
        // True because setUp turned the Card vendor on.
        assertEquals(true, shown.cardAvailable)
    }

    companion object {
        /**
         * The same plan name is used for the seeded plan and the BillingPlan, so payment
         * validation can find it.
         */
        const val PLUS = "authenticator2025"
    }
}
