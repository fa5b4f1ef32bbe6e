/*
 * Stores the start step in a proto DataStore as a destination value and maps it to and from Step.
 * observe emits a Step for each stored message. update replaces the stored message with one
 * holding only the destination.
 */
package proton.android.authenticator.business.steps.infrastructure.preferences.datastore

import androidx.datastore.core.DataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import proton.android.authenticator.business.shared.domain.infrastructure.preferences.PreferencesDataSource
import proton.android.authenticator.business.steps.domain.Step
import proton.android.authenticator.proto.preferences.steps.StepPreferences
import proton.android.authenticator.proto.preferences.steps.StepPreferencesDestination
import proton.android.authenticator.proto.preferences.steps.stepPreferences

class DataStoreStepPreferencesDataSource @Inject constructor(
    private val stepPreferencesDataStore: DataStore<StepPreferences>
) : PreferencesDataSource<Step> {

    override fun observe(): Flow<Step> = stepPreferencesDataStore.data.map { preferences ->
        when (preferences.destination) {
            StepPreferencesDestination.STEP_DESTINATION_HOME -> Step.Home
            else -> Step.Onboarding
        }
    }

    override suspend fun update(preferences: Step) {
        stepPreferencesDataStore.updateData {
            // A new message is built rather than copying the old one, so any other field the
            // message holds goes back to its default on every update.
            stepPreferences {
                destination = when (preferences) {
                    Step.Onboarding -> StepPreferencesDestination.STEP_DESTINATION_ONBOARDING
                    Step.Home -> StepPreferencesDestination.STEP_DESTINATION_HOME
                }
            }
        }
    }

}
