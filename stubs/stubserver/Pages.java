/*
 * STAND-IN part of the shop-server stand-in (see StubServer): uploads (multipart) and the plain pages, pictures and
 * files that the H5/wap/download hosts would serve.
 */
package stubserver;

import com.google.gson.JsonArray;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class Pages {

    /** Any path that is not an API path: uploaded files, placeholder pictures, H5 pages as plain HTML. */
    static Object serve(StubServer.Req r) {
        String p = r.path;
        if (p.startsWith("/upload/") && !p.startsWith("/upload/file/")) {
            byte[] b = StubServer.st.files.get(p.substring("/upload/".length()));
            return b == null ? null : new StubServer.Raw(sniff(b), b);
        }
        if (p.startsWith("/img/") || p.endsWith(".png") || p.endsWith(".jpg"))
            return new StubServer.Raw("image/png", StubServer.png(p.substring(p.lastIndexOf('/') + 1), 120, 120));
        // before the pages: the update file lies under /appdownload/ beside the download page
        if (p.endsWith(".apk")) return new StubServer.Raw("application/vnd.android.package-archive", new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        if (p.endsWith(".html") || p.endsWith(".htm") || p.startsWith("/life/") || p.startsWith("/service/")
                || p.startsWith("/by/") || p.startsWith("/appdownload/") || p.equals("/"))
            return new StubServer.Raw("text/html;charset=UTF-8", html(p, r).getBytes(StandardCharsets.UTF_8));
        return null;
    }

    static String html(String path, StubServer.Req r) {
        String t = esc(path);
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(t).append("</title></head><body><h1 id=\"path\">").append(t).append("</h1><ul>");
        r.p.forEach((k, v) -> sb.append("<li>").append(esc(k)).append(" = ").append(esc(v)).append("</li>"));
        return sb.append("</ul></body></html>").toString();
    }

    static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;"); }

    static String sniff(byte[] b) {
        if (b.length > 3 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return "image/png";
        if (b.length > 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) return "image/jpeg";
        return "application/octet-stream";
    }
}

/** multipart/form-data: text parts become params, file parts are kept in Req.files (in order). */
final class Multipart {

    static void parse(StubServer.Req r) {
        String ct = r.contentType;
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] b = r.body;
        java.util.List<byte[]> files = r.files;
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(b, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            if (head.contains("filename=")) files.add(content);
            else if (name != null) r.p.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    static String attr(String head, String a) {
        int i = head.indexOf(" " + a + "=\"");
        if (i < 0) i = head.indexOf(";" + a + "=\"");
        if (i < 0) return null;
        int s = i + a.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (b[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** Stores each uploaded file and answers the upload envelope (state as the string "0"). */
    static Object upload(StubServer.Req r) {
        java.util.List<byte[]> files = r.files;
        if (files.isEmpty() && r.body.length > 0 && !r.contentType.startsWith("multipart/")) files = java.util.List.of(r.body);
        if (files.isEmpty()) return StubServer.obj("state", "1", "msg", "没有文件", "data", null);
        JsonArray list = new JsonArray();
        for (byte[] f : files) {
            String id = StubServer.st.next("F");
            StubServer.st.files.put(id, f);
            String url = StubServer.baseUrl() + "/upload/" + id;
            list.add(StubServer.obj("isSuccess", "0", "id", id, "materialId", id, "fileId", id, "fullFilePath", url,
                    "url", url, "fileSize", f.length));
        }
        return StubServer.obj("state", "0", "msg", "ok", "data", StubServer.obj("uploadResultList", list));
    }
}
