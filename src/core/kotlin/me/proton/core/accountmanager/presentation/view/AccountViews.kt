/*
 * Holds two view-system widgets for the account switcher. AccountPrimaryView fills a header from
 * one AccountItem. AccountListView shows a list of AccountListItem through a ListAdapter with
 * three view types: section title, account and add-account. Account taps and popup-menu choices
 * are forwarded to the AccountSwitcherViewModel given by setViewModel. Until that call, taps and
 * menus do nothing. setAccounts hands each new list to the adapter, which works out the row
 * changes before updating.
 */
package me.proton.core.accountmanager.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupMenu
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import me.proton.core.accountmanager.presentation.R
import me.proton.core.accountmanager.presentation.databinding.AccountActionBinding
import me.proton.core.accountmanager.presentation.databinding.AccountListViewBinding
import me.proton.core.accountmanager.presentation.databinding.AccountPrimaryViewBinding
import me.proton.core.accountmanager.presentation.databinding.AccountSectionBinding
import me.proton.core.accountmanager.presentation.databinding.AccountViewBinding
import me.proton.core.accountmanager.presentation.viewmodel.AccountItem
import me.proton.core.accountmanager.presentation.viewmodel.AccountListItem
import me.proton.core.accountmanager.presentation.viewmodel.AccountSwitcherViewModel

/** The primary account (initials, name, e-mail); a click on it ([setOnClickListener]) usually opens the switcher. */
class AccountPrimaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is inflated straight into this FrameLayout (attachToRoot true), so the view needs
     * no extra setup.
     */
    private val binding = AccountPrimaryViewBinding.inflate(LayoutInflater.from(context), this, true)

    /** Shows [account]; none: no account is signed in. */
    fun setAccount(account: AccountItem?) {
        // A null account clears the initials and the e-mail, and shows the no-account text as the
        // name.
        binding.accountInitialsTextview.text = account?.initials ?: ""
        binding.accountNameTextview.text = account?.name ?: context.getString(R.string.account_switcher_no_account)
        binding.accountEmailTextview.text = account?.email ?: ""
        // The e-mail line is hidden when there is no e-mail, so no empty row takes up space.
        binding.accountEmailTextview.isVisible = account?.email != null
    }
}

/**
 * The accounts of the switcher ([AccountSwitcherViewModel.accounts]): a section per state, each account with its
 * menu (switch, sign in or out, remove), and the add-account row. The choices go to [viewModel].
 */
class AccountListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AccountListViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Stays null until setViewModel is called. Every use goes through a null check, so early taps
     * are dropped.
     */
    private var viewModel: AccountSwitcherViewModel? = null
    private val adapter = Adapter()

    init {
        binding.accountListRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.accountListRecyclerview.adapter = adapter
    }

    fun setViewModel(viewModel: AccountSwitcherViewModel) {
        this.viewModel = viewModel
    }

    /**
     * ListAdapter compares the new list with the current one off the main thread, so the rows
     * change only after that comparison ends.
     */
    fun setAccounts(items: List<AccountListItem>) = adapter.submitList(items)

    private fun showMenu(anchor: android.view.View, item: AccountItem) {
        // Without a view model, no menu is opened.
        val model = viewModel ?: return
        PopupMenu(context, anchor).apply {
            // A signed-in account offers switch and sign out, and any other account offers sign
            // in. Remove is added in every case. Each listener returns true to mark the click as
            // handled.
            if (item.isSignedIn) {
                menu.add(R.string.account_switcher_switch).setOnMenuItemClickListener { model.switch(item.userId); true }
                menu.add(R.string.account_switcher_sign_out).setOnMenuItemClickListener { model.signOut(item.userId); true }
            } else {
                menu.add(R.string.account_switcher_sign_in).setOnMenuItemClickListener { model.signIn(item.userId); true }
            }
            menu.add(R.string.account_switcher_remove).setOnMenuItemClickListener { model.remove(item.userId); true }
        }.show()
    }

    /**
     * Turns each AccountListItem into one of three row layouts and binds its text and taps.
     */
    private inner class Adapter : ListAdapter<AccountListItem, RecyclerView.ViewHolder>(Diff) {

        /**
         * Picks the view type from the item's subclass. The when is exhaustive over the sealed
         * class.
         */
        override fun getItemViewType(position: Int): Int = when (getItem(position)) {
            is AccountListItem.Section -> TYPE_SECTION
            is AccountListItem.Account -> TYPE_ACCOUNT
            is AccountListItem.AddAccount -> TYPE_ACTION
        }

        /**
         * Inflates the layout for the view type. Any type other than section or account gets the
         * action layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = when (viewType) {
                TYPE_SECTION -> AccountSectionBinding.inflate(inflater, parent, false).root
                TYPE_ACCOUNT -> AccountViewBinding.inflate(inflater, parent, false).root
                else -> AccountActionBinding.inflate(inflater, parent, false).root
            }
            // The holder keeps no bindings. Each bind call creates the binding again from
            // itemView.
            return object : RecyclerView.ViewHolder(root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = getItem(position)) {
                is AccountListItem.Section -> AccountSectionBinding.bind(holder.itemView).accountSectionTextview.setText(
                    when (item.type) {
                        AccountListItem.SectionType.SignedIn -> R.string.account_switcher_signed_in
                        AccountListItem.SectionType.SignedOut -> R.string.account_switcher_signed_out
                    }
                )
                is AccountListItem.Account -> with(AccountViewBinding.bind(holder.itemView)) {
                    accountInitialsTextview.text = item.item.initials
                    accountNameTextview.text = item.item.name
                    accountEmailTextview.text = item.item.email.orEmpty()
                    // Listeners are set again on every bind, so a recycled row calls back with the
                    // item it now shows.
                    accountMoreButton.setOnClickListener { showMenu(it, item.item) }
                    root.setOnClickListener {
                        // Tapping a signed-in account makes it primary. Tapping any other account
                        // starts signing in again.
                        if (item.item.isSignedIn) viewModel?.switch(item.item.userId) else viewModel?.signIn(item.item.userId)
                    }
                }
                is AccountListItem.AddAccount -> with(AccountActionBinding.bind(holder.itemView)) {
                    accountActionTextview.setText(R.string.account_switcher_add_account)
                    // The add-account row only asks the view model to emit Add.
                    root.setOnClickListener { viewModel?.add() }
                }
            }
        }
    }

    private object Diff : DiffUtil.ItemCallback<AccountListItem>() {
        /**
         * Account rows match by userId, so a changed name or e-mail updates the same row in place.
         * Sections match by type, and AddAccount matches itself.
         */
        override fun areItemsTheSame(oldItem: AccountListItem, newItem: AccountListItem): Boolean = when {
            oldItem is AccountListItem.Account && newItem is AccountListItem.Account -> oldItem.item.userId == newItem.item.userId
            else -> oldItem == newItem
        }

        /**
         * Any difference between equal-identity items, such as a new name, makes the row bind
         * again.
         */
        override fun areContentsTheSame(oldItem: AccountListItem, newItem: AccountListItem): Boolean = oldItem == newItem
    }

    private companion object {
        /**
         * View type ids. onCreateViewHolder treats any id other than the first two as the action
         * row.
         */
        const val TYPE_SECTION = 0
        const val TYPE_ACCOUNT = 1
        const val TYPE_ACTION = 2
    }
}
