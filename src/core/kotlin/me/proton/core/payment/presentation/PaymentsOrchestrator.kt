package me.proton.core.payment.presentation

import javax.inject.Inject

/** Starts the payment screens. Declared for sign-up, which holds it for its plan step; issue 16 writes it in full. */
class PaymentsOrchestrator @Inject constructor()
