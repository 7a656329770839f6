/*
 * Click listener that either goes back from an item screen (kind 0, built from the fragment) or
 * cancels a dialog (kind 1, built from the dialog); ClickListener uses the dialog form for the
 * redirection dialog's cancel button.
 */
package app.item.rating;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import net.calnolix.bestapp.screens.item.ItemFragment;

public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ItemFragment fragment = (ItemFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.requireActivity().onBackPressed();
                return;
            // Any kind other than 0 treats target as a dialog.
            default:
                AlertDialog dialog = (AlertDialog) this.target;
                dialog.cancel();
                return;
        }
    }

    public BackClickListener(AlertDialog dialog) {
        this.kind = 1;
        this.target = dialog;
    }

    public BackClickListener(ItemFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }
}
