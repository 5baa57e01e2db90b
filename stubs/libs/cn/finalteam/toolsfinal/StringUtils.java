// Stand-in for GalleryFinal's toolsfinal StringUtils (not served by any registry): the member the app calls.
package cn.finalteam.toolsfinal;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
