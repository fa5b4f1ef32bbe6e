package me.proton.core.plan.domain.usecase

/**
 * Whether the user may buy a paid plan from the app. Declared for sign-up, which holds it for its plan step; the plans
 * and payments (issue 16) write it in full, with the constructor its committed factory names.
 */
class CanUpgrade
