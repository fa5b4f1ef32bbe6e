package me.proton.core.plan.presentation

import javax.inject.Inject

/** Starts the plan screens. Declared for sign-up, which holds it for its plan step; issue 16 writes it in full. */
class PlansOrchestrator @Inject constructor()
