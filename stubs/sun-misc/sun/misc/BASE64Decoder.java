// Stand-in for the JDK's old internal sun.misc.BASE64Decoder, which neither Java 17 nor Android has.
// Only the member AesUtil calls; built into module jdk.unsupported (see scripts/android-res.sh).
package sun.misc;

import java.io.IOException;

public class BASE64Decoder {
    public byte[] decodeBuffer(String text) throws IOException {
        try {
            return java.util.Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
