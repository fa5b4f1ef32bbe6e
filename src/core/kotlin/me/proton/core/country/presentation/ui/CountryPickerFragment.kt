/*
 * Shows the country picker as a themed dialog whose views are built in onCreateDialog rather than
 * onCreateView. Text typed in the search box goes to the view model's filter, and the view model's
 * state drives the progress bar and the list while the fragment is started. A tap on a row posts
 * the chosen country as a fragment result and closes the dialog, so the caller listens for
 * KEY_COUNTRY_SELECTED on the same fragment manager.
 */
package me.proton.core.country.presentation.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import me.proton.core.country.domain.entity.Country
import me.proton.core.country.presentation.R
import me.proton.core.country.presentation.databinding.FragmentCountryPickerBinding
import me.proton.core.country.presentation.databinding.ItemCountryBinding
import me.proton.core.country.presentation.viewmodel.CountryPickerViewModel

/**
 * Lists the countries with their calling codes, filtered as the user types; the one picked is the fragment result
 * [KEY_COUNTRY_SELECTED] ([BUNDLE_KEY_COUNTRY]: the [Country]).
 */
@AndroidEntryPoint(DialogFragment::class)
class CountryPickerFragment : Hilt_CountryPickerFragment() {

    /**
     * The view model is scoped to this fragment, so the filter and the loaded list survive
     * rotation and end with the dialog.
     */
    private val viewModel: CountryPickerViewModel by viewModels()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = FragmentCountryPickerBinding.inflate(LayoutInflater.from(requireContext()))
        // The result is set before dismissing, and dismissAllowingStateLoss avoids an exception if
        // the tap lands after the state has been saved.
        val adapter = CountriesAdapter { country ->
            setFragmentResult(KEY_COUNTRY_SELECTED, bundleOf(BUNDLE_KEY_COUNTRY to country))
            dismissAllowingStateLoss()
        }
        binding.countriesList.adapter = adapter
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.filterEditText.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?) = false
            // Returning true marks the change as handled, and a null text is filtered as an empty
            // string.
            override fun onQueryTextChange(newText: String?): Boolean = true.also { viewModel.filter(newText.orEmpty()) }
        })
        // Collection stops below STARTED and restarts on return, so hidden views are not updated
        // and the latest state is applied when the dialog shows again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    binding.progress.isVisible = state is CountryPickerViewModel.State.Loading
                    // Only Loading shows the progress bar, and any state other than Success leaves
                    // the list as it was.
                    if (state is CountryPickerViewModel.State.Success) adapter.submit(state.countries)
                }
            }
        }
        // The CoreTheme style is given to the dialog itself, so its window and views take those
        // attributes.
        return Dialog(requireContext(), R.style.CoreTheme).apply { setContentView(binding.root) }
    }

    private class CountriesAdapter(private val onClick: (Country) -> Unit) : RecyclerView.Adapter<CountriesAdapter.Holder>() {
        private var countries: List<Country> = emptyList()

        class Holder(val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root)

        @android.annotation.SuppressLint("NotifyDataSetChanged") // a new filter changes the whole list
        fun submit(list: List<Country>) {
            countries = list
            notifyDataSetChanged()
        }

        override fun getItemCount() = countries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemCountryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val country = countries[position]
            holder.binding.name.text = country.name
            holder.binding.callingCodeText.text = holder.binding.root.context.getString(R.string.country_calling_code, country.callingCode)
            // The listener captures this row's country, so a reused holder always reports the item
            // it now shows.
            holder.binding.root.setOnClickListener { onClick(country) }
        }
    }

    companion object {
        const val TAG = "CountryPickerFragment"
        /**
         * The result key and the bundle key are the contract with the caller, and the Country
         * travels as a Serializable.
         */
        const val KEY_COUNTRY_SELECTED = "key.country_selected"
        const val BUNDLE_KEY_COUNTRY = "bundle.country"
    }
}
