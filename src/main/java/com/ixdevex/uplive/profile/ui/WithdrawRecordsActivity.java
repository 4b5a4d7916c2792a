/*
 * Shows the withdraw summary from MallNetRequester in a swipe-to-refresh list with the total above
 * it. Page builds a RecordsPage manager, which creates RecordsView and sends itself message 102.
 * Each 102, whether the first load or a pull, turns the spinner on, requests the summary and hands
 * the result to RecordsView.show. RecordsView owns the records list that its
 * WithdrawRecordsAdapter reads, so show refills that same list and notifies the adapter instead of
 * replacing the list.
 */
package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.databinding.FragmentWithdrawRecordsBinding;
import com.ixdevex.uplive.model.mall.WithdrawRecordModel;
import com.ixdevex.uplive.profile.adapter.WithdrawRecordsAdapter;
import com.ixdevex.uplive.proto.MallWithdrawSummary;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemHolder;
import unnamed.LiveManager;
import unnamed.MallNetRequester;
import unnamed.ProfileResult;

/** The user's withdrawals (from the web pages' bridge): each record and the total withdrawn; pull to reload. */
public class WithdrawRecordsActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    public static class Page extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            page = new RecordsPage(this, inflater, container);
            return page.getDC().getRootView();
        }
    }

    /** 102 loads the records. */
    static class RecordsPage extends LiveManager {
        private final RecordsView view;

        RecordsPage(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
            super(fragment, inflater, container);
            // The view is created and installed before 102 is sent, because handleMessage uses it.
            view = new RecordsView(this, inflater, container);
            setMainDC(view);
            sendEmptyMessage(102);
        }

        @Override
        public BaseItemHolder getDC() {
            return view;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only 102 is acted on; every other message is ignored.
            if (msg.what != 102) return;
            view.setRefreshing(true);
            // The request is empty. Both callbacks turn the spinner off first, so a failure
            // doesn't leave it spinning.
            new MallNetRequester(getContext()).getWithdrawSummary(MallWithdrawSummary.Request.newBuilder().build(), result -> {
                view.setRefreshing(false);
                view.show(result);
            }, error -> {
                view.setRefreshing(false);
                showToastShort(R.string.net_error);
            });
        }
    }

    static class RecordsView extends PageDisplayController {
        /**
         * Handed to the adapter in initViews, so it is only cleared and refilled, never
         * reassigned.
         */
        private final List<WithdrawRecordModel> records = new ArrayList<>();
        private FragmentWithdrawRecordsBinding binding;
        private WithdrawRecordsAdapter adapter;

        RecordsView(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
            super(manager, inflater, container);
            inflateLayout(R.layout.fragment_withdraw_records, inflater, container);
        }

        @Override
        public void initViews() {
            // binding stays null until initViews runs, so setRefreshing and show depend on it
            // having run.
            binding = FragmentWithdrawRecordsBinding.bind(rootView);
            adapter = new WithdrawRecordsAdapter(records, manager);
            binding.recyclerWithdraw.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerWithdraw.setAdapter(adapter);
            // A pull sends the same 102 as the first load, so it repeats the full request.
            binding.swipeRefreshLayout.setOnRefreshListener(() -> manager.sendEmptyMessage(102));
        }

        void setRefreshing(boolean refreshing) {
            binding.swipeRefreshLayout.setRefreshing(refreshing);
        }

        /** No result (no records) empties the list; a refused one keeps what is shown. */
        void show(ProfileResult result) {
            // A null result passes this check and reaches the branch that empties the list; only a
            // non-null result with a code other than SC_SUCCESS returns here.
            if (result != null && result.getCode() != ResultResponse.Code.SC_SUCCESS) {
                manager.showToastShort(R.string.net_error);
                return;
            }
            records.clear();
            if (result != null && result.getRecords() != null) {
                records.addAll(result.getRecords());
                // The total is shown as the currency symbol followed by getTotalMoney. For
                // example, "$" and 12 give "$12"; a null symbol leaves only the number.
                binding.txtWithdrawMoney.setText((result.getCurrencySymbol() != null ? result.getCurrencySymbol() : "") + result.getTotalMoney());
            } else {
                // Reached for a null result and also for a successful one whose records are null;
                // both show "0" with no symbol.
                binding.txtWithdrawMoney.setText("0");
            }
            // The whole list is redrawn because its contents were replaced.
            adapter.notifyDataSetChanged();
        }
    }
}
