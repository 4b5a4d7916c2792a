package com.ixdevex.uplive.live.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.databinding.SharePacketBinding;

import unnamed.EventBusUtils;
import unnamed.Navigator;
import unnamed.RedPacketEvent;
import unnamed.UserPreferences;

/**
 * The host's share red packet form (share_packet), opened by the room once the server allowed it
 * (BaseLiveManager 1056): total coins and number of parts; confirm hands a RedPacketEvent to the
 * show page, which buys the packet (BaseLiveManager.sendRedPacket), and closes the form.
 */
public class SharePacketActivity extends BaseUpActivity {

    /** The packet opens as soon as it is sent (no delay). */
    private static final int EFFECTIVE_NOW = 0;

    private SharePacketBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SharePacketBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.currentCoinText.setText(String.valueOf(UserPreferences.getDiamond()));
        binding.rechargeLayout.setOnClickListener(v -> Navigator.openRecharge(this));
        binding.confirmButton.setOnClickListener(this::onConfirm);
    }

    private void onConfirm(View v) {
        int total = parse(binding.totalInput.getText());
        int count = parse(binding.countInput.getText());
        // Each part holds at least one coin (else confirm does nothing), and the packet can't
        // exceed the balance.
        if (count <= 0 || total < count) {
            return;
        }
        if (total > UserPreferences.getDiamond()) {
            binding.hintText.setText(R.string.live_diamond_not_enough);
            return;
        }
        EventBusUtils.post(new RedPacketEvent(EFFECTIVE_NOW, count, total));
        finish();
    }

    private static int parse(CharSequence text) {
        try {
            return text == null ? 0 : Integer.parseInt(text.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
