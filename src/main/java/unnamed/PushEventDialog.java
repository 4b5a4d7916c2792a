package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.json.PushBehaviourModel;
import com.ixdevex.uplive.model.json.PushDialogButtonModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a push that arrives while the app is open (PushDialogEvent): its title and text, and one
 * button per pushed button that opens where that button's behaviour leads. A push without buttons
 * gets one button that opens the push's own behaviour (the room of a live-start push).
 */
public class PushEventDialog extends Dialog {
    private PushDialogEvent event;

    public PushEventDialog(Context context) {
        super(context);
    }

    public PushDialogEvent getEvent() {
        return event;
    }

    public void setEvent(PushDialogEvent event) {
        this.event = event;
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText(event.getTitle());
        root.addView(title);
        TextView content = new TextView(context);
        content.setText(event.getContent());
        root.addView(content);
        List<PushDialogButtonModel> buttons = event.getButtons() != null ? event.getButtons() : new ArrayList<>();
        if (buttons.isEmpty()) {
            root.addView(button(context.getString(R.string.ok), event.getBehaviour()));
        }
        for (PushDialogButtonModel model : buttons) {
            root.addView(button(model.getNm(), model.getEt()));
        }
        setContentView(root);
    }

    private View button(String text, PushBehaviourModel behaviour) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (behaviour != null) {
                Intent intent = behaviour.getIntent(getContext(), event.getType(), event.getChannel());
                getContext().startActivity(intent);
            }
            dismiss();
        });
        return button;
    }
}
