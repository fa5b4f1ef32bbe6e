package me.proton.core.auth.domain.usecase

import javax.inject.Inject

/** Checks the SRP proof the server answered against the one the client expects from it. */
class ValidateServerProof @Inject constructor() {

    /** Throws [InvalidServerAuthenticationException] when [serverProof] is not [expectedServerProof]. */
    operator fun invoke(serverProof: String, expectedServerProof: String, lazyMessage: () -> String) {
        // [lazyMessage] is evaluated only when the proofs differ.
        if (serverProof != expectedServerProof) throw InvalidServerAuthenticationException(lazyMessage())
    }
}

class InvalidServerAuthenticationException(message: String) : Exception(message)
