// Stand-in for the maker's ppmediaselector module (a media picker): a grid of the device's pictures and videos of the configured types; the user ticks up to the maximum and confirms.
package com.ixdevex.ppmediaselector.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdevex.ppmediaselector.MimeType;
import com.ixdevex.ppmediaselector.internal.entity.Item;
import com.ixdevex.ppmediaselector.internal.entity.MediaSelectionConfig;

import java.util.ArrayList;
import java.util.List;

import unnamed.GalleryPicker;
import unnamed.MediaFilter;
import unnamed.NotifyMessage;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final List<Item> items = new ArrayList<>();
    private final List<Item> selected = new ArrayList<>();
    private MediaSelectionConfig config;
    private Button confirm;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = MediaSelectionConfig.getInstance();
        if (config.themeId != 0) {
            setTheme(config.themeId);
        }
        loadItems();
        if (config.selectedItems != null) {
            selected.addAll(config.selectedItems);
        }
        GridView grid = new GridView(this);
        grid.setNumColumns(Math.max(1, config.spanCount));
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return items.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return cell(items.get(position));
            }
        };
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(items.get(position)));
        confirm = new Button(this);
        confirm.setOnClickListener(v -> confirm());
        updateConfirm();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (GalleryPicker.getAnalyticsListener() != null) {
            GalleryPicker.getAnalyticsListener().onPageShown();
        }
    }

    @Override
    public void onBackPressed() {
        if (GalleryPicker.getAnalyticsListener() != null) {
            GalleryPicker.getAnalyticsListener().onCancel();
        }
        super.onBackPressed();
    }

    /** The media store's pictures and videos whose type the picker offers, newest first. */
    private void loadItems() {
        String[] columns = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.SIZE, "duration"};
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), columns, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                Item item = Item.valueOf(cursor);
                MimeType type = MimeType.of(item.mimeType);
                if (type != null && (config.mimeTypeSet.contains(type) || !config.showSingleMediaType && (item.isImage() || item.isVideo()))) {
                    items.add(item);
                }
            }
        }
    }

    private View cell(Item item) {
        FrameLayout cell = new FrameLayout(this);
        int size = getResources().getDisplayMetrics().widthPixels / Math.max(1, config.spanCount);
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        ImageView thumbnail = new ImageView(this);
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setBackgroundColor(Color.DKGRAY);
        if (item.isImage()) {
            thumbnail.setImageURI(Uri.fromFile(new java.io.File(item.path)));
        }
        cell.addView(thumbnail, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView mark = new TextView(this);
        int index = indexOf(item);
        mark.setText(index >= 0 ? (config.countable ? String.valueOf(index + 1) : "\u2713") : item.isVideo() ? (item.duration / 1000) + "s" : "");
        mark.setTextColor(Color.WHITE);
        mark.setBackgroundColor(index >= 0 ? Color.rgb(0x1e, 0x88, 0xe5) : Color.TRANSPARENT);
        cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return cell;
    }

    private int indexOf(Item item) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).id == item.id) {
                return i;
            }
        }
        return -1;
    }

    /** Ticks or unticks an item; a filter's message or the maximum can refuse it. */
    private void toggle(Item item) {
        int index = indexOf(item);
        if (index >= 0) {
            selected.remove(index);
        } else {
            if (!config.mimeTypeSet.contains(MimeType.of(item.mimeType))) {
                return;
            }
            NotifyMessage refusal = check(item);
            if (refusal != null) {
                if (item.isVideo() && GalleryPicker.getAnalyticsListener() != null) {
                    GalleryPicker.getAnalyticsListener().onVideoLimitShown();
                }
                NotifyMessage.show(this, refusal);
                return;
            }
            if (selected.size() >= config.maxSelectable) {
                if (config.maxSelectable != 1) {
                    return;
                }
                selected.clear();
            }
            selected.add(item);
        }
        if (config.selectionListener != null) {
            config.selectionListener.onSelectionChanged(paths());
        }
        adapter.notifyDataSetChanged();
        updateConfirm();
    }

    private NotifyMessage check(Item item) {
        if (config.filters == null) {
            return null;
        }
        MimeType type = MimeType.of(item.mimeType);
        for (MediaFilter filter : config.filters) {
            if (filter.constraintTypes() == null || filter.constraintTypes().contains(type)) {
                NotifyMessage message = filter.filter(this, item);
                if (message != null) {
                    return message;
                }
            }
        }
        return null;
    }

    private void updateConfirm() {
        confirm.setEnabled(!selected.isEmpty());
        confirm.setText("Done (" + selected.size() + "/" + config.maxSelectable + ")");
    }

    private ArrayList<String> paths() {
        ArrayList<String> paths = new ArrayList<>();
        for (Item item : selected) {
            paths.add(item.path);
        }
        return paths;
    }

    /** Hands the choice to the listener; unless it handled it, returns it as the activity result. */
    private void confirm() {
        if (GalleryPicker.getAnalyticsListener() != null) {
            GalleryPicker.getAnalyticsListener().onNextStepClick();
        }
        ArrayList<String> paths = paths();
        boolean handled = config.resultListener != null && config.resultListener.onSelected(paths);
        handled |= config.onSelectedListener != null && config.onSelectedListener.onSelected(paths);
        if (!handled) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (Item item : selected) {
                uris.add(item.getContentUri());
            }
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, uris)
                    .putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        }
        finish();
    }
}
