/*
 * Shows the gift panel under the chat input through LiveBaseHolder. createView inflates it the
 * first time it is shown, with a four-column grid, the balance text and the send button. The gift
 * list and the balance are kept in fields, so they may arrive before or after the view exists and
 * appear when it is built or redrawn. A grid tap stores the selected gift, and sendSelected wraps
 * it in a GiftInfo carrying a one-gift purchase request addressed to chatDC's partner. release
 * drops the view, the list and the selection.
 */
package com.ixdevex.uplive.chat.chat.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.chat.chat.base.ChatBaseDC;
import com.ixdevex.uplive.proto.gift.GiftoMallBalanceInfo;
import com.ixdevex.uplive.proto.gift.GiftoMallGiftSend;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.GiftInfo;
import unnamed.GiftListData;
import unnamed.PanelGift;
import unnamed.LiveManager;

/**
 * The chat's gift panel: the gifts of the store list, the user's balance and a send button. A tap
 * selects a gift; send asks the page (message 1013) to buy it for the chat partner, and the
 * page's manager reports the result (1014 sent).
 */
public class GiftHolder extends LiveBaseHolder {

    private final ChatBaseDC chatDC;
    /**
     * Backing list of the grid adapter; it is refilled in place, so the adapter reads the same
     * object throughout.
     */
    private final List<PanelGift> gifts = new ArrayList<>();
    /**
     * Current pick; the grid highlights it by reference, and a reload that no longer contains it
     * clears it.
     */
    private PanelGift selected;
    private long balance;
    private TextView balanceView;
    private final GiftAdapter adapter = new GiftAdapter();

    public GiftHolder(LiveManager manager, ViewGroup container, ChatBaseDC chatDC) {
        super(manager, container);
        this.chatDC = chatDC;
    }

    @Override
    protected View createView(ViewGroup container) {
        View v = LayoutInflater.from(container.getContext()).inflate(R.layout.chat_gift_panel, container, false);
        RecyclerView list = v.findViewById(R.id.rvGifts);
        list.setLayoutManager(new GridLayoutManager(container.getContext(), 4));
        list.setAdapter(adapter);
        balanceView = v.findViewById(R.id.tvBalance);
        v.findViewById(R.id.btnSendGift).setOnClickListener(b -> sendSelected());
        // Shows a balance that arrived before the view existed.
        showBalance();
        return v;
    }

    public void onGiftListLoaded(GiftListData data) {
        gifts.clear();
        if (data != null) {
            // Takes getGiftList when it is non-null, else getGifts; missing data or a missing list
            // leaves the panel empty.
            List<PanelGift> list = data.getGiftList() != null ? data.getGiftList() : data.getGifts();
            if (list != null) {
                gifts.addAll(list);
            }
        }
        // Drops a selection the new list no longer contains (compared with equals), so send cannot
        // target a gift that is gone.
        if (selected != null && !gifts.contains(selected)) {
            selected = null;
        }
        adapter.notifyDataSetChanged();
    }

    public void onBalanceLoaded(GiftoMallBalanceInfo.Response response) {
        if (response != null) {
            setDiamond(response.getGtoBalance());
        }
    }

    public void setDiamond(long diamond) {
        balance = diamond;
        showBalance();
    }

    public long getBalance() {
        return balance;
    }

    public List<PanelGift> getGifts() {
        return gifts;
    }

    private void showBalance() {
        if (balanceView != null) {
            balanceView.setText(String.valueOf(balance));
        }
    }

    public void select(PanelGift gift) {
        selected = gift;
        // Redraws every cell so the old highlight clears and the new one shows.
        adapter.notifyDataSetChanged();
    }

    /** Asks the page to buy the selected gift for the chat partner; false when none is selected. */
    public boolean sendSelected() {
        if (selected == null) {
            return false;
        }
        GiftInfo info = new GiftInfo(0);
        info.setGiftModel(selected);
        info.setAmount(1);
        // Asks for one gift in a batch of one; each tap gets a fresh random transaction id, so two
        // sends of the same gift are distinct requests.
        info.setGiftoRequest(GiftoMallGiftSend.Request.newBuilder()
                .setGiftId(selected.getGiftId())
                .setRid(chatDC.getChatWithUid())
                .setBatchNumber(1)
                .setTransactionId(UUID.randomUUID().toString())
                .build());
        manager.sendMessage(manager.obtainMessage(1013, info));
        return true;
    }

    @Override
    public void release() {
        super.release();
        gifts.clear();
        selected = null;
    }

    private class GiftAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.live_gift_grid_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PanelGift gift = gifts.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tvName)).setText(gift.name);
            ((TextView) item.findViewById(R.id.tvPrice)).setText(String.valueOf(gift.giftoPrice));
            if (gift.iconUrl != null) {
                ((SimpleDraweeView) item.findViewById(R.id.sdvGift)).setImageURI(gift.iconUrl);
            }
            // Reference comparison: only the exact selected object is highlighted.
            item.setSelected(gift == selected);
            // The listener is set again on every bind because recycled cells show other gifts.
            item.setOnClickListener(v -> select(gift));
        }

        @Override
        public int getItemCount() {
            return gifts.size();
        }
    }
}
