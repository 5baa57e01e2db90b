// Stand-in for the app's server: the registration routes (resident and business forms, base data, audit opinions).
package stubbackend;

/** the registration routes (resident and business forms, base data, audit opinions) (issue 5); data: stubdata/registration.json. */
public final class RegistrationRoutes {

    private RegistrationRoutes() {
    }

    static void register(StubBackend b) {
    }
}
