package ir.zallenex.sdk_services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ir.zallenex.sdk_services.models.MapirBookmark;
import ir.zallenex.sdk_services.models.MapirMedia;
import ir.zallenex.sdk_services.models.MapirSimpleNetworkEntity;
import ir.zallenex.sdk_services.models.MapirTag;
import ir.zallenex.sdk_services.models.MapirTicket;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

public class UserDataJobsTest extends ServiceTestBase {

    @Test
    public void tickets() throws Exception {
        reply("{\"message\":\"created\"}");
        MapirTicket ticket = new MapirTicket();
        ticket.subject = "Wrong address";
        ticket.departmentId = "2";
        Result<MapirSimpleNetworkEntity> send = new Result<>();
        helper.sendTicket("tk1", ticket, send);
        assertEquals("created", send.await().message);
        assertEquals("{\"subject\":\"Wrong address\",\"departmentid\":\"2\"}", sent("POST", "/tickets", "tk1").getBody().readUtf8());

        reply("{\"message\":\"reported\"}");
        Result<MapirSimpleNetworkEntity> report = new Result<>();
        helper.sendReportTicket("tk1", "spam", report);
        assertEquals("reported", report.await().message);
        assertEquals("{\"description\":\"tag:spam\"}", sent("POST", "/tickets/report", "tk1").getBody().readUtf8());

        reply("[{\"subject\":\"Wrong address\",\"ticketstatusid\":\"1\"}]");
        Result<List<MapirTicket>> list = new Result<>();
        helper.getTicketList("tk1", list);
        assertEquals("1", list.await().get(0).ticketStatusId);
        sent("GET", "/tickets", "tk1");
    }

    @Test
    public void mediaUploadsSucceedOnceWithEveryFile() throws Exception {
        File a = File.createTempFile("first", ".jpg");
        File b = File.createTempFile("second", ".jpg");
        Files.write(a.toPath(), new byte[]{1, 2, 3});
        Files.write(b.toPath(), new byte[]{4, 5});
        for (int byFile = 0; byFile < 2; byFile++) {
            reply("{\"id\":\"m1\"}");
            reply("{\"id\":\"m2\"}");
            Result<List<MapirMedia>> result = new Result<>();
            if (byFile == 1) {
                helper.uploadMediasByFile("tk1", Arrays.asList(a, b), result);
            } else {
                helper.uploadMediasByPath("tk1", Arrays.asList(a.getPath(), b.getPath()), result);
            }
            List<MapirMedia> medias = result.await();
            HashSet<String> names = new HashSet<>();
            for (int i = 0; i < 2; i++) {
                String body = sent("POST", "/media", "tk1").getBody().readUtf8();
                names.add(body.replaceAll("(?s).*name=\"file\"; filename=\"([^\"]+)\".*", "$1"));
            }
            assertEquals(new HashSet<>(Arrays.asList(a.getName(), b.getName())), names);
            HashSet<String> ids = new HashSet<>();
            for (MapirMedia media : medias) ids.add(media.id);
            assertEquals(new HashSet<>(Arrays.asList("m1", "m2")), ids);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, result.values.size());
        }
    }

    @Test
    public void tags() throws Exception {
        reply("{\"message\":\"saved\"}");
        MapirTag tag = new MapirTag();
        tag.title = "cafe";
        Result<MapirSimpleNetworkEntity> save = new Result<>();
        helper.createOrModifyTag("tk1", tag, save);
        assertEquals("saved", save.await().message);
        assertTrue(sent("POST", "/tags", "tk1").getBody().readUtf8().contains("\"title\":\"cafe\""));

        reply("[{\"id\":\"t1\",\"title\":\"cafe\"},{\"id\":\"t2\"}]");
        Result<ArrayList<MapirTag>> list = new Result<>();
        helper.getTagList(1, "tk1", 10, list);
        assertEquals(2, list.await().size());
        sent("GET", "/tags?page=1&size=10", "tk1");

        reply("[{\"id\":\"t1\",\"title\":\"cafe\"},{\"id\":\"t9\"}]");
        Result<MapirTag> one = new Result<>();
        helper.getTag("tk1", "t1", one);
        assertEquals("cafe", one.await().title);
        sent("GET", "/tags/t1", "tk1");

        reply("{\"message\":\"deleted\"}");
        Result<MapirSimpleNetworkEntity> delete = new Result<>();
        helper.deleteTag("tk1", "t1", delete);
        assertEquals("deleted", delete.await().message);
        sent("DELETE", "/tags/t1", "tk1");
    }

    @Test
    public void bookmarks() throws Exception {
        reply("{\"message\":\"saved\"}");
        MapirBookmark bookmark = new MapirBookmark();
        bookmark.title = "home";
        Result<MapirSimpleNetworkEntity> save = new Result<>();
        helper.createBookmark("tk1", bookmark, save);
        assertEquals("saved", save.await().message);
        assertEquals("{\"title\":\"home\"}", sent("POST", "/bookmarks", "tk1").getBody().readUtf8());

        reply("[{\"id\":\"b1\",\"title\":\"home\"}]");
        Result<List<MapirBookmark>> list = new Result<>();
        helper.getBookmarkList("tk1", 2, list);
        assertEquals("home", list.await().get(0).title);
        sent("GET", "/bookmarks?page=2", "tk1");

        reply("{\"message\":\"deleted\"}");
        Result<MapirSimpleNetworkEntity> delete = new Result<>();
        helper.deleteBookmark("tk1", "b1", delete);
        assertEquals("deleted", delete.await().message);
        sent("DELETE", "/bookmarks/b1", "tk1");
    }
}
