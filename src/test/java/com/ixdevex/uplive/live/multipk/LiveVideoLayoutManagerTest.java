/*
 * Checks that LiveVideoLayoutManager removes every tile when its list empties. A RecyclerView in a
 * bare activity gets the layout manager and an adapter whose count follows a mutable list of two
 * names; its views are blank and bind nothing. Once both tiles are laid out, the list is cleared
 * and the removal of positions 0 and 1 is announced. The test then waits for the layout pass to
 * finish before counting children.
 */
package com.ixdevex.uplive.live.multipk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The live room's video tiles (LiveVideoLayoutManager): one tile per anchor on the video list. */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoLayoutManagerTest {

    @Test
    public void theTilesGoWhenEveryAnchorLeaves() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter reads its size from this list on every call, so the list is cleared before
        // notifyItemRangeRemoved to keep the count and the notice in step.
        List<String> anchors = new ArrayList<>(Arrays.asList("Ravi", "Lina"));
        RecyclerView tiles = new RecyclerView(activity);
        tiles.setLayoutManager(new LiveVideoLayoutManager());
        tiles.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return anchors.size();
            }
        });
        activity.setContentView(tiles);
        AppRun.idleUntil("the two tiles", () -> tiles.getChildCount() == 2);
        anchors.clear();
        tiles.getAdapter().notifyItemRangeRemoved(0, 2);
        // isLayoutRequested turning false means the relayout after the removal has run, so the
        // child count now reflects the layout manager's result.
        AppRun.idleUntil("no tile left", () -> !tiles.isLayoutRequested());
        assertEquals(0, tiles.getChildCount());
    }
}
