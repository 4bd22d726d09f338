package com.prisanex.elf.view;

import android.graphics.Bitmap;
import android.widget.Button;
import android.widget.LinearLayout;

import com.prisanex.elf.fragment.DrawFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Undo and redo buttons (children 0 and 1 of the panel) over a history of the drawing board's
 * bitmaps; a step hands the bitmap back through {@link DrawFragment#changeMainBitmap}.
 */
public class RedoUndoController {

    private final DrawFragment fragment;
    private final Button undoBtn;
    private final Button redoBtn;
    private final List<Bitmap> history = new ArrayList<>();
    /**
     * Index of the bitmap shown now; -1 while the history is empty.
     */
    private int current = -1;
    private boolean enabled = true;

    public RedoUndoController(DrawFragment fragment, LinearLayout panel) {
        this.fragment = fragment;
        undoBtn = new Button(panel.getContext());
        undoBtn.setText("撤销");
        undoBtn.setOnClickListener(v -> undo());
        redoBtn = new Button(panel.getContext());
        redoBtn.setText("重做");
        redoBtn.setOnClickListener(v -> redo());
        panel.addView(undoBtn, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        panel.addView(redoBtn, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        updateButtons();
    }

    /**
     * Pushes a new state after the current one, dropping the states that could have been redone.
     */
    public void switchMainBit(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        while (history.size() > current + 1) {
            history.remove(history.size() - 1);
        }
        history.add(bitmap);
        current = history.size() - 1;
        updateButtons();
    }

    private void undo() {
        if (current > 0) {
            current--;
            updateButtons();
            fragment.changeMainBitmap(history.get(current), false);
        }
    }

    private void redo() {
        if (current < history.size() - 1) {
            current++;
            updateButtons();
            fragment.changeMainBitmap(history.get(current), false);
        }
    }

    /**
     * Turns both buttons on or off; while on, each is enabled only when it has a step to take.
     */
    public void updateEnabled(boolean enabled) {
        this.enabled = enabled;
        updateButtons();
    }

    private void updateButtons() {
        undoBtn.setEnabled(enabled && current > 0);
        redoBtn.setEnabled(enabled && current < history.size() - 1);
    }

    public void onDestroy() {
        history.clear();
        current = -1;
    }
}
