package com.ixdevex.uplive.profile.ferrari;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixdevex.uplive.databinding.FerrariPriceBinding;

/** A mount's price and its time unit (e.g. "3000" "/ 7 days"), the unit under the price. */
public class FerrariPriceLayout extends LinearLayout {
    private final FerrariPriceBinding binding;

    public FerrariPriceLayout(Context context) {
        this(context, null);
    }

    public FerrariPriceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = FerrariPriceBinding.inflate(LayoutInflater.from(context), this);
    }

    /** Centres the price in its box (the room's mount dialog). */
    public void centerPrice() {
        setGravity(Gravity.CENTER);
        binding.price.setGravity(Gravity.CENTER);
        binding.unit.setGravity(Gravity.CENTER);
    }

    public void setPrice(long price) {
        binding.price.setText(String.valueOf(price));
    }

    public void setUnit(String unit) {
        binding.unit.setText(unit);
    }
}
