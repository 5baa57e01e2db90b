// Stand-in for the app's server: the declaration and feedback routes (awards, reflections, their images).
package stubbackend;

/** the declaration and feedback routes (awards, reflections, their images) (issue 6); data: stubdata/award.json. */
public final class AwardRoutes {

    private AwardRoutes() {
    }

    static void register(StubBackend b) {
    }
}
