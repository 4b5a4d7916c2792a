/*
 * Asks for a new room title in a one-line dialog prefilled with the current title. Tapping OK with
 * non-blank text sets the trimmed text on roomInfo.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.EditText;

import com.aig.ludoup.R;

import unnamed.LiveManager;

/**
 * The "edit title" item of the host's more menu: a dialog with the current room title; a
 * non-empty new title replaces the room's title.
 */
public class EditTitleHolder extends BaseLiveHolder {
    /**
     * Holds the latest dialog only; each show call replaces it without dismissing the one before.
     */
    private AlertDialog dialog;

    public EditTitleHolder(LiveManager manager) {
        super(manager);
    }

    public void show(String title) {
        final EditText input = new EditText(getManager().getContext());
        input.setSingleLine(true);
        if (title != null) {
            input.setText(title);
            // Puts the cursor after the prefilled text: a 5-character title gives selection 5.
            input.setSelection(title.length());
        }
        dialog = new AlertDialog.Builder(getManager().getContext())
                .setTitle(R.string.live_room_title)
                .setView(input)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Trimming turns an all-space entry into an empty string, which the next
                        // check ignores.
                        String newTitle = input.getText().toString().trim();
                        // roomInfo is checked when OK is tapped, not when the dialog opens.
                        if (!TextUtils.isEmpty(newTitle) && roomInfo != null) {
                            roomInfo.setRoomTitle(newTitle);
                        }
                    }
                })
                .create();
        addDialog(dialog);
        dialog.show();
    }
}
