// Stand-in for the JDK's old internal sun.misc.BASE64Encoder, which neither Java 17 nor Android has.
// Only the member AesUtil calls; built into module jdk.unsupported (see scripts/android-res.sh).
package sun.misc;

public class BASE64Encoder {
    public String encode(byte[] bytes) {
        return java.util.Base64.getMimeEncoder(76, "\n".getBytes()).encodeToString(bytes);
    }
}
