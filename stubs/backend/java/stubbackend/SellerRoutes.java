// Stand-in for the app's server: the seller API routes (/CMEBTWebApi/).
package stubbackend;

/** the seller API routes (/CMEBTWebApi/) (issue 9); data: stubdata/seller.json. */
public final class SellerRoutes {

    private SellerRoutes() {
    }

    static void register(StubBackend b) {
    }
}
