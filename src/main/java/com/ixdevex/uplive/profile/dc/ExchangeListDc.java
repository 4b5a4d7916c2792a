/*
 * Shows the cash-exchange page: a toolbar, the bill balance and a list of exchange configs that
 * the adapter reads from a list held here. Config lists arrive through addConfigs and are
 * appended. Retry clears the error state and asks the host to reload with message 10056.
 */
package com.ixdevex.uplive.profile.dc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.model.mall.ExchangeDiamondConfigModel;
import com.ixdevex.uplive.profile.adapter.ExchangeListAdapter;
import com.ixdevex.uplive.widget.GridItemDecoration;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.Analytics;
import unnamed.EmptyViewHelper;
import unnamed.UserSession;

public class ExchangeListDc extends PageDisplayController {
    private UpToolBar toolBar;
    private EmptyViewHelper pageHelper;
    private TextView balanceText;
    private RecyclerView recyclerView;
    private ExchangeListAdapter listAdapter;
    /**
     * The same list object is handed to the adapter, so addConfigs changes it in place and then
     * notifies the adapter.
     */
    private List<ExchangeDiamondConfigModel> exchangeList;

    public ExchangeListDc(@NonNull LiveManager hostHandler, @NonNull LayoutInflater inflater, ViewGroup parent) {
        super(hostHandler, inflater, parent);
        inflateLayout(R.layout.fragment_exchange_list, inflater, parent);
    }

    private void initRecycler() {
        exchangeList = new ArrayList<>();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(hostHandler.getContext()));
        listAdapter = new ExchangeListAdapter(exchangeList, hostHandler);
        recyclerView.setAdapter(listAdapter);
        GridItemDecoration divider = new GridItemDecoration(1);
        divider.setColor(getColor(R.color.grade_line_gray));
        recyclerView.addItemDecoration(divider);
        // refreshBalance maps -1 to 0.
        refreshBalance();
    }

    @Override
    public void initViews() {
        toolBar = new UpToolBar(rootView, hostHandler.getContext());
        toolBar.setTitle(R.string.cash_exchange);
        balanceText = rootView.findViewById(R.id.txtAccountBalance);
        recyclerView = rootView.findViewById(R.id.recyclerDiamondList);
        pageHelper = new EmptyViewHelper(rootView, hostHandler).bindView(recyclerView).setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageHelper.reset();
                hostHandler.sendEmptyMessage(10056);
            }
        });

        initRecycler();
        Analytics.onEvent("my_ucoin_change_shown");
    }

    /**
     * Appends without clearing, so passing the same configs twice lists them twice. initRecycler
     * must have run first, or the list and adapter are still null.
     */
    public void addConfigs(List<ExchangeDiamondConfigModel> list) {
        exchangeList.addAll(list);
        listAdapter.notifyDataSetChanged();
    }

    public void showEmpty() {
        pageHelper.showEmpty();
    }

    /**
     * Reads the bill from UserSession on each call. For example, -1 shows 0 and 250 shows 250.
     */
    public void refreshBalance() {
        long money = UserSession.getBill();
        // -1 means the balance is not known yet
        if (money == -1) {
            money = 0;
        }
        balanceText.setText(String.valueOf(money));
    }
}
