package me.proton.core.accountmanager.domain

import me.proton.core.network.domain.session.SessionListener

/** Keeps the sessions the API client creates, refreshes and ends (the [SessionListener] hands them here). */
interface SessionManager : SessionListener
