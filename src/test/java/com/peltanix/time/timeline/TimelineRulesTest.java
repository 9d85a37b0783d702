/*
 * Checks the timeline screens' input rules and failure paths, using the static helpers of
 * TimelineJobsTest. Each test logs in as the demo user itself. It covers creating a timeline
 * without music, trimming with nothing selected (even before the list has loaded), cancelling a
 * delete, saving a photo without EXIF data, and an expired session token.
 */
package com.peltanix.time.timeline;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.peltanix.time.R;
import com.peltanix.time.ServerTestBase;
import com.peltanix.time.app.App;
import com.peltanix.time.ui.timeline.EditTlActivity;
import com.peltanix.time.ui.timeline.ShowHourActivity;
import com.peltanix.time.ui.timeline.TimeListActivity;
import com.peltanix.time.ui.timeline.TimeSelectActivity;
import com.peltanix.time.ui.timeline.TrimActivity;
import com.peltanix.time.utils.SPUtils;

import org.junit.Test;

import stub.server.StubServer;

import static com.peltanix.time.timeline.TimelineJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** 时光轴的规则与出错路径 */
public class TimelineRulesTest extends ServerTestBase {

    /**
     * Entering a name without music is refused with a toast, and the screen stays open.
     */
    @Test
    public void newTimelineNeedsNameAndMusic() {
        loginAsDemo();
        EditTlActivity create = start(EditTlActivity.class, new Intent().putExtra("parent", 1));
        // The delete button is hidden when creating a new timeline.
        assertEquals(View.GONE, create.findViewById(R.id.tv_add).getVisibility());
        ((EditText) create.findViewById(R.id.et_name)).setText("毕业季");
        click(create, R.id.bt_ok);
        assertEquals("请输入时光轴名称和选择背景音乐", lastToast());
        assertFalse(create.isFinishing());
    }

    @Test
    public void trimNeedsASelection() {
        loginAsDemo();
        // The port is kept so the restarted server answers at the same address the app already
        // uses.
        int port = server.port();
        server.stop(); // 列表没到时点删除
        // With the server down the trim list never loads, yet delete must still refuse for want of
        // a selection.
        click(start(TrimActivity.class), R.id.tv_delete);
        assertEquals("请选择时刻", lastToast());
        server = new StubServer(port).start();
        TrimActivity trim = start(TrimActivity.class);
        GridView grid = trim.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Move with nothing selected shows the same toast and starts no activity.
        click(trim, R.id.tv_num);
        assertEquals("请选择时刻", lastToast());
        assertNull(nextStarted(trim));
        tile(grid, 1).performClick();
        // A second tap on the same tile clears its selection, so the counter returns to 0 and
        // delete is refused again.
        tile(grid, 1).performClick();
        assertEquals("放到（0)", text(trim.getWindow().getDecorView(), R.id.tv_num));
        click(trim, R.id.tv_delete);
        assertEquals("请选择时刻", lastToast());
    }

    @Test
    public void cancelledDeleteKeepsTheMoment() {
        loginAsDemo();
        TimeListActivity list = start(TimeListActivity.class, timeline(1));
        RecyclerView rv = list.findViewById(R.id.recycleview);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        row(rv, 1).findViewById(R.id.tv_delete).performClick();
        // Cancelling closes the dialog without deleting; a fresh list screen still counts two
        // moments.
        confirm(R.id.tv_toast_cancel);
        TimeListActivity again = start(TimeListActivity.class, timeline(1));
        waitFor(() -> "2个时刻".equals(text(again.getWindow().getDecorView(), R.id.tv_hour)));
    }

    @Test
    public void photoWithoutExifGoesOnWithEmptyTimeAndPlace() throws Exception {
        loginAsDemo();
        ShowHourActivity show = start(ShowHourActivity.class, new Intent()
                .putExtra("url", backend() + "img/moment9.png").putExtra("path", jpeg(null, false).getPath()));
        click(show, R.id.bt_save);
        Intent next = nextStarted(show);
        assertEquals(TimeSelectActivity.class.getName(), next.getComponent().getClassName());
        // With no EXIF data, time and address are passed on as empty strings, not left out.
        assertEquals("", next.getStringExtra("time"));
        assertEquals("", next.getStringExtra("address"));
    }

    @Test
    public void expiredSessionClosesTimelineAndLeavesOnlyDefaultChoice() {
        loginAsDemo();
        // Puts a token the server rejects in place of the demo one; initOkGo is run again so
        // requests use it.
        SPUtils.putValue(App.instance(), "token", "gone");
        App.instance().initOkGo();
        TimeSelectActivity select = start(TimeSelectActivity.class, new Intent().putExtra("parent", 1));
        waitFor(() -> "登录已过期，请重新登录".equals(lastToast()));
        RecyclerView rv = select.findViewById(R.id.recycleview);
        // The single remaining row is the only choice not fetched from the server.
        assertEquals(1, rv.getAdapter().getItemCount());
        TimeListActivity list = start(TimeListActivity.class, timeline(1));
        // With the expired session, the list screen closes itself.
        waitFor(list::isFinishing);
    }
}
