package stubserver;

import java.util.ArrayList;
import java.util.List;

/** Test view of the server stand-in: the pay numbers of the bets the app has submitted (betsubmit.do), oldest first. */
public final class BetSns {
    public static synchronized List<String> all() {
        return new ArrayList<>(StubServer.st.bets.keySet());
    }

    private BetSns() { }
}
