// Stand-in for the app's server: the news routes (news lists and details).
package stubbackend;

/** the news routes (news lists and details) (issue 8); data: stubdata/news.json. */
public final class NewsRoutes {

    private NewsRoutes() {
    }

    static void register(StubBackend b) {
    }
}
