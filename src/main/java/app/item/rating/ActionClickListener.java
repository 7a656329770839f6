/*
 * A single click listener whose behaviour depends on which constructor built it. Each constructor
 * fixes kind, owner and argument, and onClick casts owner and argument back to the types that kind
 * implies. Kind 0 closes the rate-us dialog after recording that the user has rated. Kind 1
 * forwards an item click from the feed list, and kind 2 does the same for the user list.
 */
package app.item.rating;

import app.list.adapter.FeedAdapter;
import app.list.adapter.UserAdapter;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import net.calnolix.bestapp.logic.pojo.Item;
import net.calnolix.bestapp.screens.item.ItemFragment;

import settings.UserPreferences;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Set only by the constructors to 0, 1 or 2; the casts in onClick rely on it matching the
     * owner and argument types, and any value other than 0 or 1 takes the user-list branch.
     */
    public final int kind;
    public final Object owner;
    public final Object argument;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ItemFragment fragment = (ItemFragment) this.owner;
                AlertDialog dialog = (AlertDialog) this.argument;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                FragmentActivity activity = fragment.requireActivity();
                // Setting and saving the rated flag makes later taps on the item open the
                // redirection dialog instead of the rate prompt, because ClickListener branches on
                // this flag.
                UserPreferences.rated = true;
                UserPreferences.save(activity);
                dialog.cancel();
                return;
            case 1:
                FeedAdapter feedAdapter = (FeedAdapter) this.owner;
                Item item2 = (Item) this.argument;
                Intrinsics.checkNotNullParameter(feedAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item2, "$item");
                feedAdapter.listener.onItemClick(item2);
                return;
            default:
                UserAdapter userAdapter = (UserAdapter) this.owner;
                Item item3 = (Item) this.argument;
                Intrinsics.checkNotNullParameter(userAdapter, "this$0");
                Intrinsics.checkNotNullParameter(item3, "$item");
                userAdapter.listener.onItemClick(item3);
                return;
        }
    }

    public ActionClickListener(ItemFragment fragment, AlertDialog dialog) {
        this.kind = 0;
        this.owner = fragment;
        this.argument = dialog;
    }

    public ActionClickListener(FeedAdapter adapter, Item item) {
        this.kind = 1;
        this.owner = adapter;
        this.argument = item;
    }

    public ActionClickListener(UserAdapter adapter, Item item) {
        this.kind = 2;
        this.owner = adapter;
        this.argument = item;
    }
}
