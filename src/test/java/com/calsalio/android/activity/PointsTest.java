/*
 * Tests the points screens as Asha, user 1 with 120 points, and as Vikram, user 2, a tutor. Two
 * tests read the earned and gifted lists of UserPoints. One follows a tutor's redeem from an
 * earned row to the bank transfer screen. Two redeem vouchers on RedeemVouchers, one affordable
 * and one not. The last submits a bank transfer and checks the balance both in the backend and in
 * the local copy of the teacher information.
 */
package com.calsalio.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calsalio.android.R;
import com.calsalio.android.TestBase;
import com.calsalio.android.co.UserTeacherInformationCO;
import com.google.android.material.tabs.TabLayout;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The user's points: the earned and gifted lists, and redeeming them for a voucher or a bank transfer. */
public class PointsTest extends TestBase {

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void earnedTabListsTheEarnedPointsAndBalance() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        // The earned tab is the one open by default, with its rows and the balance.
        Activity points = launch(intent(UserPoints.class));
        idleUntil(() -> shownTexts(points).contains("Answer accepted"), 5000);
        assertTrue(shownTexts(points).contains("Referred friend signed up"));
        assertTrue(shownTexts(points).contains("120 pts"));
    }

    @Test
    public void giftedTabListsThePointsGiftedToTheTutor() throws Exception {
        loginAs("vikram@example.com", "vikram-pass-2");
        Activity points = launch(intent(UserPoints.class));
        TabLayout tabs = points.findViewById(R.id.user_points_tabs);
        // The gifted list is the second tab, index 1. Selecting it loads the gifts.
        tabs.getTabAt(1).select();
        idleUntil(() -> shownTexts(points).contains("Gift from Asha Rao"), 5000);
        assertTrue(!shownTexts(points).contains("Answers accepted"));
    }

    @Test
    public void tutorRedeemsEarnedPointsThroughBankTransfer() throws Exception {
        loginAs("vikram@example.com", "vikram-pass-2");
        Activity points = launch(intent(UserPoints.class));
        RecyclerView earned = points.findViewById(R.id.user_points_rv_earned);
        // Rows bind only after the list has loaded, so the test waits for a holder at position 0
        // before clicking.
        idleUntil(() -> earned.findViewHolderForAdapterPosition(0) != null, 5000);
        earned.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_redeem).performClick();
        Intent redeem = nextStarted();
        // The redeem channel screen is told which points are spent, and for earned points it hides
        // the Paytm option.
        assertEquals("Earned", redeem.getStringExtra("redemType"));
        Activity channels = launch(redeem);
        assertEquals(View.GONE, channels.findViewById(R.id.ll_paytm).getVisibility());
        channels.findViewById(R.id.ll_bank_transfer).performClick();
        assertEquals(BankTransfer.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void redeemingAVoucherSpendsItsPoints() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Activity vouchers = launch(intent(RedeemVouchers.class));
        RecyclerView list = vouchers.findViewById(R.id.vouchers_card_view);
        // The wait covers both the three loaded vouchers and the binding of row 1.
        idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(1) != null, 5000);
        assertTrue(shownTexts(vouchers).contains("Available wallet points 120"));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.voucher_image).performClick();
        // Redeeming asks for confirmation before spending.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(vouchers::isFinishing, 5000);
        // The voucher at position 1 costs 100, so the balance goes from 120 to 20. A reopened
        // screen shows 20, and the redeem and a DEBIT history entry of 100 are stored.
        assertEquals("20", backend().store.find("users", "id", "1").get("finalPoints"));
        Activity again = launch(intent(RedeemVouchers.class));
        assertTrue(shownTexts(again).contains("Available wallet points 20"));
        assertEquals("1202", backend().store.find("pointRedeems", "createdBy", "1").get("voucherId"));
        assertEquals("100", backend().store.find("pointsHistory", "transactionType", "DEBIT").get("points"));
    }

    @Test
    public void aVoucherAboveTheBalanceIsNotRedeemed() throws Exception {
        loginAs("asha@example.com", "asha-pass-1");
        Activity vouchers = launch(intent(RedeemVouchers.class));
        RecyclerView list = vouchers.findViewById(R.id.vouchers_card_view);
        idleUntil(() -> list.findViewHolderForAdapterPosition(2) != null, 5000);
        // The voucher at position 2 costs more than 120, so nothing is stored and the balance
        // stays unchanged.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.voucher_image).performClick();
        idleUntil(() -> shownTexts(vouchers).length() > 0, 1000);
        assertTrue(backend().store.list("pointRedeems").isEmpty());
        assertEquals("120", backend().store.find("users", "id", "1").get("finalPoints"));
    }

    @Test
    public void bankTransferSpendsEarnedPointsAndReturnsToRedeemPoints() throws Exception {
        backend();
        // The stored row is edited in place to give Vikram 840 earned points for this test.
        Map<String, Object> vikram = backend().store.find("users", "id", "2");
        vikram.put("totalEarnedPoints", "840");
        vikram.put("finalEarnedPoints", "840");
        loginAs("vikram@example.com", "vikram-pass-2");
        UserTeacherInformationCO teacher = new UserTeacherInformationCO(); // as the Profile screen stores it
        teacher.finalEarnedPoints = "840";
        // BankTransfer reads the balance from this locally saved copy, so it must match the
        // backend before launch.
        teacher.saveInDB();
        Activity transfer = launch(intent(BankTransfer.class));
        type(transfer, R.id.et_bank_account_number, "001122334455");
        type(transfer, R.id.et_account_holder_name, "Vikram Sen");
        type(transfer, R.id.et_mobile_number, "9876500002");
        type(transfer, R.id.et_account_holder_pan_num, "ABCDE1234F");
        type(transfer, R.id.et_ifsc_code, "SBIN0000001");
        type(transfer, R.id.et_branch_name, "Delhi");
        type(transfer, R.id.et_amount, "100");
        transfer.findViewById(R.id.rl_bank_submit).performClick();
        idleUntil(transfer::isFinishing, 5000);
        // On success the screen finishes with RESULT_OK for its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(transfer).getResultCode());
        // An amount of 100 takes 840 down to 340, that is 500 points. The backend row and the
        // local copy must both hold the new balance, and the redeem is recorded with payment mode
        // BANK.
        assertEquals("340", vikram.get("finalEarnedPoints"));
        assertEquals("340", UserTeacherInformationCO.getUserTeacherInformationCOFromDB().finalEarnedPoints);
        assertEquals("BANK", backend().store.find("pointRedeems", "createdBy", "2").get("paymentMode"));
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
