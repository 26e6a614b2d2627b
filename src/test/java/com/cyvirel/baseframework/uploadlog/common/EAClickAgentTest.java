/*
 * Tests the click-log path. setUp binds the app to a real UploadService instance through the
 * shadow application and initialises UploadLogManager against StubServer. A click is logged, the
 * main looper is run for about two seconds, and the statistics table is then read for rows still
 * marked not uploaded.
 */
package com.cyvirel.baseframework.uploadlog.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import com.cyvirel.baseframework.uploadlog.component.UploadService;
import com.cyvirel.baseframework.uploadlog.db.Db;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/**
 * A click event goes to the log server through the upload service; one the server cannot
 * take waits in the statistics table for the next batch.
 */
@RunWith(RobolectricTestRunner.class)
public class EAClickAgentTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubServer.start(0);
        // Answers bindService for UploadService with this instance's binder, so the upload runs
        // in-process against the local server.
        UploadService service = Robolectric.buildService(UploadService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, UploadService.class),
                service.onBind(new Intent()));
        UploadLogManager.getInstance().init(app, StubServer.baseUrl());
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    private int waiting() throws InterruptedException {
        // Counts the rows with uploaded = 0. When there is one, its content must be the logged
        // click: event 100060 with goodsid 901.
        Cursor cursor = UploadLogManager.getInstance().getDb().query("SELECT * FROM statistics WHERE uploaded = 0");
        try {
            if (cursor.moveToFirst()) {
                JSONObject event = new JSONObject(Db.getString(cursor, "content"));
                assertEquals("100060", event.getString("eid"));
                assertEquals("901", event.getJSONObject("attrs").getString("goodsid"));
            }
            return cursor.getCount();
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        } finally {
            cursor.close();
        }
    }

    private void logClickAndSettle() throws InterruptedException {
        Map<String, String> attrs = new HashMap<>();
        attrs.put("goodsid", "901");
        EAClickClientUtil.appClickNormalLog(app, "100060", attrs);
        // 100 rounds of idling plus a 20 ms sleep give the service about two seconds to send the
        // event.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void eventIsSentOrKeptForLater() throws Exception {
        logClickAndSettle();
        assertEquals(0, waiting());

        // With the server gone the send fails, and the event must stay in the table. waitFor polls
        // until exactly one row is waiting.
        StubServer.stop();
        logClickAndSettle();
        com.calrezo.eabuyer.StubSession.waitFor(() -> waiting() == 1);
        assertEquals(1, waiting());
    }
}
