/*
 * Logs in as a seeded reader, checks the balance on the account screen, then opens the consumption
 * records and checks how many rows there are and what the first one says.
 */
package com.ellania.account;

import static com.ellania.testing.Idle.next;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellania.R;
import com.ellania.main.activity.AccountActivity;
import com.ellania.testing.Backend;
import com.ellania.testing.Idle;

import org.junit.Test;

/** J29: the balance and the consumption records, newest first. */
public class AccountLogTest extends AccountTest {

    @Test
    public void balanceAndConsumptionRecordsAreShown() {
        Backend.loginAs("13800000001");
        AccountActivity account = start(AccountActivity.class);
        assertEquals("500", text(account, R.id.myAccmore_flower_num));
        click(account, R.id.gr_myaccount_consumptionMark);
        Activity log = next(account);
        assertEquals("消费记录", text(log, R.id.navigation_title));
        RecyclerView list = log.findViewById(R.id.recyclerView);
        // Records load asynchronously; waiting for a first row keeps the count and text checks off
        // an empty list.
        Idle.until(() -> list.getChildCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the newest record, given the newest-first order.
        TextView first = list.getChildAt(0).findViewById(R.id.trade_event);
        assertEquals("打赏作品", first.getText().toString());
    }
}
