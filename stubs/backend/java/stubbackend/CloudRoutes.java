// Stand-in for the app's server: the cloud service routes.
package stubbackend;

/** the cloud service routes (issue 9); data: stubdata/cloud.json. */
public final class CloudRoutes {

    private CloudRoutes() {
    }

    static void register(StubBackend b) {
    }
}
