/*
 * Lists the user's past PKs: a Page fragment builds History, a LiveManager whose main display
 * controller is ListDC. History requests PkHistoryList at construction, turns the response into
 * PkRoomInfo rows in the parse step, and posts itself message 1 with the rows or 10000 on failure.
 * handleMessage then hides the loading indicator and either hands the rows to ListDC's adapter or
 * shows a network error toast.
 */
package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.profile.adapter.holder.PkRankHistoryHolder;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.pk.PkHistoryInfoOuterClass;
import com.ixdevex.uplive.proto.pk.PkHistoryList;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseItemHolder;
import unnamed.LiveManager;
import unnamed.PkRoomInfo;

/** The user's PK history (from a PK message, the web bridge or Navigator): one row per past PK. */
public class PkRankHistoryActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** Builds the page (History) and shows its view. */
    public static class Page extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            page = new History(this, inflater, container);
            return page.getDC().getView();
        }
    }

    /** Loads the history (PkHistoryList): 1 with the rows, 10000 when it fails. */
    public static class History extends LiveManager {
        /**
         * Built in the constructor before setMainDC; getDC returns it, so the Page takes its view
         * from here.
         */
        private final ListDC listDC;

        public History(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
            super(fragment, inflater, container);
            listDC = new ListDC(this, inflater, container);
            setMainDC(listDC);
            // Loading stays visible until handleMessage runs for either outcome, which dismisses
            // it first.
            showloading();
            load();
        }

        private void load() {
            // The third argument parses the raw response into rows; a non-success code or a
            // payload that isn't a PkHistoryList.Response yields null, which the data callback
            // turns into 10000, the same code a transport error sends.
            HttpClientHelper.sendMessage(getContext(), PkHistoryList.Request.newBuilder().build(), APIConfigs.pkHistoryListUrl(), obj -> {
                ResultResponse.Result result = (ResultResponse.Result) obj;
                if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(PkHistoryList.Response.class)) {
                    return null;
                }
                List<PkRoomInfo> rows = new ArrayList<>();
                // Each history entry is wrapped in its own PkRoomInfo in server order; no entries
                // still gives an empty, non-null list and so message 1.
                for (PkHistoryInfoOuterClass.PkHistoryInfo info : result.getData().unpack(PkHistoryList.Response.class).getHistoryInfosList()) {
                    PkRoomInfo row = new PkRoomInfo();
                    row.setHistoryInfo(info);
                    rows.add(row);
                }
                return rows;
            }, (ResponseCallbacks.DataCallback<List<PkRoomInfo>>) rows -> sendMessage(obtainMessage(rows == null ? 10000 : 1, rows)),
                    error -> sendEmptyMessage(10000));
        }

        @Override
        public BaseItemHolder getDC() {
            return listDC;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            dismissLoading();
            // msg.obj holds the List<PkRoomInfo> posted with code 1; the unchecked cast relies on
            // that.
            if (msg.what == 1) {
                listDC.setRows((List<PkRoomInfo>) msg.obj);
            } else if (msg.what == 10000) {
                showToastShort(R.string.net_error);
            }
        }
    }

    /** The list of past PKs, a PkRankHistoryHolder row each. */
    public static class ListDC extends PageDisplayController {
        private final RecyclerAdapter<PkRoomInfo> adapter;

        public ListDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
            super(manager, inflater, container);
            // The list is created in code with no layout resource and becomes the controller's
            // root view.
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            // The adapter starts with an empty list; rows arrive later through setRows.
            adapter = new RecyclerAdapter<PkRoomInfo>(new ArrayList<>(), manager) {
                @Override
                public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
                    // Each row inflates item_pk_rank_history against the parent without attaching
                    // it, as RecyclerView requires, and binds through PkRankHistoryHolder.
                    return new PkRankHistoryHolder(this.manager, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pk_rank_history, parent, false));
                }
            };
            list.setAdapter(adapter);
            setRootView(list);
        }

        public void setRows(List<PkRoomInfo> rows) {
            adapter.setDatas(rows);
        }
    }
}
