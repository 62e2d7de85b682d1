/*
 * Walks the alarm button from locked to used. A non-member first gets UnLockDialog, then a
 * purchase that fails and leaves an unpaid order. Once the server marks that order paid, switching
 * tabs reloads the membership. The member then adds an emergency contact, sends an alert that the
 * server records as an SMS to that contact, and deletes the contact. Unlike the friends tests it
 * waits with waitUntil, which does not advance the clock.
 */
package com.dallavex.yhy.ui.home;

import static com.dallavex.yhy.Screens.confirm;
import static com.dallavex.yhy.Screens.row;
import static com.dallavex.yhy.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dallavex.yhy.AppTestCase;
import com.dallavex.yhy.MainActivity;
import com.dallavex.yhy.R;
import com.dallavex.yhy.ui.buy.UnlockFunctionActivity;
import com.dallavex.yhy.utils.LoginUtils;
import com.dallavex.yhy.wicket.AddEmergencyContactPersonDialog;
import com.dallavex.yhy.wicket.UnLockDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SosTest extends AppTestCase {

    @Test
    public void sosIsForMembersWhoAddContactsAlertThemAndDeleteThem() throws Exception {
        String phone = "13940001801";
        String contact = "13940001802";
        consented();
        login(phone);
        Peer me = peer(phone);
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.btn_jingbao);
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock instanceof UnLockDialog && unlock.isShowing());
        unlock.findViewById(R.id.iv_all).performClick();
        UnlockFunctionActivity buy = (UnlockFunctionActivity) launchNextStarted();
        RecyclerView prices = buy.findViewById(R.id.rv_price);
        waitUntil("the packages", () -> rows(prices) > 0);
        click(buy, R.id.btn_buy);
        // Waits for both the recorded order and the failure toast, so the markPaid call below has
        // an order number to use.
        waitUntil("the unpaid order", () -> server.lastOrderNo(phone) != null && "支付失败".equals(lastToast()));
        // The failed payment alone must not grant membership.
        assertFalse(LoginUtils.isMember());

        server.markPaid(server.lastOrderNo(phone));
        RadioGroup tabs = main.findViewById(R.id.ac_main_radioGroup);
        tabs.getChildAt(1).performClick();
        // Switching to tab 1 and back to tab 0 makes the app reload the user data from the server.
        tabs.getChildAt(0).performClick();
        waitUntil("the membership from the server", LoginUtils::isMember);
        click(main, R.id.btn_jingbao);
        AKeyAlarmActivity sos = (AKeyAlarmActivity) launchNextStarted();
        RecyclerView contacts = sos.findViewById(R.id.rv_name);

        click(sos, R.id.btn_contacts);
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add instanceof AddEmergencyContactPersonDialog);
        ((EditText) add.findViewById(R.id.pop_msg)).setText(contact);
        add.findViewById(R.id.pop_type2).performClick();
        add.findViewById(R.id.pop_confirm).performClick();
        waitUntil("the contact in the list", () -> rows(contacts) == 1);
        // tv_text becomes visible once the list has a contact.
        assertEquals(View.VISIBLE, sos.findViewById(R.id.tv_text).getVisibility());

        click(sos, R.id.btn_alarm);
        waitUntil("the alert", () -> !server.smsSentTo(contact).isEmpty());
        // The alert SMS sent to the contact contains the user's own phone number.
        assertTrue(server.smsSentTo(contact).get(0).contains(phone));

        row(contacts, 0).findViewById(R.id.btn_del).performClick();
        confirm();
        // First confirms the deletion on the server, then checks that the screen's list is empty
        // too.
        waitUntil("the contact deleted", () -> contactsOf(me).contains("\"list\":[]"));
        assertEquals(0, rows(contacts));
        // Deleting must not open another screen.
        assertNull(nextStartedIntent());
    }

    /**
     * Wraps the checked exception in AssertionError so the call can be used inside a waitUntil
     * condition, which cannot throw checked exceptions.
     */
    private static String contactsOf(Peer me) {
        try {
            return me.post("alarm/userAlarmList").toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
