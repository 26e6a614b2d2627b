package stubserver;

import java.util.ArrayList;
import java.util.List;

/** Test view of the server stand-in's after-sales requests: their numbers, and the seller's answer to one. */
public final class PostSales {

    /** The numbers of the requests the app has made, oldest first. */
    public static synchronized List<String> all() {
        synchronized (StubServer.class) {
            return new ArrayList<>(StubServer.st.postsales.keySet());
        }
    }

    /** The seller moves the request to this status: "2" refused (may be changed), "3" return accepted (send the parcel). */
    public static void answer(String postsaledsn, String status, String name) {
        synchronized (StubServer.class) {
            Routes.psStatus(StubServer.st.postsales.get(postsaledsn), status, name, "卖家处理");
        }
    }

    /** The request's current status. */
    public static String status(String postsaledsn) {
        synchronized (StubServer.class) {
            return StubServer.str(StubServer.st.postsales.get(postsaledsn), "postsaledStatus");
        }
    }

    private PostSales() { }
}
