package com.dallavex.yhy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.robolectric.shadows.ShadowDialog;

/** The lists, dialogs and screen results the app's screens show, as a user meets them. */
public final class Screens {

    private Screens() {
    }

    public static int rows(RecyclerView rv) {
        // Counts data rows only. Header rows are not included.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The laid-out view of a data row (after the header rows). */
    public static View row(RecyclerView rv, int position) {
        // A RecyclerView binds view holders only once laid out. A row that does not fit in 1920
        // has no holder, and itemView then throws NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Adapter positions count the headers first, so data row 0 is at position headers.
        int headers = ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getHeaderLayoutCount();
        return rv.findViewHolderForAdapterPosition(headers + position).itemView;
    }

    /** Confirms the dialog on screen. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.pop_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands a finished screen's result to the screen that started it. */
    public static void result(Activity parent, Activity child) {
        // The child must have called finish(). The code and intent it set are delivered to
        // onActivityResult.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

}
