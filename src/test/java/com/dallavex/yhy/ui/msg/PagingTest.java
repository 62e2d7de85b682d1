/*
 * Uses the messages list to exercise paging: a first page of ten, a shorter last page, a
 * pull-to-refresh that resets to page one, and a load that fails while the server is stopped. The
 * friend invitations created beforehand are the data the list pages through.
 */
package com.dallavex.yhy.ui.msg;

import static com.dallavex.yhy.Screens.row;
import static com.dallavex.yhy.Screens.rows;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.dallavex.yhy.AppTestCase;
import com.dallavex.yhy.R;
import com.dallavex.yhy.adapter.MsgAdapter;

import org.junit.Test;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

/** BasePresenter.initLoad and onError paging, through the messages list. */
public class PagingTest extends AppTestCase {

    @Test
    public void firstPageReplacesLaterPagesAppendTheLastEndsAndAFailedPageShowsAtTheFooter() throws Exception {
        String phone = "13940001901";
        login(phone);
        String uid = peer(phone).uid;
        // Twelve peers, numbered 13940001910 to 13940001921, each invite the user, giving one full
        // page of ten and a second page of two.
        for (int k = 10; k < 22; k++) {
            peer("139400019" + k).post("index/InviteFriend", "friendid", uid);
        }
        MsgActivity screen = launch(MsgActivity.class);
        RecyclerView rv = screen.findViewById(R.id.mRecyclerView);
        MsgAdapter adapter = (MsgAdapter) rv.getAdapter();
        BaseLoadMoreModule more = adapter.getLoadMoreModule();
        waitUntil("page 1", () -> rows(rv) == 10);
        // The newest invitation comes first, so row 0 is the last peer created.
        assertEquals("13940001921", adapter.getData().get(0).getTel());
        assertEquals(LoadMoreStatus.Complete, more.getLoadMoreStatus());

        // Reaching row 9, the last row of page one, makes the list ask for the next page.
        row(rv, 9);
        waitUntil("page 2", () -> rows(rv) == 12);
        // The two extra rows bring the list to 12, and a page shorter than ten ends loading with
        // End.
        assertEquals("13940001910", adapter.getData().get(11).getTel());
        assertEquals(LoadMoreStatus.End, more.getLoadMoreStatus());

        ((SmoothRefreshLayout) screen.findViewById(R.id.mRefreshLayout)).autoRefresh();
        // A refresh replaces the twelve rows with page one only, and loading more becomes possible
        // again.
        waitUntil("page 1 again", () -> rows(rv) == 10 && more.getLoadMoreStatus() == LoadMoreStatus.Complete);
        // With the server stopped, the next page request fails instead of answering.
        server.stop();
        row(rv, 9);
        waitUntil("the failed page", () -> more.getLoadMoreStatus() == LoadMoreStatus.Fail);
        // The failed load keeps the ten rows already shown, the footer shows Fail, and the
        // presenter's page reads 2.
        assertEquals(10, rows(rv));
        assertEquals(2, screen.mPresenter.page);
    }
}
