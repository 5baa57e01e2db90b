// Stand-in for the app's server: the points routes (points queries, rankings).
package stubbackend;

/** the points routes (points queries, rankings) (issue 7); data: stubdata/points.json. */
public final class PointsRoutes {

    private PointsRoutes() {
    }

    static void register(StubBackend b) {
    }
}
