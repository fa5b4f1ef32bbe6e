package proton.android.authenticator.features.settings

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import dagger.hilt.internal.GeneratedComponentManager

/**
 * An application whose Hilt component is the [component] a test sets: the initializers take their entry points
 * from it, as they take them from the app's component.
 */
class TestEntryPointsApplication : Application(), GeneratedComponentManager<Any> {

    var component: Any = Unit

    override fun generatedComponent(): Any = component

}

/**
 * A view-model store already holding [viewModel] under the key hiltViewModel() looks it up by, so that a screen gets
 * the view model the test made through the committed factories.
 */
fun viewModelStoreOwnerOf(viewModel: ViewModel): ViewModelStoreOwner = object : ViewModelStoreOwner {
    override val viewModelStore: ViewModelStore = ViewModelStore()
}.also { owner ->
    val factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(viewModel)!!
    }
    ViewModelProvider(owner.viewModelStore, factory)[viewModel.javaClass]
}
